package com.qq.reader.module.tts.constant;

/**
 * Where the read-aloud source stands: no session, loading text, playing, no more text, or waiting
 * for the user to pay or to log in.
 */
public enum TtsSourceStatus {
    IDLE,
    LOADING,
    PLAYING,
    NO_MORE,
    NEED_PAY,
    NEED_LOGIN
}
