/*
 * Gives IAudioFocusListener empty defaults so subclasses override only what they need. Ducking,
 * transient loss and an off-hook call all forward to audioLoseFocus, so overriding that one method
 * handles all four.
 */
package com.tencent.zx.res.util.audio;

public abstract class AudioFocusAdapter implements IAudioFocusListener {

    @Override
    public void audioLoseFocus() {

    }

    @Override
    public void audioLoseFocusAllowLowVolume() {
        this.audioLoseFocus();
    }

    @Override
    public void audioDelayFocus() {
        this.audioLoseFocus();
    }

    @Override
    public void audioResumeFocus() {

    }

    @Override
    public void callIdle() {

    }

    @Override
    public void callOffHook() {
        this.audioLoseFocus();
    }

    @Override
    public void callRunning() {

    }
}
