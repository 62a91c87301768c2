/*
 * Binds the view model to the read-group detail layout. Three text views show groupName,
 * speakPersonNum and speakTotalNum, and the last two each get a one-character suffix. Two views
 * hand their clicks to view model commands. Setting the view model, or a whole-value change in one
 * of its three observable string fields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and refreshes only the
 * views whose inputs changed. The constructor calls invalidateAll as its last step so the first
 * pass binds every view.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ReadGroupDetailVM;

import androidx.databinding.DataBindingComponent;

public class ActivityReadGroupDetailBindingImpl extends ActivityReadGroupDetailBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 6 to 21 are found by id, and
        // slots 0 to 5 are the views mapBindings finds by their binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 6);
        sViewsWithIds.put(R.id.riv_icon, 7);
        sViewsWithIds.put(R.id.cl_group_host, 8);
        sViewsWithIds.put(R.id.rv_group_manage, 9);
        sViewsWithIds.put(R.id.ll_group_books, 10);
        sViewsWithIds.put(R.id.cl_group_books, 11);
        sViewsWithIds.put(R.id.rv_group_books, 12);
        sViewsWithIds.put(R.id.cl_start_time, 13);
        sViewsWithIds.put(R.id.cl_end_time, 14);
        sViewsWithIds.put(R.id.cl_enter_type, 15);
        sViewsWithIds.put(R.id.view_enter_type, 16);
        sViewsWithIds.put(R.id.cl_unit, 17);
        sViewsWithIds.put(R.id.view_unit, 18);
        sViewsWithIds.put(R.id.view_unit_divider, 19);
        sViewsWithIds.put(R.id.rv_enter_group, 20);
        sViewsWithIds.put(R.id.rtv_to_address, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView3 get the groupName, speakPersonNum and speakTotalNum
     * text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Walks the view tree under root once through mapBindings with 22 slots, the size the highest
     * index used below (21) needs.
     */
    public ActivityReadGroupDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityReadGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding listens on, matching ids 0 to 2 in
        // updateRegistration and onFieldChange; the views must come in the order of the base
        // constructor's parameters.
        super(bindingComponent, root, 3
            , (CustomLayout) bindings[14]
            , (CustomLayout) bindings[4]
            , (CustomLayout) bindings[15]
            , (CustomLayout) bindings[11]
            , (CustomLayout) bindings[8]
            , (CustomLayout) bindings[13]
            , (CustomLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (RImageView) bindings[7]
            , (RTextView) bindings[21]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[9]
            , (RTextView) bindings[5]
            , (View) bindings[16]
            , (View) bindings[18]
            , (View) bindings[19]
            );
        // These views were found by their binding tags; the tags are cleared once each view is
        // held in a field.
        this.clEnterGroupNum.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvToChat.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every view field is assigned, because it requests the first rebind.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10, which every mask in executeBindings includes, so the
     * next pass rereads all fields and rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing, and a value
     * of the wrong class fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReadGroupDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is part of every mask in executeBindings, so a new view model, or null, rereads all
     * three fields, moves the listeners and rebinds both click commands.
     */
    @Override
    public void setViewModel(@Nullable ReadGroupDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is groupName, 1 is speakPersonNum
     * and 2 is speakTotalNum; any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpeakPersonNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeakTotalNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks the field dirty and returns true, which asks
     * ViewDataBinding for a rebind; any other field id returns false.
     */
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeakPersonNum(androidx.databinding.ObservableField<java.lang.String> ViewModelSpeakPersonNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeakTotalNum(androidx.databinding.ObservableField<java.lang.String> ViewModelSpeakTotalNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives while views are being
     * updated sets fresh bits for the next pass and is not lost. Each mask is the field's own bit
     * plus 0x8 and 0x10. For example, a groupName change alone gives 0x1, which matches 0x19 but
     * not 0x1a, 0x18 or 0x1c, so only mboundView1 is reread and set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGet = null;
        // Read once into a local; with a null view model every field and command local stays null.
        com.tencent.zx.group.mvvm.viewmodel.ReadGroupDetailVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSpeakPersonNum = null;
        java.lang.String viewModelSpeakTotalNumGet = null;
        java.lang.String viewModelSpeakPersonNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToChat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSpeakTotalNum = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelGoGroupMember = null;

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.groupName;
                }
                // Called even with null, so slot 0 always follows the field object of the current
                // view model and stops listening to the field of a replaced one.
                updateRegistration(0, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.get()
                    viewModelGroupNameGet = viewModelGroupName.get();
                }
        }
        // Same steps as groupName, using bit 0x2 and slot 1; the suffix is appended even when
        // get() returned null, so that case shows the word null before the suffix.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.speakPersonNum
                    viewModelSpeakPersonNum = viewModel.speakPersonNum;
                }
                updateRegistration(1, viewModelSpeakPersonNum);


                if (viewModelSpeakPersonNum != null) {
                    // read viewModel.speakPersonNum.get()
                    viewModelSpeakPersonNumGet = viewModelSpeakPersonNum.get();
                }


                // read (viewModel.speakPersonNum.get()) + ("人")
                viewModelSpeakPersonNumGet = viewModelSpeakPersonNumGet + ("人");
        }
        // The commands are plain fields, not observables, so they are reread only when the view
        // model is set or on a full invalidate (0x18).
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goGroupMember
                    viewModelGoGroupMember = viewModel.goGroupMember;
                    // read viewModel.toChat
                    viewModelToChat = viewModel.toChat;
                }
        }
        // Same steps using bit 0x4 and slot 2, again appending the suffix to whatever get()
        // returned.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.speakTotalNum
                    viewModelSpeakTotalNum = viewModel.speakTotalNum;
                }
                updateRegistration(2, viewModelSpeakTotalNum);


                if (viewModelSpeakTotalNum != null) {
                    // read viewModel.speakTotalNum.get()
                    viewModelSpeakTotalNumGet = viewModelSpeakTotalNum.get();
                }


                // read (viewModel.speakTotalNum.get()) + ("条")
                viewModelSpeakTotalNumGet = viewModelSpeakTotalNumGet + ("条");
        }
        // Hands each command to ViewAdapter.onClickCommand with false as the third argument; with
        // a null view model both commands passed are null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clEnterGroupNum, viewModelGoGroupMember, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToChat, viewModelToChat, false);
        }
        // Each text view is set only when its own mask matched, so an unchanged field leaves its
        // view untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSpeakPersonNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSpeakTotalNumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel.speakPersonNum
        flag 2 (0x4L): viewModel.speakTotalNum
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
