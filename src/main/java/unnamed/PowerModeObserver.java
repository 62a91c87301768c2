/*
 * Reacts to a watched content change by reading a boolean from the service, logging it, calling a
 * second static service helper, and then calling one of two service methods depending on that
 * boolean. onChange runs on the handler passed to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.xiaomi.push.service.XMPushService;

public class PowerModeObserver extends ContentObserver {
    public final XMPushService service;

    public PowerModeObserver(XMPushService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        boolean superPowerMode = XMPushService.P(this.service);
        LogUtil.log("SuperPowerMode:" + superPowerMode);
        XMPushService.E(this.service);
        if (superPowerMode) {
            this.service.p(this.service.new f(24, null));
        } else {
            this.service.x(true);
        }
    }
}
