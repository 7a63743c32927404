/*
 * Runs MainClass.main end to end against the StandIn server and then checks both screen.ini and
 * the server's request log. runMain first puts a stale section into screen.ini and counts the log
 * lines already written. It then runs main and returns only the log lines that run added, so each
 * test sees just its own requests. Each test writes config.ini through StandIn.config before
 * calling runMain, and the login outcome follows from the server's users.properties.
 */
package Common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The program, its login and its licence check, against the stand-in. */
public class MainClassTest {
	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	private static String runMain() throws Exception {
		try (FileWriter w = new FileWriter("screen.ini")) {
			w.write("[Stale]\nKey=1\n");
		}
		// The log is appended to for the whole JVM and across earlier runs, so the count taken
		// here marks where this run's requests begin.
		int logged = Files.readAllLines(StandIn.LOG.toPath()).size();
		MainClass.main(new String[0]);
		INIFileAccessor screen = new INIFileAccessor(new File("screen.ini"));
		// The stale section must be gone afterwards, so main is expected to rewrite screen.ini
		// rather than add to it.
		assertNull(screen.getSection("Stale"));
		// Both tests that use runMain stop early, at the login or at the licence, and both expect
		// Status -1.
		assertEquals("-1", screen.get("Connection", "Status"));
		List<String> lines = Files.readAllLines(StandIn.LOG.toPath());
		return String.join("\n", lines.subList(logged, lines.size()));
	}

	@Test
	public void licenceRefusalLeavesErrorStatus() throws Exception {
		StandIn.config("localhost", "prepress");
		String log = runMain();
		// The answer format 0@user@userID comes from WorkflowServerStandIn.login; pwd is removed
		// from the logged query, and the TreeMap sorts the keys, so only act and user appear, in
		// that order.
		assertTrue(log, log.contains("/elecroc/login.aspx {act=login, user=administrator} -> answered 0@administrator@1"));
		assertTrue(log, log.contains("/elecroc/Licence.aspx {act=getLicence} -> answered -1"));
		// No listjtp request means main stops after the licence refusal and never fetches the JTP
		// list.
		assertFalse(log, log.contains("listjtp"));
		assertTrue(SystemParam.licence.isEmpty());
		// initLicenceExt is private, so it is invoked by reflection; with the server answering -1
		// it returns false and leaves licenceExt empty.
		assertEquals(Boolean.FALSE, StandIn.call(MainClass.class, "initLicenceExt", "localhost"));
		assertTrue(SystemParam.licenceExt.isEmpty());
	}

	@Test
	public void failedLoginStopsBeforeTheLicenceCheck() throws Exception {
		StandIn.config("localhost", "wrong");
		String log = runMain();
		assertTrue(log, log.contains("login.aspx {act=login, user=administrator} -> answered -1"));
		assertFalse(log, log.contains("Licence.aspx"));
	}

	/**
	 * This config.ini has no UserName, yet the user is expected to be administrator; the
	 * ConnectTimeout given is expected to be read back as 4000.
	 */
	@Test
	public void loginChecksUserPasswordAndServer() throws Exception {
		PrepareWork work = PrepareWork.getInstance();
		try (FileWriter w = new FileWriter("config.ini")) {
			w.write("[login]\nServer=localhost\nPassWord=prepress\nConnectTimeout=4000\n");
		}
		assertTrue(work.check());
		assertEquals("administrator", work.getUser());
		assertEquals(4000, work.getConnectTimeout());
		// The password comparison is case-sensitive, so Prepress is refused.
		StandIn.config("localhost", "Prepress");
		assertFalse(work.check());
		// An unresolvable host makes check return false rather than throw.
		StandIn.config("no-such-host.invalid", "prepress");
		assertFalse(work.check());
	}
}
