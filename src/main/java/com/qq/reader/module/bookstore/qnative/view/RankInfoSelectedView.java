/*
 * A ranking-list header: a tappable sort label that opens a popup menu of sort options, plus a
 * description line. setData fills the menu and the label from an ActionTagList. Tapping the label
 * shows or hides the menu, and picking an entry updates the label and passes the item to the
 * registered listener. The menu is built once during construction, so setData only refills it.
 * Selections are looked up by index, so rankItems and the menu items must be kept in the same
 * order.
 */
package com.qq.reader.module.bookstore.qnative.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionTagList;
import unnamed.MenuItemListener;
import unnamed.RankSortMenu;

public class RankInfoSelectedView extends LinearLayout {

    public TextView descView, sortView;

    public RankSortMenu menuDialog;
    public Activity activity;
    public List<ActionTagList.RankSortItem> rankItems = new ArrayList<>();
    public OnItemSelectedListener selectedListener;
    /**
     * Height in dp, converted to pixels only when the menu is built, so changing it later does not
     * resize the menu; two constructors default it to 40.
     */
    public int popupHeight;

    public RankInfoSelectedView(Context context) {
        this(context, null, 40);
    }

    public RankInfoSelectedView(Context context, int popupHeight) {
        this(context, null, popupHeight);
    }

    public RankInfoSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 40);
    }

    public RankInfoSelectedView(Context context, AttributeSet attrs, int popupHeight) {
        super(context, attrs);
        // When the context is not an Activity, activity stays null and toggleMenu never shows the
        // menu.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.popupHeight = popupHeight;
        LayoutInflater.from(context).inflate(R.layout.qr_layout_rank_info_selected, this, true);
        int rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        // Left and top padding are fixed at 14dp and 12dp, the right comes from a shared dimension
        // resource, and the bottom is zero.
        setPadding(Utility.dip2px(14.0F), Utility.dip2px(12.0F), rightMargin, 0);
        initView();
    }

    public final void initView() {
        sortView = findViewById(R.id.tv_rank_sort);
        descView = findViewById(R.id.tv_rank_desc);

        sortView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });

        // The menu is 134dp wide and popupHeight dp tall.
        menuDialog = new RankSortMenu(activity, 13, Utility.dip2px(134.0F), Utility.dip2px(popupHeight));
        int topTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_class_4);
        menuDialog.setItemTextSize(topTextSize);
        menuDialog.setMenuListener(new MenuItemListener() {
            @Override
            public boolean onMenuItemSelected(int index) {
                // The index maps straight into rankItems because setData adds menu items in the
                // same loop and order as the list.
                ActionTagList.RankSortItem item = rankItems.get(index);
                // Without a listener, picking an item changes nothing, not even the label.
                if (selectedListener != null) {
                    sortView.setText(item.title);
                    selectedListener.onItemSelected(item);
                }
                return false;
            }
        });
        // The label's selected state follows the menu: it is set on show and cleared on cancel.
        menuDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                sortView.setSelected(true);
            }
        });
        menuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sortView.setSelected(false);
            }
        });
    }

    public final void toggleMenu() {
        if (menuDialog.isShowing()) {
            menuDialog.cancel();
        } else {
            // Showing a dialog over a finishing activity is skipped.
            if (activity != null && !activity.isFinishing()) {
                menuDialog.show();
            }
        }
    }

    public void setData(ActionTagList multiTagList, String desc, boolean cannew) {
        // In this branch the existing menu items and rankItems are left as they were.
        if (multiTagList == null || !cannew) {
            if (sortView != null) {
                sortView.setVisibility(GONE);
            }
        } else {
            rankItems.clear();
            menuDialog.clearItems();
            // A menu needs at least two options; with one or none, rankItems stays empty and the
            // label is hidden.
            if (multiTagList.getSortItems() != null && multiTagList.getSortItems().size() > 1) {
                rankItems.addAll(multiTagList.getSortItems());
            } else {
                if (sortView != null) {
                    sortView.setVisibility(GONE);
                }
            }
            for (ActionTagList.RankSortItem item : rankItems) {
                menuDialog.addItem(item.title, item.selected);
                // Only an item flagged selected makes the label visible; if none is flagged, the
                // label keeps its previous visibility and text.
                if (item.selected) {
                    sortView.setVisibility(VISIBLE);
                    sortView.setText(item.title);
                }
            }
        }

        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the header keeps its height when there is no
            // description.
            descView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Changes only the label text, not which menu item is marked selected.
     */
    public void setSelectedTitle(String text) {
        if (sortView != null) {
            sortView.setText(text);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ActionTagList.RankSortItem item);
    }

}
