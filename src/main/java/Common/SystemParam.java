/*
 * Keeps the client's process-wide settings in one lazily created instance, along with static
 * licence lookups and formatting helpers. getInstance builds that instance, and its constructor
 * reads the Java version and operating system. initLocalSystemParam must then run on the same
 * instance to choose the language and locale, build the resource bundle, merge locale-specific
 * property files into it, set Swing texts and formats, and read version and thread settings from
 * config files. getString, getResourceString and getIllegalCharsMsg all read that bundle, so they
 * need that setup first. Licence flags sit in two static maps, filled by putLicence and
 * putLicenceExt and read by the isXxxLicenced methods, while the instance holds session state such
 * as host, user, job and node.
 */
package Common;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import javax.swing.UIManager;

public final class SystemParam {

    /**
     * The single shared instance, created on the first getInstance call; getIllegalCharsMsg and
     * initLocalSystemParam read it directly, so they need getInstance to have run first.
     */
    private static SystemParam param = null;
    public static final String ENGLISH = "english";
    public static final String SIMPLIFIED_CHINESE = "simplified_chinese";
    public static final String TRADITIONAL_CHINESE = "traditional_chinese";
    public static final String JAPNESE = "jpanese";

    //Workmodes:
    public static final int WORKMODE_PDF = 0;
    public static final int WORKMODE_TIFF = 1;
    public static final int REFRESH_INTERVAL = 30;
    public static final  char[] ILLEGAL_CHARS_IN_WINDOWS = { '/', '\\', ':', '*', '?', '"', '<', '>', '|' };

    private static final int WORKMODE = WORKMODE_PDF;

    /**
     * Holds free-form key/value pairs shared through putProperty and getProperty; getProperties
     * hands out this same object, so changes made through it reach every caller.
     */
    private Properties properties = new Properties();

    private String hostName = "localhost";

    // server codepage encoding
    private String serverEncoding = "gb2312";
    /**
     * Starts as US English and is replaced in initLocalSystemParam; every locale check below reads
     * this field, not the JVM default.
     */
    private Locale locale = Locale.US;
    private String language = "english";
    private String laf = null;
    private String currentUser = null;
    private int currentUserID = -1;
    private int currentJobID = -1;
    private int currentNodeID = -1;

    public int getCurrentNodeID() {
		return currentNodeID;
	}

	public void setCurrentNodeID(int currentNodeID) {
		this.currentNodeID = currentNodeID;
	}

	private String currentJobName = null;

    private String installPath = null;
    private boolean debugMode = false;
    private boolean fakeMode = false;
    /**
     * Guarded by its own monitor in setJTPListData and getJTPListData, so a reader never sees a
     * list that is half cleared or half filled.
     */
    private List<Object> jtpList = new ArrayList<Object>();
    private Hashtable jtpTypeList;
    /**
     * Only a starting value, since the constructor always overwrites it from the java.version
     * property.
     */
    private float javaVersion = 1.5f;

    private boolean isWin32System = true;
    private int nPDFPageSortType = 1;
    private String pwd = "";
    private boolean desktopInited = false;
    private boolean mbShowThumbnail = false;
    private boolean saveFlag = true;  //是否打开保存按钮
    private boolean simplifyDisplay = true;
    private FileResourceBundle bundle = null;
    /**
     * Records each property file already merged into the bundle, so loadProperties merges any one
     * path at most once.
     */
    private ArrayList<String> bundledFileList = new ArrayList<String>();
    private boolean autoSort = false;
    //Version Info;
    private String version = "4.6";
    private String buildNum;
    public static final int VERSION_BUSINESS = 0;
    public static final int VERSION_NEWS = 1;
    public static final int VERSION_BUSINESS_NEWS = 2;
    private int versionType = VERSION_BUSINESS;
    
