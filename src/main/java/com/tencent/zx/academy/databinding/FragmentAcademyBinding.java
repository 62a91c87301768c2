/*
 * Abstract base for the academy screen's binding: it holds the views with ids as final fields
 * along with the current AcademyVM, while subclasses decide how setting the view model updates the
 * views. The constructor fills the view fields once from the slots a subclass resolves. The
 * inflate and bind overloads all lead to ViewDataBinding with R.layout.fragment_academy, passing
 * the default component when none is given.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AcademyVM;

/**
 * Views of fragment_academy with ids: the bookcase icon, the hot-book list in its refresh layout and
 * the labels of the four entries and of the hot list.
 */
public abstract class FragmentAcademyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookcase;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvHot;

  /**
   * Read by getViewModel; subclasses assign it in setViewModel.
   */
  @Bindable
  protected AcademyVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive in field order.
   */
  protected FragmentAcademyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookcase, RecyclerView rvBooks, SmartRefreshLayout srlList, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tvHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookcase = ivBookcase;
    this.rvBooks = rvBooks;
    this.srlList = srlList;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvHot = tvHot;
  }

  public abstract void setViewModel(@Nullable AcademyVM viewModel);

  @Nullable
  public AcademyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The variants without a component pass DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcademyBinding>inflateInternal(inflater, R.layout.fragment_academy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached and the caller adds the root view itself.
    return ViewDataBinding.<FragmentAcademyBinding>inflateInternal(inflater, R.layout.fragment_academy, null, false, component);
  }

  public static FragmentAcademyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcademyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from fragment_academy.
    return (FragmentAcademyBinding)bind(component, view, R.layout.fragment_academy);
  }
}
