/*
 * Paints JTP icons into images without a window and checks sizes, status colours, the split
 * background and pixel positions. It also checks that middle icons are cached per type and flag,
 * and that each kind of compound icon paints without error.
 */
package Common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

import Common.JTPNodeIcons.BgIconType;
import Common.JTPTypeIcons.IconType;

/** JTP icons, painted headless into images. */
public class JTPLabelTest {
	private static BufferedImage paint(Icon icon) {
		// A 64 by 64 transparent canvas, the size of the label icon; a null component is passed,
		// so the icons must not need one to paint.
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return image;
	}

	private static Icon filled(Color color, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, size, size);
		g.dispose();
		return new ImageIcon(image);
	}

	@Test
	public void labelPaintsItsStatusAndProgress() {
		JTPLabel label = new JTPLabel(JTPInfo.getUnkownJTP(5, JtpTypeConst.i_OUTPUT_JTP));
		// The unknown JTP carries the name "Unown JTP" exactly as asserted.
		assertEquals("Unown JTP", label.getName());
		assertEquals(64, label.getIcon().getIconWidth());
		assertEquals(64, label.getIcon().getIconHeight());
		label.setJTPStatus(JTPStatus.WAITING_STATUS, 0);
		paint(label.getIcon());
		label.setSelected(true);
		label.setJTPStatus(JTPStatus.RUNNING_STATUS, 40);
		paint(label.getIcon());
		assertEquals(JTPStatus.getRunningBgColor(), new JTPStatus(JTPStatus.RUNNING_STATUS).getBgColor());
		assertEquals(JTPStatus.RUNNING_STATUS, new JTPStatus(JTPStatus.RUNNING_STATUS).getStatus());
		JTPStatus status = new JTPStatus();
		status.setStatus(JTPStatus.TERMINAL_STATUS);
		// The terminal status uses the error background colour with white text.
		assertEquals(JTPStatus.bgColors[JTPStatus.ERROR_STATUS], status.getBgColor());
		assertEquals(Color.white, status.getFgColor());
	}

	@Test
	public void progressSplitsTheBackgroundAndTheTypeIconIsCentred() {
		// Progress 0.25 of 64 pixels is 16, so red fills the columns below x = 16 and blue fills
		// the rest.
		Icon icon = new JTPNodeIcon(filled(Color.red, 64), filled(Color.blue, 64), filled(Color.green, 32), 0.25f, false);
		BufferedImage image = paint(icon);
		assertEquals(Color.red.getRGB(), image.getRGB(15, 5));
		assertEquals(Color.blue.getRGB(), image.getRGB(16, 5));
		assertEquals(Color.blue.getRGB(), image.getRGB(16, 20));
		// The 32-pixel green type icon sits in the middle: (17,16) and (48,47) are inside it, and
		// (16,20) and (49,48) are outside.
		assertEquals(Color.green.getRGB(), image.getRGB(17, 16));
		assertEquals(Color.green.getRGB(), image.getRGB(48, 47));
		assertEquals(Color.blue.getRGB(), image.getRGB(49, 48));
	}

	@Test
	public void disabledAndMarkedIconsPaint() {
		Icon disabled = JTPTypeIcons.getMiddleIcon(JtpTypeConst.i_OUTPUT_JTP, false);
		assertEquals(32, disabled.getIconWidth());
		// Middle icons are cached per type and flag: the same call returns the same instance, and
		// the other flag returns a different one.
		assertSame(disabled, JTPTypeIcons.getMiddleIcon(JtpTypeConst.i_OUTPUT_JTP, false));
		assertNotSame(disabled, JTPTypeIcons.getMiddleIcon(JtpTypeConst.i_OUTPUT_JTP, true));
		paint(JTPNodeIcons.getCompoundIcon(JtpTypeConst.i_OUTPUT_JTP, false, BgIconType.NONE, true, 0.5f));
		paint(JTPNodeIcons.getShareCompoundIcon(9, BgIconType.FINISHED.getIcon(), true, 0.5f, true));
		paint(JTPNodeIcons.getRefrenceCompoundIcon(9, null, false, 1f, false));
		// The small shared-node icon is 16 wide and the big referenced-node icon is 48 wide.
		assertEquals(16, JTPTypeIcons.getIconOfSharedNode(9, IconType.SMALL, true).getIconWidth());
		assertEquals(48, JTPTypeIcons.getIconOfReferencedNode(9, IconType.BIG, false).getIconWidth());
	}
}
