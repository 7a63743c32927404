package Common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/*
 * 設定ファイル(ini形式)を参照する為のクラス
 */
public class INIFileAccessor implements Serializable,INIData {
	private static final long serialVersionUID = -4332081982033190593L;

	/**
	 * 存储读取的数据
	 */
	private Vector<Section> infoList;
	
	/**
	 * 最近訪問したセクションの情報
	 */
	private transient Section currentSection;
	
	/**
	 * 設定ファイルの名前
	 */
	private transient String iniFilePath;
	
	/**
	 * whether analyse elecroc url features
	 */
	private boolean elecrocMode;
	
	/**
	 * ステートメントのトリム
	 */
	private boolean trim = true;
	
	/**
	 * Read once when the class loads: UTF-8 on macOS, GBK elsewhere. save, load(InputStream) and
	 * load_utf8 all use it, so a saved file reads back with the same charset on the same platform.
	 */
	private static String CHARSET_NAME = SystemParam.getInstance().isMacOS() ? "UTF-8" : "GBK";
	
	/**
	 * デフォルトコンストラクタ
	 */
	public INIFileAccessor() {
		infoList = new Vector<Section>();
		// Entries read before the first section header go into this unnamed section, which is not
		// in infoList, so they are neither enumerated nor saved.
		this.currentSection = new Section();
	}
	
	public INIFileAccessor(boolean trim) {
		this.trim = trim;
		infoList = new Vector<Section>();
		this.currentSection = new Section();
	}
	
	public INIFileAccessor(URL url) {
		this();
		try {
			load(url.openStream());
		}
		catch(Throwable t) {
			// Any failure, including I/O, becomes an IllegalStateException that carries only the
			// message text.
			throw new IllegalStateException(t.toString());
		}
	}
	
	public INIFileAccessor(URL url,boolean local) {
		this();
		try {
			// When local is set, the bytes are decoded with the JVM's file.encoding property
			// instead of CHARSET_NAME.
			if(!local) {
				load(url.openStream());
			}
			else {
				loadlocal(url.openStream());
			}
		}
		catch(Throwable t) {
			throw new IllegalStateException(t.toString());
		}
	}
	
	public INIFileAccessor(URL url, String encode, boolean elecrocMode) {
		this();
		try {
			// This must be set before load, which reads it to skip lines that trim to "0".
			this.elecrocMode = elecrocMode;
			load(url.openStream(),encode);
		}
		catch(Throwable t) {
			throw new IllegalStateException(t.toString());
		}
	}
		
	protected synchronized void load(InputStream inStream,String encode) throws IOException {
		// A null encode decodes with the platform default charset. Blank lines and lines starting
		// with '#' are skipped.
		BufferedReader in = encode==null?new BufferedReader(new InputStreamReader(inStream)): new BufferedReader(new InputStreamReader(inStream,encode));
        String line = null;
        int cnt = 0;
        while((line = in.readLine()) != null) {
			if(line.length() > 0 && line.charAt(0)!= '#') {
				if(elecrocMode && line.trim().equals("0"))
					continue;
				if(isSection(line)) {
					cnt=0;
					String section = getSectionName(line.trim());
					// Each header appends a new Section, even when the name repeats.
					currentSection = new Section(section);
					infoList.addElement(currentSection);
				}
				else {
					String key = getKey(line);
					String value = getValue(line);
					if(value.equals("")) {
						// A line without a value is kept under its running number, with the line
						// as its value.
						value = key;
						key = String.valueOf(cnt);
						cnt++;
					}
					currentSection.put(key,value);
				}
			}
		}
		in.close();
	}
	/**
	 * コンストラクタ
	 *
	 * @param filename ini設定ファイルの名前
	 */
	public INIFileAccessor(String filename) {
		this(filename,true);
	}
	
	/**
	 * コンストラクタ
	 *
	 * @param fl ini設定ファイル
	 */
	public INIFileAccessor(File fl,boolean isCreate) {
		this(fl.getAbsolutePath(),isCreate);
	}
	
	/**
	 * コンストラクタ
	 *
	 * @param file ini設定ファイル
	 */
	public INIFileAccessor(File file) {
		this(file,true);
	}

