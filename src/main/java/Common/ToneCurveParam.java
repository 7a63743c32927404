/*
 * Curve parameter for tone curves. It carries no resolution or screen filter, so both getters
 * return null and callers must handle that.
 */
package Common;

public class ToneCurveParam extends CurveParameter{

    
    @Override
    public ResParam getResParam() {	
        return null;
    }
    
    @Override
    public ScreenParam getScreenParam() {
        return null;
    }
    
    
    
}
