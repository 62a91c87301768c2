/*
 * Collects PopupWindow settings in public fields and builds the window from them in
 * buildPopupWindow; PopupBuilder sets size and content, then builds. An int setting of -1 or a
 * null listener leaves the window's default in place. dismiss and show do nothing until a window
 * exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    public PopupWindow popupWindow;
    public Context context;

    public boolean focusable    = true;
    public boolean touchable    = true;
    public boolean outsideTouchable = true;
    public int width           ;
    public int height          ;
    public View contentView    ;
    /**
     * Inflated only when contentView is null.
     */
    public int layoutResId             = -1;
    public int animationStyle          = -1;
    public boolean clippingEnabled     = true;
    public boolean ignoreCheekPress    = false;
    public int     inputMethodMode     = -1;
    public int     softInputMode       = -1;
    public PopupWindow.OnDismissListener dismissListener;
    public View.OnTouchListener touchListener;

    public PopupHelper(Context context) {
        this.context = context;
    }


    public static class PopupBuilder {
        public PopupHelper helper;

        public PopupBuilder(Context context) {
            this.helper = new PopupHelper(context);
        }

        public PopupBuilder size(int width, int height) {
            this.helper.width = width;
            this.helper.height = height;
            return this;
        }

        public PopupBuilder contentView(View contentView) {
            this.helper.contentView = contentView;
            // An explicit view takes precedence, and the layout id is reset to unset.
            this.helper.layoutResId = -1;
            return this;
        }

        public PopupHelper build() {
            helper.buildPopupWindow();
            return helper;
        }
    }

    public final PopupWindow buildPopupWindow() {
        // Inflates with no parent, so the layout root's own layout params are not applied.
        if (null == contentView) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }
        // A fixed size needs both dimensions: size(300, 0) falls back to wrap content in both
        // directions.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (-1 != animationStyle) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        popupWindow.setClippingEnabled(clippingEnabled);

        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }

        if (-1 != inputMethodMode) {
            popupWindow.setInputMethodMode(this.inputMethodMode);
        }

        if (-1 != softInputMode) {
            popupWindow.setSoftInputMode(softInputMode);
        }

        if (null != dismissListener) {
            popupWindow.setOnDismissListener(dismissListener);
        }

        if (null != touchListener) {
            popupWindow.setTouchInterceptor(touchListener);
        }


        popupWindow.setTouchable(touchable);

        popupWindow.setFocusable(focusable);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOutsideTouchable(outsideTouchable);
        // Without a fixed size, take the measured size of the content
        if (width == 0 || height == 0) {
            // Only the width and height fields take the measured values; the window keeps its
            // wrap-content size. After size(300, 0), both fields hold the measured size.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Pushes the settings above to the window if it is already showing.
        popupWindow.update();
        return popupWindow;
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns this for chaining, even when nothing was shown.
     */
    public PopupHelper show(View parent, int gravity, int x ,int y) {
        if (null != popupWindow) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }
}
