/*
 * Binds the item bean's author name and publisher into two TextViews of the kinds item layout, and
 * assigns no values to the cover, layoutOne or title views. The instance lock guards mDirtyFlags.
 * setItem and invalidateAll set bits and call requestRebind, and executeBindings takes a snapshot
 * of the bits, clears them and writes both texts whenever either bit is set. The constructor has
 * to finish its invalidateAll before the first pass can populate the views.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class AcademyElectronicItemKindsBindingLandImpl extends AcademyElectronicItemKindsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_item_cover, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    /**
     * The initial -1L never reaches a pass, because the constructor's invalidateAll sets the flags
     * to 0x2 first.
     */
    private long mDirtyFlags = -1L;

    public AcademyElectronicItemKindsBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcademyElectronicItemKindsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes llItem; slots 1 and 2 are the tagged TextViews that
        // receive the author and the publisher.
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
            // Replaces every flag with the rebind-all bit; a pending 0x1 is not lost because the
            // 0x3 mask covers both bits.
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
        this.mItem = Item;
        synchronized(this) {
            // ORed in, so a rebind-all bit that is still pending is kept.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read means no bit that setItem sets between the
            // two steps can be dropped.
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.academy.DescribeBookListBean.DescribeBookBean item = mItem;
        java.lang.String itemAuthorName = null;
        java.lang.String itemPublisher = null;

        // Both bits lead to the same work: flags of 0x1 after setItem give 0x1 & 0x3 = 1, and 0x2
        // after invalidateAll gives 2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.authorName
                itemAuthorName = item.getAuthorName();
                // read item.publisher
                itemPublisher = item.getPublisher();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both strings null, so both TextViews are handed null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, itemAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduce, itemPublisher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
