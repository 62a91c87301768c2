/*
 * Declares typed handles for the eight views of the notices item layout and a GroupBookNoticeBean
 * item slot, leaving the binding of the item to a subclass. The static inflate and bind methods
 * all end in inflateInternal or the base bind with R.layout.group_item_notices. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * view references it is given; a subclass supplies them from its bindings array and implements
 * setItem.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemNoticesBinding extends ViewDataBinding {

    public final android.widget.ImageView ivStatus;

    public final android.widget.LinearLayout llItem;

    public final android.widget.LinearLayout llMore;

    public final com.ruffian.library.widget.RLinearLayout rlAllLayout;

    public final android.widget.TextView tvContent;

    public final android.widget.TextView tvGroupName;

    public final android.widget.TextView tvMore;

    public final android.widget.TextView tvTime;

    /**
     * Assigned by the subclass's setItem and returned by getItem; it is null until an item is set.
     */
    public com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean mItem;

    /**
     * _localFieldCount goes to the base unchanged, and each view argument is stored as given.
     */
    public GroupItemNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivStatus
        , android.widget.LinearLayout llItem
        , android.widget.LinearLayout llMore
        , com.ruffian.library.widget.RLinearLayout rlAllLayout
        , android.widget.TextView tvContent
        , android.widget.TextView tvGroupName
        , android.widget.TextView tvMore
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.llItem = llItem;
        this.llMore = llMore;
        this.rlAllLayout = rlAllLayout;
        this.tvContent = tvContent;
        this.tvGroupName = tvGroupName;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
    }

    /**
     * Implementations store the bean in mItem and decide whether the views are refreshed.
     */
    public abstract void setItem(com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean Item);

    public com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean getItem() {
        return mItem;
    }

    /**
     * root supplies the layout parameters, and attachToRoot decides whether the inflated view is
     * added to root.
     */
    public static GroupItemNoticesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads use the shared component from DataBindingUtil.getDefaultComponent(). The deprecated
        // overloads take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemNoticesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding created for group_item_notices is of this type.
        return (GroupItemNoticesBinding)inflateInternal(inflater, R.layout.group_item_notices, root, attachToRoot, bindingComponent);
    }

    public static GroupItemNoticesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemNoticesBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root with no parent layout
        // parameters.
        return (GroupItemNoticesBinding)inflateInternal(inflater, R.layout.group_item_notices, null, false, bindingComponent);
    }

    public static GroupItemNoticesBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemNoticesBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of a group_item_notices layout for the cast to hold.
        return (GroupItemNoticesBinding)bind(bindingComponent, view, R.layout.group_item_notices);
    }
}
