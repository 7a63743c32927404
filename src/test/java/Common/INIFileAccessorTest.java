/*
 * Writes an INI file, reads it back and edits it through INIData, and parses text from a Reader, a
 * byte stream and URLs. It checks section order, trimming, defaults, the add and remove codes, the
 * numbered-key mode and the exceptions.
 */
package Common;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

public class INIFileAccessorTest {
	private static List<String> sections(INIData ini) {
		List<String> names = new ArrayList<String>();
		// EnumSections returns a raw Enumeration, so each section is turned into its name through
		// toString.
		for (Object s : Collections.list((Enumeration<?>) ini.EnumSections())) {
			names.add(s.toString());
		}
		return names;
	}

	@Test
	public void savedFileReadsBack() throws Exception {
		File file = new File("ini-test.ini");
		// Removing a file left from an earlier run makes the accessor start empty.
		file.delete();
		INIData ini = new INIFileAccessor(file);
		assertEquals(0, ini.add("login", "Server", "host"));
		assertEquals(1, ini.add("login", "Port", 80));
		assertEquals(-1, ini.add("login", "Server", "other"));
		ini.add("curve", "Gamma", 1.8f);
		assertTrue(ini.addSection("empty"));
		assertFalse(ini.addSection("curve"));
		((INIFileAccessor) ini).add("Flag", "true");
		ini.save();

		INIData back = new INIFileAccessor(file);
		// Sections come back in the order they were first added.
		assertEquals(List.of("login", "curve", "empty"), sections(back));
		assertEquals("other", back.get("login", "Server"));
		assertEquals(80, back.getInt("login", "Port", 0));
		assertEquals(1.8f, back.getFloat("curve", "Gamma", 0f), 0f);
		assertTrue(back.getBoolean("curve", "Flag", false));
		assertEquals(List.of("Gamma", "Flag"), new ArrayList<String>(back.getSection("curve").keySet()));
		assertEquals(7, back.getInt("login", "Missing", 7));
		// A missing section falls back to the default just as a missing key does.
		assertEquals("d", back.get("nosection", "Server", "d"));
		assertEquals(1, back.remove("login", "Port"));
		assertEquals(0, back.remove("login", "Port"));
		assertEquals(-1, back.remove("none", "Port"));
		assertTrue(back.delSection("empty"));
		assertFalse(back.delSection("empty"));
		back.save(file);
		// The reload after the save shows that the removals were written to the file.
		back.reload(file);
		assertEquals(List.of("login", "curve"), sections(back));
		assertNull(back.get("login", "Port"));
	}

	@Test
	public void readerAndStreamLinesAreParsed() throws Exception {
		// Comment lines starting with # are skipped, section names and keys are trimmed, a value
		// splits at the first "=" only, so "a=b" stays whole, and a bare key gets an empty value.
		INIData ini = new INIFileAccessor(new StringReader(
				"# comment\n[ main ]\n key = a=b \nbare\nyes=on\n[other]\n"));
		assertEquals("a=b", ini.get("main", "key"));
		assertEquals("", ini.get("main", "bare"));
		// "on" is not read as true, so the default true is not used and the result is false.
		assertFalse(ini.getBoolean("main", "yes", true));
		assertEquals(List.of("main", "other"), sections(ini));
		// A reload replaces all earlier sections; for this ASCII text the GBK bytes are the same
		// as ASCII.
		ini.reload(new ByteArrayInputStream("[s]\nk=v\n".getBytes("GBK")));
		assertEquals(List.of("s"), sections(ini));
		INIFileAccessor url = new INIFileAccessor(new File("../conf/version.cfg").toURI().toURL());
		assertEquals("4650", url.get("Client", "build"));
		File listed = new File("listed.ini");
		try (FileWriter w = new FileWriter(listed)) {
			w.write("[list]\nfirst\nkey=value\nsecond=\n");
		}
		// In numbered mode, lines with no value become values under keys counting from 0: "first"
		// is key 0, "second=" is key 1, and "key=value" keeps its own key.
		INIFileAccessor numbered = new INIFileAccessor(listed.toURI().toURL(), "UTF-8", true);
		assertEquals(List.of("first", "value", "second"), List.of(numbered.get("list", "0"), numbered.get("list", "key"), numbered.get("list", "1")));
		assertTrue(numbered.delSection("list"));
		assertNull(numbered.get("list", "key"));
		// Adding to a deleted section creates it again.
		numbered.add("list", "key", "again");
		assertEquals(List.of("list"), sections(numbered));
		try {
			// A value that is not a number throws instead of giving the default.
			ini.getInt("s", "k", 0);
			fail();
		} catch (NumberFormatException expected) {
		}
		try {
			// An accessor made with no file has nowhere to save and throws an IOException.
			new INIFileAccessor().save();
			fail();
		} catch (java.io.IOException expected) {
		}
	}
}
