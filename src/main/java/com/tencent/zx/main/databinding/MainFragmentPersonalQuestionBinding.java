/*
 * Base binding for the personal question list screen. It exposes the RecyclerView, the SearchView
 * and the SmartRefreshLayout of main_fragment_personal_question, plus a nullable
 * PersonalQuestionVM. The subclass implements setViewModel, which stores the model in mViewModel,
 * the field that getViewModel returns. Static factories reach ViewDataBinding.inflateInternal or
 * bind with this layout id and cast the result to this type.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainFragmentPersonalQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchview;

  @NonNull
  public final SmartRefreshLayout srlList;

  public MainFragmentPersonalQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SearchView searchview,
      SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.searchview = searchview;
    this.srlList = srlList;
  }

  /**
   * The subclass implements this. It also sets a dirty bit, so the refresh and load-more commands
   * are bound again on the next pass.
   */
  public abstract void setViewModel(@Nullable PersonalQuestionVM viewModel);

  @Nullable
  public PersonalQuestionVM getViewModel() {
    return mViewModel;
  }

  /**
   * Public and nullable. It stays null until setViewModel runs, so any code that reads it through
   * getViewModel must handle null.
   */
  @Nullable
  public PersonalQuestionVM mViewModel;

  @NonNull
  public static MainFragmentPersonalQuestionBinding bind(@NonNull View view) {
    // Passes DataBindingUtil.getDefaultComponent() as the component. The deprecated overloads take it explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentPersonalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component. attachToRoot
    // decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentPersonalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentPersonalQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainFragmentPersonalQuestionBinding)bind(component, view, R.layout.main_fragment_personal_question);
  }

  @Deprecated
  @NonNull
  public static MainFragmentPersonalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainFragmentPersonalQuestionBinding)inflateInternal(inflater, R.layout.main_fragment_personal_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainFragmentPersonalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot set to false leave the inflated view detached, for the caller
    // to place.
    return (MainFragmentPersonalQuestionBinding)inflateInternal(inflater, R.layout.main_fragment_personal_question, null, false, component);
  }
}
