/*
 * Concrete binding for the address-book row. The constructor asks mapBindings to collect the root
 * and nine identified views into a ten-slot array, casts each slot into the matching parent field,
 * tags the root and marks everything dirty. mDirtyFlags, guarded by synchronized(this), is the
 * state shared by invalidateAll, hasPendingBindings and executeBindings. setItem only stores the
 * row data, and executeBindings clears the flags without writing to any view.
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

public class MsgItemAddressForBookBindingImpl extends MsgItemAddressForBookBinding {

  /**
   * There are no included layouts, so mapBindings has no nested bindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
   * example, iv_selected lands in bindings[6] and becomes ivSelected.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tv_phone, 2);
    sViewsWithIds.put(R.id.tv_code, 3);
    sViewsWithIds.put(R.id.tv_address, 4);
    sViewsWithIds.put(R.id.rtv_select, 5);
    sViewsWithIds.put(R.id.iv_selected, 6);
    sViewsWithIds.put(R.id.rcb_default, 7);
    sViewsWithIds.put(R.id.tv_delete, 8);
    sViewsWithIds.put(R.id.tv_edit, 9);
  }

  /**
   * Starts with every bit set, so a fresh binding reports pending work. invalidateAll then narrows
   * it to 0x2 and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public MsgItemAddressForBookBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 10 is one root slot plus the nine ids registered above. A larger slot index would
    // need a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MsgItemAddressForBookBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means this row watches no observable objects, which is why onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (com.ruffian.library.widget.RCheckBox) bindings[7]
        , (com.ruffian.library.widget.RLinearLayout) bindings[0]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // rllItem is bindings[0], the root. Its plain tag is cleared after mapping, and this is
    // separate from the keyed binding tag that setRootTag stores next.
    this.rllItem.setTag(null);
    setRootTag(root);
    // Marks the whole row dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag this class sets, and any nonzero value makes hasPendingBindings
        // true.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings instead of running it at once.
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
    // Only BR.item is accepted, and any other id returns false. A non-null value of another type
    // fails the cast with ClassCastException, while null is stored.
    if (BR.item == variableId) {
      setItem((com.tencent.zx.api.dto.message.AddressBean.UserAddressListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.api.dto.message.AddressBean.UserAddressListBean Item) {
    // Stores the reference only, with no dirty bit set and no rebind requested.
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
      // Clearing the flags is the whole pass, so hasPendingBindings turns false after it.
      mDirtyFlags = 0;
    }
  }
}
