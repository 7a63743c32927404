/*
 * Describes one output device's options (name, colour modes, screen dot shapes, resolutions, and
 * the fixed screen frequency and AM resolution names), either read from a device file or built in
 * code for the two curve pseudo-devices. loadDeviceParam reads the URL line by line through
 * parseString, then initFixedParameter fills the fixed lists. getToneDevice and getPressDevice
 * each lazily create one shared instance. The dot shape and screen frequency getters fall back to
 * the shared HalftoneParam lists when this device's own list is empty, and getCurveType derives
 * the curve kind from the device ID.
 */
package Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class DeviceProperties implements IProperties {
	// tone/press
	public static int TONE_ID = -2;
	/**
	 * These negative IDs mark the curve pseudo-devices that getCurveType checks for; any other ID,
	 * including the default -1, means a calibration curve.
	 */
	public static int PRESS_ID = -3;
	// device id
	private int deviceID = -1;

	private String deviceName;
	private String jtpName;
	private ArrayList<String> colorModeList = new ArrayList<String>();
	private ArrayList<ScreenDotShape> dotShapeList = new ArrayList<ScreenDotShape>();
	private ArrayList<DeviceResolution> resList = new ArrayList<DeviceResolution>();
	// 网点频率
	private ArrayList<String> screenFreqList = new ArrayList<String>();
	// 调幅 分辨率, fine等
	private ArrayList<String> famFreqList = new ArrayList<String>();
	// 分辨率值列表中的最大分辨率
	private DeviceResolution maxRes = null;

	private DeviceResolution minRes = null;
	// 分辨率值列表中的分辨率步进值
	private int resStep = 0;

	private boolean isCustomResSupport = false;
	// 曲线使用的专用设备参数，不影响现有设备参数
	private static DeviceProperties toneCurveProperties;
	private static DeviceProperties pressCurveProperties;

	private DeviceProperties() {
	}

	public static DeviceProperties loadDeviceParam(URL url) throws Exception {
		DeviceProperties device = new DeviceProperties();
		device.loadDeviceInfo(url);
		return device;
	}

	public static DeviceProperties getToneDevice() {
		if (toneCurveProperties == null) {
			toneCurveProperties = DeviceProperties.createDeviceProperties(
					"Tone curve", TONE_ID);
		}
		return toneCurveProperties;

	}

	public static DeviceProperties getPressDevice() {
		if (pressCurveProperties == null) {
			pressCurveProperties = DeviceProperties.createDeviceProperties(
					"Press curve", PRESS_ID);
		}
		return pressCurveProperties;
	}

	private static DeviceProperties createDeviceProperties(String name, int id) {
		DeviceProperties prop = new DeviceProperties();
		prop.deviceName = name;
		prop.jtpName = name;
		prop.deviceID = id;
		prop.colorModeList.add("Gray");
		prop.colorModeList.add("CMYK");
		// Tone devices get no custom resolution and a fixed 1 by 1 range, so getResStep returns -1
		// for them. Press devices get a custom range from 1 up to Integer.MAX_VALUE, stored as a
		// float of about 2.147E9, with step 1.
		boolean customResSupport = id != TONE_ID;
		prop.isCustomResSupport = customResSupport;
		prop.resStep = 1;
		prop.minRes = new DeviceResolution(1, 1);
		float max = customResSupport ? Integer.MAX_VALUE : 1;
		prop.maxRes = new DeviceResolution(max, max);
		return prop;
	}

	public ArrayList<DeviceResolution> getResolutionList() {
		return resList;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public ArrayList<ScreenDotShape> getScreenShapeList() {
		// The list is empty when the device file had no ScreeningFamily/Name lines, so the global
		// halftone shapes are used instead.
		if (dotShapeList.size() > 0) {
			return dotShapeList;
		}

		return HalftoneParam.getInstance().getScreenShapeList();
	}

	public ArrayList<String> getScreenFreqList() {
		// Only the curve pseudo-devices reach this fallback, because every loaded device gets
		// fixed frequencies from initFixedParameter.
		if (screenFreqList.size() > 0) {
			return screenFreqList;
		}
		return HalftoneParam.getInstance().getDotFrequencyList();
	}

	public ArrayList<String> getFamFreqList() {
		return famFreqList;
	}

	public ArrayList<String> getColorModeList() {
		return colorModeList;
	}

	public boolean isCustomResSupport() {
		return isCustomResSupport;
	}

	public DeviceResolution getMaxResolution() {
		return maxRes;
	}

	public DeviceResolution getMinResolution() {
		return minRes;
	}

	public int getResStep() {
		// The tone device gets -1 here even though its stored step is 1.
		return isCustomResSupport ? resStep : -1;
	}

	public String toString() {
		// For a loaded device jtpName stays null until setJTPName is called, because parseString
		// never sets it.
		return jtpName;
	}

	public String getJTPName() {
		return jtpName;
	}

	public void setJTPName(String name) {
		this.jtpName = name;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public CurveType getCurveType() {
		if (deviceID == TONE_ID) {
			return CurveType.TONE_CURVE;
		} else if (deviceID == PRESS_ID) {
			return CurveType.PRESS_CURVE;
		} else {
			return CurveType.CALIBRATION_CURVE;
		}
	}

	public void setDeviceID(int id) {
		deviceID = id;
	}

	private void loadDeviceInfo(URL url) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(url
				.openStream(), "UTF-8"));
		try {
			// The finally block closes the reader even when parseString throws. In that case
			// initFixedParameter is never reached and the exception propagates to loadDeviceParam.
			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;
				parseString(line);
			}
		} finally {
			IOStreamUtil.close(reader);
		}
		// 初始化固定参数.
		initFixedParameter();
	}

	/**
	 * Each line is matched by prefix and its value is taken after the first '='. With no '=',
	 * indexOf returns -1 and the whole line is taken. Unmatched lines are ignored. Entries are
	 * appended, so a repeated line adds a duplicate.
	 */
	public void parseString(String inputLine) {
		int index;
		if (inputLine.startsWith("DeviceName")) {
			index = inputLine.indexOf('=');
			deviceName = inputLine.substring(index + 1);
		} else if (inputLine.startsWith("ProcessColorModel/Name")) {
			index = inputLine.indexOf('=');
			String value = inputLine.substring(index + 1);
			index = value.indexOf('/');
			// Keeps the text before the first '/', e.g. "CMYK/x" adds "CMYK". A value without '/'
			// makes substring throw.
			colorModeList.add(value.substring(0, index));
		} else if (inputLine.startsWith("Resolution")) {
			if (inputLine.startsWith("Resolution/Name=")) {
				index = inputLine.indexOf('=');
				String value = inputLine.substring(index + 1);
				// The value loses one character at each end and is split at a space. E.g. "[2400
				// 1200]" gives 2400 by 1200, named "2400.0*1200.0".
				DeviceResolution res = new DeviceResolution(null, value);
				resList.add(res);
			} else if (inputLine.startsWith("Resolution/Begin")) {
				// 加入手写分辨率范围
				// 格式：
				// Resolution/Begin=336 Resolution/End=1008 Resolution/Step=672

				int index1 = inputLine.indexOf('=');
				// Traced on the example above: min 336 lies between the first '=' and the first
				// space. The remainder "Resolution/End=1008 Resolution/Step=672" gives max 1008
				// the same way, and step 672 after its last '='. Missing spaces or non-integer
				// numbers throw.
				int index2 = inputLine.indexOf(' ');
				String tmpStr = inputLine.substring(index1 + 1, index2);

				int min = Integer.parseInt(tmpStr);
				minRes = new DeviceResolution(min, min);

				tmpStr = inputLine.substring(index2 + 1);
				index1 = tmpStr.indexOf('=');
				index2 = tmpStr.indexOf(' ');
				int max = Integer.parseInt(tmpStr.substring(index1 + 1, index2));
				maxRes = new DeviceResolution(max, max);

				index1 = tmpStr.lastIndexOf('=');
				resStep = Integer.parseInt(tmpStr.substring(index1 + 1));

				isCustomResSupport = true;
			}
		} else if (inputLine.startsWith("ScreeningFamily/Name")) {
			index = inputLine.indexOf('=');
			String value = inputLine.substring(index + 1);
			index = value.indexOf('|');
			int index2 = value.indexOf('/');
			int index3 = value.lastIndexOf('=');
			// The value must have the form name|display/...=type, with '|' before the first '/'.
			// E.g. "A|B/x=T" gives name "A", display "B" and type "T".
			String name = value.substring(0, index);
			String dispName = value.substring(index + 1, index2);
			String type = value.substring(index3 + 1);
			ScreenDotShape shape = new ScreenDotShape();
			shape.setDotShapeName(name);
			shape.setDisplayName(dispName);
			shape.setDotType(type);
			dotShapeList.add(shape);
		}
	}

	private void initFixedParameter() {
		// 初始化网点频率
		screenFreqList.clear();
		screenFreqList.add(String.valueOf(65));
		screenFreqList.add(String.valueOf(87));
		screenFreqList.add(String.valueOf(100));
		screenFreqList.add(String.valueOf(120));
		screenFreqList.add(String.valueOf(133));
		screenFreqList.add(String.valueOf(150));
		screenFreqList.add(String.valueOf(175));
		screenFreqList.add(String.valueOf(200));
		screenFreqList.add(String.valueOf(225));
		screenFreqList.add(String.valueOf(250));
		screenFreqList.add(String.valueOf(300));

		// 调幅(AM) 分辨率
		famFreqList.clear();
		famFreqList.add("Super Fine");
		famFreqList.add("More Fine");
		famFreqList.add("Fine");
		famFreqList.add("Less Fine");
		famFreqList.add("Normal");
	}

	public void setRenjiao(boolean b) {
		// Only stores the flag that isRenjiao returns; nothing else in this class reads it.
		isRenjiao = b;

	}

	public boolean isRenjiao() {

		return isRenjiao;
	}

	private boolean isRenjiao = false;

}
