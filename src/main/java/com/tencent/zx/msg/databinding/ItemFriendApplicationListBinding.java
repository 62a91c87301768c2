/*
 * Declares the binding for one row of the friend application list: an image view and three text
 * views, for the nickname, the content and an agree-or-status label. It has no bindable variables,
 * so callers fill the views themselves. The static bind and inflate methods create the binding
 * either from an existing view or by inflating the row layout, and they use the default binding
 * component unless one is given.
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

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemFriendApplicationListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivApplyAvatar;
    @NonNull
    public final RTextView rtvAgreeOrStatus;
    @NonNull
    public final TextView tvApplyContent;
    @NonNull
    public final TextView tvApplyNickname;

    /**
     * Views are resolved by the subclass from the row layout and kept as public fields for direct
     * use.
     */
    public ItemFriendApplicationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivApplyAvatar, RTextView rtvAgreeOrStatus, TextView tvApplyContent, TextView tvApplyNickname
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApplyAvatar = ivApplyAvatar;
        this.rtvAgreeOrStatus = rtvAgreeOrStatus;
        this.tvApplyContent = tvApplyContent;
        this.tvApplyNickname = tvApplyNickname;
    }

    @NonNull
    public static ItemFriendApplicationListBinding bind(@NonNull View view) {
        // Falls back to the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFriendApplicationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFriendApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFriendApplicationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding class to build; the cast assumes it is this
        // one.
        return (ItemFriendApplicationListBinding)ViewDataBinding.bind(component, view, R.layout.item_friend_application_list);
    }
    @Deprecated
    @NonNull
    public static ItemFriendApplicationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return (ItemFriendApplicationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_application_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemFriendApplicationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is returned unattached.
        return (ItemFriendApplicationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_application_list, null, false, component);
    }
}
