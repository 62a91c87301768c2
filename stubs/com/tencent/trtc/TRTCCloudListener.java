// Stand-in for the Tencent TRTC SDK (not served): room events, and the SDK log.
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    public abstract static class TRTCLogListener {
        public abstract void onLog(String log, int level, String module);
    }

    /** result: time taken in ms when positive, an error code when negative. */
    public void onEnterRoom(long result) {
    }

    /** reason: 0 left by exitRoom. */
    public void onExitRoom(int reason) {
    }
}
