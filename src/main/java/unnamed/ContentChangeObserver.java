/*
 * Observes content changes and refreshes the push manager's provisioned flag on each one; once the
 * retry count is nonzero, it stops observing and, if pushing is allowed, triggers
 * onDeviceProvisioned.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
  public final PushManager pushManager;

  public ContentChangeObserver(final PushManager pushManager, Handler handler) {
    super(handler);
    this.pushManager = pushManager;
  }

  @Override public void onChange(boolean selfChange) {
    PushManager.setDeviceProvisioned(pushManager,
        DeviceProvisionHelper.getInstance(PushManager.getContext(pushManager)).isDeviceProvisioned());
    if (PushManager.getRetryCount(pushManager).intValue() != 0) {
      // Unregistering first means later changes no longer reach this observer.
      PushManager.getContext(pushManager).getContentResolver().unregisterContentObserver(this);
      if (PushUtils.canPush(PushManager.getContext(pushManager))) {
        pushManager.onDeviceProvisioned();
      }
    }
  }

}
