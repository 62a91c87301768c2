/*
 * Declares the binding for the activity_reading_guide_new layout. It holds the tab strip, divider
 * view and pager found in that layout, plus the last ReadingGuideNewVM set. Every inflate and bind
 * overload ends in a ViewDataBinding call keyed by R.layout.activity_reading_guide_new.
 * setViewModel is abstract and left to a subclass.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadingGuideNewBinding extends ViewDataBinding {
  public final SlidingTabLayout stTab;

  public final View viewLine;

  public final ViewPager viewPager;

  /**
   * Only assigned by a subclass's setViewModel, so getViewModel returns null until a model has
   * been set.
   */
  public ReadingGuideNewVM mViewModel;

  public ActivityReadingGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout stTab, View viewLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTab = stTab;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(ReadingGuideNewVM viewModel);

  public ReadingGuideNewVM getViewModel() {
    return mViewModel;
  }

  public static ActivityReadingGuideNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default one from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityReadingGuideNewBinding>inflateInternal(inflater, R.layout.activity_reading_guide_new, root, attachToRoot, component);
  }

  public static ActivityReadingGuideNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideNewBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the returned root view is not attached to any
    // hierarchy.
    return ViewDataBinding.<ActivityReadingGuideNewBinding>inflateInternal(inflater, R.layout.activity_reading_guide_new, null, false, component);
  }

  public static ActivityReadingGuideNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingGuideNewBinding bind(View view, Object component) {
    // Binds a view that is already inflated instead of inflating a new one, still keyed by this
    // layout ID.
    return (ActivityReadingGuideNewBinding)bind(component, view, R.layout.activity_reading_guide_new);
  }
}
