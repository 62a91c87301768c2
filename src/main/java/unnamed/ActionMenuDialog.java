package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** The action menu of a page, shown across the bottom of the activity's window. */
public class ActionMenuDialog extends BaseActionMenu {

    public ActionMenuDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
