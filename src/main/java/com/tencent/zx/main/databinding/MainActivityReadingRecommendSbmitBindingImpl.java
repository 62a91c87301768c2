/*
 * Maps the submit layout's eighteen views into a bindings array and hands them to the superclass,
 * binding no values into them. Seventeen views are found by id in slots 1 to 17, and the root
 * fills slot 0. The constructor clears the root's tag, records the binding on the root and marks
 * everything dirty. executeBindings only resets those flags, and setViewModel only stores the
 * ReadingRecommendVM.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityReadingRecommendSbmitBindingImpl extends MainActivityReadingRecommendSbmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 17. The size 18 passed to mapBindings must stay one above
        // the highest slot, or a put here would index past the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.et_input_name, 3);
        sViewsWithIds.put(R.id.et_input_author, 4);
        sViewsWithIds.put(R.id.et_input_publisher, 5);
        sViewsWithIds.put(R.id.rll_upload, 6);
        sViewsWithIds.put(R.id.riv_pic, 7);
        sViewsWithIds.put(R.id.riv_delete, 8);
        sViewsWithIds.put(R.id.ll_upload, 9);
        sViewsWithIds.put(R.id.iv_upload_img, 10);
        sViewsWithIds.put(R.id.ll_input, 11);
        sViewsWithIds.put(R.id.et_reason, 12);
        sViewsWithIds.put(R.id.tv_content_length, 13);
        sViewsWithIds.put(R.id.view_add, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_cancel, 16);
        sViewsWithIds.put(R.id.cus_commit_apply, 17);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public MainActivityReadingRecommendSbmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingRecommendSbmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 17 goes first as
        // cusCommitApply, and slot 0, the root, becomes llRootLayout. An index pointing at a view
        // of another type fails its cast.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // The root already has a public field, so its tag is cleared through llRootLayout instead
        // of a separate root field.
        this.llRootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2 and requests a rebind, whose pass then resets the flags.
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
        // Only BR.viewModel is accepted. Any other id returns false and stores nothing, and a
        // value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind, since no view
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked (local field count 0), so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound in this layout; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
