/*
 * Builds a centred, padded box holding a spinner followed by a text message and hands it to the
 * base dialog to show in the middle of the screen; setNightMode then recolours that box and its
 * message.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.view.BaseDialog;

/** The "please wait" shown over the page while the reader prepares a panel or a book. */
public class LoadingDialog2 extends BaseDialog {
    public final ReaderPageSwither page;
    public final LinearLayout root;
    public final TextView message;

    public LoadingDialog2(Activity activity, ReaderPageSwither page) {
        this.page = page;
        root = new LinearLayout(activity);
        root.setGravity(Gravity.CENTER);
        root.setPadding(32, 32, 32, 32);
        root.addView(new ProgressBar(activity));
        message = new TextView(activity);
        message.setText("请稍候…");
        root.addView(message);
        initDialog(activity, root, 0, POSITION_CENTER, false);
    }

    /**
     * Night mode gives a dark grey background with light grey text, day mode a white background
     * with dark grey text; it only resets colours, so it can be called again whenever the mode
     * changes.
     */
    public void setNightMode(boolean night) {
        root.setBackgroundColor(night ? 0xFF222222 : 0xFFFFFFFF);
        message.setTextColor(night ? 0xFFAAAAAA : 0xFF333333);
    }
}
