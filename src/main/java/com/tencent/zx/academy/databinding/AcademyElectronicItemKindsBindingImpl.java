/*
 * Fills tvAuthor and tvIntroduce in the kinds item layout from the bound bean's author name and
 * publisher, and leaves the cover, title and layoutOne views alone. Construction maps the views,
 * removes their binding tags and invalidates. setItem stores the bean, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then consumes the bits and writes the texts. mDirtyFlags
 * is read and written only inside synchronized blocks.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class AcademyElectronicItemKindsBindingImpl extends AcademyElectronicItemKindsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are reached by id land at fixed slots 3, 4 and 5 of the mapped array; the root
     * and the two bound text views fill slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_item_cover, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    private long mDirtyFlags = -1L;

    public AcademyElectronicItemKindsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcademyElectronicItemKindsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The three views that carried binding tags have them cleared once mapBindings has used
        // them.
        this.llItem.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvIntroduce.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is set, whether the item bit or the rebind-all bit, means
            // executeBindings still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false with no side effect, and a value of
        // another type fails at the cast.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the new item before the rebind is scheduled; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can ever ask for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.academy.DescribeBookListBean.DescribeBookBean item = mItem;
        java.lang.String itemAuthorName = null;
        java.lang.String itemPublisher = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The bean's getters are called only for a non-null item; otherwise both locals stay
            // null and are written as null.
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
