/*
 * Holds a shared lock object and two broadcast action strings. Each string is the String form of a
 * value read once, when the class initializes.
 */
package unnamed;

import com.xiaomi.push.gk;

/**
 * PushActions 定义推送相关的Action类型。
 */
public class PushActions {
	public static final Object lock = new Object();
	
	/**
	 * 推送重启事件类型。
	 */
	public static final String restartedAction = String.valueOf(gk.BroadcastActionRestarted.a());
	
	/**
	 * 推送改变事件类型。
	 */
	public static final String changedAction = String.valueOf(gk.BroadcastActionChanged.a());
	
}
