/*
 * Declares the typed binding for the activity_self_group_notice_search layout. It exposes a list,
 * its refresh container and a search view, plus a nullable SelfGroupNoticeVM field whose setter a
 * subclass supplies. All inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the result is cast back to this type.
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
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySelfGroupNoticeSearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout srlList;
    @NonNull
    public final SearchView svSearch;
    /**
     * The subclass setter writes this field and getViewModel returns it. It is null until set.
     */
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the three views are kept unchanged.
     */
    public ActivitySelfGroupNoticeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvList
        , SmartRefreshLayout srlList
        , SearchView svSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.srlList = srlList;
        this.svSearch = svSearch;
    }
    public abstract void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM ViewModel);
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM getViewModel() {
        return mViewModel;
    }
    /**
     * attachToRoot true adds the inflated layout to root. With false, root only lends layout
     * parameters.
     */
    @NonNull
    public static ActivitySelfGroupNoticeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses the component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one
            // explicitly.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfGroupNoticeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This cast relies on the layout id being this binding's own resource.
        return (ActivitySelfGroupNoticeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_group_notice_search, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelfGroupNoticeSearchBinding inflate(@NonNull LayoutInflater inflater) {
            // This inflates detached, with the default component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfGroupNoticeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
               // Passing a null parent and false produces a root with no parent and no parent
               // layout parameters.
               return (ActivitySelfGroupNoticeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_group_notice_search, null, false, component);
    }
    @NonNull
    public static ActivitySelfGroupNoticeSearchBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelfGroupNoticeSearchBinding bind(@NonNull View view, @Nullable Object component) {
            // Wraps an existing view inflated from activity_self_group_notice_search.
            return (ActivitySelfGroupNoticeSearchBinding)ViewDataBinding.bind(component, view, R.layout.activity_self_group_notice_search);
    }
}
