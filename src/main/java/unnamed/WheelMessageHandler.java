/*
 * Handler that maps message codes to WheelView actions on its Looper thread: 1000 redraws the
 * view, 2000 starts a smooth scroll with the FLING action, and 3000 calls N. Any other code is
 * ignored. The no-argument Handler constructor binds it to the creating thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // 重绘
                wheelView.invalidate();
                break;
            case 2000:
                // action: 滚动
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.N();
                break;
        }
    }
}
