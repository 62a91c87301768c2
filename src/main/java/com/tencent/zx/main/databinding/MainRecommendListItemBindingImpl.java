/*
 * Binds a ReadingRecommendBean onto a recommend list row. setItem stores the bean, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads the bean's recommendReason, bookAuthor and
 * createTime, prefixes the first two with fixed labels, and writes all three into TextViews. Bit
 * 0x2 is the invalidate-all flag set at construction, and either bit triggers the same full
 * update. tv_name, tv_delete, tv_edit and tv_view are exposed to callers but receive no values
 * here.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MainRecommendListItemBindingImpl extends MainRecommendListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only id-bearing views appear here, in slots 4 to 7. Slots 1 to 3 are the views that
        // carry binding expressions; mboundView3 has no id field at all.
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.tv_edit, 6);
        sViewsWithIds.put(R.id.tv_view, 7);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MainRecommendListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, expression views at 1 to 3, id views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainRecommendListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 1 is tvAuthor, 5 tvDelete, 6
        // tvEdit, 4 tvName, 2 tvReason, 7 tvView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The slot-3 TextView has no id, so it is reachable only through this private field;
        // executeBindings puts createTime into it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAuthor.setTag(null);
        // Tags are cleared on the views that receive text, as on the root.
        this.tvReason.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, not 0x3. Because executeBindings tests the mask 0x3, this bit alone
                // refreshes all three texts.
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
        // Only BR.item is handled; any other id returns false.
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
        // The bean is stored before the dirty bit is set, so the pass that the rebind request
        // triggers reads the new value.
        this.mItem = Item;
        synchronized(this) {
            // ORs into the existing flags so a pending invalidate-all bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for BR.item on this binding before scheduling the rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock. A setItem during the pass then sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatItemRecommendReason = null;
        // mItem is read once, so every value in this pass comes from the same bean.
        com.tencent.zx.api.dto.common.ReadingRecommendListBean.ReadingRecommendBean item = mItem;
        java.lang.String itemCreateTime = null;
        java.lang.String stringFormatItemBookAuthor = null;
        java.lang.String itemBookAuthor = null;
        java.lang.String itemRecommendReason = null;

        // Example: right after construction, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so values are
        // computed. If no bits are set, both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, the three strings stay null. Each label is then concatenated with
            // the text null by Java string rules, while createTime's view receives null.
            if (item != null) {
                // read item.recommendReason
                itemRecommendReason = item.getRecommendReason();
                // read item.bookAuthor
                itemBookAuthor = item.getBookAuthor();
                // read item.createTime
                itemCreateTime = item.getCreateTime();
            }


            // read ("\u8350\u4e66\u7406\u7531\uff1a") + (item.recommendReason)
            stringFormatItemRecommendReason = ("\u8350\u4e66\u7406\u7531\uff1a") + (itemRecommendReason);
            // read ("\u4e66\u76ee\u4f5c\u8005\uff1a") + (item.bookAuthor)
            stringFormatItemBookAuthor = ("\u4e66\u76ee\u4f5c\u8005\uff1a") + (itemBookAuthor);
        }
        // Uses the same mask as above, so the views are written exactly when the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            TextViewBindingAdapter.setText(this.tvAuthor, stringFormatItemBookAuthor);
            TextViewBindingAdapter.setText(this.tvReason, stringFormatItemRecommendReason);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