    /**
     * Public static maps from licence key to flag; a key that was never put counts as not
     * licenced, and the two maps are separate, so a key put in one is not seen by lookups on the
     * other.
     */
    public static HashMap<String,Boolean> licence = new HashMap<String,Boolean>();
    public static HashMap<String,Boolean>  licenceExt = new HashMap<String,Boolean>();
    public final static String GANGING = "Ganging";
    public final static String CLIPPER = "Clipper";
    public final static String IMPOS_NAME_UTILITY = "ImposNameUtility";
    public final static String HIFI = "HiFi";
    public final static String PREFLIGHT = "Preflight";
    public final static String TRAP = "Trap";
    public final static String ARCHIVE = "Archive";
    public final static String BABKUP = "Babkup";
    public final static String PAGERE_PLACE = "PageRePlace";
    public final static String TiffExportHighRes = "TiffExport";
    public final static String NewFM = "NewFM";
    public final static String NewFAM="NewFAM";
    public final static String NEWAM="AM";
    public final static String HOTFOLDER2 = "HotFolder2";
    public final static String InkSave = "InkSave";
    public final static String PdfCompare="PdfCompare";
    public final static String SingleSurface="SingleSurface";
    public final static String MultiSurface="MultiSurface";
    public final static String ComposePage="ComposePage";
    public final static String RemoteProof="RemoteProof";
    public final static String QUICK_PRESS="QuickPress";
    public final static String LUCKY_CLOUD = "LuckyCloud";
    public final static String AGS= "AGS";
    /**
     * The key ends in a space, so a lookup matches only a map entry stored with that same trailing
     * space.
     */
    public final static String PART_SCREEN="PartScreen ";
    public final static String WFINTERCONN="WFInterConn";
    public final static String BOOKPREVIEW="BookPreview";
    public final static String SCREENGRAPH="ScreenGraph";
    public final static String TIFFEXPORTLOWRES="TiffExportLowRes";
    /**
     * This key also ends in a space and is looked up in the main licence map, not the extended
     * one.
     */
    public final static String COATEDPROOF = "CoatedProof ";
    public final static String FINECROSS = "FineCross";
    public final static String T_SHAPE = "T_Shape";
    public final static String HONEYCOMB ="HoneyComb";
    public final static String REGTRAP = "RegTrap";
    public final static String ROUNDDOT = "RoundDot";
    public final static String ROUNDDOTBLANCE = "RoundDotBlance";
    public final static String DOTVIEWER = "DotViewer";
    public final static String FZL1400 = "FZL1400";
    public final static String DOTVIEWEXE = "RealDot Viewer.exe";
    public final static String MARKING = "Marking";
    public final static String MIRACLEC = "MiracleCell";
    public final static String EAGLEAMF = "EagleAM-F";

    public final static String PAGENUMBER = "PageNumber";
    public final static String STAMP = "Stamp";
    public final static String SECURITYPRINT="SecurityPrint";

    /**
     * Overwrites any earlier flag for the same key; with the methods below, putLicence(CLIPPER,
     * true) makes isClipperLicenced return true.
     */
    public static void putLicence(String key, boolean value){
    	licence.put(key, value);
    }
    
    public static void putLicenceExt(String key, boolean value){
    	licenceExt.put(key, value);
    }
    
    /**
     * Falls back to "localhost" when the local host name cannot be resolved, so callers always get
     * a non-null name.
     */
    public static String getClientHostName(){
    	String clientName="";
		try {
			clientName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			clientName="localhost";
		}
		return clientName;
    	
    }
    
    /**
     * Picks the extended map when isExt is true and the main map otherwise; an absent key gives
     * false rather than a null unboxing error.
     */
    private static boolean isLicenced(String key,boolean isExt){
    	boolean bRet=false;
    	Boolean value = isExt?licenceExt.get(key):licence.get(key);
    	if(value!=null)
    		bRet = value.booleanValue();
    	return bRet;
    	
    }
    public static boolean isClipperLicenced(){
    	return isLicenced(CLIPPER,false);
    }
    
    /**
     * Returns a fixed false without reading either licence map, so putLicence has no effect on it.
     */
    public static boolean isComposerLicenced(){
    	return false;
    }
    
    public static boolean isGangingLicenced(){
    	return isLicenced(GANGING,false);
    }
  
    public static boolean isImposNameUtilityLicenced(){
    	return isLicenced(IMPOS_NAME_UTILITY,false);
    }

    public static boolean isPreflightUtilityLicenced(){
    	return isLicenced(PREFLIGHT,false);
    }
    
    public static boolean isTrapUtilityLicenced(){
    	return isLicenced(TRAP,false);
    }
    
