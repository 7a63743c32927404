/*
 * Curve kinds, mapped from device IDs and converted to and from their string names.
 */
package Common;

public enum CurveType
{
	CALIBRATION_CURVE,PRESS_CURVE,TONE_CURVE,PROOF_TONE_CMYK,PROOF_TONE_SPOT;
	
	@Override
	public String toString()
	{
		// Each case returns the constant's own name, which is the text that parseCurveType(String)
		// matches.
		switch(this)
		{
			case CALIBRATION_CURVE:	return "CALIBRATION_CURVE";
			case PRESS_CURVE:		return "PRESS_CURVE";
			case TONE_CURVE:		return "TONE_CURVE";
			case PROOF_TONE_CMYK:	return "PROOF_TONE_CMYK";
			case PROOF_TONE_SPOT:	return "PROOF_TONE_SPOT";
			default:				return "";
		}
	}
	
	public static CurveType parseCurveType(int deviceID)
	{
		// Never yields the PROOF kinds; any ID other than press or tone is a calibration curve.
		if(deviceID==DeviceProperties.PRESS_ID)
			return CurveType.PRESS_CURVE;
		else if(deviceID==DeviceProperties.TONE_ID)
			return CurveType.TONE_CURVE;
		else
			return CurveType.CALIBRATION_CURVE;
	}
	
	public static CurveType parseCurveType(String typeStr)
	{
		// Matching is exact and case-sensitive; null or unknown text returns null, so callers must
		// check the result.
		if(typeStr==null)
			return null;
		else if(typeStr.equals(CurveType.CALIBRATION_CURVE.toString()))
			return CurveType.CALIBRATION_CURVE;
		else if(typeStr.equals(CurveType.PRESS_CURVE.toString()))
			return CurveType.PRESS_CURVE;
		else if(typeStr.equals(CurveType.TONE_CURVE.toString()))
			return CurveType.TONE_CURVE;
		else if(typeStr.equals(CurveType.PROOF_TONE_CMYK.toString()))
			return CurveType.PROOF_TONE_CMYK;
		else if(typeStr.equals(CurveType.PROOF_TONE_SPOT.toString()))
			return CurveType.PROOF_TONE_SPOT;
		else
			return null;
	}
}
