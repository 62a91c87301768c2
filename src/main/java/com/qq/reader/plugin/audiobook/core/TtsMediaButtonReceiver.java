/*
 * Reacts to broadcasts on behalf of the shared TtsPlayerManager. An audio-becoming-noisy
 * broadcast, sent when audio output is about to switch to the speaker, pauses playback only if the
 * player is active and playing. A headset hook key release toggles an active player between
 * pausePlayback and suspendPlayback. Every other intent, key code or key action is ignored.
 */
package com.qq.reader.plugin.audiobook.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.qq.reader.component.logger.Logger;

import unnamed.TtsPlayerManager;

//监听耳机按键及音频输出变化的广播
public class TtsMediaButtonReceiver extends BroadcastReceiver {
    public static final String TAG = TtsMediaButtonReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "TtsMediaButtonReceiver onReceive intent =" + intent);
        KeyEvent ev = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // The noisy check comes before the key-event checks because this broadcast carries no
        // KeyEvent and would otherwise be dropped by the null test.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            if (TtsPlayerManager.getInstance().isActive() && TtsPlayerManager.getInstance().isPlaying()) {
                TtsPlayerManager.getInstance().pausePlayback();
            }
            return;
        }
        //  actions below are only for headset key events
        if (ev == null){
            return;
        }
        // Only the release of the hook key acts, so one press, which sends a down and an up event,
        // toggles once rather than twice.
        if (ev.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK || ev.getAction() != KeyEvent.ACTION_UP){
            return;
        }

        if (!TtsPlayerManager.getInstance().isActive()) {
            return;
        }

        if (TtsPlayerManager.getInstance().isPlaying()) {
            TtsPlayerManager.getInstance().pausePlayback();
        } else {
            TtsPlayerManager.getInstance().suspendPlayback();
        }
    }

}
