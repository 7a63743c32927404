/*
 * Screen filter made of a frequency and a dot type, each with its own ignore flag. The display
 * getters show "Any" for an ignored part. The defaults ignore both, with Round and 300 kept as the
 * stored values.
 */
package Common;

public class ScreenParam {
	private boolean isIgnoreDotType = true;
	private String strScreenDotType ="Round";
	private String displayName ="";
	private boolean isIgnoreFreq = true;
	/**
	 * Kept while frequency is ignored; getScreenFreq returns it regardless of the flag.
	 */
	private float fScreenFreq = 300f;

	public static ScreenParam getDefaultScreenParam(){
		return new ScreenParam();
	}

	public ScreenParam(){

	}

	/**
	 * Turns both matches on. displayName stays empty, so getDotTypeDisplay returns "" until
	 * setDisplayName is called.
	 */
	public ScreenParam(float freq,String dotType){
		this.isIgnoreFreq = false;
		this.fScreenFreq = freq;
		this.isIgnoreDotType = false;
		this.strScreenDotType = dotType;
	}
	public boolean isIgnoreFreq() {
		return this.isIgnoreFreq;
	}

	public void setIgnoreFreq(boolean b) {
		this.isIgnoreFreq = b;
	}

	public boolean isIgnoreDotType() {
		return this.isIgnoreDotType;
	}

	public void setIgnoreDotType(boolean b) {
		this.isIgnoreDotType = b;
	}

	public float getScreenFreq() {
		return this.fScreenFreq;
	}

	public String getFreqDisplay(){
		// For example, frequency 175 that is not ignored displays as "175.0".
		return this.isIgnoreFreq? "Any":String.valueOf(fScreenFreq);

	}

	public void setScreenFreq(float screenFreq) {
		this.fScreenFreq = screenFreq;
	}

	public String getScreenDotType() {
		return this.strScreenDotType;
	}

	public String getDotTypeDisplay() {
		// Shows displayName rather than strScreenDotType.
		return this.isIgnoreDotType? "Any":this.displayName;
	}

	public void setScreenDotType(String strScreenDotType) {
		this.strScreenDotType = strScreenDotType;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


}
