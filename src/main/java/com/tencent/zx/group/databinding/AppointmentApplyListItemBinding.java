/*
 * Declares the typed binding for one row of the appointment_apply_list_item layout. It exposes
 * five view references and a nullable ApplyListBean.ApplyBean item, and leaves the item setter to
 * a concrete subclass. Rows are obtained by inflating the layout, usually under a parent without
 * attaching, or by binding an existing row view. Every path ends in ViewDataBinding with this
 * layout id and is cast to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class AppointmentApplyListItemBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llUserinfo;
    @NonNull
    public final RImageView rivHead;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    /**
     * The subclass's setItem writes this field and getItem returns it unchanged. It is null until
     * an item is set.
     */
    @Nullable
    public com.tencent.zx.api.dto.group.ApplyListBean.ApplyBean mItem;

    /**
     * The five views are stored in the final fields as given, and _localFieldCount is forwarded to
     * ViewDataBinding.
     */
    public AppointmentApplyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View line
        , LinearLayout llUserinfo
        , RImageView rivHead
        , TextView tvDate
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.llUserinfo = llUserinfo;
        this.rivHead = rivHead;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }
    /**
     * Implementations decide whether storing an item triggers a rebind.
     */
    public abstract void setItem(@Nullable com.tencent.zx.api.dto.group.ApplyListBean.ApplyBean Item);
    @Nullable
    public com.tencent.zx.api.dto.group.ApplyListBean.ApplyBean getItem() {
        return mItem;
    }
    /**
     * attachToRoot true adds the row to root. With false the row only takes root's layout
     * parameters.
     */
    @NonNull
    public static AppointmentApplyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses the component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one
            // explicitly.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AppointmentApplyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this is the row layout's own id.
        return (AppointmentApplyListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.appointment_apply_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static AppointmentApplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AppointmentApplyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
               // This inflates with a null parent and no attachment, so the row has no parent
               // layout parameters.
               return (AppointmentApplyListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.appointment_apply_list_item, null, false, component);
    }
    @NonNull
    public static AppointmentApplyListItemBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AppointmentApplyListItemBinding bind(@NonNull View view, @Nullable Object component) {
            // Wraps a row view that was already inflated from appointment_apply_list_item.
            return (AppointmentApplyListItemBinding)ViewDataBinding.bind(component, view, R.layout.appointment_apply_list_item);
    }
}
