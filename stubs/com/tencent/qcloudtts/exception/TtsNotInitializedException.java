// Stand-in for the Tencent Cloud TTS SDK (not served): thrown when reading starts before init.
package com.tencent.qcloudtts.exception;

public class TtsNotInitializedException extends Exception {

    public TtsNotInitializedException(String message) {
        super(message);
    }
}
