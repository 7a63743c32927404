/*
 * Builds the JTP list from the built-in entries and the server's entries, then checks the table
 * rows, which columns can be edited, the XML path splitting, and equality of unknown JTPs.
 */
package Common;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The JTP list through AccessURL, and the JTP table's rows. */
public class JTPInfoTest {
	private static List<String> row(JTPInfo info) {
		List<String> row = new ArrayList<String>();
		// Columns 0 to 6 go through String.valueOf, so empty cells show as "null".
		for (int i = 0; i <= 6; i++) {
			row.add(String.valueOf(info.getValue(i)));
		}
		return row;
	}

	@Test
	public void serverJtpsFollowTheBuiltInOnesAsTableRows() throws Exception {
		StandIn.start();
		SystemParam.getInstance().setHostName("localhost");
		SystemParam.getInstance().initLocalSystemParam();
		SystemParam.putLicence(SystemParam.CLIPPER, true);
		List<JTPInfo> list = JTPInfo.getJTPList();
		// The three built-in entries (hot folder, PDF handling and clip) come before the three
		// server JTPs.
		assertEquals(6, list.size());
		assertEquals(List.of("-1", "Hot Folder", "null", "null", "null", "Online", ""), row(list.get(0)));
		assertEquals("402 pdfhandling", list.get(1).getId() + " " + list.get(1));
		assertEquals(JTPInfo.getClipJTP(), list.get(2));
		assertEquals(List.of("11", "Plate Setter", "Screening Output", "4.6", "RIP01", "Online", ""), row(list.get(3)));
		assertEquals(List.of("12", "Proof Printer", "Screening Output (Proof)", "4.6", "RIP01", "Offline", ""), row(list.get(4)));
		assertEquals(List.of("13", "Normalizer", "Normalizer", "4.5", "RIP02", "Unknown", ""), row(list.get(5)));
		JTPObject plate = list.get(3);
		assertEquals("platesetter.xml", plate.getXmlFileName());
		assertEquals("D:\\Workflow\\Jtp", plate.getXmlFileLoc());
		assertFalse(plate.isShareObject());
		assertEquals(plate, plate.clone());

		JTPInfo proof = list.get(4);
		proof.setValue("Proofer 2", 1);
		assertEquals("Proofer 2", proof.getName());
		// Only the name column, 1, can be edited: columns 0 and 2 to 5 throw, and column 6 is
		// ignored without changing anything.
		for (int index : new int[] { 0, 2, 3, 4, 5 }) {
			try {
				proof.setValue("x", index);
				fail("index " + index);
			} catch (RuntimeException expected) {
			}
		}
		proof.setValue("x", 6);
		assertEquals("Proofer 2", proof.getName());
	}

	@Test
	public void xmlPathsSplitAtTheLastBackslash() {
		JTPObject jtp = new JTPObject();
		jtp.setXmlFilePath("C:\\a\\b.xml");
		// The path splits at its last backslash into file name and folder.
		assertEquals("b.xml C:\\a", jtp.getXmlFileName() + " " + jtp.getXmlFileLoc());
		jtp.setXmlFilePath("c.xml");
		// A path with no backslash sets only the file name, so the folder from before stays.
		assertEquals("c.xml C:\\a", jtp.getXmlFileName() + " " + jtp.getXmlFileLoc());
		JTPInfo unknown = JTPInfo.getUnkownJTP(5, 77);
		assertEquals(77, unknown.getType2());
		// Each call builds a new unknown JTP, but equals and hashCode follow its arguments, so the
		// same pair matches and a different type2 does not.
		assertNotSame(unknown, JTPInfo.getUnkownJTP(5, 77));
		assertEquals(unknown, JTPInfo.getUnkownJTP(5, 77));
		assertEquals(unknown.hashCode(), JTPInfo.getUnkownJTP(5, 77).hashCode());
		assertNotEquals(unknown, JTPInfo.getUnkownJTP(5, 78));
	}
}
