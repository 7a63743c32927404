package Common;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes the values sent to the workflow server.
 */
public final class Coder {
	private Coder() {
	}

	/**
	 * URL-encodes a query value as UTF-8.
	 */
	public static String encodeUTF8(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/**
	 * Base64 of the value's UTF-8 bytes, as the login sends the password.
	 */
	public static String encodeBase64(String value) {
		return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
	}
}
