// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): a bottom sheet listing texts with icons. Its layout
// (bindLayoutId) holds a TextView @id/xpopup_title and a ViewGroup @id/xpopup_list; each row is inflated
// from bindItemLayoutId with a TextView @id/xpopup_text and an ImageView @id/xpopup_icon. A row tap closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomListPopupView extends BottomPopupView {
    private final int bindLayoutId, bindItemLayoutId;
    private String title;
    private String[] data = new String[0];
    private int[] iconIds;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.xpopup_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        ViewGroup list = findViewById(R.id.xpopup_list);
        for (int i = 0; i < data.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
            TextView text = row.findViewById(R.id.xpopup_text);
            if (text != null) text.setText(data[i]);
            ImageView icon = row.findViewById(R.id.xpopup_icon);
            if (icon != null) {
                if (iconIds != null && i < iconIds.length) icon.setImageResource(iconIds[i]);
                else icon.setVisibility(View.GONE);
            }
            row.setOnClickListener(v -> dismiss());
            list.addView(row);
        }
    }
}
