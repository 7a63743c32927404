package Common;

/**
 * The parameters of calibration curves: like press curves, they hold the resolution and the
 * screen they apply to.
 */
public class CalibrationCurveParam extends PressCurveParam {
}
