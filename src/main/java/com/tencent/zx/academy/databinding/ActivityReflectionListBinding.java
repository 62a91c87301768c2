/*
 * Declares the binding for the activity_reflection_list layout, with public references to its
 * RecyclerView list and SmartRefreshLayout and a ReflectionListVM variable. Every static inflate
 * and bind overload resolves to a ViewDataBinding call with the activity_reflection_list layout
 * id. setViewModel is left to the subclass.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReflectionListBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlList;
    /**
     * Stays null until set. getViewModel returns it unchanged.
     */
    public ReflectionListVM mViewModel;

    /**
     * Stores rvList and srlList as given. The subclass chooses which mapped views they are.
     */
    public ActivityReflectionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.srlList = srlList;
    }
    public abstract void setViewModel(ReflectionListVM viewModel);
    public ReflectionListVM getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ActivityReflectionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's XML layout params are not applied and the result is
     * not attached anywhere.
     */
    public static ActivityReflectionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReflectionListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReflectionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityReflectionListBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_reflection_list, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityReflectionListBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityReflectionListBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_reflection_list, null, false, component);
    }
    @Deprecated
    public static ActivityReflectionListBinding bind(View view, Object component) {
        // The cast holds only when view is the root of an activity_reflection_list layout.
        return (ActivityReflectionListBinding)bind(component, view, com.tencent.zx.academy.R.layout.activity_reflection_list);
    }
}
