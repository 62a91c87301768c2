/*
 * Concrete binding for the video-play layout. A static table maps nine view ids to slots 1 to 9 of
 * a ten-entry array, mapBindings fills that array from the root view, and the private constructor
 * casts each slot into the parent's fields, with slot 0 holding the root LinearLayout. With no
 * variables and no observed fields, the only state is mDirtyFlags, guarded by this object's lock.
 * Construction sets it through invalidateAll, which also requests a rebind; executeBindings clears
 * it, after which hasPendingBindings reports false.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAlbumVideoPlayBindingImpl extends ActivityAlbumVideoPlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot. For example, R.id.pb_loading maps to slot 2, which the
     * constructor casts to ProgressBar and passes as pbLoading. Every slot must stay below the
     * array size 10 given to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.superVodPlayerView, 3);
        sViewsWithIds.put(R.id.scl_conntent_layout, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.tv_hint_introduce, 8);
        sViewsWithIds.put(R.id.tv_introduce, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlbumVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one slot for the root plus the nine ids in the table; sIncludes is null because no
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.judemanutd.katexview.KatexView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding against the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ids are checked, so any id reaches the return unchanged and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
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
