/*
 * Holds the reading-guide row's views and its ReadingGroupBean variable, and offers static
 * factories for the msg_item_reading_guide layout. llItem is the root layout itself, not a nested
 * child. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that take one; those inflate or bind with this layout's id and return the result as this type.
 * Both implementations store the item through setItem.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemReadingGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    /**
     * The root of the row: both implementations fill it from slot 0, the root of the bindings
     * array.
     */
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvContent;
    /**
     * Typed as the library's RTextView rather than a plain TextView, so code using it may rely on
     * that widget's extra API.
     */
    @NonNull
    public final RTextView tvIsRead;
    @NonNull
    public final TextView tvTime;

    /**
     * The row's current group entry, written by setItem and returned by getItem; null is allowed.
     */
    public ReadingGroupListBean.ReadingGroupBean mItem;

    /**
     * _localFieldCount is the number of observed fields; both implementations pass 0.
     */
    public MsgItemReadingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, LinearLayout llItem, TextView tvContent, RTextView tvIsRead,
            TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llItem = llItem;
        this.tvContent = tvContent;
        this.tvIsRead = tvIsRead;
        this.tvTime = tvTime;
    }

    /**
     * In both implementations this only keeps the reference; it sets no dirty bit and requests no
     * rebind.
     */
    public abstract void setItem(@Nullable ReadingGroupListBean.ReadingGroupBean item);

    @Nullable
    public ReadingGroupListBean.ReadingGroupBean getItem() {
        return mItem;
    }

    @NonNull
    public static MsgItemReadingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads without a component fall back to the shared component from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReadingGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned view
        // to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgItemReadingGuideBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MsgItemReadingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; root also provides layout
        // parameters when it is not null.
        return ViewDataBinding.<MsgItemReadingGuideBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_reading_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReadingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false, so the layout is inflated without parent layout parameters.
        return ViewDataBinding.<MsgItemReadingGuideBinding>inflateInternal(inflater,
                com.tencent.zx.msg.R.layout.msg_item_reading_guide, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MsgItemReadingGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding for this layout to this type.
        return (MsgItemReadingGuideBinding)bind(component, view, com.tencent.zx.msg.R.layout.msg_item_reading_guide);
    }
}
