/*
 * Concrete binding for the data-search row. mapBindings fills a three-slot array with the root and
 * the two identified views. The constructor hands the views to the parent, keeps the root
 * LinearLayout itself, then tags the root and marks everything dirty. mDirtyFlags, guarded by
 * synchronized(this), links invalidateAll, hasPendingBindings and executeBindings. setItem only
 * stores the item and executeBindings only clears the flags.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemDataSearchBindingImpl extends MsgItemDataSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_data goes to slot 1 and cv_calendar to slot 2, while slot 0 holds the root.
    sViewsWithIds.put(R.id.tv_data, 1);
    sViewsWithIds.put(R.id.cv_calendar, 2);
  }

  /**
   * All bits are set at first, so pending work is reported before invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  /**
   * Kept here because the parent class has no field for the root view.
   */
  @NonNull
  private final android.widget.LinearLayout llItem;

  public MsgItemDataSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 is the root slot plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MsgItemDataSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tencent.zx.base.view.CalendarView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is the root, cast to LinearLayout. It must be assigned before the setTag call below
    // uses it.
    this.llItem = (android.widget.LinearLayout) bindings[0];
    this.llItem.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, and a non-null value of the wrong class fails the cast.
    if (BR.item == variableId) {
      setItem((com.tencent.zx.base.entity.DataSearchBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.base.entity.DataSearchBean Item) {
    // Stores only, with no dirty bit set and no rebind requested.
    this.mItem = Item;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // hasPendingBindings becomes false after this.
      mDirtyFlags = 0;
    }
  }
}
