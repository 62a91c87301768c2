/*
 * Sends a caller-supplied body as a raw octet-stream POST to the exception-upload URL and reports
 * through the given callback.
 */
package com.qq.reader.common.exception;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import unnamed.ReaderTaskCallback;
import unnamed.UrlConfig;

public class UploadExceptionTask extends ReaderProtocolTask {

    private String mBody;

    /**
     * The body is returned unchanged as the request content.
     */
    public UploadExceptionTask(ReaderTaskCallback callback, String postBody) {
        super(callback);
        mUrl = UrlConfig.UPLOAD_EXCEPTION_URL;
        mBody = postBody;
    }

    @Override
    public String getRequestContent() {
        return mBody;
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
