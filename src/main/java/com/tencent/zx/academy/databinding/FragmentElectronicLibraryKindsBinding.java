/*
 * Declares the binding type of the fragment_electronic_library_kinds layout. It exposes the
 * RecyclerView rlvKinds, the SmartRefreshLayout srlKinds and a bindable ElectricLibraryKindsVM
 * whose setter is left abstract. The no-component overloads take DataBindingUtil's default
 * component and delegate. The component-taking ones inflate or bind with
 * R.layout.fragment_electronic_library_kinds through ViewDataBinding and cast the result.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentElectronicLibraryKindsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvKinds;

  @NonNull
  public final SmartRefreshLayout srlKinds;

  /**
   * The subclass's setViewModel writes this field and getViewModel returns it, so it is null until
   * a view model is set.
   */
  @Bindable
  public ElectricLibraryKindsVM mViewModel;

  /**
   * Receives the views the subclass resolved from its slot array, and _localFieldCount is how many
   * observable fields ViewDataBinding should track.
   */
  public FragmentElectronicLibraryKindsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlvKinds, SmartRefreshLayout srlKinds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvKinds = rlvKinds;
    this.srlKinds = srlKinds;
  }

  public abstract void setViewModel(@Nullable ElectricLibraryKindsVM viewModel);

  @Nullable
  public ElectricLibraryKindsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentElectronicLibraryKindsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without an explicit component, the default from DataBindingUtil.getDefaultComponent() is used.
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentElectronicLibraryKindsBinding.inflate(inflater, component);
  }

  @Deprecated
  @NonNull
  public static FragmentElectronicLibraryKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is used and nothing is attached, so the returned root stands alone until the
    // caller places it.
    return (FragmentElectronicLibraryKindsBinding) inflateInternal(inflater, R.layout.fragment_electronic_library_kinds, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentElectronicLibraryKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentElectronicLibraryKindsBinding.inflate(inflater, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentElectronicLibraryKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // parent supplies the container, and attachToParent chooses whether the root is added to it
    // immediately.
    return (FragmentElectronicLibraryKindsBinding) inflateInternal(inflater, R.layout.fragment_electronic_library_kinds, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentElectronicLibraryKindsBinding bind(@NonNull View view) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentElectronicLibraryKindsBinding.bind(view, component);
  }

  @Deprecated
  @NonNull
  public static FragmentElectronicLibraryKindsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view tree of this layout that already exists instead of inflating a new one, then
    // casts the result.
    return (FragmentElectronicLibraryKindsBinding)bind(bindingComponent, view, R.layout.fragment_electronic_library_kinds);
  }
}
