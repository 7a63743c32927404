/*
 * Checks the steps of MainClass that export data to screen.ini, calling its private methods by
 * reflection through StandIn.call. setUpAsWorkDoes builds the JTP label list from
 * JTPInfo.getJTPList and removes screen.ini once, before any test runs. The export methods then
 * write into that file, and each test reads it back with INIFileAccessor. The expected curve text
 * is rebuilt from the sample XML under ../stubs/data/curves, the same files the server sends, so
 * the export must reproduce each Curve sampling string exactly.
 */
package Common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screening-family list and the curve export, tried behind the licence check: set up as
 * MainClass.work sets them up, against the stand-in's sample data.
 */
public class ScreenExportTest {
	@BeforeClass
	public static void setUpAsWorkDoes() throws Exception {
		StandIn.start();
		SystemParam.getInstance().setHostName("localhost");
		List<JTPLabel> labels = new ArrayList<JTPLabel>();
		for (JTPInfo info : JTPInfo.getJTPList()) {
			labels.add(new JTPLabel(info));
		}
		SystemParam.getInstance().setJTPListData(labels);
		// Removing the file keeps a screen.ini left by MainClassTest out of the reads here.
		new File("screen.ini").delete();
	}

	/**
	 * The path is relative to the working folder, the same layout that StandIn.start relies on.
	 */
	private static Curve sample(String file) throws Exception {
		try (FileInputStream in = new FileInputStream("../stubs/data/curves/" + file)) {
			return new Curve(file, XMLUtil.loadXMLDocument(in, "utf-8", false));
		}
	}

	@Test
	public void screeningFamiliesNeedTheirLicence() throws Exception {
		// NewFM is granted so that NEW_FM belongs in the expected list; shapes whose isLicense is
		// false are expected to be left out.
		SystemParam.putLicence(SystemParam.NewFM, true);
		StandIn.call(MainClass.class, "recordScreenInfo");
		INIFileAccessor screen = new INIFileAccessor(new File("screen.ini"));
		List<String> families = new ArrayList<String>();
		// With the default -1, a missing count gives an empty list, which then fails the
		// comparison below.
		int count = screen.getInt("DotTypeList", "DotTypeCount", -1);
		for (int i = 0; i < count; i++) {
			families.add(screen.get("DotType" + i, "ScreeningFamily") + "=" + screen.get("DotType" + i, "ID"));
		}
		List<String> expected = new ArrayList<String>();
		// List equality compares position by position, so DotType0 to DotType10 must be written in
		// exactly this order, each as displayName=id.
		for (ScreenShapeEnum shape : new ScreenShapeEnum[] { ScreenShapeEnum.Round, ScreenShapeEnum.Ellipse,
				ScreenShapeEnum.Rhombus, ScreenShapeEnum.Diamond, ScreenShapeEnum.Square, ScreenShapeEnum.PureRound,
				ScreenShapeEnum.SharpEllipse, ScreenShapeEnum.EagleAM_Round, ScreenShapeEnum.EagleAM_PureRound,
				ScreenShapeEnum.NEW_FM, ScreenShapeEnum.Gravure }) {
			expected.add(shape.getDisplayName() + "=" + shape.getId());
		}
		assertEquals(expected, families);
	}

