package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The title bars' shared actions: the back button closes its screen.
 */
public class TitleBarHelper {

    public static void setBackClick(View back, final Activity activity) {
        if (back == null) {
            return;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
