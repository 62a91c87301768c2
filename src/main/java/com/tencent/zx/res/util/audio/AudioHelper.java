/*
 * Tracks audio focus and phone call state and forwards both to one IAudioFocusListener.
 * registerAudioListener keeps the context in a SoftReference, observes the given Lifecycle and
 * registers a phone-state receiver. Focus is requested later through retryRequestAudioFocus, using
 * an AudioFocusRequest on API 26+ and the stream-based call below that. onAudioFocusChange updates
 * the three flags under focusLock and calls the listener, and it abandons focus on a permanent
 * loss. onDestroy, run on ON_DESTROY, abandons focus, unregisters the receiver and drops the
 * listener, request, manager and context, so registerAudioListener must be called again before
 * reuse.
 */
package com.tencent.zx.res.util.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.SoftReference;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class AudioHelper implements AudioManager.OnAudioFocusChangeListener, LifecycleObserver {

    /**
     * 是否获取到焦点
     */
    public boolean isRequestAudioFocus = false;
    /**
     * 缺失焦点是否准备重新获取焦点
     */
    public boolean playbackDelayed = false;
    /**
     * 焦点是否立即返回
     */
    public boolean resumeOnFocusGain = false;

    /**
     * Guards the flags in the blocks that update them together; single reads, such as the check in
     * retryRequestAudioFocus, are not locked.
     */
    public final Object focusLock = new Object();

    /**
     * Set on each focus request attempt. These are null before the first attempt and after
     * onDestroy, which makes unBindAudioFocus return early.
     */
    public AudioManager audioManager;
    public AudioAttributes playbackAttributes;
    public AudioFocusRequest focusRequest;

    private IAudioFocusListener mAudioFocusListener;

    /**
     * A soft reference can be cleared under memory pressure; every method that needs the context
     * then returns without doing anything.
     */
    private SoftReference<Context> mContext;

    private BroadcastReceiver mPanelBroadcastReceiver;


    /**
     * 注册焦点监听
     */
    public void registerAudioListener(Context context, Lifecycle mLifecycle, IAudioFocusListener audioFocusListener) {
        if (context == null) {
            return;
        }
        // A second registration first abandons focus and unregisters the old receiver, so the
        // earlier context's receiver is not left registered.
        if (mAudioFocusListener != null) {
            unBindAudioFocus();
            unregisterTelephonyBroadcast();
        }
        this.mContext = new SoftReference<>(context);
        this.mAudioFocusListener = audioFocusListener;
        if (mLifecycle != null) {
            // Observing the lifecycle is what makes onDestroy run on ON_DESTROY; without a
            // Lifecycle nothing releases focus or the receiver automatically.
            mLifecycle.addObserver(this);
        }
        // Registering does not request focus; that happens only through retryRequestAudioFocus.
        registerTelephonyBroadcast();
    }

    /**
     * 给Android8.0+ 焦点监听
     */
    private void addAudioListener() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        audioManager = (AudioManager) mContext.get().getSystemService(Context.AUDIO_SERVICE);
        playbackAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Accepting delayed gain lets the request return AUDIOFOCUS_REQUEST_DELAYED, after which
        // the system sends AUDIOFOCUS_GAIN to this listener. The builder needs a listener once
        // delayed gain is accepted.
        focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playbackAttributes).setAcceptsDelayedFocusGain(true).
                        setOnAudioFocusChangeListener(this).build();
        request();
    }

    /**
     * 给 Android8.0- 焦点监听
     */
    private void addAudioListenerD26() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        audioManager = (AudioManager) mContext.get().getSystemService(Context.AUDIO_SERVICE);
        // Legacy request for the music stream; its result is mapped to the flags exactly as in
        // request().
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        synchronized (focusLock) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                isRequestAudioFocus = false;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isRequestAudioFocus = true;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                playbackDelayed = true;
                isRequestAudioFocus = false;
            }
        }
    }

    /**
     * GRANTED marks focus held, and FAILED leaves it not held. DELAYED sets playbackDelayed so
     * that a later AUDIOFOCUS_GAIN resumes playback.
     */
    private void request() {
        int result = audioManager.requestAudioFocus(focusRequest);
        synchronized (focusLock) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                isRequestAudioFocus = false;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isRequestAudioFocus = true;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                playbackDelayed = true;
                isRequestAudioFocus = false;
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain matters only after a delayed request or a transient loss, and is
                // otherwise ignored. Example: a call causes AUDIOFOCUS_LOSS_TRANSIENT, which sets
                // resumeOnFocusGain. When the call ends, AUDIOFOCUS_GAIN sets isRequestAudioFocus,
                // clears both flags and calls audioResumeFocus.
                if (playbackDelayed || resumeOnFocusGain) {
                    isRequestAudioFocus = true;
                    synchronized (focusLock) {
                        playbackDelayed = false;
                        resumeOnFocusGain = false;
                    }

                    if (mAudioFocusListener != null) {
                        mAudioFocusListener.audioResumeFocus();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Must run before isRequestAudioFocus is cleared, since unBindAudioFocus returns
                // early when it is false and would not abandon the request.
                unBindAudioFocus();
                synchronized (focusLock) {
                    isRequestAudioFocus = false;
                    resumeOnFocusGain = false;
                    playbackDelayed = false;
                }

                if (mAudioFocusListener != null) {
                    mAudioFocusListener.audioLoseFocus();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://这里不销毁。比如暂停播放时来电话，结束电话后会继续播放
                synchronized (focusLock) {
                    isRequestAudioFocus = false;
                    resumeOnFocusGain = true;
                    playbackDelayed = false;
                }

                if (mAudioFocusListener != null) {
                    mAudioFocusListener.audioDelayFocus();
                }
                break;

            // Ducking changes no flags, so focus still counts as held and a later gain does not
            // call audioResumeFocus.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mAudioFocusListener != null) {
                    mAudioFocusListener.audioLoseFocusAllowLowVolume();
                }
                break;

        }
    }

    /**
     * 再次尝试获取焦点
     */
    public void retryRequestAudioFocus() {
        // Returns while focus is held. Otherwise each call fetches the manager again and, on API
        // 26+, builds a new request that replaces the previous one.
        if (isRequestAudioFocus) {
            return;
        }
        if (mContext == null || mContext.get() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addAudioListener();
        } else {
            addAudioListenerD26();
        }
    }

    public void unBindAudioFocus() {

        // focusRequest only exists on Android 8.0+; older versions abandon via the listener
        if (audioManager == null || (focusRequest == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                || !isRequestAudioFocus) {
            return;
        }

        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (isRequestAudioFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                result = audioManager.abandonAudioFocus(this);
            }
        }

        // The flag is cleared only if abandoning returns GRANTED, so a failed abandon leaves
        // isRequestAudioFocus true.
        synchronized (focusLock) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isRequestAudioFocus = false;
            }
        }
    }

    private void registerTelephonyBroadcast() {
        if (mContext == null || mContext.get() == null) {
            return;
        }

        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        mPanelBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                    // The state is read from TelephonyManager when the broadcast arrives, not from
                    // the intent extras: RINGING calls callRunning, OFFHOOK callOffHook and IDLE
                    // callIdle.
                    switch (mTelephonyManager.getCallState()) {
                        case TelephonyManager.CALL_STATE_RINGING://响铃
                            if (mAudioFocusListener != null) {
                                mAudioFocusListener.callRunning();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            if (mAudioFocusListener != null) {
                                mAudioFocusListener.callOffHook();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (mAudioFocusListener != null) {
                                mAudioFocusListener.callIdle();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        IntentFilter mPanelIntentFilter = new IntentFilter();
        mPanelIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        mPanelIntentFilter.setPriority(Integer.MAX_VALUE);
        // With a null scheduler, onReceive runs on the main thread.
        mContext.get().registerReceiver(mPanelBroadcastReceiver, mPanelIntentFilter, null, null);
    }

    private void unregisterTelephonyBroadcast() {
        if (mPanelBroadcastReceiver != null && mContext != null && mContext.get() != null) {
            mContext.get().unregisterReceiver(mPanelBroadcastReceiver);
            // Set to null so a second unregister call does nothing; unregistering a receiver that
            // is not registered throws IllegalArgumentException.
            mPanelBroadcastReceiver = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Focus is abandoned and the receiver unregistered while audioManager, focusRequest and
        // the context are still set, because both steps need them. A transient loss or a delayed
        // request leaves the request registered with the flag cleared, so the flag is set first.
        isRequestAudioFocus = true;
        unBindAudioFocus();
        // Dropped after abandoning, so a focus callback that arrives after destroy reaches no
        // listener.
        mAudioFocusListener = null;
        focusRequest = null;
        audioManager = null;
        unregisterTelephonyBroadcast();
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
        // Removing the observer keeps the lifecycle from holding this helper after destroy.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

}
