/*
 * Declares the binding type for R.layout.fragment_group_notices_search, exposing its RecyclerView
 * and a GroupNoticesSearchVM reference. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind call with that layout id. The shorter overloads
 * fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies view lookup and
 * setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesSearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupNoticesSearchBinding extends ViewDataBinding {

    /**
     * Holds whatever setViewModel stores; getViewModel returns this reference as is.
     */
    public GroupNoticesSearchVM mViewModel;
    public final androidx.recyclerview.widget.RecyclerView rvList;

    /**
     * Subclasses pass the RecyclerView they resolved. _localFieldCount tells the base how many
     * observables the subclass may register.
     */
    public FragmentGroupNoticesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }

    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root and attachToRoot arguments are passed straight through to inflation with this
     * layout id.
     */
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_notices_search, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false means the returned binding's root is not added to
        // any view.
        return (com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_notices_search, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated.
     * @param view The view.
     * @param bindingComponent The binding component.
     * @return The binding.
     */
    @Deprecated
    public static com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding bind(android.view.View view, Object bindingComponent) {
        // The cast assumes view was inflated from fragment_group_notices_search.
        return (com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding)bind(bindingComponent, view, R.layout.fragment_group_notices_search);
    }
    /** ViewModel */
    public GroupNoticesSearchVM getViewModel() { return mViewModel; }
    /** ViewModel */
    public abstract void setViewModel(GroupNoticesSearchVM ViewModel);
}
