/*
 * Builds a combined device id by joining four DeviceIdProvider values. It acts only when that id
 * is non-empty and differs from the value saved in the request under MSAID/msaid. In that case it
 * saves the id, then wraps and encodes a notification for the app id and passes the bytes to the
 * push service's w method.
 */
package unnamed;

import android.text.TextUtils;

import com.xiaomi.push.gi;
import com.xiaomi.push.gs;
import com.xiaomi.push.hi;
import com.xiaomi.push.service.XMPushService;

import java.util.HashMap;

public final class MsaIdUpdateTask extends JobRequest.JobTask {
    public final PushAppInfo appInfo;
    public final XMPushService pushService;

    public MsaIdUpdateTask(String name, long delay, XMPushService service, PushAppInfo info) {
        super(name, delay);
        this.pushService = service;
        this.appInfo = info;
    }

    @Override
    public void execute(JobRequest request) {
        DeviceIdProvider idProvider = DeviceIdProvider.getInstance(this.pushService);
        String savedMsaId = request.getValue("MSAID", "msaid");
        String msaId = idProvider.getOaid() + idProvider.getVaid() + idProvider.getAaid() + idProvider.getUdid();
        // The id is saved before anything is handed on, so a later run with the same ids does
        // nothing. The join order is oaid, vaid, aaid, udid; changing it changes the stored string
        // and triggers one more send.
        if (!TextUtils.isEmpty(msaId) && !TextUtils.equals(savedMsaId, msaId)) {
            request.putValue("MSAID", "msaid", msaId);
            hi notification = new hi();
            notification.b(this.appInfo.appId);
            notification.c(gs.ClientInfoUpdate.S);
            notification.a(ClientInfoProvider.generateId());
            notification.a(new HashMap());
            idProvider.appendIds(notification.j());
            byte[] payload = PayloadEncoder.encode(MessageSender.createContainer(this.pushService.getPackageName(), this.appInfo.appId, notification, gi.Notification));
            XMPushService service = this.pushService;
            service.w(service.getPackageName(), payload, true);
        }
    }
}
