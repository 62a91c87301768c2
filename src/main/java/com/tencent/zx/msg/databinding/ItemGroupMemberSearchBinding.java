/*
 * Declares the view fields and item holder for a search row bound to a V2TIMMessage. It also
 * provides static inflate and bind factories for the item_group_member_search layout. Subclasses
 * pass in the six views and implement setItem, which fills mItem for getItem to return. Each short
 * factory forwards to its deprecated overload with DataBindingUtil's default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupMemberSearchBinding extends ViewDataBinding {

    /**
     * Holds the last message passed to setItem. It is null before the first call.
     */
    public V2TIMMessage mItem;
    // views
    public final TextView conversationSubTitle;
    public final TextView conversationTitle;
    public final ImageView ivAvatar;
    public final LinearLayout llItem;
    public final TextView tvTime;
    public final View viewLine;

    /**
     * Stores the views exactly as passed. The subclass decides the slot order.
     */
    public ItemGroupMemberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView conversationSubTitle, TextView conversationTitle, ImageView ivAvatar
        , LinearLayout llItem, TextView tvTime, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationSubTitle = conversationSubTitle;
        this.conversationTitle = conversationTitle;
        this.ivAvatar = ivAvatar;
        this.llItem = llItem;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }
    public abstract void setItem(com.tencent.imsdk.v2.V2TIMMessage Item);
    public com.tencent.imsdk.v2.V2TIMMessage getItem() {
        return mItem;
    }

    /**
     * With attachToRoot true the new row is added to root. With false, root is used only for
     * layout parameters.
     */
    public static ItemGroupMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemGroupMemberSearchBinding>inflateInternal(inflater, R.layout.item_group_member_search, root, attachToRoot, component);
    }
    public static ItemGroupMemberSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSearchBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemGroupMemberSearchBinding>inflateInternal(inflater, R.layout.item_group_member_search, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_group_member_search without inflating it again.
     */
    public static ItemGroupMemberSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSearchBinding bind(View view, Object component) {
        return (ItemGroupMemberSearchBinding)bind(component, view, R.layout.item_group_member_search);
    }
}
