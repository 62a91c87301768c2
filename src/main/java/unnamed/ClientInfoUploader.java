/*
 * Builds and sends one client info update as a gi.Notification through PushManager, but only when
 * MiuiUtils.isRestricted() is false and either an IMEI or the DeviceIdProvider is available. run()
 * fills an hi message with the app id, the action "client_info_update", a generated id and a fresh
 * map. It then adds identifier and space entries to that map before sending.
 */
package unnamed;

import android.text.TextUtils;

import com.xiaomi.push.gi;
import com.xiaomi.push.hi;

import java.util.HashMap;

public final class ClientInfoUploader implements Runnable {
    public void run() {
        if (!MiuiUtils.isRestricted() && (DeviceInfo.getImei(AppContextHolder.getContext()) != null || DeviceIdProvider.getInstance(AppContextHolder.getContext()).isAvailable())) {
            hi update = new hi();
            update.b(AppInfo.getInstance(AppContextHolder.getContext()).getAppId());
            update.c("client_info_update");
            update.a(ClientInfoProvider.generateId());
            update.a(new HashMap<String, String>());
            String imeiMd5 = "";
            String imei = DeviceInfo.getImei(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(imei)) {
                // The stored value is the MD5 of the primary IMEI, not the IMEI itself.
                imeiMd5 = "" + RandomStrings.md5(imei);
            }
            String imei2 = DeviceInfo.getSecondaryImei(AppContextHolder.getContext());
            // The secondary IMEI is appended after a comma only when a primary hash exists, so
            // hash h and second IMEI s give "h,s". With no primary IMEI the secondary one is not
            // sent.
            if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(imei2)) {
                imeiMd5 = imeiMd5 + "," + imei2;
            }
            if (!TextUtils.isEmpty(imeiMd5)) {
                update.j().put("imei_md5", imeiMd5);
            }
            // DeviceIdProvider writes its ids into the same map returned by update.j(), so the map
            // must already be set on the message before this call.
            DeviceIdProvider.getInstance(AppContextHolder.getContext()).putIds(update.j());
            int space = DeviceInfo.getSpaceId();
            // A negative space id is left out of the map.
            if (space >= 0) {
                update.j().put("space_id", Integer.toString(space));
            }
            PushManager.getInstance(AppContextHolder.getContext()).sendMessage(update, gi.Notification, false, null);
        }
    }
}
