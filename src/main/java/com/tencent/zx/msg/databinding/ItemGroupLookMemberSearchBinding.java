/*
 * Declares the view references and item holder for a search result row bound to a
 * DescribeGroupNewSearchBean. It also supplies static inflate and bind factories for the
 * item_group_look_member_search layout. Subclasses fill the six view fields in the constructor and
 * implement setItem, and getItem returns whatever setItem last stored in mItem. The short
 * factories pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupLookMemberSearchBinding extends ViewDataBinding {

    /**
     * Public field written by the subclass's setItem. It is null until an item is set.
     */
    public DescribeGroupNewSearchBean mItem;
    // views
    public final TextView conversationSubTitle;
    public final TextView conversationTitle;
    public final ImageView ivAvatar;
    public final LinearLayout llItem;
    public final TextView tvTime;
    public final View viewLine;

    /**
     * _localFieldCount is the number of observable local fields the base class tracks. The shown
     * subclass passes 0.
     */
    public ItemGroupLookMemberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public abstract void setItem(com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean Item);
    public com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean getItem() {
        return mItem;
    }

    public static ItemGroupLookMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupLookMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemGroupLookMemberSearchBinding>inflateInternal(inflater, R.layout.item_group_look_member_search, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the row's root gets no layout parameters
     * from a parent.
     */
    public static ItemGroupLookMemberSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupLookMemberSearchBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemGroupLookMemberSearchBinding>inflateInternal(inflater, R.layout.item_group_look_member_search, null, false, component);
    }
    public static ItemGroupLookMemberSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the binder which binding class to build for a view that is already
     * inflated.
     */
    @Deprecated
    public static ItemGroupLookMemberSearchBinding bind(View view, Object component) {
        return (ItemGroupLookMemberSearchBinding)bind(component, view, R.layout.item_group_look_member_search);
    }
}
