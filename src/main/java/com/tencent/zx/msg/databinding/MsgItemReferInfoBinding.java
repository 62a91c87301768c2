/*
 * Holds the refer-info row's four views and its CommonListBean variable, and offers static
 * factories for the msg_item_refer_info layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. The component-taking overloads call inflateInternal or
 * bind with this layout's id and return the result as this type. Storing the variable, and
 * deciding whether it reaches the views, is left to setReferInfo in a subclass.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.CommonListBean;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemReferInfoBinding extends ViewDataBinding {
    /**
     * The row container view, handed in by the subclass that maps the layout.
     */
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvContent;
    /**
     * Typed as the library's RTextView, so callers can use that widget's own API as well as
     * TextView's.
     */
    @NonNull
    public final RTextView tvIsRead;
    @NonNull
    public final TextView tvTime;

    /**
     * The row's current CommonListBean, written through setReferInfo and returned by getReferInfo;
     * null is allowed.
     */
    public CommonListBean mReferInfo;

    /**
     * _localFieldCount gives the number of observed fields the parent class tracks.
     */
    public MsgItemReferInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llItem, TextView tvContent, RTextView tvIsRead, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
        this.tvContent = tvContent;
        this.tvIsRead = tvIsRead;
        this.tvTime = tvTime;
    }

    /**
     * A subclass supplies the storage of the bean and any refresh of the views.
     */
    public abstract void setReferInfo(@Nullable CommonListBean referInfo);

    @Nullable
    public CommonListBean getReferInfo() {
        return mReferInfo;
    }

    @NonNull
    public static MsgItemReferInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the component from DataBindingUtil.getDefaultComponent() is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReferInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the placement of the root view to
        // the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReferInfoBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MsgItemReferInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters, when it is not null.
        return ViewDataBinding.<MsgItemReferInfoBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_refer_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReferInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so no parent layout parameters are applied.
        return ViewDataBinding.<MsgItemReferInfoBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_refer_info, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReferInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The general bind returns a ViewDataBinding for this layout, which is cast to this type
        // here.
        return (MsgItemReferInfoBinding)bind(component, view, com.tencent.zx.msg.R.layout.msg_item_refer_info);
    }
}
