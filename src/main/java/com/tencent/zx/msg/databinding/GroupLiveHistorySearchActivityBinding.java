/*
 * Declares the binding for the group live history search screen: a search view, a pull-to-refresh
 * layout and the recycler view that lists results, plus the search view model. The subclass pushes
 * the view model's refresh and load-more commands into the refresh layout. The static bind and
 * inflate methods build the binding either from an existing view or by inflating the screen
 * layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistorySearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class GroupLiveHistorySearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGroupLiveHistoryList;
    @NonNull
    public final SmartRefreshLayout srlList;
    @NonNull
    public final SearchView svSearch;
    /**
     * Current view model, returned by getViewModel; the subclass's setViewModel replaces it and
     * also schedules a rebind.
     */
    @Bindable
    public GroupLiveHistorySearchVM mViewModel;

    /**
     * Views arrive already resolved from the layout; the subclass decides which array slot feeds
     * each one.
     */
    public GroupLiveHistorySearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvGroupLiveHistoryList, SmartRefreshLayout srlList, SearchView svSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGroupLiveHistoryList = rvGroupLiveHistoryList;
        this.srlList = srlList;
        this.svSearch = svSearch;
    }
    public abstract void setViewModel(@Nullable GroupLiveHistorySearchVM ViewModel);
    @Nullable
    public GroupLiveHistorySearchVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GroupLiveHistorySearchActivityBinding bind(@NonNull View view) {
        // Falls back to the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupLiveHistorySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupLiveHistorySearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupLiveHistorySearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class the base builds; the cast assumes it is this
        // one.
        return (GroupLiveHistorySearchActivityBinding)ViewDataBinding.bind(component, view, R.layout.group_live_history_search_activity);
    }
    @Deprecated
    @NonNull
    public static GroupLiveHistorySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated screen is added to root; with false, root only
        // supplies layout parameters.
        return (GroupLiveHistorySearchActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.group_live_history_search_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static GroupLiveHistorySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is not attached anywhere.
        return (GroupLiveHistorySearchActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.group_live_history_search_activity, null, false, component);
    }
}
