/*
 * Declares the binding type for the activity_digest layout. It holds a search view, a frame for
 * search content, a divider, a sliding tab strip and a ViewPager, plus a DigestVM slot. The static
 * inflate and bind overloads resolve R.layout.activity_digest through ViewDataBinding, which
 * returns whichever concrete subclass the library registered for the inflated layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.DigestVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityDigestBinding extends ViewDataBinding {
  public final FrameLayout flSearchContent;

  public final View line;

  public final SlidingTabLayout stTab;

  public final SearchView svSearch;

  public final ViewPager vpDigest;

  /**
   * Set by the concrete subclass's setViewModel and read back by getViewModel. It stays null until
   * assigned.
   */
  public DigestVM mViewModel;

  /**
   * The subclass passes the views in this parameter order, which is not the order of their array
   * slots.
   */
  public ActivityDigestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchContent, View line, SlidingTabLayout stTab, SearchView svSearch,
      ViewPager vpDigest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContent = flSearchContent;
    this.line = line;
    this.stTab = stTab;
    this.svSearch = svSearch;
    this.vpDigest = vpDigest;
  }

  public abstract void setViewModel(DigestVM viewModel);

  public DigestVM getViewModel() {
    return mViewModel;
  }

  /**
   * The short overloads all pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityDigestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDigestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDigestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate path ends here or in the two-argument form, both keyed on
    // R.layout.activity_digest.
    return ViewDataBinding.<ActivityDigestBinding>inflateInternal(inflater, R.layout.activity_digest, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityDigestBinding inflate(LayoutInflater inflater,
      Object component) {
    // The root is null and attachToRoot is false, so the returned tree is detached.
    return ViewDataBinding.<ActivityDigestBinding>inflateInternal(inflater, R.layout.activity_digest, null, false, component);
  }

  @Deprecated
  public static ActivityDigestBinding bind(View view, Object component) {
    // Binds an existing view. The view must come from activity_digest for the cast to succeed.
    return (ActivityDigestBinding)bind(component, view, R.layout.activity_digest);
  }
}
