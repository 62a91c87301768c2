/*
 * Shows a fan's activity value as a SeekBar the user cannot drag, between two level labels, and
 * slides the value text along the bar. bindData turns a ProgressData (a value plus start and end
 * LevelInfo thresholds) into a percentage for setProgessWithAnim. That method animates the bar and
 * wraps through 100 when the new percentage is not higher. Each progress change calls
 * updateLabelPosition, which measures the value text and shifts it horizontally to follow the bar.
 * The child views are looked up in onFinishInflate, and any running animator is cancelled on
 * detach.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.ReaderApplication;
import unnamed.FormatUtil;

public class FansActiveProgressBar extends RelativeLayout {
    /**
     * Child views of fansclub_active_pb_layout, assigned in onFinishInflate.
     */
    public SeekBar progressBar;
    public TextView valueText;
    public TextView leftLevelText;
    public TextView rightLevelText;
    /**
     * The current progress animation and its end percentage; setProgessWithAnim compares them so
     * the same target is not restarted while it runs.
     */
    public AnimatorSet progressAnimator;
    public int targetProgress;
    /**
     * The last label measured by updateLabelPosition and the pixel offset taken from it, so the
     * text is measured only when the label changes.
     */
    public String lastText;
    public int textOffset;

    public FansActiveProgressBar(Context context) {
        this(context, (AttributeSet)null);
    }

    public FansActiveProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FansActiveProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(ReaderApplication.getContext(), R.layout.fansclub_active_pb_layout, this);
    }

    /**
     * Extra dp added to the label's x position: 6.5 at progress 0, 0 at 50 and -6.5 at 100,
     * changing linearly in between.
     */
    public final float offsetFactor(int progress) {
        return 6.5F * (float) (50 - progress) / 50.0F;
    }

    /**
     * Animation length in ms for a change of differ points: 24 ms per point, capped at 1200 from
     * 50 points up; for example, 25 gives 600.
     */
    public final int durationFor(int differ) {
        return differ >= 50 ? 1200 : (int)((float)differ / 100.0F * 2400.0F);
    }

    /**
     * Ignores null data or a missing start or end level; a negative value is clamped to 0 in the
     * passed object itself.
     */
    public void bindData(ProgressData progressData) {
        if (progressData != null) {
            LevelInfo endLevelInfo = progressData.endLevel;
            LevelInfo startLevelInfo = progressData.startLevel;
            if (startLevelInfo != null && endLevelInfo != null) {
                if (progressData.value < 0) {
                    progressData.value = 0;
                }

                // An end level of 0 or less hides the bar and the value text, but the level labels
                // below are still updated.
                if (endLevelInfo.level > 0) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.valueText.setVisibility(View.VISIBLE);
                    int maxLevel = progressData.endLevel.level;
                    // Integer.MAX_VALUE as the end level shows only the value, with no /end part,
                    // and animates to the fixed position 83.
                    if (maxLevel == 2147483647) {
                        this.valueText.setText(Html.fromHtml(String.format("<font color='#ff860D'>%d</font>", Integer.valueOf(progressData.value))));
                        this.setProgessWithAnim(83);
                    } else {
                        // Progress is the share of the start-to-end span that value covers; for
                        // example, start 100, end 200 and value 150 give 50 of 100, so 50 percent,
                        // shown as 150/200. Values below start count as 0, and values past end cap
                        // at 100.
                        int currentIndex = progressData.value - progressData.startLevel.level;
                        int levelRange = progressData.endLevel.level - progressData.startLevel.level;
                        int target = 0;
                        if (currentIndex < 0) {
                            currentIndex = 0;
                        }

                        if (levelRange > 0) {
                            target = Math.min((int)((float)currentIndex / (float)levelRange * 100.0F), 100);
                            this.valueText.setText(Html.fromHtml(String.format("<font color='#ff860D'>%d</font>/%d", Integer.valueOf(progressData.value), Integer.valueOf(progressData.endLevel.level))));
                            this.setProgessWithAnim(target >= 0 ? target : 0);
                            // With the bar already at 0 and a target of 0, setProgessWithAnim
                            // animates nothing and no progress change fires, so the label is
                            // placed here directly.
                            if (this.progressBar.getProgress() == 0 && target == 0) {
                                this.updateLabelPosition(0, this.valueText.getText().toString());
                            }
                        } else {
                            // An empty or reversed span hides the bar and the value text.
                            this.progressBar.setVisibility(View.GONE);
                            this.valueText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.progressBar.setVisibility(View.GONE);
                    this.valueText.setVisibility(View.GONE);
                }

                // Each label id goes through FormatUtil.getLevelName, and an empty name hides that
                // side's text.
                String startLabel = FormatUtil.getLevelName(progressData.startLevel.label);
                String endLabel = FormatUtil.getLevelName(progressData.endLevel.label);
                if (!TextUtils.isEmpty(startLabel)) {
                    this.leftLevelText.setVisibility(View.VISIBLE);
                    this.leftLevelText.setText(startLabel);
                } else {
                    this.leftLevelText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(endLabel)) {
                    this.rightLevelText.setVisibility(View.VISIBLE);
                    this.rightLevelText.setText(endLabel);
                } else {
                    this.rightLevelText.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Accepts only 0 to 100 and does nothing if the bar already shows the target. currentProgress
     * is read before the work is posted to the view's queue.
     */
    private void setProgessWithAnim(final int targetProgress) {
        if (targetProgress >= 0 && targetProgress <= 100) {
            final int currentProgress = this.progressBar.getProgress();
            if (currentProgress != targetProgress) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips only when an animation toward this same target is still running.
                        if (FansActiveProgressBar.this.progressAnimator == null || !FansActiveProgressBar.this.progressAnimator.isRunning() || FansActiveProgressBar.this.targetProgress != targetProgress) {
                            FansActiveProgressBar.this.targetProgress = targetProgress;
                            FansActiveProgressBar.this.progressAnimator = new AnimatorSet();
                            // An upward move animates directly; a target at or below the current
                            // value runs up to 100 and then plays from 0 to the target.
                            if (currentProgress < targetProgress) {
                                FansActiveProgressBar.this.progressAnimator.play(ObjectAnimator.ofInt(FansActiveProgressBar.this.progressBar, "progress", new int[]{currentProgress, targetProgress}));
                            } else {
                                FansActiveProgressBar.this.progressAnimator.play(ObjectAnimator.ofInt(FansActiveProgressBar.this.progressBar, "progress", new int[]{currentProgress, 100})).before(ObjectAnimator.ofInt(FansActiveProgressBar.this.progressBar, "progress", new int[]{0, targetProgress}));
                            }

                            // The distance counts the wrap; for example, 80 to 20 gives 20 + 100 -
                            // 80 = 40 points, so 960 ms. AnimatorSet.setDuration gives each step
                            // that length, so a wrapped move takes twice as long.
                            int progressDiff = targetProgress <= currentProgress ? targetProgress + 100 - currentProgress : targetProgress - currentProgress;
                            int animDura = FansActiveProgressBar.this.durationFor(progressDiff);
                            FansActiveProgressBar.this.progressAnimator.setDuration((long)animDura);
                            FansActiveProgressBar.this.progressAnimator.start();
                        }

                    }
                });
            }

        }
    }

    /**
     * Posted to the bar, so its width and left edge are read after layout; an empty label or a
     * missing bar skips the update.
     */
    public final void updateLabelPosition(final int progress, final String label) {
        if (this.progressBar != null && !TextUtils.isEmpty(label)) {
            this.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    int width = FansActiveProgressBar.this.progressBar.getWidth();
                    int startX = FansActiveProgressBar.this.progressBar.getLeft();
                    if (!TextUtils.equals(label, FansActiveProgressBar.this.lastText)) {
                        FansActiveProgressBar.this.lastText = label;
                        Rect rect;
                        // For value/end text, the offset reaches the middle of the slash, so the
                        // slash sits on the computed point; other labels are centred there.
                        if (label.contains("/")) {
                            rect = new Rect();
                            FansActiveProgressBar.this.valueText.getPaint().getTextBounds(FansActiveProgressBar.this.lastText, 0, FansActiveProgressBar.this.lastText.indexOf("/"), rect);
                            Rect rect2 = new Rect();
                            FansActiveProgressBar.this.valueText.getPaint().getTextBounds("/", 0, 1, rect2);
                            FansActiveProgressBar.this.textOffset = rect.width() + rect2.width() / 2;
                        } else {
                            rect = new Rect();
                            FansActiveProgressBar.this.valueText.getPaint().getTextBounds(FansActiveProgressBar.this.lastText, 0, FansActiveProgressBar.this.lastText.length(), rect);
                            FansActiveProgressBar.this.textOffset = rect.width() / 2;
                        }
                    }

                    // x is the bar width times the fraction, plus the bar's left edge, plus
                    // offsetFactor in dp, minus textOffset, clamped at 0; for example, width 400,
                    // left 20, progress 50 and offset 30 give 200 + 20 + 0 - 30 = 190 px.
                    int textX = Math.max(0, (int)((float)width * ((float)progress / 100.0F) + (float)startX + Utility.dp2px(FansActiveProgressBar.this.offsetFactor(progress)) - (float)FansActiveProgressBar.this.textOffset));
                    // At the maximum or one step below it, the label moves 15 dp further left.
                    if (progress >= FansActiveProgressBar.this.progressBar.getMax() - 1) {
                        textX -= Utility.dp2px(15.0F);
                    }

                    FansActiveProgressBar.this.valueText.setTranslationX((float)textX);
                }
            });
        }

    }

    /**
     * Stops the running progress animation and clears the field before detaching.
     */
    @Override
    public void onDetachedFromWindow() {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.valueText = (TextView)this.findViewById(R.id.pb_value);
        this.progressBar = (SeekBar)this.findViewById(R.id.pb);
        this.leftLevelText = (TextView)this.findViewById(R.id.left_level);
        this.rightLevelText = (TextView)this.findViewById(R.id.right_level);
        // Every progress change, animated ones included, repositions the value label.
        this.progressBar.setOnSeekBarChangeListener(new FansActiveProgressBar.EmptySeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FansActiveProgressBar.this.updateLabelPosition(progress, FansActiveProgressBar.this.valueText.getText().toString());
            }
        });
        // Consuming every touch keeps the user from dragging the bar, so only bindData moves it.
        this.progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Input for bindData: the current value and the level thresholds around it.
     */
    public static class ProgressData {
        public int value;
        public FansActiveProgressBar.LevelInfo startLevel;
        public FansActiveProgressBar.LevelInfo endLevel;
    }

    /**
     * label is the id passed to FormatUtil.getLevelName; level is the numeric threshold, and an
     * end level of Integer.MAX_VALUE gets the value-only display.
     */
    public static class LevelInfo {
        public int label;
        public int level;
    }

    /**
     * Empty tracking callbacks, so subclasses need only override onProgressChanged.
     */
    public abstract static class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public EmptySeekBarListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
