/*
 * Popup animator that grows and fades a view in from zero scale and alpha, and shrinks it back
 * out, pivoting at a corner or the centre as popupAnimation selects. initAnimator hides the view
 * and queues the pivot update. animateShow and animateDismiss both use XPopup's animation
 * duration.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Description: 缩放+透明动画的实现，支持各个方向缩放
 */
public class ScaleAlphaAnimator extends PopupAnimator {

    public ScaleAlphaAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void animateDismiss() {
        targetView.animate().scaleX(0f).scaleY(0f).alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(XPopup.getAnimationDuration()).start();
    }

    @Override
    public void animateShow() {
        // Posted like the pivot update, so when initAnimator ran first, the pivot is set before
        // the grow starts.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .setInterpolator(new OvershootInterpolator(1f))
                        .setDuration(XPopup.getAnimationDuration()).start();
            }
        });
    }

    @Override
    public void initAnimator() {
        targetView.setScaleX(0f);
        targetView.setScaleY(0f);
        targetView.setAlpha(0f);
        // Deferred so the pivot uses measured sizes; before measuring they are 0, and every pivot
        // would land at the top-left.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                updatePivot();
            }
        });
    }

    public final void updatePivot() {
        // Any other popupAnimation value leaves the pivot untouched.
        switch (popupAnimation) {
            case ScaleAlphaFromLeftTop:
                targetView.setPivotX(0);
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                targetView.setPivotX(0);
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
            case ScaleAlphaFromCenter:
                // Integer halves, e.g. a width of 101 gives a pivot of 50.
                targetView.setPivotX(targetView.getMeasuredWidth()/2);
                targetView.setPivotY(targetView.getMeasuredHeight()/2);
                break;
        }
    }

}
