/*
 * Binds the share/recommend layout. It locates the views once through mapBindings and hands them
 * to the abstract parent, then tracks a single dirty flag. The layout declares no variables or
 * observable expressions, so a rebind does nothing but clear that flag. invalidateAll sets the
 * flag and schedules the rebind, and executeBindings completes it.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;

public class PublicRecommendShareLayoutBindingImpl extends PublicRecommendShareLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left free for the root,
        // which mapBindings fills from the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_reading_share, 1);
        sViewsWithIds.put(R.id.riv_share, 2);
        sViewsWithIds.put(R.id.rl_reading_recommend, 3);
        sViewsWithIds.put(R.id.riv_recommend, 4);
    }

    public PublicRecommendShareLayoutBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 is the array size: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PublicRecommendShareLayoutBindingImpl(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // The indexes follow sViewsWithIds: 4 is riv_recommend, 2 riv_share, 3
        // rl_reading_recommend, 1 rl_reading_share and 0 the root linear layout.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.RImageView) bindings[4]
                , (com.ruffian.library.widget.RImageView) bindings[2]
                , (com.ruffian.library.widget.RRelativeLayout) bindings[3]
                , (com.ruffian.library.widget.RRelativeLayout) bindings[1]
                , (com.ruffian.library.widget.RLinearLayout) bindings[0]
                );
        // Clears the root's tag once the lookup has used it; setRootTag then stores this binding
        // on root so a later bind call finds it.
        this.rlShareRecommend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the only bit used here.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There is nothing to push to the views, so executing only marks the binding clean,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
