package Common;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A JTP type icon with a marker (shared or referenced node) painted over it. Either may be null:
 * the size is the larger of the two.
 */
public class CompoundIcon implements Icon {
	private Icon typeIcon;
	private Icon marker;

	public CompoundIcon(Icon typeIcon, Icon marker) {
		this.typeIcon = typeIcon;
		this.marker = marker;
	}

	public int getIconWidth() {
		return Math.max(typeIcon == null ? 0 : typeIcon.getIconWidth(),
				marker == null ? 0 : marker.getIconWidth());
	}

	public int getIconHeight() {
		return Math.max(typeIcon == null ? 0 : typeIcon.getIconHeight(),
				marker == null ? 0 : marker.getIconHeight());
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (typeIcon != null) {
			typeIcon.paintIcon(c, g, x, y);
		}
		if (marker != null) {
			marker.paintIcon(c, g, x, y);
		}
	}
}
