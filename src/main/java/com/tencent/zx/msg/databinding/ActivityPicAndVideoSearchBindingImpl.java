/*
 * Connects the pic-and-video search layout to ActivityPicAndVideoSearchBinding; the layout is a
 * RelativeLayout root with three children found by id. Nothing in the layout reads the view model.
 * setViewModel only stores it, and executeBindings merely clears the dirty flags. The flags serve
 * hasPendingBindings and the pass that invalidateAll schedules.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityPicAndVideoSearchBindingImpl extends ActivityPicAndVideoSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices select slots in the 4-slot array: no_data_view is 1, line is 2,
        // rlv_data_layout is 3, and slot 0 is the root. The constructor passes bindings[2] before
        // bindings[1] because the super parameters run line, noDataView, then the RecyclerView.
        sViewsWithIds.put(R.id.no_data_view, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.rlv_data_layout, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPicAndVideoSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPicAndVideoSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass; until executeBindings runs, hasPendingBindings
        // reports true.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM ViewModel) {
        // Stores the model without touching the dirty flags, since no view reads it.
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
