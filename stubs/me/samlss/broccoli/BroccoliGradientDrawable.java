// Stand-in for the Broccoli placeholder library (me.samlss:broccoli, not served): only the members the app calls.
package me.samlss.broccoli;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;

/**
 * A rounded rectangle whose colour runs back and forth between two colours.
 */
public class BroccoliGradientDrawable extends GradientDrawable {

    private final ValueAnimator mAnimator;

    public BroccoliGradientDrawable(int startColor, int endColor, float cornerRadius, int duration, Interpolator interpolator) {
        setColor(startColor);
        setCornerRadius(cornerRadius);
        mAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(interpolator);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(animation -> setColor((Integer) animation.getAnimatedValue()));
    }

    void start() {
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    void stop() {
        mAnimator.cancel();
    }
}
