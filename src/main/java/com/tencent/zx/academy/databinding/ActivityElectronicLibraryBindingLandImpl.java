/*
 * Connects an inflated layout tree to an ElectronicLibraryVM and to one included
 * PublicLibraryLastInfoLayoutBinding. The constructor maps the views into six slots. setViewModel
 * marks a dirty bit and asks for a rebind, and executeBindings later reads viewModel.toSearch and
 * sets it as the click command of the RLinearLayout in slot 1. All pending work sits in
 * mDirtyFlags, a bit set guarded by synchronized(this). The included binding is kept in step:
 * invalidation, pending checks, the lifecycle owner and execution are each forwarded to it.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityElectronicLibraryBindingLandImpl extends ActivityElectronicLibraryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the slot count passed to mapBindings in the public constructor;
        // setIncludes says the included layout sits under the view in slot 0 and its binding goes
        // into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"public_library_last_info_layout"},
            new int[] {2},
            new int[] {com.tencent.zx.academy.R.layout.public_library_last_info_layout});
        // Views reached only by id go to slots 3 to 5; slots 0 and 1 are not listed here, and they
        // have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.st_tab, 4);
        sViewsWithIds.put(R.id.vp_electric_kinds, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityElectronicLibraryBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityElectronicLibraryBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included binding, which onFieldChange handles as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (PublicLibraryLastInfoLayoutBinding) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Links the include to this binding as its container, so its own binding work runs as part
        // of this one's.
        setContainedBinding(this.includeLastInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, then marks everything dirty so the first
        // executeBindings sets the click command.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with just bit 0x4,
                // which lies inside the 0x6 mask used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        includeLastInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the include still has dirty bits.
        if (includeLastInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the cast fails with ClassCastException for any other
        // type; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that viewModel changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLastInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLastInfo((PublicLibraryLastInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLastInfo(PublicLibraryLastInfoLayoutBinding includeLastInfo, int fieldId) {
        // Only a whole-object change of the include sets bit 0x1; any specific field id returns
        // false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set while binding runs are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand toSearchValue = null;
        com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM viewModel = mViewModel;

        // Mask 0x6 is the view model bit plus the full-refresh bit. If only the include changed,
        // 0x1 & 0x6 is 0, so toSearchValue stays null and the click adapter is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read viewModel.toSearch
                    toSearchValue = ((viewModel != null) ? viewModel.toSearch : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, toSearchValue, false);
        }
        // The include is executed on every pass, whatever bits were set here.
        executeBindingsOn(includeLastInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLastInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
