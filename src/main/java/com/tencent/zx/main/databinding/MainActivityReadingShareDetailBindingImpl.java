/*
 * Concrete binding for the reading-share detail layout: it maps the inflated view tree into an
 * index array, hands those views to the parent constructor, and tracks rebind state in one
 * dirty-flag word. The static table sViewsWithIds gives each view id its slot, and mapBindings
 * puts the root LinearLayout in slot 0. The model is only stored when set, and executeBindings
 * writes to no view, so a binding pass just clears the pending flag.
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
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareDetailVM;

import androidx.databinding.DataBindingComponent;

public class MainActivityReadingShareDetailBindingImpl extends MainActivityReadingShareDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must agree with the bindings[...] indexes in the private constructor; for
        // example R.id.ll_comment goes to slot 17, which the constructor casts to LinearLayout and
        // passes first as llComment.
        sViewsWithIds.put(R.id.nested_scrollview, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.riv_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.rtv_delete, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.rv_photo, 8);
        sViewsWithIds.put(R.id.tv_comment_no_data, 9);
        sViewsWithIds.put(R.id.ll_comment_data, 10);
        sViewsWithIds.put(R.id.tv_comment_total_num, 11);
        sViewsWithIds.put(R.id.rcv_comment, 12);
        sViewsWithIds.put(R.id.rtv_list_load_more, 13);
        sViewsWithIds.put(R.id.ll_like, 14);
        sViewsWithIds.put(R.id.riv_like, 15);
        sViewsWithIds.put(R.id.tv_like_count, 16);
        sViewsWithIds.put(R.id.ll_comment, 17);
        sViewsWithIds.put(R.id.riv_comment, 18);
        sViewsWithIds.put(R.id.tv_comment_count, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.rtv_comment, 21);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MainActivityReadingShareDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: slot 0 for the root plus the 21 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingShareDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the parent's parameter order, not slot
        // order; a wrong index puts a view in the wrong field or throws ClassCastException at the
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.ruffian.library.widget.RImageView) bindings[18]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (com.ruffian.library.widget.RImageView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[20]
            );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Clears the marker tag the layout left on the root; setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After construction only 2L and 0 are written; the lock pairs this write with the
            // read in hasPendingBindings and the reset in executeBindings.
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
        // Only BR.viewModel is accepted; another id leaves state unchanged and returns false, and
        // a value of the wrong type throws ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((ReadingShareDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadingShareDetailVM ViewModel) {
        // Stores the model without marking flags or requesting a rebind, so setting it alone
        // starts no binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to super), so false asks for no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
