/*
 * Decides whether the stored login token needs renewing, and renews it with a network call.
 * validToken reads the token and its expiry time from SPUtils. It then either answers true at once
 * or calls refreshToken, saying whether a failed refresh should force a logout. refreshToken
 * builds a one-time code from the stored seed and the current time, encrypts it and sends it. On
 * success it writes the new token, BizId and expiry back to SPUtils. Failed attempts are retried
 * through TokenHelperImpl$1. Every success path emits true; a failure ends as an error.
 */
package com.tencent.zx.base.aspect.token;

import android.text.TextUtils;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.aspect.token.TokenHelper;
import com.tencent.zx.api.dto.RespDTO;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.util.account.OTP;
import com.tencent.zx.res.http.RxAdapter;

import java.io.IOException;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class TokenHelperImpl extends TokenHelper {

    /**
     * 刷新token
     *
     * @param isForceRefresh 是否强制登录
     */
    public static Observable<Boolean> refreshToken(boolean isForceRefresh) {
        String seed = (String) SPUtils.get(ApiBaseApplication.getInstance(), "login_key", "");
        // The timestamp is taken once and feeds both the code and the request, so every retry
        // resends the same values.
        long timestamp = System.currentTimeMillis();
        return Observable.just(new OTP.TOTP(seed, 20, 60).gen(timestamp)).flatMap(s -> {
            // The code is SM2-encrypted with the fixed Base64 key string and placed in the body
            // under the name RefreshToken.
            RequestBody requestBody = JsonUtils.json("RefreshToken", SM2Util.encryptToBase64(s,
                    "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA=="));
            // retryWhen is attached to this request only, so a retry repeats the network call but
            // not the code generation.
            return RetrofitManager.getCommonService().refreshToken(requestBody, timestamp)
                    .compose(RxAdapter.schedulersTransformer())
                    .flatMap(respRootDTO -> {
                        LoginBean loginBean;
                        RespDTO<LoginBean> response = respRootDTO.getResponse();
                        // A missing response and a server error object both become an IOException,
                        // and each counts toward the retry limit.
                        if (response == null) {
                            throw new IOException("服务器返回对象为空");
                        } else {
                            if (response.getError() != null) {
                                throw new IOException(response.getError().getMessage());
                            }
                            loginBean = response.getData();
                            // A success with an empty token still emits true, and the stored
                            // values are left unchanged.
                            if (TextUtils.isEmpty(loginBean.getToken())) {
                                return Observable.just(true);
                            }
                            BaseApplication context = BaseApplication.getInstance();
                            SPUtils.put(context, "token", loginBean.getToken());
                            SPUtils.put(context, "BizId", loginBean.getBizId());
                            // This saved expiry is what validToken later compares with the clock.
                            SPUtils.put(context, "token_invalid_time", loginBean.getTokenExpirationTime());
                            return Observable.just(true);
                        }
                    }).retryWhen(new TokenHelperImpl$1(isForceRefresh));
        });
    }

    /**
     * 校验token
     *
     * @param isForceRefresh true强制校验
     *                       false 按剩余有效时间决定是否刷新
     */
    @Override
    public Observable<Boolean> validToken(boolean isForceRefresh) {
        String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
        // With no stored token, true is returned without any network call.
        if (TextUtils.isEmpty(token)) {
            return Observable.just(true);
        } else if (isForceRefresh) {
            return refreshToken(true);
        } else {
            // A missing expiry reads as 0L, which the last branch treats as valid.
            long invalidTime = (long) SPUtils.get(ApiBaseApplication.getInstance(), "token_invalid_time", 0L);
            long longTime = invalidTime - System.currentTimeMillis();
            // 24*60*60*1000 = 86,400,000 ms. Example: 30 hours left gives true; 5 hours left gives
            // refreshToken(false); past expiry gives refreshToken(true).
            if (longTime > 24 * 60 * 60 * 1000) {
                //距失效还剩一天之上，直接判定为有效
                return Observable.just(true);
            } else if (longTime > 0) {
                //距失效时间剩一天以内，开始正常刷新流程
                return refreshToken(false);
            } else if (invalidTime != 0) {
                //已过失效时间，需强制走刷新流程
                return refreshToken(true);
            } else {
                //未保存失效时间，此处默认为有效
                return Observable.just(true);
            }
        }
    }
}
