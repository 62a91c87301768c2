/*
 * Base binding for the group_appointment_child_item layout, holding ten view references and an
 * AppointmentGroupListBean.AppointmentGroupBean item. A subclass passes every view into the
 * constructor already cast, and the view fields stay fixed after that. The item is swapped through
 * setItem. The static inflate and bind factories resolve the layout through ViewDataBinding and
 * cast the result to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupAppointmentChildItemBinding extends ViewDataBinding {
    public final android.view.View line;
    /**
     * Typed as a plain View, as is line, so only View methods are available on it without a cast.
     */
    public final android.view.View loadMoreLayout;
    public final com.ruffian.library.widget.RImageView rivHead;
    public final com.ruffian.library.widget.RTextView rtvToApply;
    public final android.widget.TextView tvBooks;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvLeader;
    public final android.widget.TextView tvLeaderTag;
    public final android.widget.TextView tvMembers;
    public final android.widget.TextView tvName;
    /**
     * Public and mutable. It is null until setItem runs, and getItem simply returns it.
     */
    public com.tencent.zx.api.dto.group.AppointmentGroupListBean.AppointmentGroupBean mItem;
    public GroupAppointmentChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View line
        , android.view.View loadMoreLayout
        , com.ruffian.library.widget.RImageView rivHead
        , com.ruffian.library.widget.RTextView rtvToApply
        , android.widget.TextView tvBooks
        , android.widget.TextView tvDetail
        , android.widget.TextView tvLeader
        , android.widget.TextView tvLeaderTag
        , android.widget.TextView tvMembers
        , android.widget.TextView tvName
        ) {
        // The view parameters are in alphabetical field-name order, not layout order. The subclass
        // must match each one to its mapped slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.loadMoreLayout = loadMoreLayout;
        this.rivHead = rivHead;
        this.rtvToApply = rtvToApply;
        this.tvBooks = tvBooks;
        this.tvDetail = tvDetail;
        this.tvLeader = tvLeader;
        this.tvLeaderTag = tvLeaderTag;
        this.tvMembers = tvMembers;
        this.tvName = tvName;
    }
    /**
     * The subclass decides what storing an item does; the one shown only keeps the reference.
     */
    public abstract void setItem(com.tencent.zx.api.dto.group.AppointmentGroupListBean.AppointmentGroupBean Item);
    public com.tencent.zx.api.dto.group.AppointmentGroupListBean.AppointmentGroupBean getItem() {
        return mItem;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static GroupAppointmentChildItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GroupAppointmentChildItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GroupAppointmentChildItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupAppointmentChildItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Returns whatever binding the layout id maps to, narrowed by the cast to this base type.
        return (GroupAppointmentChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_appointment_child_item, root, attachToRoot, component);
    }
    @Deprecated
    public static GroupAppointmentChildItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (GroupAppointmentChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_appointment_child_item, null, false, component);
    }
    @Deprecated
    public static GroupAppointmentChildItemBinding bind(View view, Object component) {
        // Binds an already inflated view instead of inflating a new one. The layout id tells the
        // lookup which binding class to build for that view.
        return (GroupAppointmentChildItemBinding)bind(component, view, R.layout.group_appointment_child_item);
    }
}