	/**
	 * コンストラクタ
	 *
	 * @param path ini設定ファイルのフルパス
	 */
	public INIFileAccessor(String path,boolean isCreate) {
		this();
		this.iniFilePath = path;
		FileInputStream in = null;
		try {
			try {
				in = new FileInputStream(iniFilePath);
			}
			catch(FileNotFoundException fnfe) {
			}
			// If the file is missing, in stays null and load throws from the reader. That is only
			// logged, so the object stays empty but keeps iniFilePath, and save() creates the file
			// there.
			load(in);
		}
		catch(Throwable t) {
			t.printStackTrace();
			System.err.println("Load file failed: " + path);
		}
	}
	
	/**
	 * コンストラクタ
	 *
	 * @param strReader
	 */
	public INIFileAccessor(Reader strReader) {
		this();
		try {
			load(strReader);
		}
		catch(Throwable t) {
			// Failures are only printed. Sections read before the failure stay loaded.
			System.err.println("Create INIFileAccessor(string) failed: " + strReader);
		}
	}
	
	/**
	 * 指定したセクションから関連データを取得
	 *
	 * @param section セクションの名前
	 * @param key キーの名前
	 * @return キーに対応した値
	 */
    @Override
	public String get(String section, String key) {
		String value = null;
		Section tempSection = getSectionByName(section);
		if(tempSection != null) {
			value = tempSection.get(key);
		}
		// Null when either the section or the key is absent.
		return value;
	}
	
	/**
	 * 指定したセクションから関連データを取得
	 *
	 * @param section セクションの名前
	 * @param key キーの名前
	 * @param defaultVal 設定無い場合のデフォルト値
	 * @return キーに対応した値
	 */
    @Override
	public String get(String section,String key,String defaultVal) {
		String value = get(section,key);
		return value==null?defaultVal:value;
	}
	
	/**
	 * 指定したセクションから関連データを取得
	 *
	 * @param section セクションの名前
	 * @param key キーの名前
	 * @param defaultVal 設定無い場合のデフォルト値
	 * @return キーに対応した値
	 */
    @Override
	public int getInt(String section,String key,int defaultVal) {
		String value = get(section,key);
		// The default applies only to a missing key. A present but non-numeric value, such as ""
		// or "1.5", throws NumberFormatException.
		return value==null?defaultVal:Integer.parseInt(value);
	}

	/**
	 * 指定したセクションから関連データを取得
	 *
	 * @param	section		セクションの名前
	 * @param	key			キーの名前
	 * @param	defaultVal	設定無い場合のデフォルト値
	 *
	 * @return	キーに対応した値
	 */
    @Override
	public float getFloat(String section,String key,float defaultVal) {
		String value = get(section,key);
		// As with getInt, only a missing key falls back to the default. Unparsable text throws
		// NumberFormatException.
		return value==null?defaultVal:Float.parseFloat(value);
	}

	/**
	 * 指定したセクションから関連データを取得
	 *
	 * @param   section セクションの名前
	 * @param   key キーの名前
	 * @param   defaultVal 設定無い場合のデフォルト値
	 *
	 * @return  キーに対応した値
	 */
    @Override
	public boolean getBoolean(String section,String key,boolean defaultVal) {
		String value = get(section,key);
		if (value==null) return defaultVal;
		// Only "1" or "true" in any case count as true. "yes", "on" or "" give false, not the
		// default.
		if ("1".equals(value)||"true".equalsIgnoreCase(value)){
			return true;
		}
		return false;
	}

	/**
	 * 指定したセクションを取得
	 *
	 * @param   name セクションの名前
	 *
	 * @return  セクション
	 */
    @Override
	public Section getSection(String name) {
		// Returns the stored Section itself, so changes to it change this accessor and what save
		// writes.
		return getSectionByName(name);
	}

	/**
	 * メモリにキーと值を追加
	 * 
	 * @param section セクションの名前
	 * @param key キーの名前
	 * @param value キーに対する值
	 *
	 * @return 追加の状態を返す<br>
	 *         0：新しいセクションに追加された<br>
	 *         1：指定したセクションにキーを追加した<br>
	 *         -1：このセクションのKeyは既に存在します
	 */
    @Override
	public int add(String section, String key, int value) {
		return add(section,key,String.valueOf(value));
	}

