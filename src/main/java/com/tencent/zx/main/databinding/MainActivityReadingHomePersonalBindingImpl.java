/*
 * Default implementation for the reading-home-personal layout. The constructor maps eleven slots
 * from the root and the ten id-bearing views, hands them to the superclass and schedules a first
 * pass. The layout binds nothing, so setViewModel just stores the model, onFieldChange never
 * reports a change and executeBindings only resets the flags. The slot map and casts match the
 * 2300x1500 class but are written against the imported R.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityReadingHomePersonalBindingImpl extends MainActivityReadingHomePersonalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the array indexes used by the casts below; for example, slot 1
        // becomes llSearch.
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.rl_to_chat, 3);
        sViewsWithIds.put(R.id.rtv_to_chat, 4);
        sViewsWithIds.put(R.id.riv_head, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.sl_content, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public MainActivityReadingHomePersonalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array of length 11 holds slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingHomePersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields means the view model is never watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the all-ones initial flags.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM ViewModel) {
        // Only stores the model; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this pass nothing is left pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
