/*
 * Reads its launch extras before the base setup, so the toolbar sees the title and type. initData
 * then either asks RichTextVM for the detail of requestId or, for the sign-up and favourite types,
 * fills the page straight from the extras. Observers on the view model's LiveData write the title,
 * time, rich or plain content, synopsis and attachment list into the bound views. The favourite's
 * remove action and the sign-up action are both passed to the view model.
 */
package com.tencent.zx.base.mvvm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.message.PublicAffixBean;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.adapter.AffixAdapter;
import com.tencent.zx.base.databinding.ActivityRichViewBinding;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.RichTextVM;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.List;

/**
 * "/common/RichViewActivity": rich-text detail. richViewType picks what requestId is looked up as
 * (1 reading guide, 2 help question, 3 academy notice, 5 refer, 6 guide, 7 speaking, 8 file,
 * 10 museum, 11 art, 13 self-group notice, 15 reading plan); 4 shows the "signUpBean" extra with its
 * sign-up button, 14 shows a favourite from its extras (id, title, content, time, sourceName) with
 * the remove icon. The toolbar shows richViewTitle.
 */
public class RichViewActivity extends BaseMvvmActivity<ActivityRichViewBinding, RichTextVM> {

    public String richViewTitle;
    /**
     * Stays -1 when the extra is missing; -1 and any type without a case in initData load nothing.
     */
    public int richViewType = -1;
    /**
     * Key passed to the view model's detail lookups.
     */
    public String requestId;

    /** 收藏（14） */
    public String id;
    public String title;
    public String content;
    public String time;
    public String sourceName;

    /** 报名活动（4） */
    public SignUpListBean.SignUpBean signUpBean;
    /**
     * Denominator of the sign-up count; 0 when the extra is missing.
     */
    public int groupMember;
    /**
     * Sent with the apply request.
     */
    public String groupId;

    /**
     * Shared with AffixAdapter, which displays this same list; showAffix refills it rather than
     * replacing it.
     */
    private final ObservableArrayList<PublicAffixBean> mAffixList = new ObservableArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_rich_view;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<RichTextVM> onBindViewModel() {
        return RichTextVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read first: the toolbar is set up inside super.onCreate.
        readExtras();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(richViewTitle).setSeparateVisible(true);
        // Only favourites get the remove icon.
        if (richViewType == 14) {
            toolbar.setIconVisible(true)
                    .setIconRes(R.mipmap.public_collect_delete_menu)
                    .iconListener(this::onDeleteClick)
                    .setCommonImageStyle();
        }
    }

