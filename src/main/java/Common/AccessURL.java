package Common;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Reads a server URL and keeps the outcome as a ServerConst code.
 */
public class AccessURL {
	private int accessResult = ServerConst.SERVER_VALID_ACTION;

	/**
	 * The reply's text in the server's encoding, or null on failure; getAccessResult then tells
	 * why.
	 */
	public String readUrl(String url) {
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			String text = new String(in.readAllBytes(), SystemParam.getInstance().getServerEncoding());
			accessResult = ServerConst.SERVER_VALID_ACTION;
			return text;
		} catch (MalformedURLException e) {
			accessResult = ServerConst.INVALID_URL;
		} catch (ConnectException e) {
			accessResult = ServerConst.CONNECTION_REFUSED;
		} catch (UnknownHostException e) {
			accessResult = ServerConst.SERVER_UNKNOWN;
		} catch (IOException e) {
			accessResult = ServerConst.INVALID_URL_READWRITE;
		} finally {
			IOStreamUtil.close(in);
		}
		return null;
	}

	public int getAccessResult() {
		return accessResult;
	}
}
