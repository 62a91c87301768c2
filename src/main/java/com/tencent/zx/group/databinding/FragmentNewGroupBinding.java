/*
 * Declares the binding type for R.layout.fragment_new_group, exposing an ImageView, a
 * SlidingTabLayout, a title TextView, a ViewPager and a GroupVM reference. The static inflate and
 * bind overloads all resolve through ViewDataBinding.inflateInternal or the base bind with this
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies view lookup and setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentNewGroupBinding extends ViewDataBinding {

    /**
     * Set by setViewModel and returned unchanged by getViewModel.
     */
    public GroupVM mViewModel;
    public final android.widget.ImageView ivSort;
    public final com.flyco.tablayout.SlidingTabLayout tabGroup;
    public final android.widget.TextView tvTitle;
    public final androidx.viewpager.widget.ViewPager vpGroup;

    /**
     * The four views arrive already resolved and are stored in final fields, so they cannot be
     * replaced after construction.
     */
    public FragmentNewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSort
        , com.flyco.tablayout.SlidingTabLayout tabGroup
        , android.widget.TextView tvTitle
        , androidx.viewpager.widget.ViewPager vpGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSort = ivSort;
        this.tabGroup = tabGroup;
        this.tvTitle = tvTitle;
        this.vpGroup = vpGroup;
    }

    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards root and attachToRoot unchanged together with this layout id.
     */
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (com.tencent.zx.group.databinding.FragmentNewGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_group, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and with the default component.
     */
    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false leave the new root detached.
        return (com.tencent.zx.group.databinding.FragmentNewGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_group, null, false, component);
    }
    /**
     * Wraps an existing view instead of inflating one.
     */
    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated.
     * @param view The view.
     * @param bindingComponent The binding component.
     * @return The binding.
     */
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentNewGroupBinding bind(android.view.View view, Object bindingComponent) {
        // The cast relies on view having been inflated from fragment_new_group.
        return (com.tencent.zx.group.databinding.FragmentNewGroupBinding)bind(bindingComponent, view, R.layout.fragment_new_group);
    }
    /** ViewModel */
    public GroupVM getViewModel() { return mViewModel; }
    /** ViewModel */
    public abstract void setViewModel(GroupVM ViewModel);
}
