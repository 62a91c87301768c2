/*
 * Declares the typed binding for the activity_self_group_notice_list layout. It exposes five
 * non-null view references and a nullable SelfGroupNoticeVM field, and leaves the setter to a
 * concrete subclass. Callers obtain an instance either by inflating the layout or by binding an
 * already-inflated view. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, and the result is cast to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySelfGroupNoticeListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBottomBtn;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RTextView rtvCommit;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SearchView svSearch;
    /**
     * This field is written by the subclass's setViewModel and returned as-is by getViewModel. It
     * stays null until a view model is set.
     */
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM mViewModel;

    /**
     * The view arguments are stored unchanged in the final fields. _localFieldCount is passed
     * through to ViewDataBinding as the number of observable slots to reserve.
     */
    public ActivitySelfGroupNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llBottomBtn
        , SmartRefreshLayout refreshLayout
        , RTextView rtvCommit
        , RecyclerView rvList
        , SearchView svSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomBtn = llBottomBtn;
        this.refreshLayout = refreshLayout;
        this.rtvCommit = rtvCommit;
        this.rvList = rvList;
        this.svSearch = svSearch;
    }
    /**
     * Implementations decide how storing the view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM ViewModel);
    @Nullable
    public com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivitySelfGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses the component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one
            // explicitly.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because the layout id names this binding's own layout resource.
        return (ActivitySelfGroupNoticeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_group_notice_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelfGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
            // This inflates with no parent and no attachment, using the default component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
               // A null parent with false for attachToRoot means the returned root view is
               // detached and carries no parent layout parameters.
               return (ActivitySelfGroupNoticeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_group_notice_list, null, false, component);
    }
    @NonNull
    public static ActivitySelfGroupNoticeListBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelfGroupNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
            // Wraps a view that was already inflated from activity_self_group_notice_list, using
            // the given component.
            return (ActivitySelfGroupNoticeListBinding)ViewDataBinding.bind(component, view, R.layout.activity_self_group_notice_list);
    }
}
