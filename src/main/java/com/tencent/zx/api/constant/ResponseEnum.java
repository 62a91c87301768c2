/*
 * Enumerates error codes with a user-facing message for each, grouped as common,
 * exception-derived, business and client-defined codes. Each constant stores its code string and
 * message in mutable fields set by the constructor. isForceLogout compares an incoming code string
 * against a fixed subset of constants' current codes to decide whether the user must be logged
 * out.
 */
package com.tencent.zx.api.constant;

import android.text.TextUtils;

/**
 * 服务端返回的错误码
 */
public enum ResponseEnum {
    /*公共错误码*/
    AUTH_FAILURE_INVALID_SECRET_ID("AuthFailure.InvalidSecretId", "密钥非法（不是云 API 密钥类型）。"),
    /**
     * Callers compare code strings, not constant names, so it is the first constructor argument
     * that must match the server text exactly.
     */
    AUTH_FAILURE_SECRET_ID_NOT_FOUND("AuthFailure.SecretIdNotFound", "密钥不存在。"),
    AUTH_FAILURE_SIGNATURE_EXPIRE("AuthFailure.SignatureExpire", "签名过期。"),
    AUTH_FAILURE_SIGNATURE_FAILURE("AuthFailure.SignatureFailure", "签名错误。"),
    AUTH_FAILURE_TOKEN_FAILURE("AuthFailure.TokenFailure", "token 错误。"),
    AUTH_FAILURE_TOKEN_NOT_EXIST("AuthFailure.TokenNotExist", "token不存在。"),
    AUTH_FAILURE_TOKEN_EXPIRE("AuthFailure.TokenExpired", "token已过期。"),
    AUTH_FAILURE_ACCOUNT_FAILURE("AuthFailure.AccountExpire", "身份账户已过期,请联系管理员。"),
    FAILED_OPERATION("FailedOperation", "操作失败。"),
    INTERNAL_ERROR("InternalError", "内部错误。"),
    INVALID_ACTION("InvalidAction", "接口不存在。"),
    INVALID_PARAMETER("InvalidParameter", "参数错误。。"),
    INVALID_PARAMETER_VALUE("InvalidParameterValue", "参数取值错误。"),
    MISSING_PARAMETER("MissingParameter", "缺少参数错误。"),
    NO_SUCH_VERSION("NoSuchVersion", "接口版本不存在。"),
    REQUEST_LIMIT_EXCEEDED("RequestLimitExceeded", "请求的次数超过了频率限制。"),
    UNAUTHORIZED_OPERATION("UnauthorizedOperation", "未授权操作。"),
    UNKNOWN_PARAMETER("UnknownParameter", "未知参数错误。"),
    UNSUPPORTED_OPERATION("UnsupportedOperation", "操作不支持。"),
    UNSUPPORTED_PROTOCOL("UnsupportedProtocol", "HTTPS 请求方法错误，只支持 GET 和 POST 请求。"),
    /*公共错误码—接口抛出异常*/
    RESPONSE_TIME_OUT_HYSTRIX_ERR("ResponseTimeOutHystrixRrr", "服务响应超时。"),
    /**
     * Of the exception-derived codes, only USER_ROLE_NOT_EXIST and USER_NOT_EXIST are in the
     * force-logout set.
     */
    JSON_FORMAT_ERR("JsonFormatErr", "json数据格式不正确。"),
    USER_ROLE_NOT_EXIST("UserRoleNotExist", "用户没有分配角色。"),
    USER_NOT_EXIST("UserNotExist", "用户不存在。"),
    SQL_EXECUTE_ERR("SqlExecuteErr", "sql执行异常。"),
    TIMESTAMP_DIFF_TIMEOUT("TimestampDiffTimeout", "时间戳误差超出允许范围。"),
    TIMESTAMP_NOT_VALID("TimestampNotValid", "头时间戳不是一个有效时间值。"),
    PASS_ID_MUST_NOT_EMPTY("PassIdMustNotEmpty", "头passId不能为空。"),
    RECORD_NOT_EXIST("RecordNotExist", "记录不存在。"),
    HANDLER_MUST_NOT_NULL("HandlerMustNotNull", "异常处理回调函数不能为空。"),
    REQUEST_OUT_LIMIT_NEED_SAFE_TICKET("RequestOutLimitNeedSafeTicket", "需要安全ticket验证。"),
    VERITY_SAFE_TICKET_FAIL("VeritySafeTicketFail", "验证安全ticket失败。"),
    API_INTERNAL_INVOKE_HEADER_KEY_NOT_EXIST("ApiInternalInvokeHeaderKeyNotExist", "内部服务调用缺失约定的头部key。"),
    API_INTERNAL_INVOKE_VALIDATION_FAIL("ApiInternalInvokeValidationFail", "内部服务调用验证失败。"),
    DESERIALIZATION_FAIL("DeserializationFail", "JacksonUtils反序列化失败。"),
    DB_COMMUNICATION_ERR("DbCommunicationErr", "数据库连接异常。"),
    ADD_DUPLICATION_ERR("AddDuplicationErr", "数据添加重复。"),
    DATA_OVER_TIME_ERR("DataOverTimeErr", "数据过期。"),
    PARAMS_RENAME_INVALID("ParamsRenameInvalid", "参数不合法,出现重名。"),
    /**
     * 业务错误码
     */
    ACCOUNT_NOT_EXIST_FAILED("AccountNotExistFailed", "账号不存在。"),
    /**
     * ACCOUNT_FROZEN_FAILED and ACCOUNT_STATUS_FAILED force a logout, while a wrong password or an
     * unknown account does not.
     */
    ACCOUNT_PWD_FAILED("AccountPwdFailed", "密码不正确。"),
    ACCOUNT_FROZEN_FAILED("AccountFrozenFailed", "该账号已被冻结。"),
    ACCOUNT_STATUS_FAILED("AccountStatusFailed", "该账号已被停用。"),
    GET_ROLE_FAILED("GetRoleFailed", "获取角色失败。"),
    UNAUTHORIZED("Unauthorized", "非法访问。"),
    NOT_PERMISSION("NotPermission", "没有权限。"),
    NOT_FOUND("NotFound", "请求的资源不存在。"),
    TOO_MANY_REQUESTS("TooManyRequests", "请求数超过限制"),
    /*自定义错误码*/
    NET_ERROR("NetError", "网络连接异常，请检查网络！"),
    /**
     * None of the client-defined codes, NET_ERROR and TIMEOUT_ERROR included, are in the
     * force-logout set.
     */
    DATA_NOT_EXISTER("ClassifyDeleteOrForbidden", "所属分类被禁用或删除"),
    DATA_OFFLINE("DataOffline", "该数据已在后台下线！"),
    VIDEO_NOT_EXITSER("VideoMaybeDeleteOrDownShelf", "音视频可能已删除或下架"),
    READING_SHARE_DELETE("ReadingShareMaybeDeleteOrOffline", "读书分享可能已删除或已下线！"),
    QUESTION_DELETE("QuestionMaybeDeleteOrOffline", "问题可能已删除或已下线！"),
    ANSWER_DELETE("AnswerMaybeDeleteOrOffline ", "内容不见了，请刷新列表重试！"),
    TIMEOUT_ERROR("TimeoutError", "连接超时");
    /**
     * Code string matched by isForceLogout through getCode.
     */
    private String code;

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * The setters change the single shared enum constant, so every later getCode or getMessage
     * call sees the new value, and isForceLogout then matches against the changed code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    /**
     * Enum constructors run once per constant when the class loads, setting the initial code and
     * message.
     */
    ResponseEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    //需要强制登出的code
    public static boolean isForceLogout(String code) {
        // Null or empty input returns false before any comparison.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // This is an exact, case-sensitive match against eleven codes. For example,
        // "AuthFailure.TokenNotExist" returns true, while "AuthFailure.TokenExpired"
        // (AUTH_FAILURE_TOKEN_EXPIRE) is not listed and returns false.
        return TextUtils.equals(code, AUTH_FAILURE_TOKEN_NOT_EXIST.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_TOKEN_FAILURE.getCode()) ||
                TextUtils.equals(code, ACCOUNT_STATUS_FAILED.getCode()) ||
                TextUtils.equals(code, ACCOUNT_FROZEN_FAILED.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_INVALID_SECRET_ID.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_SECRET_ID_NOT_FOUND.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_SIGNATURE_EXPIRE.getCode()) ||
                TextUtils.equals(code, USER_NOT_EXIST.getCode()) ||
                TextUtils.equals(code, USER_ROLE_NOT_EXIST.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_SIGNATURE_FAILURE.getCode()) ||
                TextUtils.equals(code, AUTH_FAILURE_ACCOUNT_FAILURE.getCode());
    }
}
