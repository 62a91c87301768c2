/*
 * Declares the views and item holder for a selectable group member row bound to a
 * GroupMembersListBean.GroupMember. It also provides static inflate and bind factories for the
 * item_group_member_select layout. A subclass supplies the four views and implements setItem to
 * fill mItem, which getItem returns. The deprecated overloads pass their Object component on to
 * the binding machinery unchanged.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupMemberSelectBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setItem. It is null until then.
     */
    public GroupMembersListBean.GroupMember mItem;
    // views
    public final Button contactCheckBox;
    public final RImageView ivAvatar;
    public final RelativeLayout selectableContactItem;
    public final View viewLine;

    /**
     * The TextView that shows the user name has no field here. The subclass keeps it privately.
     */
    public ItemGroupMemberSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button contactCheckBox, RImageView ivAvatar, RelativeLayout selectableContactItem
        , View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactCheckBox = contactCheckBox;
        this.ivAvatar = ivAvatar;
        this.selectableContactItem = selectableContactItem;
        this.viewLine = viewLine;
    }
    public abstract void setItem(com.tencent.zx.api.dto.message.GroupMembersListBean.GroupMember Item);
    public com.tencent.zx.api.dto.message.GroupMembersListBean.GroupMember getItem() {
        return mItem;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static ItemGroupMemberSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemGroupMemberSelectBinding>inflateInternal(inflater, R.layout.item_group_member_select, root, attachToRoot, component);
    }
    public static ItemGroupMemberSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSelectBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemGroupMemberSelectBinding>inflateInternal(inflater, R.layout.item_group_member_select, null, false, component);
    }
    /**
     * Returns a binding for a view already inflated from item_group_member_select.
     */
    public static ItemGroupMemberSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberSelectBinding bind(View view, Object component) {
        return (ItemGroupMemberSelectBinding)bind(component, view, R.layout.item_group_member_select);
    }
}
