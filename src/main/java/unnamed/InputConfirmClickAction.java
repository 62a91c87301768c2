package unnamed;

import android.view.View;

import com.lxj.xpopup.impl.InputConfirmPopupView;

public class InputConfirmClickAction extends BaseTask2 {

    public InputConfirmClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments are taken from the stored state, not from the call
        Object[] state = this.state;
        // state must hold the popup, the clicked view and the join point, in that order, or the
        // casts fail.
        InputConfirmPopupView.F((InputConfirmPopupView) state[0], (View) state[1], (ValueProvider) state[2]);
        return null;
    }
}
