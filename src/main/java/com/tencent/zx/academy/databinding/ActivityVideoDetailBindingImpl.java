/*
 * Binds the video detail layout's views to fields and keeps a video detail view model that no view
 * reads. A static id table tells mapBindings which of the ten slots each view fills, and the
 * private constructor hands those slots to the superclass fields. Because nothing is bound,
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

/**
 * Maps the views of the default video detail layout. There are no binding expressions.
 */
public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id to slot: slot 0 is the root, and slots 1 to 9 are the views with ids, matching the
     * superclass constructor order below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.superVodPlayerView, 3);
        sViewsWithIds.put(R.id.scl_conntent_layout, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.tv_hint_introduce, 8);
        sViewsWithIds.put(R.id.tv_introduce, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed fields; the casts must match the slot numbers in
        // sViewsWithIds, so slot 2 is the progress bar and slot 3 the player view.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit this class sets; any nonzero value makes
                // hasPendingBindings true.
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
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable does not belong here.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.VideoDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.VideoDetailVM ViewModel) {
        // Stores the reference only; no dirty bit or rebind follows, as executeBindings reads
        // nothing from it.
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
    /**
     * Starts with every bit set, so a new binding reports pending bindings until its first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
