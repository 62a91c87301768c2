/*
 * A second concrete binding for ActivityRichViewBinding. It has the same id-to-slot table,
 * constructor casts and dirty-flag handling as ActivityRichViewBindingImpl, so callers see the
 * same fifteen view fields whichever one backs the abstract type. mapBindings walks the tree once
 * into fifteen slots, and the private constructor hands them to the parent. invalidateAll and
 * executeBindings set and clear a single flag word with no view updates.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRichViewBindingLandImpl extends ActivityRichViewBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot indexes here must agree with the casts in the private constructor. Slot 0 is reserved
    // for the root.
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_title, 1);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_sub_title, 2);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_syn, 3);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_time_top, 4);
    sViewsWithIds.put(com.tencent.zx.base.R.id.line_gap, 5);
    sViewsWithIds.put(com.tencent.zx.base.R.id.katex_text, 6);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_content, 7);
    sViewsWithIds.put(com.tencent.zx.base.R.id.ll_affix, 8);
    sViewsWithIds.put(com.tencent.zx.base.R.id.rcv_affix, 9);
    sViewsWithIds.put(com.tencent.zx.base.R.id.ll_rich_sign_up_info, 10);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_nums, 11);
    sViewsWithIds.put(com.tencent.zx.base.R.id.tv_rich_time_bottom, 12);
    sViewsWithIds.put(com.tencent.zx.base.R.id.ll_rich_sign_up, 13);
    sViewsWithIds.put(com.tencent.zx.base.R.id.rtv_btn, 14);
  }

  /**
   * The value -1 marks every bit dirty until the constructor's invalidateAll sets the word to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityRichViewBindingLandImpl(DataBindingComponent bindingComponent,
      View root) {
    // The size 15 is the root plus the fourteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityRichViewBindingLandImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast fails with ClassCastException if the layout gives an id a different view class than
    // the one cast here.
    super(bindingComponent, root, 0, (com.judemanutd.katexview.KatexView) bindings[6],
        (android.view.View) bindings[5], (android.widget.LinearLayout) bindings[8],
        (com.ruffian.library.widget.RLinearLayout) bindings[13], (android.widget.LinearLayout) bindings[10],
        (android.widget.LinearLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[9],
        (com.ruffian.library.widget.RTextView) bindings[14], (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]);
    // Slot 0, the root, is exposed as llWebView. Clearing its tag and storing the binding on it
    // lets the binding be looked up from the root later.
    llWebView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and returns true, but nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observed field exists to report a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is all a rebind does here; no view is written.
      mDirtyFlags = 0;
    }
  }
}
