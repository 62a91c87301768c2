/*
 * Declares typed view references, a SighUpListVM slot and static factories for the sign-up list
 * layout, activity_sign_up_list. That layout has a search bar, a search content frame and a
 * refreshable list. The inflate and bind overloads all resolve that layout id to this type, and
 * the concrete subclass wires the model's commands to the views through setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySignUpListBinding extends ViewDataBinding {
  /**
   * These final fields point at the views with matching ids and are set once by the constructor.
   */
  public final FrameLayout flSearchContent;

  public final RLinearLayout rllSearch;

  public final RecyclerView rvSignupList;

  public final SmartRefreshLayout srlList;

  /**
   * Holds the model given to setViewModel, which getViewModel returns. It is null until a model is
   * set.
   */
  public SighUpListVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, and the views come in the order the fields are
   * declared.
   */
  public ActivitySignUpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchContent, RLinearLayout rllSearch, RecyclerView rvSignupList,
      SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContent = flSearchContent;
    this.rllSearch = rllSearch;
    this.rvSignupList = rvSignupList;
    this.srlList = srlList;
  }

  public abstract void setViewModel(SighUpListVM viewModel);

  public SighUpListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component when the caller gives none.
   */
  public static ActivitySignUpListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload and passes DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no container layout parameters.
   */
  public static ActivitySignUpListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivitySignUpListBinding>inflateInternal(inflater, R.layout.activity_sign_up_list, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivitySignUpListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Same as above, with no parent and no attachment.
    return ViewDataBinding.<ActivitySignUpListBinding>inflateInternal(inflater, R.layout.activity_sign_up_list, null, false, bindingComponent);
  }

  public static ActivitySignUpListBinding bind(View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpListBinding bind(View view, Object bindingComponent) {
    // The cast assumes that the view was inflated from activity_sign_up_list.
    return (ActivitySignUpListBinding)bind(bindingComponent, view, R.layout.activity_sign_up_list);
  }
}
