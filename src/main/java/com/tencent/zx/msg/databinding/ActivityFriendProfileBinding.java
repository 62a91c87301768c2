/*
 * Declares the friend-profile screen's binding: it holds the profile layout view and a typed view
 * model slot, and offers static inflate and bind entry points. The entry points without a
 * component fetch the default component and forward to the deprecated forms, which take an
 * explicit component and tie the result to the activity_friend_profile layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFriendProfileBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the mapped view and never reassigned.
     */
    public final com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout friendProfile;
    /**
     * Public and unlocked; subclasses write it in setViewModel, and getViewModel returns it as it
     * is.
     */
    public com.tencent.zx.msg.mvvm.viewmodel.FriendProfileVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the only subclass
     * shown passes 0.
     */
    public ActivityFriendProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout friendProfile
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendProfile = friendProfile;
    }
    /**
     * Each subclass decides whether a new view model marks the views for rebinding.
     */
    public abstract void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.FriendProfileVM ViewModel);

    public com.tencent.zx.msg.mvvm.viewmodel.FriendProfileVM getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). The four-argument form below takes
     * an explicit one.
     */
    public static ActivityFriendProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFriendProfileBinding inflate(LayoutInflater inflater) {
        // Forwards with no parent, so the result is never attached to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFriendProfileBinding bind(View view) {
        // Binds an already inflated view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityFriendProfileBinding>inflateInternal(inflater, R.layout.activity_friend_profile, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityFriendProfileBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attachToRoot, so the caller must add the returned
        // root to a view tree.
        return ViewDataBinding.<ActivityFriendProfileBinding>inflateInternal(inflater, R.layout.activity_friend_profile, null, false, component);
    }
    @Deprecated
    public static ActivityFriendProfileBinding bind(View view, Object component) {
        // The cast relies on the view having come from activity_friend_profile.
        return (ActivityFriendProfileBinding)bind(component, view, R.layout.activity_friend_profile);
    }
}
