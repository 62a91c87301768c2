/*
 * Declares the binding for the activity_reading_guide_search layout. It exposes the result list,
 * the SmartRefreshLayout around it, the search field, and the ReadingGuideVM last set. All inflate
 * and bind overloads pass R.layout.activity_reading_guide_search to ViewDataBinding. Subclasses
 * implement setViewModel and wire the refresh and load-more commands.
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
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadingGuideSearchBinding extends ViewDataBinding {
  public final RecyclerView rvReadingGuide;

  /**
   * A subclass's executeBindings reads this field after construction to attach the view model's
   * refresh and load-more commands.
   */
  public final SmartRefreshLayout srlList;

  public final SearchView svSearch;

  /**
   * Remains null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  public ReadingGuideVM mViewModel;

  public ActivityReadingGuideSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReadingGuide, SmartRefreshLayout srlList,
      SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReadingGuide = rvReadingGuide;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(ReadingGuideVM viewModel);

  public ReadingGuideVM getViewModel() {
    return mViewModel;
  }

  public static ActivityReadingGuideSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A non-null root with attachToRoot false is used only for layout parameters.
    return ViewDataBinding.<ActivityReadingGuideSearchBinding>inflateInternal(inflater, R.layout.activity_reading_guide_search, root, attachToRoot, component);
  }

  public static ActivityReadingGuideSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<ActivityReadingGuideSearchBinding>inflateInternal(inflater, R.layout.activity_reading_guide_search, null, false, component);
  }

  public static ActivityReadingGuideSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideSearchBinding bind(View view, Object component) {
    // Keyed by the layout ID, like every inflate overload.
    return (ActivityReadingGuideSearchBinding)bind(component, view, R.layout.activity_reading_guide_search);
  }
}
