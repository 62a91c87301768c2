// Stand-in for the WeChat voice Speex codec (not served): an error code from the codec.
package com.qq.wx.voice.vad;

public class TRSpeexException extends Exception {

    public TRSpeexException(int errorCode) {
        super("speex error " + errorCode);
    }
}
