/*
 * Concrete binding for the audio book library layout. mapBindings fills a four-slot array from the
 * root view, using the static table for slots 1 to 3 and slot 0 for the root LinearLayout, and the
 * private constructor casts those slots into the parent's fields. The view model arrives through
 * setViewModel directly or through setVariable with BR.viewModel. mDirtyFlags, guarded by this
 * object's lock, is set by invalidateAll and cleared by executeBindings, and it is the only thing
 * hasPendingBindings checks.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAudioBookBindingImpl extends ActivityAudioBookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_search goes to slot 1 and reaches the parent as the plain View rlSearch; every slot
        // must stay below the array size 4.
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.riv_audio_book_recommend, 2);
        sViewsWithIds.put(R.id.rlv_audio_books, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAudioBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the binding is marked dirty and a rebind is
        // requested on a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; this sets a single bit, 0x2.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id makes the method return false. A
        // non-null object of another type throws ClassCastException at the cast, while null passes
        // through and clears mViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.AudioBookLibraryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.AudioBookLibraryVM ViewModel) {
        // Stores the reference only; executeBindings reads nothing from it and no views change.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
