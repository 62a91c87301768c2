/*
 * Connects the appointment group detail layout to an AppointmentDetailVM. Three observable strings
 * from the view model fill three text views, and two commands from it become click handlers.
 * Changes are recorded as bits in mDirtyFlags: setViewModel and the field-change callbacks set
 * bits and request a rebind. executeBindings then takes and clears the mask under the lock and
 * rereads and updates only the views whose bits are set. The constructor clears view tags and
 * calls invalidateAll, so the first pass updates every bound view.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

/**
 * Holds three text views directly and passes every other view to the parent constructor, casting
 * each one from the array that mapBindings filled.
 */
public class ActivityAppointmentGroupDetailBindingImpl extends ActivityAppointmentGroupDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 0 to 5 are not listed here;
        // they hold the views that carry bindings, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 6);
        sViewsWithIds.put(R.id.riv_icon, 7);
        sViewsWithIds.put(R.id.cl_group_host, 8);
        sViewsWithIds.put(R.id.rv_group_manage, 9);
        sViewsWithIds.put(R.id.ll_group_books, 10);
        sViewsWithIds.put(R.id.cl_group_books, 11);
        sViewsWithIds.put(R.id.rv_group_books, 12);
        sViewsWithIds.put(R.id.ll_appointment_main, 13);
        sViewsWithIds.put(R.id.rl_notice, 14);
        sViewsWithIds.put(R.id.iv_notice, 15);
        sViewsWithIds.put(R.id.rl_apply, 16);
        sViewsWithIds.put(R.id.iv_apply, 17);
        sViewsWithIds.put(R.id.ll_group_children_empty, 18);
        sViewsWithIds.put(R.id.rtv_submit_apply, 19);
        sViewsWithIds.put(R.id.ll_group_children, 20);
        sViewsWithIds.put(R.id.ll_all, 21);
        sViewsWithIds.put(R.id.iv_all, 22);
        sViewsWithIds.put(R.id.rv_group_children, 23);
        sViewsWithIds.put(R.id.ll_expand, 24);
        sViewsWithIds.put(R.id.cl_start_time, 25);
        sViewsWithIds.put(R.id.cl_end_time, 26);
        sViewsWithIds.put(R.id.rv_enter_group, 27);
        sViewsWithIds.put(R.id.divider_enter_group1, 28);
        sViewsWithIds.put(R.id.divider_enter_group2, 29);
        sViewsWithIds.put(R.id.ll_address_chat, 30);
        sViewsWithIds.put(R.id.rtv_to_address, 31);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityAppointmentGroupDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 32 is the size of the bindings array, since the highest slot used is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches, matching the local ids 0
        // to 2 used by updateRegistration and onFieldChange. The casts must follow the parent
        // constructor's parameter order exactly; a swapped slot would fail the cast or bind the
        // wrong view.
        super(bindingComponent, root, 3
            , (com.tencent.zx.base.view.CustomLayout) bindings[26]
            , (com.tencent.zx.base.view.CustomLayout) bindings[4]
            , (com.tencent.zx.base.view.CustomLayout) bindings[11]
            , (com.tencent.zx.base.view.CustomLayout) bindings[8]
            , (com.tencent.zx.base.view.CustomLayout) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            );
        // Clears the tag placed on this view at layout time, so it no longer holds the binding
        // marker once the view is bound.
        this.clEnterGroupNum.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvToChat.setTag(null);
        // Associates this binding object with the root view.
        setRootTag(root);
        // Schedules the first full pass; until then only the field's initial all-ones value is
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 0x10 is set. Every mask tested in executeBindings (0x1f,
                // 0x19, 0x1a, 0x18, 0x1c) includes it, so all views are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation or change until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing,
        // while a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every section mask, so a new view model rereads all three
            // strings, re-registers their listeners and reattaches both click commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index that executeBindings gave updateRegistration; an unknown
        // index returns false and no rebind follows.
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
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        // ObservableField.set reports its change with BR._all, so only that id marks the text
        // dirty; any other id returns false.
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

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGet = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelGoGroupMember = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToChat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        java.lang.String viewModelSpeakPersonNumGet1 = null;
        java.lang.String viewModelSpeakPersonNumGet = null;
        java.lang.String viewModelSpeakTotalNumGet = null;
        java.lang.String viewModelSpeakTotalNumGet1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSpeakPersonNum = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSpeakTotalNum = null;
        // Read once, so the whole pass works from one view model even if setViewModel runs
        // meanwhile.
        com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM viewModel = mViewModel;

        // 0x1f covers all five bits, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means groupName changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    // Listens on the current field under id 0, so a later set on it reaches
                    // onFieldChange. Passing null when there is no view model leaves nothing
                    // registered under that id.
                    updateRegistration(0, viewModelGroupName);


                    // With no field the text stays null.
                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speakPersonNum
                        viewModelSpeakPersonNum = viewModel.speakPersonNum;
                    }
                    updateRegistration(1, viewModelSpeakPersonNum);


                    if (viewModelSpeakPersonNum != null) {
                        // read viewModel.speakPersonNum.get()
                        viewModelSpeakPersonNumGet1 = viewModelSpeakPersonNum.get();
                    }

                    // Appends the person suffix to the raw value, for example "12" becomes "12人".
                    viewModelSpeakPersonNumGet = (viewModelSpeakPersonNumGet1) + ("人");
            }


            // The commands are plain fields rather than observables, so they are reread only when
            // the view model changes or on a full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.goGroupMember
                        viewModelGoGroupMember = viewModel.goGroupMember;
                        // read viewModel.toChat
                        viewModelToChat = viewModel.toChat;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speakTotalNum
                        viewModelSpeakTotalNum = viewModel.speakTotalNum;
                    }
                    // Registered under id 2, which onFieldChange routes to
                    // onChangeViewModelSpeakTotalNum.
                    updateRegistration(2, viewModelSpeakTotalNum);


                    if (viewModelSpeakTotalNum != null) {
                        // read viewModel.speakTotalNum.get()
                        viewModelSpeakTotalNumGet1 = viewModelSpeakTotalNum.get();
                    }

                    // Appends the count suffix, for example "35" becomes "35条".
                    viewModelSpeakTotalNumGet = (viewModelSpeakTotalNumGet1) + ("条");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clEnterGroupNum, viewModelGoGroupMember, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToChat, viewModelToChat, false);
        }
        // Each text view is written only under its own mask. For example, a change to
        // speakTotalNum alone (0x4) skips this and the next block and updates only mboundView3.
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
