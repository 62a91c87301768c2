/*
 * Base binding type for the group live history detail screen. It exposes a loading progress bar,
 * the player container and the player view, and it holds the detail view model. A subclass fills
 * the fields through the constructor and supplies setViewModel. Every static inflate and bind
 * overload resolves to ViewDataBinding for group_live_history_detail_activity, and the
 * non-deprecated ones use the default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class GroupLiveHistoryDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final SuperPlayerView superVodPlayerView;

  @Bindable
  public GroupLiveHistoryDetailVM mViewModel;

  public GroupLiveHistoryDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbLoading, RelativeLayout rlPlayer,
      SuperPlayerView superVodPlayerView) {
    // _localFieldCount tells the base class how many observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rlPlayer = rlPlayer;
    this.superVodPlayerView = superVodPlayerView;
  }

  public abstract void setViewModel(@Nullable GroupLiveHistoryDetailVM viewModel);

  @Nullable
  public GroupLiveHistoryDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupLiveHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overload takes an
    // explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupLiveHistoryDetailActivityBinding>inflateInternal(inflater, R.layout.group_live_history_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupLiveHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout parameters are not resolved against
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupLiveHistoryDetailActivityBinding>inflateInternal(inflater, R.layout.group_live_history_detail_activity, null, false, component);
  }

  @NonNull
  public static GroupLiveHistoryDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupLiveHistoryDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of group_live_history_detail_activity, and the cast assumes that
    // the binding found for it is of this type.
    return (GroupLiveHistoryDetailActivityBinding)bind(component, view, R.layout.group_live_history_detail_activity);
  }
}
