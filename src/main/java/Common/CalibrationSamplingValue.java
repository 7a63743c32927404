package Common;

/**
 * The sampling of calibration curves: 24 points (ParamConstants.CALIBRATION_VALUE_COUNTER), whose
 * default is the linear curve on the press curve's sampling positions and control status.
 */
public class CalibrationSamplingValue extends PressSamplingValue {
}
