/*
 * Wraps Android's CountDownTimer with a tick every 1000 ms. It mirrors the time left and a running
 * flag in fields that can be read at any time, and hands each tick and the end to whichever
 * callback is set at that moment.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * A count-down (the speech sleep timer) that reports each second and its end to the callback set
 * last; it remembers which option (index) started it.
 */
public class CountDownTimer2 {

    public interface TimerCallback2 {
        void onTick(long millisLeft);

        void onFinish();
    }

    public final int selectedIndex;
    public TimerCallback2 callback;
    public long remainTime;
    public boolean running;
    public final CountDownTimer timer;

    public CountDownTimer2(long millis, TimerCallback2 callback, int selectedIndex) {
        this.callback = callback;
        this.selectedIndex = selectedIndex;
        // Holds the full duration until the first tick.
        this.remainTime = millis;
        this.timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                // The field is read on every tick, so a callback set later by setCallback gets the
                // next ticks, and null detaches it.
                if (CountDownTimer2.this.callback != null) {
                    CountDownTimer2.this.callback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // At the end running is cleared and getRemainTime reads 0.
                running = false;
                remainTime = 0;
                if (CountDownTimer2.this.callback != null) {
                    CountDownTimer2.this.callback.onFinish();
                }
            }
        };
    }

    public void start() {
        running = true;
        timer.start();
    }

    public void cancel() {
        // cancel leaves remainTime at its last ticked value.
        running = false;
        timer.cancel();
    }

    public boolean isRunning() {
        return running;
    }

    public void setCallback(TimerCallback2 callback) {
        this.callback = callback;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
