/*
 * Slides a fan-club task entrance partly off to the right while a list is touch-scrolled, and
 * slides it back after scrolling settles; the view is the list's scroll listener. translationX is
 * the only property that moves. showWithAnimation animates it to 0 and hideWithAnimation to
 * hideTargetX, and animState, set from the animator listeners, tells each which animation is
 * running so the other can be cancelled. show(boolean) and hide(boolean) separately change
 * visibility with a full-width slide, and updateTips chooses between a gift image and a tips
 * image.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ImageLoader3;

public class TranslateRightAnimView extends LinearLayout implements AbsListView.OnScrollListener {
    /**
     * Duration in ms of the scroll-driven slides; show(boolean) and hide(boolean) use a fixed 200
     * instead.
     */
    public int animDuration;
    public AnimState animState;
    /**
     * Milliseconds after the list goes idle before autoHideTask slides the view back in.
     */
    public int autoHideDelay;
    public Runnable autoHideTask;
    public ViewGroup entranceView;
    public ImageView giftImage;
    public Animator hideAnimator;
    /**
     * Rightward offset used while scrolling: the entrance width minus 5 px, set in onSizeChanged.
     * While it is 0, hideWithAnimation does nothing.
     */
    public int hideTargetX;
    public Animator showAnimator;
    /**
     * The whole measured width, so hide(true) slides the view fully past its right edge.
     */
    public int slideDistance;
    public boolean tipsVisible;
    public String tipsText;
    public ImageView tipsImage;

    public enum AnimState {
        NONE,
        SHOWING,
        HIDEING
    }

    public TranslateRightAnimView(Context context) {
        this(context, null);
    }

    public TranslateRightAnimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TranslateRightAnimView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.animDuration = 300;
        this.animState = AnimState.NONE;
        this.autoHideDelay = 500;
        LayoutInflater.from(context).inflate(R.layout.fansclub_today_task, this);
        // Slides the view back in once scrolling has stopped.
        this.autoHideTask = new Runnable() {
            public void run() {
                // Skips when a show is already running so that show is not restarted; a running
                // hide is cancelled inside showWithAnimation itself.
                if (TranslateRightAnimView.this.animState != AnimState.SHOWING) {
                    TranslateRightAnimView.this.showWithAnimation();
                }
            }
        };
    }

    /**
     * With tips off, both images are hidden. With tips on, a null or empty giftUrl shows the tips
     * image; otherwise the gift image shows and loads giftUrl.
     */
    public final void updateTips(Context context, String giftUrl) {
        if (this.tipsVisible) {
            if (TextUtils.isEmpty(giftUrl)) {
                this.giftImage.setVisibility(View.GONE);
                this.tipsImage.setVisibility(View.VISIBLE);
                return;
            }
            this.giftImage.setVisibility(View.VISIBLE);
            ImageLoader3.getInstance(context).loadImage(giftUrl, this.giftImage);
            this.tipsImage.setVisibility(View.GONE);
            return;
        }
        this.giftImage.setVisibility(View.GONE);
        this.tipsImage.setVisibility(View.GONE);
    }

    public final void showWithAnimation() {
        // Runs only while the view is shifted right. Starting from the current translationX lets a
        // half-finished hide reverse smoothly. Cancelling the hide fires its end listener, which
        // sets NONE, and this animator's start listener then sets SHOWING.
        if (getTranslationX() > 0.0f) {
            if (isHiding() && this.hideAnimator != null) {
                this.hideAnimator.cancel();
            }
            this.showAnimator = createTranslationAnimator(getTranslationX(), 0.0f, (long) this.animDuration);
            this.showAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    TranslateRightAnimView.this.animState = AnimState.NONE;
                }

                public void onAnimationStart(Animator animator) {
                    TranslateRightAnimView.this.animState = AnimState.SHOWING;
                }
            });
            this.showAnimator.start();
        }
    }

    public final void hideWithAnimation() {
        // Example: an entrance 60 px wide gives hideTargetX 55, so from translationX 0 the view
        // animates to 55 over 300 ms. Once it is there, further calls do nothing.
        if (Math.abs(getTranslationX()) < ((float) this.hideTargetX)) {
            if (getHandler() != null) {
                // A pending auto-show is dropped so it cannot pull the view back during the hide.
                getHandler().removeCallbacks(this.autoHideTask);
            }
            if (isShowing() && this.showAnimator != null) {
                this.showAnimator.cancel();
            }
            this.hideAnimator = createTranslationAnimator(getTranslationX(), (float) this.hideTargetX, (long) this.animDuration);
            this.hideAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    TranslateRightAnimView.this.animState = AnimState.NONE;
                }

                public void onAnimationStart(Animator animator) {
                    TranslateRightAnimView.this.animState = AnimState.HIDEING;
                }
            });
            this.hideAnimator.start();
        }
    }

    public final Animator createTranslationAnimator(float from, float to, long duration) {
        Animator ofFloat = ObjectAnimator.ofFloat(this, "translationX", new float[]{from, to});
        ofFloat.setDuration(duration);
        return ofFloat;
    }

    public final boolean isHiding() {
        return this.animState == AnimState.HIDEING;
    }

    public final boolean isShowing() {
        return this.animState == AnimState.SHOWING;
    }

    /**
     * Unlike the scroll-driven slides, this neither checks nor sets animState, and the view
     * becomes GONE only when the slide ends.
     */
    public void hide(boolean animate) {
        if (getVisibility() != View.GONE) {
            if (animate) {
                Animator createTranslationAnimator = createTranslationAnimator(getTranslationX(), (float) this.slideDistance, 200);
                createTranslationAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        TranslateRightAnimView.this.setVisibility(View.GONE);
                    }
                });
                createTranslationAnimator.start();
                return;
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is set when the slide starts, so the view is seen moving back to 0.
     */
    public void show(boolean animate) {
        if (getVisibility() != View.VISIBLE) {
            if (animate) {
                Animator createTranslationAnimator = createTranslationAnimator(getTranslationX(), 0.0f, 200);
                createTranslationAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        TranslateRightAnimView.this.setVisibility(View.VISIBLE);
                    }
                });
                createTranslationAnimator.start();
                return;
            }
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listeners are removed before end() so that ending the animators does not write animState on
     * a detached view; end() leaves translationX at each animator's target.
     */
    public void onDetachedFromWindow() {
        if (this.hideAnimator != null) {
            this.hideAnimator.removeAllListeners();
            this.hideAnimator.end();
            this.hideAnimator = null;
        }
        if (this.showAnimator != null) {
            this.showAnimator.removeAllListeners();
            this.showAnimator.end();
            this.showAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called only when this view is inflated from XML; when the view is built in code, these child
     * fields stay null.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        this.giftImage = (ImageView) findViewById(R.id.fansclub_taskgift);
        this.entranceView = (ViewGroup) findViewById(R.id.fansclub_task_entrance);
        TextView taskInfoView = (TextView) findViewById(R.id.fansclub_today_task_info);
        this.tipsImage = (ImageView) findViewById(R.id.fansclub_today_tips);
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * States: 1 is touch-scroll, which drops any pending show and hides; 2 is fling, which changes
     * nothing; 0 is idle, which replaces any pending show with a new one after autoHideDelay.
     * getHandler() is null while the view is detached.
     */
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (getVisibility() == View.VISIBLE) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // A pending auto-show is dropped even when the view is already (being) shifted right.
                removeCallbacks(this.autoHideTask);
                if (this.animState != AnimState.HIDEING) {
                    hideWithAnimation();
                }
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            } else {
                // Removing before posting restarts the countdown on each idle instead of queuing
                // several shows.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && getHandler() != null) {
                    getHandler().removeCallbacks(this.autoHideTask);
                    postDelayed(this.autoHideTask, (long) this.autoHideDelay);
                }
            }
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both widths are measured values. An entrance narrower than 5 px leaves hideTargetX
        // unchanged.
        this.slideDistance = getMeasuredWidth();
        int measuredWidth = this.entranceView.getMeasuredWidth();
        if (measuredWidth >= 5) {
            this.hideTargetX = measuredWidth - 5;
        }
    }

    public void setOnChildClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot clear a listener that is already set.
        if (onClickListener != null) {
            this.giftImage.setOnClickListener(onClickListener);
            this.entranceView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Re-applies the tips with the stored tipsText.
     */
    public void setTipsVisible(Context context, boolean visible) {
        this.tipsVisible = visible;
        updateTips(context, this.tipsText);
    }
}
