/*
 * Maps the album item layout's root, name TextView and arrow ImageView into the holder and keeps
 * the item reference, but copies nothing from the item into the views. The constructor maps three
 * slots, clears the root tag and invalidates, and setItem just stores the bean. executeBindings
 * resets the dirty flags under the instance lock, so each scheduled pass ends with
 * hasPendingBindings returning false.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class AcademyItemAudiovideoAlbumBindingImpl extends AcademyItemAudiovideoAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both child views are found by id, taking slots 1 and 2, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }

    private long mDirtyFlags = -1L;

    public AcademyItemAudiovideoAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are enough: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AcademyItemAudiovideoAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the arrow, 0 the root LinearLayout and 1 the name; the order must match the
        // parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root had a binding tag, so it alone is cleared.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the rebind-all bit; the pass this schedules only clears the flags again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; other ids return false, and a value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean.AudioVideoAlbumBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean.AudioVideoAlbumBean Item) {
        // Storing the bean sets no flag and requests no rebind, so the views stay as they were.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound by expression in this layout; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
