/*
 * Abstract binding for the msg_item_select_book layout, exposing its single checkbox. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent and pass it to the
 * deprecated overloads. Those call inflateInternal or bind with this layout's id and cast the
 * result to this type.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemSelectBookBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor from the view the concrete subclass found.
     */
    public final CheckBox checkbox;

    public MsgItemSelectBookBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkbox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
    }

    public static MsgItemSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgItemSelectBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MsgItemSelectBookBinding) inflateInternal(inflater, R.layout.msg_item_select_book, null, false, bindingComponent);
    }

    /**
     * Delegates to the four-argument overload below with the default component.
     */
    public static MsgItemSelectBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MsgItemSelectBookBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgItemSelectBookBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (MsgItemSelectBookBinding) bind(bindingComponent, root, R.layout.msg_item_select_book);
    }

    @NonNull
    @Deprecated
    public static MsgItemSelectBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The parent is passed to inflateInternal together with attachToParent.
        return (MsgItemSelectBookBinding) inflateInternal(inflater, R.layout.msg_item_select_book, parent, attachToParent, bindingComponent);
    }
}
