/*
 * Second concrete binding for the digest row. It uses the same id-to-slot table, the same
 * seven-slot mapping and the same dirty-flag handling as MsgItemDigestBindingImpl; the two differ
 * only in class name. The constructor fills the parent's fields from mapBindings, clears the
 * root's plain tag, tags the root with this binding and schedules a first pass. setItem only
 * stores the item, and executeBindings only clears mDirtyFlags.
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

public class MsgItemDigestBindingLandImpl extends MsgItemDigestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots match MsgItemDigestBindingImpl: the root takes slot 0 and iv_icon through
    // tv_group_name take slots 1 to 6. The parent's fields rely on this order.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_is_read, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.rtv_collect, 5);
    sViewsWithIds.put(R.id.tv_group_name, 6);
  }

  /**
   * Every bit stays set until invalidateAll writes 0x2.
   */
  private long mDirtyFlags = -1L;

  public MsgItemDigestBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MsgItemDigestBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order mirrors the parent constructor's parameters, so slot 5 becomes rtvCollect and
    // slot 3 becomes tvIsRead.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.ruffian.library.widget.RTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // The plain tag is cleared after mapping, and setRootTag stores the binding separately.
    this.llItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true.
        mDirtyFlags = 0x2L;
    }
    // Defers executeBindings to a scheduled pass.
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
    // Other ids return false, and a non-null value of the wrong type fails the cast.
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
    // Stores only, with no dirty bit set and no rebind requested.
    this.mItem = Item;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are tracked, so every change report is declined.
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
