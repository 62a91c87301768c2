/*
 * Declares typed view references, a SighUpListVM slot and static factories for the sign-up search
 * layout, activity_sign_up_search. That layout has a search view and a refreshable list. The model
 * type is the same as on the sign-up list screen. The inflate and bind overloads all resolve that
 * layout id to this type, and the concrete subclass provides setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySignUpSearchBinding extends ViewDataBinding {
  /**
   * These final fields point at the views with matching ids and are set once by the constructor.
   */
  public final RecyclerView rvSignupList;

  public final SmartRefreshLayout srlList;

  public final SearchView svSearch;

  /**
   * Holds the model given to setViewModel, which getViewModel returns. It is null until a model is
   * set.
   */
  public SighUpListVM mViewModel;

  /**
   * The views arrive in the order the fields are declared, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActivitySignUpSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSignupList, SmartRefreshLayout srlList, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSignupList = rvSignupList;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(SighUpListVM viewModel);

  public SighUpListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component when the caller gives none.
   */
  public static ActivitySignUpSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload and passes DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no container layout parameters.
   */
  public static ActivitySignUpSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivitySignUpSearchBinding>inflateInternal(inflater, R.layout.activity_sign_up_search, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivitySignUpSearchBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Same as above, with no parent and no attachment.
    return ViewDataBinding.<ActivitySignUpSearchBinding>inflateInternal(inflater, R.layout.activity_sign_up_search, null, false, bindingComponent);
  }

  public static ActivitySignUpSearchBinding bind(View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpSearchBinding bind(View view,
      Object bindingComponent) {
    // The cast assumes that the view was inflated from activity_sign_up_search.
    return (ActivitySignUpSearchBinding)bind(bindingComponent, view, R.layout.activity_sign_up_search);
  }
}
