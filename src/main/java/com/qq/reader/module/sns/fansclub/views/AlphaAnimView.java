/*
 * An ImageView that dims while the list it listens to is dragged and brightens again once
 * scrolling settles. onScrollStateChanged calls fadeOut on a touch scroll; on idle it schedules
 * hideRunnable after hideDelay, which calls fadeIn. Both fades animate alpha and record their
 * progress in state through animator start and end callbacks. show and hide work apart from this:
 * they toggle visibility with a 200 ms fade to full or zero alpha, and while the view is not
 * VISIBLE, scroll events are ignored.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

public class AlphaAnimView extends ImageView implements AbsListView.OnScrollListener {
    /**
     * NONE when no fade runs, SHOWING during fadeIn and HIDEING during fadeOut. Only the
     * animators' listeners set it, and it is read to avoid restarting a fade already in progress.
     */
    public AnimState state;

    public Animator hideAnimator;

    /**
     * Length in milliseconds of both fadeIn and fadeOut.
     */
    public long animDuration;

    /**
     * Wait in milliseconds after the list goes idle before fadeIn starts.
     */
    public long hideDelay;

    /**
     * Lowest alpha that fadeOut reaches; showAnimator holds the latest fadeIn animator, so fadeOut
     * can cancel it.
     */
    public float minAlpha;
    public Animator showAnimator;

    public static enum AnimState {
        NONE,
        SHOWING,
        HIDEING
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getVisibility() == View.VISIBLE) {
            // A drag calls fadeOut unless a fade-out is already running, so repeated drag events
            // do not restart it.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                if (state != AnimState.HIDEING) {
                    fadeOut();
                }
            } else if (scrollState == SCROLL_STATE_FLING) {
                // alpha stays as it is while flinging
            } else if (scrollState == SCROLL_STATE_IDLE) {
                // Removes any pending copy first, so only one restore is queued; without a Handler
                // nothing is scheduled.
                if (getHandler() != null) {
                    getHandler().removeCallbacks(hideRunnable);
                    postDelayed(hideRunnable, hideDelay);
                }
            }
        }
    }

    /**
     * Restores full alpha through fadeIn unless a fade-in is already running.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != AnimState.SHOWING) {
                fadeIn();
            }
        }
    };

    /**
     * All three constructors set the same defaults: state NONE, 300 ms fades, a 500 ms idle delay
     * and a minimum alpha of 0.3.
     */
    public AlphaAnimView(Context context) {
        super(context);
        this.state = AnimState.NONE;
        this.animDuration = 300L;
        this.hideDelay = 500L;
        this.minAlpha = 0.3F;
    }

    public AlphaAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = AnimState.NONE;
        this.animDuration = 300L;
        this.hideDelay = 500L;
        this.minAlpha = 0.3F;
    }

    public AlphaAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = AnimState.NONE;
        this.animDuration = 300L;
        this.hideDelay = 500L;
        this.minAlpha = 0.3F;
    }

    /**
     * Returns an animator that has not started, so callers can attach their state listeners first.
     */
    public final Animator createAlphaAnimator(float from, float to, long animDuration) {
        ObjectAnimator animObj = ObjectAnimator.ofFloat(this, "alpha", from, to);//把动画执行在view的alpha属性上，在alpha属性上加减乘除做动画。
        animObj.setDuration(animDuration);
        return animObj;
    }

    public final void fadeOut() {
        float currAlpha = getAlpha();
        // At or below minAlpha there is nothing to dim, and any pending restore stays scheduled.
        if (currAlpha <= minAlpha) {
            return;
        }
        // Drops a pending delayed restore, so it cannot fade the view back in mid-drag.
        if (getHandler() != null) {
            getHandler().removeCallbacks(hideRunnable);
        }
        // Cancelling a running fade-in fires its end callback, which sets state to NONE before
        // this animator's start callback sets HIDEING.
        if (isShowing()) {
            Animator animator = showAnimator;
            if (animator != null) {
                animator.cancel();
            }
        }
        // Starts from the current alpha, so an interrupted fade-in reverses smoothly; for example,
        // at alpha 0.8 it runs from 0.8 to 0.3 over the full 300 ms.
        hideAnimator = createAlphaAnimator(currAlpha, minAlpha, animDuration);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = AnimState.NONE;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                state = AnimState.HIDEING;
            }
        });
        hideAnimator.start();
    }

    public final boolean isHiding() {
        return state == AnimState.HIDEING;
    }

    public final boolean isShowing() {
        return state == AnimState.SHOWING;
    }

    /**
     * A view already GONE is left alone. The animated path leaves alpha at 0, so a later animated
     * show rises from there.
     */
    public void hide(boolean animate) {
        if (getVisibility() != View.GONE) {
            if (animate) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", new float[]{this.getAlpha(), 0.0F});
                animator.setDuration(200L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AlphaAnimView.this.setVisibility(View.GONE);
                    }
                });
                animator.start();
            } else {
                this.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sets VISIBLE as its 200 ms fade to alpha 1 starts, or at once without animation. A view that
     * is already VISIBLE is left as is, even at low alpha.
     */
    public void show(boolean animate) {
        if (getVisibility() != View.VISIBLE) {
            if (animate) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", new float[]{this.getAlpha(), 1.0F});
                animator.setDuration(200L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        AlphaAnimView.this.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            } else {
                this.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Does nothing at alpha 1 and first cancels a running fade-out; for example, from 0.3 it runs
     * up to 1.0 over 300 ms, with state SHOWING until it ends.
     */
    public final void fadeIn() {
        float currAlpha = this.getAlpha();
        if (currAlpha < 1.0F) {
            if (this.isHiding() && this.hideAnimator != null) {
                this.hideAnimator.cancel();
            }

            this.showAnimator = this.createAlphaAnimator(currAlpha, 1.0F, this.animDuration);
            this.showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AlphaAnimView.this.state = AlphaAnimView.AnimState.NONE;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    AlphaAnimView.this.state = AlphaAnimView.AnimState.SHOWING;
                }
            });
            this.showAnimator.start();
        }

    }
}
