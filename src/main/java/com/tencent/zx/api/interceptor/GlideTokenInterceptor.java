/*
 * OkHttp interceptor that adds login and signing headers only to requests aimed at the configured
 * API host, so other URLs, such as image links, go out unchanged. isApiUrl strips the scheme and
 * checks the character that follows the host. For a matching request, intercept adds the stored
 * token, a timestamp-based signature, the client type and version, then forwards the request down
 * the chain.
 */
package com.tencent.zx.api.interceptor;

import android.text.TextUtils;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.config.API;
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
public class GlideTokenInterceptor implements Interceptor {
    private final String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String requestUrl =request.url().toString();
        if (isApiUrl(requestUrl)) {//仅限本应用API才添加请求头
            //添加token
            String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("Authorization", token);
            }
            // Milliseconds become whole seconds, rounded half up: 1700000000600 ms gives
            // 1700000001.
            BigDecimal time = new BigDecimal(System.currentTimeMillis());
            String timeStamp = time.divide(new BigDecimal(1000), 0, BigDecimal.ROUND_HALF_UP).toString();
            String paasId = "dushu_client_android";
            String secret = "YOUR_RIO_SECRET";
            String nonce = "nonce";
            // The signed text is timestamp, secret, nonce and timestamp again; SHA.shaEnc256
            // hashes it and the result is upper-cased.
            String plain = timeStamp + secret + nonce + timeStamp;
            String signature = SHA.shaEnc256(plain).toUpperCase();
            builder.addHeader("x-rio-timestamp", timeStamp);
            builder.addHeader("x-rio-paasId", paasId);
            builder.addHeader("x-rio-nonce", nonce);
            builder.addHeader("x-rio-signature", signature);
            if (DeviceUtils.isHarmonyOS()) {
                builder.addHeader("x-client-type", "HarmonyOS");
            } else {
                builder.addHeader("x-client-type", "android");
            }

            builder.addHeader("x-client-version", DeviceUtils.getVerName(ApiBaseApplication.getInstance()));
            // header() replaces any existing Accept-Encoding instead of adding a second value,
            // asking the server for an uncompressed body.
            builder.header("Accept-Encoding", "identity");

        }
        Request build = builder.build();
        build.headers().toString();
        return chain.proceed(build);
    }

    private static boolean isApiUrl(String url) {
        String host = API.getHostWithoutHttp();
        // With no configured host, nothing counts as an API URL, so no headers are added.
        if (host == null) {
            return false;
        }
        int schemeEnd = url.indexOf("://");
        // A URL without "://" is compared against the host as it stands.
        String rest = schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url;
        if (!rest.startsWith(host)) {
            return false;
        }
        // An exact host match, or a configured host that already ends in '/', needs no boundary
        // check.
        if (rest.length() == host.length() || host.endsWith("/")) {
            return true;
        }
        // The host must end at a boundary: with host a.com, "a.com:8080/x" matches but
        // "a.community" does not, since 'm' is not a boundary character.
        char next = rest.charAt(host.length());
        return next == '/' || next == ':' || next == '?' || next == '#';
    }
}
