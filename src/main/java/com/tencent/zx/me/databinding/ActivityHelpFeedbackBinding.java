/*
 * Abstract data binding for the help and feedback layout. It holds final references to the refresh
 * layout, the commit row, the problem list and a text view, plus the current HelpAndFeedVM. The
 * static inflate and bind factories all forward to ViewDataBinding with the same layout id, and
 * use DataBindingUtil.getDefaultComponent() when no component is passed. A concrete subclass must
 * implement setViewModel, which stores the view model and schedules a rebind.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityHelpFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final RecyclerView rlvProblem;

  @NonNull
  public final TextView tvFk;

  /**
   * Only the subclass's setViewModel writes this field, so it stays null until a view model is set
   * and getViewModel can return null.
   */
  public HelpAndFeedVM mViewModel;

  /**
   * The views arrive already located in the inflated tree by the concrete subclass;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  public ActivityHelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RelativeLayout rlCommit, RecyclerView rlvProblem,
      TextView tvFk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rlCommit = rlCommit;
    this.rlvProblem = rlvProblem;
    this.tvFk = tvFk;
  }

  public abstract void setViewModel(@Nullable HelpAndFeedVM viewModel);

  @Nullable
  public HelpAndFeedVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpFeedbackBinding>inflateInternal(inflater, R.layout.activity_help_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that has no parent, so the caller
    // must attach it, for example through setContentView.
    return ViewDataBinding.<ActivityHelpFeedbackBinding>inflateInternal(inflater, R.layout.activity_help_feedback, null, false, component);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout id, because that id
    // selects the binding whose result is cast here.
    return (ActivityHelpFeedbackBinding)bind(component, view, R.layout.activity_help_feedback);
  }
}
