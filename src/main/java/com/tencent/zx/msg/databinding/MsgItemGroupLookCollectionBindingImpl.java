/*
 * Concrete binding for the look-collection row. The constructor maps the inflated views into a
 * two-slot array, passes the root LinearLayout and the name TextView to the base class, and then
 * marks everything dirty so a rebind is requested. The long mDirtyFlags, guarded by
 * synchronized(this), is the only state that invalidateAll, hasPendingBindings and executeBindings
 * share; executeBindings just clears it and writes no view.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemGroupLookCollectionBindingImpl extends MsgItemGroupLookCollectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the name view has an id entry; slot 0 is the root, which mapBindings fills without an
    // id, giving the count of 2 passed below.
    sViewsWithIds.put(R.id.tv_group_collection_name, 1);
  }

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the first
   * executeBindings, even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public MsgItemGroupLookCollectionBindingImpl(@NonNull DataBindingComponent component,
      @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
  }

  private MsgItemGroupLookCollectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the tag that mapBindings used to find the root, then setRootTag stores this binding
    // on the root view.
    this.llItem.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.item is the only variable id this binding accepts; any other id returns false so callers
    // know the value was ignored.
    if (com.tencent.zx.msg.BR.item == variableId) {
      setItem((com.tencent.zx.api.dto.message.GroupLookCollectionListBean.GroupLookCollectionBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.api.dto.message.GroupLookCollectionListBean.GroupLookCollectionBean Item) {
    this.mItem = Item;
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
}
