/*
 * A stand-in for the workflow server. The real server commands the output devices and can't be
 * had here, so this small program answers, on loopback port 80, the requests that the client's
 * code sends, from the files in its data folder (users.properties, jtplist.ini, devices/,
 * curves/, halftone.ini). Its licence answer always refuses. It prints one line per request.
 *
 * Run: java stubs/WorkflowServerStandIn.java [data folder, default stubs/data]
 */

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WorkflowServerStandIn {
	private final File data;

	WorkflowServerStandIn(File data) {
		this.data = data;
	}

	public static void main(String[] args) throws IOException {
		WorkflowServerStandIn standIn = new WorkflowServerStandIn(new File(args.length > 0 ? args[0] : "stubs/data"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", standIn::handle);
		server.start();
		System.out.println("workflow server stand-in listening on " + server.getAddress());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		// SystemParam.getURL puts "//<sessionID>//" after the .aspx of a path
		int aspx = path.indexOf(".aspx");
		if (aspx != -1) {
			path = path.substring(0, aspx + 5);
		}
		Map<String, String> query = new TreeMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		byte[] body;
		String outcome;
		try {
			body = answer(path, query);
			outcome = body == null ? "not found" : "answered " + firstLine(body);
		} catch (Exception e) {
			body = null;
			outcome = "failed: " + e;
		}
		query.remove("pwd");
		System.out.println(path + " " + query + " -> " + outcome);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private byte[] answer(String path, Map<String, String> query) throws Exception {
		String act = query.getOrDefault("act", "");
		switch (path) {
		case "/elecroc/verify.aspx":
			return "getServerOSVersion".equals(act) ? text("2003") : null;
		case "/elecroc/login.aspx":
			return "login".equals(act) ? text(login(query.get("user"), query.get("pwd"))) : null;
		case "/elecroc/Licence.aspx":
			// the licence check stays in force: this stand-in grants nothing
			return text("-1");
		case "/elecroc/jtpproperty.aspx":
			return "listjtp".equals(act) ? file(new File(data, "jtplist.ini")) : null;
		case "/elecroc/loadOutputJTP.aspx":
			return file(new File(new File(data, "devices"), new File(query.get("jtname")).getName()));
		case "/Sysdata/halftone.ini":
			return file(new File(data, "halftone.ini"));
		case "/elecroc/CurveManager2.aspx":
			return curves(act, query);
		default:
			return null;
		}
	}

	private String login(String user, String pwd) throws IOException {
		Properties users = new Properties();
		try (FileInputStream in = new FileInputStream(new File(data, "users.properties"))) {
			users.load(in);
		}
		// users.properties: <user name>=<user ID>,<password>
		String entry = user == null ? null : users.getProperty(user);
		if (entry == null || pwd == null) {
			return "-1";
		}
		String password = new String(Base64.getDecoder().decode(pwd), StandardCharsets.UTF_8);
		int comma = entry.indexOf(',');
		return entry.substring(comma + 1).equals(password) ? "0@" + user + "@" + entry.substring(0, comma) : "-1";
	}

	/**
	 * The curve lists and curves, from the curve files whose DeviceID and DeviceColorMode match.
	 */
	private byte[] curves(String act, Map<String, String> query) throws Exception {
		boolean tone = "getToneCurveList".equals(act);
		String deviceID = query.get(tone ? "curveType" : "deviceID");
		// the lists of a device that is neither in the JTP list nor the tone (-2) or press (-3) one are refused
		if (act.endsWith("List") && !deviceID.startsWith("-") && !Pattern.compile("(?m)^JtpID=" + Pattern.quote(deviceID) + "\\s*$")
				.matcher(Files.readString(new File(data, "jtplist.ini").toPath())).find()) {
			return text("-1\nno output device " + deviceID);
		}
		StringBuilder list = new StringBuilder("0\n");
		int count = 0;
		File[] files = new File(data, "curves").listFiles();
		Arrays.sort(files);
		for (File f : files) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
			if (!root.getAttribute("DeviceID").equals(deviceID)
					|| !root.getAttribute("DeviceColorMode").equals(query.get("colorMode"))) {
				continue;
			}
			String name = root.getAttribute("Name");
			if ("getCurve".equals(act)) {
				if (name.equals(query.get("curveName"))) {
					return file(f);
				}
				continue;
			}
			list.append(name);
			if (!tone) {
				Element res = (Element) root.getElementsByTagName("ResParam").item(0);
				Element scn = (Element) root.getElementsByTagName("ScreenParam").item(0);
				list.append(':').append(any(res, "IgnoreRes", res.getAttribute("ResX") + " x " + res.getAttribute("ResY")))
						.append(':').append(any(scn, "IgnoreDotType", scn.getAttribute("DisplayName")))
						.append(':').append(any(scn, "IgnoreFreq", scn.getAttribute("ScreenFreq")));
			}
			list.append('\n');
			count++;
		}
		return act.endsWith("List") ? text(count == 0 ? "0\nNONE" : list.toString()) : null;
	}

	private static String any(Element e, String ignore, String value) {
		return "true".equals(e.getAttribute(ignore)) ? "Any" : value;
	}

	private static byte[] file(File f) throws IOException {
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	private static byte[] text(String s) {
		return (s.endsWith("\n") ? s : s + "\n").getBytes(StandardCharsets.UTF_8);
	}

	private static String firstLine(byte[] body) {
		String s = new String(body, StandardCharsets.UTF_8);
		int nl = s.indexOf('\n');
		return nl == -1 ? s : s.substring(0, nl);
	}
}
