/*
 * Data binding class for a list item layout with a container, a content text, a time text and a
 * read-state text view. The public constructor calls mapBindings to find the views through
 * sViewsWithIds, and the private constructor hands them to the superclass fields. The referInfo
 * variable is only stored. executeBindings writes nothing to the views and only clears the dirty
 * flags that invalidateAll sets.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemReferInfoBindingImpl extends MsgItemReferInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array, and slot 0 is the root. That is why
        // mapBindings is given a count of 4: the root plus three ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_is_read, 3);
    }

    public MsgItemReferInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MsgItemReferInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. Slot 3 is
        // tv_is_read and goes third, and slot 2 is tv_time and goes last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (RTextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the root view's tag before setRootTag attaches this binding to the root.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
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
        // Any id other than BR.referInfo returns false, which tells the caller this layout has no
        // such variable.
        if (BR.referInfo == variableId) {
            setReferInfo((CommonListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferInfo(@Nullable CommonListBean ReferInfo) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mReferInfo = ReferInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs before the constructor body, so invalidateAll then replaces this
     * all-ones value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
