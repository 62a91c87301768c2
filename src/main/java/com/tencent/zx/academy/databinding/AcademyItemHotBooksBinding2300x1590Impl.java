/*
 * Binds a hot-book item by copying its title into tvBookName; the image view is located but never
 * written. A single long of dirty bits coordinates the work: setItem sets 0x1 and invalidateAll
 * sets 0x2. executeBindings reads and clears those bits under the object lock, then writes the
 * title if either bit was set. The constructor ends with invalidateAll, so the first pass fills
 * the title even before any item arrives. setVariable sends the BR.item id to setItem and returns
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

public class AcademyItemHotBooksBinding2300x1590Impl extends AcademyItemHotBooksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The image view takes slot 2 of the three-slot array built by mapBindings; slots 0 and 1
        // hold llItem and tvBookName, as the casts below show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_pic, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AcademyItemHotBooksBinding2300x1590Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, matching the indices 0 to 2 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AcademyItemHotBooksBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views now held in fields.
        this.llItem.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is replaced by 0x2; executeBindings
                // treats both alike through its 0x3 mask.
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
        // Any other id leaves the binding untouched and makes the method return false.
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
            // OR keeps a pending invalidate bit, and the lock pairs with the read-and-clear in
            // executeBindings.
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
            // Copying and zeroing under the lock means a setItem that arrives during the pass sets
            // a fresh bit and causes another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.zx.api.dto.academy.HotBookListBean.HotBookBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle null, and that null is passed to setText as it is.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // After setItem alone the flags are 0x1, and 0x1 & 0x3 = 1, so the title is written; with
        // no bit set the text view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvBookName, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
