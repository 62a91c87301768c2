/*
 * Holds the read-state row's avatar image view and name text view and offers static factories for
 * the msg_item_read_state layout. The layout has no data variable, so this type only keeps the
 * views and exposes them. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on, and the component-taking overloads inflate or bind with this layout's id.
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

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemReadStateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvName;

    /**
     * Only stores the two view references; there is no variable field or setter because the layout
     * binds no data.
     */
    public MsgItemReadStateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivHead, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvName = tvName;
    }

    @NonNull
    public static MsgItemReadStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the component from DataBindingUtil.getDefaultComponent() is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReadStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReadStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MsgItemReadStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // the layout parameters, when it is not null.
        return ViewDataBinding.<MsgItemReadStateBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_read_state, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReadStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the layout is inflated without parent layout
        // parameters.
        return ViewDataBinding.<MsgItemReadStateBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_read_state, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReadStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The general bind returns a ViewDataBinding for this layout, which is cast to this type
        // here.
        return (MsgItemReadStateBinding)bind(component, view, com.tencent.zx.msg.R.layout.msg_item_read_state);
    }
}
