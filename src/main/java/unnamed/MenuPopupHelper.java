/*
 * Builds and shows a menu popup anchored to a view, picking a cascading popup when the screen's
 * smaller side reaches a resource threshold and a standard popup otherwise. getPopup creates the
 * popup lazily and reuses it while it exists; its dismissal clears it, so the next show builds a
 * new one from the helper's current settings. Show calls return false when there is no anchor
 * view, and requireAnchor turns that into an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class MenuPopupHelper {
    public final Context context;
    public final MenuContext menu;
    public final boolean overflowOnly;
    public final int popupStyleRes;
    public final int popupStyleAttr;
    /**
     * Registered on every popup this helper builds, so a dismissal clears the cached popup before
     * the caller's own listener runs.
     */
    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MenuPopupHelper.this.onInternalDismiss();
        }
    };
    public View anchorView;
    public c1.a callback;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPopup popup;
    /**
     * Default gravity copied into each popup when it is built; setGravity affects only popups
     * built afterwards.
     */
    public int gravity = 8388611;
    public boolean forceShowIcon;

    public MenuPopupHelper(Context paramContext, MenuContext paramMenuContext, View paramView, boolean paramBoolean, int paramInt) {
        this(paramContext, paramMenuContext, paramView, paramBoolean, paramInt, 0);
    }

    public MenuPopupHelper(Context paramContext, MenuContext menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = paramContext;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup createPopup() {
        MenuPopup menuPopup;
        WindowManager localWindowManager = (WindowManager) this.context.getSystemService("window");
        Display defaultDisplay = localWindowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize, available from API 17, includes areas used by system decorations; older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        // The smaller side decides the layout: on a 1080 by 2340 pixel screen, 1080 is compared
        // with the dimension resource converted to pixels.
        int i = Math.min(point.x, point.y);
        if (i >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            menuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
        } else {
            menuPopup = new StandardMenuPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
        }
        // The new popup receives the helper's current menu, dismiss listener, anchor, callback,
        // icon flag and gravity, so settings changed beforehand take effect here.
        menuPopup.b(this.menu);
        menuPopup.setOnDismissListener(this.internalDismissListener);
        menuPopup.f(this.anchorView);
        menuPopup.setCallback(this.callback);
        menuPopup.h(this.forceShowIcon);
        menuPopup.i(this.gravity);
        return menuPopup;
    }

    public void dismiss() {
        if (isShowing()) popup.dismiss();
    }

    public MenuPopup getPopup() {
        if (popup == null) popup = createPopup();
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.a();
    }

    public void onInternalDismiss() {
        // Cleared before notifying the listener, so the listener sees isShowing as false and any
        // later show creates a fresh popup.
        popup = null;
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public void setAnchorView(View paramView) {
        this.anchorView = paramView;
    }

    public void setForceShowIcon(boolean paramBoolean) {
        this.forceShowIcon = paramBoolean;
        // Also forwarded to a live popup, unlike gravity and anchor changes.
        if (this.popup != null) this.popup.h(paramBoolean);
    }

    public void setGravity(int paramInt) {
        this.gravity = paramInt;
    }

    public void setCallback(c1.a callback) {
        this.callback = callback;
        if (popup != null) popup.setCallback(callback);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void requireAnchor() {
        // tryShow fails only when nothing is showing and anchorView is null.
        if (!tryShow())
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
    }

    public final void showAt(int x, int y, boolean useCoords, boolean overflowOnly) {
        MenuPopup menuPopup = getPopup();
        menuPopup.k(overflowOnly);
        if (useCoords) {
            // When the horizontal part of the gravity resolved against the anchor is RIGHT, x is
            // moved left by the anchor's width.
            if ((s6.b(gravity, k7.B(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
                x -= anchorView.getWidth();
            menuPopup.j(x);
            menuPopup.l(y);
            // 48dp touch area centred on the given point
            int dpToPx = (int) ((48.0f * context.getResources().getDisplayMetrics().density) / 2.0f);
            menuPopup.g(new Rect(x - dpToPx, y - dpToPx, x + dpToPx, y + dpToPx));
        }
        menuPopup.show();
    }

    public boolean tryShow() {
        // An already showing popup counts as success and is not shown again.
        if (isShowing()) return true;
        if (this.anchorView == null) return false;
        showAt(0, 0, false, false);
        return true;
    }

    public boolean tryShowAt(int x, int y) {
        if (isShowing()) return true;
        if (anchorView == null) return false;
        // Unlike tryShow, this uses the given coordinates and passes true for showAt's last flag.
        showAt(x, y, true, true);
        return true;
    }
}
