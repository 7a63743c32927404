/*
 * Base for per-device curve parameters: getDefaultCurveParam picks the subclass from a device ID,
 * and clone gives a field-by-field copy.
 */
package Common;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class CurveParameter implements Serializable,Cloneable,IParamData
{
	public static CurveParameter getDefaultCurveParam(int deviceID)
	{
		if(deviceID==DeviceProperties.PRESS_ID)
			return new PressCurveParam();
		else if(deviceID==DeviceProperties.TONE_ID)
			return new ToneCurveParam();
		else
			return new CalibrationCurveParam();
	}
	
	public Object clone()
	{
		try
		{
			// super.clone copies fields by reference, so any object a field points to is shared
			// with the copy.
			return super.clone();
		}
		catch(CloneNotSupportedException e){throw new RuntimeException(e);}
	}
	
	public abstract ResParam getResParam();
	public abstract ScreenParam getScreenParam();
}
