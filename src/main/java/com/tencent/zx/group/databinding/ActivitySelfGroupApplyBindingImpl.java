/*
 * Fills ActivitySelfGroupApplyBinding for the layout variant without a tv_red_label view. A static
 * table maps 28 view ids to slots 1 to 28, mapBindings gathers the inflated views into a 29-slot
 * array with the root RelativeLayout in slot 0, and the constructor casts the slots into the
 * superclass fields. It passes null for tvRedLabel. One dirty-flag long tracks pending rebinds:
 * invalidateAll sets it and requests a pass, and executeBindings only clears it, so the stored
 * view model never reaches the views from here.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySelfGroupApplyBindingImpl extends ActivitySelfGroupApplyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no tv_red_label entry, tv_invite_remember sits at slot 18 and every id after it is one
    // lower than in the 2300x1590 variant; for example, cus_commit_apply is 28 here and 29 there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.tv_apply_info, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_phone, 4);
    sViewsWithIds.put(R.id.tv_jiebie, 5);
    sViewsWithIds.put(R.id.tv_position, 6);
    sViewsWithIds.put(R.id.tv_recommend_layout, 7);
    sViewsWithIds.put(R.id.cus_theme, 8);
    sViewsWithIds.put(R.id.cus_recommend_book, 9);
    sViewsWithIds.put(R.id.cus_choice_time, 10);
    sViewsWithIds.put(R.id.tv_group_leader_title, 11);
    sViewsWithIds.put(R.id.tv_same_applyer, 12);
    sViewsWithIds.put(R.id.tv_group_leader_name, 13);
    sViewsWithIds.put(R.id.tv_group_leader_phone, 14);
    sViewsWithIds.put(R.id.tv_group_leader_jiebie, 15);
    sViewsWithIds.put(R.id.tv_group_leader_position, 16);
    sViewsWithIds.put(R.id.tv_member_plane_title, 17);
    sViewsWithIds.put(R.id.tv_invite_remember, 18);
    sViewsWithIds.put(R.id.et_input_member, 19);
    sViewsWithIds.put(R.id.tv_main_plane, 20);
    sViewsWithIds.put(R.id.et_input_plan, 21);
    sViewsWithIds.put(R.id.tv_others, 22);
    sViewsWithIds.put(R.id.cus_is_open, 23);
    sViewsWithIds.put(R.id.tv_remark, 24);
    sViewsWithIds.put(R.id.et_input_remark, 25);
    sViewsWithIds.put(R.id.ll_bottom, 26);
    sViewsWithIds.put(R.id.tv_cancel, 27);
    sViewsWithIds.put(R.id.cus_commit_apply, 28);
  }
  // views
  private final android.widget.RelativeLayout mboundView0;

  public ActivitySelfGroupApplyBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 29 slots: the root in slot 0 plus the 28 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivitySelfGroupApplyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass parameter order, not slot order, decides each argument. cusCommitApply reads slot
    // 28 and cusIsOpen slot 23, and tvRedLabel is passed as null, so callers of this binding see a
    // null tvRedLabel.
    super(bindingComponent, root, 0
        , (com.tencent.zx.base.view.CustomLayout) bindings[10]
        , (com.ruffian.library.widget.RTextView) bindings[28]
        , (com.tencent.zx.base.view.CustomLayout) bindings[23]
        , (com.tencent.zx.base.view.CustomLayout) bindings[9]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[8]
        , (android.widget.EditText) bindings[19]
        , (android.widget.EditText) bindings[21]
        , (android.widget.EditText) bindings[25]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.ruffian.library.widget.RTextView) bindings[27]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[15]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[13]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[14]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[3]
        , (android.widget.TextView) bindings[22]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[4]
        , (com.tencent.zx.base.view.CustomEditLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , null
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[12]
        );
    // Slot 0 must hold a RelativeLayout; any other root view type fails at this cast.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings consumed and replaces it via setRootTag with a
    // reference to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value here is what hasPendingBindings reports as pending, until
        // executeBindings sets it back to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts only BR.viewModel and returns false for any other id; a value that is not a
    // SelfGroupApplyVM throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM ViewModel) {
    // Keeps the reference without marking anything dirty, so setting a view model does not by
    // itself schedule a binding pass.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, as the field count of 0 shows, so no field change is
    // ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the pending state only; no view is written and mViewModel is not read.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
