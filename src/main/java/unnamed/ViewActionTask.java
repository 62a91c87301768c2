/*
 * Wraps one call to DatePickerDialog2.performAction as a task whose arguments come from the state
 * array.
 */
package unnamed;

import android.view.View;

public class ViewActionTask extends BaseTask2 {
    public ViewActionTask(Object[] state) {
        super(state);
    }

    /**
     * Ignores values; state must hold a DatePickerDialog2, a View and a ValueProvider, in that
     * order.
     */
    public Object run(Object[] values) {
        DatePickerDialog2.performAction(
                (DatePickerDialog2) state[0],
                (View) state[1],
                (ValueProvider) state[2]);
        return null;
    }
}
