/*
 * Rate-limits operations per command type with a count and a window start time kept in the
 * preference store; returns 0 when the operation is allowed and 1001 once the command's limit is
 * used up inside the window.
 */
package unnamed;

public final class OperateLimitChecker {

    /***
     * 功能：判断操作频率是否超限
     * 参数：[command]
     * 返回：int
     */
    public static int checkOperateLimit(BaseCommand command) {
        PreferenceStore sp = VivoPushManager.getInstance();
        int type = command.getCommandType();
        long currentTime = System.currentTimeMillis();
        int operateCount = sp.getInt("com.vivo.push_preferences.operate." + type + "OPERATE_COUNT");
        long startTime = sp.getLong("com.vivo.push_preferences.operate." + type + "START_TIME", 0);
        long timeCost = currentTime - startTime;
        // A window older than 24 hours or a start time in the future restarts counting at 1; with
        // the start time defaulting to 0, a first call lands here.
        if (timeCost > 86400000 || timeCost < 0) {
            sp.putLong("com.vivo.push_preferences.operate." + type + "START_TIME", System.currentTimeMillis());
            sp.putInt("com.vivo.push_preferences.operate." + type + "OPERATE_COUNT", 1);
        } else {
            if (operateCount >= command.getOperateLimit()) {
                // limit reached within the current day
                return 1001;
            }
            sp.putInt("com.vivo.push_preferences.operate." + type + "OPERATE_COUNT", operateCount + 1);
        }
        return 0;
    }

}
