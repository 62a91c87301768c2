/*
 * Base binding for the question-and-answer list. It exposes the RecyclerView and the
 * SmartRefreshLayout of main_fragment_question_and_answer and a nullable QAListVM, and leaves
 * setViewModel to a subclass. The factory overloads pass the default component through to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind with this layout id and cast
 * the result to this type.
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
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QAListVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainFragmentQuestionAndAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * The two views arrive already found by the subclass. localFieldCount tells the base class how
   * many observable fields it may track.
   */
  public MainFragmentQuestionAndAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlList = srlList;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the model marks any view for a
   * rebind.
   */
  public abstract void setViewModel(@Nullable QAListVM viewModel);

  @Nullable
  public QAListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Null until setViewModel runs, so callers of getViewModel must allow for that.
   */
  @Nullable
  public QAListVM mViewModel;

  @NonNull
  public static MainFragmentQuestionAndAnswerBinding bind(@NonNull View view) {
    // Passes DataBindingUtil.getDefaultComponent() as the component. The deprecated overloads take it explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentQuestionAndAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated main_fragment_question_and_answer for the cast to this
    // type to hold.
    return (MainFragmentQuestionAndAnswerBinding)bind(component, view, R.layout.main_fragment_question_and_answer);
  }

  @Deprecated
  @NonNull
  public static MainFragmentQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainFragmentQuestionAndAnswerBinding)inflateInternal(inflater, R.layout.main_fragment_question_and_answer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainFragmentQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot set to false, so the view comes back detached and the
    // caller attaches binding.getRoot() itself.
    return (MainFragmentQuestionAndAnswerBinding)inflateInternal(inflater, R.layout.main_fragment_question_and_answer, null, false, component);
  }
}
