/*
 * Gives the pay page's button icons, each looked up from the held context's resources on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qq.reader.R;

/** The icons of the pay page's buttons. */
public class ButtonResources {
    public final Context context;

    public ButtonResources(Context context) {
        this.context = context;
    }

    public Drawable getOptionIcon() {
        return context.getResources().getDrawable(R.drawable.pay_page_option_icon);
    }

    public Drawable getLoginIcon() {
        return context.getResources().getDrawable(R.drawable.pay_page_login_icon);
    }

    public Drawable getEventIcon() {
        return context.getResources().getDrawable(R.drawable.pay_page_event_icon);
    }
}
