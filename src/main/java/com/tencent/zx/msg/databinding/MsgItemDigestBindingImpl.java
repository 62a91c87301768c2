/*
 * Concrete binding for the digest row. mapBindings gathers the root and six identified views into
 * a seven-slot array, and the constructor casts them into the parent's fields, tags the root and
 * marks everything dirty. mDirtyFlags under synchronized(this) is the shared state between
 * invalidateAll, hasPendingBindings and executeBindings. setItem only stores the item, and
 * executeBindings clears the flags without writing to views.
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

public class MsgItemDigestBindingImpl extends MsgItemDigestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root llItem. iv_icon takes slot 1, so bindings[1] becomes ivIcon, and
    // tv_group_name takes slot 6.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_is_read, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.rtv_collect, 5);
    sViewsWithIds.put(R.id.tv_group_name, 6);
  }

  /**
   * All bits are set, so a new binding reports pending work.
   */
  private long mDirtyFlags = -1L;

  public MsgItemDigestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 is one root slot plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MsgItemDigestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so onFieldChange never has a field to react to.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.ruffian.library.widget.RTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the root's plain tag after mapping. setRootTag then stores this binding under its own
    // key.
    this.llItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings for later.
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
    // Only BR.item is accepted and other ids return false. A wrong non-null type throws
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((com.tencent.zx.api.dto.message.DigestListBean.DigestBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.api.dto.message.DigestListBean.DigestBean Item) {
    // Sets no dirty bit and requests no rebind.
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
      // The pass consists only of this reset.
      mDirtyFlags = 0;
    }
  }
}
