/*
 * Binds the speaking screen's layout. The constructor has mapBindings find the root LinearLayout,
 * the tab layout and the view pager, hands the last two to the parent binding and marks everything
 * dirty. No expression reads the view model, so setViewModel only stores it and executeBindings
 * only clears the dirty flags.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

public class ActivitySpeakingBindingImpl extends ActivitySpeakingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the array that mapBindings returns; slot 0 is the root, so the two
    // ids take slots 1 and 2, in the order the constructor casts them.
    sViewsWithIds.put(R.id.tb_speaking, 1);
    sViewsWithIds.put(R.id.vp_speaking, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySpeakingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: the root plus the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySpeakingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs. It also
      // replaces the all-ones start value, because the field initializer runs before the
      // constructor body calls invalidateAll.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.tencent.zx.msg.mvvm.viewmodel.SpeakingVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.SpeakingVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
