/*
 * Row model for a curve list made of four display strings, read and written by column index
 * through the Indexable methods. The resolution, dot and frequency fields start as "Any", but the
 * constructor overwrites all four.
 */
package Common;

/**
 * 曲线的简要信息,按列索引读写(名称,分辨率,网点,频率)
 */
public class CurveSimpleInfo implements Indexable
{
	private String curveName = "";
	private String resDisplay = "Any";
	private String dotDisplay = "Any";
	private String freqDisplay = "Any";
	
	public CurveSimpleInfo(String name,String res,String dot,String freq)
	{
		this.curveName = name;
		this.resDisplay = res;
		this.dotDisplay = dot;
		this.freqDisplay = freq;
	}
	
	public String getCurveName()
	{
		return curveName;
	}
	
	public String getDotDisplay()
	{
		return dotDisplay;
	}
	
	public void setDotDisplay(String dotDisplay)
	{
		this.dotDisplay = dotDisplay;
	}
	
	public String getFreqDisplay()
	{
		return freqDisplay;
	}
	
	public void setFreqDisplay(String freqDisplay)
	{
		this.freqDisplay = freqDisplay;
	}
	
	public String getResDisplay()
	{
		return resDisplay;
	}
	
	public void setResDisplay(String resDisplay)
	{
		this.resDisplay = resDisplay;
	}
	
	public void copyFrom(CurveSimpleInfo info)
	{
		this.curveName = info.curveName;
		this.dotDisplay = info.dotDisplay;
		this.freqDisplay = info.freqDisplay;
		this.resDisplay = info.resDisplay;
	}
	
	public Object getValue(int index)
	{
		// Columns 0 to 3 are name, resolution, dot and frequency; any other index returns null.
		switch(index)
		{
			case 0: return curveName;
			case 1: return resDisplay;
			case 2: return dotDisplay;
			case 3: return freqDisplay;
			default: return null;
		}
	}

	public void setValue(Object value,int index)
	{
		// Indexes outside 0 to 3 are ignored. A non-String value throws ClassCastException, while
		// null is stored as is.
		switch(index)
		{
			case 0: this.curveName = (String)value;break;
			case 1: this.resDisplay = (String)value;break;
			case 2: this.dotDisplay = (String)value;break;
			case 3: this.freqDisplay = (String)value;break;
		}
	}
}
