/*
 * Holds an X and Y resolution as floats plus a display name, parsed from text or given as numbers.
 * The (name, res) constructor drops one character at each end before splitting at a space. The
 * (val, sep) form parses the text as is and names the result by X only, and the float form names
 * it "X*Y". getSavedString writes the values back, and equality and hashing both use rounded
 * values.
 */
package Common;

import java.io.Serializable;

public class DeviceResolution implements Cloneable, Serializable {
	float fResX;

	float fResY;

	String resName;

	/**
	 * 分辨率由getFirstNumber获取X值， getLastNumber获取Y值，
	 * 解析时去掉字符串的首尾各一个字符
	 */
	public DeviceResolution(String name, String res) {
		// Without a space the whole untrimmed string is parsed, so the end characters make parsing
		// fail and both values become 0.
		fResX = getFirstNumber(res, 1, ' ');
		fResY = getLastNumber(res, 1, ' ');
		if (name == null)
			resName = fResX + "*" + fResY;
		else
			resName = name;
	}

	public DeviceResolution(String val) {
		this(val, ' ');
	}

	public DeviceResolution(String val, char sep) {
		fResX = getFirstNumber(val, 0, sep);
		fResY = getLastNumber(val, 0, sep);
		// E.g. "600*300" with '*' gives X 600, Y 300 and the name "600.0".
		resName = String.valueOf(fResX);
	}

	public DeviceResolution(float resX, float resY) {
		fResX = resX;
		fResY = resY;

		resName = fResX + "*" + resY;
	}

	public String getSavedString() {
		return getSavedString(" ");
	}

	public String getSavedString(String sep) {
		StringBuffer buf = new StringBuffer();

		buf.append(fResX);
		// A null separator writes X alone. The default " " gives "600.0 300.0", which the
		// single-argument constructor parses back.
		if (sep != null)
			buf.append(sep).append(fResY);

		return buf.toString();
	}

	/**
	 * 解析分辨率字符串，获取第一个分隔符之前的数值
	 * 
	 * @param str
	 *            分辨率字符串
	 * @param begin
	 *            开始位置
	 * @param sep
	 *            分隔符, 如 '*' , ' '
	 * @return 解析出的数值，无分隔符时解析整个字符串，失败返回0
	 */
	public static float getFirstNumber(String str, int begin, char sep) {
		float val = 0.0f;
		try {
			// When sep is absent, begin is ignored and the whole string is parsed. Any parse or
			// index failure is printed and yields 0.
			int index = str.indexOf(sep);
			if (index == -1) {
				val = Float.parseFloat(str);
			} else {
				String first = str.substring(begin, index).trim();
				val = Float.parseFloat(first);
			}
		} catch (Exception t) {
			t.printStackTrace();
		}
		return val;
	}

	/**
	 * 解析分辨率字符串，获取最后一个分隔符之后的数值
	 * 
	 * @param str
	 *            分辨率字符串
	 * @param end
	 *            末尾忽略的字符数
	 * @param sep
	 *            分隔符, 如 '*' , ' '
	 * @return 解析出的数值，无分隔符时解析整个字符串，失败返回0
	 */
	public static float getLastNumber(String str, int end, char sep) {
		float val = 0.0f;
		try {
			int index = str.lastIndexOf(sep);
			if (index == -1) {
				val = Float.parseFloat(str);
			} else {
				String last = str.substring(index + 1, str.length() - end)
						.trim();
				val = Float.parseFloat(last);
			}
		} catch (Exception t) {
			t.printStackTrace();
		}
		return val;
	}

	/**
	 * 获取X分辨率
	 * 
	 * @return 返回X分辨率
	 */
	public float getResolutionX() {
		return fResX;
	}

	/**
	 * 获取Y分辨率
	 * 
	 * @return 返回Y分辨率
	 */
	public float getResolutionY() {
		return fResY;
	}

	public String getResolutionName() {
		return resName;
	}

	public String toString() {
		return resName;
	}

	/**
	 * 复制当前对象
	 */
	public Object clone() {
		DeviceResolution cloneObj = null;
		try {
			// Because the class is Cloneable, super.clone already copies all three fields, so the
			// assignments below repeat that copy.
			cloneObj = (DeviceResolution) super.clone();
			cloneObj.resName = resName;
			cloneObj.fResX = fResX;
			cloneObj.fResY = fResY;
		} catch (Exception e) {
		}
		return cloneObj;
	}

	/**
	 * 判断是否相等
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bRet = false;
		if (obj instanceof DeviceResolution) {
			DeviceResolution res = (DeviceResolution) obj;
			// 只比较四舍五入后的整数值
			bRet = (Math.round(res.fResX) == Math.round(this.fResX))
					&& (Math.round(res.fResY) == Math.round(this.fResY));
		}
		return bRet;
	}

	@Override
	public int hashCode() {
		int result = 17;
		// The rounded values, as equals compares them.
		result = 37 * result + Math.round(fResX);
		result = 37 * result + Math.round(fResY);
		return result;
	}

}
