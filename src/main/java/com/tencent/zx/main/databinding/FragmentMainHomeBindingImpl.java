/*
 * Binds the home fragment layout to a MainHomeVM so that tapping each of eight containers runs one
 * command from the view model. The constructor maps the inflated tree into a 24-slot array. It
 * hands the named views to the superclass, keeps the other containers as private fields, and
 * schedules a first pass. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and each
 * then requests a rebind. executeBindings takes and clears those bits under this object's lock.
 * When either bit was set, it reads the commands and attaches each one through
 * ViewAdapter.onClickCommand. No observable fields are watched, so only these two bits ever cause
 * a pass.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

public class FragmentMainHomeBindingImpl extends FragmentMainHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array that mapBindings fills. Slots 9 to
        // 23 are views found by id. Slots 0 to 8 have no entry here and are located through their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rtv_zw_app, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.tv_reading_guide_new, 11);
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(R.id.tv_academy_notice_new, 13);
        sViewsWithIds.put(R.id.tv3, 14);
        sViewsWithIds.put(R.id.rl_museum_layout, 15);
        sViewsWithIds.put(R.id.tv4, 16);
        sViewsWithIds.put(R.id.rl_art_museum_layout, 17);
        sViewsWithIds.put(R.id.tv5, 18);
        sViewsWithIds.put(R.id.tv_QA, 19);
        sViewsWithIds.put(R.id.tv_forum, 20);
        sViewsWithIds.put(R.id.tv6, 21);
        sViewsWithIds.put(R.id.iv_recommend_book, 22);
        sViewsWithIds.put(R.id.tv7, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView1;
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView2;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView3;
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView4;
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView6;
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView7;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView8;

    public FragmentMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: the highest slot in use is 23, so the array needs 23 + 1
        // entries. A smaller size would leave later slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // can always return false. Each cast must match the view type the layout has at that slot,
        // or construction throws ClassCastException. The two null arguments leave those superclass
        // parameters without a view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , null
            , null
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            );
        // Each bound container's tag is cleared after mapping, because the tag only served to
        // locate the view. This leaves the tag free for other code.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ruffian.library.widget.RRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ruffian.library.widget.RLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ruffian.library.widget.RRelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.ruffian.library.widget.RRelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ruffian.library.widget.RRelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ruffian.library.widget.RLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // rllQa is slot 5, which the superclass holds. That is why there is no mboundView5, but
        // its tag still has to be cleared here.
        this.rllQa.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned. The first executeBindings then attaches
        // commands even if setViewModel is never called; those commands are null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value with just the
                // bit 0x2. That bit alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is 0x1, 0x2 or both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel, so a caller can tell that any other variable id is
        // unknown to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.MainHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.MainHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs bit 0x1 so that a pending 0x2 from invalidateAll is kept. For example, 0x2 | 0x1
            // gives 0x3, and a single pass still runs.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewModel property on this binding are told first, then a pass is
        // scheduled. Repeated calls before that pass only re-set the same bit.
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
            // Reading and zeroing the flags under the lock means a setViewModel call made during
            // this pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.main.mvvm.viewmodel.MainHomeVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToQuestionAndAnswer = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToEletronicBookLibrary = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToForum = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToTopicGroup = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToBookRecommend = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToQuestionAndAnswerH5 = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToReadingGuide = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToAcademy = null;

        // The mask 0x3 covers both bits. For flags 0x1, 0x1 & 0x3 = 1, so the pass runs; for flags
        // 0, it is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local stays null, so each container is rebound with
                // a null command.
                if (viewModel != null) {
                    // read viewModel.toQuestionAndAnswer
                    viewModelToQuestionAndAnswer = viewModel.toQuestionAndAnswer;
                    // read viewModel.toEletronicBookLibrary
                    viewModelToEletronicBookLibrary = viewModel.toEletronicBookLibrary;
                    // read viewModel.toForum
                    viewModelToForum = viewModel.toForum;
                    // read viewModel.toTopicGroup
                    viewModelToTopicGroup = viewModel.toTopicGroup;
                    // read viewModel.toBookRecommend
                    viewModelToBookRecommend = viewModel.toBookRecommend;
                    // read viewModel.toQuestionAndAnswerH5
                    viewModelToQuestionAndAnswerH5 = viewModel.toQuestionAndAnswerH5;
                    // read viewModel.toReadingGuide
                    viewModelToReadingGuide = viewModel.toReadingGuide;
                    // read viewModel.toAcademy
                    viewModelToAcademy = viewModel.toAcademy;
                }


            // Repeats the outer mask with the same flags, so it is always true once reached.
            if ((dirtyFlags & 0x3L) != 0) {

                // Each container gets exactly one command. Slot 1 gets the reading guide, 2 the
                // academy, 3 the topic group, 4 the e-book library, 6 the forum, 7 the book
                // recommendation, 8 the H5 Q&A, and rllQa the in-app Q&A.
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToReadingGuide, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelToAcademy, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelToTopicGroup, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToEletronicBookLibrary, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelToForum, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelToBookRecommend, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelToQuestionAndAnswerH5, false);
                com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rllQa, viewModelToQuestionAndAnswer, false);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
