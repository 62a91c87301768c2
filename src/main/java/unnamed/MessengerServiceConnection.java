/*
 * Handles binding events for a PushManager's service. On connect it stores a Messenger for the
 * binder, clears the binding flag and flushes the queued messages through it. On disconnect it
 * drops the Messenger and clears the flag. The connect work holds the PushManager's monitor, so
 * any other code synchronized on that PushManager waits until the flush finishes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;

public class MessengerServiceConnection implements ServiceConnection {
    public final PushManager owner;

    public MessengerServiceConnection(PushManager pushManager) {
        this.owner = pushManager;
    }

    public void onServiceConnected(ComponentName className, IBinder binder) {
        synchronized (this.owner) {
            PushManager.setMessenger(this.owner, new Messenger(binder));
            PushManager.setBinding(this.owner, false);
            // A message that fails with RemoteException is logged and skipped while the rest are
            // still sent. The whole queue is cleared afterwards, so failed messages are not
            // retried.
            for (Message message : (List<Message>) PushManager.getPendingMessages(this.owner)) {
                try {
                    PushManager.getMessenger(this.owner).send(message);
                } catch (RemoteException e) {
                    LogUtil.error(e);
                }
            }
            PushManager.getPendingMessages(this.owner).clear();
        }
    }

    public void onServiceDisconnected(ComponentName className) {
        // getMessenger returns null from here until the next connect.
        PushManager.setMessenger(this.owner, null);
        PushManager.setBinding(this.owner, false);
    }
}
