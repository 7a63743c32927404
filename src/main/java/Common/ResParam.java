/*
 * Resolution filter for a curve. It is either "Any" (ignore flag set, empty media size) or a media
 * size with X and Y resolution.
 */
package Common;

public class ResParam  {
	private boolean isIgnoreRes;
	private String strMediaSize;
	
	private float fResX;
	private float fResY;
	
	
	public static ResParam getDefaultResParam(){
		return new ResParam();
	}
	
	/**
	 * Means "ignore resolution"; fResX and fResY stay 0.
	 */
	public ResParam(){		
		this.isIgnoreRes = true;
		this.strMediaSize="";
	}
	
	/**
	 * This form turns resolution matching on.
	 */
	public ResParam(String media,float resX,float resY){		
		this.isIgnoreRes = false;
		this.strMediaSize = media;
		this.fResX = resX;
		this.fResY = resY;
	}

	public float getFResX() {
		return this.fResX;
	}

	/**
	 * Setting X or Y does not clear the ignore flag, so toString still shows "Any" until
	 * setIgnoreRes(false) is called.
	 */
	public void setResX(float resX) {
		this.fResX = resX;
	}

	public float getFResY() {
		return this.fResY;
	}

	public void setResY(float resY) {
		this.fResY = resY;
	}
	
	public boolean isIgnoreRes() {
		return isIgnoreRes;
	}

	public void setIgnoreRes(boolean isIgnoreRes) {
		this.isIgnoreRes = isIgnoreRes;
	}
	
	public String getMediaSize() {
		return strMediaSize;
	}
	
	public void setMediaSize(String mediaSize) {
		this.strMediaSize = mediaSize;
	}
	

	@Override
	public String toString() {
		// For example, X 2400 and Y 1200 give "2400.0 x 1200.0", because the floats are converted
		// to text with their decimal part.
		if(this.isIgnoreRes){
			return "Any";
		}else{
			return String.valueOf(this.fResX)+ " x "+ this.fResY;
		}		
	}
	
}
