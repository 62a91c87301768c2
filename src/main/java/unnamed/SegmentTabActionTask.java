/*
 * Wraps one call to SegmentTabLayout$a.b as a task whose three arguments come from the state
 * array.
 */
package unnamed;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout$a;

public class SegmentTabActionTask extends BaseTask2 {

    public SegmentTabActionTask(Object[] state) {
        super(state);
    }

    /**
     * Ignores values; state must hold a SegmentTabLayout$a, a View and a ValueProvider, in that
     * order, or the casts throw.
     */
    public Object run(Object[] values) {
        SegmentTabLayout$a.b(
                (SegmentTabLayout$a) state[0],
                (View) state[1],
                (ValueProvider) state[2]);

        return null;
    }
}
