/*
 * Holds one separation's curve data: a 24-point array, a 256-point array that may be null, a bit
 * mask of control-node states and a UI control-point string. Subclasses chosen by device ID or
 * CurveType supply the default values. Curve reads, copies, inverts and serializes the data
 * through these methods.
 */
package Common;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class CurveSamplingValue implements Serializable,Cloneable,IParamData
{
	protected float[] samplingValue;
	protected float[] samplingValue256;
	protected int ctrlNodeStatus;//按位表示各采样点的状态,见parseCtrlNodeStatus
	protected String uiCtrlPoints="";
	
	/**
	 * The two PROOF types return null.
	 */
	public static CurveSamplingValue getDefaultCurveSampling(CurveType curveType)
	{
		if(curveType==CurveType.CALIBRATION_CURVE)
			return new CalibrationSamplingValue();
		else if(curveType==CurveType.PRESS_CURVE)
			return new PressSamplingValue();
		else if(curveType==CurveType.TONE_CURVE)
			return new ToneSamplingValue();
		else
			return null;
	}

	public static CurveSamplingValue getDefaultCurveSampling(int deviceID)
	{
		if(deviceID==DeviceProperties.PRESS_ID)
			return new PressSamplingValue();
		else if(deviceID==DeviceProperties.TONE_ID)
			return new ToneSamplingValue();
		else
			return new CalibrationSamplingValue();
	}
	
	public CurveSamplingValue()
	{
		// This abstract call runs before a subclass's own field initializers and constructor body.
		setDefaultSampling();
	}
	public abstract void setDefaultSampling();
	public abstract void setDefaultSampling2();
	
	/**
	 * True when no value drops by more than 0.001 from one point to the next, so 50 then 49.9995
	 * passes but 50 then 49.99 fails; an empty or one-element array is true.
	 */
	public boolean isValueMonotony()
	{	
		boolean isRet=true;
		for(int i=0;i<samplingValue.length;i++)
		{
			if((i+1)==samplingValue.length)
				break;
			
			if(samplingValue[i]-samplingValue[i+1] > 0.001F)
			{
				isRet = false;
				break;
			}
		}
		return isRet;
	}
	
	/**
	 * 将状态值按二进制位解析为各采样点是否被使用的标志
	 */
	public static boolean[] parseCtrlNodeStatus(int val)
	{
		// Bits are placed right-aligned with the most significant bit first: 5 is "101", the
		// offset is 21, so entries 21 and 23 become true.
		boolean[] isUse = new boolean[24];
		String strTmp = Integer.toBinaryString(val);
		int length = isUse.length - strTmp.length();
		for(int i=0;i<strTmp.length();i++)
		{
			char ch = strTmp.charAt(i);
			if(ch=='1') isUse[i+length]=true;
		}
		return isUse;
	}
    
    public static int parseCtrlNumber(boolean[] isUse)
    {
        // Inverse of parseCtrlNodeStatus: entry 0 is the highest bit, so 24 entries ending in
        // true, false, true give 5. An empty array gives an empty string, which parseInt rejects.
        StringBuffer buf = new StringBuffer();
        for(int i=0;i<isUse.length;i++)
        {
            if(isUse[i])
            {
                buf.append(1);
            }
            else
            {
                buf.append(0);
            }
        }
        return Integer.parseInt(buf.toString(),2);
    }
    
	public int getCtrlNodeStatusVal()
	{
		return ctrlNodeStatus;
	}
	
	public void setCtrlNodeStatusVal(int status)
	{
		ctrlNodeStatus = status;
	}
	
	/**
	 * 返回曲线值
	 */
	public float[] getSamplingData()
	{
		return samplingValue;
	}
	
	/**
	 * 设置某一个曲线点的值
	 */
	public void setSamplingData(int nIndex,float fCalibrationValue)
	{
		samplingValue[nIndex]=fCalibrationValue;
	}

	public void setSamplingData(int[] nCalibrationValue)
	{
		// Copies the first 24 ints as floats; input shorter than 24 throws.
		for(int i=0;i<24;i++)
		{
			samplingValue[i] = nCalibrationValue[i];
		}
	}

	public void setSamplingData(float[] fSamplingValue)
	{
		System.arraycopy(fSamplingValue,0,samplingValue,0,24);
	}
	
	public void setSamplingData256(float[] fSamplingValue)
	{
		System.arraycopy(fSamplingValue,0,samplingValue256,0,256);
	}
	
	public String getUICtrlPoints()
	{
		return uiCtrlPoints;
	}
	
	public void setUICtrlPoints(String uiCtrlPoints)
	{
		this.uiCtrlPoints = uiCtrlPoints;
	}
	
	public String toString()
	{
		return join(samplingValue);
	}
	
	/**
	 * The values space-separated, as toString and a tone curve's Curve256 attribute write them.
	 */
	static String join(float[] values)
	{
		// For example, {1.0f, 2.5f} gives "1.0 2.5"; trim drops the trailing space, and an empty
		// array gives an empty string.
		StringBuilder sb = new StringBuilder();
		for(float f:values)
		{
			sb.append(f+" ");
		}
		return sb.toString().trim();
	}
	
	public Object clone()
	{
		try
		{
			CurveSamplingValue copy = (CurveSamplingValue)super.clone();
			copy.ctrlNodeStatus = this.ctrlNodeStatus;
			copy.uiCtrlPoints = this.uiCtrlPoints;
			// The arrays are copied so that the clone and the source never share them; a null
			// samplingValue256 stays null in the copy.
			copy.samplingValue = new float[samplingValue.length];
			System.arraycopy(this.samplingValue,0,copy.samplingValue,0,this.samplingValue.length);
			if(samplingValue256 != null)
				copy.samplingValue256 = samplingValue256.clone();
			return copy;
		}
		catch(CloneNotSupportedException e){throw new InternalError();}
	}

    public void negative()
    {
        // Only the 24-point array is inverted (v becomes 100 - v); samplingValue256 is left
        // unchanged.
        for(int i=0;i<24;i++)
        {
        	samplingValue[i] = 100-samplingValue[i];
        }
    }
}
