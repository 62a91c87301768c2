/*
 * Holds typed references to fifteen views of the rich-view layout, among them a KatexView, a
 * RecyclerView, several TextViews and LinearLayouts, an RLinearLayout and an RTextView. It has no
 * view model, and the constructor just stores each view argument in its final field. Static
 * inflate and bind factories resolve R.layout.activity_rich_view through ViewDataBinding and cast
 * the result. The short overloads add DataBindingUtil's default component before delegating to the
 * deprecated ones.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.judemanutd.katexview.KatexView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityRichViewBinding extends ViewDataBinding {
  public final KatexView katexText;

  /**
   * Typed only as View, so any view class the layout uses for line_gap fits here.
   */
  public final View lineGap;

  public final LinearLayout llAffix;

  public final RLinearLayout llRichSignUp;

  public final LinearLayout llRichSignUpInfo;

  /**
   * Both implementations pass the layout's root as this field, so it is the view the binding is
   * attached to.
   */
  public final LinearLayout llWebView;

  public final RecyclerView rcvAffix;

  public final RTextView rtvBtn;

  public final TextView tvRichContent;

  public final TextView tvRichNums;

  public final TextView tvRichSubTitle;

  public final TextView tvRichSyn;

  public final TextView tvRichTimeBottom;

  public final TextView tvRichTimeTop;

  public final TextView tvRichTitle;

  /**
   * Arguments follow the alphabetical field order, not the slot order the implementations use.
   * Swapping two TextView arguments would still compile, so each argument has to be matched to its
   * field by name.
   */
  public ActivityRichViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KatexView katexText, View lineGap, LinearLayout llAffix, RLinearLayout llRichSignUp,
      LinearLayout llRichSignUpInfo, LinearLayout llWebView, RecyclerView rcvAffix,
      RTextView rtvBtn, TextView tvRichContent, TextView tvRichNums, TextView tvRichSubTitle,
      TextView tvRichSyn, TextView tvRichTimeBottom, TextView tvRichTimeTop, TextView tvRichTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.katexText = katexText;
    this.lineGap = lineGap;
    this.llAffix = llAffix;
    this.llRichSignUp = llRichSignUp;
    this.llRichSignUpInfo = llRichSignUpInfo;
    this.llWebView = llWebView;
    this.rcvAffix = rcvAffix;
    this.rtvBtn = rtvBtn;
    this.tvRichContent = tvRichContent;
    this.tvRichNums = tvRichNums;
    this.tvRichSubTitle = tvRichSubTitle;
    this.tvRichSyn = tvRichSyn;
    this.tvRichTimeBottom = tvRichTimeBottom;
    this.tvRichTimeTop = tvRichTimeTop;
    this.tvRichTitle = tvRichTitle;
  }

  public static ActivityRichViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRichViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRichViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityRichViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rich_view, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityRichViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and false for attach, the caller adds the returned root view itself.
    return (ActivityRichViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rich_view, null, false, component);
  }

  public static ActivityRichViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRichViewBinding bind(View view, Object component) {
    // Looks up a binding for an existing view of this layout instead of inflating a new one.
    return (ActivityRichViewBinding)bind(component, view, R.layout.activity_rich_view);
  }
}
