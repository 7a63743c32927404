/*
 * Shared helpers that the test classes call first; start must run before any request reaches the
 * server. The server writes config.ini through config, and private static methods are invoked by
 * name through call.
 */
package Common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;

/**
 * Test helpers: starts the workflow server stand-in of stubs/ once for the test JVM (its log goes
 * to standin.log in the working folder), writes config.ini and calls the program's private steps.
 */
final class StandIn {
	static final File LOG = new File("standin.log");
	private static Process process;

	/**
	 * The method is synchronized and checks for null, so repeated calls from several test classes
	 * start only one server process.
	 */
	static synchronized void start() throws Exception {
		if (process != null) {
			return;
		}
		// Runs the source file with the same JDK's java launcher; the ../stubs paths require the
		// working folder to be a sibling of stubs.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"../stubs/WorkflowServerStandIn.java", "../stubs/data").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
		// The hook stops the child process when the test JVM exits, and waitFor holds the exit
		// until the process is gone.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			process.destroy();
			try {
				process.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}));
		// Polls up to 300 times with 100 ms between tries, about 30 seconds, until port 80 accepts
		// a connection.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("localhost", 80)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the stand-in did not start");
	}

	static void config(String server, String password) throws IOException {
		try (FileWriter w = new FileWriter("config.ini")) {
			w.write("[login]\nServer=" + server + "\nUserName=administrator\nPassWord=" + password + "\n");
		}
	}

	/**
	 * Takes the first declared method with the same name and argument count, without checking
	 * argument types, and invokes it with no receiver, so only static methods work; anything the
	 * method throws arrives wrapped in InvocationTargetException.
	 */
	static Object call(Class<?> type, String name, Object... args) throws Exception {
		for (Method m : type.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
