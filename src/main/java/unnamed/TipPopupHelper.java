/*
 * Shows a single-line text tip in an ArrowPopup anchored to a view or to a rectangle. The popup is
 * created once in the constructor with the night-mode flag. showTip inflates the text layout, sets
 * the text (white in night mode) and adds it to the popup, and the showTipAt methods then display
 * it. A null context or an empty tip skips the content step.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

public class TipPopupHelper {
    public ArrowPopup popupHelper;
    public boolean nightMode = false;

    public TipPopupHelper() {
        this(false);
    }

    public TipPopupHelper(boolean b) {
        nightMode = b;
        popupHelper = new ArrowPopup(ReaderApplication.getContext(), nightMode);
    }


    /**
     * Entry 1 builds the popup in night mode, calls dismiss() to set a backdrop color, and tints
     * the popup when the app-wide night mode setting is on. Any other value gives the default
     * popup.
     */
    public TipPopupHelper(int entry) {
        this(entry == 1);
        if (entry == 1) {
            dismiss();
            if (Config.UserConfig.nightMode) {
                popupHelper.applyTint(R.color.commonsetting_bg_color_night);
            }
        }
    }

    public final void showTip(Context context, CharSequence tip) {
        if (context == null) {
            return;
        }
        if (popupHelper == null) {
            return;
        }

        if (TextUtils.isEmpty(tip)) {
            return;
        }

        View popContentView = LayoutInflater.from(context).inflate(R.layout.qr_layout_popwindow_single_text_tip, null, false);
        TextView tipTxt = (TextView) popContentView.findViewById(R.id.tv_kapai_unlock_tip);

        if (nightMode) {
            tipTxt.setTextColor(context.getResources().getColor(R.color.textcolor_white));
        }

        tipTxt.setText(tip);
        popupHelper.addContentView(popContentView);
    }

    public void dismiss() {
        if (popupHelper != null) {
            popupHelper.setBackdropColor(0x141414);
        }
    }


    /**
     * Content is added before the popup is shown. An empty tip adds no content, but the popup is
     * still shown at a non-null anchor.
     */
    public void showTipAtView(View anchorView, CharSequence tip) {
        if (anchorView != null) {
            showTip(anchorView.getContext(), tip);
        }

        if (popupHelper != null && anchorView != null) {
            popupHelper.show(anchorView);
        }
    }

    public void showTipAtRect(View anchorView, CharSequence tip, RectF rect) {
        if (anchorView != null) {
            showTip(anchorView.getContext(), tip);
        }

        if (popupHelper != null && anchorView != null) {
            popupHelper.showAtRect(anchorView, rect);
        }
    }


}
