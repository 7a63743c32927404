/*
 * Builds, once per process, the global lists of screen frequencies, angles and dot shapes from
 * /Sysdata/halftone.ini, located through SystemParam and read with INIFileAccessor. getInstance
 * creates the instance on its first call, and the constructor loads the file. Any failure is
 * printed, and the lists keep whatever was added before it. DeviceProperties uses these lists when
 * a device defines none of its own.
 */
package Common;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class HalftoneParam {

	/**
	 * Shapes with these IDs are marked FM type; every other ID is AM.
	 */
	public static int FOUNDER_FM = 16;
	public static int FOUNDER_FAFM = 20;

	//网点频率列表
	private ArrayList<String> dotFreqList = new ArrayList<String>();

	//网点角度列表
	private ArrayList<String> dotAngleList = new ArrayList<String>();

	//网点形状列表
	private ArrayList<ScreenDotShape> dotShapeList = new ArrayList<ScreenDotShape>();

	private static HalftoneParam instance;

	private HalftoneParam() {
		initial();
	}

	public static HalftoneParam getInstance() {
		if (instance == null) {
			instance = new HalftoneParam();
		}
		return instance;
	}

	public ArrayList<String> getDotFrequencyList() {
		return dotFreqList;
	}

	public ArrayList<String> getDotAngleList() {
		return dotAngleList;
	}

	public ArrayList<ScreenDotShape> getScreenShapeList() {
		return dotShapeList;
	}

	private void initial() {
		SystemParam sysParam = SystemParam.getInstance();
		try { 
			URL url = sysParam.getURL("/Sysdata/halftone.ini");
			INIFileAccessor iniFile = new INIFileAccessor(url);

			initFBSParam(iniFile);

		} catch (IOException ie) {
			ie.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFBSParam(INIFileAccessor iniFile) {
		String section = "DotFrequency_List";
		// Each section gives a count under Num (0 when absent) and numbered keys from 0 to Num-1,
		// e.g. Num=2 reads freq0 and freq1. A non-numeric count throws and stops loading.
		int num = Integer.parseInt(iniFile.get(section, "Num", "0"));
		for (int i = 0; i < num; i++) {
			String freq = iniFile.get(section, "freq" + i);
			dotFreqList.add(freq);
		}

		section = "DotAngle_List";
		num = Integer.parseInt(iniFile.get(section, "Num", "0"));
		for (int i = 0; i < num; i++) {
			String angle = iniFile.get(section, "angle" + i);
			dotAngleList.add(angle);
		}

		boolean is_zh_CN = SystemParam.getInstance().getLanguage().equals(
			SystemParam.SIMPLIFIED_CHINESE);

		section = "DotShapeID_List";
		num = Integer.parseInt(iniFile.get(section, "Num", "0"));
		for (int i = 0; i < num; i++) {			
			int id = Integer.parseInt(iniFile.get(section, "ID" + i, "-1"));
			String cName = iniFile.get(section, "CName" + i);
			String eName = iniFile.get(section, "EName" + i);

			ScreenDotShape shape = new ScreenDotShape();
			// The display name follows the UI language, while the shape name is always the English
			// one.
			if (!is_zh_CN)
				shape.setDisplayName(eName);
			else
				shape.setDisplayName(cName);
			shape.setDotShapeName(eName);
			shape.setDotShapeID(id);
			if (id == HalftoneParam.FOUNDER_FM
					|| id == HalftoneParam.FOUNDER_FAFM) {
				shape.setDotType(ScreenDotShape.FM_TYPE);
			} else {
				shape.setDotType(ScreenDotShape.AM_TYPE);
			}

			dotShapeList.add(shape);
		}
	}

}
