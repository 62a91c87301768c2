/*
 * OkHttp interceptor that adds the same headers as GlideTokenInterceptor to every request,
 * whatever its host. It sends the stored token when present, a signature over the timestamp and
 * nonce, the client type and version, and an identity Accept-Encoding.
 */
package com.tencent.zx.api.interceptor;

import android.text.TextUtils;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.security.SHA;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 * 拦截请求并加入token、加入公共参数
 */
public class TokenInterceptor implements Interceptor {
    private final String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        //添加token
        String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", ""); 
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }
        BigDecimal time = new BigDecimal(System.currentTimeMillis());
        // Whole seconds, rounded half up; the same string is signed and sent as x-rio-timestamp,
        // so the two always agree.
        String timeStamp = time.divide(new BigDecimal(1000), 0, BigDecimal.ROUND_HALF_UP).toString();
        String paasId = "dushu_client_android";
        String secret = "YOUR_RIO_SECRET";
        String nonce = "nonce";
        String plain = timeStamp + secret + nonce + timeStamp;
        String signature = SHA.shaEnc256(plain).toUpperCase();
        builder.addHeader("x-rio-timestamp",timeStamp);
        builder.addHeader("x-rio-paasId",paasId);
        builder.addHeader("x-rio-nonce",nonce);
        builder.addHeader("x-rio-signature",signature);
        // HarmonyOS devices report their own client type; all others report android.
        if (DeviceUtils.isHarmonyOS()) {
            builder.addHeader("x-client-type","HarmonyOS");
        } else {
            builder.addHeader("x-client-type","android");
        }

        builder.addHeader("x-client-version",DeviceUtils.getVerName(ApiBaseApplication.getInstance()));
        builder.header("Accept-Encoding", "identity");
        return chain.proceed(builder.build());
    }
}