	@Test
	public void curvesOfAllDevicesAreExported() throws Exception {
		StandIn.call(MainClass.class, "recordCurveInfo");
		INIFileAccessor screen = new INIFileAccessor(new File("screen.ini"));
		// Four calibration curves are expected across all devices; containsAll leaves their order
		// in Name0 to Name3 open.
		assertEquals("4", screen.get("CALIBRATION_CURVE", "Count"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			names.add(screen.get("CALIBRATION_CURVE", "Name" + i));
		}
		assertTrue(names.containsAll(List.of("Plate Standard", "Plate Direct", "Proof Coated", "Proof Uncoated")));
		assertEquals("true", screen.get("calibration**Plate Direct", "DirectInput"));
		assertEquals("true", screen.get("calibration**Proof Uncoated", "DirectInput"));
		assertEquals("false", screen.get("calibration**Proof Coated", "DirectInput"));
		// Name keys belong only to the CALIBRATION_CURVE list section, not to the section of each
		// curve.
		assertNull(screen.get("calibration**Plate Standard", "Name0"));

		String section = "calibration**Proof Coated";
		assertEquals("CMYK", screen.get(section, "ColorMode"));
		assertEquals("4", screen.get(section, "SeparationCount"));
		Curve proof = sample("proof_coated.xml");
		for (int i = 0; i < 4; i++) {
			String sep = screen.get(section, "Separation" + i);
			// Each separation is matched by the name stored under SeparationN rather than by
			// position, and its Curve line must equal the text of the reference sampling.
			assertEquals(proof.getSampling(sep).toString(), screen.get(section, "Curve" + i));
		}

		assertEquals("2", screen.get("TONE_CURVE", "Count"));
		// Only the first listed tone curve is checked, and since either name may come first, the
		// reference file is chosen by that name.
		section = "tone**" + screen.get("TONE_CURVE", "Name0");
		String sep = screen.get(section, "Separation0");
		Curve tone = sample(screen.get("TONE_CURVE", "Name0").equals("Tone Soft") ? "tone_soft.xml" : "tone_hard.xml");
		// Tone curves are stored reduced from 256 samples to 24 by ConvertToneCurve256To24;
		// trimming both sides keeps any surrounding blanks from deciding the comparison.
		assertEquals(MainClass.ConvertToneCurve256To24(tone.getSampling(sep).samplingValue256).trim(), screen.get(section, "Curve0"));
		assertEquals(24, screen.get(section, "Curve0").trim().split(" ").length);

		assertEquals("2", screen.get("PRESS_CURVE", "Count"));
		// curveOf finds Black by its separation name, since it may sit at any SeparationN.
		assertEquals(sample("press_web.xml").getSampling("Black").toString(),
				curveOf(screen, "press**Press Web", "Black"));
		// Status is 1 after a full export, where main writes -1 when it stops at the login or the
		// licence.
		assertEquals("1", screen.get("Connection", "Status"));
	}

	/**
	 * Scans Separation0 up to SeparationCount-1 and returns null when the name is absent or the
	 * count key is missing (default 0), so the caller's assertEquals fails on null.
	 */
	private static String curveOf(INIFileAccessor screen, String section, String sep) {
		for (int i = 0; i < screen.getInt(section, "SeparationCount", 0); i++) {
			if (sep.equals(screen.get(section, "Separation" + i))) {
				return screen.get(section, "Curve" + i);
			}
		}
		return null;
	}

	@Test
	public void toneCurvesAreSampledAtTwentyFourPositions() {
		// A falling ramp: data[i] is 255-i, so each output value shows which sample index it was
		// taken from.
		float[] data = new float[256];
		for (int i = 0; i < 256; i++) {
			data[i] = 255 - i;
		}
		// Values are in percent, data/255*100: value 0 is data[0]=255, giving 100.0; value 1 is
		// data[2]=253; value 12 is data[127]=128; value 23 is data[255]=0, giving 0.0.
		String[] values = MainClass.ConvertToneCurve256To24(data).trim().split(" ");
		assertEquals(24, values.length);
		assertEquals("100.0", values[0]);
		// The value is compared as String.valueOf of the double, so the conversion must print
		// Java's default double text, unrounded.
		assertEquals(String.valueOf((255 - 2) / 255.0 * 100), values[1]);
		assertEquals(String.valueOf((255 - 127) / 255.0 * 100), values[12]);
		assertEquals("0.0", values[23]);
	}

	@Test
	public void aRefusedListOrUnreadableCurveLeavesTheOthers() throws Exception {
		// The device named Gone with ID 99 is one whose curve list the server is expected to
		// refuse; the stub refuses any ID not listed as JtpID in jtplist.ini, and getCurveList
		// must then give an empty list rather than fail.
		Object gone = StandIn.call(DeviceProperties.class, "createDeviceProperties", "Gone", 99);
		assertEquals(0, ((List<?>) StandIn.call(MainClass.class, "getCurveList", gone, "CMYK")).size());
		INIFileAccessor accessor = new INIFileAccessor();
		ArrayList<CurveSimpleInfo> list = new ArrayList<CurveSimpleInfo>();
		list.add(new CurveSimpleInfo("No Such Curve", "", "", ""));
		list.add(new CurveSimpleInfo("Press Web", "", "", ""));
		// The server has no curve named No Such Curve and answers 404, which must leave no
		// section, while Press Web is still written, so one failed curve does not stop the loop.
		StandIn.call(MainClass.class, "doRecordCalibration", accessor, list, DeviceProperties.getPressDevice(), "CMYK", "press");
		assertNull(accessor.getSection("press**No Such Curve"));
		assertEquals("CMYK", accessor.get("press**Press Web", "ColorMode"));
	}

	@Test
	public void aDeviceWithoutCurvesListsNone() throws Exception {
		// For an empty list the server answers 0 then NONE; getCurveList must not turn that into a
		// curve named NONE.
		DeviceProperties plate = (DeviceProperties) ((List<?>) StandIn.call(MainClass.class, "getDeviceList")).get(0);
		assertEquals(0, ((List<?>) StandIn.call(MainClass.class, "getCurveList", plate, "Gray")).size());
		assertEquals(0, ((List<?>) StandIn.call(MainClass.class, "getCurveList", DeviceProperties.getToneDevice(), "Gray")).size());
	}
}
