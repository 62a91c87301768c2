/*
 * Callbacks that AudioHelper fires on audio focus changes and phone call state changes.
 */
package com.tencent.zx.res.util.audio;

public interface IAudioFocusListener {
    void audioLoseFocus();

    void audioLoseFocusAllowLowVolume();

    void audioDelayFocus();

    void audioResumeFocus();

    void callIdle();

    void callOffHook();

    void callRunning();
}
