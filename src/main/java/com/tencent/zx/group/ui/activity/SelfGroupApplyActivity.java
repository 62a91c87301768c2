/*
 * Collects an application form for a self-organised group, validates it field by field and sends
 * it as JSON through the view model. initView wires the click handlers and input filters. The
 * picked time range comes back from the time-picker screen in onActivityResult, and the
 * recommended books arrive through the EventBus handler onEvent; both are kept in fields that
 * submitApply reads. submitApply fills the shared CreateSelfGroupBean and calls createSelfGroup. A
 * non-empty result observed in initViewObservable shows a success toast and closes the screen.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.api.dto.group.CreateSelfGroupBean;
import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.InfoVerify;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.SelfGroupDialog;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.ActivitySelfGroupApplyBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelProvider;

public class SelfGroupApplyActivity extends BaseMvvmActivity<ActivitySelfGroupApplyBinding, SelfGroupApplyVM> {

    private static final int TITLE_SIZE = 15;
    private static final int TITLE_HINT_SIZE = 13;
    /**
     * Request code passed to the time picker and matched in onActivityResult; the reply must also
     * carry SelfGroupChoiceTimeActivity.DATE_RESULT_CODE to be used.
     */
    private static final int DATE_REQUEST = 1000;

    /**
     * Public and non-private because the ARouter injector writes it from the "groupID" extra; when
     * that extra is missing it stays null and submitApply sends a null parent id.
     */
    public String groupId;

    /**
     * Both dates are set together in onActivityResult and stay null until the picker returns a
     * range.
     */
    private Date mStartDate;
    private Date mEndDate;

    /**
     * Holds the list object delivered by the recommend-book event; null until the first such event
     * arrives.
     */
    private List<RecommendBookBean> mRecommendBooks;

    /**
     * Created once in initView and reused by every submit; each submit overwrites every field it
     * sets.
     */
    private CreateSelfGroupBean mCreateParam;

    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        super.initToolbar(mToolbar);
        mToolbar.setCommonImageStyle().setContent(getString(R.string.group_self_group_apply));
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // Field titles are scaled to TITLE_SIZE sp and section headers and hints to
        // TITLE_HINT_SIZE sp.
        AutiSizeUtils.getInstance().getSP(this)
                .spSize(mBinding.tvName.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvPhone.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvJiebie.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvPosition.getTitle(), TITLE_SIZE)
                .spSize(mBinding.cusTheme.getTitle(), TITLE_SIZE)
                .spSize(mBinding.cusRecommendBook.getContent(), TITLE_SIZE)   //推荐书籍/课程
                .spSize(mBinding.cusChoiceTime.getContent(), TITLE_SIZE)      //活动时间
                .spSize(mBinding.tvGroupLeaderName.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvGroupLeaderJiebie.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvGroupLeaderPhone.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvGroupLeaderPosition.getTitle(), TITLE_SIZE)
                .spSize(mBinding.tvInviteRemember, TITLE_SIZE)
                .spSize(mBinding.tvMainPlane, TITLE_SIZE)
                .spSize(mBinding.cusIsOpen.getContent(), TITLE_SIZE)
                .spSize(mBinding.tvApplyInfo, TITLE_HINT_SIZE)
                .spSize(mBinding.tvRemark, TITLE_SIZE)
                .spSize(mBinding.tvRecommendLayout, TITLE_HINT_SIZE)
                .spSize(mBinding.tvGroupLeaderTitle, TITLE_HINT_SIZE)
                .spSize(mBinding.tvSameApplyer, TITLE_HINT_SIZE)
                .spSize(mBinding.tvMemberPlaneTitle, TITLE_HINT_SIZE)
                .spSize(mBinding.tvOthers, TITLE_HINT_SIZE)
        ;

        mCreateParam = new CreateSelfGroupBean();
        // One dialog instance is reused; its listener writes the picked option into the cusIsOpen
        // row and dismisses the dialog.
        final SelfGroupDialog isOpenGroupDialog = new SelfGroupDialog(this);
        isOpenGroupDialog.setListener(item -> applyOpenOption(isOpenGroupDialog, item));

        mBinding.cusRecommendBook.layoutListener(this::openRecommendBooks);
        mBinding.cusIsOpen.layoutListener(v -> isOpenGroupDialog.show());
        mBinding.cusChoiceTime.layoutListener(this::launchChoiceTime);
        mBinding.tvSameApplyer.setOnClickListener(this::copyApplicantToLeader);

        SpecialTextFilterUtil.filter(mBinding.tvName.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvPhone.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvJiebie.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvPosition.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.cusTheme.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvGroupLeaderName.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvGroupLeaderPhone.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvGroupLeaderPosition.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.tvGroupLeaderJiebie.getInputView(),null);
        SpecialTextFilterUtil.filter(mBinding.etInputMember,null);
        SpecialTextFilterUtil.filter(mBinding.etInputPlan,null);
        SpecialTextFilterUtil.filter(mBinding.etInputRemark,null);

        mBinding.cusCommitApply.setOnClickListener(this::submitApply);
        mBinding.tvCancel.setOnClickListener(this::cancelApply);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mResult.observe(this,this::onApplyResult);
    }

    private void launchChoiceTime(View v) {
        // The earlier range is passed to the picker only when both dates exist; otherwise the
        // picker opens without date extras.
        if (mStartDate == null || mEndDate == null) {
            ARouter.getInstance().build("/group/SelfGroupChoiceTimeActivity").navigation(this, DATE_REQUEST);
        } else {
            Postcard arr = ARouter.getInstance().build("/group/SelfGroupChoiceTimeActivity");
            arr.withSerializable("startTime",mStartDate);
            arr.withSerializable("endTime",mEndDate);
            arr.navigation(this, DATE_REQUEST);
        }
    }

    private void copyApplicantToLeader(View v) {
        String name = mBinding.tvName.getContent().trim();
        String phone = mBinding.tvPhone.getContent().trim();
        String jiebie = mBinding.tvJiebie.getContent().trim();
        String position = mBinding.tvPosition.getContent().trim();

        // All four applicant fields must be non-blank after trimming; otherwise nothing is copied
        // and a toast is shown, so the leader fields are never partly filled.
        boolean complete = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(jiebie) && !TextUtils.isEmpty(position);

        if (complete) {
            mBinding.tvGroupLeaderJiebie.setContent(jiebie);
            mBinding.tvGroupLeaderName.setContent(name);
            mBinding.tvGroupLeaderPhone.setContent(phone);
            mBinding.tvGroupLeaderPosition.setContent(position);
        } else {
            ToastUtil.showToast(getString(R.string.group_applyer_info_not_complete));
        }
    }

    private void submitApply(View v) {
        // Repeated taps within DoubleClickUtil's window are dropped, so one tap sends one request.
        if (DoubleClickUtil.isDoubleClick()) return;

        // Checks run in form order and stop at the first failure, showing only that field's toast;
        // for example, a blank name hides a bad phone number.
        String name = mBinding.tvName.getContent().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.group_input_name_hint));
            return;
        }

        String phone = mBinding.tvPhone.getContent().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.group_input_phone_hint));
            return;
        }
        // The phone must pass both the blank check and InfoVerify.validMobileNumber; the leader
        // phone is checked the same way further down.
        if (!InfoVerify.validMobileNumber(phone)) {
            ToastUtil.showToast(getString(R.string.group_input_correct_phone_hint));
            return;
        }

        String memberType = mBinding.tvJiebie.getContent().trim();
        if (TextUtils.isEmpty(memberType)) {
            ToastUtil.showToast(getString(R.string.group_input_jiebie_hint));
            return;
        }

        String position = mBinding.tvPosition.getContent().trim();
        if (TextUtils.isEmpty(position)) {
            ToastUtil.showToast(getString(R.string.group_input_job_hint));
            return;
        }

        String themeName = mBinding.cusTheme.getContent().trim();
        if (TextUtils.isEmpty(themeName)) {
            ToastUtil.showToast(getString(R.string.group_input_theme_hint));
            return;
        }

        // A null or empty selection clears the bean's book list.
        if (mRecommendBooks != null && !mRecommendBooks.isEmpty()) {
            mCreateParam.setRecommendBookList(mRecommendBooks);
        } else {
            mCreateParam.setRecommendBookList(null);
        }

        // The time row's text is checked rather than mStartDate and mEndDate; onActivityResult is
        // the only place in this class that fills this text, and it sets both dates at the same
        // time.
        String time = mBinding.cusChoiceTime.getContentRight().getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showToast(getString(R.string.group_input_start_time_hint));
            return;
        }

        String groupLeaderName = mBinding.tvGroupLeaderName.getContent().trim();
        if (TextUtils.isEmpty(groupLeaderName)) {
            ToastUtil.showToast(getString(R.string.group_input_group_leader_name_hint));
            return;
        }

        String groupLeaderJiebie = mBinding.tvGroupLeaderJiebie.getContent().trim();
        if (TextUtils.isEmpty(groupLeaderJiebie)) {
            ToastUtil.showToast(getString(R.string.group_input_group_leader_jiebie_hint));
            return;
        }

        String groupLeaderPhone = mBinding.tvGroupLeaderPhone.getContent().trim();
        if (TextUtils.isEmpty(groupLeaderPhone)) {
            ToastUtil.showToast(getString(R.string.group_input_group_leader_phone_hint));
            return;
        }
        if (!InfoVerify.validMobileNumber(groupLeaderPhone)) {
            ToastUtil.showToast(getString(R.string.group_input_correct_group_leader_phone_hint));
            return;
        }
        String groupLeaderPosition = mBinding.tvGroupLeaderPosition.getContent().trim();
        if (TextUtils.isEmpty(groupLeaderPosition)) {
            ToastUtil.showToast(getString(R.string.group_input_group_leader_job_hint));
            return;
        }

        String invitationMember = mBinding.etInputMember.getText().toString().trim();
        if (TextUtils.isEmpty(invitationMember)) {
            ToastUtil.showToast(getString(R.string.group_input_invite_member));
            return;
        }

        String plane = mBinding.etInputPlan.getText().toString().trim();
        if (TextUtils.isEmpty(plane)) {
            ToastUtil.showToast(getString(R.string.group_input_plane));
            return;
        }

        // The remark is the only free-text field allowed to be empty.
        String remark = mBinding.etInputRemark.getText().toString().trim();
        // Gives 1 only when the open row shows exactly the group_yes string; an unchosen or any
        // other option gives 0.
        int isOpen = TextUtils.equals(mBinding.cusIsOpen.getContentRight().getText().toString(),getString(R.string.group_yes))? 1 : 0;
        // Appointment ids carry a "_mainAppointment"/"_subAppointment" suffix that is cut off for the parent id
        String clipGroupId;
        if(TextUtils.isEmpty(groupId)||(!groupId.contains("_mainAppointment")&&!groupId.contains("_subAppointment"))){
            clipGroupId = groupId;
        }else{
            // For example, "g42_subAppointment" gives "g42"; cutting at the last underscore keeps
            // underscores inside the parent id, so "a_b_mainAppointment" gives "a_b".
            clipGroupId = groupId.substring(0,groupId.lastIndexOf("_"));
        }


        // Always 0 here, because this screen collects no attachment.
        int haveFile = 0;

        mCreateParam.setParentGroupId(clipGroupId);
        mCreateParam.setApplicantName(name);
        mCreateParam.setPhone(phone);
        mCreateParam.setMemberType(memberType);
        mCreateParam.setPosition(position);
        // Dates are sent as yyyyMMdd strings, the same format used for the range shown on screen.
        mCreateParam.setStartDate(DateUtil.formatDate(mStartDate, DateUtil.FormatType.yyyyMMdd));
        mCreateParam.setEndDate(DateUtil.formatDate(mEndDate, DateUtil.FormatType.yyyyMMdd));
        mCreateParam.setGroupLeaderName(groupLeaderName);
        mCreateParam.setGroupLeaderPhone(groupLeaderPhone);
        mCreateParam.setGroupLeaderMemberType(groupLeaderJiebie);
        mCreateParam.setGroupLeaderPosition(groupLeaderPosition);
        mCreateParam.setInvitationList(invitationMember);
        mCreateParam.setTitle(themeName);
        mCreateParam.setArrangements(plane);
        mCreateParam.setRemark(remark);
        mCreateParam.setOpen(isOpen);
        mCreateParam.setHaveFile(haveFile);

        // The whole bean is serialized, including the current book list.
        String createGroupParam = JsonUtils.serialize(mCreateParam);
        // The body is sent as JSON with a UTF-8 charset; the reply arrives through mResult, which
        // is observed in initViewObservable.
        mViewModel.createSelfGroup(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), createGroupParam));
    }

    private void cancelApply(View v) {
        finish();
    }

    /**
     * Any non-empty string counts as success; null or empty leaves the form open with no message.
     */
    private void onApplyResult(String result){
        if(!TextUtils.isEmpty(result)){
            ToastUtil.showToast(getString(R.string.group_apply_success));
            finish();
        }
    }
    private void applyOpenOption(SelfGroupDialog dialog, String item) {
        mBinding.cusIsOpen.setContentRight(item);
        dialog.dismiss();
    }

    private void openRecommendBooks(View v) {
        // Copies into a fresh ArrayList because withParcelableArrayList needs an ArrayList; an
        // empty list is sent when nothing has been chosen yet.
        ArrayList<RecommendBookBean> tmp = new ArrayList<>();
        if (mRecommendBooks != null) {
            tmp.addAll(mRecommendBooks);
        }
        Postcard postcard = ARouter.getInstance().build("/group/RecomentBookActivity");
        postcard.withParcelableArrayList("oldeRecommendBook", tmp);
        // Started without a request code, so onActivityResult gets nothing from this screen;
        // mRecommendBooks changes only in onEvent.
        postcard.navigation();
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_self_group_apply;
    }

    @Override
    public Class<SelfGroupApplyVM> onBindViewModel() {
        return SelfGroupApplyVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled picker or a missing intent leaves the
        // previous dates and text unchanged.
        if (requestCode == DATE_REQUEST && resultCode == SelfGroupChoiceTimeActivity.DATE_RESULT_CODE && data != null) {
            mStartDate = (Date) data.getSerializableExtra("startTime");
            mEndDate = (Date) data.getSerializableExtra("endTime");
            // Builds the displayed range from the group_time_range format, with both dates as
            // yyyyMMdd strings.
            String timeRange = String.format(getString(R.string.group_time_range),
                    DateUtil.formatDate(mStartDate, DateUtil.FormatType.yyyyMMdd),
                    DateUtil.formatDate(mEndDate, DateUtil.FormatType.yyyyMMdd));
            mBinding.cusChoiceTime.setContentRight(timeRange);
        }
    }

    /**
     * Runs on the main thread so the view can be updated directly; only GROUP_RECOMMEND_BOOK
     * events are handled and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T>void onEvent(BaseEvent<T> event) {
        if (event.getCode() == EventCode.GroupCode.GROUP_RECOMMEND_BOOK) {
            // The event data is cast unchecked and kept as is, replacing any earlier selection.
            mRecommendBooks = (List<RecommendBookBean>) event.getData();
            StringBuilder selectBookNames = new StringBuilder();
            // Names are joined with newlines, so books A, B and C show as "A\nB\nC"; an empty list
            // clears the row's text.
            if (!mRecommendBooks.isEmpty()) {
                for (int i = 0; i < mRecommendBooks.size(); i++) {
                    //最后一本书籍后面，不加batter
                    if ((i == mRecommendBooks.size() - 1)) {
                        selectBookNames.append(mRecommendBooks.get(i).getBookName());
                        continue;
                    }
                    selectBookNames.append(mRecommendBooks.get(i).getBookName()).append("\n");
                }
            }
            mBinding.cusRecommendBook.setContentRight(selectBookNames.toString());
        }
    }

}