    public static boolean isArchiveUtilityLicenced(){
    	return isLicenced(ARCHIVE,false);
    }
    public static boolean isBakupUtilityLicenced(){
        return isLicenced(BABKUP,false);
    }
    
    public static boolean isPageReplaceLicenced(){
    	return isLicenced(PAGERE_PLACE,false);
}
    public static boolean isPartScreenUtilityLicenced(){
    	return isLicenced(PART_SCREEN,false);
    }
    
    public static boolean isScreenGraphUtilityLicenced(){
    	return isLicenced(SCREENGRAPH,false);
    }
    
    public static boolean isBookPreviewUtilityLicenced(){
    	return isLicenced(BOOKPREVIEW,false);
    }
    
    public static boolean isWfinterConnUtilityLicenced(){
    	return isLicenced(WFINTERCONN,false);
    }
    
    public static boolean isHotFolder2Licenced(){
    	return isLicenced(HOTFOLDER2,false);
    }
    
	public static boolean isTiffExportHighResLicenced() {
		return isLicenced(TiffExportHighRes, false);
	}
	
    public static boolean isTiffExportLowResLicenced(){
    	return isLicenced(TIFFEXPORTLOWRES,false);
    }
    public static boolean isNewFMUtilityLicenced() {
		return isLicenced(NewFM,false);
	}
	
    public static boolean isQuickPressUtilityLicenced(){
    	return isLicenced(QUICK_PRESS,false);
    }
    
    public static boolean isLuckyCloudUtilityLicenced(){
        return isLicenced(LUCKY_CLOUD,false);
    }
    
    public static boolean isAGSUtilityLicenced(){
        return isLicenced(AGS,false);
    }
    
    public static boolean isNewFAMUtilityLicenced(){
    	return isLicenced(NewFAM,false);
    	
    }
    
    //是否许可显示 内墨处理工具
    public static boolean isInkSaveUtilityLicenced(){
    	return isLicenced(InkSave,false);
    	
    }
    

    //是否许可显示 调频加网
    public static boolean isNewAMUtilityLicenced(){
    	return isLicenced(NEWAM,false);
    	
    }

    
    public static boolean isHiFiUtilityLicenced(){
    	return isLicenced(HIFI,false);
    }
    
    public static boolean isPdfCompareLicenced(){
    	return isLicenced(PdfCompare,false);
    }
    
    public static boolean isMultiSurfaceLicenced(){
    	return isLicenced(MultiSurface,false);
    }
    public static boolean isSingleSurfaceLicenced(){
    	return isLicenced(SingleSurface,false);
    }
    /**
     * Returns a fixed true without reading either licence map.
     */
    public static boolean isComposePageLicenced(){
    	return true;
    }
    public static boolean isRemoteProofLicenced(){
        return isLicenced(RemoteProof,false);
    }
    
    /**
     * This and the checks below up to isSecurityPrintLicenced read the extended map, except
     * isCoatedProofLicenced, which reads the main map.
     */
    public static boolean isFineCrossLicenced(){
    	return isLicenced(FINECROSS,true);
    }
    
    public static boolean isTShapeLicenced(){
    	return isLicenced(T_SHAPE,true);
    }
    public static boolean isHoneyCombLicenced(){
    	return isLicenced(HONEYCOMB,true);
    }
    public static boolean isRegTrapLicenced(){
    	return isLicenced(REGTRAP,true);
    }
    public static boolean isRoundDotLicenced(){
    	return isLicenced(ROUNDDOT,true);
    }
    public static boolean isRoundBlanceLicenced(){
    	return isLicenced(ROUNDDOTBLANCE,true);
    }
    
    public static boolean isMiracleCellLicenced(){
    	return isLicenced(MIRACLEC,true);
    }
    
    public static boolean isEagleAMFLicenced(){
    	return isLicenced(EAGLEAMF,true);
    }
    
    public static boolean isCoatedProofLicenced(){
    	return isLicenced(SystemParam.COATEDPROOF,false);
    }

    public static boolean isPageNumberNewLicenced(){
    	return isLicenced(PAGENUMBER,true);
    }

    public static boolean isStampLicenced(){
    	return isLicenced(STAMP,true);
    }
    
