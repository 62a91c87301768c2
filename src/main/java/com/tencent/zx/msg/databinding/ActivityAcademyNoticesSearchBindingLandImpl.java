/*
 * Wires the notices search layout for this class's resource set. The SmartRefreshLayout gets the
 * AcademyAnnouncementsVM refresh and load-more commands, and no other bound behaviour exists.
 * Construction maps four views, clears the tags the layout put on them and sets bit 0x2, which
 * schedules the first pass. setViewModel stores the model and raises bit 0x1 before scheduling.
 * executeBindings captures and resets the bits under the lock, then reapplies both commands when
 * either bit was set. Nothing inside the model is observed, so only a new model or invalidateAll
 * causes a rebind.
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

public class ActivityAcademyNoticesSearchBindingLandImpl extends ActivityAcademyNoticesSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 come from these IDs. Slot 0 is the root LinearLayout and slot 1 the
    // SmartRefreshLayout, both marked by the layout for binding.
    sViewsWithIds.put(R.id.sv_search, 2);
    sViewsWithIds.put(R.id.rv_academy, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAcademyNoticesSearchBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four entries, and each cast in the private constructor must use the same index
    // the view was mapped to.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAcademyNoticesSearchBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange can always return false without missing anything.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (com.tencent.zx.base.view.SearchView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding marker tag from the root view.
    this.mboundView0.setTag(null);
    this.srlList.setTag(null);
    setRootTag(root);
    // Starts with the invalidate-all bit so the refresh adapter runs once, even with no model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 discards other bits, but 0x2 alone already passes the 0x3 test in
        // executeBindings, so every binding is redone.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero flags mean a pass is due, and the all-ones start value before invalidateAll also
        // counts.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel is the sole variable; any other ID yields false. Passing a
    // non-AcademyAnnouncementsVM value throws at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // The model bit is ORed in so a queued invalidate-all bit stays set.
        mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that viewModel changed, before the rebind.
    notifyPropertyChanged(BR.viewModel);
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
      dirtyFlags = mDirtyFlags;
      // Copy and clear happen under one lock, so a concurrent model change leaves a new bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM viewModel = mViewModel;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, the commands stay null and are still forwarded,
                // replacing the earlier ones.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs whenever bit 0x1 or 0x2 was captured. For example, after setViewModel(null) the
        // flags are 0x1, so the adapter receives two nulls.
        com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
