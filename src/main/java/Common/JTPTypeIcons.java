/*
 * Loads, caches and grays out per-type JTP icons, and builds their shared and referenced decorated
 * variants. getIcon is synchronized and is the only method that reads or writes the path-keyed
 * cache; the other methods reach it through getIcon. A type with no image resource falls back to
 * the unknown image with the same size suffix.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * All functions in this class is thread safe
 */

public class JTPTypeIcons
{
    // Cache of icons keyed by resource path
    private static final Map<String, ImageIcon> pathIconMap = new HashMap<String, ImageIcon>();

    private final static Icon SMALL_SHARED_ICON = ResourceLoader
            .getImageIcon("/images/jtworkplace/shared_node_small.png");
    private final static Icon SMALL_REFERENCED_ICON = ResourceLoader
            .getImageIcon("/images/jtworkplace/referenced_node_small.png");
    private final static Icon SHARED_ICON = ResourceLoader
            .getImageIcon("/images/jtworkplace/shared_node.png");
    private final static Icon REFERENCED_ICON = ResourceLoader
            .getImageIcon("/images/jtworkplace/referenced_node.png");

    /** Enum for difference Icon Type **/
    public enum IconType
    {
        /**
         * The suffix is what toString returns, and getIcon relies on this when it concatenates the
         * enum into the resource path.
         */
        SMALL("_small"), MIDDLE("_middle"), BIG("_big");
        private String suffix;

        private IconType(String suffix)
        {
            this.suffix = suffix;
        }

        public String toString()
        {
            return suffix;
        }
    }

    /**
     * get icon
     * 
     * @param jtpType
     * @return icon
     * 
     */
    public static synchronized Icon getIcon(int jtpType, IconType iconType, boolean enable)
    {
        // Example: type 41 with MIDDLE builds "/images/jtpicons/41_middle.png".
        String iconPath = "/images/jtpicons/" + jtpType + iconType + ".png";

        ImageIcon icon = pathIconMap.get(iconPath);
        if (icon == null)
        {
            icon = ResourceLoader.getImageIcon(iconPath);
            // A missing or unreadable image is replaced by the unknown icon. The replacement is
            // cached under the original path, so the failed load is not repeated.
            if (icon == null || icon.getImage() == null || icon.getIconWidth() < 0)
            {
                icon = ResourceLoader.getImageIcon("/images/jtpicons/unknown" + iconType + ".png");
            }
            pathIconMap.put(iconPath, icon);
        }

        if (!enable)
        {
            // Gray copies are cached under the path plus ".disabled", so each one is created only
            // once from the enabled icon.
            iconPath += ".disabled";
            ImageIcon disabledIcon = pathIconMap.get(iconPath);
            if (disabledIcon == null)
            {
                disabledIcon = new ImageIcon(GrayFilter.createDisabledImage(icon.getImage()));
                pathIconMap.put(iconPath, disabledIcon);
            }
            return disabledIcon;
        }
        return icon;
    }

    /**
     * get icon for SMALL IconType
     * 
     * @param jtpType
     * @return icon
     * 
     */
    public static Icon getSmallIcon(int jtpType, boolean enable)
    {
        return getIcon(jtpType, JTPTypeIcons.IconType.SMALL, enable);
    }

    /**
     * get icon for MIDDLE IconType
     * 
     * @param jtpType
     * @return icon
     * 
     */
    public static Icon getMiddleIcon(int jtpType, boolean enable)
    {
        return getIcon(jtpType, IconType.MIDDLE, enable);
    }

    public static Icon getIconOfSharedNode(int jtpType, IconType iconType, boolean enable)
    {
        Icon typeIcon = getIcon(jtpType, iconType, enable);
        Icon decorateIcon;
        if (iconType == IconType.SMALL)
        {
            decorateIcon = SMALL_SHARED_ICON;
        } else
        {
            decorateIcon = SHARED_ICON;
        }
        // Disabled icons get no decoration, and null is passed to CompoundIcon in that case.
        if (!enable)
        {
            decorateIcon = null;
        }
        return new CompoundIcon(typeIcon, decorateIcon);
    }

    /**
     * Works like getIconOfSharedNode but uses the referenced-node decorations, which are also
     * dropped when disabled.
     */
    public static Icon getIconOfReferencedNode(int jtpType, IconType iconType, boolean enable)
    {
        Icon typeIcon = getIcon(jtpType, iconType, enable);
        Icon decorateIcon;
        if (iconType == IconType.SMALL)
        {
            decorateIcon = SMALL_REFERENCED_ICON;
        } else
        {
            decorateIcon = REFERENCED_ICON;
        }
        if (!enable)
        {
            decorateIcon = null;
        }
        return new CompoundIcon(typeIcon, decorateIcon);
    }
}
