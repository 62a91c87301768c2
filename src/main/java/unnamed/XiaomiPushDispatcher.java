/*
 * Implements PushSender by forwarding each call, with the stored context, to a singleton:
 * getRegId() to PushRegistry and sendMessage() to PushManager, passing its three arguments
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.gi;
import com.xiaomi.push.gv;
import com.xiaomi.push.hi;

public class XiaomiPushDispatcher implements PushSender {
    public Context context;
    public XiaomiPushDispatcher(Context context) {
        this.context = context;
    }
    @Override
    public String getRegId() {
        return PushRegistry.getInstance(context)
                .getRegId();
    }
    @Override
    public void sendMessage(hi message, gi type, gv info) {
        PushManager.getInstance(context)
                .sendMessage(message, type, info);
    }
}
