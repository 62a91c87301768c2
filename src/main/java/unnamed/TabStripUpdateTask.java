/*
 * Runs one static update on the PagerTabStrip$b object held in state[0], passing the View in
 * state[1] and the ValueProvider in state[2]. It ignores run's argument and returns null.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip$b;

public class TabStripUpdateTask extends BaseTask2 {
    public TabStripUpdateTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PagerTabStrip$b.b(
                (PagerTabStrip$b) this.state[0],
                (View) this.state[1],
                (ValueProvider) this.state[2]);
        return null;
    }
}
