// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the base of every popup. The popup is a full-screen
// view shown in its own transparent Dialog: a dimmed background (hasShadowBg) that dismisses on a tap
// (isDismissOnTouchOutside) and a box holding the content inflated from getImplLayoutId(), placed by the
// subclass (centre, bottom, beside an anchor, full screen). The content is built once, before the first show
// (onCreate); isDestroyOnDismiss drops it after a dismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public Dialog dialog;
    /** Holds the content; keeps it within popupInfo.maxWidth / maxHeight. */
    protected FrameLayout box;
    private boolean created, showing;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, false);
    }

    /** Where the content box sits on the screen. */
    protected FrameLayout.LayoutParams boxLayoutParams() {
        int w = info().popupWidth > 0 ? info().popupWidth : LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private XPopupCallback callback() {
        return info().xPopupCallback;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (!created) {
            created = true;
            box = new SizeBox(getContext(), info());
            View content = createContent();
            content.setClickable(true);
            box.addView(content);
            addView(box, boxLayoutParams());
            setOnClickListener(v -> {
                if (info().isDismissOnTouchOutside) dismiss();
            });
            onCreate();
            if (callback() != null) callback().onCreated(this);
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (callback() != null && callback().onBackPressed(BasePopupView.this)) return;
                    if (info().isDismissOnBackPressed) BasePopupView.this.dismiss();
                }
            };
            dialog.setOnDismissListener(d -> onDialogDismissed());
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                if (!info().hasStatusBar) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (!info().hasNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        }
        setBackgroundColor(info().hasShadowBg ? 0x7f000000 : 0);
        if (callback() != null) callback().beforeShow(this);
        showing = true;
        dialog.show();
        animateShow();
        onShow();
        if (callback() != null) callback().onShow(this);
        return this;
    }

    /**
     * Only ScaleAlphaFromCenter, TranslateFromBottom and FadeIn move the content here. NoAnimation
     * and the four corner scale animations show it at once, unlike XPopup, which animates each
     * corner case.
     */
    private void animateShow() {
        View content = box.getChildAt(0);
        PopupAnimator animator = info().customAnimator;
        if (animator != null) {
            animator.targetView = content;
            animator.initAnimator();
            animator.animateShow();
            return;
        }
        PopupAnimation animation = info().popupAnimation != null ? info().popupAnimation : defaultAnimation();
        switch (animation) {
            case ScaleAlphaFromCenter:
                content.setScaleX(0.85f);
                content.setScaleY(0.85f);
                content.setAlpha(0f);
                content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250).start();
                break;
            case TranslateFromBottom:
                content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
                content.animate().translationY(0).setDuration(250).start();
                break;
            case FadeIn:
                content.setAlpha(0f);
                content.animate().alpha(1f).setDuration(250).start();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog closes at once with no dismiss animation, and a custom animator's animateDismiss
     * is started but not waited for. XPopup plays the dismiss animation for getAnimationDuration
     * before it tears the popup down.
     */
    public void dismiss() {
        if (!showing) return;
        if (callback() != null) callback().beforeDismiss(this);
        if (info().customAnimator != null) info().customAnimator.animateDismiss();
        dialog.dismiss();
    }

    /**
     * XPopup first hides a soft keyboard that is up and dismisses only when none is showing; this
     * stub dismisses straight away.
     */
    public void smartDismiss() {
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        postDelayed(() -> dismissWith(runnable), delay);
    }

    private void onDialogDismissed() {
        if (!showing) return;
        showing = false;
        onDismiss();
        if (callback() != null) callback().onDismiss(this);
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
        if (info().isDestroyOnDismiss) onDestroy();
    }

    public boolean isShow() {
        return showing;
    }

    /** Drops the dialog and the content; a later show() builds them again. */
    public void onDestroy() {
        showing = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        created = false;
    }

    /** A FrameLayout that measures no wider than maxWidth and no taller than maxHeight. */
    static class SizeBox extends FrameLayout {
        private final PopupInfo info;

        SizeBox(Context context, PopupInfo info) {
            super(context);
            this.info = info;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, info.maxWidth), clamp(heightMeasureSpec, info.maxHeight));
        }

        private static int clamp(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
        }
    }
}
