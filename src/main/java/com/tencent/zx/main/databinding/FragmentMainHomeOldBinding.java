/*
 * Abstract binding type for the fragment_main_home_old layout. It holds a MainHomeVM variable but
 * exposes no view fields. Each inflate and bind overload without a component argument supplies
 * DataBindingUtil's default component and delegates to the overload that takes one. That overload
 * passes the layout id to ViewDataBinding.inflateInternal or bind, and a subclass decides what
 * setViewModel does.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.MainHomeVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentMainHomeOldBinding extends ViewDataBinding {

    // variables
    @Nullable
    public MainHomeVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it is passed
     * straight to ViewDataBinding.
     */
    public FragmentMainHomeOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass implementation decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MainHomeVM viewModel);

    @Nullable
    public MainHomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMainHomeOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainHomeOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainHomeOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout parameters are not generated from a parent, and the
        // view is not attached anywhere.
        return ViewDataBinding.<FragmentMainHomeOldBinding>inflateInternal(inflater, R.layout.fragment_main_home_old, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentMainHomeOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot follow LayoutInflater's rules: a non-null root supplies the layout
        // parameters and, if attachToRoot is true, receives the inflated view.
        return ViewDataBinding.<FragmentMainHomeOldBinding>inflateInternal(inflater, R.layout.fragment_main_home_old, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainHomeOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainHomeOldBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's root was inflated from fragment_main_home_old.
        return (FragmentMainHomeOldBinding)bind(bindingComponent, view, R.layout.fragment_main_home_old);
    }

}
