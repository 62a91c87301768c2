/*
 * Lookup table from the ordinals of the six listed push constants to the integers 1 to 6, filled
 * once in the static initializer so callers can switch on the mapped number. The array is sized
 * from values(), so any ordinal not listed maps to 0.
 */
package unnamed;

public class PushModeSwitchMap {
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$av = new int[com.xiaomi.mipush.sdk.av.values().length];

    static {
        // Each entry has its own try, so a constant absent at runtime raises NoSuchFieldError. The
        // error is swallowed and leaves only that entry at 0.
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.DISABLE_PUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.ENABLE_PUSH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.UPLOAD_HUAWEI_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.UPLOAD_FCM_TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.UPLOAD_COS_TOKEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$av[com.xiaomi.mipush.sdk.av.UPLOAD_FTOS_TOKEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
