/*
 * Holds one transfer curve: its device ID, color mode, flags and one CurveSamplingValue per
 * separation name, kept in a HashMap. A curve is built either with default data from a device ID
 * and color mode, or from a Document in the layout that toXml writes, so the reader and the writer
 * must change together. Flag setters such as setNegative and setSameSampling edit the stored
 * samplings in place, and same-value mode is kept by copying the current separation's data onto
 * every other one. clone and createRecalibratteCurve go through copyFrom, which clones each
 * sampling, so a copy never shares sampling arrays with its source.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 该类用来保存某个曲线属性,例如:Device ID,Color Mode等.
 */
@SuppressWarnings("serial")
public class Curve implements IParamData,Cloneable
{
	
	/**
	 * 设置曲线的名称，例如：True 5，Acuity Prescreen 1等
	 */
	private  String curveName;
	
	/**
	 * 设置曲线的设备ID
	 */
	private int deviceID=-1;
	
	/**
	 * 设置曲线的参数信息
	 */
	private CurveParameter curveParam;
	
	/**
	 * 设置曲线的色彩(例如：CMYK,N,Gray)
	 */
	private String colorMode;
	
	/**
	 * 所有分色的值都相同
	 */
	private boolean isSameValue;
	
	/**
	 * 是否直接输入值(对应XML中的DirectInput属性)
	 */
	private boolean isDirectValue;
	
	/**
	 * 是否反色(采样值取100减原值)
	 */
	private boolean isNegative;
	
	/**
	 * 每条分色线都对应一个采样数据,当前用户选中的分色名由Current Separation标明
	 */
	private HashMap<String,CurveSamplingValue> samplingDataList = new HashMap<String,CurveSamplingValue>();
	
	/**
	 * Key of the separation that getCurrentSampling, reset and setSameSampling work on; nothing
	 * checks that this key is present in samplingDataList.
	 */
	private String currentSepName;
	
	/**
	 * 是否是重新校验的曲线,它只是程序内部使用(并不导出，也不导入属性)
	 */
	private boolean isRecalibrate;
	
