/*
 * Binds the 2300x1500 variant of the home fragment layout, wiring click commands from MainHomeVM
 * onto eight clickable containers. The constructor maps 25 view slots into the superclass fields
 * and its own private containers, then calls invalidateAll. setViewModel and invalidateAll each
 * set a bit in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits, reads eight BindingCommand fields from the view model and hands each to
 * ViewAdapter.onClickCommand for its container. Any set bit causes all eight commands to be
 * reapplied together.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMainHomeBinding2300x1500Impl extends FragmentMainHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 24 are views looked up by id; slots 0 to 8 are not in this map and are the views
     * whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rtv_zw_app, 9);
        sViewsWithIds.put(R.id.ll_read_layout, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.tv_reading_guide_new, 12);
        sViewsWithIds.put(R.id.ll_notice_layout, 13);
        sViewsWithIds.put(R.id.tv2, 14);
        sViewsWithIds.put(R.id.tv_academy_notice_new, 15);
        sViewsWithIds.put(R.id.tv3, 16);
        sViewsWithIds.put(R.id.rl_museum_layout, 17);
        sViewsWithIds.put(R.id.tv4, 18);
        sViewsWithIds.put(R.id.rl_art_museum_layout, 19);
        sViewsWithIds.put(R.id.tv5, 20);
        sViewsWithIds.put(R.id.tv_QA, 21);
        sViewsWithIds.put(R.id.tv_forum, 22);
        sViewsWithIds.put(R.id.tv6, 23);
        sViewsWithIds.put(R.id.tv7, 24);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 to mboundView8, skipping 5, are the containers that receive click commands; slot
     * 5 is exposed instead as the public rllQa.
     */
    private final com.ruffian.library.widget.RRelativeLayout mboundView1;
    private final com.ruffian.library.widget.RRelativeLayout mboundView2;
    private final com.ruffian.library.widget.RLinearLayout mboundView3;
    private final com.ruffian.library.widget.RLinearLayout mboundView4;
    private final com.ruffian.library.widget.RLinearLayout mboundView6;
    private final com.ruffian.library.widget.RLinearLayout mboundView7;
    private final com.ruffian.library.widget.RLinearLayout mboundView8;

    public FragmentMainHomeBinding2300x1500Impl(DataBindingComponent bindingComponent, View root) {
        // 25 sizes the bindings array to hold slots 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeBinding2300x1500Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null fills ivRecommendBook, which no slot supplies in this variant. The other
        // arguments follow the superclass parameter order, for example llNoticeLayout from slot 13
        // before llReadLayout from slot 10.
        super(bindingComponent, root, 0
            , null
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ruffian.library.widget.RRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ruffian.library.widget.RLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ruffian.library.widget.RLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.ruffian.library.widget.RLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ruffian.library.widget.RLinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ruffian.library.widget.RLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // rllQa is assigned by the superclass constructor above, so its tag can only be cleared
        // after super returns.
        this.rllQa.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings applies the commands even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no variable behind it; because it lies inside mask 0x3, it
                // forces executeBindings to reapply every click command.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; for any other id nothing is stored, and false reports
        // the id as unknown.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.MainHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.MainHomeVM ViewModel) {
        // Stored before the flag is set under the lock, so a pass that sees bit 0x1 also sees the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the viewModel property changed, then schedules
        // executeBindings through requestRebind.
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
            // Snapshots and clears the flags under the lock, so a setViewModel that arrives while
            // this pass runs sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if the field changes meanwhile.
        com.tencent.zx.main.mvvm.viewmodel.MainHomeVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand toReadingGuideViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toEletronicBookLibraryViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toForumViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toTopicGroupViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toBookRecommendViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toQuestionAndAnswerH5ViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toACademyViewAdapterOnClickCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toQuestionAndAnswerViewAdapterOnClickCommand = null;

        // Mask 0x3 covers both the viewModel bit and the full-rebind bit. For example, after
        // setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the commands are read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, all eight commands stay null, and null is what gets
                // passed to ViewAdapter for each container.
                if (viewModel != null) {
                    // read viewModel.toQuestionAndAnswer
                    toQuestionAndAnswerViewAdapterOnClickCommand = viewModel.toQuestionAndAnswer;
                    // read viewModel.toEletronicBookLibrary
                    toEletronicBookLibraryViewAdapterOnClickCommand = viewModel.toEletronicBookLibrary;
                    // read viewModel.toForum
                    toForumViewAdapterOnClickCommand = viewModel.toForum;
                    // read viewModel.toTopicGroup
                    toTopicGroupViewAdapterOnClickCommand = viewModel.toTopicGroup;
                    // read viewModel.toBookRecommend
                    toBookRecommendViewAdapterOnClickCommand = viewModel.toBookRecommend;
                    // read viewModel.toQuestionAndAnswerH5
                    toQuestionAndAnswerH5ViewAdapterOnClickCommand = viewModel.toQuestionAndAnswerH5;
                    // read viewModel.toReadingGuide
                    toReadingGuideViewAdapterOnClickCommand = viewModel.toReadingGuide;
                    // read viewModel.toAcademy
                    toACademyViewAdapterOnClickCommand = viewModel.toAcademy;
                }
        }
        // Same mask as above, so commands are applied exactly when they were just read.
        // mboundView1 gets toReadingGuide, mboundView2 toAcademy, mboundView3 toTopicGroup,
        // mboundView4 toEletronicBookLibrary, mboundView6 toForum, mboundView7 toBookRecommend,
        // mboundView8 toQuestionAndAnswerH5 and rllQa toQuestionAndAnswer.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, toReadingGuideViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, toACademyViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, toTopicGroupViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, toEletronicBookLibraryViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, toForumViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, toBookRecommendViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, toQuestionAndAnswerH5ViewAdapterOnClickCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rllQa, toQuestionAndAnswerViewAdapterOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
