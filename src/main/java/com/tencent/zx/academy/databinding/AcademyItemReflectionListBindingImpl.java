/*
 * Fills one reflection row. The item's title goes to a private text view, its user name to tvName,
 * and a fixed label joined with its create time to tvTime. The root layout and the title view are
 * kept privately as mboundView0 and mboundView3, while the icon, edit, content and more views are
 * only located. State is one dirty-bit long: setItem ORs in 0x1, and invalidateAll sets 0x2.
 * executeBindings swaps that long for zero under the lock and rewrites all three texts when either
 * bit is present. The constructor ends with invalidateAll, so the first pass runs before any item
 * is set.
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

public class AcademyItemReflectionListBindingImpl extends AcademyItemReflectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views listed by id take slots 4 to 7, and slots 0 to 3 hold the root, name, time and
        // title views, as the casts below show.
        sViewsWithIds.put(R.id.riv_icon, 4);
        sViewsWithIds.put(R.id.rtv_edit, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
    }
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AcademyItemReflectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcademyItemReflectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 0 and 3 are not base-class fields, so they are cast and kept here.
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Invalidating last makes sure every field is assigned before a rebind can be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 in favour of 0x2; the 0x3 mask treats them the
                // same.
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
        // Other ids return false and change nothing.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.ReflectionListBean.ReflectionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.ReflectionListBean.ReflectionBean Item) {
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
            // Taking and zeroing the flags together lets a setItem made during the pass set a new
            // bit and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemCreateTime = null;
        java.lang.String itemUserName = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPublishTime = null;
        com.tencent.zx.api.dto.academy.ReflectionListBean.ReflectionBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings stay null. tvTime still gets the label,
                // because Java string concatenation turns a null createTime into the text null.
                if (item != null) {
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // publish-time label followed by item.createTime
                itemPublishTime = "\u53d1\u8868\u4e8e\uff1a" + itemCreateTime;
        }
        // All three texts share one condition. After setItem the flags are 0x1, 0x1 & 0x3 = 1, and
        // so title, name and time are all rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            TextViewBindingAdapter.setText(this.tvName, itemUserName);
            TextViewBindingAdapter.setText(this.tvTime, itemPublishTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
