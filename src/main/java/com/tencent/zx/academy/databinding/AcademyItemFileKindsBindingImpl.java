/*
 * Writes a FileKindsBean into the file kinds item layout. Its title goes to both the file name and
 * the search file name views, and its create time goes to the time view; the icons, sections and
 * synopsis are only exposed. The constructor maps nine views, clears the tags on the four bound
 * ones, records the binding on the root and calls invalidateAll. setItem and invalidateAll each
 * set a dirty bit and request a rebind, and executeBindings takes and clears the bits under the
 * lock before updating the texts.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AcademyItemFileKindsBindingImpl extends AcademyItemFileKindsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Only views with no bound values are listed. Slot 0 is the root, and slots 1 to 3 are the
        // search file name, file name and time views, which receive the bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_file_search_detail_layout, 4);
        sViewsWithIds.put(R.id.iv_file_icon_search, 5);
        sViewsWithIds.put(R.id.ll_file_detail_layout, 6);
        sViewsWithIds.put(R.id.iv_file_icon, 7);
        sViewsWithIds.put(R.id.tv_synopsis, 8);
    }

    public AcademyItemFileKindsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AcademyItemFileKindsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // These four views carry bound values, so the tags used to find them are cleared after
        // mapping.
        this.rlItem.setTag(null);
        this.tvFileName.setTag(null);
        this.tvSearchFileName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2, so the first pass fills all three texts
        // even before any item is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.item returns false with no effect. A value that is not a
        // FileKindsBean throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.FileKindsListBean.FileKindsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.FileKindsListBean.FileKindsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records that the item changed. It is ORed in, so a pending 0x2 refresh is
            // kept.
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
            // Reading and zeroing together under the lock keeps a setItem made during this pass
            // from being dropped, because it sets a new bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemCreateTime = null;
        com.tencent.zx.api.dto.academy.FileKindsListBean.FileKindsBean item = mItem;

        // Either bit counts. A fresh binding has 0x2, and 0x2 & 0x3 = 2, so the texts are written;
        // after setItem alone the flags are 0x1 and the same happens. A null item leaves both
        // strings null, and they are still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFileName, itemTitle);
            // The same title fills the search file name view, so both name views show matching
            // text after each rebind.
            TextViewBindingAdapter.setText(this.tvSearchFileName, itemTitle);
            TextViewBindingAdapter.setText(this.tvTime, itemCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
