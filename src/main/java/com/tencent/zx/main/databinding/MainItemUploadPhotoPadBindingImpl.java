/*
 * Maps the root LinearLayout and six id-tagged children of the upload-photo pad item into a
 * seven-slot array and hands them to the superclass. The layout declares no variables or
 * expressions, so binding state is a single dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemUploadPhotoPadBindingImpl extends MainItemUploadPhotoPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_photo, 1);
        sViewsWithIds.put(R.id.riv_img, 2);
        sViewsWithIds.put(R.id.riv_delete, 3);
        sViewsWithIds.put(R.id.iv_video_btn, 4);
        sViewsWithIds.put(R.id.rll_upload, 5);
        // Slot 0 is the root, so the six ids take slots 1 to 6 and mapBindings is asked for 7
        // slots.
        sViewsWithIds.put(R.id.tv_upload, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainItemUploadPhotoPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainItemUploadPhotoPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 4 (iv_video_btn) goes second, slot 2
        // (riv_img) fourth. Each cast must match the layout's view type, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it for later bind
        // calls.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks everything dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the lone flag 0x1 rather than ORing it in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
