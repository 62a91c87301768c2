/*
 * Implements the video detail binding. A static table maps the loading bar and player ids to slots
 * 1 and 2, and slot 0 is the RelativeLayout root, which becomes rlPlayer. setViewModel and
 * setVariable only store the view model, and executeBindings writes nothing to the views. As a
 * result, the dirty flags serve only hasPendingBindings.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainShareVideoDetailBindingImpl extends MainShareVideoDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 1);
        // With the root at index 0, these two ids make up the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.superVodPlayerView, 2);
    }

    private long mDirtyFlags = -1L;

    public MainShareVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainShareVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[2]
        );
        // rlPlayer is itself the root here, so its layout tag is cleared instead of a separate
        // root field's.
        this.rlPlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, leaving hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ShareVideoDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.ShareVideoDetailVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