	/**
	 * Builds the default separations for the mode: CMYK gets Cyan, Magenta, Yellow and Black, N
	 * adds Orange, Green and Blue, and any other mode string is treated as gray. Every mode also
	 * gets Default Separation, and curveName stays null here.
	 */
	public Curve(int deviceID,String colorMode)
	{
		this.deviceID = deviceID;
		this.colorMode = colorMode;
		curveParam = CurveParameter.getDefaultCurveParam(deviceID);
		
		samplingDataList.clear();
		// One default is made and each separation gets its own clone of it, so editing one
		// separation's array never changes another's.
		CurveSamplingValue defaultVal = CurveSamplingValue.getDefaultCurveSampling(deviceID);
		if(colorMode.equals("CMYK"))
		{
			samplingDataList.put("Cyan",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Magenta",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Yellow",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Black",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Default Separation",(CurveSamplingValue)defaultVal.clone());
			
			currentSepName = "Cyan";
		}
		else if(colorMode.equals("N"))
		{
			samplingDataList.put("Cyan",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Magenta",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Yellow",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Black",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Orange",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Green",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Blue",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Default Separation",(CurveSamplingValue)defaultVal.clone());
			currentSepName = "Cyan";
		}
		else
		{
			samplingDataList.put("Gray",(CurveSamplingValue)defaultVal.clone());
			samplingDataList.put("Default Separation",(CurveSamplingValue)defaultVal.clone());
			currentSepName = "Gray";
		}
	    
		isRecalibrate = false;
	}
	
	/**
	 * Reads a curve from the XML that toXml produces. Boolean attributes count as set only when
	 * exactly "true", so a missing attribute, which DOM getAttribute returns as an empty string,
	 * reads as false. DeviceID must be an integer or parseInt throws.
	 */
	public Curve(String curveName,Document doc)
	{
		this.curveName = curveName;
		Element root = doc.getDocumentElement();
		deviceID = Integer.parseInt(root.getAttribute("DeviceID"));
		colorMode = root.getAttribute("DeviceColorMode");
		// The current separation is picked from the mode alone; getCurrentSampling finds data only
		// if the file has a TransferCurve with that Separation name.
		if(colorMode.equals("CMYK") || colorMode.equals("N"))
		{
			currentSepName = "Cyan";
		}
		else
		{
			currentSepName = "Gray";
		}
		isSameValue = root.getAttribute("SameValue").equals("true")?true:false;
		isDirectValue = root.getAttribute("DirectInput").equals("true")?true:false;
		isNegative = root.getAttribute("Negative").equals("true")?true:false;
		// Parameters start from the device defaults, so any value whose Ignore flag is true keeps
		// its default instead of the file's value.
		curveParam = CurveParameter.getDefaultCurveParam(deviceID);
		
		// Tone curves have no Parameter element; for the other devices Parameter, ResParam and
		// ScreenParam must all be present.
		if(deviceID!=DeviceProperties.TONE_ID)
		{
			Element paramNode = XMLUtil.selectSingleElement(root,"./Parameter");
			//设置分辨率参数
			ResParam resParam = curveParam.getResParam();
			Element resNode = XMLUtil.selectSingleElement(paramNode,"./ResParam");
			
			boolean flag = resNode.getAttribute("IgnoreRes").equals("true")?true:false;
			resParam.setIgnoreRes(flag);
			if(!flag)
			{
				resParam.setMediaSize(resNode.getAttribute("MediaSize"));
				resParam.setResX(Float.parseFloat(resNode.getAttribute("ResX")));
				resParam.setResY(Float.parseFloat(resNode.getAttribute("ResY")));
			}
			
			//设置网点属性
			ScreenParam scnParam = curveParam.getScreenParam();
			Element scnNode = XMLUtil.selectSingleElement(paramNode,"./ScreenParam");
			
			flag = scnNode.getAttribute("IgnoreDotType").equals("true")?true:false;
			scnParam.setIgnoreDotType(flag);
			if(!flag)
			{
				scnParam.setScreenDotType(scnNode.getAttribute("DotType"));
				scnParam.setDisplayName(scnNode.getAttribute("DisplayName"));
			}
			
			flag = scnNode.getAttribute("IgnoreFreq").equals("true")?true:false;
			scnParam.setIgnoreFreq(flag);
			if(!flag)
			{
				scnParam.setScreenFreq(Float.parseFloat(scnNode.getAttribute("ScreenFreq")));
			}
		}
		
		boolean isToneCurve = deviceID==DeviceProperties.TONE_ID;
		// The leading // searches the whole document, not only the root's direct children.
		Element transferSet = XMLUtil.selectSingleElement(root,"//TransferCurveSet");
		for(Element e : XMLUtil.getChildElement(transferSet))
		{
			// Each entry starts from the device default, so for a tone curve the 24-point array
			// keeps its default values and only the 256-point array is loaded.
			CurveSamplingValue samplingVal = CurveSamplingValue.getDefaultCurveSampling(deviceID);
			if(!isToneCurve)
				samplingVal.setCtrlNodeStatusVal(Integer.parseInt(e.getAttribute("Info")));
			String samplingStr = e.getAttribute("Curve");
			if(isToneCurve)
			{
				samplingStr = e.getAttribute("Curve256");
			}
			// Values are split on single spaces, as join writes them; setSamplingData copies the
			// first 24 and setSamplingData256 the first 256, so a string with fewer values than
			// that throws.
			String[] parts = samplingStr.split(" ");
			float[] values = new float[parts.length];
			for(int i=0;i<parts.length;i++)
			{
				values[i] = Float.parseFloat(parts[i]);
			}
			if(isToneCurve)
				samplingVal.setSamplingData256(values);
			else
				samplingVal.setSamplingData(values);
			if(isToneCurve)
				samplingVal.setUICtrlPoints(e.getAttribute("UICtrlPoints"));
			
			String sepName = e.getAttribute("Separation");
			// The map starts empty in this constructor, so it holds exactly the separations listed
			// in TransferCurveSet, and a repeated Separation name keeps the last one read.
			samplingDataList.put(sepName, samplingVal);
		}
	}

	/**
	 * Makes a copy in which every separation is reset to its setDefaultSampling2 values, inverted
	 * when the source is negative, and marked as a recalibration. The source curve is left
	 * unchanged because clone copies each sampling.
	 */
	public static Curve createRecalibratteCurve(Curve origCurve)
	{
		Curve recalCurve =(Curve)origCurve.clone();
		for(CurveSamplingValue sampling:recalCurve.samplingDataList.values())
		{
			sampling.setDefaultSampling2();
		}
		
		if(recalCurve.isNegative)
		{
			for(CurveSamplingValue sampling:recalCurve.samplingDataList.values())
			{
				sampling.negative();
			}
		}
		recalCurve.isRecalibrate = true;
		return recalCurve;
	}	
	
	@Override
	public Object clone()
	{
		try
		{
			// super.clone copies fields by reference; copyFrom then gives the copy its own map and
			// parameter object.
			Curve copy = (Curve)super.clone();
			copy.copyFrom(this);
			return copy;
		}
		catch(CloneNotSupportedException e)
		{
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}
	}
	
	public String getCurveName()
	{
		return curveName;
	}
	
	public void setCurveName(String s)
	{
		curveName=s;
	}
	
	public int getDeviceID()
	{
		return deviceID;
	}
	
	public CurveParameter getCurveParam()
	{
		return curveParam;
	}
	
	public String getColorMode()
	{
		return colorMode;
	}
	
	/**
	 * Same mapping as CurveType.parseCurveType(int): only press and tone IDs are special, and
	 * every other ID is a calibration curve.
	 */
	public CurveType getCurveType()
	{
		if(deviceID==DeviceProperties.PRESS_ID)
			return CurveType.PRESS_CURVE;
		else if(deviceID==DeviceProperties.TONE_ID)
			return CurveType.TONE_CURVE;
		else
			return CurveType.CALIBRATION_CURVE;
	}
	
	public boolean isDirectValue()
	{
		return isDirectValue;
	}
	
	public void setDirectValue(boolean isDirectValue)
	{
		this.isDirectValue=isDirectValue;
	}
	
	public String getCurrentSepName()
	{
		return currentSepName;
	}
	
	public void setCurrentSeparation(String sepName)
	{
		currentSepName = sepName;
	}
	
	public boolean isNegative()
	{
		return isNegative;
	}
	
	/**
	 * Each call inverts every separation once, whatever the flag held before, so pass a value
	 * different from isNegative() to keep the flag and the data in step.
	 */
	public void setNegative(boolean isNegative)
	{
		this.isNegative = isNegative;
		negative();
	}
	
	public boolean isSameValue()
	{
		return isSameValue;
	}
	
	/**
	 * Passing false only clears the flag and leaves every separation's data as it is. Passing true
	 * copies the current separation's 24 values, control-node status and UI points onto every
	 * other separation; the 256-point array is not copied.
	 */
	public void setSameSampling(boolean isSameValue)
	{
		this.isSameValue = isSameValue;
		if(!isSameValue)
		{
			return;
		}
		
		CurveSamplingValue currentSampling = getCurrentSampling();
		Iterator<Entry<String,CurveSamplingValue>> it = samplingDataList.entrySet().iterator();
		while(it.hasNext())
		{
			Entry<String,CurveSamplingValue> entry = it.next();
			// The source is skipped; setSamplingData writes into each target's own array, so
			// separations still do not share arrays afterwards.
			if(entry.getKey().equals(currentSepName))
			{
				continue;
			}
			CurveSamplingValue v = entry.getValue();
			v.setSamplingData(currentSampling.getSamplingData());
			v.setCtrlNodeStatusVal(currentSampling.getCtrlNodeStatusVal());
			v.setUICtrlPoints(currentSampling.getUICtrlPoints());
		}
	}
	
	/**
	 * Copies every field of c into this curve, cloning each sampling and the parameter object. A
	 * new map is built instead of clearing the old one because, when called from clone, the
	 * shallow copy still points at c's map, and clearing it would empty the original.
	 */
	public void copyFrom(Curve c)
	{
		this.curveName = c.curveName;
		this.deviceID = c.deviceID;
		this.colorMode = c.colorMode;
		this.isSameValue = c.isSameValue;
		this.isDirectValue = c.isDirectValue;
		this.isNegative = c.isNegative;
		this.isRecalibrate = c.isRecalibrate;
		this.curveParam = (CurveParameter)c.curveParam.clone();
		
		this.samplingDataList = new HashMap<String,CurveSamplingValue>(c.samplingDataList.size());
		Iterator<Entry<String,CurveSamplingValue>> it = c.samplingDataList.entrySet().iterator();
		while(it.hasNext())
		{
			Entry<String,CurveSamplingValue> entry = it.next();
			CurveSamplingValue clonedSampling = (CurveSamplingValue)entry.getValue().clone();
			samplingDataList.put(entry.getKey(),clonedSampling);
		}
		
		setCurrentSeparation(c.getCurrentSepName());
	}
	
	public boolean isRecalibration()
	{
		return isRecalibrate;
	}
	
	/**
	 * Replaces every value v with 100 - v in each separation, so 30 becomes 70. If same-value mode
	 * is on, it then re-syncs all separations from the current one.
	 */
	private void negative()
	{
		Iterator<CurveSamplingValue> it = samplingDataList.values().iterator();
		while(it.hasNext())
		{
			CurveSamplingValue v = it.next();
			v.negative();
		}
		if(isSameValue)
		{
			setSameSampling(true);
		}
	}
	
	public CurveSamplingValue getCurrentSampling()
	{
		return samplingDataList.get(currentSepName);
	}
	
	
	/**
	 * Only the current separation goes back to its setDefaultSampling values; the others change
	 * only through the same-value sync.
	 */
	public void reset()
	{
		CurveSamplingValue sampling = getCurrentSampling();
		sampling.setDefaultSampling();
		if(isSameValue)
		{
			setSameSampling(true);
		}
	}
	
	/**
	 * 获取所有的分色名
	 */
	public Set<String> getSeparationList()
	{
		// The key set is a live view of the map, so removing a name from it removes that
		// separation.
		return samplingDataList.keySet();
	}
	
	/**
	 * 获取某条分色线的采样值
	 */
	public float[] getSamplingValue(String sepName)
	{
		// Returns the stored array itself, not a copy; an unknown name throws NullPointerException
		// because get returns null.
		return samplingDataList.get(sepName).getSamplingData();
	}
	
	public void setSamplingData(String sepName,float[] data)
	{
		samplingDataList.get(sepName).setSamplingData(data);
	}
	
	public CurveSamplingValue getSampling(String sepName)
	{
		return samplingDataList.get(sepName);
	}
	
	/**
	 * The new separation uses the plain defaults for this curve's type, inverted when the flag is
	 * set; it is not synced to the others, even in same-value mode.
	 */
	public boolean addSeparation(String newSeparationName,boolean isNegative)
	{
		//不能出现同名的分色名
		if(samplingDataList.keySet().contains(newSeparationName))
			return false;
		
		CurveSamplingValue newVal = CurveSamplingValue.getDefaultCurveSampling(getCurveType());
		if(isNegative)
		{
			newVal.negative();
		}
		samplingDataList.put(newSeparationName,newVal);
		return true;
	}
	
	/**
	 * CMYK protects its four inks and Default Separation, Gray protects Gray and Default
	 * Separation, N refuses every removal, and any other mode allows any name. A name that is not
	 * present still returns true.
	 */
	public boolean removeSeparation(String sepName)
	{
		if(colorMode.equals("CMYK"))
		{
			if(sepName.equals("Cyan") || sepName.equals("Magenta") ||
				sepName.equals("Yellow") || sepName.equals("Black") || sepName.equals("Default Separation"))
			{
				return false;
			}
		}
		else if(colorMode.equals("Gray"))
		{
			if(sepName.equals("Gray") || sepName.equals("Default Separation"))
			{
				return false;
			}
		}
		else if(colorMode.equals("N"))
		{
			return false;
		}
		samplingDataList.remove(sepName);
		return true;
	}
	
	/**
	 * Writes the layout that the Document constructor reads; booleans become "true" or "false"
	 * through string concatenation, which matches the reader's equals("true") test. Parameter
	 * values are written even when their Ignore flag is set. TransferCurve order follows HashMap
	 * iteration, so it is not fixed. Any exception is printed and null is returned.
	 */
	public Document toXml()
	{
		try
		{
			DocumentBuilder dbBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = dbBuilder.newDocument();
			Element root = doc.createElement("Curve");
			root.setAttribute("Name",curveName);
			root.setAttribute("DeviceID",deviceID+"");
			root.setAttribute("DeviceColorMode",colorMode);
			root.setAttribute("SameValue",isSameValue+"");
			root.setAttribute("Negative",isNegative+"");
			root.setAttribute("DirectInput",isDirectValue+"");
			
			if(deviceID!=DeviceProperties.TONE_ID)
			{
				Element paramNode = doc.createElement("Parameter");
				Element resParamNode = doc.createElement("ResParam");
				ResParam resParam = curveParam.getResParam();
				resParamNode.setAttribute("IgnoreRes",resParam.isIgnoreRes()+"");
				resParamNode.setAttribute("MediaSize",resParam.getMediaSize());
				resParamNode.setAttribute("ResX",resParam.getFResX()+"");
				resParamNode.setAttribute("ResY",resParam.getFResY()+"");
				
				Element screenParamNode = doc.createElement("ScreenParam");
				ScreenParam scnParam = curveParam.getScreenParam();
				screenParamNode.setAttribute("IgnoreDotType",scnParam.isIgnoreDotType()+"");
				screenParamNode.setAttribute("DotType",scnParam.getScreenDotType());
				screenParamNode.setAttribute("DisplayName",scnParam.getDisplayName());
				screenParamNode.setAttribute("IgnoreFreq",scnParam.isIgnoreFreq()+"");
				screenParamNode.setAttribute("ScreenFreq",scnParam.getScreenFreq()+"");
				
				paramNode.appendChild(resParamNode);
				paramNode.appendChild(screenParamNode);
				root.appendChild(paramNode);
			}
			
			Element transferSet = doc.createElement("TransferCurveSet");
			Iterator<Entry<String,CurveSamplingValue>> it = samplingDataList.entrySet().iterator();
			while(it.hasNext())
			{
				Entry<String,CurveSamplingValue> entry = it.next();
				Element samplingNode = doc.createElement("TransferCurve");
				samplingNode.setAttribute("Separation",entry.getKey());
				CurveSamplingValue val = entry.getValue();
				// Info is written for every device, but the constructor reads it back only for
				// non-tone curves.
				samplingNode.setAttribute("Info",val.getCtrlNodeStatusVal()+"");
				samplingNode.setAttribute("Curve",val.toString());
				if(deviceID==DeviceProperties.TONE_ID)//保存UI点信息
				{
					samplingNode.setAttribute("UICtrlPoints",val.getUICtrlPoints());
					// The 256-point data, which the document constructor reads back for tone curves.
					samplingNode.setAttribute("Curve256",CurveSamplingValue.join(val.samplingValue256));
				}
				
				transferSet.appendChild(samplingNode);
			}
			root.appendChild(transferSet);
			doc.appendChild(root);
			return doc;
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch(Exception e2)
		{
			e2.printStackTrace();
		}
		return null;
	}
	
}
