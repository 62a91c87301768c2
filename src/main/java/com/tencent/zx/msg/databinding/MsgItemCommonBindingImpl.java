/*
 * Concrete binding for the message row. mapBindings collects the root and three identified views
 * into a four-slot array, and the constructor casts them into the parent's fields, tags the root
 * and marks everything dirty. The synchronized mDirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings. setItem only stores the item, and executeBindings clears
 * the flags without writing to any view.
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

public class MsgItemCommonBindingImpl extends MsgItemCommonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root llItem, so tv_content takes slot 1, tv_is_read slot 2 and tv_time slot 3.
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.tv_is_read, 2);
    sViewsWithIds.put(R.id.tv_time, 3);
  }

  /**
   * Every bit is set until invalidateAll narrows it to 0x2, and hasPendingBindings is true while
   * any bit remains.
   */
  private long mDirtyFlags = -1L;

  public MsgItemCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 is the root slot plus the three registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MsgItemCommonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (com.ruffian.library.widget.RTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root's plain tag after mapping. The binding itself is stored by setRootTag under
    // its own key.
    this.llItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it here.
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
    // Only BR.item is handled and other ids return false. A non-null value of another class throws
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((com.tencent.zx.api.dto.message.CommonListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.api.dto.message.CommonListBean Item) {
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
      // The pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
