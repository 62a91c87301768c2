/*
 * Connects the notices search layout to an AcademyAnnouncementsVM by feeding the model's refresh
 * and load-more commands into the SmartRefreshLayout. The constructor maps four views, clears
 * their binding tags and sets the invalidate-all bit, which schedules a first pass. setViewModel
 * stores the model, sets bit 0x1 and asks for a rebind. executeBindings snapshots and clears the
 * bits under the lock and, when either bit is set, reapplies both commands. No observable fields
 * are tracked, so changes inside the model do not trigger a rebind on their own.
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

public class ActivityAcademyNoticesSearchBindingImpl extends ActivityAcademyNoticesSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The search view and list are found by ID at slots 2 and 3. Slots 0 and 1 are the views the
    // layout marks for binding: the root LinearLayout and the SmartRefreshLayout.
    sViewsWithIds.put(R.id.sv_search, 2);
    sViewsWithIds.put(R.id.rv_academy, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAcademyNoticesSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, 0 to 3; the casts in the private constructor rely on this exact index layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAcademyNoticesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (com.tencent.zx.base.view.SearchView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the marker tag the layout used to find this view for binding.
    this.mboundView0.setTag(null);
    this.srlList.setTag(null);
    setRootTag(root);
    // Guarantees the first executeBindings pass runs even if no model is ever assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all bits with 0x2, the invalidate-all bit, which the 0x3 mask in
        // executeBindings catches.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones start value seen before the
        // constructor runs invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only viewModel is recognised; other IDs return false. A value of the wrong type throws
    // ClassCastException.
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
        // ORs in the model bit so a pending invalidate-all request is not erased.
        mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are told about the new model before the views update.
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
      // Reading and zeroing in one locked block means a model change during this pass leaves a
      // fresh bit and schedules another pass.
      mDirtyFlags = 0;
    }
    com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM viewModel = mViewModel;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both commands null, and they are still passed to the refresh
                // adapter.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // For example, flags 0x1 after a new model: 0x1 & 0x3 is nonzero, so the adapter runs, and
        // the flags are already 0, so hasPendingBindings becomes false.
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
