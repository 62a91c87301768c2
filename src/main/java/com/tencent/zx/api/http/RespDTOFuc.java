/*
 * Unwraps a RespRootDTO into its data as an RxJava function. Every error form becomes an
 * IOException, so the stream fails instead of emitting a value.
 */
package com.tencent.zx.api.http;

import android.text.TextUtils;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.ErrorDTO;
import com.tencent.zx.api.dto.RespDTO;
import com.tencent.zx.api.dto.RespRootDTO;

import java.io.IOException;

import io.reactivex.functions.Function;

public class RespDTOFuc<T> implements Function<RespRootDTO<T>, T> {


    @Override
    public T apply(RespRootDTO<T> tRespRootDTO) throws Exception {
        RespDTO<T> response = tRespRootDTO.getResponse();

        // A missing response object fails with the root errmsg, else the root message, else a
        // fixed text.
        if (response == null) {
            String errmsg = tRespRootDTO.getErrmsg();
            String message = tRespRootDTO.getMessage();
            if (TextUtils.isEmpty(errmsg)) {
                if (!TextUtils.isEmpty(message)) {
                    errmsg = message;
                } else {
                    errmsg = "服务器返回对象为空";
                }

            }
            throw new IOException(errmsg);
        }

        ErrorDTO errorDTO = response.getError();

        if (errorDTO != null) {
            String code = errorDTO.getCode();
            // An account-failure code is thrown as the code string itself rather than the message,
            // so it stays recognisable downstream.
            if (TextUtils.equals(code, ResponseEnum.AUTH_FAILURE_ACCOUNT_FAILURE.getCode())) {
                throw new IOException(errorDTO.getCode());
            }
            throw new IOException(errorDTO.getMessage());
        }

        // Reached only when the response has no error object.
        return response.getData();
    }
}
