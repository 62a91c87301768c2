/*
 * Timer task that continues a wheel fling after release: each run moves the wheel by a tenth of
 * the remaining velocity and stops once the speed is low or an edge is reached.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask2 extends TimerTask {
    public final WheelView wheelView;
    public       int       initialVelocity;
    public       int       remainingVelocity;
    public       int       step;

    public WheelScrollTask2(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks that the first run has not yet copied initialVelocity in.
        this.remainingVelocity = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {

        if (remainingVelocity == Integer.MAX_VALUE) {
            remainingVelocity = initialVelocity;
        }
        // Truncation turns small velocities into a step of 0, hence the forced unit step. Starting
        // from 25, the steps are 2, leaving 23, then 2, leaving 21; below 20 each step is 1 until
        // the remainder reaches 1 and the task stops.
        step = (int) (remainingVelocity * 0.1F);
        if (step == 0) {
            step = remainingVelocity < 0 ? -1 : 1;//抬的时候慢慢停住
        }

        if (Math.abs(remainingVelocity) <= 1) {//速度足够小时停止
            wheelView.A();//停止滚动
            wheelView.getHandler().sendEmptyMessage(3000);//发送自动滚动停止消息
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);//模拟手指滑动完毕后的滚动
        // In this branch the new position is tested against bounds built from the initial position
        // and item count. Reaching either bound undoes the last step and stops the same way as at
        // low speed.
        if (!wheelView.I()) {
            float itemHeight  = wheelView.getItemHeight();
            float top         = (-wheelView.getInitPosition()) * itemHeight;//上边界
            float bottom      = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;//下边界
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.A();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);//继续滚动
        remainingVelocity -= step;
    }


}