    public static boolean isSecurityPrintLicenced(){
    	return isLicenced(SECURITYPRINT,true);
    }

    UUID uuid=UUID.randomUUID();
    /**
     * Made once per instance from a random UUID; since there is one instance, it stays the same
     * for the whole run and is put into aspx URLs by getURL.
     */
    private String sessionID=uuid.toString();

    public String getSessionID()
    {
        return sessionID;

    }
//将字节数转化为显示数字
    public static String parseFileSizeToDiaplayData(String fileSize,String unitType)
    {
        // Starts from the raw text and uses 0 when it is not a number, so "abc" with "KB" gives "0
        // KB". "KB" divides by 1024 and "MB" by 1024*1024, case-insensitively, and any other unit
        // prints bytes unchanged: "2048","KB" gives "2 KB", and "1500","KB" gives "1.465 KB"
        // because the default number format keeps at most three decimals. Grouping and separators
        // follow the default locale, which initLocalSystemParam sets. A null unitType throws.
        String display = fileSize;
        double value = 0.0;
        try {
            value = Double.parseDouble(fileSize);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if(unitType.equalsIgnoreCase("KB")){
            value = value/1024;
            display = NumberFormat.getNumberInstance().format(value)+ " KB";
        } else if(unitType.equalsIgnoreCase("MB")){
            value = value/(1024*1024);
            display = NumberFormat.getNumberInstance().format(value) + " MB";

        }else{
            display = NumberFormat.getNumberInstance().format(value) + " Bytes";
        }

        return display;
     }



    public boolean isAutoSort() {
        return autoSort;
    }

    /**
     * Flips the current value, so two calls in a row restore the original setting.
     */
    public void invertAutoSort() {
        autoSort = !autoSort;
    }

    public boolean isSimplifyDisplay() {
        return simplifyDisplay;
    }


    public void setSimplifyDisplay(boolean simplifyDisplay) {
        this.simplifyDisplay = simplifyDisplay;
    }


    public boolean isSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    /**
     * Private, so the only way to get an instance is getInstance, which makes exactly one.
     */
    private SystemParam() {
        String ver = System.getProperty("java.version", "1.5");

        boolean old = ver.startsWith("1.");
        String tmp = old ? ver.substring(0, 3) : ver.replaceFirst("[^0-9].*", "");

        // For a "1.x" string the fifth character is added to the first three; strings shorter than
        // five characters, such as "1.8", are used as cut.
        if (old && ver.length() >= 5) {
            tmp += ver.charAt(4);
        }

        // A "1.x" version string is cut to its first three characters plus the fifth, so
        // "1.6.0_20" becomes "1.60" and parses as 1.6f, and "1.5" stays "1.5". Later versions keep
        // their leading number, so "17.0.15" gives 17. Defaults are used only when the property
        // is absent.
        javaVersion = Float.parseFloat(tmp);

        // An absent os.name falls back to a name starting with "Win", so the process is then
        // treated as Windows.
        String os = System.getProperty("os.name", "Window 2000");

        if (os.toLowerCase().startsWith("win")) {
            isWin32System = true;
        } else {
            isWin32System = false;
        }
    }

    /**
     * Synchronized so threads calling it at the same time still share one instance instead of each
     * making its own.
     */
    public static synchronized SystemParam getInstance() {
        if (param == null) {
            param = new SystemParam();
        }

        return param;
    }

    /**
     * Must run after getInstance, because it calls setLAF and getResourceString through the static
     * instance. One try block covers every step, so the first exception skips all later steps and
     * leaves their fields at their defaults.
     */
    public void initLocalSystemParam() {
        // Paths are relative to the working directory, so the files are found only when the
        // process starts in the expected folder.
        INIFileAccessor conf = new INIFileAccessor("../conf/system/system.ini",true);
        INIFileAccessor versionConf = new INIFileAccessor("../conf/version.cfg",true);   

        try {
            // On macOS the language comes from the JVM's user language instead of system.ini: "zh"
            // maps to simplified Chinese, any value containing "es" maps to "es_ES", and anything
            // else maps to English.
            if (isMacOS()) {
                language = System.getProperty("user.language");
                if (language.equalsIgnoreCase("zh")) {
                    language = SIMPLIFIED_CHINESE;
                }
                else if(language.contains("es")){
                    language = "es_ES";
                }
                else{
                    language = ENGLISH;
                }
             }
             else{
                 // Reads the "language" key from the "ui" section of system.ini, using English
                 // when it is missing.
                 language = conf.get("ui", "language", ENGLISH);
             }
            // The locale must be decided before the bundle is built and the files are loaded,
            // since both are chosen by it.
            locale = createLocale(language);

            // Changing the JVM default also changes the formats later used by NumberFormat and
            // MessageFormat elsewhere, such as in parseFileSizeToDiaplayData.
            Locale.setDefault(locale);
            // Builds the base bundle; every loadProperties call below merges another file into
            // this same bundle.
            bundle = this.createBundle(locale);
            // Each file name includes the locale's string form, so English gives
            // "common_en_US.properties" and simplified Chinese gives "common_zh_CN.properties";
            // files that do not exist are skipped quietly.
            loadProperties("../resource/common_" + locale + ".properties");
            loadProperties("../resource/workbench_" + locale + ".properties");
            loadProperties("../resource/resource_" + locale + ".properties");      //注：以下载入的各个properties ,若是被重复载入，由于之前采用了判断，那么会直接返回。
            loadProperties("../resource/monitor_" + locale + ".properties");
            loadProperties("../resource/output_" + locale + ".properties");
            loadProperties("../resource/manager/" + locale + "/" + "policy.properties");
            loadProperties("../resource/mark_" + locale + ".properties");
            loadProperties("../resource/processors/" + locale + "/" + "normalizer.properties");
            loadProperties("../resource/processors/" + locale + "/" + "imposer.properties");
            loadProperties("../resource/processors/" + locale + "/" + "pdf_screening.properties");
            loadProperties("../resource/processors/" + locale + "/" + "margin_clip.properties");
            loadProperties("../resource/manager/" + locale + "/" + "configure.properties");
          	loadProperties("../resource/manager/" + locale + "/" + "archivement.properties");
          	loadProperties("../resource/processors/" + locale + "/" + "dot_storage.properties");
          	loadProperties("../resource/processors/" + locale + "/" + "cip_genertor.properties");
          	loadProperties("../resource/processors/" + locale + "/" + "ink_setting.properties");
          	loadProperties("../resource/processors/" + locale + "/" + "pdf_merge.properties");
          	loadProperties("../resource/pagecompare_"+locale+".properties");
          	loadProperties("../resource/manager/" + locale + "/" + "mngr_output.properties");
          	loadProperties("../resource/curvetools_"+locale+".properties");
          	loadProperties("../resource/pdfcompare_"+locale+".properties");
          	loadProperties("../resource/modules/"+locale+"/"+"template.properties");//模板载入方式
            // The stored name is resolved by getLAF, where "systemdefault" picks the platform look
            // and feel.
            param.setLAF(conf.get("ui", "laf", "javax.swing.plaf.metal.MetalLookAndFeel"));

            // Only Chinese locales get year-month-day date patterns; other locales keep Swing's
            // defaults.
            if(isChineseLocale()) {
                UIManager.put("SystemDate.longFormat", "EEE yyyy-MM-dd");
                UIManager.put("SystemDate.mediumFormat", "yyyy-MM-dd");
                UIManager.put("SystemDate.shortFormat", "MM-dd");
            }

            //JOptionPane 按钮文字使用资源文件中的本地化文本
            UIManager.put("OptionPane.yesButtonText", param.getResourceString("dialog.Yes"));
            // These lookups need the bundle loaded above, which is why they come after the
            // property files.
            UIManager.put("OptionPane.noButtonText", param.getResourceString("dialog.No"));
            UIManager.put("OptionPane.okButtonText", param.getResourceString("dialog.OK"));
            UIManager.put("OptionPane.cancelButtonText", param.getResourceString("dialog.Cancel"));
            
            // Version and build number are read from version.cfg and fall back to fixed defaults
            // when the keys are missing.
            version = versionConf.get("Client", "version", "4.6");//读取配置文件中的版本
            buildNum = versionConf.get("Client", "build", "4650");//读取配置文件中的序列号
            //判断"../conf/version.cfg"中的版本信息配置（也就是读取到的type的值），与什么值相同返回与之对应的versionType的值
            String value = versionConf.get("Client","type","business");
            // "news" selects VERSION_NEWS and "business/news" selects VERSION_BUSINESS_NEWS; any
            // other text, including the default "business", selects VERSION_BUSINESS.
            if(value.equals("news")){
            	versionType = VERSION_NEWS;
            	}
            else if(value.equals("business/news")){
            	versionType = VERSION_BUSINESS_NEWS;
            	}
            else{
            	versionType = VERSION_BUSINESS;
            	}

            // A value that is not an integer throws here, which is caught below and leaves
            // maxThreadCount at 5. Because this is the last step, nothing else is lost.
            maxThreadCount = Integer.parseInt(conf.get("backup", "MaxThreadCount", "5"));

         } catch (Exception e) {
            // Errors are only printed, so callers cannot tell that setup stopped partway.
            e.printStackTrace();
         }

    }

      /**
       * Uses the fixed set of characters that Windows does not allow in file names.
       */
      public static String getIllegalCharsMsg()
      {
       return getIllegalCharsMsg(ILLEGAL_CHARS_IN_WINDOWS);
      }
      
      public static String getIllegalCharsMsg(char[] illegalChars)
      {
       StringBuffer sb=new StringBuffer();
       // Reads the static instance's bundle, so it needs initLocalSystemParam to have run first.
       sb.append(param.getResourceString("message.IllegalChar"));
       sb.append("\n");
       // With a null array only the localized heading and a newline are returned; otherwise each
       // character is printed in red, followed by a space.
       if(illegalChars!=null){
    	
        sb.append("<html><P><font color=red>");
   	    int len=illegalChars.length;
        for(int i=0;i<len;i++)
        {
    			// A space cannot be seen in the list, so it is shown as the localized
    			// "message.Blank" word instead.
    			if(illegalChars[i]==' ')
    			{
    				sb.append(param.getResourceString("message.Blank")).append(" ");
    			}
    			else
    			{
    				sb.append(illegalChars[i]).append(" ");
    			}
        }
       sb.append("</font></P></html>");
       }
       return sb.toString(); 
      }
    
    public String getServerEncoding() {
        return serverEncoding;
    }

    /**
     * Besides storing the name, this opens an HTTP request to the new host to read its OS version,
     * so the call blocks until that request ends.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
        setServerOSVersion(hostName);
    }

    public void setServerEncoding(String encoding) {
        serverEncoding = encoding;
    }

    public String getHostName() {
        return hostName;
    }

    public void setLAF(String laf) {
        this.laf = laf;
    }

    /**
     * Falls back to the platform's own look-and-feel class when no name has been set or the name
     * is "systemdefault".
     */
    public String getLAF() {
        return (laf != null && !laf.equals("systemdefault")) ? laf :
                UIManager.getSystemLookAndFeelClassName();
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLanguage() {
        return language;
    }

    public void setCurrentUser(String user) {
        currentUser = user;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUserID(int id) {
        currentUserID = id;
    }

    public int getCurrentUserID() {
        return currentUserID;
    }

    public void setCurrentJobID(int jobID) {
        currentJobID = jobID;
    }

    public int getCurrentJobID() {
        return currentJobID;
    }

    public void setCurrentJobName(String jobName) {
        currentJobName = jobName;
    }

    public String getCurrentJobName() {
        return currentJobName;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setFakeMode(boolean fakeMode) {
        this.fakeMode = fakeMode;
    }

    public boolean isFakeMode() {
        return fakeMode;
    }

    /**
     * Unlike getResourceString, a missing value becomes def, or "" when def is null. Each
     * two-character sequence of a backslash followed by n is then turned into a real line break,
     * so text written in a property file as "a\nb" shows on two lines.
     */
    public String getString(String key, String def) {
        String value = bundle.getString(key);

        if (value == null) {
            value = (def == null) ? "" : def;
        }
        value = value.replaceAll("\\\\n", "\n");
        return value;
    }

    /**
     * Returns the bundle's value unchanged, with no default and no line-break conversion; the
     * bundle must exist, so initLocalSystemParam must have run first.
     */
    public String getResourceString(String key) {
        return bundle.getString(key);
    }

    /**
     * Fills {0}, {1} and so on through MessageFormat, so "File {0} missing" with {"a.pdf"} gives
     * "File a.pdf missing"; single quotes in the pattern follow MessageFormat's quoting rules.
     */
    public String getResourceString(String key, String[] args) {
        String str = getResourceString(key);

        return MessageFormat.format(str, args);
    }

    public java.awt.Toolkit getToolkit() {
        return Toolkit.getDefaultToolkit();
    }

    /**
     * Always uses HTTP on port 80 at the current host name.
     */
    public URL getURL(String file) throws MalformedURLException {
        URL url = new URL("http", hostName, 80, file);
        // Keeps the query so it can be added back when the path is rebuilt.
        String query = url.getQuery() == null ? "" : "?" + url.getQuery();

         // Only paths ending in "aspx" are rebuilt, with the session ID between double slashes:
         // "/elecroc/x.aspx?a=1" becomes "/elecroc/x.aspx//<sessionID>//?a=1". Any other path is
         // returned as first built.
         return (url.getPath().endsWith("aspx")) ?
                 new URL("http", hostName, 80,url.getPath() + "//" + sessionID + "//" + query ) : url;
    }

    /**
     * Gives the server root on port 80, with no path.
     */
    public URL getURL() throws MalformedURLException {
        return new URL("http://" + hostName + ":" + 80);
    }


    public String getPublicImagePath() {
        return "images/public/";
    }

    /**
     * Compares only the language code, so zh_CN, zh_TW and plain zh all count as Chinese.
     */
    public boolean isChineseLocale() {
        return locale.getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /**
     * True for any Chinese locale whose country is not "CN", so zh_TW and plain zh, whose country
     * is empty, both give true.
     */
    public boolean isTraditionalChinese() {
        if(isChineseLocale()) {
            if(!locale.getCountry().equals("CN")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True for every non-Chinese locale, including Japanese, German and Spanish.
     */
    public boolean isEnglishLocale() {
        return !isChineseLocale();
    }

    /**
     * Compares only the language code with "de", so any German-speaking country matches.
     */
    public boolean isGermanyLocale() {
        return locale.getLanguage().equals(Locale.GERMANY.getLanguage());
    }

    /**
     * Clears first, so a null argument leaves the list empty.
     */
    public void setJTPListData(java.util.List<?> jtpLabelList) {
        synchronized (jtpList) {
            jtpList.clear();

            if (jtpLabelList != null) {
                jtpList.addAll(jtpLabelList);
            }
        }
    }

    /**
     * Returns a new copy taken under the lock, so callers can go through it without holding the
     * lock, and their changes do not affect the shared list.
     */
    public java.util.List<Object> getJTPListData() {
        synchronized (jtpList) {
            return new ArrayList<Object>(jtpList);
        }
    }

    public void setJtpTypeList(Hashtable jtpTypeList) {
        this.jtpTypeList = jtpTypeList;
    }

    public Hashtable getJtpTypeList() {
        return jtpTypeList;
    }

    /**
     * Returns the live table itself, not a copy; being a Hashtable, it rejects null keys and
     * values, as putProperty does too.
     */
    public Hashtable getProperties() {
        return properties;
    }

    public void putProperty(Object key, Object val) {
        properties.put(key, val);
    }

    public Object getProperty(Object key) {
        return properties.get(key);
    }

    public boolean isWindowSystem() {
        return isWin32System;
    }

    public float getJDKVersion() {
        return javaVersion;
    }

    public void setPDFPageSortType(int nType) {
        nPDFPageSortType = nType;
    }

    public int getPDFPageSortType() {
        return nPDFPageSortType;
    }

    public String getPwd()
    {
        return pwd;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    /**
     * Always returns WORKMODE_PDF, since the mode is a fixed constant.
     */
    public int getWorkMode()
    {
        return WORKMODE;
    }

    public boolean isMacOS9() {
        if(System.getProperty("os.name").startsWith("Mac") && System.getProperty("os.version").startsWith("9")) {
            return true;
        }

        return false;
    }

    /**
     * Reads the os.name property on every call instead of caching it, as the other Mac checks do.
     */
    public boolean isMacOS() {
        return System.getProperty("os.name").startsWith("Mac");
    }

    public boolean isMacOS10_3() {
        if(isMacOS() && System.getProperty("os.version").startsWith("10.3")) {
            return true;
        }

        return false;
    }
    public void setDesktopInited(boolean desktopInited) {
        this.desktopInited = desktopInited;
    }

    public boolean isDesktopInited() {
        return desktopInited;
    }

    public boolean showThumbnail(){
    	return this.mbShowThumbnail;
    }

    public void setShowThumb(boolean showThumb){
    	this.mbShowThumbnail = showThumb;
    }

    public void invertShowThumbnail(){
    	mbShowThumbnail = !mbShowThumbnail;
    }
    //读取资源文件
    private FileResourceBundle createBundle(Locale lc) {
        // Returns null when the bundle files cannot be read, and later calls that use the bundle
        // then fail.
        try {
            return new FileResourceBundle("../resource", "elecroc", lc);
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }
    }
    //读取资源文件
    public synchronized void loadProperties(String fileName) {
        // A path that is missing or is a directory is skipped quietly and is not recorded, so a
        // later call can still load it once the file exists.
        if (!(new File(fileName).exists() && new File(fileName).isFile())) {
       	  return;
        }

        try {
            // A path is recorded only after a successful merge, so a load that fails with an
            // IOException can be tried again.
            if (!bundledFileList.contains(fileName)) {
                bundle.loadProperties(fileName);
                bundledFileList.add(fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Known language names are matched case-insensitively; JAPNESE is matched as its constant text
     * "jpanese".
     */
    private Locale createLocale(String loc) {
        Locale lc = null;

        if (loc.equalsIgnoreCase(ENGLISH)) {
            lc = Locale.US;
        } else if (loc.equalsIgnoreCase(TRADITIONAL_CHINESE)) {
            lc = Locale.TRADITIONAL_CHINESE;
        } else if (loc.equalsIgnoreCase(SIMPLIFIED_CHINESE)) {
            lc = Locale.SIMPLIFIED_CHINESE;
        } else if (loc.equalsIgnoreCase(JAPNESE)) {
            lc = Locale.JAPAN;
        } else {
            // Any other value is split at its first underscore into language and country, so
            // "es_ES" becomes Spanish (Spain).
            int index = loc.indexOf('_');

            // A name with no underscore, or one that starts with an underscore, falls back to
            // plain English; "fr" therefore becomes English, not French.
            if (index > 0) {
                lc = new Locale(loc.substring(0, index),
                                loc.substring(index + 1));
            } else {
                lc = Locale.ENGLISH;
            }
        }

        return lc;
    }
    /**
     *
     * @return
     * 获得客户端的版本信息
     */
    public String getVersion(){
    	return version;
    }

    public String getBuildNum() {
    	return buildNum;
    }

    public int getVersionType() {
    	return versionType;
    }

    private String serverOSVersion = "2003";

    /**
     * Asks the server's verify.aspx page for its OS version and reads only the first line of the
     * reply.
     */
    private void setServerOSVersion(String serverName) {
        String aspx = "/elecroc/verify.aspx?act=getServerOSVersion";
        URL url = null;
        BufferedReader reader = null;

        try {
            // This URL constructor uses the default HTTP port, the same port 80 that getURL uses.
            url = new URL("http", serverName, aspx);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String ver = reader.readLine();

            // Only "2000", "2003" or "XP" are accepted; an empty or other reply keeps the previous
            // value, which starts as "2003".
            if(ver != null && (ver.equals("2000") || ver.equals("2003") || ver.equals("XP"))){
                serverOSVersion = ver;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace(System.err);
            // A failed request always sets "2000", whatever the value was before.
            serverOSVersion = "2000";
        }finally{
            // Runs whether the read succeeded or failed, so the reader is closed on every path.
            IOStreamUtil.close(reader);
        }
    }

    public String getServerOSVersion(){
        return serverOSVersion;
    }
    /**
     * Starts at 5 and is replaced by the MaxThreadCount key from the "backup" section of
     * system.ini during initLocalSystemParam.
     */
    private int maxThreadCount=5;

}
