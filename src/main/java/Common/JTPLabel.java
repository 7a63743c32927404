/*
 * Shows one JTPObject as a Swing label with the icon centered above the name. The icon is rebuilt
 * on every getIcon call from the held JTPStatus, the progress value and the selection flag.
 * Callers change that state through setJTPStatus and setSelected, and each of these repaints.
 * setJTP swaps the backing object and refreshes the text and the tooltip. The icons come from
 * JTPNodeIcons, which draws a type icon from JTPTypeIcons over a status background.
 */
package Common;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.JLabel;

import Common.JTPNodeIcons.BgIconType;

/**
 * @desc JTP icon component
 */

@SuppressWarnings("serial")
public class JTPLabel extends JLabel
{
    private JTPObject jtp; // associated JTP object
    private boolean enter = false; // mouse-entered flag
    /**
     * Percent complete, from 0 to 100. It is read only while the status is RUNNING, and
     * JTPNodeIcons divides it by 100 to size the finished band.
     */
    private transient int nProgress = 0; // completion progress
    private JTPStatus jtpStatus; // JTP status
    private boolean selected = false;

    /**
     * Constructor
     * 
     * @param jtp
     */
    public JTPLabel(JTPObject jtp)
    {
        super(jtp.getName());
        this.jtp = jtp;
        // Starts as UNKNOWN, so the label paints the NONE background until the first setJTPStatus
        // call.
        jtpStatus = new JTPStatus();

        setHorizontalAlignment(JLabel.CENTER);
        setVerticalAlignment(JLabel.CENTER);
        setHorizontalTextPosition(JLabel.CENTER);
        setVerticalTextPosition(JLabel.BOTTOM);
        setSize(getPreferredSize());

        updateToolTip();
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
        repaint();
    }

    public boolean isSelected()
    {
        return selected;
    }

    /** {@inheritDoc} **/
    public Icon getIcon()
    {
        // A running node gets the split progress icon, with true passed as the glow flag. For
        // example, nProgress 40 paints the left 40 percent with the FINISHED background and the
        // rest with RUNNING.
        if (jtpStatus.getStatus() == JTPStatus.RUNNING_STATUS)
        {
            return JTPNodeIcons.getProgressCompoundIcon(jtp.getType(), nProgress, true);
        } else
        {
            // Every other status maps to a background. ERROR and TERMINAL share the ERROR image,
            // and any unlisted value falls to NONE.
            BgIconType bgIconType = null;
            switch (jtpStatus.getStatus())
            {
            case JTPStatus.WAITING_STATUS:
                bgIconType = BgIconType.WAITTING;
                break;
            case JTPStatus.RUNNING_STATUS:
                bgIconType = BgIconType.RUNNING;
                break;
            case JTPStatus.FINISHED_STATUS:
                bgIconType = BgIconType.FINISHED;
                break;
            case JTPStatus.CANCELED_STATUS:
                bgIconType = BgIconType.CANCELED;
                break;
            case JTPStatus.ERROR_STATUS:
                bgIconType = BgIconType.ERROR;
                break;
            case JTPStatus.TERMINAL_STATUS:
                bgIconType = BgIconType.ERROR;
                break;
            default:
                // UNKNOWN_STATUS
                bgIconType = BgIconType.NONE;
            }
            return JTPNodeIcons.getCompoundIcon(jtp.getType(), true, bgIconType, selected);
        }

    }

    public String getName()
    {
        return jtp.getName();
    }

    public JTPObject getJTP()
    {
        return jtp;
    }

    public void setJTP(JTPObject ijtp)
    {
        jtp = ijtp;
        setText(jtp.getName());
        updateToolTip();
    }

    /**
     * The tooltip is built as HTML, and the name is inserted unescaped.
     */
    private void updateToolTip()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<html>").append(jtp.getName()).append("<br>JTPType:").append(jtp.getType()).append("<br>JTPType2:").append(jtp.getType2()).append("</html>");
        setToolTipText(buffer.toString());
    }

    public int getJTPID()
    {
        return jtp.getId();
    }

    public int getJTPType()
    {
        return jtp.getType();
    }

    public int getJTPType2()
    {
        return jtp.getType2();
    }

    /**
     * id must be a JTPStatus code from 0 to 6, because JTPStatus indexes its color arrays with it.
     * Both values are stored before the repaint, so the next getIcon sees them together.
     */
    public void setJTPStatus(final int id, final int progress)
    {
        nProgress = progress;
        jtpStatus.setStatus(id);
        repaint();
    }

    public String toString()
    {
        return jtp.getName();
    }
}
