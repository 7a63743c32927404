/*
 * Default sampling for tone curves. setDefaultSampling sets the control-node status, then fills
 * both the 36-point table and the full-range table, each of which resets the control points to a
 * straight line.
 */
package Common;

public class ToneSamplingValue extends CurveSamplingValue {

	@Override
	public Object clone(){
		return super.clone();
	}

	@Override
	public void setDefaultSampling() {
		// 4096 - 2048 = 2048, the same value the press default uses.
		int defaultToneCtrlVal = 4096-2048;
		this.ctrlNodeStatus = defaultToneCtrlVal;
		setDefaultSampling2();
		setDefaultSampling256();
	}
	
	@Override
	public void setDefaultSampling2(){
		// Gives 1 to 9 at indexes 0 to 8, then 10 to 90 in steps of 5 at indexes 9 to 25, then 91
		// to 100 at indexes 26 to 35. There is no 0 point.
		int count = 36;
		this.samplingValue = new float[count];
		for (int i = 1; i <= 9; i++) {
			this.samplingValue[i - 1] = i * 1.0f;
		}
		for (int j = 10; j <= 26; j++) {
			this.samplingValue[j - 1] = (j - 8) * 5.0f;
		}
		for (int k = 27; k <= count; k++) {
			this.samplingValue[k - 1] = (k + 64) * 1.0f;
		}
		// Both fill methods reset uiCtrlPoints to the straight line from 0,0 to 100,100.
		this.uiCtrlPoints = "0,0 100,100";
	}
	
	public void setDefaultSampling256(){
		int count = ParamConstants.TONE_VALUE_COUNTER;
 
		this.samplingValue256 = new float[count];
		// Identity table: entry i holds i, one for each of the TONE_VALUE_COUNTER points.
		for (int i = 0; i < count; i++) {
			this.samplingValue256[i] = i * 1.0f;
		}
		this.uiCtrlPoints = "0,0 100,100";
	}
	
}
