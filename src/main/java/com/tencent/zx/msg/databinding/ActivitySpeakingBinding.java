package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingVM;
import com.tencent.zx.msg.R;

/**
 * Abstract binding for activity_speaking, exposing its TabLayout and ViewPager and the view model
 * field. The static inflate and bind factories use the default binding component and return the
 * concrete binding for that layout; setViewModel is left to the concrete class.
 */
public abstract class ActivitySpeakingBinding extends ViewDataBinding {
  public final TabLayout tbSpeaking;

  public final ViewPager vpSpeaking;

  /**
   * Only the concrete setViewModel assigns it; getViewModel returns null until then.
   */
  public SpeakingVM mViewModel;

  protected ActivitySpeakingBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tbSpeaking, ViewPager vpSpeaking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbSpeaking = tbSpeaking;
    this.vpSpeaking = vpSpeaking;
  }

  public abstract void setViewModel(SpeakingVM viewModel);

  public SpeakingVM getViewModel() {
    return mViewModel;
  }

  public static ActivitySpeakingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ActivitySpeakingBinding>inflateInternal(inflater, R.layout.activity_speaking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySpeakingBinding bind(View view) {
    // The view must be the root of an activity_speaking layout, otherwise no binding of this type
    // is returned.
    return (ActivitySpeakingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_speaking);
  }
}
