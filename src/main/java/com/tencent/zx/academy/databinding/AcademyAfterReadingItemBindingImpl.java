/*
 * Concrete binding for the after-reading list row; the only value it writes to views is the
 * creation-time text, built from the item and shown in tvTime. setItem sets bit 0x1 in the dirty
 * mask and invalidateAll sets 0x2. executeBindings swaps the mask to zero under the lock and, when
 * either bit is set, rebuilds the text and calls TextViewBindingAdapter.setText. The other views
 * are only exposed for the caller to fill.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AcademyAfterReadingItemBindingImpl extends AcademyAfterReadingItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tvTime is absent from this map; it sits in slot 1 next to the root in slot 0, while the
    // views with ids take slots 2 to 8.
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.rtv_edit, 3);
    sViewsWithIds.put(R.id.rtv_book_name, 4);
    sViewsWithIds.put(R.id.riv_icon, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.tv_content, 7);
    sViewsWithIds.put(R.id.tv_more, 8);
  }
  // views
  @NonNull
  private final RLinearLayout mboundView0;

  public AcademyAfterReadingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots in all: the root, tvTime and the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AcademyAfterReadingItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RImageView) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[4]
        , (com.ruffian.library.widget.RTextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (RLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag that mapBindings used to find tvTime, as is done for the root just above.
    this.tvTime.setTag(null);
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
    // Only BR.item is accepted; any other id returns false and leaves the binding untouched.
    if (BR.item == variableId) {
      setItem((AfterReadingListBean.AfterReadingBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AfterReadingListBean.AfterReadingBean Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String createTimeText = null;
    java.lang.String itemCreateTime = null;
    AfterReadingListBean.AfterReadingBean item = mItem;

    // Entered after invalidateAll or setItem; with neither bit set, the text is left as last
    // applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if(item != null) {
        // read item.createTime
        itemCreateTime = item.getCreateTime();
      }


      // read ("发表于：") + (item.createTime)
      createTimeText = ("发表于：") + (itemCreateTime);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText compares against the current text and skips the update when
      // nothing changed.
      TextViewBindingAdapter.setText(this.tvTime, createTimeText);
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
