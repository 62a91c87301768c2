/*
 * Declares typed fields for the views of the main_activity_question_and_answer layout, including a
 * nested binding for an included share-recommend layout, along with static inflate and bind entry
 * points. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated forms. Those forms call inflateInternal or bind with this layout's
 * resource id. No view model or other variable is declared.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityQuestionAndAnswerBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View; the included layout's views are reached through
   * it.
   */
  public final PublicRecommendShareLayoutBinding llReadingShareRecommend;

  public final RTextView rtvAddQuestion;

  public final SearchView searchview;

  public final SlidingTabLayout stTab;

  public final TextView tvPersonalCenter;

  public final ViewPager viewpager;

  public MainActivityQuestionAndAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PublicRecommendShareLayoutBinding llReadingShareRecommend,
      RTextView rtvAddQuestion, SearchView searchview, SlidingTabLayout stTab,
      TextView tvPersonalCenter, ViewPager viewpager) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llReadingShareRecommend = llReadingShareRecommend;
    this.rtvAddQuestion = rtvAddQuestion;
    this.searchview = searchview;
    this.stTab = stTab;
    this.tvPersonalCenter = tvPersonalCenter;
    this.viewpager = viewpager;
  }

  public static MainActivityQuestionAndAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityQuestionAndAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflateInternal(inflater, R.layout.main_activity_question_and_answer, root, attachToRoot, component);
  }

  public static MainActivityQuestionAndAnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityQuestionAndAnswerBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached.
    return inflateInternal(inflater, R.layout.main_activity_question_and_answer, null, false, component);
  }

  public static MainActivityQuestionAndAnswerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityQuestionAndAnswerBinding bind(View view,
      Object component) {
    // The cast assumes the view belongs to this layout resource.
    return (MainActivityQuestionAndAnswerBinding) bind(component, view, R.layout.main_activity_question_and_answer);
  }
}
