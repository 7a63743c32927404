/*
 * Numeric codes for server connection outcomes. 0 means no error and 800 to 804 tell the failure
 * kinds apart; NONE is a separate string marker.
 */
package Common;

public final class ServerConst {
	/**
	 * 服务器连接的状态
	 */

	/**
	 * 服务器无异常
	 */
	public static final int SERVER_VALID_ACTION = 0;

	/**
	 * URL使用无效
	 */
	public static final int INVALID_URL = 800;

	/**
	 * URL服务器无法使用
	 */
	public static final int CONNECTION_REFUSED = 801;

	/**
	 * 无法定位服务器
	 */
	public static final int SERVER_UNKNOWN = 802;


	/**
	 * URL读/写请求异常
	 */
	public static final int INVALID_URL_READWRITE= 803;

	/**
	 * 本地无法定位
	 */
	public static final int CLIENT_UNKNOWN = 804;

	public static final String NONE = "NONE";
}
