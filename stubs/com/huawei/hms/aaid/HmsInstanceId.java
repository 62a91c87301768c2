// Stand-in for Huawei HMS (com.huawei.hms.aaid, not served): the push token of this install. With no push
// service behind it, the token is this install's own id (kept in the app's preferences); an app id is
// still required.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException(907135000, "no app id");
        android.content.SharedPreferences prefs = context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("hms_token_" + appId, null);
        if (token == null) prefs.edit().putString("hms_token_" + appId, token = UUID.randomUUID().toString()).apply();
        return token;
    }
}