	/**
	 * メモリにキーと值を追加
	 *
	 * @param   section セクションの名前
	 * @param   key キーの名前
	 * @param   value キーに対する值
	 *
	 * @return  追加の状態を返す<br>
	 *          0：新しいセクションに追加された<br>
	 *          1：指定したセクションにキーを追加した<br>
	 *         -1：このセクションのKeyは既に存在します
	 */
    @Override
	public int add(String section, String key, float value) {
		return add(section,key,String.valueOf(value));
	}
	
	/**
	 * メモリにキーと值を追加
	 *
	 * @param   section セクションの名前
	 * @param   key キーの名前
	 * @param   value キーに対する值
	 *
	 * @return  追加の状態を返す<br>
	 *          0：新しいセクションに追加された<br>
	 *          1：指定したセクションにキーを追加した<br>
	 *         -1：このセクションのKeyは既に存在します
	 */
	public int add(String section, String key, boolean value) {
		return add(section,key,String.valueOf(value));
	}
	
	/**
	 * メモリにキーと值を追加
	 *
	 * @param   section セクションの名前
	 * @param   key キーの名前
	 * @param   value キーに対する值
	 *
	 * @return  追加の状態を返す<br>
	 *          0：新しいセクションに追加された<br>
	 *          1：指定したセクションにキーを追加した<br>
	 *         -1：このセクションのKeyは既に存在します
	 */
    @Override
	public int add(String section, String key, String value) {
		// This also makes the target section current for add(key, value). A result of -1 still
		// overwrites the old value; it only reports that the key existed.
		int nRet = -1;
		Section tempSection = getSectionByName(section);
		if(tempSection == null) {
			currentSection = new Section(section);
			currentSection.put(key,value);
			infoList.addElement(currentSection);
			nRet = 0;
		}
		else {
			currentSection = tempSection;
			if(tempSection.containsKey(key)) {
				//キーが既に存在する
				nRet = -1;
			}
			else {
				//新しいキー
				nRet = 1;
			}
			currentSection.put(key,value);
		}
		return nRet;
	}
	
	/**
	 * メモリにキーと值を追加(現在のセクションに対して)
	 *
	 * @param   key キーの名前
	 * @param   value キーに対する值
	 *
	 * @return  追加できた場合true、現在のセクションが無い場合false
	 */
	public boolean add(String key,String value) {
		boolean bRet = false;
		// currentSection is transient, so it is null only after deserialization. The exception is
		// printed, not thrown.
		if (currentSection != null) {
			currentSection.put(key,value);
			bRet = true;
		}
		else {
			new IllegalArgumentException("Usage: add(section, key, value)").printStackTrace();
		}
		return bRet;
	}
	
	/**
	 * 指定したストリームで現在のオブジェクトを再ロード
	 *
	 * @param   input 入力ストリーム
	 */
	@Override
	public void reload(InputStream input) throws Exception {
		// Because the list is cleared first, a failed load leaves only what was read before the
		// failure. The reset keeps lines before the first header out of old sections.
		this.infoList.removeAllElements();
		this.currentSection = new Section();
		load(input);
	}
	
	/**
	 * 指定したストリームで現在のオブジェクトを再ロード
	 *
	 * @param   input 入力ストリーム
	 */
    @Override
	public void reload_utf8(InputStream input) throws Exception {
		this.infoList.removeAllElements();
		this.currentSection = new Section();
		load_utf8(input);
	}
	
	/**
	 * 指定したReaderで現在のオブジェクトを再ロード
	 *
	 * @param   reader Reader
	 */
    @Override
	public void reload(Reader reader) throws Exception {
		this.infoList.removeAllElements();
		this.currentSection = new Section();
		load(reader);
	}
	
	/**
	 * メモリーにセクションを追加
	 *
	 * @param section セクションの名前
	 * @return 追加の状態を返す<br>
	 *         true：新しいセクションに追加された<br>
	 *         false：このセクションは既に存在します
	 */
    @Override
	public boolean addSection(String section) {
		boolean bRet = false;
		Section tempSection = getSectionByName(section);
		if(tempSection == null) {
			currentSection = new Section(section);
			infoList.addElement(currentSection);
			bRet = true;
		}
		else {
			// An existing section is still made current, so later add(key, value) calls go to it.
			currentSection = tempSection;
			bRet = false;
		}
		return bRet;
	}
	
