/*
 * Loads device descriptions through SystemParam.getURL against localhost, and compares names,
 * colour modes, resolutions, screen shapes and frequencies. It also checks the tone and press
 * devices built without the server, and DeviceResolution's parsing, formatting and rounded
 * equality.
 */
package Common;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class DevicePropertiesTest {
	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
		// getURL builds every request in this class on this host name.
		SystemParam.getInstance().setHostName("localhost");
	}

	private static DeviceProperties load(String jtname) throws Exception {
		// The JTP name is URL-encoded as UTF-8, so names with spaces or other characters still
		// form a valid query.
		return DeviceProperties.loadDeviceParam(SystemParam.getInstance()
				.getURL("/elecroc/loadOutputJTP.aspx?jtname=" + Coder.encodeUTF8(jtname)));
	}

	private static List<String> names(List<?> list) {
		List<String> names = new ArrayList<String>();
		for (Object o : list) {
			// A screen shape is shown as name|toString|dot type, so one string compares all three
			// parts; other items use toString.
			names.add(o instanceof ScreenDotShape ? ((ScreenDotShape) o).getDotShapeName() + "|" + o + "|"
					+ ((ScreenDotShape) o).getDotType() : o.toString());
		}
		return names;
	}

	@Test
	public void deviceDescriptionIsReadFromTheServer() throws Exception {
		DeviceProperties plate = load("platesetter.xml");
		assertEquals("Plate Setter 2400", plate.getDeviceName());
		assertEquals(List.of("CMYK", "Gray"), plate.getColorModeList());
		assertEquals(List.of("2400.0*2400.0", "1200.0*2400.0"), names(plate.getResolutionList()));
		assertEquals(2400f, plate.getResolutionList().get(1).getResolutionY(), 0f);
		assertTrue(plate.isCustomResSupport());
		assertEquals(1200, plate.getResStep());
		// Custom resolutions are allowed from the minimum to the maximum in steps of 1200.
		assertEquals("1200.0*1200.0 3600.0*3600.0", plate.getMinResolution() + " " + plate.getMaxResolution());
		assertEquals(List.of("Round|Round Dot|Amplitude", "Ellipse|Ellipse Dot|Amplitude"), names(plate.getScreenShapeList()));
		assertEquals(11, plate.getScreenFreqList().size());
		assertEquals(List.of("Super Fine", "More Fine", "Fine", "Less Fine", "Normal"), plate.getFamFreqList());
		assertEquals(CurveType.CALIBRATION_CURVE, plate.getCurveType());
	}

	@Test
	public void withoutScreeningFamiliesTheHalftoneShapesServe() throws Exception {
		DeviceProperties proofer = load("proofer.xml");
		assertFalse(proofer.isCustomResSupport());
		// A device without custom resolution reports a step of -1.
		assertEquals(-1, proofer.getResStep());
		// With no screening families, the shapes come from the halftone list: name and display
		// name are the same, and the FM screens have the Frequency type.
		assertEquals(List.of("Round|Round|Amplitude", "Ellipse|Ellipse|Amplitude", "FM Screen|FM Screen|Frequency",
				"FM+AM Screen|FM+AM Screen|Frequency"), names(proofer.getScreenShapeList()));
	}

	@Test
	public void toneAndPressDevicesAreBuiltInMemory() {
		DeviceProperties tone = DeviceProperties.getToneDevice();
		DeviceProperties press = DeviceProperties.getPressDevice();
		// The tone device is created once and the same instance is returned on each call.
		assertSame(tone, DeviceProperties.getToneDevice());
		assertEquals(DeviceProperties.TONE_ID, tone.getDeviceID());
		assertEquals(CurveType.TONE_CURVE, tone.getCurveType());
		assertEquals(CurveType.PRESS_CURVE, press.getCurveType());
		assertEquals("Tone curve", tone.getJTPName());
		assertEquals(List.of("Gray", "CMYK"), press.getColorModeList());
		assertEquals(-1, tone.getResStep());
		assertEquals(1, press.getResStep());
		assertEquals(1f, tone.getMaxResolution().getResolutionX(), 0f);
		// The press device has no upper resolution limit: Integer.MAX_VALUE is used, as a float.
		assertEquals((float) Integer.MAX_VALUE, press.getMaxResolution().getResolutionX(), 0f);
	}

	@Test
	public void resolutionStringsParse() {
		// A bracketed pair with no name gets the name "1200.0*2400.0" from its two values.
		DeviceResolution bracketed = new DeviceResolution(null, "[1200 2400]");
		assertEquals("1200.0*2400.0", bracketed.getResolutionName());
		assertEquals("Fine", new DeviceResolution("Fine", "[600 600]").toString());
		// Split at '*', the name keeps only the first value, "600.0", while Y is still 1200.
		DeviceResolution star = new DeviceResolution("600*1200", '*');
		assertEquals("600.0", star.getResolutionName());
		assertEquals(1200f, star.getResolutionY(), 0f);
		// One number sets both axes, and the default saved form joins them with a space; with a
		// null separator only X is written.
		assertEquals("600.0 600.0", new DeviceResolution("600").getSavedString());
		assertEquals("600.0x1200.0", star.getSavedString("x"));
		assertEquals("600.0", star.getSavedString(null));
		// Equality and hashing round the values, so 600.4 x 1199.6 matches 600 x 1200 and the set
		// keeps one entry, while 601 differs.
		assertEquals(new DeviceResolution(600.4f, 1199.6f), star);
		assertEquals(Set.of(star), new HashSet<DeviceResolution>(List.of(star, new DeviceResolution(600.4f, 1199.6f))));
		assertNotEquals(new DeviceResolution(601f, 1200f), star);
		// Text that is not a number gives a resolution of 0.
		assertEquals(0f, new DeviceResolution("abc").getResolutionX(), 0f);
		assertEquals(star, star.clone());
	}
}
