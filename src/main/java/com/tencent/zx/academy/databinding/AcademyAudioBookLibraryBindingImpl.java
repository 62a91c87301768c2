/*
 * Concrete binding for the audio book library row that only resolves and exposes its eight views
 * and writes nothing to them from the item. setItem just stores the bean, and executeBindings only
 * clears the dirty mask, so the invalidateAll call in the constructor leads to an empty pass.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;

import androidx.databinding.DataBindingComponent;

public class AcademyAudioBookLibraryBindingImpl extends AcademyAudioBookLibraryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Every view except the root has an id here, in slots 1 to 7; the root LinearLayout takes slot
    // 0 and becomes rlItem.
    sViewsWithIds.put(R.id.rl_audio_icon, 1);
    sViewsWithIds.put(R.id.iv_book_icon, 2);
    sViewsWithIds.put(R.id.iv_book_type_icon, 3);
    sViewsWithIds.put(R.id.layout_one, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_author, 6);
    sViewsWithIds.put(R.id.tv_introduce, 7);
  }

  public AcademyAudioBookLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AcademyAudioBookLibraryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tag that mapBindings used to find the root; rlItem is the root itself.
    this.rlItem.setTag(null);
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
    if (BR.item == variableId) {
      setItem((VideoAudioListBean.VideoAudioBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable VideoAudioListBean.VideoAudioBean Item) {
    // No dirty bit is set, no property change is notified and no rebind is requested, so setting
    // an item has no effect on the views.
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
      // Nothing is applied, so a pending rebind only resets the mask to 0, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
