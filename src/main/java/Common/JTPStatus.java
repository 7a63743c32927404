/*
 * Maps a JTP status code to the background and foreground colors used to draw it. The seven codes,
 * 0 to 6, index the parallel bgColors and fgColors arrays. setStatus resets both colors from those
 * arrays, and the color setters override them until the next setStatus.
 */
package Common;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * the jtp status infomation
 */

public class JTPStatus
{
    public final static int WAITING_STATUS = 0;
    public final static int RUNNING_STATUS = 1;
    public final static int FINISHED_STATUS = 2;
    public final static int CANCELED_STATUS = 3;
    public final static int ERROR_STATUS = 4;
    public final static int TERMINAL_STATUS = 5;
    public final static int UNKNOWN_STATUS = 6;
    // -----------------------------------------------------------------------------------

    public final static int JTP_ONLINE = 0;
    public final static int JTP_OFFLINE = 128;

    /**
     * Read from the look and feel once, when the class loads, and used as the UNKNOWN background.
     */
    public final static Color normalBgColor = UIManager.getColor("Panel.background");
    /**
     * Indexed by status code; the ERROR and TERMINAL entries hold equal colors.
     */
    public final static Color[] bgColors =
    { new Color(0xf5, 0xec, 0x3f), new Color(0x6f, 0xbf, 0x4c), new Color(0x69, 0x65, 0xae),
            new Color(0x6e, 0x43, 0x49), new Color(0xee, 0x34, 0x2a), new Color(0xee, 0x34, 0x2a),
            normalBgColor };

    public final static Color[] fgColors =
    { Color.black, Color.white, Color.white, Color.white, Color.white, Color.white, Color.black };

    private Color bgColor;
    private Color fgColor;

    private int status = UNKNOWN_STATUS;

    public JTPStatus()
    {
        this(UNKNOWN_STATUS);
    }

    public JTPStatus(int id)
    {
        // An id outside 0 to 6 throws ArrayIndexOutOfBoundsException before status is stored.
        this.bgColor = bgColors[id];
        this.fgColor = fgColors[id];
        status = id;
    }

    public void setStatus(int id)
    {
        this.bgColor = bgColors[id];
        this.fgColor = fgColors[id];
        status = id;
    }

    public Color getBgColor()
    {
        return bgColor;
    }

    public void setBgColor(Color bgColor)
    {
        this.bgColor = bgColor;
    }

    public void setFgColor(Color fgColor)
    {
        this.fgColor = fgColor;
    }

    public Color getFgColor()
    {
        return fgColor;
    }

    public int getStatus()
    {
        return status;
    }

    public static Color getRunningBgColor()
    {
        return bgColors[RUNNING_STATUS];
    }

    public static Color getFinishedBgColor()
    {
        return bgColors[FINISHED_STATUS];
    }
}
