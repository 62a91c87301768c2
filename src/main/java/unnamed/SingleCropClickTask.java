/*
 * Casts its three stored arguments to the expected types in order and passes them to the static b
 * method of SingleCropActivity$a, then returns null.
 */
package unnamed;

import android.view.View;

import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity$a;

public class SingleCropClickTask extends BaseTask2  {

    public SingleCropClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleCropActivity$a.b((SingleCropActivity$a) state[0], (View) state[1], (ValueProvider) state[2]);
        return null;
    }
}
