/*
 * Checks how SystemParam builds server URLs, and how AccessURL, HttpUtil and Coder read and encode
 * replies, against the StandIn server on localhost port 80. PARAM comes from
 * SystemParam.getInstance, so a host name a test leaves changed would carry into later tests; each
 * test that changes it therefore sets it back to localhost.
 */
package Common;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Server addresses and replies, against the stand-in. */
public class ServerTest {
	private static final SystemParam PARAM = SystemParam.getInstance();

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@Test
	public void aspxPathsCarryTheSessionIdBeforeTheQuery() throws Exception {
		PARAM.setHostName("localhost");
		// The server answers 2003 for verify.aspx; for an unresolvable host the test expects the
		// fallback 2000.
		assertEquals("2003", PARAM.getServerOSVersion());
		String session = PARAM.getSessionID();
		// For an .aspx path the session ID goes between two double slashes right after .aspx and
		// ahead of any query; the server cuts the path at .aspx to undo this.
		assertEquals("http://localhost:80/elecroc/a.aspx//" + session + "//?x=1&y=2",
				PARAM.getURL("/elecroc/a.aspx?x=1&y=2").toString());
		assertEquals("http://localhost:80/elecroc/a.aspx//" + session + "//", PARAM.getURL("/elecroc/a.aspx").toString());
		// A path without .aspx keeps its query as given and gets no session part.
		assertEquals("http://localhost:80/Sysdata/halftone.ini?x=1", PARAM.getURL("/Sysdata/halftone.ini?x=1").toString());
		// Without an argument only the scheme, host and port 80 are given, with no trailing slash.
		assertEquals("http://localhost:80", PARAM.getURL().toString());
		PARAM.setHostName("no-such-host.invalid");
		assertEquals("2000", PARAM.getServerOSVersion());
		PARAM.setHostName("localhost");
	}

	@Test
	public void queryValuesAreEncoded() {
		// Form encoding: a space becomes +, / and & are escaped, and a non-ASCII character becomes
		// its UTF-8 bytes in percent form.
		assertEquals("Plate+Setter%2F2%26%E5%9B%BE", Coder.encodeUTF8("Plate Setter/2&图"));
		// The login request sends the password in this form, and WorkflowServerStandIn.login
		// decodes it.
		assertEquals("cHJlcHJlc3M=", Coder.encodeBase64("prepress"));
		assertEquals("5Zu+", Coder.encodeBase64("图"));
	}

	@Test
	public void lineRepliesAfterZeroAreTheAnswer() {
		PARAM.setHostName("localhost");
		String list = "/elecroc/CurveManager2.aspx?act=getToneCurveList&deviceName=x&curveType=-2&colorMode=";
		// A first line of 0 means success and the lines after it are the list. The server takes
		// the names from sorted curve files, and for Gray it answers 0 then NONE, which must give
		// an empty list.
		assertEquals(List.of("Tone Hard", "Tone Soft"), HttpUtil.getHttpResponseData(list + "CMYK"));
		assertEquals(List.of(), HttpUtil.getHttpResponseData(list + "Gray"));
		// Both a -1 answer and a 404 give null, not an empty list.
		assertNull(HttpUtil.getHttpResponseData("/elecroc/Licence.aspx?act=getLicence"));
		assertNull(HttpUtil.getHttpResponseData("/elecroc/nothing.aspx"));
	}

	@Test
	public void accessResultTellsWhyAReadFailed() throws Exception {
		AccessURL access = new AccessURL();
		String text = access.readUrl(PARAM.getURL("/elecroc/jtpproperty.aspx") + "?act=listjtp");
		// getAccessResult reports the outcome of the most recent readUrl call.
		assertEquals(ServerConst.SERVER_VALID_ACTION, access.getAccessResult());
		assertTrue(text.startsWith("[JTP]"));
		// A 404 makes readUrl return null with INVALID_URL_READWRITE; below, text without a scheme
		// gives INVALID_URL, port 1 (expected to have no listener) gives CONNECTION_REFUSED, and
		// an unresolvable host gives SERVER_UNKNOWN.
		assertNull(access.readUrl("http://localhost:80/elecroc/nothing.aspx"));
		assertEquals(ServerConst.INVALID_URL_READWRITE, access.getAccessResult());
		access.readUrl("no url");
		assertEquals(ServerConst.INVALID_URL, access.getAccessResult());
		access.readUrl("http://localhost:1/");
		assertEquals(ServerConst.CONNECTION_REFUSED, access.getAccessResult());
		access.readUrl("http://no-such-host.invalid/");
		assertEquals(ServerConst.SERVER_UNKNOWN, access.getAccessResult());
	}
}
