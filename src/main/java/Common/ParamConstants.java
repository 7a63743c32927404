/*
 * Holds constants for curve sample counts, color modes, halftone and cell-size limits, unit
 * conversions, bit planes and overprint modes, along with lookups between their names and numeric
 * ids. The color-mode and overprint lookups compare against fixed strings, while the bit-plane
 * lookups compare against resource strings from SystemParam.
 */
package Common;

public class ParamConstants {

    /** 校正曲线中的中各分色的采样点 */
	public static final int CALIBRATION_VALUE_COUNTER = 24;
	/**
	 * A tone curve keeps 256 samples, while calibration and press curves keep 24;
	 * ConvertToneCurve256To24 maps the first count onto the second.
	 */
	public static final int TONE_VALUE_COUNTER = 256;
	public static final int PRESS_VALUE_COUNTER = 24;
	
	/**
	 * The ids accepted by getColorModeByID and returned by getColorModeByName.
	 */
	public static final int COLOR_MODE_GRAY = 0;
	public static final int COLOR_MODE_RGB = 1;
	public static final int COLOR_MODE_CMYK = 2;
	
	/** 一些色彩的常数 */
	public static final String GRAY = "Gray";
	public static final String CMYK = "CMYK";
	public static final String RGB = "RGB";
    /** 最大线数 */
    public static final int MAX_HALFTONE_LEVEL = 4096;
    /** 最小线数 */
    public static final int MIN_HALFTONE_LEVEL = 1;
    /** 最大网点大小 */
    public static final int MAX_FM_CELL_SIZE = 8;
    /** 最小网点大小 */
    public static final int MIN_FM_CELL_SIZE = 1; 
    /** 1位位平面 */
    public static final int MonoDevicePlane = 1;
    /** 8位位平面 */
    public static final int GrayDevicePlane = 8;

    public static final int FOUNDER_FM_DOT_TYPE = 16;
    public static final int FOUNDER_FAC = 20;

    /** 几种FM+AM基本网点形态 */
    public static final int SuperFmAm = 1;
    public static final int MoreBetterFmAm = 2;
    public static final int AccurateFmAm = 3;
    public static final int BetterFmAm = 4;
    public static final int NormalFmAm = 5;

    /** pound2MM */
    static public final float Pound2MM = (float)(1 / 72.0 * 25.4);
    /** Inch2MM */
    static public final float Inch2MM = 25.4f;               
    /** Inch2Pound */
    static public final float Inch2Pound = 72f;		         
    /** MM2Inch */
    static public final float MM2Inch = (float)(1/ 25.4);
    /** MM2Pound */
    static public final float MM2Pound = (float)(72 / 25.4);

    /** 叠印模式 */
    static public final int nDisableOverPrint = 0;
    static public final int nEnableOverPrint = 1;
    static public final int nDisableBlack = 2;

    static public final String strDisableOverPrint = "Disable";
    static public final String strEnableOverPrint = "Enable";
    static public final String strDisableBlack = "DisableBlack";
    
    /** 根据ID得到颜色模式名称 */
    public static String getColorModeByID(int id){
    	// Any id other than the three color-mode ids falls through to an empty string.
    	String strRet = "";
		if(id == COLOR_MODE_GRAY){
			strRet = GRAY;
		}else if(id == COLOR_MODE_CMYK){
			strRet = CMYK;
		}else if(id == COLOR_MODE_RGB){
			strRet = RGB;
		}
		return strRet;
	}
    
    /** 根据名称得到颜色模式ID */
	public static int getColorModeByName(String name){
		// The match ignores case, so "cmyk" gives 2. A null or unknown name matches nothing and
		// gives -1.
		if(GRAY.equalsIgnoreCase(name)){
			return COLOR_MODE_GRAY;
		}else if(CMYK.equalsIgnoreCase(name)){
			return COLOR_MODE_CMYK;
		}else if(RGB.equalsIgnoreCase(name)){
			return COLOR_MODE_RGB;
		}
		
		return -1;
	}
    
    
    /** 根据ID获取位平面类型 */
    public static String getDevicePlaneTypeByID(int id){
    	// Returns null for any id other than 1 or 8.
    	String strRet = null;
    	if(id == MonoDevicePlane){
    		strRet = SystemParam.getInstance().getResourceString("Word.1bit");
    	}else if(id == GrayDevicePlane){
    		strRet = SystemParam.getInstance().getResourceString("Word.8bit");
    	}
    	return strRet;
    }
    
    /** 根据名称得到位平面 */
	public static int getDevicePlaneTypeByName(String str){
		// Only text equal to the 1-bit resource word, ignoring case, gives 1; anything else gives
		// 8. The argument must not be null.
		int nRet = MonoDevicePlane;
		String mono = SystemParam.getInstance().getResourceString("Word.1bit");
		if(str.equalsIgnoreCase(mono)){
			nRet = MonoDevicePlane;
		}else{
			nRet = GrayDevicePlane;
		}
		return nRet;
	}

	/** 根据叠印模式名称得到对应的数值 */
    static public int getOverPrintTypeByName(String name)
	{
		// The match is case-sensitive, and an unknown or null name falls back to nDisableBlack.
		int val = nDisableBlack;

		if (ParamConstants.strDisableOverPrint.equals(name))
			val = nDisableOverPrint;
		else if (ParamConstants.strEnableOverPrint.equals(name))
			val = nEnableOverPrint;
		else if (ParamConstants.strDisableBlack.equals(name))
			val = nDisableBlack;

		return val;
	}

	/** 根据叠印模式值得到对应的名称 */
	static public String getOverPrintNameByType(int type)
	{
		// An unknown type falls back to "Disable". Example: type 7 gives "Disable", which
		// getOverPrintTypeByName maps back to 0, not 7.
		String val = ParamConstants.strDisableOverPrint;

		if (type == nDisableOverPrint)
			val = ParamConstants.strDisableOverPrint;
		else if (nEnableOverPrint == type)
			val = ParamConstants.strEnableOverPrint;
		else if (nDisableBlack == type)
			val = ParamConstants.strDisableBlack;

		return val;
	}
}
