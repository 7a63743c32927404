/*
 * Reads the halftone frequency, angle and screen-shape lists from the server on localhost, checks
 * each shape's AM or FM type and the last shape's display name, and checks that getInstance keeps
 * one instance.
 */
package Common;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class HalftoneParamTest {
	@Test
	public void halftoneListsComeFromTheServer() throws Exception {
		StandIn.start();
		SystemParam.getInstance().setHostName("localhost");
		HalftoneParam halftone = HalftoneParam.getInstance();
		assertEquals(List.of("133", "150", "175", "200"), halftone.getDotFrequencyList());
		assertEquals(List.of("15", "45", "75", "90"), halftone.getDotAngleList());
		List<ScreenDotShape> shapes = halftone.getScreenShapeList();
		assertEquals(4, shapes.size());
		for (ScreenDotShape shape : shapes) {
			// The test treats shape IDs 16 and 20 as the FM screens and every other ID as AM.
			boolean fm = shape.getDotShapeID() == 16 || shape.getDotShapeID() == 20;
			assertEquals(shape.getDotShapeName(), fm ? ScreenDotShape.FM_TYPE : ScreenDotShape.AM_TYPE, shape.getDotType());
		}
		assertEquals("FM+AM Screen", shapes.get(3).getDisplayName());
		assertEquals(20, shapes.get(3).getDotShapeID());
		assertSame(halftone, HalftoneParam.getInstance());
	}
}
