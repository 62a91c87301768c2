/*
 * Binds the activity_electronic_library layout to an ElectronicLibraryVM and drives the included
 * last-info binding along with its own views. The view model's toSearch command becomes the click
 * handler of the RLinearLayout in slot 1. Invalidation, pending checks, the lifecycle owner and
 * each executeBindings pass are forwarded to includeLastInfo, so the included layout is refreshed
 * whenever this binding runs. Bits in mDirtyFlags, declared at the end of the class, record what
 * changed between passes.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityElectronicLibraryBindingImpl extends ActivityElectronicLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside root slot 0 and fills slot 2 from
        // public_library_last_info_layout; 6 is the bindings array size.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"public_library_last_info_layout"}, new int[] {2}, new int[] {R.layout.public_library_last_info_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slots 0 and 1 are the root and the clickable
        // RLinearLayout, reached through their layout tags.
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.st_tab, 4);
        sViewsWithIds.put(R.id.vp_electric_kinds, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityElectronicLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityElectronicLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the included binding, which setContainedBinding
        // registers so that its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Must run after super has stored includeLastInfo, since it registers that instance.
        setContainedBinding(this.includeLastInfo);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Instance initializers run before this body, so the all-ones mDirtyFlags value is already
        // set and is replaced by 0x4 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 mask, so the search click is rebound; the included binding is
                // invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work inside the included layout counts as pending here too.
        if (includeLastInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Bit 0x2 passes the 0x6 mask, so toSearch is re-read from the new view model on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner, so it observes with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeLastInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLastInfo((com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLastInfo(com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding IncludeLastInfo, int fieldId) {
        // Only BR._all marks bit 0x1; a change inside the include is applied by executeBindingsOn
        // at the end of each pass, not by the 0x6 checks.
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
        // Copy-and-clear under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM viewModel = mViewModel;

        // Example: a change reported only by the include sets 0x1, which fails 0x6, so toSearch is
        // not re-read and the click handler stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
        }
        // Runs the included binding's pending work after this binding's own views, on every pass.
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
