/*
 * Shows text in a full-screen, title-less dialog where it can be selected and copied. The text is
 * 20sp, vertically centred with 24dp padding, inside a ScrollView. Tapping the text closes the
 * dialog.
 */
package com.tencent.zx.base.textcopy;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Full-screen view of a text whose words can be selected and copied with the system selection
 * menu; a tap outside the selection closes it.
 */
public class SelectTextDialog extends Dialog {

    public SelectTextDialog(Context context, String text) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24dp into pixels for this screen; e.g. at density 2.0 that is 48 px on every
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // Selectable text brings up the system selection handles and copy menu on long press.
        textView.setTextIsSelectable(true);
        // A plain tap on the text closes the dialog.
        textView.setOnClickListener(v -> dismiss());
        ScrollView scrollView = new ScrollView(context);
        // Fill-viewport stretches a short text to the full height, so centring works, while a long
        // text still scrolls.
        scrollView.setFillViewport(true);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(scrollView);
    }
}
