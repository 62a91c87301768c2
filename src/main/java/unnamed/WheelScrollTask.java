/*
 * Runs a fling on a WheelView as a timer task: each run shifts the wheel's total scroll by
 * velocity/100, brings the velocity 20 closer to zero, and sends message 1000 to the wheel's
 * handler. When the speed is within 20 it calls A() on the wheel and sends message 2000 instead.
 * The first run caps the starting speed at 2000, and when I() is false a step near either end
 * snaps back and sets a small reverse velocity.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动的实现
 */
public final class WheelScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;

    /**
     * Integer.MAX_VALUE marks that velocity has not yet been derived from initialVelocity on the
     * first run.
     */
    public float velocity = Integer.MAX_VALUE;

    public WheelScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Caps the speed at 2000 either way: 3500 becomes 2000, -150 stays -150.
            if (Math.abs(initialVelocity) > 2000F) {
                velocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }
        // An absolute value is never negative, so the fling continues while |velocity| > 20; from
        // 2000 it moves for 99 runs (2000 down to 40) before stopping.
        if (!(Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F)) {
            // The cast truncates toward zero, so below 100 in magnitude n is 0 and the wheel stays
            // put while the velocity keeps decaying; 150 gives a step of 1.
            int n = (int) (velocity / 100F);
            WheelView wheel = wheelView;
            float totalScrollY = wheel.getTotalScrollY();
            wheel.setTotalScrollY(totalScrollY - n);
            if (!wheelView.I()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                double d1 = wheelView.getTotalScrollY();
                double d2 = itemHeight * 0.25d;
                // Within a quarter item past either end, the bound becomes the scroll before this
                // step, so the snap below fires when the step moved further out.
                if (d1 - d2 < top) {
                    top = (float) wheelView.getTotalScrollY() + n;
                } else if (wheelView.getTotalScrollY() + d2 > bottom) {
                    bottom = (float) wheelView.getTotalScrollY() + n;
                }
                if (wheelView.getTotalScrollY() <= top) {
                    // Velocity set to ±40 decays to ±20 at the end of this run, so the next run
                    // ends the fling.
                    velocity = 40F;
                    wheelView.setTotalScrollY((int) top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int) bottom);
                    velocity = -40F;
                }
            }
            if (velocity < 0F) {
                velocity += 20F;
            } else {
                velocity -= 20F;
            }
            wheelView.getHandler().sendEmptyMessage(1000);

        } else {
            wheelView.A();
            wheelView.getHandler().sendEmptyMessage(2000);
        }
    }

}
