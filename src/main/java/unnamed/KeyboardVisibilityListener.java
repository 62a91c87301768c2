/*
 * Judges whether the soft keyboard is open by comparing, on every global layout, the content
 * view's size with the window's visible frame. The gap along the axis picked by the orientation
 * given at attach time counts as keyboard height once it exceeds the navigation bar height. The
 * listener hears only changes between shown and hidden, and gets the height on show.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public View contentView;

    public int orientation ;

    public boolean keyboardShown = false;

    public Rect visibleFrame;

    public KeyboardListener listener ;

    public KeyboardVisibilityListener(View contentView, int orientation) {
        this.contentView = contentView;
        this.orientation = orientation ;
        visibleFrame = new Rect();
    }

    public static KeyboardVisibilityListener attachToActivity(Activity activity) {
        // Always measures as portrait, whatever the real screen orientation is.
        return attachToView(activity.findViewById(android.R.id.content), Configuration.ORIENTATION_PORTRAIT);
    }

    public static KeyboardVisibilityListener attachToActivityOrientation(Activity activity, int orientation) {
        return attachToView(activity.findViewById(android.R.id.content), orientation);
    }

    public static KeyboardVisibilityListener attachToView(View view, int orientation) {
        KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(view, orientation);
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
        return keyboardVisibilityListener;
    }

    @Override
    public void onGlobalLayout() {
        visibleFrame.setEmpty();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        int keyboardHeight = 0 ;
        // Example in portrait: a 2000 px view with a visible frame from 0 to 1300 gives a 700 px
        // gap. Orientation values other than portrait or landscape leave the height at 0, which
        // reads as hidden.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                keyboardHeight =  contentView.getHeight() - (visibleFrame.bottom - visibleFrame.top);
                break ;
            case Configuration.ORIENTATION_LANDSCAPE:
                keyboardHeight = contentView.getWidth() - (visibleFrame.right - visibleFrame.left) ;
                break; 
        }

        int navHeight = 0 ;
        // Without a navigation bar the threshold is 0, so any positive gap counts as shown.
        if ( ScreenModeUtils.checkDeviceHasNavigationBar( contentView.getContext())){
            navHeight = Utility.getNavigationBarHeight( contentView.getContext()) ;
        } 
        // Counts as shown only when the gap is more than one navigation-bar height.
        // For example, a 48 px bar needs a gap above 48 px.
        if (keyboardHeight <= navHeight) { 
            if (keyboardShown && listener != null) {
                listener.onKeyboardHidden( orientation );
            }
            // The state updates even with no listener set, so a listener added while the keyboard
            // is open hears nothing until it closes.
            keyboardShown = false;
        } else {
            if (!keyboardShown && listener != null) {
                listener.onKeyboardShown( orientation , keyboardHeight);
            }
            keyboardShown = true;
        }
    }

    public void setListener ( KeyboardListener listener) {
        this.listener = listener ;
    } 

    public interface KeyboardListener {
        public void onKeyboardShown(int orientation ,int keyboardHeight);

        public void onKeyboardHidden(int orientation);
    }

}
