/*
 * Base binding for the fragment_reading_group_list layout, keeping its RecyclerView and a
 * ReadingGroupListVM reference and offering static inflate and bind factories. The factories pass
 * the layout id to ViewDataBinding and cast the result. The object returned is whichever
 * implementation that resource resolves to.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentReadingGroupListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvSpeakingList;
    /**
     * Public and writable. It stays null until setViewModel or setVariable stores a value, and
     * getViewModel returns it unchanged.
     */
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupListVM mViewModel;
    public FragmentReadingGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvSpeakingList
        ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSpeakingList = rvSpeakingList;
    }
    public abstract void setViewModel(com.tencent.zx.group.mvvm.viewmodel.ReadingGroupListVM ViewModel);
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupListVM getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static FragmentReadingGroupListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReadingGroupListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReadingGroupListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReadingGroupListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated view is added to root. With a non-null root and
        // attachToRoot false, root only supplies the layout parameters of the inflated view.
        return (FragmentReadingGroupListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading_group_list, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentReadingGroupListBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Same as passing a null root with attachToRoot false, so the view is not attached
        // anywhere.
        return (FragmentReadingGroupListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading_group_list, null, false, component);
    }
    @Deprecated
    public static FragmentReadingGroupListBinding bind(View view, Object component) {
        // Goes through the inherited three-argument bind, which looks up the binding for this
        // layout id; the cast narrows the result to this type.
        return (FragmentReadingGroupListBinding)bind(component, view, R.layout.fragment_reading_group_list);
    }
}
