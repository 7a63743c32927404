package Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the line replies of the workflow server.
 */
public final class HttpUtil {
	private HttpUtil() {
	}

	/**
	 * Reads the server path (through SystemParam.getURL). A first line "0" is success, and the
	 * lines after it are the answer: a lone ServerConst.NONE gives an empty list. Any other first
	 * line, or a failure, gives null.
	 */
	public static List<String> getHttpResponseData(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(SystemParam.getInstance()
					.getURL(path).openStream(), "UTF-8"));
			if (!"0".equals(reader.readLine())) {
				return null;
			}
			List<String> list = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
			if (list.size() == 1 && ServerConst.NONE.equals(list.get(0))) {
				list.clear();
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			IOStreamUtil.close(reader);
		}
	}
}
