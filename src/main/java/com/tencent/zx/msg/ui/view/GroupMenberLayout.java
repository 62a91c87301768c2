/*
 * Inflates the contact layout, keeps its title bar hidden, and exposes the inner
 * GroupMenberListView so callers can configure it. initDefault starts that list's loading. All
 * three constructors run the same setup, so the title bar and list view are ready right after
 * construction.
 */
package com.tencent.zx.msg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.zx.msg.R;

public class GroupMenberLayout extends LinearLayout {

    public GroupMenberLayout(Context context) {
        super(context);
        init();
    }

    public GroupMenberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMenberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static final String TAG = GroupMenberLayout.class.getSimpleName();
    private TitleBarLayout mTitleBar;
    private GroupMenberListView mContactListView;

    private void init() {
        View.inflate(getContext(), R.layout.contact_layout, this);
        mTitleBar = findViewById(R.id.contact_titlebar);
        // Hidden here, but the title, left group and right icon are still set below, so showing
        // the bar later only needs a visibility change.
        mTitleBar.setVisibility(GONE);
        mTitleBar.setTitle(getResources().getString(R.string.contact_title), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getLeftGroup().setVisibility(GONE);
        mTitleBar.getRightIcon().setImageResource(R.drawable.conversation_more);
        mContactListView = findViewById(R.id.contact_listview);
    }

    /**
     * Callers use this to configure the list, for example its group info, before calling
     * initDefault.
     */
    public GroupMenberListView getContactListView() {
        return mContactListView;
    }

    /**
     * 默认的逻辑
     */
    public void initDefault() {
        // Passes the default load straight to the inner list view; this layout does no loading of
        // its own.
        mContactListView.loadDataSource();
    }


}
