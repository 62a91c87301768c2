/*
 * Gives typed access to the reading-guide layout's views: the search view, the frame beneath it, a
 * SmartRefreshLayout and its RecyclerView. It also holds the ReadingGuideVM that the subclass
 * binds them to. The static factories inflate or bind R.layout.activity_reading_guide. The
 * overloads without a component argument substitute DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which work through ViewDataBinding.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadingGuideBinding extends ViewDataBinding {
  public final FrameLayout flSearchContent;

  public final RecyclerView rvReadingGuide;

  /**
   * The subclass attaches the model's refresh and load-more commands to this view in
   * executeBindings.
   */
  public final SmartRefreshLayout srlList;

  public final SearchView svSearch;

  /**
   * Read by executeBindings on each pass; a null model leaves every command passed to the views
   * null.
   */
  public ReadingGuideVM mViewModel;

  public ActivityReadingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchContent, RecyclerView rvReadingGuide, SmartRefreshLayout srlList,
      SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContent = flSearchContent;
    this.rvReadingGuide = rvReadingGuide;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(ReadingGuideVM viewModel);

  public ReadingGuideVM getViewModel() {
    return mViewModel;
  }

  public static ActivityReadingGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the view tree with no parent, so the caller must attach the root itself.
   */
  public static ActivityReadingGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityReadingGuideBinding>inflateInternal(inflater, R.layout.activity_reading_guide, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityReadingGuideBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityReadingGuideBinding>inflateInternal(inflater, R.layout.activity_reading_guide, null, false, component);
  }

  public static ActivityReadingGuideBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideBinding bind(View view, Object component) {
    // The layout id tells the binding mapper which binding class to create for the view before the
    // cast.
    return (ActivityReadingGuideBinding)bind(component, view, R.layout.activity_reading_guide);
  }
}
