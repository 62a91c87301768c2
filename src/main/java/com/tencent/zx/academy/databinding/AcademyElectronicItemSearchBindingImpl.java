/*
 * Maps the search item layout's views into the holder and keeps the item reference, but never
 * writes anything from it into a view. The constructor maps the root and five views listed by id,
 * clears the root's tag and invalidates. setItem only records the bean and leaves mDirtyFlags
 * alone without requesting a rebind. executeBindings only resets the flags, so no view content
 * comes from this class.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class AcademyElectronicItemSearchBindingImpl extends AcademyElectronicItemSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_item_cover, 1);
        sViewsWithIds.put(R.id.ll_1, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_kind, 5);
    }

    private long mDirtyFlags = -1L;

    public AcademyElectronicItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcademyElectronicItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matters: tvAuthor takes slot 4 and tvKind slot 5, while tvTitle sits in
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root carries a binding tag, so it is the only tag cleared.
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
            // Since executeBindings only clears the flags, the pass this schedules just resets
            // them to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.DescribeBookListBean.DescribeBookBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.DescribeBookListBean.DescribeBookBean Item) {
        // The bean is kept for getItem only; if no pass was pending before, hasPendingBindings
        // still returns false afterwards.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing can report a change.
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
