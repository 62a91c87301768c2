/*
 * Concrete binding for the annual report layout. The constructor has mapBindings fill a nine-slot
 * array (the root plus eight id'd views) and passes the views to the parent fields in the parent's
 * parameter order. The view model is only stored. executeBindings reads no views or model and only
 * clears mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AnnualReportVM;

import androidx.databinding.DataBindingComponent;

public class ActivityAnnualReportBindingImpl extends ActivityAnnualReportBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_time_range, 1);
    sViewsWithIds.put(R.id.txt_ReadMinute, 2);
    sViewsWithIds.put(R.id.txt_ListenMinute, 3);
    sViewsWithIds.put(R.id.txt_WatchMinute, 4);
    sViewsWithIds.put(R.id.txt_ReadBookCount, 5);
    sViewsWithIds.put(R.id.txt_FinishBookCount, 6);
    sViewsWithIds.put(R.id.txt_BookCommentCount, 7);
    sViewsWithIds.put(R.id.txt_DailyReadMinute, 8);
  }

  // views
  private final LinearLayout mboundView0;

  public ActivityAnnualReportBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityAnnualReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the id table, not the argument order. For example, the second argument,
    // txtBookCommentCount, is slot 7, and the last, txtWatchMinute, is slot 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (CustomLayout) bindings[7]
        , (CustomLayout) bindings[8]
        , (CustomLayout) bindings[6]
        , (TextView) bindings[3]
        , (CustomLayout) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit; it replaces the all-ones initial value, so the first pass
      // is pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((AnnualReportVM) variable);
    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(AnnualReportVM ViewModel) {
    // Stores the reference without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
