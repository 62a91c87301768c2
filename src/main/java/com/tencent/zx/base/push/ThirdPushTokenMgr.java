/*
 * Holds one vendor push token for the whole process and registers it with the IM offline push
 * service. setThirdPushToken stores the token, and setPushTokenToTIM then sends it, paired with a
 * business id picked from the device brand. The call order matters: if setPushTokenToTIM runs
 * before a token is stored, it only logs and sends nothing. The IM result comes back
 * asynchronously and is only logged.
 */
package com.tencent.zx.base.push;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.zx.base.util.BrandUtil;
import com.tencent.zx.base.util.log.KLog;

/**
 * Keeps the token the vendor push service issued and hands it to the IM service, which then
 * delivers offline messages through that vendor.
 */
public class ThirdPushTokenMgr {

    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    /** The certificate ids the IM service knows the app's vendor push channels by. */
    private static final long BUSINESS_ID_HUAWEI = 1;
    private static final long BUSINESS_ID_XIAOMI = 2;
    private static final long BUSINESS_ID_VIVO = 3;
    private static final long BUSINESS_ID_OPPO = 4;

    /**
     * Eager singleton; every caller shares the one stored token.
     */
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    /**
     * Null until setThirdPushToken runs; a later call replaces the stored token.
     */
    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setPushTokenToTIM() {
        // A null or empty token stops here, so the call must be repeated once a token has been
        // stored.
        if (TextUtils.isEmpty(mThirdPushToken)) {
            KLog.i(TAG, "setPushTokenToTIM: no token yet");
            return;
        }
        // The business id tells the IM service which vendor channel the token belongs to.
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(businessId(), mThirdPushToken);
        // Success or failure is only logged; nothing here retries on error.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                KLog.i(TAG, "setOfflinePushConfig success");
            }

            @Override
            public void onError(int code, String desc) {
                KLog.e(TAG, "setOfflinePushConfig err = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * Brands are checked in order, Huawei/Honor first; any device matching none of Huawei, Xiaomi
     * or Vivo gets the OPPO id, whatever its actual brand.
     */
    private long businessId() {
        if (BrandUtil.isBrandHuawei()) {
            return BUSINESS_ID_HUAWEI;
        } else if (BrandUtil.isBrandXiaoMi()) {
            return BUSINESS_ID_XIAOMI;
        } else if (BrandUtil.isBrandVivo()) {
            return BUSINESS_ID_VIVO;
        }
        return BUSINESS_ID_OPPO;
    }
}
