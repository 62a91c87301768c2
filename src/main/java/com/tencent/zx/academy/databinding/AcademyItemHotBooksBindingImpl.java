/*
 * Puts a hot-book item's title into tvBookName and leaves the located image view unchanged.
 * Pending work is tracked in one long: bit 0x1 comes from setItem and bit 0x2 from invalidateAll.
 * executeBindings takes and zeroes that long under the object lock and rewrites the title when
 * either bit is present. The constructor maps three views, clears their tags and invalidates, so
 * the first binding pass always runs. setVariable accepts only the BR.item id, passing it to
 * setItem; any other id gives false.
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

public class AcademyItemHotBooksBindingImpl extends AcademyItemHotBooksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view goes to slot 2 of the bindings array, while llItem and tvBookName come
        // from slots 0 and 1.
        sViewsWithIds.put(R.id.iv_book_pic, 2);
    }

    /**
     * All bits are set at first, but the constructor's call to invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public AcademyItemHotBooksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots that mapBindings fills, indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AcademyItemHotBooksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view is referenced from a field.
        this.llItem.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit; the 0x3 mask in executeBindings
                // still catches 0x2, so nothing is skipped.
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
        // Only BR.item is recognised; other ids return false without changing anything.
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
            // OR-ing preserves an invalidate bit that has not been consumed yet, and the lock
            // guards against the concurrent read-and-clear.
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
            // The snapshot-then-zero step is atomic under the lock, so a setItem that arrives
            // mid-pass sets a bit again and triggers a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.zx.api.dto.academy.HotBookListBean.HotBookBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, itemTitle stays null and setText receives null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // For example, after invalidateAll alone the flags are 0x2, 0x2 & 0x3 = 2, which is not
        // zero, so the title is set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvBookName, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
