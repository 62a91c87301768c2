/*
 * Closure that, when run, ignores its arguments, passes its three stored state values to
 * ScrollingTabContainerView.c_2.b, and returns null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

public class ShowTabTask extends AroundClosure {

    public ShowTabTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // state must hold a c_2 instance, a View and a JoinPoint, in that order, or the casts
        // throw ClassCastException.
        ScrollingTabContainerView.c_2.b((ScrollingTabContainerView.c_2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
