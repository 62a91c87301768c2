/*
 * Base binding for the fragment_reading_group_search layout, exposing its RecyclerView and a
 * ReadingGroupSearchVM reference. The static inflate and bind factories hand the layout id to
 * ViewDataBinding and narrow the result to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentReadingGroupSearchBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvList;
    /**
     * Null until setViewModel or setVariable stores one; getViewModel returns it as is.
     */
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupSearchVM mViewModel;
    public FragmentReadingGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The RecyclerView is final and is fixed by the subclass at construction, so it cannot be
        // swapped later.
        this.rvList = rvList;
    }
    public abstract void setViewModel(com.tencent.zx.group.mvvm.viewmodel.ReadingGroupSearchVM ViewModel);
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupSearchVM getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static FragmentReadingGroupSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReadingGroupSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReadingGroupSearchBinding bind(View view) {
        // Resolves to the two-argument overload below, not to the inherited three-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReadingGroupSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With a root given but attachToRoot false, root is used only for the inflated view's
        // layout parameters; with true, the view is also added to root.
        return (FragmentReadingGroupSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading_group_search, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentReadingGroupSearchBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return (FragmentReadingGroupSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading_group_search, null, false, component);
    }
    @Deprecated
    public static FragmentReadingGroupSearchBinding bind(View view, Object component) {
        return (FragmentReadingGroupSearchBinding)bind(component, view, R.layout.fragment_reading_group_search);
    }
}
