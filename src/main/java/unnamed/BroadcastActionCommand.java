/*
 * Push command whose content is built from two static buffers of comma-separated ids and tags,
 * each buffer emptied as soon as it is read so the next build starts clean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.gk;

public class BroadcastActionCommand extends BaseMiPushCommand {
    /**
     * Shared by all instances and reset to empty each time buildContent consumes it.
     */
    public static String pendingIds = "";
    public static String pendingTags = "";

    public BroadcastActionCommand(Context context, int triggerType) {
        super(context, triggerType);
    }

    @Override
    public String buildContent() {
        String str = "";
        if (!TextUtils.isEmpty(pendingIds)) {
            str = str + appendRecentItems(PushActions.restartedAction, pendingIds);
            pendingIds = "";
        }
        if (TextUtils.isEmpty(pendingTags)) {
            return str;
        }
        String str2 = str + appendRecentItems(PushActions.changedAction, pendingTags);
        pendingTags = "";
        return str2;
    }

    @Override
    public gk getCategory() {
        return gk.BroadcastAction;
    }

    @Override
    public int getCommandType() {
        return 12;
    }

    /**
     * Returns empty if either argument is empty; a list of up to 10 items comes back unchanged
     * without the prefix, while a longer one keeps only its last 10 after the prefix, e.g. 12
     * items a1..a12 give prefix + ",a3,...,a12".
     */
    public final String appendRecentItems(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        String[] split = str2.split(",");
        if (split.length <= 10) {
            return str2;
        }
        for (int length = split.length - 10; length < split.length; length++) {
            str = str + "," + split[length];
        }
        return str;
    }
}
