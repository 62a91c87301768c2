/*
 * Before it shows by either show method, the popup first puts a full-screen backdrop popup behind
 * itself. This happens only when overlay is on, a backdrop view was set and an anchor token is
 * present. Showing the backdrop first places the popup above it. dismiss takes the backdrop down
 * before closing the popup itself.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that dims the screen behind it with a backdrop view while it shows (overlay), over the
 * window of its anchor (anchor token).
 */
public class PopupBase extends PopupWindow {
    public PopupWindow backdrop;
    public boolean overlay = true;
    public IBinder anchorToken;

    public PopupBase(Context context) {
        super(context);
    }

    public void setBackdropView(View view) {
        // Sized to match the parent in both directions, so the backdrop covers the whole screen.
        backdrop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void setAnchorToken(IBinder token) {
        this.anchorToken = token;
    }

    public void showBackdrop(View anchor) {
        // The token is only tested here and is never passed on; without setAnchorToken no backdrop
        // is shown.
        if (overlay && backdrop != null && !backdrop.isShowing() && anchorToken != null) {
            backdrop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showBackdrop(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showBackdrop(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The isShowing check means a dismiss without a visible backdrop just closes the popup.
        if (backdrop != null && backdrop.isShowing()) {
            backdrop.dismiss();
        }
        super.dismiss();
    }
}
