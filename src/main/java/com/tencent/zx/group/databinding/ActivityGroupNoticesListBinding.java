/*
 * Abstract binding for the group notices list layout. It exposes a SmartRefreshLayout, a
 * RecyclerView, a search view, a button text and a container layout, and it stores a
 * GroupNoticesListVM. The inflate overloads without a component supply DataBindingUtil's default
 * component and end in inflateInternal with R.layout.activity_group_notices_list. bind wraps a
 * view that was already inflated from that layout. A subclass must provide setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;

public abstract class ActivityGroupNoticesListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGroupBookLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvBtn;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView svSearch;

  /**
   * Read back by getViewModel; it stays null until a subclass stores a view model.
   */
  public GroupNoticesListVM mViewModel;

  public ActivityGroupNoticesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGroupBookLayout, SmartRefreshLayout refreshLayout,
      RTextView rtvBtn, RecyclerView rvList, SearchView svSearch) {
    // The local field count is passed through to the base class, which uses it to size the table
    // of watched fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGroupBookLayout = llGroupBookLayout;
    this.refreshLayout = refreshLayout;
    this.rtvBtn = rtvBtn;
    this.rvList = rvList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(@Nullable GroupNoticesListVM viewModel);

  @Nullable
  public GroupNoticesListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupNoticesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The root must be non-null here, and attachToRoot decides whether the new view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupNoticesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupNoticesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityGroupNoticesListBinding>inflateInternal(inflater, R.layout.activity_group_notices_list, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupNoticesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent may be null, in which case attachToRoot has no parent to attach to.
    return ViewDataBinding.<ActivityGroupNoticesListBinding>inflateInternal(inflater, R.layout.activity_group_notices_list, root, attachToRoot, bindingComponent);
  }

  public static ActivityGroupNoticesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticesListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view is the root of activity_group_notices_list.
    return (ActivityGroupNoticesListBinding)bind(bindingComponent, view, R.layout.activity_group_notices_list);
  }
}
