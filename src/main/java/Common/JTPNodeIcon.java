/*
 * Paints a JTP node as stacked layers. The background comes first, either whole or split by a
 * fraction into a finished part and a remaining part. An optional selection glow follows, then the
 * type icon centered on top. The background and glow use the given alpha, and the original
 * composite is restored before the type icon is drawn.
 */
package Common;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.Icon;

class JTPNodeIcon implements Icon
{
    private final static Icon SELECTION_GLOW = ResourceLoader.getImageIcon("/images/jtworkplace/selection_glow.png");
    private Icon bgIcon1 = null;
    private Icon bgIcon2 = null;
    private Icon typeIcon = null;
    /**
     * Fraction from 0 to 1 of the width drawn with bgIcon1 in split mode. The single-background
     * constructor sets it to zero.
     */
    private float percentage;
    private boolean selected;
    private float bgAlpha;

    public JTPNodeIcon(Icon bgIcon, Icon typeIcon, boolean selected, float bgAlpha)
    {
        this.bgIcon1 = bgIcon;
        this.typeIcon = typeIcon;
        this.bgIcon2 = null;
        this.percentage = 0.f;
        this.selected = selected;
        this.bgAlpha = bgAlpha;
    }

    public JTPNodeIcon(Icon bgIcon1, Icon bgIcon2, Icon typeIcon, float percentage, boolean selected)
    {
        this.bgIcon1 = bgIcon1;
        this.bgIcon2 = bgIcon2;
        this.typeIcon = typeIcon;
        this.percentage = percentage;
        this.selected = selected;
        this.bgAlpha = 1.0f;
    }

    public int getIconHeight()
    {
        // Both dimensions come from bgIcon1 alone, so in split mode bgIcon2 is expected to match
        // its size.
        return bgIcon1.getIconHeight();
    }

    public int getIconWidth()
    {
        return bgIcon1.getIconWidth();
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2d = (Graphics2D) g;
        Composite oldComposite = null;
        if (bgAlpha < 1.f)
        {
            oldComposite = g2d.getComposite();
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, bgAlpha));
        }
        if (bgIcon2 == null)
        {
            bgIcon1.paintIcon(c, g2d, x, y);
        } else
        {
            // Example: bgIcon2 is 64 wide and percentage is 0.25, so finishedPart is 16. bgIcon1
            // shows in x to x+16 and bgIcon2 in x+16 to x+64. clipRect intersects with the current
            // clip, which is restored after each part.
            int finishedPart = (int) (bgIcon2.getIconWidth() * percentage);
            Shape oldClip = g2d.getClip();
            g2d.clipRect(x, y, finishedPart, bgIcon1.getIconHeight());
            bgIcon1.paintIcon(c, g2d, x, y);
            g2d.setClip(oldClip);
            g2d.clipRect(x + finishedPart, y, bgIcon2.getIconWidth() - finishedPart, bgIcon1.getIconHeight());
            bgIcon2.paintIcon(c, g2d, x, y);
            g2d.setClip(oldClip);
        }
        if (selected)
        {
            SELECTION_GLOW.paintIcon(c, g2d, x, y);
        }
        if (bgAlpha < 1.f)
        {
            g2d.setComposite(oldComposite);
        }
        // The +1 moves the type icon one pixel right of center. A 64x64 background with a 32x32
        // type icon gives dx 17 and dy 16.
        int dx = (bgIcon1.getIconWidth() - typeIcon.getIconWidth()) / 2 + 1;
        int dy = (bgIcon1.getIconHeight() - typeIcon.getIconHeight()) / 2;
        typeIcon.paintIcon(c, g2d, x + dx, y + dy);
    }
}
