/*
 * Fills ActivityRecommendBookBinding for one layout. A static table gives each view id a slot;
 * mapBindings walks the inflated tree into an array of 8 slots, with slot 0 for the root
 * RelativeLayout, and the constructor casts those slots into the superclass fields. A dirty-flag
 * long records whether a rebind is pending: invalidateAll sets it and requests a pass, and
 * executeBindings only clears it without touching any view.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class ActivityRecommendBookBindingImpl extends ActivityRecommendBookBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers index the bindings array; slot 0 is kept for the root, so the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_recommend_book_data, 1);
    sViewsWithIds.put(R.id.ll_add_layout, 2);
    sViewsWithIds.put(R.id.tv_add_icon, 3);
    sViewsWithIds.put(R.id.tv_add, 4);
    sViewsWithIds.put(R.id.ll_bottom, 5);
    sViewsWithIds.put(R.id.tv_book_count, 6);
    sViewsWithIds.put(R.id.ll_confirm, 7);
  }
  // views
  private final android.widget.RelativeLayout mboundView0;

  public ActivityRecommendBookBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the root slot plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityRecommendBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: llAddLayout comes from slot
    // 2 and rvRecommendBookData from slot 1. The 0 means no observable fields are watched, which
    // matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings read from the root, then setRootTag stores this
    // binding on the root view so it can be looked up from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // flags to 0.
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
    // An unknown id leaves the binding unchanged and returns false; a viewModel value of another
    // type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.tencent.zx.group.mvvm.viewmodel.RecommendBookVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.tencent.zx.group.mvvm.viewmodel.RecommendBookVM ViewModel) {
    // Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
