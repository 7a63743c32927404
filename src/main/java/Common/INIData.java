/*
 * Declares the operations on settings kept as named sections of key-value strings: typed reads
 * that fall back to a default, adds and removes that report an int code, reloads from streams,
 * readers or files, and saves back to a file.
 */
package Common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;

/**
 * Settings data in INI form, as INIFileAccessor reads, edits and saves it.
 */
public interface INIData {
	String get(String section, String key);

	String get(String section, String key, String defaultVal);

	int getInt(String section, String key, int defaultVal);

	float getFloat(String section, String key, float defaultVal);

	boolean getBoolean(String section, String key, boolean defaultVal);

	INIFileAccessor.Section getSection(String name);

	/**
	 * In INIFileAccessorTest a new key gives 0 and then 1, while a key already present gives -1
	 * and its value is still replaced.
	 */
	int add(String section, String key, int value);

	int add(String section, String key, float value);

	int add(String section, String key, String value);

	void reload(InputStream input) throws Exception;

	void reload_utf8(InputStream input) throws Exception;

	void reload(Reader reader) throws Exception;

	void reload(File file);

	boolean addSection(String section);

	/**
	 * Gives 1 when the key was removed, 0 when the key is absent and -1 when the section is
	 * absent.
	 */
	int remove(String section, String key);

	Enumeration EnumSections();

	boolean delSection(String section);

	void save() throws IOException;

	void save(String filename) throws IOException;

	void save(File file) throws IOException;

	String dumpObject();

	void load(Reader reader) throws IOException;
}
