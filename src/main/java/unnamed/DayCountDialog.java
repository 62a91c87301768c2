/*
 * Shows the use-day milestone text for the given day count. It then saves that day as shown and
 * marks today with DayDialogHelper.SHOW_MARK, so DayDialogHelper.shouldSkip reports true for the
 * rest of today. Only after that does it report the dialog as shown to the callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

/** The use-day milestone (3, 7, 15 or 30 days with the app), shown once per milestone. */
public class DayCountDialog extends NativeAdvDialog {
    public final int day;

    public DayCountDialog(Activity activity, int day) {
        super(activity, 1, Gravity.CENTER);
        this.day = day;
    }

    @Override
    public void initBridge(BridgeCallback callback, Handler handler) {
        TextView text = (TextView) this.dialog.findViewById(R.id.day_count_text);
        text.setText("你已经陪伴我们" + this.day + "天了");
        text.setVisibility(View.VISIBLE);
        // Both records are written before onShowCallback, so they are saved even if the callback
        // fails.
        Config.UserConfig.setShownDay(this.activity, this.day);
        AdItem.markTime(this.activity, DayDialogHelper.SHOW_MARK);
        callback.onShowCallback();
    }
}
