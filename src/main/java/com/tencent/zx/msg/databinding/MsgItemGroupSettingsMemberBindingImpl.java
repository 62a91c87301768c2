/*
 * Concrete binding for the group member row: the constructor maps three views from the inflated
 * hierarchy, passes them to the base class, tags the root with this binding and invalidates.
 * Besides mItem, the only mutable state is mDirtyFlags, guarded by synchronized(this).
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * changing any view, so the caller fills the avatar and name views.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemGroupSettingsMemberBindingImpl extends MsgItemGroupSettingsMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The two id entries take slots 1 and 2; slot 0 is the root, hence 3 slots in mapBindings.
    sViewsWithIds.put(R.id.tv_header, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }

  /**
   * -1 sets every bit, so a pending binding is reported from construction onward until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public MsgItemGroupSettingsMemberBindingImpl(@NonNull DataBindingComponent component,
      @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }

  private MsgItemGroupSettingsMemberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.llItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // Assigns rather than ors the flags, since a full invalidation covers every narrower flag.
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
    // Only BR.item is accepted; any other id yields false so the caller knows the value was
    // ignored.
    if (com.tencent.zx.msg.BR.item == variableId) {
      setItem((com.tencent.zx.base.entity.GroupSettingsMembersBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.base.entity.GroupSettingsMembersBean Item) {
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
