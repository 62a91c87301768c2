// Stand-in for the WeChat voice Speex codec (not served): its native library is not here, so
// init reports failure (-1) and no encoder handle is ever handed out.
package com.qq.wx.voice.vad;

public class TRSpeexNative {

    public long nativeTRSpeexInit() {
        return -1L;
    }

    public int nativeTRSpeexEncode(long handle, byte[] data, int offset, int size, byte[] out) {
        return -102;
    }

    public int nativeTRSpeexRelease(long handle) {
        return 0;
    }
}
