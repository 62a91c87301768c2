/*
 * Declares the typed view holder for the activity_reading_group_search layout. It exposes four
 * views handed in by the subclass constructor as final fields. Its view model slot uses
 * ReadingGroupNewVM, the same class ActivityReadingGroupNewBinding uses. The static inflate and
 * bind methods load or attach the search layout through ViewDataBinding and cast the result to
 * this type, and the overloads without a component pass DataBindingUtil's default component.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadingGroupSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivListType;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.tencent.zx.base.view.SearchView svSearch;
    // variables
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM mViewModel;

    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observable slots that subclass registers.
     */
    public ActivityReadingGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivListType
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.tencent.zx.base.view.SearchView svSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivListType = ivListType;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.svSearch = svSearch;
    }
    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM viewModel);
    /**
     * Returns mViewModel as stored by setViewModel; it is null until one is set.
     */
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates activity_reading_group_search with root supplying layout params; attachToRoot
     * decides whether the view is also added to root.
     */
    @NonNull
    public static ActivityReadingGroupSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    @NonNull
    public static ActivityReadingGroupSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_reading_group_search.
     */
    @NonNull
    public static ActivityReadingGroupSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * These deprecated overloads take the component as a plain Object and cast whatever binding
     * ViewDataBinding returns for this layout to this class.
     */
    @NonNull
    @Deprecated
    public static ActivityReadingGroupSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityReadingGroupSearchBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_reading_group_search, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityReadingGroupSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityReadingGroupSearchBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_reading_group_search, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ActivityReadingGroupSearchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityReadingGroupSearchBinding)bind(component, view, com.tencent.zx.group.R.layout.activity_reading_group_search);
    }
}
