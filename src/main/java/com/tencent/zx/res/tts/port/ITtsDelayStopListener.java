/*
 * Callbacks of the setTtsDelay timer: remaining time as an mm:ss string each second, then the end
 * of the timer.
 */
package com.tencent.zx.res.tts.port;

public interface ITtsDelayStopListener {

    void timeCallback(String time);

    void onDelayStop();
}
