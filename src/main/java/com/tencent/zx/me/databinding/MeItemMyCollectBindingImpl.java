/*
 * Binds the collect-list item layout to a view-holder object. The public constructor maps the
 * layout's view tree into an 11-slot array, and the private constructor casts each slot into the
 * base class fields. invalidateAll then marks the binding dirty and requests a rebind. The dirty
 * flag is a single long guarded by synchronizing on this: hasPendingBindings reads it and
 * executeBindings clears it. No view is written from the item, so a rebind only resets the flag.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class MeItemMyCollectBindingImpl extends MeItemMyCollectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array built by mapBindings, with slot 0 taken by the
        // root, so ll_title lands in 1 and tv_time in 10. The private constructor reads these same
        // indices.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_file_type, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.fl_image_video, 4);
        sViewsWithIds.put(R.id.iv_image_or_video, 5);
        sViewsWithIds.put(R.id.iv_video_play, 6);
        sViewsWithIds.put(R.id.ll_audio, 7);
        sViewsWithIds.put(R.id.tv_audio_period, 8);
        sViewsWithIds.put(R.id.tv_name_coming, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
    }
    // views
    private final com.ruffian.library.widget.RLinearLayout mboundView0;
    // every flag starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MeItemMyCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten ids registered above; a smaller count would leave the later
        // ids out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MeItemMyCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: bindings[4]
        // (fl_image_video) is passed first and bindings[3] (tv_title) last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field above is assigned before a rebind can happen; it replaces the
        // all-ones start value with 0x2.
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
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.me.CollectListBean.CollectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.me.CollectListBean.CollectBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
