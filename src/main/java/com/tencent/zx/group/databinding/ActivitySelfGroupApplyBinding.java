/*
 * Holds typed references to the views of the activity_self_group_apply form: custom field layouts,
 * three EditText inputs, labels, and the bottom cancel and commit buttons. Both subclasses in this
 * document extend it and supply every view through the constructor from their own slot arrays.
 * Because of that, a field is set once and never changes for the life of the binding. The static
 * inflate and bind methods fill in the default DataBindingComponent and pass the layout id to
 * ViewDataBinding, which picks the subclass. mViewModel carries a SelfGroupApplyVM that callers
 * set through setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySelfGroupApplyBinding extends ViewDataBinding {
  /**
   * CustomLayout fields take no text input here; the input rows are the CustomEditLayout fields
   * and the three EditText fields.
   */
  public final CustomLayout cusChoiceTime;

  public final RTextView cusCommitApply;

  public final CustomLayout cusIsOpen;

  public final CustomLayout cusRecommendBook;

  public final CustomEditLayout cusTheme;

  /**
   * The three EditText fields are the free-text inputs, each paired with a TextView label such as
   * tvMainPlane or tvRemark.
   */
  public final EditText etInputMember;

  public final EditText etInputPlan;

  public final EditText etInputRemark;

  public final LinearLayout llBottom;

  public final LinearLayout llContent;

  public final TextView tvApplyInfo;

  /**
   * Paired with cusCommitApply inside llBottom as the two RTextView buttons at the foot of the
   * form.
   */
  public final RTextView tvCancel;

  public final CustomEditLayout tvGroupLeaderJiebie;

  public final CustomEditLayout tvGroupLeaderName;

  public final CustomEditLayout tvGroupLeaderPhone;

  public final CustomEditLayout tvGroupLeaderPosition;

  public final TextView tvGroupLeaderTitle;

  public final TextView tvInviteRemember;

  public final CustomEditLayout tvJiebie;

  public final TextView tvMainPlane;

  public final TextView tvMemberPlaneTitle;

  public final CustomEditLayout tvName;

  public final TextView tvOthers;

  public final CustomEditLayout tvPhone;

  public final CustomEditLayout tvPosition;

  public final TextView tvRecommendLayout;

  /**
   * May be null: ActivitySelfGroupApplyBindingImpl has no such view and passes null, while
   * ActivitySelfGroupApplyBinding2300x1590Impl supplies one. Check it before use.
   */
  public final TextView tvRedLabel;

  public final TextView tvRemark;

  public final TextView tvSameApplyer;

  /**
   * Set only through the subclass setViewModel; it is null until then.
   */
  public SelfGroupApplyVM mViewModel;

  /**
   * The long parameter list is positional: each subclass must pass its views in exactly this
   * order, or a view of the same type lands in the wrong field with no error, for example two
   * swapped TextView arguments.
   */
  public ActivitySelfGroupApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomLayout cusChoiceTime, RTextView cusCommitApply,
      CustomLayout cusIsOpen, CustomLayout cusRecommendBook, CustomEditLayout cusTheme,
      EditText etInputMember, EditText etInputPlan, EditText etInputRemark,
      LinearLayout llBottom, LinearLayout llContent, TextView tvApplyInfo, RTextView tvCancel,
      CustomEditLayout tvGroupLeaderJiebie, CustomEditLayout tvGroupLeaderName,
      CustomEditLayout tvGroupLeaderPhone, CustomEditLayout tvGroupLeaderPosition,
      TextView tvGroupLeaderTitle, TextView tvInviteRemember, CustomEditLayout tvJiebie,
      TextView tvMainPlane, TextView tvMemberPlaneTitle, CustomEditLayout tvName,
      TextView tvOthers, CustomEditLayout tvPhone, CustomEditLayout tvPosition,
      TextView tvRecommendLayout, TextView tvRedLabel, TextView tvRemark,
      TextView tvSameApplyer) {
    // _localFieldCount is 0 from both subclasses, so ViewDataBinding watches no observable fields
    // for this form.
    super(_bindingComponent, _root, _localFieldCount);
    this.cusChoiceTime = cusChoiceTime;
    this.cusCommitApply = cusCommitApply;
    this.cusIsOpen = cusIsOpen;
    this.cusRecommendBook = cusRecommendBook;
    this.cusTheme = cusTheme;
    this.etInputMember = etInputMember;
    this.etInputPlan = etInputPlan;
    this.etInputRemark = etInputRemark;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvApplyInfo = tvApplyInfo;
    this.tvCancel = tvCancel;
    this.tvGroupLeaderJiebie = tvGroupLeaderJiebie;
    this.tvGroupLeaderName = tvGroupLeaderName;
    this.tvGroupLeaderPhone = tvGroupLeaderPhone;
    this.tvGroupLeaderPosition = tvGroupLeaderPosition;
    this.tvGroupLeaderTitle = tvGroupLeaderTitle;
    this.tvInviteRemember = tvInviteRemember;
    this.tvJiebie = tvJiebie;
    this.tvMainPlane = tvMainPlane;
    this.tvMemberPlaneTitle = tvMemberPlaneTitle;
    this.tvName = tvName;
    this.tvOthers = tvOthers;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
    this.tvRecommendLayout = tvRecommendLayout;
    this.tvRedLabel = tvRedLabel;
    this.tvRemark = tvRemark;
    this.tvSameApplyer = tvSameApplyer;
  }

  public abstract void setViewModel(SelfGroupApplyVM viewModel);

  public SelfGroupApplyVM getViewModel() {
    return mViewModel;
  }

  public static ActivitySelfGroupApplyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the caller adds the returned
    // root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelfGroupApplyBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the form's root view comes back on its own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfGroupApplyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // Which subclass comes back is decided by ViewDataBinding from the inflated layout, so
    // tvRedLabel may or may not be present.
    return ViewDataBinding.<ActivitySelfGroupApplyBinding>inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_self_group_apply, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySelfGroupApplyBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivitySelfGroupApplyBinding>inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_self_group_apply, null, false, component);
  }

  public static ActivitySelfGroupApplyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfGroupApplyBinding bind(View view, Object component) {
    // view must be the root of an inflated activity_self_group_apply layout for the lookup and
    // this cast to yield this binding type.
    return (ActivitySelfGroupApplyBinding)bind(component, view, com.tencent.zx.group.R.layout.activity_self_group_apply);
  }
}
