/*
 * Runs a deferred call: the constructor keeps a state array via the base class, and run passes its
 * first three entries to a static helper.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView$a;

public class ActionBarTask extends BaseTask2 {
    public ActionBarTask(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] states) {
        // the stored closure state is used, not the argument
        Object[] state = this.state;
        // The casts require state[0], state[1] and state[2] to hold these types, or a
        // ClassCastException is thrown.
        ActionBarContextView$a.b((ActionBarContextView$a) state[0], (View) state[1], (ValueProvider) state[2]);
        return null;
    }
}
