package unnamed;

import android.animation.TimeInterpolator;

/**
 * An elastic ease-out: the value overshoots 1 and settles back in waves that die away; factor is
 * the length of one wave (a smaller factor gives quicker, more waves).
 */
public class EaseInterpolator implements TimeInterpolator {
    public final float factor;

    public EaseInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
