/*
 * Builds JTPNodeIcon instances by pairing a type icon from JTPTypeIcons with one of the BgIconType
 * backgrounds. The plain, referenced and shared variants differ in which type icon and which
 * background they pass. The progress variant builds a split icon with FINISHED on the left and
 * RUNNING on the right.
 */
package Common;

import javax.swing.Icon;

import Common.JTPTypeIcons.IconType;

public class JTPNodeIcons
{

    public enum BgIconType
    {
        WAITTING("/images/jtworkplace/bg_waiting.png"), RUNNING("/images/jtworkplace/bg_running.png"), ERROR(
                "/images/jtworkplace/bg_error.png"), FINISHED("/images/jtworkplace/bg_finish.png"), CANCELED(
                "/images/jtworkplace/bg_cancel.png"), NONE("/images/jtworkplace/bg_none.png"),
        NORMAL("/images/jtworkplace/bg_normal.png");

        private Icon bgIcon;

        private BgIconType(String iconPath)
        {
            // Each constant loads its image once, when the enum class initializes, and getIcon
            // returns that same Icon every time.
            bgIcon = ResourceLoader.getImageIcon(iconPath);
        }

        public Icon getIcon()
        {
            return bgIcon;
        }
    }

    /**
     * Generate a compound icon of the JTP type icon drawn over the
     * background icon of the given type.
     * 
     * @param jtpType
     * @param enabled
     * @param bgIconType
     * @param selected
     * @param bgAlpha
     * @return
     */
    public static Icon getCompoundIcon(int jtpType, boolean enabled, BgIconType bgIconType,
            boolean selected, float bgAlpha)
    {
        Icon jtpIcon = JTPTypeIcons.getMiddleIcon(jtpType, enabled);
        Icon bgIcon = bgIconType.getIcon();

        return new JTPNodeIcon(bgIcon, jtpIcon, selected, bgAlpha);
    }

    public static Icon getCompoundIcon(int jtpType, boolean enabled, BgIconType bgIconType,
            boolean selected)
    {
        // Uses full opacity, so JTPNodeIcon leaves the graphics composite unchanged.
        return getCompoundIcon(jtpType, enabled, bgIconType, selected, 1.f);
    }

    public static Icon getRefrenceMouseEnteredIcon(Icon bgIcon, BgIconType bgIconType,
            boolean selected, float alpha)
    {
        // Draws the passed icon as the centered top layer over the NORMAL background.
        return new JTPNodeIcon(BgIconType.NORMAL.getIcon(), bgIcon, selected, alpha);
    }

    public static Icon getRefrenceCompoundIcon(int jtpType, Icon bgIcon, boolean selected,
            float alpha, boolean enabled)
    {
        Icon jtpIcon = JTPTypeIcons.getIconOfReferencedNode(jtpType, IconType.MIDDLE, enabled);
        // The background here is always NORMAL, and the type icon carries the referenced-node
        // decoration from JTPTypeIcons.
        return new JTPNodeIcon(BgIconType.NORMAL.getIcon(), jtpIcon, selected, alpha);
    }

    public static Icon getShareCompoundIcon(int jtpType, Icon bgIcon, boolean selected,
            float alpha, boolean enabled)
    {
        Icon jtpIcon = JTPTypeIcons.getIconOfSharedNode(jtpType, IconType.MIDDLE, enabled);
        // Unlike the referenced variants, this one uses the caller's bgIcon as the background.
        return new JTPNodeIcon(bgIcon, jtpIcon, selected, alpha);
    }

    public static Icon getRefrenceCompoundIcon(Icon jtpIcon, boolean selected, float alpha)
    {
        return new JTPNodeIcon(BgIconType.NORMAL.getIcon(), jtpIcon, selected, alpha);
    }

    public static Icon getProgressCompoundIcon(int jtpType, int progress, boolean selected)
    {
        Icon jtpIcon = JTPTypeIcons.getMiddleIcon(jtpType, true);
        Icon bgIcon1 = BgIconType.FINISHED.getIcon();
        Icon bgIcon2 = BgIconType.RUNNING.getIcon();

        // progress is a percentage and is turned into a fraction, so 40 becomes 0.4. Values are
        // not clamped here.
        return new JTPNodeIcon(bgIcon1, bgIcon2, jtpIcon, progress / 100.f, selected);
    }
}
