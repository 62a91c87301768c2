/*
 * Builds a device-info statistics record from four switches fixed at construction. getContent
 * joins one field per switch with "|" in the order device id, network, operator, Android id, and a
 * disabled field reads "off", so all switches off give "off|off|off|off".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.gk;

public class DeviceBaseInfoStat extends BaseMiPushCommand {
    public boolean includeDeviceId;
    public boolean includeNetworkInfo;
    public boolean includeOperatorInfo;
    public boolean includeAndroidId;

    public DeviceBaseInfoStat(Context context, int maxRetry, boolean withDeviceId, boolean withOperator, boolean withNetwork, boolean withAndroidId) {
        super(context, maxRetry);
        this.includeDeviceId = withDeviceId;
        this.includeNetworkInfo = withNetwork;
        // Network info is forced off when MiuiUtils.isRestricted() is true, whatever withNetwork
        // said.
        if (MiuiUtils.isRestricted()) {
            this.includeNetworkInfo = false;
        }
        this.includeOperatorInfo = withOperator;
        this.includeAndroidId = withAndroidId;
    }

    @Override
    public int getStatType() {
        return 13;
    }

    @Override
    public String getContent() {
        // Network, operator and Android id yield "" when enabled, so with every switch on except
        // the device id the content is "off|||".
        StringBuilder sb = new StringBuilder();
        sb.append(getDeviceIdState());
        sb.append("|");
        sb.append(getNetworkState());
        sb.append("|");
        sb.append(getOperatorState());
        sb.append("|");
        sb.append(getAndroidIdState(this.context));
        return sb.toString();
    }

    @Override
    public gk getGroup() {
        return gk.DeviceBaseInfo;
    }

    public final String getDeviceIdState() {
        if (!this.includeDeviceId) {
            return "off";
        }
        try {
            // An empty id gives "", and a non-empty one gives its encoding and digest joined by a
            // comma; any Throwable along the way also gives "".
            String deviceId = getEmptyPlaceholder();
            return !TextUtils.isEmpty(deviceId) ? RandomStrings.encode(deviceId) + "," + RandomStrings.digest(deviceId) : "";
        } catch (Throwable t) {
            return "";
        }
    }

    public final String getNetworkState() {
        if (!this.includeNetworkInfo) {
            return "off";
        }
        return "";
    }

    public final String getOperatorState() {
        if (!this.includeOperatorInfo) {
            return "off";
        }
        return "";
    }

    public final String getAndroidIdState(Context ctx) {
        if (!this.includeAndroidId) {
            return "off";
        }
        return "";
    }

    public final String getEmptyPlaceholder() {
        return "";
    }
}
