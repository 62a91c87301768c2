/*
 * Runs CheckBoxClickListener.performClick with the listener, view and join point stored in state,
 * and returns null.
 */
package unnamed;

import android.view.View;

public class ClickSubmitTask extends BaseTask2 {
    public ClickSubmitTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] s) {
        // Reads the stored state field, not the s argument.
        CheckBoxClickListener.performClick((CheckBoxClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
