/*
 * Keeps one shared record of whether the audio floating window is shown and which source tag it
 * belongs to, and broadcasts each change to listeners held through weak references.
 * dispatchFloatingState updates that state, posts one callback per live listener to the main
 * thread, then for part 1 attaches countDownCallback to the running timer 1. When that timer
 * finishes, the callback cancels it and hands a message to TTSSourceManager. Registration, removal
 * and dispatch are synchronized on the single instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.tts.manager.TTSSourceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class AudioFloatingManager {
    /**
     * 无ID标志
     */
    public static long NO_ID = -1L;

    /**
     * 监听器列表<弱引用>
     */
    public ArrayList<WeakReference<AudioFloatingListener>> listeners = new ArrayList<>();
    /**
     * 浮窗状态
     */
    public boolean floating = false;

    public String sourceTag;
    /**
     * 计时器ID
     */
    public long timerId = NO_ID;
    /**
     * 单例对象
     */
    public static AudioFloatingManager instance;

    public static AudioFloatingManager getInstance() {
        if (instance == null) {
            instance = new AudioFloatingManager();
        }
        return instance;
    }

    public long getTimerId() {
        return timerId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * Any entry with the same hashCode is removed first, so registering one listener twice leaves
     * a single entry.
     */
    public synchronized void addListener(AudioFloatingListener listener) {
        try {
            removeListener(listener);
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(new WeakReference<>(listener));
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
    }

    /**
     * Fields are written before callbacks are posted, so a listener querying isFloating() or
     * getSourceTag() sees the new values. Callbacks run later on the main looper, even when this
     * is called on the main thread.
     */
    public synchronized void dispatchFloatingState(int part, @Deprecated long timerId, boolean isFloating, String sourceTag) {
        try {
            this.floating = isFloating;
            this.sourceTag = sourceTag;
            if (listeners != null) {
                Iterator<WeakReference<AudioFloatingListener>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    final AudioFloatingListener listener = iterator.next().get();
                    if (listener != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAudioFloatingStateChange(part, timerId, isFloating, sourceTag);
                            }
                        });
                    } else {
                        iterator.remove();
                    }
                }
            }
            startCountDown(part);
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
    }

    public void startCountDown(int part) {
        // Only part 1 has a timer hookup, and only while timer 1 is running; otherwise no callback
        // is attached.
        if (part == 1) {
            CountDownTimer2 countDownTimer = TimerManager.getTimer(1);
            if (countDownTimer != null && countDownTimer.isRunning()) {
                countDownTimer.setCallback(countDownCallback);
            }
        }
    }

    /**
     * onTick only logs; onFinish calls TTSSourceManager.handleMessage directly rather than through
     * a Handler queue.
     */
    public CountDownTimer2.TimerCallback2 countDownCallback = new CountDownTimer2.TimerCallback2() {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.i("ttsCountDownTimer", "" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            TimerManager.cancel(1);
            Message message = Message.obtain();
            message.what = 200026;
            TTSSourceManager.getInstance().handleMessage(message);
        }
    };

    public synchronized void removeListener(AudioFloatingListener listener) {
        try {
            if (listeners == null || listener == null) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<AudioFloatingListener> ref = listeners.get(i);
                // Matching uses hashCode, not identity, and skips entries whose listener was
                // collected; a null listener or list makes the call a no-op.
                if (ref != null && ref.get() != null && ref.get().hashCode() == listener.hashCode()) {
                    listeners.remove(ref);
                }
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
    }


    /**
     * 音频浮窗监听器
     */
    public interface AudioFloatingListener {
        /**
         * 当浮窗状态发生变化
         */
        void onAudioFloatingStateChange(int part, @Deprecated long timerId, boolean isFloating, String callBackTag);
    }
}
