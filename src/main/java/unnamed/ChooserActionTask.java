/*
 * Around-closure whose run ignores its argument, hands its three stored state values (a handler, a
 * view and a join point) to c on ActivityChooserView.g, and returns null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActivityChooserView;

public class ChooserActionTask extends AroundClosure {

    public ChooserActionTask(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        ((ActivityChooserView.g) null).c((ActivityChooserView.g) state[0],
            (View) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
