/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries a numeric code and
 * a user-facing message. For HTTP errors it first tries to read the server's JSON error body,
 * preferring the nested error message, then the root errmsg, then the root message. Only when
 * those are empty or unreadable does it fall back to a fixed text chosen by status code. Other
 * failures are mapped by exception type to SYSTEM_ERROR codes, and an existing ResponseThrowable
 * passes through unchanged. IOExceptions thrown by RespDTOFuc land in the final branch and keep
 * their own message.
 */
package com.tencent.zx.api.http;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.ErrorDTO;
import com.tencent.zx.api.dto.RespDTO;
import com.tencent.zx.api.dto.RespRootDTO;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {
    /**
     * 生成能直接使用的错误提示信息
     */
    public static ResponseThrowable handleException(Throwable e){
        // For any non-null e, every branch below assigns ex, so the method never returns null.
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status becomes the code, so in this branch ex.code is 401, 404, 500 and so
            // on rather than a 1xxx SYSTEM_ERROR value.
            ex = new ResponseThrowable(e, httpException.code());

            ResponseBody body = httpException.response().errorBody();
            Gson gson = new Gson();
            try {
                // The error body is read into a String here; an IOException while reading skips
                // ahead to the status-code switch below.
                String json = body.string();
                if (!TextUtils.isEmpty(json)) {
                    RespRootDTO rootDTO = gson.fromJson(json, RespRootDTO.class);
                    if (rootDTO != null) {

                        RespDTO responseDTO = rootDTO.getResponse();
                        String errmsg = "";
                        if (responseDTO != null) {
                            ErrorDTO error = responseDTO.getError();
                            if (error != null) {
                                errmsg = error.getMessage() ;

                                // Logout is triggered as a side effect before any message is
                                // chosen, so it happens even if the message later turns out empty.
                                if (ResponseEnum.isForceLogout(error.getCode())) {
                                    // 强制下线
                                    ApiBaseApplication.getInstance().logout();
                                }
                                String code = error.getCode();

                                // For an expired token the message is replaced by the raw error
                                // code, which lets callers match ex.message against that code
                                // instead of showing text.
                                if (TextUtils.equals(code, ResponseEnum.AUTH_FAILURE_TOKEN_EXPIRE.getCode())) {
                                    // 返回特殊的错误码
                                    errmsg = error.getCode();
                                }
                                // An empty message does not return; control drops to the status
                                // switch. For example, a 404 whose error has no message ends with
                                // ResponseEnum.NOT_FOUND's text.
                                if (!TextUtils.isEmpty(errmsg)) {
                                    ex.message = errmsg;
                                    return ex;
                                }
                            }
                        } else {
                            // Without a nested response object the root fields are used instead,
                            // with errmsg taking precedence over message.
                            errmsg = rootDTO.getErrmsg();
                            if (!TextUtils.isEmpty(errmsg)) {
                                ex.message = errmsg;
                                return ex;
                            } else {
                                errmsg = rootDTO.getMessage();
                                if (!TextUtils.isEmpty(errmsg)) {
                                    ex.message = errmsg;
                                    return ex;
                                }
                            }
                        }

                    }
                }
            } catch (IOException | JsonParseException e1) {
                // 读取失败时按状态码生成提示
            }
            // Fallback text by status: only the six SYSTEM_ERROR statuses get their own message,
            // and any other code, such as 502, gets the generic network-error text.
            switch (httpException.code()) {
                case SYSTEM_ERROR.UNAUTHORIZED:
                    //未授权
                    ex.message = ResponseEnum.UNAUTHORIZED_OPERATION.getMessage();
                    break;
                case SYSTEM_ERROR.FORBIDDEN:
                    //拒绝请求
                    ex.message = "请求被拒绝";
                    break;
                case SYSTEM_ERROR.NOT_FOUND:
                    //资源不存在
                    ex.message = ResponseEnum.NOT_FOUND.getMessage();
                    break;
                case SYSTEM_ERROR.REQUEST_TIMEOUT:
                    //请求超时
                    ex.message = "服务器执行超时";
                    break;
                case SYSTEM_ERROR.INTERNAL_SERVER_ERROR:
                    //服务器内部错误
                    ex.message = ResponseEnum.INTERNAL_ERROR.getMessage();
                    break;
                case SYSTEM_ERROR.SERVICE_UNAVAILABLE:
                    //服务器不可用
                    ex.message = "服务器不可用";
                    break;
                default:
                    ex.message = ResponseEnum.NET_ERROR.getMessage();
                    break;
            }

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException ||e instanceof MalformedJsonException) {

            // Gson, org.json and Android parse failures all share PARSE_ERROR.
            ex = new ResponseThrowable(e, SYSTEM_ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {

            ex = new ResponseThrowable(e, SYSTEM_ERROR.NETWORD_ERROR);
            ex.message = ResponseEnum.NET_ERROR.getMessage();
        } else if (e instanceof SSLException) {

            ex = new ResponseThrowable(e, SYSTEM_ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {

            ex = new ResponseThrowable(e, SYSTEM_ERROR.TIMEOUT_ERROR);
            ex.message = ResponseEnum.TIMEOUT_ERROR.getMessage();
        } else if (e instanceof SocketTimeoutException) {

            // Connect timeouts and socket timeouts are checked separately but yield the same code
            // and message.
            ex = new ResponseThrowable(e, SYSTEM_ERROR.TIMEOUT_ERROR);
            ex.message = ResponseEnum.TIMEOUT_ERROR.getMessage();
        }else if (e instanceof UnknownHostException) {

            // An unresolved host gets the TIMEOUT_ERROR code but the network-error message.
            ex = new ResponseThrowable(e, SYSTEM_ERROR.TIMEOUT_ERROR);
            ex.message = ResponseEnum.NET_ERROR.getMessage();
        } else if (e instanceof ResponseThrowable) {

            // Errors that were already converted are returned as they are, so handling one twice
            // keeps its code and message.
            ex = (ResponseThrowable) e;

        } else {

            // Anything else gets UNKNOWN; its own message is shown when present, and otherwise a
            // fixed unknown-error text is used.
            if (TextUtils.isEmpty(e.getMessage())){
                ex = new ResponseThrowable(e, SYSTEM_ERROR.UNKNOWN);
                ex.message = "未知错误";
            }else {
                ex = new ResponseThrowable(e, SYSTEM_ERROR.UNKNOWN);
                ex.message = e.getMessage();
            }

        }
        return ex;
    }


    /**
     * 约定异常
     */
    public class SYSTEM_ERROR {
        /**
         * These first six values equal the standard HTTP status codes, which lets the switch above
         * compare httpException.code() with them directly.
         */
        public static final int UNAUTHORIZED = 401;
        public static final int FORBIDDEN = 403;
        public static final int NOT_FOUND = 404;
        public static final int REQUEST_TIMEOUT = 408;
        public static final int INTERNAL_SERVER_ERROR = 500;
        public static final int SERVICE_UNAVAILABLE = 503;

        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

    }

    /**
     * 与服务器定义的异常
     */
    public interface APP_ERROR {
        /**
         * 成功
         */
        int SUCC = 0;
        /**
         * 接口处理超时
         */
        int INTERFACE_PROCESSING_TIMEOUT = 1;
        /**
         * 接口内部错误
         */
        int INTERFACE_INTERNAL_ERROR = 2;
        /**
         * 参数为空
         */
        int PARAMETERS_EMPTY = 3;
        /**
         * 认证失败
         */
        int AUTHENTICATION_FAILED = 4;
        /**
         * 参数有错
         */
        int PARAMETERS_ERROR = 5;

        /**
         * 激活码无效
         */
        int CODE_ACTIVECODE_INVALIDATE = 100201;
        /**
         * 激活码已用
         */
        int CODE_ACTIVECODE_ACTIVED = 100202;
        /**
         * 用户被禁用
         */
        int CODE_USER_DISABLE = 110203;

        /**
         * 验证码无效
         */
        int AUTH_CODE_INVALIDATE = 110801;
        /**
         * 绑定盒子数超过限制
         */
        int BIND_BOX_LIMIT = 110802;
        /**
         * 盒子已绑定车辆
         */
        int BOX_BINDED_VEHICLE = 110908;
        /**
         * 车辆未编辑完成
         */
        int VHEICLE_NOT_EDIT_CODE = 110904;
        /**
         * 无效的盒子码
         */
        int INVALIDATE_BOX_CODE = 110907;

        /**
         * 用户不存在
         */
        int CODE_USER_NOT_EXIST = 110401;

    }
}
