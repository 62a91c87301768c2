/*
 * One privilege cell: it inflates a name label and an icon into itself when constructed, and
 * setUiData fills them from a PrivilegeItem.
 */
package com.qq.reader.module.usercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.PrivilegeItem;

public class PrivilegeItemView extends LinearLayout {
    public TextView nameView;
    public ImageView iconView;

    public PrivilegeItemView(Context context) {
        super(context);
        initView(context);
    }


    public PrivilegeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns iconView, which is null only if the inflated layout has no view with the
     * privilege_icon id.
     */
    public ImageView getImageView() {
        if (iconView != null) {
            return iconView;
        }
        return null;
    }



    /**
     * A null item leaves the cell unchanged. An empty name keeps the previous text, but the icon
     * is reloaded on every call through the shared loader with its default options.
     */
    public void setUiData(PrivilegeItem item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getName())) {
            nameView.setText(item.getName());
        }
        ImageLoader3.getInstance(getContext()).loadImage(item.getIcon(), iconView, ImageOptions.getInstance().getDefaultOptions());
    }

    /**
     * Every constructor calls this first, because setUiData and getImageView use the views it
     * looks up.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.user_grade_privilege_single, this);
        nameView = (TextView) findViewById(R.id.privilege_name);
        iconView = (ImageView) findViewById(R.id.privilege_icon);
    }
}
