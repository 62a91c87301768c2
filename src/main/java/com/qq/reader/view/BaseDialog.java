package com.qq.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qq.reader.R;
import com.qq.reader.statistics.data.DataSet;

import unnamed.NightModeDismissListener;
import unnamed.NightModeUtil;
import unnamed.DataCollector;
import unnamed.StatisticalDialog;

/**
 * The base of the reader's dialogs: a Dialog over the reading screen holding the subclass's layout,
 * at the centre or the bottom, with the night mask over it in night mode. Subclasses build it with
 * initDialog and override onDismiss (called once the dialog has gone).
 */
public class BaseDialog implements DataCollector {
    public static final int POSITION_CENTER = 0;
    public static final int POSITION_BOTTOM = 1;

    public Dialog dialog;
    public Activity activity;
    public NightModeUtil nightModeUtil;
    public boolean enableNightMask = true;
    public DialogInterface.OnDismissListener dismissListener;
    /** The dialog's content view. */
    public View rootView;
    public int mStyleId = R.style.ReaderDialog;

    /** Layout at the bottom (bottom) or centre, closed by a touch outside, over the whole screen (fullScreen). */
    public void initDialog(Activity activity, View view, int layoutId, boolean bottom, boolean fullScreen,
            boolean nightMask) {
        initDialog(activity, view, layoutId, bottom ? POSITION_BOTTOM : POSITION_CENTER, true, fullScreen, nightMask);
    }

    public void initDialog(Activity activity, View view, int layoutId, int position, boolean cancelOnTouchOutside) {
        initDialog(activity, view, layoutId, position, cancelOnTouchOutside, false, true);
    }

    /** The dialog's theme, before initDialog. */
    public void setmStyleId(int styleId) {
        mStyleId = styleId;
    }

    /** view: the content (null: layoutId is inflated); position: POSITION_CENTER or POSITION_BOTTOM. */
    public void initDialog(Activity activity, View view, int layoutId, int position, boolean cancelOnTouchOutside,
            boolean fullScreen, boolean nightMask) {
        this.activity = activity;
        dialog = new StatisticalDialog(activity, mStyleId);
        View content = view != null ? view : LayoutInflater.from(activity).inflate(layoutId, null);
        dialog.setContentView(content);
        rootView = content;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(position == POSITION_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = position == POSITION_BOTTOM || fullScreen ? WindowManager.LayoutParams.MATCH_PARENT
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            if (fullScreen) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(lp);
        }
        nightModeUtil = new NightModeUtil(dialog, activity, nightMask && enableNightMask);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                nightModeUtil.onDialogCancel();
                BaseDialog.this.onDismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
    }

    /** What this dialog adds to the statistics records of its page; subclasses add their ids. */
    @Override
    public void collect(DataSet dataSet) {
    }

    /** Whether the night mask goes over this dialog (set before initDialog). */
    public void setEnableNightMask(boolean enable) {
        this.enableNightMask = enable;
    }

    public NightModeUtil getNightModeUtil() {
        return nightModeUtil;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return dialog != null ? dialog.getContext() : activity;
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    public void show() {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
            nightModeUtil.update();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismissed for a reason (the subclass's code of why). */
    public void dismiss(int reason) {
        dismiss();
    }

    public void cancel() {
        if (isShowing()) {
            dialog.cancel();
        }
    }

    /** The dialog follows night mode (its night mask). */
    public void setNightMode(boolean night) {
        if (nightModeUtil != null) {
            nightModeUtil.applyNightMode(night);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnDismissListener(NightModeDismissListener listener) {
        this.dismissListener = listener;
    }

    /** The dialog has gone. */
    public void onDismiss() {
    }
}
