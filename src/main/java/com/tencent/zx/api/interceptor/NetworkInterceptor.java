/*
 * Fails a request before sending it when the shared network-quality state reports the device
 * offline.
 */
package com.tencent.zx.api.interceptor;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.network.NetworkQualityUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器
 * 在请求之前检查网络
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean networkOnline = NetworkQualityUtil.getInstance().isNetworkOnline;

        //发生一个没有网络的请求 抛出异常
        if (!networkOnline) {
            // Throwing IOException routes the failure through OkHttp's normal error path, carrying
            // the NET_ERROR message.
            throw new IOException(ResponseEnum.NET_ERROR.getMessage());
        }
        return chain.proceed(request);
    }
}
