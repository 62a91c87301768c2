/*
 * Declares the binding for a group row: a rounded group icon, the row's relative layout, a group
 * name text and a look tag text, plus the group entry bound to the row. A subclass writes the
 * entry into the views. The static bind and inflate methods build the binding either from an
 * existing view or by inflating the row layout, using the default binding component unless one is
 * given.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupLookBinding extends ViewDataBinding {
    @NonNull
    public final RImageView ivGroupIcon;
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvLookTag;
    /**
     * Current group entry, returned by getItem and replaced through the subclass's setItem.
     */
    @Bindable
    public GroupListBean.GroupBean mItem;

    /**
     * Views come in already resolved; which array slot feeds each one is up to the subclass.
     */
    public ItemGroupLookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RImageView ivGroupIcon, RelativeLayout llItem, TextView tvGroupName, TextView tvLookTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroupIcon = ivGroupIcon;
        this.llItem = llItem;
        this.tvGroupName = tvGroupName;
        this.tvLookTag = tvLookTag;
    }
    public abstract void setItem(@Nullable GroupListBean.GroupBean Item);
    @Nullable
    public GroupListBean.GroupBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemGroupLookBinding bind(@NonNull View view) {
        // Falls back to the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGroupLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGroupLookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupLookBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding class to build; the cast assumes it is this
        // one.
        return (ItemGroupLookBinding)ViewDataBinding.bind(component, view, R.layout.item_group_look);
    }
    @Deprecated
    @NonNull
    public static ItemGroupLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return (ItemGroupLookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_group_look, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemGroupLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row is returned unattached and without parent layout
        // parameters.
        return (ItemGroupLookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_group_look, null, false, component);
    }
}
