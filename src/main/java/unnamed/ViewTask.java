/*
 * Calls ViewBinder.runBody with the binder, view and value provider held at indexes 0, 1 and 2 of
 * the inherited state array. The argument passed to run is ignored.
 */
package unnamed;

import android.view.View;

public class ViewTask extends BaseTask2 {

    public ViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ViewBinder viewBinder = (ViewBinder) state[0];
        View view = (View) state[1];
        ValueProvider valueProvider = (ValueProvider) state[2];
        ViewBinder.runBody(viewBinder, view, valueProvider);
        return null;
    }
}
