/*
 * Binds the audio/video book layout to an AudioAndVideoVM and drives the included last-info layout
 * as a child binding. The constructor maps six slots, registers includeLastInfo as the single
 * observed local field and queues a full rebind. Invalidation, pending-work checks and the
 * lifecycle owner are all forwarded to the child. executeBindings sets the view model's toSearch
 * command as the click command on mboundView1 when the view model or the full-rebind bit is dirty.
 * It then runs the child's bindings on every pass.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAudioVideoBookBindingImpl extends ActivityAudioVideoBookBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the slot count. setIncludes(0, ...) records that the include sits
        // under the root view (slot 0) and that its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"public_library_last_info_layout"},
            new int[] {2},
            new int[] {com.tencent.zx.res.R.layout.public_library_last_info_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 3 to 5; slot 2 comes from the include, and slots 0 and 1 are not listed
        // here.
        sViewsWithIds.put(com.tencent.zx.academy.R.id.st_tab, 3);
        sViewsWithIds.put(com.tencent.zx.academy.R.id.view_line, 4);
        sViewsWithIds.put(com.tencent.zx.academy.R.id.vp_audio_video_kinds, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityAudioVideoBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAudioVideoBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for includeLastInfo, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
            , (com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Links the child binding to this one as its container; this must happen before
        // invalidateAll, which calls into the child.
        setContainedBinding(this.includeLastInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The child is invalidated too, so its views refresh
                // in the same cycle.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (includeLastInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the child on the same lifecycle owner as this binding.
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
        // Only a BR._all change in the child sets bit 0x1 and returns true to request a rebind;
        // any other field id is ignored.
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand toSearchBookAndCourse = null;

        // Mask 0x6 covers bits 0x2 and 0x4. If only the include changed, the flags are 0x1, and
        // 0x1 & 0x6 = 0, so the click binding is skipped and only the child runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model the command stays null, and null is what the adapter
                // receives.
                if (viewModel != null) {
                    // read viewModel.toSearch
                    toSearchBookAndCourse = viewModel.toSearch;
                }


                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, toSearchBookAndCourse, false);
        }
        // Runs on every pass, whatever bits were set, so the child's bindings always execute after
        // this binding's.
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
