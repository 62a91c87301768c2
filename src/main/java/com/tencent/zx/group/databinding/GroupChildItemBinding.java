/*
 * Base binding for the group_child_item layout, holding eleven view references and an
 * AppointmentGroupListBean.AppointmentGroupBean item, the same item type the appointment child
 * item uses. A subclass fixes the views at construction by picking them from its mapped array. The
 * item is replaced through setItem. inflate and bind hand the group_child_item layout id to
 * ViewDataBinding and cast the result to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupChildItemBinding extends ViewDataBinding {
    /**
     * conversationUnread and tvUnread are two separate views: an RTextView here and an
     * UnreadCountTextView below.
     */
    public final com.ruffian.library.widget.RTextView conversationUnread;
    public final android.view.View line;
    public final com.ruffian.library.widget.RImageView rivHead;
    public final android.widget.RelativeLayout rlHead;
    public final com.ruffian.library.widget.RTextView rtvToApply;
    public final android.widget.TextView tvBooks;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvLeader;
    public final android.widget.TextView tvMembers;
    public final android.widget.TextView tvName;
    public final com.tencent.qcloud.tim.uikit.component.UnreadCountTextView tvUnread;
    /**
     * Null until setItem stores a value; getItem reads it back unchanged.
     */
    public AppointmentGroupListBean.AppointmentGroupBean mItem;
    public GroupChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ruffian.library.widget.RTextView conversationUnread
        , android.view.View line
        , com.ruffian.library.widget.RImageView rivHead
        , android.widget.RelativeLayout rlHead
        , com.ruffian.library.widget.RTextView rtvToApply
        , android.widget.TextView tvBooks
        , android.widget.TextView tvDetail
        , android.widget.TextView tvLeader
        , android.widget.TextView tvMembers
        , android.widget.TextView tvName
        , com.tencent.qcloud.tim.uikit.component.UnreadCountTextView tvUnread
        ) {
        // The local field count goes straight to ViewDataBinding; the subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationUnread = conversationUnread;
        this.line = line;
        this.rivHead = rivHead;
        this.rlHead = rlHead;
        this.rtvToApply = rtvToApply;
        this.tvBooks = tvBooks;
        this.tvDetail = tvDetail;
        this.tvLeader = tvLeader;
        this.tvMembers = tvMembers;
        this.tvName = tvName;
        this.tvUnread = tvUnread;
    }
    /**
     * What setting the item does is left to the subclass; the one shown stores it without
     * scheduling a rebind.
     */
    public abstract void setItem(AppointmentGroupListBean.AppointmentGroupBean Item);
    public AppointmentGroupListBean.AppointmentGroupBean getItem() {
        return mItem;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static GroupChildItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GroupChildItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GroupChildItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupChildItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With a non-null root and attachToRoot false, root is used only for the inflated view's
        // layout parameters.
        return (GroupChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_child_item, root, attachToRoot, component);
    }
    @Deprecated
    public static GroupChildItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the layout parameters on the layout's root are not applied.
        return (GroupChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_child_item, null, false, component);
    }
    @Deprecated
    public static GroupChildItemBinding bind(View view, Object component) {
        // Looks up the binding for an already inflated view by this layout id, then narrows it to
        // GroupChildItemBinding.
        return (GroupChildItemBinding)bind(component, view, R.layout.group_child_item);
    }
}
