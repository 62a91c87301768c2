/*
 * Concrete binding for the feedback layout. It maps seven views and then binds the view model's
 * onCommitFeedback command as the button's click handler. setViewModel sets dirty flag 0 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, and rebinds the
 * click command whenever flag 0 or the full-rebind flag is set.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySuggestFeedbackBindingImpl extends ActivitySuggestFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 2, because slot 1 belongs to the button, which has no entry in this
        // map.
        sViewsWithIds.put(R.id.tv_question, 2);
        sViewsWithIds.put(R.id.ret_feedback_content, 3);
        sViewsWithIds.put(R.id.tv_content_count, 4);
        sViewsWithIds.put(R.id.tv_jt, 5);
        sViewsWithIds.put(R.id.rlv_pic, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySuggestFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, the button and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySuggestFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field order, so for example tvQuestion takes
        // bindings[2] as the last argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The button is one of the fields just assigned by super, so its tag can be cleared before
        // the root is handled.
        this.btnIosDownload.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind bit, which executeBindings includes in its 0x3
                // mask.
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
        // Only BR.viewModel is accepted; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0 under the same lock that executeBindings reads, so the change is not
            // lost if a rebind is running at the same time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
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
            // The flags are copied and reset together, so any setViewModel call after this point
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnCommitFeedbackAndroidViewViewOnClickListener = null;
        // Reads the field once, so this pass uses one consistent view model even if a setter runs
        // meanwhile.
        com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM viewModel = mViewModel;
        // 0x3 covers flag 0 (viewModel) and flag 1 (full rebind). After invalidateAll the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the command is bound; after setViewModel alone they are
        // 0x1, and it is bound again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the command stays null, and null is what gets passed to
                // onClickCommand.
                if (viewModel != null) {
                    // read viewModel.onCommitFeedback
                    viewModelOnCommitFeedbackAndroidViewViewOnClickListener = viewModel.onCommitFeedback;
                }


                // Always passes false as the third argument.
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnIosDownload, viewModelOnCommitFeedbackAndroidViewViewOnClickListener, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
