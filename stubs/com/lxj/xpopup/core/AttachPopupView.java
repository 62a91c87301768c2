// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): a popup beside its anchor (popupInfo.atView): to its
// left or right (centred on it), above it, or below it (the default), moved by offsetX / offsetY and kept
// on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams boxLayoutParams() {
        int w = info().popupWidth > 0 ? info().popupWidth : LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.FadeIn;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = info().atView;
        if (anchor == null || box == null) return;
        int[] at = new int[2], me = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(me);
        int ax = at[0] - me[0], ay = at[1] - me[1];
        int w = box.getMeasuredWidth(), h = box.getMeasuredHeight();
        // With no position set, the popup always goes below the anchor and is then clamped to the
        // screen, so it can cover the anchor: with a 1920 px tall view, an anchor 100 px tall at y
        // 1800 and a box 300 px tall, y becomes min(1900, 1620) = 1620. XPopup's AttachPopupView
        // instead shows the popup above the anchor when there is too little room below.
        PopupPosition position = info().popupPosition != null ? info().popupPosition : PopupPosition.Bottom;
        float x, y;
        switch (position) {
            case Left:
                x = ax - w;
                y = ay + (anchor.getHeight() - h) / 2f;
                break;
            case Right:
                x = ax + anchor.getWidth();
                y = ay + (anchor.getHeight() - h) / 2f;
                break;
            case Top:
                x = ax;
                y = ay - h;
                break;
            default:
                x = ax;
                y = ay + anchor.getHeight();
                break;
        }
        x += info().offsetX;
        y += info().offsetY;
        box.setX(Math.max(0, Math.min(x, getWidth() - w)));
        box.setY(Math.max(0, Math.min(y, getHeight() - h)));
    }
}
