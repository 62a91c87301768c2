/*
 * Wraps a stored call: run ignores its argument and passes the three state values to
 * AdvisedViewTarget.invokeBody, returning null.
 */
package unnamed;

import android.view.View;

public class BindViewTask extends BaseTask2 {

    public BindViewTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AdvisedViewTarget.invokeBody((AdvisedViewTarget) this.state[0], (View) this.state[1], (ValueProvider) this.state[2]);
        return null;
    }
}
