/*
 * Concrete binding for the answer-comment row: mapBindings fills a six-slot array from the view
 * tree, the private constructor passes slots 1 to 5 to the parent, and a single dirty-flag word
 * tracks whether a binding pass is pending. setItem only stores the item and executeBindings only
 * clears the flags, so no view content is set from the item in this class.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainAnswerCommentItemBindingImpl extends MainAnswerCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers feed the casts in the private constructor; for example R.id.tv_comment is
        // slot 5, passed third as tvComment.
        sViewsWithIds.put(R.id.riv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.rtv_delete, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MainAnswerCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 for the root LinearLayout plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainAnswerCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Clears the root's layout marker tag before setRootTag links this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2L requests a full rebind; the lock guards every access to mDirtyFlags.
            mDirtyFlags = 2L;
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
        // Only BR.item is handled; any other id returns false with no state change.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.common.AnswerCommentListBean.CommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.common.AnswerCommentListBean.CommentBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, false asks for no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
