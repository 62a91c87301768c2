/*
 * Callback contract for a popup's life cycle: creation, showing, dismissal, drag progress,
 * keyboard height changes, and back presses, for which the implementer returns a boolean.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupCallback {
    void beforeDismiss(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onCreated(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onShow(BasePopupView popupView);
}
