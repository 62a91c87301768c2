package com.tencent.zx.api.http;

/**
 * A request failure as the app shows it: the numeric code ExceptionHandler chose and the message
 * meant for the user.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