	/**
	 * メモリのセクションからキー、值を削除
	 *
	 * @param   section セクションの名前
	 * @param   key キーの名前
	 *
	 * @return  処理の状態
	 *          -1：セクションがない
	 *           0：該当キーが存在しない
	 *           1：成功
	 */
    @Override
	public int remove(String section,String key) {
		int nRet = -1;
		Section tmp = getSectionByName(section);
		if(tmp == null) {
			nRet = -1;
		}
		else {
			currentSection = tmp;
			if(tmp.containsKey(key)) {
				tmp.remove(key);
				nRet = 1;
			}
			else {
				nRet = 0;
			}
		}
		return nRet;
	}
	
	/**
	 * メモリ上のすべてのセクションを列挙
	 *
	 * @return すべてのセクションのEnumeration
	 */
    @Override
	public Enumeration EnumSections(){
		return infoList.elements();
	}
	
	/**
	 * メモリーのセクションを削除
	 *
	 * @param   section セクションの名前
	 * @return 操作の状態
	 */
    @Override
	public boolean delSection(String section){
		boolean bRet = true;
		Section tempSection = getSectionByName(section);
		if(tempSection != null) {
			bRet = infoList.removeElement(tempSection);
			// A deleted section no longer answers get or takes add(key, value).
			if(tempSection == currentSection) {
				currentSection = new Section();
			}
		}
		else {
			bRet = false;
		}
		return bRet;
	}
	
	/**
	 * 指定したファイルで現在のオブジェクトを再ロード
	 * @param   file ファイル
	 */
	@Override
	public void reload(File file) {
		reload(file,false);
	}
		
	protected void reload(File file,boolean isCreate) {
		// The path is kept even when the file does not exist, so a later save() creates it there.
		// Read errors are only printed.
		this.iniFilePath = file.getAbsolutePath();
		this.infoList.removeAllElements();
		this.currentSection = new Section();
		try {
			if(file.exists()) {
				load(new FileInputStream(file));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 現在の情報を設定ファイルに保存
	 * 保存失敗の場合、IOExceptionがスローできます
	 *
	 * @exception IOException
	 */
    @Override
	public void save() throws IOException {
		// iniFilePath is transient and is set only by the path and File constructors and
		// reload(File). After other constructors or deserialization this throws.
		if (iniFilePath == null) {
			throw new IOException("Default Saved file is NULL");
		}
		save(iniFilePath);
	}
	
	/**
	 * 現在のinfoListを指定の設定ファイルに保存
	 * 保存失敗の場合、IOExceptionがスローできます
	 *
	 * @param   filename ファイル名
	 * @exception IOException
	 */
    @Override
	public void save(String filename) throws IOException {
		BufferedWriter bw = null;
		try	{
			// FileOutputStream truncates the file before anything is written. Comment lines that
			// were read in are not kept, so they are never written back.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename),CHARSET_NAME));
			int count = infoList.size();
			//現在、infoListのセクション情報を順次書き込み
			for(int i = 0; i < count; i++) {
				writeSection(infoList.elementAt(i),bw);
			}
		}
		finally {
			IOStreamUtil.close(bw);
		}
	}
	
	/**
	 * 現在のinfoListを指定の設定ファイルに保存
	 * 保存失敗の場合、IOExceptionがスローできます
	 *
	 * @param   file ファイル
	 * @exception IOException
	 */
    @Override
	public void save(File file) throws IOException {
		save(file.getAbsolutePath());
	}
	
	/**
	 * 現在オブジェクトの情報(ファイル名)を返す
	 */
    @Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("INIFileAccessor from file: ").append(iniFilePath);
		return buf.toString();
	}

    @Override
	public String dumpObject() {
		return "";
	}
	
	protected void load(InputStream inStream) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(inStream,CHARSET_NAME));
		load(in);
	}

