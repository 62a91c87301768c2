/*
 * Declares the view fields of the activity_file_database layout, which are a FrameLayout, a plain
 * View, a SlidingTabLayout, a SearchView and a ViewPager, along with the FileDatabaseVM variable.
 * The static inflate and bind overloads all reach inflateInternal or bind with
 * R.layout.activity_file_database to produce the concrete subclass. The subclass then maps views
 * into these fields and implements setViewModel.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFileDatabaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSearchContent;

  /**
   * This field is typed as a plain View, so callers must cast it for anything beyond View methods.
   */
  @NonNull
  public final View noDataLayout;

  @NonNull
  public final SlidingTabLayout stTab;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final ViewPager vpFileKinds;

  /**
   * The field is public, but writes that skip setViewModel schedule no rebind.
   */
  public FileDatabaseVM mViewModel;

  /**
   * The parent receives the local field count; the subclass passes 0 because it observes no
   * fields.
   */
  public ActivityFileDatabaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchContent, View noDataLayout, SlidingTabLayout stTab, SearchView svSearch,
      ViewPager vpFileKinds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContent = flSearchContent;
    this.noDataLayout = noDataLayout;
    this.stTab = stTab;
    this.svSearch = svSearch;
    this.vpFileKinds = vpFileKinds;
  }

  /**
   * Implementations record the model, set a dirty bit and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable FileDatabaseVM viewModel);

  @Nullable
  public FileDatabaseVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFileDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFileDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFileDatabaseBinding bind(@NonNull View view) {
    // Binds to a view that already holds this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All the inflate paths end here, where the layout id is fixed to activity_file_database.
    return ViewDataBinding.<ActivityFileDatabaseBinding>inflateInternal(inflater, R.layout.activity_file_database, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileDatabaseBinding>inflateInternal(inflater, R.layout.activity_file_database, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout maps to this binding type.
    return (ActivityFileDatabaseBinding)bind(component, view, R.layout.activity_file_database);
  }
}
