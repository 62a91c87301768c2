/*
 * Concrete binding for the group notice row that does write a view: the creation time TextView
 * gets the item's create time. The constructor maps seven views, passes six to the base class,
 * keeps the root in mboundView0 and invalidates everything. setItem stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags under the
 * lock, then reads the item and sets the text if bit 0x1 or 0x2 is set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MsgItemGroupNoticeBindingImpl extends MsgItemGroupNoticeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // tv_create_time has no entry here yet fills slot 1, and its tag is cleared below like the
    // root's; slot 0 is the root, giving 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_item, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.ll_more, 4);
    sViewsWithIds.put(R.id.tv_more, 5);
    sViewsWithIds.put(R.id.iv_status, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MsgItemGroupNoticeBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }

  private MsgItemGroupNoticeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    // The root is kept in its own field because the base class declares no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCreateTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // Bit 0x2 marks a full invalidation; executeBindings treats it like a changed item through
      // the mask 0x3.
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
    if (com.tencent.zx.msg.BR.item == variableId) {
      setItem((com.tencent.zx.api.dto.group.GroupNoticeListBean.GroupNoticeBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.tencent.zx.api.dto.group.GroupNoticeListBean.GroupNoticeBean Item) {
    this.mItem = Item;
    synchronized(this) {
      // Or-ing keeps any pending 0x2 bit, so a full invalidation is not lost when an item arrives.
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding that BR.item changed, before scheduling the
    // rebind.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the flags are copied and cleared under the lock, a setItem arriving during the
      // view update sets a fresh bit and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemCreateTime = null;
    com.tencent.zx.api.dto.group.GroupNoticeListBean.GroupNoticeBean item = mItem;

    // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is set even
    // with no item; after setItem alone the flags are 0x1, also nonzero.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          itemCreateTime = item.getCreateTime();
        }

        // Also runs for a null item, passing null text, which empties the view instead of leaving
        // a reused row's old time.
        TextViewBindingAdapter.setText(tvCreateTime, itemCreateTime);
    }
  }
}
