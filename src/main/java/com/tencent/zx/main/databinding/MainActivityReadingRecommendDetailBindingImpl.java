/*
 * Shows one reading-recommend item in the detail layout's four TextViews. setItem stores the item,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits under the lock. If either bit was set, it reads the item's four fields,
 * prefixes three of them with their labels and writes all four texts. No view is looked up by id,
 * so mapBindings locates the views through their tags alone.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MainActivityReadingRecommendDetailBindingImpl extends MainActivityReadingRecommendDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because every mapped view is found through its tag rather than its id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means full invalidation. The starting value -1
     * sets both, so a first pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public MainActivityReadingRecommendDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root NestedScrollView in slot 0 and the four TextViews in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingRecommendDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvName is slot 1, tvAuthor 2, tvPublisher 3 and tvReason 4. Swapping two indices would
        // write each text into the other's view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Once mapping is done, the four TextViews' tags are cleared like the root's.
        this.tvAuthor.setTag(null);
        this.tvName.setTag(null);
        this.tvPublisher.setTag(null);
        this.tvReason.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.common.ReadingRecommendListBean.ReadingRecommendBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.common.ReadingRecommendListBean.ReadingRecommendBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the item property are notified before the rebind is requested.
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
            // Copying and resetting the flags in one locked step means an item set during this
            // pass marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemRecommendReason = null;
        java.lang.String stringValueOfItemPublishingHouse = null;
        java.lang.String stringValueOfItemBookAuthor = null;
        com.tencent.zx.api.dto.common.ReadingRecommendListBean.ReadingRecommendBean item = mItem;
        java.lang.String stringValueOfItemRecommendBookName = null;

        // Mask 0x3 covers both the item-changed bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all four values stay null. The three prefixed texts then read
                // as their label followed by "null", because Java string concatenation turns null
                // into "null", and the reason stays null. For example, bookAuthor "Li" shows as
                // the author label followed by "Li".
                if (item != null) {
                    // read item.publishingHouse
                    stringValueOfItemPublishingHouse = item.getPublishingHouse();
                    // read item.recommendReason
                    stringValueOfItemRecommendReason = item.getRecommendReason();
                    // read item.bookAuthor
                    stringValueOfItemBookAuthor = item.getBookAuthor();
                    // read item.recommendBookName
                    stringValueOfItemRecommendBookName = item.getRecommendBookName();
                }


                // read ("出版社："+item.publishingHouse)
                stringValueOfItemPublishingHouse = ("出版社："+stringValueOfItemPublishingHouse);


                // read ("书目作者："+item.bookAuthor)
                stringValueOfItemBookAuthor = ("书目作者："+stringValueOfItemBookAuthor);


                // read ("推荐书目："+item.recommendBookName)
                stringValueOfItemRecommendBookName = ("推荐书目："+stringValueOfItemRecommendBookName);
        }
        // The same mask as above, so the texts are written only in a pass that recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvAuthor, stringValueOfItemBookAuthor);
            TextViewBindingAdapter.setText(this.tvName, stringValueOfItemRecommendBookName);
            TextViewBindingAdapter.setText(this.tvPublisher, stringValueOfItemPublishingHouse);
            TextViewBindingAdapter.setText(this.tvReason, stringValueOfItemRecommendReason);
        }
    }
}
