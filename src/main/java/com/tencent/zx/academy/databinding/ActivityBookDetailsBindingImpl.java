/*
 * Binds a book-details screen to a BookDetailsViewModel. It fills five text views from the book
 * bean held in the view model's mInfoField, hides the recommendation block when the recommendation
 * text is empty, and attaches a click command to the reflection frame. setViewModel and changes to
 * mInfoField only set bits in mDirtyFlags and request a rebind; executeBindings later reads and
 * clears those bits and pushes values to the views. Bit 0x1 marks an mInfoField change, 0x2 a new
 * view model and 0x4 a full invalidation, so the mask 0x7 means anything changed and the mask 0x6
 * leaves out field-only changes.
 */
package com.tencent.zx.academy.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityBookDetailsBindingImpl extends ActivityBookDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills. Slots 8 to 18 are views
        // reached by id only, while slots 0 to 7 are the root and the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_icon, 8);
        sViewsWithIds.put(R.id.tv_jj, 9);
        sViewsWithIds.put(R.id.tv_bj, 10);
        sViewsWithIds.put(R.id.tv_left_dot, 11);
        sViewsWithIds.put(R.id.tv_right_dot, 12);
        sViewsWithIds.put(R.id.ll_add_shelf, 13);
        sViewsWithIds.put(R.id.iv_add_shelf_state, 14);
        sViewsWithIds.put(R.id.tv_add_shelf_state, 15);
        sViewsWithIds.put(R.id.tv_reflection, 16);
        sViewsWithIds.put(R.id.rtv_reflection_num, 17);
        sViewsWithIds.put(R.id.btn_go_read, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBookDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index 0 to 18 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityBookDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: field 0 is the observed mInfoField, which
        // updateRegistration(0, ...) registers and onFieldChange case 0 handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (com.tencent.zx.academy.ui.view.SpannableFoldTextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the marker tags the layout used to locate these bound views, so the tags no
        // longer hold binding data.
        this.flReflection.setTag(null);
        this.llRecommond.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sfJj.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvBookName.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvGs.setTag(null);
        setRootTag(root);
        // Forces a first full bind; the all-ones starting value of mDirtyFlags is replaced by 0x4
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and 0x6 masks in executeBindings, so every text,
                // the visibility and the click command are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set after the last executeBindings
            // copied and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read mInfoField and toReflection from the
            // new view model, even when it is null.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMInfoField((ObservableField<com.tencent.zx.api.dto.academy.DescribeBookInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMInfoField(ObservableField<com.tencent.zx.api.dto.academy.DescribeBookInfoBean> ViewModelMInfo, int fieldId) {
        // ObservableField.set reports its change under BR._all, so a set on mInfoField lands here
        // and marks bit 0x1; other field ids are not acted on.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int llRecommondVisibility = 0;
        java.lang.String viewModelMInfoAuthorName = null;
        java.lang.String viewModelMInfoPublisher = null;
        java.lang.String viewModelMInfoIntro = null;
        java.lang.String viewModelMInfoRecommendContent = null;
        com.tencent.zx.api.dto.academy.DescribeBookInfoBean viewModelMInfoGet = null;
        ObservableField<com.tencent.zx.api.dto.academy.DescribeBookInfoBean> viewModelMInfo = null;
        java.lang.String viewModelMInfoTitle = null;
        boolean viewModelMInfoRecommendContentEmpty = false;
        com.tencent.zx.base.binding.command.BindingCommand viewModelReflection = null;
        com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel viewModel = mViewModel;

        // Example: after only mInfoField.set(...) the flags are 0x1, which passes this 0x7 check
        // but fails the 0x6 checks, so texts and visibility refresh while the click command is
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mInfoField
                    viewModelMInfo = viewModel.mInfoField;
                }

                // Registers a listener on the current mInfoField, replacing one held for a
                // different field; passing null when there is no view model drops the
                // registration.
                updateRegistration(0, viewModelMInfo);


                if (viewModelMInfo != null) {
                    // read viewModel.mInfoField.get()
                    viewModelMInfoGet = viewModelMInfo.get();
                }

                // With a null view model, null field or null bean, all five strings stay null, so
                // the text views are cleared.
                if (viewModelMInfoGet != null) {
                    // read viewModel.mInfoField.get().authorName
                    viewModelMInfoAuthorName = viewModelMInfoGet.getAuthorName();
                    // read viewModel.mInfoField.get().publisher
                    viewModelMInfoPublisher = viewModelMInfoGet.getPublisher();
                    // read viewModel.mInfoField.get().intro
                    viewModelMInfoIntro = viewModelMInfoGet.getIntro();
                    // read viewModel.mInfoField.get().recommendContent
                    viewModelMInfoRecommendContent = viewModelMInfoGet.getRecommendContent();
                    // read viewModel.mInfoField.get().title
                    viewModelMInfoTitle = viewModelMInfoGet.getTitle();
                }
                // read android.text.TextUtils.isEmpty(viewModel.mInfoField.get().recommendContent)
                    viewModelMInfoRecommendContentEmpty = TextUtils.isEmpty(viewModelMInfoRecommendContent);
            // The branch follows the same empty test that picks llRecommond's visibility just
            // below: a null or "" recommendContent gives GONE, any other text gives VISIBLE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMInfoRecommendContentEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.text.TextUtils.isEmpty(viewModel.mInfoField.get().recommendContent) ? View.GONE : View.VISIBLE
                llRecommondVisibility = (viewModelMInfoRecommendContentEmpty) ? (llRecommond.GONE) : (llRecommond.VISIBLE);

                // toReflection is read only when the view model itself changed or everything was
                // invalidated, because a change inside mInfoField cannot replace the command.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toReflection
                        viewModelReflection = viewModel.toReflection;
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model the command passed here is null.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.flReflection, viewModelReflection, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All five texts and the visibility are written together on any dirty bit, including
            // setText with null strings when no bean is present.
            this.llRecommond.setVisibility(llRecommondVisibility);
            TextViewBindingAdapter.setText(this.sfJj, viewModelMInfoIntro);
            TextViewBindingAdapter.setText(this.tvAuthor, viewModelMInfoAuthorName);
            TextViewBindingAdapter.setText(this.tvBookName, viewModelMInfoTitle);
            TextViewBindingAdapter.setText(this.tvCommentContent, viewModelMInfoRecommendContent);
            TextViewBindingAdapter.setText(this.tvGs, viewModelMInfoPublisher);
        }
    }
}
