/*
 * Runs ConfirmPopupView.A with the popup, View and ValueProvider stored in the task's state array.
 */
package unnamed;

import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;

public class ConfirmPopupTask extends BaseTask2 {


    public ConfirmPopupTask(Object[] initState) {
        super(initState);
    }

    @Override
    public Object run(Object[] states) {
        // Reads the inherited state array set at construction, not the states argument.
        ConfirmPopupView.A((ConfirmPopupView) state[0], (View) state[1], (ValueProvider) state[2]);
        return null;
    }
}
