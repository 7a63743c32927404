/*
 * Builds an INI file in the working directory that lists the licensed screen shapes and the
 * calibration, tone and press curves fetched from a server, and keeps a connection status in it.
 * work() deletes any old file, writes the waiting status, runs the prepare check and reads two
 * licence bitmasks. Any failure in those steps writes the error status and stops. It then stores
 * the JTP labels in SystemParam and calls recordScreenInfo and then recordCurveInfo, which both
 * add to the same file. The static screenList, IdList and deviceList are filled along this path
 * and read by later steps.
 */
package Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;

public class MainClass {
	/**
	 * A relative path, so it resolves against the working directory. Every method here that writes
	 * the file creates it first if it is missing.
	 */
	private static final String SCREEN_FILE = "screen.ini";

	/**
	 * Status values written as Connection/Status: WAIT at the start, then ERROR if a check fails
	 * or FINISH once all curves are recorded.
	 */
	private static final int CONNECTION_STATUS_ERROR = -1;
	private static final int CONNECTION_STATUS_WAIT = 0;
	private static final int CONNECTION_STATUS_FINISH = 1;

	/**
	 * screenList and IdList run in parallel, so index i of each describes the same screen shape.
	 * Only getScreenCount fills them, and nothing in this class clears them.
	 */
	private static List<String> screenList = new ArrayList<String>();
	private static List<Integer> IdList = new ArrayList<Integer>();
	private static SystemParam param = SystemParam.getInstance();
	/**
	 * recordCurveInfo replaces this list, and CalAllCalibration reads it, so it must be assigned
	 * before any count is taken.
	 */
	private static ArrayList<DeviceProperties> deviceList = new ArrayList<DeviceProperties>();

	public static void main(String[] args) {
		work();
	}

	private static final synchronized void work() {
		// Deleting the file first keeps entries from an earlier run out of this one.
		File file = new File(SCREEN_FILE);
		if (file.exists()) {
			file.delete();
		}

		// Written before any network work, so a reader of the file can see the run is in progress
		// until ERROR or FINISH replaces it.
		writeConnectionStatus(CONNECTION_STATUS_WAIT);
		PrepareWork work = PrepareWork.getInstance();
		if (!work.check()) {
			writeConnectionStatus(CONNECTION_STATUS_ERROR);
			return;
		}

		// 检查插件权限和扩展插件权限
		if (!initLicence(work.getServer())) {
			writeConnectionStatus(CONNECTION_STATUS_ERROR);
			return;
		}
		// The extension licence is requested only after the base licence has succeeded; either
		// failure ends the run with the error status.
		if (!initLicenceExt(work.getServer())) {
			writeConnectionStatus(CONNECTION_STATUS_ERROR);
			return;
		}

		// Each JTPInfo is wrapped in a JTPLabel and stored in SystemParam. This must happen before
		// recordCurveInfo, because getDeviceList reads this list back through param.
		List<JTPLabel> jtpLabelList = new ArrayList<JTPLabel>();
		List<JTPInfo> jtpInfoList = JTPInfo.getJTPList();
		for (JTPInfo jtpInfo : jtpInfoList) {
			jtpLabelList.add(new JTPLabel(jtpInfo));
		}
		SystemParam.getInstance().setJTPListData(jtpLabelList);
		// Screen info is written before curve info; both add to the same file.
		recordScreenInfo();
		recordCurveInfo();
	}

