/*
 * Builds the default press sampling points and copies ctrlNodeStatus when the object is cloned.
 */
package Common;

public class PressSamplingValue extends CurveSamplingValue {

	@Override
	public void setDefaultSampling() {
		// The default control-node status for press curves is 2048.
		this.ctrlNodeStatus = 2048;
		setDefaultSampling2();
	}

	@Override
	public void setDefaultSampling2() {
		int count = ParamConstants.PRESS_VALUE_COUNTER;

		this.samplingValue = new float[count];

		this.samplingValue[0] = 0.0f;
		this.samplingValue[1] = 1.0f;
		this.samplingValue[2] = 3.0f;

		// The layout assumes count is at least 5. With 24 points, for example, it gives 0, 1, 3,
		// then 5 to 95 in steps of 5 at indexes 3 to 21, then 98 and 100.
		for (int j = 3; j < count - 2; j++) {
			this.samplingValue[j] = (j - 2) * 5.0f;
		}

		this.samplingValue[count - 2] = 98.0f;
		this.samplingValue[count - 1] = 100.0f;
	}

	@Override
	public Object clone() {
		PressSamplingValue pressSampling =  (PressSamplingValue)super.clone();
        pressSampling.ctrlNodeStatus = this.ctrlNodeStatus;
		return pressSampling;
	}
}
