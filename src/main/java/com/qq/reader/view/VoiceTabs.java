package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.view.metro.MetroItem;
import com.qq.reader.view.metro.MetroItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The voices of the read-aloud settings, one tab each (a MetroItemView with the voice's name and a
 * mark on the chosen one). A tap on a tab is handed to the listener with its position.
 */
public class VoiceTabs extends LinearLayout {

    public interface OnTabsChangedListener {
        /** True when the tab is to be shown chosen now. */
        boolean onTabsChanged(int tabPosition);
    }

    public final List<MetroItem> dataset = new ArrayList<>();
    public OnTabsChangedListener listener;
    public int selectedIndex = -1;

    public VoiceTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabsChangedListener(OnTabsChangedListener listener) {
        this.listener = listener;
    }

    public MetroItem getItem(int position) {
        return position >= 0 && position < dataset.size() ? dataset.get(position) : null;
    }

    public void setDataset(List<MetroItem> items) {
        dataset.clear();
        if (items != null) {
            dataset.addAll(items);
        }
    }

    /** One tab per item of the dataset. */
    public void refreshTabs() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < dataset.size(); i++) {
            MetroItemView tab = (MetroItemView) inflater.inflate(R.layout.voice_tab_item, this, false);
            tab.initView();
            tab.setDisplayName(dataset.get(i).getDisplayName());
            tab.setPosition(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (listener != null && listener.onTabsChanged(position)) {
                        setSelectedIndex(position);
                        updateSelection();
                    }
                }
            });
            addView(tab);
        }
        updateSelection();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /** Marks the chosen tab. */
    public void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedIndex);
        }
    }
}
