/*
 * Shows a listening-timer dialog whose option buttons carry numeric String tags meaning minutes, a
 * chapter count offset by chapterThreshold, or off. Choosing an option cancels the timer of this
 * timerType through TimerManager and, for minutes, starts a new one. That timer's ticks reach the
 * dialog through a weakly held TimerCallback. restoreSelection reattaches the callback on show and
 * dismiss detaches it, while an attached TimingListener receives start, tick, finish and cancel
 * events.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.BaseDialog;

import java.lang.ref.WeakReference;

/**
 * 听书定时弹窗
 */
public class TimingDialog extends BaseDialog {
    /**
     * Holds the dialog only weakly so a running timer does not keep it alive; a null ownerRef, set
     * by dismiss, turns every event into a no-op.
     */
    public static class TimerCallback implements CountDownTimer2.TimerCallback2 {

        public WeakReference<TimingDialog> ownerRef;

        public TimerCallback(TimingDialog owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onTick(long millisLef) {
            if (ownerRef != null) {
                TimingDialog dialog = ownerRef.get();
                if (dialog != null) {
                    dialog.setRemainTimeText(millisLef);
                    if (dialog.listener != null) {
                        dialog.listener.onTick(millisLef);
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            if (ownerRef != null) {
                TimingDialog dialog = ownerRef.get();
                if (dialog != null) {
                    // Resets the button labels and blanks the remaining time, then removes the
                    // finished timer so restoreSelection later falls back to the first option.
                    dialog.updateItemLabels();
                    dialog.setRemainTimeText(0l);
                    TimerManager.cancel(dialog.timerType);
                    if (dialog.listener != null) {
                        dialog.listener.onFinish();
                    } else if (dialog.timerType == 1) {
                        Message msg = Message.obtain();
                        msg.what = 200026;
                        TTSSourceManager.getInstance().handleMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * 倒计时监听器
     */
    public interface TimingListener extends CountDownTimer2.TimerCallback2 {
        void onStart();

        void onCancel();
    }

    /**
     * Key passed to TimerManager for getTimer, start and cancel; 1 is the type tied to
     * TTSSourceManager in selectItem and onFinish.
     */
    public int timerType = -1;// 计时的类型

    public TextView remainTimeView;// 剩余时间view

    public LinearLayout timingControls;// 控件布局view

    public TimerCallback timerCallback;// 计时器

    public TimingListener listener;// 监听器

    // tag values above this count chapters instead of minutes
    public int chapterThreshold = 10000000;

    public TimingDialog(Activity act, TimingListener l, int timerType) {
        this.timerType = timerType;

        if (dialog == null) {
            initDialog(act, null, R.layout.listen_book_timer_dlg, true, false, true);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        remainTimeView = (TextView) findViewById(R.id.tv_remainningtime);
        timingControls = (LinearLayout) findViewById(R.id.timing_ctrl);
        timerCallback = new TimerCallback(this);

        // init
        updateItemLabels();

        // Each child of timingControls must be a ViewGroup whose first child is the TextView
        // button; every loop below assumes the same layout.
        for (int i = 0; i < timingControls.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) timingControls.getChildAt(i);
            TextView button = (TextView) item.getChildAt(0);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the already selected option does nothing, so it cannot restart a
                    // running timer.
                    if (v.isSelected())
                        return;
                    selectItem(v);
                }
            });

        }

        this.listener = l;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (timerCallback != null) {
            // dismiss does not cancel the timer; clearing the weak reference only makes the
            // callback still attached to it ignore further events.
            timerCallback.ownerRef = null;
            timerCallback = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // A fresh callback replaces the one dismiss discarded; restoreSelection then attaches it
        // to any timer still running.
        if (timerCallback == null) {
            timerCallback = new TimerCallback(this);
        }
        findViewById(R.id.chapter_1).setVisibility(View.GONE);
        findViewById(R.id.chapter_10).setVisibility(View.GONE);
        restoreSelection();
    }

    public void onIndexChanged(int type) {
    }

    /* 恢复选中状态 */
    public final void restoreSelection() {
        // A timer of this type outlives dismiss, so reopening the dialog rebuilds the selection
        // and remaining time from it, using the index stored by TimerManager.start.
        CountDownTimer2 timer = TimerManager.getTimer(timerType);
        if (timer != null) {
            timer.setCallback(timerCallback);
            setRemainTimeText(timer.getRemainTime());
            if (listener != null)
                listener.onTick(timer.getRemainTime());
            int index = timer.getSelectedIndex();
            for (int i = 0; i < timingControls.getChildCount(); i++) {
                ViewGroup item = (ViewGroup) timingControls.getChildAt(i);
                TextView button = (TextView) item.getChildAt(0);

                if (index == i) {
                    button.setSelected(true);
                    item.setSelected(true);
                } else {
                    button.setSelected(false);
                    item.setSelected(false);
                }
            }
        } else {
            // With no timer running, the first option is treated as off: it alone is selected and
            // the remaining time is blank.
            ViewGroup item = (ViewGroup) timingControls.getChildAt(0);
            item.getChildAt(0).setSelected(true);
            item.setSelected(true);
            setRemainTimeText(0);
            for (int i = 1; i < timingControls.getChildCount(); i++) {
                item = (ViewGroup) timingControls.getChildAt(i);
                item.getChildAt(0).setSelected(false);
                item.setSelected(false);
            }
        }

    }

    /* 选项点击事件 */
    public final void selectItem(View v) {
        // label
        updateItemLabels();

        // Any previous timer is cancelled first, so picking off or a chapter option only stops
        // timing; listener.onCancel fires on every new choice.
        cancelTiming();
        for (int i = 0; i < timingControls.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) timingControls.getChildAt(i);
            TextView button = (TextView) item.getChildAt(0);
            if (v.equals(button)) {
                ((TextView) v).setSelected(true);
                item.setSelected(true);
                Integer timer = Integer.valueOf((String) v.getTag());
                // Example: tag "10000003" is above the threshold and, when TTS is active and
                // timerType is 1, sets 3 remaining fetches; no countdown starts.
                if (timer > chapterThreshold) {
                    if (timerType == 1 && TTSSourceManager.getInstance().isActive()) {
                        TTSSourceManager.getInstance().setRemainingFetches(timer - 10000000);
                    }
                } else if (timer > 0) {
                    // Example: tag "30" starts a 30 * 60 * 1000 = 1,800,000 ms countdown, recorded
                    // with index i for restoreSelection.
                    TimerManager.start(timerType, timer * 60

                    * 1000, timerCallback, i);
                    if (listener != null)
                        listener.onStart();
                }
            } else {
                button.setSelected(false);
                item.setSelected(false);
            }
        }
    }

    /**
     * Sets each button's text from its tag; minute buttons are deselected and the off button (tag
     * zero or less, or exactly chapterThreshold) is selected, while chapter buttons keep their
     * selection.
     */
    public final void updateItemLabels() {
        for (int i = 0; i < timingControls.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) timingControls.getChildAt(i);
            TextView button = (TextView) item.getChildAt(0);

            Integer timer = Integer.valueOf((String) button.getTag());
            if (timer > 0 && timer < chapterThreshold) {
                button.setText(timer + "分钟");
                button.setSelected(false);
                item.setSelected(false);
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (timer > chapterThreshold) {
                // Example: tag "10000001" gives 1 and reads 听完本章; tag "10000003" gives 3 and reads
                // 听完3章.
                int times = timer - chapterThreshold;
                if (times == 1) {// 只有在倒数第一的时候写本章
                    button.setText("听完本章");
                } else {
                    button.setText("听完" + times + "章");
                }
            } else {
                button.setText("不开启");
                button.setSelected(true);
                item.setSelected(true);
            }

        }
    }

    /**
     * Zero means no timer and shows empty text; other millisecond values are formatted by
     * TimerManager.formatTime.
     */
    public final void setRemainTimeText(long time) {
        if (remainTimeView != null) {
            if (time == 0)
                remainTimeView.setText("");
            else
                remainTimeView.setText(TimerManager.formatTime(time));
        }
    }

    public final void cancelTiming() {
        TimerManager.cancel(timerType);

        if (this.listener != null) {
            listener.onCancel();
        }

        if (remainTimeView != null) {
            remainTimeView.setText("");
        }
    }
}
