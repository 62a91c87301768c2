/*
 * Copies the item's author name and publisher into the tvAuthor and tvIntroduce TextViews of the
 * kinds item layout; the cover, title and layoutOne views get no values here. The constructor maps
 * the views and calls invalidateAll, setItem stores the bean and sets dirty bit 0x1, and
 * executeBindings later takes and clears the bits and writes both texts. mDirtyFlags is the shared
 * state and is only touched under the instance lock.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class AcademyElectronicItemKindsBinding2300x1590Impl extends AcademyElectronicItemKindsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_item_cover, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills six slots: 0 is the root, 1 and 2 are the tagged
     * text views, and 3 to 5 are the views listed by id.
     */
    public AcademyElectronicItemKindsBinding2300x1590Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcademyElectronicItemKindsBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must line up with the parent constructor's parameter order; a mismatched slot
        // fails at the cast or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.llItem.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvIntroduce.setTag(null);
        setRootTag(root);
        // Runs last so the views are assigned before the first full pass is requested.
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
            // 0x2 means rebind all; it replaces the flags rather than ORing, since a full pass
            // also covers the 0x1 item bit.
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
        // The item is written before the bit is set under the lock, so a pass that reads bit 0x1
        // also sees this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting happen together, so a setItem that lands after this sets its
            // bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.academy.DescribeBookListBean.DescribeBookBean item = mItem;
        java.lang.String itemAuthorName = null;
        java.lang.String itemPublisher = null;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both texts are written
        // even before any setItem; a null item writes null to both.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.authorName
                itemAuthorName = item.getAuthorName();
                // read item.publisher
                itemPublisher = item.getPublisher();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, itemAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduce, itemPublisher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
