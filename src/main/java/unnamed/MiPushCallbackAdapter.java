/*
 * PushCallback that forwards each received command and its context to
 * PushMessageHandler.handleCommand.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.gm;

public final class MiPushCallbackAdapter implements PushManager2.PushCallback {
    @Override // unnamed.PushManager2.PushCallback
    public void onCommandReceived(Context context, gm message) {
        PushMessageHandler.handleCommand(context, message);
    }
}
