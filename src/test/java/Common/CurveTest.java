/*
 * Checks Curve against XML files read from disk, against built-in defaults per device and colour
 * mode, and through edits, clones, polarity, recalibration and separation changes. Each round trip
 * goes Curve.toXml, then an identity transform to bytes, then XMLUtil.loadXMLDocument, then a new
 * Curve, so whatever toXml drops shows up as a failed assertion on the reread copy.
 */
package Common;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Set;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;

public class CurveTest {
	/**
	 * The 24 sampling positions of calibration and press curves; a default linear curve holds
	 * these same numbers as its values.
	 */
	private static final float[] POSITIONS = { 0, 1, 3, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65,
			70, 75, 80, 85, 90, 95, 98, 100 };

	/**
	 * The path is relative to the working folder, and the file is parsed as non-validating UTF-8.
	 */
	private static Curve read(String name, String file) throws Exception {
		try (FileInputStream in = new FileInputStream("../stubs/data/curves/" + file)) {
			return new Curve(name, XMLUtil.loadXMLDocument(in, "utf-8", false));
		}
	}

	/**
	 * Keeps the curve's name, because the name is passed to the constructor and is not read from
	 * the XML.
	 */
	private static Curve writeAndRead(Curve curve) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(curve.toXml()), new StreamResult(out));
		Document doc = XMLUtil.loadXMLDocument(new ByteArrayInputStream(out.toByteArray()), "utf-8", false);
		return new Curve(curve.getCurveName(), doc);
	}

	@Test
	public void calibrationCurveSurvivesXml() throws Exception {
		Curve curve = read("Plate Standard", "plate_standard.xml");
		assertEquals(11, curve.getDeviceID());
		assertEquals(CurveType.CALIBRATION_CURVE, curve.getCurveType());
		assertTrue(curve.getCurveParam() instanceof CalibrationCurveParam);
		Curve again = writeAndRead(curve);
		// The same assertions run on the curve read from file and on its reread copy.
		for (Curve c : new Curve[] { curve, again }) {
			ResParam res = c.getCurveParam().getResParam();
			ScreenParam scn = c.getCurveParam().getScreenParam();
			// ResParam's toString gives the "2400.0 x 2400.0" part, and the media size is appended
			// separately.
			assertEquals("2400.0 x 2400.0 A2", res + " " + res.getMediaSize());
			assertEquals("Round 175.0", scn.getDotTypeDisplay() + " " + scn.getFreqDisplay());
			assertEquals("CMYK", c.getColorMode());
			assertFalse(c.isDirectValue() || c.isNegative() || c.isSameValue());
			assertEquals(Set.of("Cyan", "Magenta", "Yellow", "Black"), c.getSeparationList());
			assertEquals(2048, c.getSampling("Black").getCtrlNodeStatusVal());
			assertEquals("Cyan", c.getCurrentSepName());
		}
		// Reread values are compared within 0.0001, since they pass through text.
		assertEquals(16.2f, again.getSamplingValue("Magenta")[6], 0.0001f);
		assertArrayEquals(curve.getSamplingValue("Black"), again.getSamplingValue("Black"), 0f);

		// A direct, same-value curve has no fixed resolution or screen, so each of the three shows
		// "Any".
		Curve direct = writeAndRead(read("Plate Direct", "plate_direct.xml"));
		assertTrue(direct.isDirectValue() && direct.isSameValue());
		assertEquals("Any Any Any", direct.getCurveParam().getResParam() + " "
				+ direct.getCurveParam().getScreenParam().getDotTypeDisplay() + " "
				+ direct.getCurveParam().getScreenParam().getFreqDisplay());
	}

	@Test
	public void toneCurveKeepsItsTwoHundredFiftySixValues() throws Exception {
		Curve tone = read("Tone Soft", "tone_soft.xml");
		assertEquals(CurveType.TONE_CURVE, tone.getCurveType());
		// A tone curve carries no ResParam, and toXml writes no Parameter element for it.
		assertNull(tone.getCurveParam().getResParam());
		CurveSamplingValue cyan = tone.getSampling("Cyan");
		assertEquals(256, cyan.samplingValue256.length);
		assertEquals(255f, cyan.samplingValue256[255], 0f);
		// The control points are pairs of the form position,value, and toXml saves them as the
		// UICtrlPoints attribute of the first TransferCurve.
		assertEquals("0,0 50,59 100,100", cyan.getUICtrlPoints());
		Document doc = tone.toXml();
		assertEquals(0, doc.getElementsByTagName("Parameter").getLength());
		assertEquals("0,0 50,59 100,100",
				((org.w3c.dom.Element) doc.getElementsByTagName("TransferCurve").item(0)).getAttribute("UICtrlPoints"));
		assertArrayEquals(cyan.samplingValue256, writeAndRead(tone).getSampling("Cyan").samplingValue256, 0f);
		// Filling the clone's 256 values with zeros must leave the original's array unchanged, so
		// clone copies that array.
		float[] before = cyan.samplingValue256.clone();
		((CurveSamplingValue) cyan.clone()).setSamplingData256(new float[256]);
		assertArrayEquals(before, cyan.samplingValue256, 0f);
	}

	@Test
	public void defaultCurvesFollowDeviceAndColourMode() {
		// Device 11 in CMYK mode gives a calibration curve with the four inks plus "Default
		// Separation".
		Curve cmyk = new Curve(11, ParamConstants.CMYK);
		assertEquals(Set.of("Cyan", "Magenta", "Yellow", "Black", "Default Separation"), cmyk.getSeparationList());
		assertTrue(cmyk.getCurrentSampling() instanceof CalibrationSamplingValue);
		assertArrayEquals(POSITIONS, cmyk.getSamplingValue("Black"), 0f);
		assertEquals(2048, cmyk.getCurrentSampling().getCtrlNodeStatusVal());
		assertTrue(cmyk.getCurveParam().getResParam().isIgnoreRes());
		// Mode "N" gives eight separations.
		assertEquals(8, new Curve(11, "N").getSeparationList().size());
		// Gray mode has a single ink, "Gray", which is also the current separation.
		Curve gray = new Curve(DeviceProperties.PRESS_ID, ParamConstants.GRAY);
		assertEquals("Gray", gray.getCurrentSepName());
		assertEquals(Set.of("Gray", "Default Separation"), gray.getSeparationList());
		assertTrue(gray.getCurrentSampling() instanceof PressSamplingValue);
		assertTrue(gray.getCurveParam() instanceof PressCurveParam);
		Curve tone = new Curve(DeviceProperties.TONE_ID, ParamConstants.CMYK);
		// Here getSamplingValue returns 36 values, while samplingValue256 holds the full 256,
		// ending at 255.
		assertEquals(36, tone.getSamplingValue("Cyan").length);
		assertEquals(255f, tone.getSampling("Cyan").samplingValue256[255], 0f);
	}

	@Test
	public void editsStayInTheirSeparationAndCopy() throws Exception {
		Curve curve = read("Proof Coated", "proof_coated.xml");
		float[] cyan = curve.getSamplingValue("Cyan").clone();
		// Removing a separation and editing Cyan's index 5 on the clone must not reach the
		// original.
		Curve copy = (Curve) curve.clone();
		copy.getSampling("Cyan").setSamplingData(5, 99f);
		copy.getSeparationList().remove("Black");
		assertArrayEquals(cyan, curve.getSamplingValue("Cyan"), 0f);
		assertTrue(curve.getSeparationList().contains("Black"));

		curve.setNegative(true);
		// Negative polarity mirrors each value: for example, a Cyan value of 20 reads as 80.
		assertEquals(100 - cyan[5], curve.getSamplingValue("Cyan")[5], 0.0001f);
		curve.setNegative(false);
		assertArrayEquals(cyan, curve.getSamplingValue("Cyan"), 0.0001f);

		// With same sampling on, each separation reads the current separation's values, here
		// Cyan's.
		curve.setSameSampling(true);
		assertArrayEquals(cyan, curve.getSamplingValue("Yellow"), 0.0001f);
		curve.getCurrentSampling().setSamplingData(3, 7f);
		// After index 3 of the current sampling is set to 7, Magenta still shows Cyan's value from
		// before that edit.
		assertEquals(cyan[3], curve.getSamplingValue("Magenta")[3], 0.0001f);
		// reset brings Magenta back to the linear default.
		curve.reset();
		assertArrayEquals(POSITIONS, curve.getSamplingValue("Magenta"), 0f);
	}

	@Test
	public void recalibrationStartsFromTheDefaultWithTheCurvesPolarity() throws Exception {
		Curve curve = read("Plate Standard", "plate_standard.xml");
		float[] black = curve.getSamplingValue("Black").clone();
		curve.setNegative(true);
		// The recalibration curve starts from the default, not from the curve's edited values, but
		// keeps its negative polarity: POSITIONS[8] is 30, so it reads 100 - 30 = 70.
		Curve recal = Curve.createRecalibratteCurve(curve);
		assertTrue(recal.isRecalibration() && !curve.isRecalibration());
		assertEquals(100f - 30f, recal.getSamplingValue("Black")[8], 0f);
		// The source curve keeps its own mirrored Black value and is not marked for recalibration.
		assertEquals(100f - black[8], curve.getSamplingValue("Black")[8], 0.0001f);
	}

	@Test
	public void separationsAreAddedOnceAndBaseOnesKept() {
		Curve cmyk = new Curve(11, ParamConstants.CMYK);
		// Adding a name that already exists returns false and leaves the first one in place.
		assertTrue(cmyk.addSeparation("Spot", true));
		assertFalse(cmyk.addSeparation("Spot", false));
		// Spot, added with true, holds 100 at its first position.
		assertEquals(100f, cmyk.getSamplingValue("Spot")[0], 0f);
		// Base separations such as Black and Gray cannot be removed, and in mode "N" even an added
		// separation is kept.
		assertFalse(cmyk.removeSeparation("Black"));
		assertTrue(cmyk.removeSeparation("Spot"));
		assertFalse(cmyk.getSeparationList().contains("Spot"));
		Curve gray = new Curve(11, ParamConstants.GRAY);
		assertFalse(gray.removeSeparation("Gray"));
		Curve n = new Curve(11, "N");
		n.addSeparation("Spot", false);
		assertFalse(n.removeSeparation("Spot"));
	}

	@Test
	public void controlNodeStatusIsTwentyFourBitsHighestFirst() {
		// The status is read as 24 flags with the highest bit first: 5 is binary 101, so flags[23]
		// and flags[21] are set and flags[22] is clear.
		boolean[] flags = CurveSamplingValue.parseCtrlNodeStatus(5);
		assertTrue(flags[21] && flags[23] && !flags[22] && !flags[0]);
		assertEquals(5, CurveSamplingValue.parseCtrlNumber(flags));
		assertEquals(2048, CurveSamplingValue.parseCtrlNumber(CurveSamplingValue.parseCtrlNodeStatus(2048)));
		CurveSamplingValue value = CurveSamplingValue.getDefaultCurveSampling(CurveType.CALIBRATION_CURVE);
		assertTrue(value.isValueMonotony());
		// Index 4 (position 10) must not fall below index 3, whose value is 5: 4.9995 still
		// passes, but 4.9 breaks monotony, so the allowed drop lies between 0.0005 and 0.1.
		value.setSamplingData(4, 4.9995f);
		assertTrue(value.isValueMonotony());
		value.setSamplingData(4, 4.9f);
		assertFalse(value.isValueMonotony());
		// PROOF_TONE_CMYK has no default sampling.
		assertNull(CurveSamplingValue.getDefaultCurveSampling(CurveType.PROOF_TONE_CMYK));
		// Stripping the brackets and commas from Arrays.toString turns "[0.0, 1.0, ...]" into "0.0
		// 1.0 ...", the format of the sampling's toString.
		assertEquals(Arrays.toString(POSITIONS).replaceAll("[\\[\\],]", ""),
				CurveSamplingValue.getDefaultCurveSampling(CurveType.PRESS_CURVE).toString());
	}
}
