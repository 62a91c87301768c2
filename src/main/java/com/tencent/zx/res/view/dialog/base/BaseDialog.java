/*
 * Wraps the XPopup builder so the popup view it builds is kept and can later be shown, dismissed
 * or destroyed through the same object. Each as* override stores its result in mPopupView before
 * returning it, so the control methods act on the most recently built popup. Every control method
 * does nothing while no popup has been built or after onDestory has cleared it. The aspect helpers
 * turn a fraction of the screen into a pixel size and return the builder for chaining.
 */
package com.tencent.zx.res.view.dialog.base;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.tencent.zx.res.util.ScreenUtils;

import java.util.List;

public class BaseDialog extends XPopup.Builder {
    /**
     * Last popup built by an as* call; null before the first build and after onDestory.
     */
    public BasePopupView mPopupView;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public BasePopupView asCustom(BasePopupView basePopupView) {
        return mPopupView = super.asCustom(basePopupView);
    }

    @Override
    public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
        // The cast is needed because the assignment expression takes the field's BasePopupView
        // type, not the subtype super returns.
        return (ImageViewerPopupView) (mPopupView = super.asImageViewer(srcView, url, imageLoader));
    }

    @Override
    public ImageViewerPopupView asImageViewer(ImageView srcView, int srcViewIndex, List<Object> urls, OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        return (ImageViewerPopupView) (mPopupView = super.asImageViewer(srcView, srcViewIndex, urls, srcViewUpdateListener, imageLoader));
    }

    public void dismiss() {
        if (mPopupView != null) {
            mPopupView.smartDismiss();
        }
    }

    public boolean isShowing() {
        return (mPopupView != null) && mPopupView.isShow();
    }

    public void onDestory() {
        if (mPopupView != null) {
            mPopupView.onDestroy();
            // Cleared so later show or dismiss calls become no-ops until another popup is built.
            mPopupView = null;
        }
    }

    public XPopup.Builder setPopupScreenWidthAspect(Context context, float aspect) {
        // The product is truncated by the int cast, so a 1080-pixel-wide screen with aspect 0.8
        // gives a popup width of 864.
        return popupWidth((int) (ScreenUtils.getScreenWidth(context) * aspect));
    }

    public XPopup.Builder setScreenHeightAspect(Context context, float aspect) {
        return maxHeight((int) (ScreenUtils.getScreenHeight(context) * aspect));
    }

    public XPopup.Builder setScreenWidthAspect(Context context, float aspect) {
        return maxWidth((int) (ScreenUtils.getScreenWidth(context) * aspect));
    }

    public void show() {
        if (mPopupView != null) {
            mPopupView.show();
        }
    }

    public void smartDismiss() {
        if (mPopupView != null) {
            mPopupView.smartDismiss();
        }
    }

    /**
     * Delegates to delayDismiss, so the popup closes after the given delay rather than at once.
     */
    public void smartDismiss(long delay) {
        if (mPopupView != null) {
            mPopupView.delayDismiss(delay);
        }
    }

    public void smartDismiss(Runnable runnable) {
        if (mPopupView != null) {
            mPopupView.dismissWith(runnable);
        }
    }

    public void smartDismiss(long delay, Runnable runnable) {
        if (mPopupView != null) {
            mPopupView.delayDismissWith(delay, runnable);
        }
    }
}
