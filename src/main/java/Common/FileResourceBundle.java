/*
 * Loads key/value pairs from a properties file into one Properties table and looks values up by
 * key. A missing key gives null.
 */
package Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

public class FileResourceBundle {

	private Properties props = new Properties();

	public FileResourceBundle(String propertiesFile) throws IOException {
		loadProperties(propertiesFile);
	}

	public FileResourceBundle(String dir, String prop, Locale locale)
			throws IOException {
		// E.g. "res", "msg", Locale.US gives "res/msg_en_US.properties", using the platform
		// separator.
		this(dir + File.separator + prop + "_" + locale.toString() + ".properties");
	}

	public String getString(String key){
		return props.getProperty(key);
	}
	public void loadProperties(String propertiesFile) throws IOException {
		FileInputStream in = new FileInputStream(propertiesFile);
		try {
			props.load(in);
		} finally {
			IOStreamUtil.close(in);
		}
	}

}
