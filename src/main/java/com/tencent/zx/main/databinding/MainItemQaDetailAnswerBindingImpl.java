/*
 * Concrete binding for main_item_qa_detail_answer, built by the data binding library when a caller
 * binds or inflates that layout. Its public constructor runs mapBindings over the view tree to
 * fill a 24-slot array. A private constructor then hands the slots to the parent as its typed view
 * fields and keeps slot 0 as the root LinearLayout. With no variables and no observed fields, the
 * dirty-flag cycle is the only live logic: invalidateAll sets a bit and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether any bit is set.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemQaDetailAnswerBindingImpl extends MainItemQaDetailAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 23, and the array is sized 24 in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_info, 1);
        sViewsWithIds.put(R.id.riv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.rtv_good_answer_label, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.rv_photo, 7);
        sViewsWithIds.put(R.id.ll_like_out, 8);
        sViewsWithIds.put(R.id.ll_like, 9);
        sViewsWithIds.put(R.id.riv_like, 10);
        sViewsWithIds.put(R.id.tv_like_count, 11);
        sViewsWithIds.put(R.id.ll_comment_out, 12);
        sViewsWithIds.put(R.id.ll_comment, 13);
        sViewsWithIds.put(R.id.riv_comment, 14);
        sViewsWithIds.put(R.id.tv_comment_count, 15);
        sViewsWithIds.put(R.id.ll_del_out, 16);
        sViewsWithIds.put(R.id.ll_delete, 17);
        sViewsWithIds.put(R.id.riv_delete, 18);
        sViewsWithIds.put(R.id.tv_del, 19);
        sViewsWithIds.put(R.id.ll_edit_out, 20);
        sViewsWithIds.put(R.id.ll_edit, 21);
        sViewsWithIds.put(R.id.riv_edit, 22);
        sViewsWithIds.put(R.id.tv_edit, 23);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MainItemQaDetailAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, putting the root in slot 0 and every view whose id appears
        // in sViewsWithIds at its mapped slot. It runs before the private constructor, which only
        // reads the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MainItemQaDetailAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then casts each slot in the parent's parameter order. For
        // example, R.id.ll_comment was mapped to 13, so bindings[13] becomes llComment, the first
        // view argument. A slot put in the wrong position throws ClassCastException when the types
        // differ, or silently swaps two views when they match.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[14]
            , (com.ruffian.library.widget.RImageView) bindings[18]
            , (com.ruffian.library.widget.RImageView) bindings[22]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[23]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the library used to recognise the layout's root. setRootTag then stores
        // this binding on root so later lookups from the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first dirty cycle so that a binding pass gets scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for everything. Assigning it replaces whatever
                // was there, including the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; the base class schedules the pass that ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables to match, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, since 0 observed fields were registered in the
        // constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the pass only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
