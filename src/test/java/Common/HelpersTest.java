/*
 * Covers small helpers: name-to-ID mappings for colour modes, overprint types and curve types,
 * CurveSimpleInfo's columns, image loading with a fallback, and IOStreamUtil.close.
 */
package Common;

import static org.junit.Assert.*;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HelpersTest {
	@Test
	public void colourModeAndOverprintNamesRoundTrip() {
		// IDs 0 to 2 must map to a name and back to the same ID.
		for (int id = 0; id <= 2; id++) {
			assertEquals(id, ParamConstants.getColorModeByName(ParamConstants.getColorModeByID(id)));
			assertEquals(id, ParamConstants.getOverPrintTypeByName(ParamConstants.getOverPrintNameByType(id)));
		}
		// Name lookup ignores case; an unknown name gives -1 and an unknown ID gives an empty
		// string.
		assertEquals(ParamConstants.COLOR_MODE_CMYK, ParamConstants.getColorModeByName("cmyk"));
		assertEquals(-1, ParamConstants.getColorModeByName("Lab"));
		assertEquals("", ParamConstants.getColorModeByID(5));
		assertEquals(ParamConstants.nDisableBlack, ParamConstants.getOverPrintTypeByName("disable"));
		// Overprint type 9, which has no name of its own, falls back to strDisableOverPrint.
		assertEquals(ParamConstants.strDisableOverPrint, ParamConstants.getOverPrintNameByType(9));
	}

	@Test
	public void curveTypesAndSimpleInfos() {
		for (CurveType type : CurveType.values()) {
			assertSame(type, CurveType.parseCurveType(type.toString()));
		}
		// Curve type names must match exactly, so a lower-case name fails, and null gives null.
		assertNull(CurveType.parseCurveType("tone_curve"));
		assertNull(CurveType.parseCurveType(null));
		// A device ID also selects a curve type: PRESS_ID gives the press curve and 11 gives the
		// calibration curve.
		assertSame(CurveType.PRESS_CURVE, CurveType.parseCurveType(DeviceProperties.PRESS_ID));
		assertSame(CurveType.CALIBRATION_CURVE, CurveType.parseCurveType(11));

		CurveSimpleInfo info = new CurveSimpleInfo("Plate", "2400.0 x 2400.0", "Round", "175.0");
		info.setValue("Any", 2);
		// Column 4 does not exist, so this write is ignored and reading it gives null.
		info.setValue("x", 4);
		assertEquals(List.of("Plate", "2400.0 x 2400.0", "Any", "175.0"),
				List.of(info.getValue(0), info.getValue(1), info.getValue(2), info.getValue(3)));
		assertNull(info.getValue(4));
		CurveSimpleInfo copy = new CurveSimpleInfo("", "", "", "");
		copy.copyFrom(info);
		assertEquals("Plate Any", copy.getCurveName() + " " + copy.getDotDisplay());
	}

	@Test
	public void imagesAreReadBesideTheWorkingFolder() {
		assertEquals(64, ResourceLoader.getImage("/images/jtworkplace/bg_none.png").getWidth(null));
		// A missing image gives null, and the two-argument form falls back to the second path
		// instead.
		assertNull(ResourceLoader.getImage("/images/none.png"));
		assertEquals(16, ResourceLoader.getImage("/images/none.png", "/images/jtpicons/unknown_small.png").getWidth(null));
		assertEquals(48, ResourceLoader.getImageIcon("/images/jtpicons/unknown_big.png").getIconWidth());
	}

	@Test
	public void closeSkipsNullAndSwallowsFailures() {
		List<String> closed = new ArrayList<String>();
		Closeable ok = () -> closed.add("ok");
		Closeable failing = () -> {
			closed.add("failing");
			throw new IOException("close failed");
		};
		IOStreamUtil.close(failing);
		IOStreamUtil.close((Closeable) null);
		// Null entries are skipped and each other Closeable is closed in order; the exception from
		// the failing one is swallowed, so the recorded order is failing, ok, ok.
		IOStreamUtil.close(ok, null, ok);
		assertEquals(List.of("failing", "ok", "ok"), closed);
	}
}
