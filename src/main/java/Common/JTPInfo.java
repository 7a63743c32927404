/*
 * Supplies the JTP entries shown in a table: fixed built-in entries plus the ones a server lists
 * as INI text, with six columns of each entry read and written by index. getJTPList builds the
 * list. Its built-in entries come from static getters that create each object on the first call
 * and return that same object afterwards. The server entries are then parsed from INI sections.
 * getValue turns type and status numbers into localized labels, the type through a per-instance
 * table that is filled on first use.
 */
package Common;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JTPInfo extends JTPObject implements Indexable {
	/**
	 * Shared settings singleton; every label built below comes from it.
	 */
	private SystemParam param = SystemParam.getInstance();
	/**
	 * Maps a type constant to its label. It stays null until getDisplayType first fills it, and
	 * each instance builds its own copy.
	 */
	private Map<Integer, String> jtpDisplayTable;
	
	/**
	 * Built-in entries, each created on first request by its getter and reused afterwards, so a
	 * change to one shows in every later list.
	 */
	private static JTPInfo hotfolder;	// Hot Folder JTP
	private static JTPInfo composer;	// Composer JTP
	private static JTPInfo clip;
	private static JTPInfo ganging;
	private static JTPInfo pdfhandling;
	
	private JTPInfo() {
		// private constructor
	}
	
	private JTPInfo(INIFileAccessor iniFile,String sec) {
		super(iniFile,sec);
	}
	
	/**
	 * The result comes in this order: hot folder, then PDF handling, then composer, clip and
	 * ganging, each only if licensed, then every entry the server lists. An exception in the
	 * server part is printed, and the built-in part is still returned.
	 */
	public static List<JTPInfo> getJTPList() {
		List<JTPInfo> v = new ArrayList<JTPInfo>();
		v.add(getHotFolderJTP());
		v.add(getPdfHandlingJTP());
		if(SystemParam.isComposerLicenced()) {
			v.add(getComposerJTP());
		}
		if(SystemParam.isClipperLicenced()) {
			v.add(getClipJTP());
		}
		if(SystemParam.isGangingLicenced()) {
			v.add(getGangingJTP());
		}
		
		try {
			StringBuffer buf = new StringBuffer();
			// The request is the server's jtpproperty.aspx address with act=listjtp.
			buf.append(SystemParam.getInstance().getURL("/elecroc/jtpproperty.aspx"));
			buf.append("?act=").append("listjtp");
			AccessURL url = new AccessURL();
			String ret = url.readUrl(buf.toString());
			int val = url.getAccessResult();
			// Only an access result of 0 parses the reply; any other result leaves just the
			// built-in entries.
			if(val == 0) {
				INIFileAccessor iniFile = new INIFileAccessor();
				// reload empties the accessor and reads the reply as INI text. Section JTP, key
				// Number, gives the count: Number=2 makes entries from sections JTP0 and JTP1. A
				// missing key counts as 0, and a non-numeric value throws, which the catch below
				// turns into no server entries.
				iniFile.reload(new StringReader(ret));
				int count = Integer.parseInt(iniFile.get("JTP", "Number", "0"));
				for(int i = 0; i < count; i++)
				{
					// A new object is made for each listed section, so server entries, unlike
					// built-ins, are never reused between calls.
					JTPInfo obj = new JTPInfo(iniFile,"JTP" + i);
					v.add(obj);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return v;
	}
	
	/**
	 * Id 402, second type 0; the getter is private, so only getJTPList reaches this entry.
	 */
	private static JTPInfo getPdfHandlingJTP() {
		if(pdfhandling == null) {
			pdfhandling = new JTPInfo();
			pdfhandling.setId(402);
			pdfhandling.setName("pdfhandling");
			pdfhandling.setType(JtpTypeConst.i_PDFHANDLING_JTP);
			pdfhandling.setType2(0);
			pdfhandling.setStatus(0);
		}
		return pdfhandling;
	}
	
	/**
	 * Every entry, built-in or from the server, reports itself editable.
	 */
	public boolean isEditable() {
		return true;
	}
	
	/**
	 * Id 301; both type fields hold the clipper constant.
	 */
	public static JTPInfo getClipJTP() {
		if(clip == null) {
			clip = new JTPInfo();
			clip.setId(301);
			clip.setName("Clip");
			clip.setType(JtpTypeConst.i_CLIPPER_JTP);
			clip.setType2(JtpTypeConst.i_CLIPPER_JTP);
			clip.setStatus(0);
		}
		return clip;
	}

	@Override
	public String toString() {
		return getName();
	}
	
	@Override
	public Object getValue(int index) {
		Object obj = "";
		switch(index) {
			case 0:		// JTP ID
				obj = getId();
				break;
			case 1:		// JTP Name
				obj = getName();
				break;
			case 2:	
				obj = getDisplayType(getType());
				break;
			case 3:
				obj = getJtpVersion();
				break;
			case 4:
				obj = getJtpServer();
				break;

			case 5:
				obj = getDisplayStatus(getStatus());
				break;
		}
		return obj;
	}

	@Override
	public void setValue(Object value, int index) {
		String val = (String)value;
		switch(index) {
		case 0:
			throw new RuntimeException("Can not change jtp id");
		case 1:
			setName(val);
			break;
		case 2:
			throw new RuntimeException("Can not change jtp type");
		case 3:
			throw new RuntimeException("Can not change jtp version");
		case 4:
			throw new RuntimeException("Can not change jtp server");
		case 5:
			throw new RuntimeException("Can not change jtp status");
		}
	}

	/**
	 * Hot folder is always the first entry of getJTPList; id -1, second type 0.
	 */
	private static JTPInfo getHotFolderJTP() {
		if(hotfolder == null) {
			hotfolder = new JTPInfo();
			hotfolder.setId(-1);
			hotfolder.setName("Hot Folder");
			hotfolder.setType(JtpTypeConst.i_HOTFOLDER_JTP);
			hotfolder.setType2(0);
			hotfolder.setStatus(0);
		}
		return hotfolder;
	}
	
	/**
	 * Unlike the built-in getters, this makes a new object on each call, with the given type in
	 * both type fields and status 0.
	 */
	public static JTPInfo getUnkownJTP(int id,int type) {
		JTPInfo info = new JTPInfo();
		info.setId(id);
		info.setName("Unown JTP");
		info.setType(type);
		info.setType2(type);
		info.setStatus(0);
		return info;
	}
	
	/**
	 * Composer entry with id -2, listed only when composer is licensed; both type fields share one
	 * constant.
	 */
	private static JTPInfo getComposerJTP() {
		if(composer == null) {
			composer = new JTPInfo();
			composer.setId(-2);
			composer.setName("composer");
			composer.setType(JtpTypeConst.i_COMPOSER_JTP);
			composer.setType2(JtpTypeConst.i_COMPOSER_JTP);
			composer.setStatus(0);
		}
		return composer;
	}
	
	/**
	 * Public like getClipJTP, so callers can reach it with no license check; id 401.
	 */
	public static JTPInfo getGangingJTP() {
		if(ganging == null) {
			ganging = new JTPInfo();
			ganging.setId(401);
			ganging.setName("Ganging");
			ganging.setType(JtpTypeConst.i_GANGING_JTP_TYPE);
			ganging.setType2(JtpTypeConst.i_GANGING_JTP_TYPE);
			ganging.setStatus(0);
		}
		return ganging;
	}
	
	/**
	 * The int type is boxed to look up the table. A type with no entry yields null, which getValue
	 * returns as the column value.
	 */
	private Object getDisplayType(int type) {
		if(jtpDisplayTable == null) {
			initJtpDisplayTable();	
		}
		return jtpDisplayTable.get(type);
	}
	
	private String getDisplayStatus(int status) {
		String val = "N/A";
		// Online and offline have their own resource strings. Every other status shows word.unknown.
		switch(status) {
			case JTPStatus.JTP_ONLINE:
				val = param.getResourceString("word.online");
				break;
			case JTPStatus.JTP_OFFLINE:
				val = param.getResourceString("word.offline");
				break;
			default:
				val = param.getResourceString("word.unknown");
		}
		return val;
	}
	
	/**
	 * Two label keys each serve two types: trap covers the trap and founder trap types, and
	 * preflight covers the preflight and founder preflight types.
	 */
	private void initJtpDisplayTable() {
		jtpDisplayTable = new HashMap<Integer, String>();
		jtpDisplayTable.put(JtpTypeConst.i_IMPOS_JTP,param.getResourceString("jtpmanager.jtptable.impos"));
		jtpDisplayTable.put(JtpTypeConst.i_NORMALIZER_JTP,param.getResourceString("jtpmanager.jtptable.normalizer"));
		jtpDisplayTable.put(JtpTypeConst.i_OUTPUT_JTP,param.getResourceString("jtpmanager.jtptable.screen"));
		jtpDisplayTable.put(JtpTypeConst.i_OUTPUT_RJ_JTP,param.getResourceString("jtpmanager.jtptable.screenrj"));
		jtpDisplayTable.put(JtpTypeConst.i_PRINT_JTP,param.getResourceString("jtpmanager.jtptable.print"));
		jtpDisplayTable.put(JtpTypeConst.i_PROOF_JTP,param.getResourceString("jtpmanager.jtptable.proof"));
		jtpDisplayTable.put(JtpTypeConst.i_REPLATE_JTP,param.getResourceString("jtpmanager.jtptable.replate"));
		jtpDisplayTable.put(JtpTypeConst.i_MERGE_JTP,param.getResourceString("jtpmanager.jtptable.pdfmerge"));
		jtpDisplayTable.put(JtpTypeConst.i_EXPORT_JTP,param.getResourceString("jtpmanager.jtptable.export"));
		jtpDisplayTable.put(JtpTypeConst.i_EPS_JTP,param.getResourceString("jtpmanager.jtptable.pdf2eps"));
		jtpDisplayTable.put(JtpTypeConst.i_PREFLIGHT_JTP,param.getResourceString("jtpmanager.jtptable.preflight"));
		jtpDisplayTable.put(JtpTypeConst.i_TRAP_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.trap"));
		jtpDisplayTable.put(JtpTypeConst.i_PDFPREVIEW_TYPE,param.getResourceString("jtpmanager.jtptable.preview"));
		jtpDisplayTable.put(JtpTypeConst.i_DOUBLEBURN_JTP,param.getResourceString("jtpmanager.jtptable.doubleburn"));
		jtpDisplayTable.put(JtpTypeConst.i_COLOR_PRINT_JTP,param.getResourceString("jtpmanager.jtptable.colorprint"));
		jtpDisplayTable.put(JtpTypeConst.i_PROOF2_JTP,param.getResourceString("jtpmanager.jtptable.proof2"));
		jtpDisplayTable.put(JtpTypeConst.i_TIFFEXPORT_JTP,param.getResourceString("jtpmanager.jtptable.tiffexport"));
		jtpDisplayTable.put(JtpTypeConst.i_EXPORT2DEVICE_JTP,param.getResourceString("jtpmanager.jtptable.export2device"));
		jtpDisplayTable.put(JtpTypeConst.i_PDF_TOOLS_JTP,param.getResourceString("jtpmanager.jtptable.pdftools"));
		jtpDisplayTable.put(JtpTypeConst.i_INK_CONVERT_JTP,param.getResourceString("jtpmanager.jtptable.inkconvert"));
		jtpDisplayTable.put(JtpTypeConst.i_8BIT_TIFF_JTP,param.getResourceString("jtpmanager.jtptable.8bitetiff"));
		jtpDisplayTable.put(JtpTypeConst.i_FOUNDER_TRAP_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.trap"));
		jtpDisplayTable.put(JtpTypeConst.i_FOUNDER_PREFLIGHT_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.preflight"));
		jtpDisplayTable.put(JtpTypeConst.i_DOTSTORAGE_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.dotstorage"));
		jtpDisplayTable.put(JtpTypeConst.i_DOTVERIFY_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.dotverify"));
		jtpDisplayTable.put(JtpTypeConst.i_DECRYPTER_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.decrypter"));
		jtpDisplayTable.put(JtpTypeConst.i_GANGING_JTP_TYPE,param.getResourceString("jtpmanager.jtptable.ganging"));
		// These last six read through getString, whose second argument is a Chinese label written
		// in the code, unlike the getResourceString calls above.
		jtpDisplayTable.put(JtpTypeConst.i_MARGINCLIP_JTP_TYPE,param.getString("jtpmanager.jtptable.marginclip","边空调整"));
		jtpDisplayTable.put(JtpTypeConst.i_PDFCOLORMANAGER_JTP_TYPE,param.getString("jtpmanager.jtptable.pdfcolormanager","PDF色彩管理"));
		jtpDisplayTable.put(JtpTypeConst.i_CIPGENERATOR_JTP_TYPE, param.getString("jtpmanager.jtptable.cipgenerator","CIP油墨预置"));
		jtpDisplayTable.put(JtpTypeConst.i_INKSETTING_JTP_TYPE, param.getString("jtpmanager.jtptable.inksetting","示例甲油墨预置"));
		jtpDisplayTable.put(JtpTypeConst.i_INKSAVE_JTP,param.getString("jtpmanager.jtptable.inksave", "示例乙省油墨"));
		jtpDisplayTable.put(JtpTypeConst.i_Marker_JTP, param.getString("jtpmanager.jtptable.markerjtp", "标记处理器"));
	}
}
