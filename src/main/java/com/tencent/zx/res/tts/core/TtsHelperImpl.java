/*
 * Wraps one lazily created LongTextTtsController behind ITtsHelper, and every method that touches
 * the controller first calls checkTtsControllerInit. The class tracks playback in mTtsStatus:
 * startTts and resume set 1, pause and onTtsError set 2, and stop, a failed start or a page
 * destroy set 0. A separate sleep timer started by setTtsDelay runs a one-second RxJava interval.
 * It reports the remaining time as mm:ss to an ITtsDelayStopListener and calls onDelayStop when it
 * ends. setLifecycle ties a page to the helper so its ON_DESTROY cancels the timer and stops
 * playback.
 */
package com.tencent.zx.res.tts.core;

import androidx.lifecycle.Lifecycle;

import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.VoiceLanguage;
import com.tencent.qcloudtts.VoiceSpeed;
import com.tencent.qcloudtts.VoiceType;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.ToastUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class TtsHelperImpl implements ITtsHelper {
    /**
     * Null until init first runs; after that it is reused for the life of this helper.
     */
    private LongTextTtsController mTtsController;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built helper.
     */
    private static volatile ITtsHelper instance;

    // Tencent Cloud TTS credentials, to be filled in before use
    public Long TTS_APP_ID = 0L;
    /**
     * Together with TTS_APP_ID, these are read only when init creates the controller, so assigning
     * them afterwards never reaches an existing controller.
     */
    public String TTS_SECRET_ID = "YOUR_TTS_SECRET_ID";
    public String TTS_SECRET_KEY = "YOUR_TTS_SECRET_KEY";

    /**
     * 0 stopped, 1 playing, 2 paused, as the methods below set it; setTtsStatus can overwrite it
     * with any value.
     */
    private int mTtsStatus;
    /**
     * Handle of the running sleep timer, stored in onSubscribe; disposing it is how the timer is
     * cancelled.
     */
    private Disposable mDelaySubscribe;
    private ITtsDelayStopListener mDelayStopListener;
    /**
     * Minutes chosen for the current timer; reset to 0 when the timer completes, errors or is
     * cancelled.
     */
    private int mSelectMinutes;

    @Override
    public int getTtsDelaySelectMinutes() {
        return mSelectMinutes;
    }

    @Override
    public int getTtsStatus() {
        return mTtsStatus;
    }

    @Override
    public void init() {
        // The guard means repeated init calls keep the existing controller and any settings
        // changed since.
        if (mTtsController == null) {
            mTtsController = new LongTextTtsController();
            // The defaults set below (normal speed, the VOICE_TYPE_Zhi_Ling voice, Chinese,
            // project 0) can be overridden later through the setters.
            mTtsController.init(ResBaseApplication.getInstance(), TTS_APP_ID, TTS_SECRET_ID, TTS_SECRET_KEY);
            mTtsController.setVoiceSpeed(VoiceSpeed.VOICE_SPEED_NORMAL.getNum());
            mTtsController.setVoiceType(VoiceType.VOICE_TYPE_Zhi_Ling.getNum());
            mTtsController.setVoiceLanguage(VoiceLanguage.VOICE_LANGUAGE_CHINESE.getNum());
            mTtsController.setProjectId(0);
        }
    }

    @Override
    public void pause() {
        checkTtsControllerInit();
        mTtsController.pause();
        // The status becomes 2 even if nothing was playing.
        mTtsStatus = 2;
    }

    @Override
    public void resume() {
        checkTtsControllerInit();
        mTtsController.resume();
        mTtsStatus = 1;
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        checkTtsControllerInit();
        //设置lifecycle，可以在释放页面的时候，同时回收语音播放
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> onLifecycleEvent(owner, event));
    }

    @Override
    public void setProjectId(long projectId) {
        checkTtsControllerInit();
        mTtsController.setProjectId(projectId);
    }

    @Override
    public void setTtsDelay(int minutes, ITtsDelayStopListener listener) {
        mSelectMinutes = minutes;
        // The listener is swapped before the old timer is disposed, and disposing does not trigger
        // onComplete, so a replaced timer sends no onDelayStop.
        setTtsDelayListener(listener);
        if (mDelaySubscribe != null) {
            mDelaySubscribe.dispose();
            mDelaySubscribe = null;
        }
        // interval emits 0, 1, 2… one per second, and take(minutes, MINUTES) completes the stream
        // once that duration has passed; minutes = 0 reports "00:00" in onSubscribe and then
        // completes.
        Observable.interval(1, TimeUnit.SECONDS)
                  .take(minutes, TimeUnit.MINUTES)
                  .compose(RxAdapter.schedulersTransformer())
                  .subscribe(new Observer<Long>() {
                      // Total seconds, e.g. 5 minutes gives 300.
                      long total = minutes * 60L;

                      @Override
                      public void onSubscribe(Disposable d) {
                          mDelaySubscribe = d;
                          if (mDelayStopListener != null) {
                              // Runs before the first tick, so the listener first shows the full
                              // time, e.g. "05:00".
                              mDelayStopListener.timeCallback(transformTime(total));
                          }
                      }

                      @Override
                      public void onNext(Long aLong) {
                          if (mDelayStopListener != null) {
                              // Tick n arrives after n+1 seconds, so remaining = total − n − 1;
                              // with total 300, tick 0 gives 299, shown as "04:59".
                              long remaining = total - aLong - 1;
                              mDelayStopListener.timeCallback(transformTime(remaining));
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // The error path resets the minutes and notifies the listener the same
                          // way completion does.
                          mSelectMinutes = 0;
                          if (mDelayStopListener != null) {
                              mDelayStopListener.onDelayStop();
                          }
                      }

                      @Override
                      public void onComplete() {
                          // Clearing the handle makes a later stopTtsDelay a no-op.
                          mDelaySubscribe = null;
                          mSelectMinutes = 0;
                          if (mDelayStopListener != null) {
                              mDelayStopListener.onDelayStop();
                          }
                      }
                  });
    }

    @Override
    public void setTtsDelayListener(ITtsDelayStopListener listener) {
        mDelayStopListener = listener;
    }

    @Override
    public void setTtsStatus(int status) {
        mTtsStatus = status;
    }

    @Override
    public void setVoiceLanguage(int language) {
        checkTtsControllerInit();
        mTtsController.setVoiceLanguage(language);
    }

    @Override
    public void setVoiceSpeed(int speed) {
        checkTtsControllerInit();
        mTtsController.setVoiceSpeed(speed);
    }

    @Override
    public void setVoiceType(int type) {
        checkTtsControllerInit();
        mTtsController.setVoiceType(type);
    }

    @Override
    public void setVoiceVolume(int volume) {
        checkTtsControllerInit();
        mTtsController.setVoiceVolume(volume);
    }

    @Override
    public void startTts(String content, TtsExceptionHandler exceptionHandler, QCloudPlayerCallback callback) {
        checkTtsControllerInit();
        if (exceptionHandler == null) {
            // The default handler pauses playback, sets status 2 and toasts the error text.
            exceptionHandler = e -> onTtsError(e);
        }
        // The status is set before the call so the catch below can reset it to 0 on failure.
        mTtsStatus = 1;
        try {
            mTtsController.startTts(content, exceptionHandler, callback);
        } catch (TtsNotInitializedException e) {
            // Only TtsNotInitializedException is handled here; the toast prefixes the exception
            // message with a fixed Chinese text.
            ToastUtil.showToast("语音合成失败，失败原因为：" + e.getMessage());
            mTtsStatus = 0;
        }
    }

    @Override
    public void stop() {
        checkTtsControllerInit();
        mTtsController.stop();
        mTtsStatus = 0;
    }

    @Override
    public void stopTtsDelay() {
        // With no timer this does nothing; disposing never calls onComplete, so the listener gets
        // no onDelayStop from here.
        if (mDelaySubscribe != null) {
            mDelaySubscribe.dispose();
            mDelaySubscribe = null;
            mSelectMinutes = 0;
        }
    }

    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopTtsDelay();
            // The controller is stopped only while status is 1; a paused session is not stopped,
            // though its status is still reset to 0.
            if (mTtsController != null && mTtsStatus == 1) {
                mTtsController.stop();
            }
            mTtsStatus = 0;
        }
    }

    private void onTtsError(TtsException e) {
        // Reached only through the handler installed by startTts, after the controller has been
        // created.
        mTtsController.pause();
        mTtsStatus = 2;
        ToastUtil.showToast(e.getErrMsg());
    }

    /**
     * Synchronized on this helper so concurrent first callers going through this check create a
     * single controller.
     */
    private synchronized void checkTtsControllerInit() {
        if (mTtsController == null) {
            init();
        }
    }

    public static ITtsHelper getInstance() {
        if (instance == null) {
            synchronized (TtsHelperImpl.class) {
                if (instance == null) {
                    // The helper is initialized fully before it is assigned to the volatile field.
                    TtsHelperImpl helper = new TtsHelperImpl();
                    helper.init();
                    instance = helper;
                }
            }
        }
        return instance;
    }

    private String transformTime(long time) {
        // Minutes are time / 60 and seconds time % 3600 % 60, which for non-negative input equals
        // time % 60; e.g. 299 gives "04:59" and 3600 gives "60:00".
        String minutes = String.format(Locale.CHINA, "%02d", time / 60);
        String seconds = String.format(Locale.CHINA, "%02d", time % 3600 % 60);
        return minutes.concat(":").concat(seconds);
    }

}
