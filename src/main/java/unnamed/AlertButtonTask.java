/*
 * Casts inherited state entries 0, 1 and 2 and hands them, in that order, to a static call. run
 * ignores its own argument and always returns null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController$a;

public class AlertButtonTask extends sf4 {

    public AlertButtonTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AlertController$a target = (AlertController$a) this.state[0];
        View view = (View) this.state[1];
        nf4 extra = (nf4) this.state[2];
        AlertController$a.b(target, view, extra);
        return null;
    }

}
