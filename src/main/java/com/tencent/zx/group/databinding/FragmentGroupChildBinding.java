/*
 * Wraps the fragment_group_child layout, exposing its RecyclerView and SmartRefreshLayout together
 * with a GroupChildViewModel slot. It builds instances by inflating that layout or binding an
 * already inflated view. Short overloads add DataBindingUtil.getDefaultComponent() and forward to
 * the @Deprecated overloads that take a component. Those overloads pass
 * R.layout.fragment_group_child to ViewDataBinding. The model is set through the abstract
 * setViewModel and read back through getViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupChildViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupChildBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout srlList;
    /**
     * Kept here so getViewModel can return it; a subclass's setViewModel writes it, and it is null
     * before that call.
     */
    public GroupChildViewModel mViewModel;

    /**
     * Stores recyclerView and srlList in that position order; the subclass must match it when
     * casting its bindings.
     */
    public FragmentGroupChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RecyclerView recyclerView, SmartRefreshLayout srlList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.srlList = srlList;
    }

    /**
     * A subclass must store the model in mViewModel, because getViewModel reads only that field.
     */
    public abstract void setViewModel(@Nullable GroupChildViewModel viewModel);

    @Nullable
    public GroupChildViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentGroupChildBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into root as parent; attachToRoot true also adds the inflated view to root.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupChildBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupChildBinding>inflateInternal(inflater,
                R.layout.fragment_group_child, root, attachToRoot, component);
    }

    /**
     * Forwards with a null parent and attachToRoot false, so the returned root has no parent.
     */
    @NonNull
    public static FragmentGroupChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupChildBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupChildBinding>inflateInternal(inflater,
                R.layout.fragment_group_child, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_group_child layout, because bind's result is
     * cast to this type.
     */
    public static FragmentGroupChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGroupChildBinding)bind(component, view, R.layout.fragment_group_child);
    }
}
