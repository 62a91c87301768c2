/*
 * Copies the title of a hot-book item into tvBookName; the image view is found in the layout but
 * not written. One long of dirty bits drives refreshes: setItem ORs in 0x1, and invalidateAll
 * replaces the long with 0x2. executeBindings swaps the long for zero under the object lock and
 * updates the title when either bit was set. Because the constructor calls invalidateAll, the
 * first pass runs with or without an item. setVariable forwards BR.item to setItem and returns
 * false for any other id.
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

public class AcademyItemHotBooksBindingLandImpl extends AcademyItemHotBooksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the three-slot array holds the image view; the layout and name view occupy
        // slots 0 and 1, as cast in the private constructor.
        sViewsWithIds.put(R.id.iv_book_pic, 2);
    }

    /**
     * Begins as all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AcademyItemHotBooksBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 covers indices 0 to 2 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AcademyItemHotBooksBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tags from these views now that fields refer to them.
        this.llItem.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending 0x1 becomes 0x2; both bits lead to
                // the same work under the 0x3 mask.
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
        // An unrecognised id returns false and does not touch mItem.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.HotBookListBean.HotBookBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.HotBookListBean.HotBookBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock matches the one in executeBindings, and OR keeps an invalidate bit that has
            // not yet been consumed.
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
            // Reading and zeroing in one locked step keeps a concurrent setItem from being lost;
            // its bit then causes a further pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.zx.api.dto.academy.HotBookListBean.HotBookBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle null, which setText receives unchanged.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // For example, flags 0x3 (both bits set) give 0x3 & 0x3 = 3, and the title is written
        // once.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvBookName, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
