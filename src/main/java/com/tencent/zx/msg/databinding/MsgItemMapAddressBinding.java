/*
 * Holds the map address row's three child views and its AddressBean variable, and offers static
 * ways to inflate or bind the msg_item_map_address layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call inflateInternal
 * or bind with this layout and return the result typed as this class. Writing the variable into
 * the views is left to the subclass through setItem.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.entity.AddressBean;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemMapAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDistance;

    /**
     * Current row value: setItem in the subclass writes it, getItem returns it, and
     * executeBindings reads it; null is allowed.
     */
    public AddressBean mItem;

    /**
     * _localFieldCount is the number of observed fields; the implementation passes 0 because it
     * observes none.
     */
    public MsgItemMapAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect,
            TextView tvAddress, TextView tvDistance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
    }

    /**
     * The implementation stores the item, sets its 0x1 dirty bit and requests a rebind, so
     * tvAddress is updated on the next pass.
     */
    public abstract void setItem(@Nullable AddressBean item);

    @Nullable
    public AddressBean getItem() {
        return mItem;
    }

    @NonNull
    public static MsgItemMapAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // These overloads without a component use the shared component from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemMapAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MsgItemMapAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root also supplies the
        // layout parameters when it is not null.
        return ViewDataBinding.<MsgItemMapAddressBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_map_address, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemMapAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MsgItemMapAddressBinding>inflateInternal(inflater, com.tencent.zx.msg.R.layout.msg_item_map_address, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemMapAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding tied to this layout, hence the cast to
        // this type.
        return (MsgItemMapAddressBinding)bind(component, view, com.tencent.zx.msg.R.layout.msg_item_map_address);
    }
}