    private void readExtras() {
        richViewTitle = getIntent().getStringExtra("richViewTitle");
        // Missing extras keep the field defaults: -1 here and 0 for groupMember.
        richViewType = getIntent().getIntExtra("richViewType", richViewType);
        requestId = getIntent().getStringExtra("requestId");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        time = getIntent().getStringExtra("time");
        sourceName = getIntent().getStringExtra("sourceName");
        // Null when absent, in which case showSignUp shows nothing.
        signUpBean = (SignUpListBean.SignUpBean) getIntent().getSerializableExtra("signUpBean");
        groupMember = getIntent().getIntExtra("groupMember", groupMember);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initView() {
        mBinding.rcvAffix.setLayoutManager(new LinearLayoutManager(this));
        AffixAdapter affixAdapter = new AffixAdapter(this, mAffixList);
        // position indexes mAffixList, the same list the adapter shows.
        affixAdapter.setOnItemClickListener((adapter, view, position) -> openAffix(mAffixList.get(position)));
        mBinding.rcvAffix.setAdapter(affixAdapter);
    }

    @Override
    public void initData() {
        switch (richViewType) {
            case 1:
                mViewModel.getReadingGuideDetail(requestId);
                break;
            case 2:
                mViewModel.getProblemDetail(requestId);
                break;
            case 3:
                mViewModel.getAcademyNoticeDetail(requestId);
                break;
            case 4:
                // Sign-up and favourite pages need no request.
                showSignUp();
                break;
            case 5:
                mViewModel.getReferInfoDetail(requestId);
                break;
            case 6:
                mViewModel.getGuideDetail(requestId);
                break;
            case 7:
                mViewModel.getSpeakingDetail(requestId);
                break;
            case 8:
                mViewModel.getFileDetail(requestId);
                break;
            case 10:
                mViewModel.getMusemDetail(requestId);
                break;
            case 11:
                mViewModel.getArtDetail(requestId);
                break;
            case 13:
                mViewModel.appointmentGroupNoticeDetail(requestId);
                break;
            case 14:
                showCollect();
                break;
            case 15:
                mViewModel.getReadPlaneDetail(requestId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewObservable() {
        mViewModel.getTitle().observe(this, s -> mBinding.tvRichTitle.setText(s));
        mViewModel.getTime().observe(this, s -> mBinding.tvRichTimeTop.setText(s));
        mViewModel.getContent().observe(this, this::showContent);
        // Plain-text content arrives on a separate LiveData field and switches which content view
        // is shown.
        mViewModel.mTextContent.observe(this, this::showTextContent);
        mViewModel.getSysno().observe(this, this::showSynopsis);
        mViewModel.getAffix().observe(this, this::showAffix);
    }

    private void showContent(String html) {
        // Rich content goes to katexText, which also shows favourite and sign-up descriptions.
        mBinding.katexText.setText(html);
    }

    private void showTextContent(String text) {
        // Plain text takes the place of the rich view: katexText is hidden and tvRichContent
        // shown.
        mBinding.katexText.setVisibility(View.GONE);
        mBinding.tvRichContent.setVisibility(View.VISIBLE);
        mBinding.tvRichContent.setText(text);
    }

    private void showSynopsis(String synopsis) {
        // An empty synopsis leaves its view as it was.
        if (TextUtils.isEmpty(synopsis)) {
            return;
        }
        mBinding.tvRichSyn.setVisibility(View.VISIBLE);
        mBinding.tvRichSyn.setText(synopsis);
    }

    private void showAffix(List<PublicAffixBean> list) {
        mAffixList.clear();
        mAffixList.addAll(list);
        // An empty list hides the attachment section.
        mBinding.llAffix.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 附件在文件查看页打开
     */
    private void openAffix(PublicAffixBean affix) {
        // API.getFileUrl turns the stored path into the URL to open; the file name serves as both
        // file name and page title.
        ARouter.getInstance().build("/common/ReadOfficeActivity")
                .withString("url", API.getFileUrl(affix.getFileUrl()))
                .withString("fileName", affix.getFileName())
                .withString("titleName", affix.getFileName())
                .navigation();
    }

    /**
     * 收藏详情：来源、标题、时间与正文都由列表页传入
     */
    private void showCollect() {
        // The prefix string is followed by sourceName with each '#' turned into '-', so "a#b"
        // shows as "a-b"; a null sourceName leaves only the prefix.
        mBinding.tvRichTitle.setText(getString(R.string.public_coming) + (sourceName == null ? "" : sourceName.replace("#", "-")));
        mBinding.tvRichSubTitle.setText(title);
        mBinding.tvRichSubTitle.setVisibility(View.VISIBLE);
        mBinding.tvRichTimeTop.setText(time);
        showContent(content);
    }

    private void onDeleteClick(View view) {
        // Deletion runs only when the dialog is confirmed, using the id extra.
        new CommonDialog(this, getString(R.string.public_confirm_delete_collect_info),
                v -> mViewModel.deleteFavorites(id)).show();
    }

    /**
     * 报名活动详情：活动信息、报名人数与时间，按活动与报名状态显示报名按钮
     */
    private void showSignUp() {
        if (signUpBean == null) {
            return;
        }
        mBinding.tvRichTitle.setText(signUpBean.getActivityName());
        showContent(signUpBean.getActivityDescription());
        mBinding.llRichSignUpInfo.setVisibility(View.VISIBLE);
        // applyNumber 12 with groupMember 30 reads "报名人数：12/30".
        mBinding.tvRichNums.setText("报名人数：" + signUpBean.getApplyNumber() + "/" + groupMember);
        mBinding.tvRichTimeBottom.setText("活动时间：" + DateUtil.formatDate(signUpBean.getActivityStartTime(), DateUtil.FormatType.yyyyMMdd)
                + "~" + DateUtil.formatDate(signUpBean.getActivityEndTime(), DateUtil.FormatType.yyyyMMdd));
        mBinding.llRichSignUp.setVisibility(View.VISIBLE);
        // Only an ongoing activity (status 1) that the user has not joined (enroll status not 1)
        // can be applied for.
        boolean canApply = signUpBean.getActivityStatus() == 1 && signUpBean.getEnrollStatus() != 1;
        // Status 0 reads 活动未开始; status 1 reads 已报名 or 立即报名 by enroll status; any other status
        // reads 报名已截止.
        String state = signUpBean.getActivityStatus() == 0 ? "活动未开始"
                : signUpBean.getActivityStatus() == 1 ? (signUpBean.getEnrollStatus() == 1 ? "已报名" : "立即报名") : "报名已截止";
        mBinding.rtvBtn.setText(state);
        mBinding.rtvBtn.setEnabled(canApply);
        // Set in every case, but a disabled button does not deliver clicks, so only the 立即报名 state
        // reaches applyActivity.
        mBinding.rtvBtn.setOnClickListener(v -> mViewModel.applyActivity(signUpBean, groupId));
    }
}