	/**
	 * Reads the base licence from the server. The first line must be "0", and the second line, if
	 * not blank, is parsed as a decimal int whose bits 0 to 26 each switch one named licence in
	 * SystemParam. It returns true whenever the first line is "0", even when no flags line
	 * follows. Any exception, such as a network error or a flags line that is not a number, is
	 * printed and gives false. Example: a flags line of 5 has bits 0 and 2 set, so Ganging and
	 * HiFi become true and every other flag false.
	 */
	private static boolean initLicence(String server) {
		boolean result = false;
		String aspx = new StringBuilder("http://").append(server).append(
				"/elecroc/Licence.aspx?act=getLicence").toString();
		BufferedReader br = null;
		try {
			URL url = new URL(aspx);
			br = new BufferedReader(new InputStreamReader(url.openStream()));

			String line = br.readLine();
			if (line != null && line.equals("0")) {// succeed
				line = br.readLine();
				if (line != null && !line.trim().isEmpty()) {
					boolean b = true;
					int val = Integer.parseInt(line);
					// Each flag is tested on its own bit, so for a value of 0x30 only Trap (0x10)
					// and Archive (0x20) come out true.
					b = (val & 0x00000001) != 0;
					SystemParam.putLicence("Ganging", b);

					b = (val & 0x00000002) != 0;
					SystemParam.putLicence("Clipper", b);

					b = (val & 0x00000004) != 0;
					SystemParam.putLicence("HiFi", b);

					b = (val & 0x00000008) != 0;
					SystemParam.putLicence("Preflight", b);

					b = (val & 0x00000010) != 0;
					SystemParam.putLicence("Trap", b);

					b = (val & 0x00000020) != 0;
					SystemParam.putLicence("Archive", b);

					b = (val & 0x00000040) != 0;
					SystemParam.putLicence("TiffExport", b);

					b = (val & 0x00000080) != 0;
					SystemParam.putLicence("NewFM", b);

					b = (val & 0x00000100) != 0;
					SystemParam.putLicence("NewFAM", b);

					b = (val & 0x00000200) != 0;
					SystemParam.putLicence("HotFolder2", b);

					b = (val & 0x00000400) != 0;
					SystemParam.putLicence("InkSave", b);

					b = (val & 0x00000800) != 0;
					SystemParam.putLicence("PdfCompare", b);

					b = (val & 0x00001000) != 0;
					SystemParam.putLicence("MultiSurface", b);

					b = (val & 0x00002000) != 0;
					SystemParam.putLicence("SingleSurface", b);

					b = (val & 0x00004000) != 0;
					SystemParam.putLicence("ComposePage", b);

					b = (val & 0x00008000) != 0;
					SystemParam.putLicence("RemoteProof", b);

					b = (val & 0x00010000) != 0;
					SystemParam.putLicence("QuickPress", b);

					b = (val & 0x00020000) != 0;
					SystemParam.putLicence("LuckyCloud", b);

					b = (val & 0x00040000) != 0;
					SystemParam.putLicence("AGS", b);

					b = (val & 0x00080000) != 0;
					SystemParam.putLicence("PageRePlace", b);

					b = (val & 0x00100000) != 0;
					SystemParam.putLicence("Babkup", b);

					b = (val & 0x00200000) != 0;
					SystemParam.putLicence("PartScreen ", b);

					b = (val & 0x00400000) != 0;
					SystemParam.putLicence("WFInterConn", b);

					b = (val & 0x00800000) != 0;
					SystemParam.putLicence("BookPreview", b);

					b = (val & 0x01000000) != 0;
					SystemParam.putLicence("ScreenGraph", b);

					b = (val & 0x02000000) != 0;
					SystemParam.putLicence("TiffExportLowRes", b);

					b = (val & 0x04000000) != 0;
					SystemParam.putLicence("CoatedProof ", b);

				}

				// Success depends only on the status line; a missing or blank flags line leaves
				// the flags unset but still counts as success.
				result = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			IOStreamUtil.close(br);
		}

		return result;
	}

	/**
	 * Reads the extension licence with the same protocol as initLicence, storing the flags through
	 * putLicenceExt. Only bits 0 to 3, 7, 8 and 11 to 15 are mapped, and other set bits are
	 * ignored. Example: 0x81 turns on FineCross and RoundDot.
	 */
	private static boolean initLicenceExt(String server) {
		boolean result = false;
		String aspx = new StringBuilder("http://").append(server).append(
				"/elecroc/Licence.aspx?act=getExtLicence").toString();
		BufferedReader br = null;
		try {
			URL url = new URL(aspx);
			br = new BufferedReader(new InputStreamReader(url.openStream()));

			String line = br.readLine();
			if (line != null && line.equals("0")) {// succeed
				line = br.readLine();
				if (line != null && !line.trim().isEmpty()) {
					boolean b = true;
					int val = Integer.parseInt(line);
					b = (val & 0x00000001) != 0;
					SystemParam.putLicenceExt("FineCross", b);

					b = (val & 0x00000002) != 0;
					SystemParam.putLicenceExt("T_Shape", b);

					b = (val & 0x00000004) != 0;
					SystemParam.putLicenceExt("HoneyComb", b);

					b = (val & 0x00000008) != 0;
					SystemParam.putLicenceExt("RegTrap", b);

					b = (val & 0x00000080) != 0;
					SystemParam.putLicenceExt("RoundDot", b);

					b = (val & 0x00000100) != 0;
					SystemParam.putLicenceExt("RoundDotBlance", b);

					b = (val & 0x00000800) != 0;
					SystemParam.putLicenceExt("MiracleCell", b);

					b = (val & 0x00001000) != 0;
					SystemParam.putLicenceExt("EagleAM-F", b);

					b = (val & 0x00002000) != 0;
					SystemParam.putLicenceExt("PageNumber", b);

					b = (val & 0x00004000) != 0;
					SystemParam.putLicenceExt("Stamp", b);

					b = (val & 0x00008000) != 0;
					SystemParam.putLicenceExt("SecurityPrint", b);

				}

				result = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			IOStreamUtil.close(br);
		}

		return result;
	}

	/**
	 * Walks every ScreenShapeEnum value, skips the one whose id is 30, and appends each licensed
	 * shape's display name and id to the parallel static lists. It returns how many it appended,
	 * which recordScreenInfo uses as the number of DotType sections.
	 */
	private static int getScreenCount() {
		int count = 0;
		for (ScreenShapeEnum shapeEnum : ScreenShapeEnum.values()) {
			if (shapeEnum.getId() != 30) {
				if (shapeEnum.isLicense()) {
					screenList.add(shapeEnum.getDisplayName());
					IdList.add(shapeEnum.getId());
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * Writes a DotTypeList section with DotTypeCount, followed by one DotType<i> section per
	 * licensed shape holding its family name and id. Example: with two licensed shapes the
	 * sections are DotType0 and DotType1, read from list positions 0 and 1.
	 */
	private static void recordScreenInfo() {
		try {
			File file = new File(SCREEN_FILE);
			if (!file.exists()) {
				file.createNewFile();
			}

			int count = getScreenCount();
			INIFileAccessor accessor = new INIFileAccessor(file);
			accessor.addSection("DotTypeList");
			accessor.add("DotTypeList", "DotTypeCount", count);
			for (int i = 0; i < count; i++) {
				accessor.addSection(new StringBuilder("DotType").append(i)
						.toString());
				accessor.add("ScreeningFamily", screenList.get(i));
				accessor.add("ID", String.valueOf(IdList.get(i)));
			}
			save(accessor, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only JTPs of the two output types and loads each one's device properties from the
	 * server. It then sets the device id and JTP name, and marks the RJ type with
	 * setRenjiao(true). The local list shadows the static field; recordCurveInfo assigns the
	 * result to it.
	 */
	private static ArrayList<DeviceProperties> getDeviceList() {
		ArrayList<DeviceProperties> deviceList = new ArrayList<DeviceProperties>();
		for (Object o : param.getJTPListData()) {
			try {
				// /elecroc/loadOutputJTP.aspx#获取JTP内容
				JTPLabel lbl = (JTPLabel) o;
				JTPObject jtp = lbl.getJTP();
				if ((jtp.getType() == JtpTypeConst.i_OUTPUT_JTP)
						|| (jtp.getType() == JtpTypeConst.i_OUTPUT_RJ_JTP)) {
					URL url = param
							.getURL(new StringBuilder(
									"/elecroc/loadOutputJTP.aspx?jtname=")
									.append(Coder
											.encodeUTF8(jtp.getXmlFileName()))
									.toString());
					DeviceProperties pro = DeviceProperties
							.loadDeviceParam(url);
					pro.setDeviceID(jtp.getId());
					pro.setJTPName(jtp.getName());
					if (jtp.getType() == JtpTypeConst.i_OUTPUT_RJ_JTP) {
						pro.setRenjiao(true);
					}
					deviceList.add(pro);
				}
			} catch (Exception e) {
				// this device is left out; the others are still loaded
				e.printStackTrace();
			}
		}
		return deviceList;
	}

	/**
	 * Requests one curve's XML by name, device id and color mode, parses it as UTF-8 and wraps it
	 * in a Curve. Any failure is printed and null is returned, and both record methods skip a null
	 * curve.
	 */
	private static Curve getCurve(String curveName, int deviceID,
			String colorMode) {
		try {
			String aspx = new StringBuilder(
					"/elecroc/CurveManager2.aspx?act=getCurve&curveName=")
					.append(Coder.encodeUTF8(curveName)).append("&deviceID=")
					.append(deviceID).append("&colorMode=").append(colorMode)
					.toString();
			URL url = param.getURL(aspx);
			InputStream is = url.openStream();
			Document doc = XMLUtil.loadXMLDocument(is, "utf-8", false);
			return new Curve(curveName, doc);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

		return null;
	}

	/**
	 * Returns the curve summaries for one device and color mode, using two protocols. For the tone
	 * device, each line from HttpUtil is split on "@" and only the first field, the name, is kept.
	 * For any other device the first line must be "0", or the rest of the reply is printed to
	 * stderr and an empty list returned. A second line of "NONE", or none at all, also gives an
	 * empty list. Otherwise every line splits on ":" into four fields, e.g. "A:B:C:D". A line with
	 * fewer fields throws; the exception is caught and the curves read so far are returned.
	 */
	private static ArrayList<CurveSimpleInfo> getCurveList(
			DeviceProperties prop, String colorMode) {
		ArrayList<CurveSimpleInfo> list = new ArrayList<CurveSimpleInfo>();
		BufferedReader reader = null;
		try {
			int deviceID = prop.getDeviceID();
			String urlStr = new StringBuilder(
					"/elecroc/CurveManager2.aspx?act=getCurveList&deviceName=")
					.append(Coder.encodeUTF8(prop.getJTPName()))
					.append("&deviceID=").append(deviceID)
					.append("&colorMode=").append(colorMode).toString();

			// The tone list uses a different action and passes the device id as curveType. It
			// returns before any reader is opened, so the finally block closes a reader that is
			// still null.
			if (deviceID == DeviceProperties.TONE_ID) {
				urlStr = new StringBuilder(
						"/elecroc/CurveManager2.aspx?act=getToneCurveList&deviceName=")
						.append(Coder.encodeUTF8(prop.getJTPName()))
						.append("&curveType=").append(deviceID)
						.append("&colorMode=").append(colorMode).toString();
				List<String> strList = HttpUtil.getHttpResponseData(urlStr);
				if (strList != null) {
					for (String item : strList) {
						String[] sa = item.split("@");
						list.add(new CurveSimpleInfo(sa[0], "", "", ""));
					}

				}
				return list;
			}

			URL url = param.getURL(urlStr);

			reader = new BufferedReader(new InputStreamReader(url
					.openStream(), "UTF-8"));

			String inputLine = reader.readLine();
			if (!"0".equals(inputLine)) {
				// print result
				while ((inputLine = reader.readLine()) != null) {
					System.err.println(inputLine);
				}

				// no curves for this device; the others are still recorded
				return list;
			}

			inputLine = reader.readLine();
			if ("NONE".equals(inputLine) || inputLine == null) {
				// Say you have no curve
				return new ArrayList<CurveSimpleInfo>(0);
			}

			String[] sa = inputLine.split(":");
			list.add(new CurveSimpleInfo(sa[0], sa[1], sa[2], sa[3]));

			while ((inputLine = reader.readLine()) != null) {
				sa = inputLine.split(":");
				list.add(new CurveSimpleInfo(sa[0], sa[1], sa[2], sa[3]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOStreamUtil.close(reader);
		}

		return list;
	}

	/**
	 * Loads the devices, then adds the Calibration, tone and press sections in that order, and
	 * finally the finish status, all through one accessor and saved once. Calibration names are
	 * numbered across all devices by nameIndex. Example: device A with two curves and device B
	 * with one give Name0, Name1 and Name2 under a Count of 3. Each getCurveList call is a
	 * separate request, and on the first device CalAllCalibration fetches every device's list once
	 * more to get that total.
	 */
	private static void recordCurveInfo() {
		ArrayList<CurveSimpleInfo> toneList_Cmyk = new ArrayList<CurveSimpleInfo>();
		ArrayList<CurveSimpleInfo> pressList_Cmyk = new ArrayList<CurveSimpleInfo>();

		deviceList = getDeviceList();
		try {
			File file = new File(SCREEN_FILE);
			if (!file.exists()) {
				file.createNewFile();
			}
			INIFileAccessor accessor = new INIFileAccessor(file);
			// 通过设备id得到该设备拥有的曲线信息

			// [calibration]---------------
			{
				accessor.addSection(CurveType.CALIBRATION_CURVE.toString());

				// [Calibration] -------------------------------------------------
				int nameIndex = 0;
				for (int i = 0; i < deviceList.size(); i++) {
					ArrayList<CurveSimpleInfo> curList_cmyk = getCurveList(
							deviceList.get(i), ParamConstants.CMYK);
					// The total is added only on the first device, so when there are no devices
					// the Calibration section gets no Count key.
					if (i == 0)
						// [Calibration] 总数
						accessor.add("Count", String.valueOf(CalAllCalibration()));
					for (int j = 0; j < curList_cmyk.size(); j++) {
						// Name：曲线名字
						String curName = curList_cmyk.get(j).getCurveName();
						// The section is named explicitly because, from the second device on,
						// doRecordScreenCalibration has already added curve sections after the
						// Calibration section.
						accessor.add(CurveType.CALIBRATION_CURVE.toString(), new StringBuilder("Name").append(nameIndex++).toString(), curName);
					}
					// 每个设备（联机，校打） 各个校正曲线的分解曲线和名字
					doRecordScreenCalibration(accessor, curList_cmyk, deviceList.get(i), ParamConstants.CMYK);
				}
			}

			// [calibration]---------------
			// [tone]---------------------------------------------------
			{
				accessor.addSection(CurveType.TONE_CURVE.toString());
				DeviceProperties toneProperties = DeviceProperties
						.getToneDevice();
				// The tone and press lists come from fixed devices supplied by DeviceProperties
				// rather than from the JTP-based device list.
				toneList_Cmyk = getCurveList(toneProperties, ParamConstants.CMYK);

				accessor.add("Count", String.valueOf(toneList_Cmyk.size()));

				for (int i = 0; i < toneList_Cmyk.size(); i++) {
					String curName = toneList_Cmyk.get(i).getCurveName();
					accessor.add(new StringBuilder("Name").append(i).toString(), curName);
				}

				doRecordCalibration(accessor, toneList_Cmyk, toneProperties, ParamConstants.CMYK, "tone");
			}
			// [tone]----------------------
			// [press]-----------------------------------------------
			{
				accessor.addSection(CurveType.PRESS_CURVE.toString());
				DeviceProperties pressProperties = DeviceProperties
						.getPressDevice();
				pressList_Cmyk = getCurveList(pressProperties, ParamConstants.CMYK);

				accessor.add("Count", String.valueOf(pressList_Cmyk.size()));

				for (int i = 0; i < pressList_Cmyk.size(); i++) {
					String curName = pressList_Cmyk.get(i).getCurveName();
					accessor.add(new StringBuilder("Name").append(i).toString(), curName);
				}
				// [press**曲线名]
				doRecordCalibration(accessor, pressList_Cmyk, pressProperties, ParamConstants.CMYK, "press");
			}
			// [press]------------------------
			doConnectionStatus(accessor, CONNECTION_STATUS_FINISH);
			// This is reached only if nothing above threw, so the finish status is saved together
			// with all the curve data.
			save(accessor, file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sums the calibration list sizes over deviceList by requesting every list again. It requires
	 * deviceList to be set already.
	 */
	private static int CalAllCalibration() {
		int count = 0;
		// [Calibration] -------------------------------------------------
		for (int i = 0; i < deviceList.size(); i++) {
			ArrayList<CurveSimpleInfo> curList_cmyk = getCurveList(
					deviceList.get(i), ParamConstants.CMYK);

			count += curList_cmyk.size();

		}
		return count;
	}

	/**
	 * For each curve that loads, adds a section named "<type>**<curve name>" holding ColorMode,
	 * SeparationCount and Separation<k>/Curve<k> pairs, numbered in the iteration order of the
	 * separation set. Tone curves are reduced to 24 values, and any other curve is written through
	 * its sampling's toString.
	 */
	private static void doRecordCalibration(INIFileAccessor accessor,
			ArrayList<CurveSimpleInfo> list, DeviceProperties properties,
			String colorMode, String type) {
		// [type**曲线名]
		for (int i = 0; i < list.size(); i++) {
			String curName = list.get(i).getCurveName();
			Curve curve = getCurve(curName, properties.getDeviceID(),
					colorMode);
			if (curve == null)
				continue; // not read: the other curves are still recorded
			accessor.addSection(new StringBuilder(type).append("**")
					.append(curName).toString());
			accessor.add("ColorMode", colorMode);
			Set<String> sepSet = curve.getSeparationList();
			accessor.add("SeparationCount", String.valueOf(sepSet.size()));
			int index = 0;
			for (String sep : sepSet) {
				CurveSamplingValue samp = curve.getSampling(sep);
				accessor.add(new StringBuilder("Separation").append(index)
						.toString(), sep);

				if (curve.getDeviceID() == DeviceProperties.TONE_ID) { // 如果是tone曲线要转换成其它格式的值
					accessor.add(new StringBuilder("Curve").append(index)
							.toString(),
							ConvertToneCurve256To24(samp.samplingValue256));
				} else {
					accessor.add(new StringBuilder("Curve").append(index)
							.toString(), samp.toString());
				}

				index++;
			}
		}
	}

	/**
	 * Samples a 256-entry tone curve at 24 percentage positions and returns them as percentages
	 * joined by spaces, with a trailing space. For position p the index is (int)(p*255/100 + 0.1).
	 * Example: 50 gives 127.6, so index 127; 1 gives 2.65, so index 2; 100 gives index 255. The
	 * data array therefore needs at least 256 entries. A stored value of 255 becomes "100.0 ".
	 */
	static String ConvertToneCurve256To24(float[] data) {
		// 把256个曲线的值转换为24个曲线的值
		String strNew24CurveData = "";// 将要返回的曲线值
		// Positions are in percent; there are 24 of them to match the loop bound.
		int[] inx = { 0, 1, 3, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60,
				65, 70, 75, 80, 85, 90, 95, 98, 100 };// tone曲线使用的插入位置
		for (int j = 0; j < 24; j++) {
			int k = (int) (inx[j] * 255.0f/100f + 0.1f);
			// 把插入位换成了数组中的位置
			strNew24CurveData += String.valueOf(data[k]
					/ 255.0 * 100)
					+ " "; // 每个数后加一个空格
		}
		return strNew24CurveData;
	}

	/**
	 * Works like doRecordCalibration, but the section prefix is always "calibration**". It also
	 * writes DirectInput, and it writes every separation through its sampling's toString with no
	 * tone conversion.
	 */
	private static void doRecordScreenCalibration(INIFileAccessor accessor,
			ArrayList<CurveSimpleInfo> list, DeviceProperties properties,
			String colorMode) {
		// [calibration**曲线名]
		for (int i = 0; i < list.size(); i++) {
			String curName = list.get(i).getCurveName();
			Curve curve = getCurve(curName, properties.getDeviceID(),
					colorMode);
			if (curve == null)
				continue; // not read: the other curves are still recorded
			accessor.addSection(new StringBuilder("calibration**")
					.append(curName).toString());
			accessor.add("ColorMode", colorMode);
			accessor.add("DirectInput", curve.isDirectValue() ? "true"
					: "false");
			Set<String> sepSet = curve.getSeparationList();
			accessor.add("SeparationCount", String.valueOf(sepSet.size()));
			int index = 0;

			for (String sep : sepSet) {
				CurveSamplingValue samp = curve.getSampling(sep);
				accessor.add(new StringBuilder("Separation").append(index)
						.toString(), sep);
				accessor.add(new StringBuilder("Curve").append(index)
						.toString(), samp.toString());

				index++;
			}
		}
	}

	/**
	 * Adds the status as key Status in section Connection.
	 */
	private static void doConnectionStatus(INIFileAccessor accessor, int status) {
		accessor.add("Connection", "Status", status);
	}

	/**
	 * Writes one status value to the file, creating the file if needed. An IOException is only
	 * printed, so the caller carries on as if the write succeeded.
	 */
	private static void writeConnectionStatus(int status) {
		try {
			File file = new File(SCREEN_FILE);
			if (!file.exists()) {
				file.createNewFile();
			}
			INIFileAccessor accessor = new INIFileAccessor(file);
			doConnectionStatus(accessor, status);
			save(accessor, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void save(INIFileAccessor accessor, File file)
			throws IOException {
		accessor.save(file);
	}
}
