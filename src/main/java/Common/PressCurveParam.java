/*
 * Curve parameter for press curves that keeps its own resolution and screen settings. Both start
 * as the default "Any" instances, unlike ToneCurveParam, which returns null for both.
 */
package Common;

public class PressCurveParam extends CurveParameter {

	private ResParam resParam = ResParam.getDefaultResParam();
	private ScreenParam screenParam = ScreenParam.getDefaultScreenParam();
	
	@Override
	public ResParam getResParam() {
		return this.resParam;
	}

	public void setResParam(ResParam resParam) {
		this.resParam = resParam;
	}

	@Override
	public ScreenParam getScreenParam() {
		return this.screenParam;
	}

	public void setScreenParam(ScreenParam screenParam) {
		this.screenParam = screenParam;
	}
}
