// Stand-in for the Tencent Cloud TTS SDK (not served): receives synthesis errors.
package com.tencent.qcloudtts.callback;

import com.tencent.qcloudtts.exception.TtsException;

public interface TtsExceptionHandler {

    void onRequestException(TtsException e);
}
