/*
 * Checks the local side of SystemParam, which needs no server. initLocalSystemParam runs once
 * before the tests; afterwards the settings, resource strings, message builders and static helpers
 * are compared with fixed values. The licence test puts flags into the static licence and
 * licenceExt maps, so later tests in the same JVM see them. It also checks that
 * ScreenShapeEnum.isLicense follows those same flags.
 */
package Common;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** Local settings and resource strings, read from ../conf and ../resource; licence queries. */
public class SystemParamTest {
	private static final SystemParam PARAM = SystemParam.getInstance();

	@BeforeClass
	public static void init() {
		PARAM.initLocalSystemParam();
	}

	@Test
	public void localSettingsAndStringsAreRead() {
		assertEquals(Locale.US, PARAM.getLocale());
		// Loading the settings is expected to change the JVM's default locale as well, not only
		// the value SystemParam holds.
		assertEquals(Locale.US, Locale.getDefault());
		assertTrue(PARAM.isEnglishLocale() && !PARAM.isTraditionalChinese());
		assertEquals("4.6 4650", PARAM.getVersion() + " " + PARAM.getBuildNum());
		assertEquals(SystemParam.VERSION_BUSINESS, PARAM.getVersionType());
		assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", PARAM.getLAF());
		// The option-pane button texts in UIManager are expected to come from the resource strings
		// too.
		assertEquals("Cancel", UIManager.get("OptionPane.cancelButtonText"));
		assertEquals("Offline", PARAM.getResourceString("word.offline"));
		assertEquals("Marker", PARAM.getString("jtpmanager.jtptable.markerjtp", "x"));
		// A missing key returns the default, with the two characters backslash and n turned into a
		// line break; a null default gives an empty string.
		assertEquals("a\nb", PARAM.getString("no.such.key", "a\\nb"));
		assertEquals("", PARAM.getString("no.such.key", null));
		// The float is compared with the running feature release; on JDK 17, for example, it is
		// 17.0.
		assertEquals(Runtime.version().feature(), PARAM.getJDKVersion(), 0f);
		// systemdefault is a keyword that selects the system look-and-feel class name of
		// UIManager.
		PARAM.setLAF("systemdefault");
		assertEquals(UIManager.getSystemLookAndFeelClassName(), PARAM.getLAF());
	}

	@Test
	public void illegalCharactersAreListedWithTheBlankWord() {
		String msg = SystemParam.getIllegalCharsMsg(new char[] { '/', ' ', '*' });
		// Each character is followed by a space, a blank is shown as the word (blank), and the
		// list is wrapped in red HTML after the fixed first line; null gives the first line alone.
		assertEquals("A name may not contain these characters:\n<html><P><font color=red>/ (blank) * </font></P></html>", msg);
		assertEquals("A name may not contain these characters:\n", SystemParam.getIllegalCharsMsg(null));
		assertTrue(SystemParam.getIllegalCharsMsg().contains("\\ : * ? \" < > | "));
	}

	@Test
	public void planeTypeNamesTurnBackIntoIds() {
		for (int id : new int[] { ParamConstants.MonoDevicePlane, ParamConstants.GrayDevicePlane }) {
			// For the Mono and Gray plane types the name maps back to its ID. ID 8 is named 8 bit,
			// ID 4 has no name, and an unknown name falls back to GrayDevicePlane rather than
			// failing.
			assertEquals(id, ParamConstants.getDevicePlaneTypeByName(ParamConstants.getDevicePlaneTypeByID(id)));
		}
		assertEquals("8 bit", ParamConstants.getDevicePlaneTypeByID(8));
		assertNull(ParamConstants.getDevicePlaneTypeByID(4));
		assertEquals(ParamConstants.GrayDevicePlane, ParamConstants.getDevicePlaneTypeByName("anything"));
	}

	@Test
	public void licencesAreLookedUpInTheirOwnMap() {
		// Expected false at the start, so this assumes no earlier test in the JVM granted NewFM;
		// ScreenExportTest does grant it.
		assertFalse(SystemParam.isNewFMUtilityLicenced());
		assertFalse(ScreenShapeEnum.NEW_FM.isLicense());
		SystemParam.putLicence(SystemParam.NewFM, true);
		SystemParam.putLicence(SystemParam.FINECROSS, true);
		SystemParam.putLicenceExt(SystemParam.ROUNDDOT, true);
		SystemParam.putLicenceExt(SystemParam.CLIPPER, true);
		assertTrue(SystemParam.isNewFMUtilityLicenced() && ScreenShapeEnum.NEW_FM.isLicense());
		// FINECROSS and CLIPPER are put into the map their check does not read, so both stay
		// false, while ROUNDDOT counts from licenceExt.
		assertFalse(SystemParam.isFineCrossLicenced() || ScreenShapeEnum.FINECROSS.isLicense());
		assertTrue(SystemParam.isRoundDotLicenced() && ScreenShapeEnum.FlexoRound2.isLicense());
		assertFalse(SystemParam.isClipperLicenced());
		SystemParam.putLicence(SystemParam.PART_SCREEN, true);
		assertTrue(SystemParam.isPartScreenUtilityLicenced());
		SystemParam.putLicence(SystemParam.NewFM, false);
		assertFalse(SystemParam.isNewFMUtilityLicenced());
		// EagleAM_F stays unlicensed, Gravure needs no flag, and with nothing set composer is
		// false while compose page is true.
		assertFalse(ScreenShapeEnum.EagleAM_F.isLicense());
		assertTrue(ScreenShapeEnum.Gravure.isLicense());
		assertFalse(SystemParam.isComposerLicenced());
		assertTrue(SystemParam.isComposePageLicenced());
	}

	@Test
	public void fileSizesAreShownInTheirUnit() {
		// Sizes are given in bytes and the unit is matched ignoring case: 1536 bytes in kb is
		// 1536/1024 = 1.5 KB, and 2097152 in MB is 2 MB. A byte count gets a thousands separator,
		// and text that cannot be parsed gives 0 Bytes.
		assertEquals("1.5 KB", SystemParam.parseFileSizeToDiaplayData("1536", "kb"));
		assertEquals("2 MB", SystemParam.parseFileSizeToDiaplayData("2097152", "MB"));
		assertEquals("1,024 Bytes", SystemParam.parseFileSizeToDiaplayData("1024", "B"));
		assertEquals("0 Bytes", SystemParam.parseFileSizeToDiaplayData("x", ""));
	}
}
