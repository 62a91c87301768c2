/*
 * Wires ForumVM's click commands onto three views of activity_forum. A 64-bit dirty mask tracks
 * what changed: bit 0x1 is the view model, bit 0x2 a full invalidation. setViewModel and
 * invalidateAll set bits and request a rebind; executeBindings then swaps the mask to zero under
 * the lock and, if either bit was set, reads toPersonal, toAnswer and toShare from the view model
 * and hands each to ViewAdapter.onClickCommand for its view.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;

import androidx.databinding.DataBindingComponent;

public class ActivityForumBindingImpl extends ActivityForumBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;
    private final com.ruffian.library.widget.RLinearLayout mboundView3;

    public ActivityForumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root RelativeLayout and 1 to 3 the other bound views; sViewsWithIds
        // is null, so none of them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityForumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes rlToAudio and slot 1 rlToElectronic, in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ruffian.library.widget.RLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rlToAudio.setTag(null);
        this.rlToElectronic.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ForumVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.ForumVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit, so a full invalidation is not lost when the view
            // model is set before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new value; requestRebind
        // then schedules executeBindings.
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
            // Copying and zeroing under one lock means a bit set by another thread after this
            // point triggers a later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.main.mvvm.viewmodel.ForumVM viewModel = mViewModel;
        // Example: a fresh binding given a view model has mask 0x2 | 0x1 = 0x3, so 0x3 & 0x3 is
        // nonzero and all three commands are bound.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.toPersonal
            com.tencent.zx.base.binding.command.BindingCommand viewModelToPersonalGetValue = null;
            // read viewModel.toAnswer
            com.tencent.zx.base.binding.command.BindingCommand viewModelToAnswerGetValue = null;
            // read viewModel.toShare
            com.tencent.zx.base.binding.command.BindingCommand viewModelToShareGetValue = null;

            if ((dirtyFlags & 0x3L) != 0) {



                    // With no view model all three commands stay null, and null is what reaches
                    // onClickCommand.
                    if (viewModel != null) {
                        // read viewModel.toPersonal
                        viewModelToPersonalGetValue = viewModel.toPersonal;
                        // read viewModel.toAnswer
                        viewModelToAnswerGetValue = viewModel.toAnswer;
                        // read viewModel.toShare
                        viewModelToShareGetValue = viewModel.toShare;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelToPersonalGetValue, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToAudio, viewModelToAnswerGetValue, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToElectronic, viewModelToShareGetValue, false);
            }
        }
    }
}
