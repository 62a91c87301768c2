/*
 * A platform AlertDialog with shorthand setters and a Builder. The setters forward to setButton,
 * setView and the window's layout attributes, and the night mask helper is made on first request.
 * The Builder only records values; create() makes the dialog and copies each recorded value onto
 * it, so a Builder can be reused to make several dialogs.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * The reader's alert: a platform AlertDialog whose buttons and content may also be set after it was
 * built (the reading screen changes them before showing it again).
 */
public class AlertDialog extends android.app.AlertDialog {

    /**
     * Stays null until getNightModeUtil() is first called.
     */
    public unnamed.NightModeUtil nightModeUtil;

    public AlertDialog(Context context) {
        super(context);
    }

    /** The night mask of this dialog. */
    public unnamed.NightModeUtil getNightModeUtil() {
        // Made once and then reused. When the context is an Activity, as with the Builder, the
        // platform Dialog records it as the owner, so getOwnerActivity() returns that Activity.
        if (nightModeUtil == null) {
            nightModeUtil = new unnamed.NightModeUtil(this, getOwnerActivity(), true);
        }
        return nightModeUtil;
    }

    /** Sets the height of the dialog's window, in pixels. */
    public void setHeight(int height) {
        // The attributes are read, changed and set back, because the window applies a change only
        // through setAttributes; width, gravity and the other values stay as they were.
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // setButton replaces any positive button set before. With a null listener the button still
        // shows, and clicking it only closes the dialog.
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The resource text is looked up through the dialog's own context.
        setPositiveButton(getContext().getText(textId), listener);
    }

    public void setPositiveButtonText(String text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getText(textId), listener);
    }

    public void setCustomView(View view) {
        setView(view);
    }

    /** The background of button which (shown dialogs only; others get it when shown). */
    public void setButtonBackground(int which, int resId) {
        // getButton returns null until the dialog has been created, which the first show() does,
        // so an earlier call does nothing.
        Button b = getButton(which);
        if (b != null) {
            b.setBackgroundResource(resId);
        }
    }

    public void dismissDialog() {
        // The isShowing() check makes a call on a dialog that is already hidden do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    /** Builds a reader AlertDialog. */
    public static class Builder {
        public final Activity activity;
        /**
         * 0 means no icon; create() skips it.
         */
        public int iconId;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnCancelListener cancelListener;
        public View view;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(activity.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(activity.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(activity.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(activity.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The dialog's content under its title and message. */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public AlertDialog create() {
            // Fields left unset are not applied, so the platform defaults stay; for example, a
            // Builder given only a title and a positive button yields a dialog with no message,
            // icon or negative button.
            AlertDialog d = new AlertDialog(activity);
            if (iconId != 0) {
                d.setIcon(iconId);
            }
            if (title != null) {
                d.setTitle(title);
            }
            if (message != null) {
                d.setMessage(message);
            }
            if (view != null) {
                d.setView(view);
            }
            if (positiveText != null) {
                d.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                d.setNegativeButton(negativeText, negativeListener);
            }
            // Applied even when null, so a dialog from a Builder that never got a cancel listener
            // has none.
            d.setOnCancelListener(cancelListener);
            return d;
        }
    }
}
