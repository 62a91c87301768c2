/*
 * Around-closure whose run ignores its argument, passes its three stored state values to
 * ViewCallbacks.Handler.aroundBody, and returns null.
 */
package unnamed;

import android.view.View;

public class AnimateTask extends AroundClosure {
    public AnimateTask(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        ViewCallbacks.Handler.aroundBody((ViewCallbacks.Handler) state[0],
            (View) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
