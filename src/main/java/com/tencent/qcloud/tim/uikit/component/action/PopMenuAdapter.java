/*
 * Binds each PopMenuAction to a row with an optional icon and a label, reusing recycled rows;
 * setDataSource swaps in the caller's list and refreshes the rows.
 */
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a pop-up menu with icon and name.
 */
public class PopMenuAdapter extends BaseAdapter {

    private List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> datas) {
        // The list is kept by reference and must not be null, since every other method reads it
        // directly.
        dataSource = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_menu_adapter, parent, false);
        }
        PopMenuAction action = dataSource.get(position);
        ImageView icon = convertView.findViewById(R.id.pop_menu_icon);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // action's icon; an iconResId of 0 hides the icon.
        if (action.getIconResId() > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(action.getIconResId());
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView label = convertView.findViewById(R.id.pop_menu_label);
        label.setText(action.getActionName());
        return convertView;
    }
}