	protected void loadlocal(InputStream inStream) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(inStream,Charset.forName(System.getProperty("file.encoding"))));
        load(in);
	}
	protected void load_utf8(InputStream inStream) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(inStream,CHARSET_NAME));
		load(in);
	}
	
    @Override
	public void load(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		load(in);
	}
	
	/**
	 * Unlike load(InputStream, String), a line with no '=' is stored with the value "". A header
	 * must start with '[' and end with ']' on the raw line, so surrounding spaces turn it into a
	 * key line.
	 */
	private synchronized void load(BufferedReader in) throws IOException {
		String line=null;
		while((line = in.readLine()) != null) {
			if(line.length() > 0 && line.charAt(0)!= '#') {
				if(isSection(line)) {
					String name = trim?line.trim():line;
					String section = getSectionName(name);
					currentSection = new Section(section);
					infoList.addElement(currentSection);
				}
				else {
					String key = getKey(line);
					String value = getValue(line);
					currentSection.put(key,value);
				}
			}
		}
		in.close();
	}
	
	/**
	 * セクション中のデータを書き込み
	 *
	 * @param   sec セクション
	 *
	 * @exception IOException
	 */
	private void writeSection(Section sec, Writer out) throws IOException {
		StringBuffer buf = new StringBuffer();
		// Lines end in '\n' on every platform. An empty value is written as "key=", which reads
		// back with the same empty value.
		buf.append('[').append(sec.getName()).append(']').append('\n');
		// Section is a LinkedHashMap, so keys are written in insertion order. Putting an existing
		// key again keeps its place.
		for(Map.Entry<String, String> ent : sec.entrySet()) {
			Object objKey = ent.getKey();
			Object objVal = ent.getValue();
			buf.append(objKey);
			if(objVal != null) {
				buf.append('=').append(objVal);
			}
			buf.append('\n');
		}
		out.write(buf.toString());
	}
	
	/**
	 * 行のキーを取得
	 *
	 * @param   line セクションラインのまま
	 *
	 * @return  トリムしたキー
	 */
	private String getKey(String line) {
		String key;
		// The split is at the first '=', so values may contain '='. For example, "a = b=c" gives
		// key "a" and value "b=c" when trimming.
		int index = line.indexOf('=');
		if(index == -1) {
			key = line;
		}
		else {
			key = line.substring(0,index);
		}
		return trim?key.trim():key;
	}
	
	/**
	 * スペースを整理した後のキーの值を取得
	 *
	 * @param   line セクションラインのまま
	 *
	 * @return  キーの值
	 */
	private String getValue(String line) {
		int index = line.indexOf('=');
		String value = null;
		if(index == -1 || index + 1 == line.length()) {
			value = "";
		}
		else {
			value = trim?line.substring(index + 1).trim():line.substring(index + 1);
		}
		return value;
	}
	
	/**
	 * 行がセクションラベルであるかどうかを判断
	 *
	 * @param   line 読み取りたいデータ
	 *
	 * @return  そのラインがセクションラベルである場合はtrueそうでない場合はfalse
	 */
	private boolean isSection(String line) {
		boolean bRet = false;
		// Callers pass only non-empty lines, so charAt(0) is safe. "[" alone is not a section;
		// "[]" is one with an empty name.
		if(line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
			bRet = true;
			return bRet;
		}
		return bRet;
	}
	
	/**
	 * セクションの名前を取得
	 *
	 * @param   line ini設定ファイルの読み取りライン
	 *
	 * @return  セクションの名前
	 */
	private String getSectionName(String line) {
		// isSection guarantees at least two characters. "[ main ]" gives "main" when trimming.
		String secName = line.substring(1,line.length() - 1);//[]を切り捨てる
		return trim?secName.trim():secName;
	}
	
	/**
	 * セクション名を通じて対応セクションを取得
	 *
	 * @param   section セクションの名前
	 *
	 * @return  対応セクションのオブジェクト
	 */
	private Section getSectionByName(String section) {
		// The current section is checked first. Otherwise the earliest section with that name in
		// list order wins.
		if (currentSection!=null&&section.equals(currentSection.getName()))return currentSection;
		int count = infoList.size();
		Section tempSection = null;
		Section temp = null;
		for(int i = 0; i < count; i++) {
			temp = infoList.elementAt(i);
			if(section.equals(temp.getName())) {
				tempSection = temp;
				break;
			}
		}
		return tempSection;
	}
	
	/**
	 * セクションのテンプレートクラスの定義
	 */
	public static class Section extends LinkedHashMap<String, String> {
		private static final long serialVersionUID = -4336901701103768894L;
		String strName;
		
		public Section() {
			this("");
		}
		
		public Section(String name) {
			this.strName = name;
		}
		
		/**
		 * このセクションの名前を得る
		 *
		 * @return 返されたセクション名
		 */
		public String getName() {
			return this.strName;
		}
		
		public void setName(String name) {
			this.strName = name;
		}
		
		@Override
		public String toString() {
			return this.strName;
		}
	}
}
