/*
 * Concrete binding for msg_item_sign_up. It maps the root and five child ids to slots through
 * mapBindings, then passes them to the superclass in its parameter order. setVariable routes
 * BR.item to setItem, which only stores the item. executeBindings writes nothing to the views and
 * clears the dirty flags that invalidateAll set in the constructor.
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
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemSignUpBindingImpl extends MsgItemSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slots run 1 to 5 in this order, with slot 0 left for the root llItem, hence the
        // count of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_right, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_sign_up_num, 4);
        sViewsWithIds.put(R.id.rtv_state, 5);
    }

    public MsgItemSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MsgItemSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 5 (rtv_state) is passed third because the superclass parameter order is
        // llItem, llRight, rtvState, tvSignUpNum, tvTime, tvTitle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (RTextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the root view's tag before setRootTag attaches this binding to it.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings stays true until executeBindings resets the flags
                // to 0.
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
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (BR.item == variableId) {
            setItem((SignUpListBean.SignUpBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SignUpListBean.SignUpBean Item) {
        // Sets no dirty bit and requests no rebind.
        this.mItem = Item;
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
     * The constructor's invalidateAll overwrites this all-ones starting value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
