// Stand-in for the Tencent Cloud TTS SDK (not served): a synthesis error.
package com.tencent.qcloudtts.exception;

public class TtsException extends Exception {

    private final String errMsg;

    public TtsException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
