/*
 * Shows one answer to a question: its text, author, question title, attached images or videos,
 * like and comment totals, and a paged comment list, with actions to like, comment, mark the good
 * answer, delete it and open related screens. Intent extras fill answerId, setLikePos, isEdit and
 * three permission flags before initView wires listeners and the comment list. initData then asks
 * AnswerDetailVM for the detail, and each mDetail value drives bindAnswerDetail. Actions call the
 * view model, and its Boolean LiveData results post EventBus events, while the @Subscribe handlers
 * re-fetch the detail or the comments.
 */
package com.tencent.zx.main.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.AnswerDetailBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.RoundBackgroundColorSpan;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.AnswerCommentAdapter;
import com.tencent.zx.main.adapter.PhotoListAdapter;
import com.tencent.zx.main.databinding.MainActivityAnswerDetailBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import com.ruffian.library.widget.helper.RTextViewHelper;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class AnswerDetailActivity extends BaseMvvmActivity<MainActivityAnswerDetailBinding, AnswerDetailVM> {

    /**
     * Filled by the ARouter injector and passed to the detail, good-answer, delete and comment
     * requests below.
     */
    public String answerId;
    /**
     * Position taken from the "pos" extra; it is sent back as event data with the like, comment
     * and delete events posted here.
     */
    public int setLikePos;
    /**
     * When true and the answer status is 1, a full detail load scrolls to the bottom and opens the
     * comment dialog.
     */
    public boolean isEdit;
    /**
     * The three permission flags are forwarded to the question and personal screens and to the
     * comment adapter; only hasLikeOrCommentPermission gates the like and comment controls here.
     */
    public boolean hasQuestionPermission;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;

    /**
     * Read through SPUtils under "BizId" with an empty default; it is compared with the question's
     * and answer's user ids and sent as the commenter.
     */
    private String mUserId;
    /**
     * Recomputed on every bind as "current user asked the question"; it decides whether the
     * good-answer controls are visible.
     */
    private boolean isSelfCommit = true;
    /**
     * Set only in bindAnswerDetail, so the total line can be formatted only after the first detail
     * has been bound.
     */
    private String formatStrComment;
    /**
     * Each showCommentDialog call replaces this with a new dialog; submitComment dismisses
     * whichever one is held.
     */
    private AlertDialog commentDialog;
    AnswerCommentAdapter commentAdapter;
    /**
     * Parsed attachment list; it keeps its previous value when the file JSON is empty or fails to
     * parse.
     */
    private List<FileJsonBean> mJsonList;
    private boolean isGoodAnswer;

    /**
     * Column counts for the attachment grid, chosen from the attachment count in initAnswerPhotos.
     */
    private final int DEFAULT_SPAN_COUNT_1 = 1;//默认的列数
    private final int DEFAULT_SPAN_COUNT_2 = 2;//默认的列数
    private final int DEFAULT_SPAN_COUNT = 3;//默认的列数
    /**
     * Compared against the answer's file type and against the clicked attachment's type in
     * onPhotoItemClick.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;

    private boolean isLike = false;
    private boolean isLocal = false;
    /**
     * Applied to the like and comment icons and counts when the like-or-comment permission is
     * missing.
     */
    private final float DISABLE_ALPHA = 0.4f;
    private final float NORMAL_ALPHA = 1.0f;

    private void toggleGoodAnswer(View view) {
        // The excellent flag is read from the latest detail rather than the field: 1 sends the
        // cancel request, any other value sends the set request.
        isGoodAnswer = mViewModel.mDetail.getValue().getExcellent()==1;
        if(isGoodAnswer) {
            mViewModel.cancelExcellent(answerId);
        }else{
            mViewModel.settingExcellent(answerId);
        }
    }

    private void toggleLike(View view) {
        // A tap inside the DoubleClickUtil window is dropped, so one like is not sent twice before
        // the detail updates.
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }

        // The detail's isLike picks the direction; 1 means the answer is already liked, so the tap
        // removes the like.
        if(mViewModel.mDetail.getValue().getIsLike() == 1){
            mViewModel.cancelLikesForAnswer();
        } else {
            mViewModel.makeLikesForAnswer();
        }
    }

    private void onCommentIconClick(View view) {
        showCommentDialog();
    }


    private void deleteAnswer(View view){
        mViewModel.deleteAnswer(answerId);
    }

    private void showDeleteDialog(View view){
        // Confirming calls deleteAnswer; the outcome comes back through mDelete to onDeleteResult.
        CommonDialog commonDialog = new CommonDialog(this,
                getString(R.string.main_dialog_delete_comment_title),
                getString(R.string.main_dialog_delete_comment_content), this::deleteAnswer);
        commonDialog.show();
    }


    private void scrollToBottom(){
        // Aligns the bottom of the scroll view's first child with the viewport bottom; for
        // example, a content bottom of 2400 px and a view height of 1600 px gives y = 800. It
        // needs a finished layout, which is why bindAnswerDetail posts it.
        View contentView = mBinding.nestedScrollview.getChildAt(0);
        mBinding.nestedScrollview
                .smoothScrollTo(0, contentView.getBottom() - mBinding.nestedScrollview.getHeight());
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_answer_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AnswerDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // false marks a full load, so bindAnswerDetail also fetches comments; the event handlers
        // pass true for a partial refresh.
        mViewModel.describeAnswer(answerId, false);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.main_question_and_answer_title))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Applies the keyboard-resize workaround to this activity, alongside
        // isSoftInputModeToAdjustPan returning false.
        AndroidBug5497Workaround.assistActivity(this);
        mUserId = (String) SPUtils.get(this, "BizId", "");
        // The comment list and permission gating are set up before any detail arrives, because a
        // bound detail can trigger a comment fetch at once.
        showComment();

        mBinding.rtvAnswerNum.setOnClickListener(this::openQuestionDetail);

        mBinding.llAnswerUser.setOnClickListener(this::onAnswerUserClick);
        mBinding.rllGoodAnswer.setOnClickListener(this::toggleGoodAnswer);
        mBinding.rtvDelete.setOnClickListener(this::showDeleteDialog);

        // llComment and llLike are disabled in showComment when permission is missing, while
        // rtvComment stays clickable and checks the permission in onCommentClick.
        mBinding.llComment.setOnClickListener(this::onCommentIconClick);

        mBinding.rtvComment.setOnClickListener(this::onCommentClick);
        mBinding.llLike.setOnClickListener(this::toggleLike);
    }

    @Override
    public void initViewObservable() {
        // Every new detail value rebuilds the photos, texts, counters and good-answer state.
        mViewModel.mDetail.observe(this, this::bindAnswerDetail);
        mViewModel.mDelete.observe(this, this::onDeleteResult);
        mViewModel.mShowEmptyComment.observe(this, this::onEmptyCommentChanged);
        mViewModel.mShowLoadMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The button text is reset each time it is shown, then hidden when the view model
                // reports no further pages.
                if(aBoolean){
                    mBinding.rtvListLoadMore.setText(getString(R.string.main_load_more_text));
                    mBinding.rtvListLoadMore.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rtvListLoadMore.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.mCreateComment.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
              // After a successful comment, the keyboard is hidden, an event is posted, and the
              // list is reloaded from page 1 so the new comment appears in the first page.
              if(aBoolean){
                  SoftInputUtil.hideSoftInput(getContext(), mBinding.rcvComment);
                  BaseEvent event = new BaseEvent<Integer>(EventCode.MainCode.QA_ADD_COMMENT);
                  event.setData(setLikePos);
                  EventBus.getDefault().post(event);

                  ToastUtil.showToast(getString(R.string.main_comment_success));
                  mViewModel.mPage.set(1);
                  mViewModel.getCommentList();
              }
            }
        });

        mViewModel.mIsLikeClick.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Fires after a like succeeds; the posted event carries setLikePos, and the
                // counters here are then adjusted locally.
                if(aBoolean){
                // 点赞
                    BaseEvent event = new BaseEvent<Integer>(EventCode.MainCode.QA_DO_LIKE);
                    event.setData(setLikePos);
                    EventBus.getDefault().post(event);
                    refreshLikeStateUI();
                }
            }
        });

        mViewModel.mIsCancleLikeClick.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Mirror of the like branch for a removed like, using the cancel event code.
                if(aBoolean) {
                    // 取消点赞
                    BaseEvent event = new BaseEvent<Integer>(EventCode.MainCode.QA_CANCEL_LIKE);
                    event.setData(setLikePos);
                    EventBus.getDefault().post(event);
                    refreshLikeStateUI();
                }
            }
        });

        mViewModel.mIsGoodAnswerClick.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Posts a BaseActivityEvent carrying true; the BaseActivityEvent overload of
                // onEvent below re-fetches the detail with refresh set on that code.
                if(aBoolean){
                    BaseActivityEvent goodAnswer = new BaseActivityEvent<Boolean>(EventCode.MainCode.QA_GOOD_ANSWER);
                    goodAnswer.setData(true);
                    EventBus.getDefault().post(goodAnswer);
                }
            }
        });
    }

    // 点赞和取消点赞成功后
    private void refreshLikeStateUI(){
        // Adjusts the counters by one from the numbers on screen instead of refetching: if isLike
        // is now 1 the count goes up, otherwise it goes down. For example, with 5 likes and 3
        // comments a new like shows 6, and the total line is formatted with 6 and 3. Both texts
        // must hold plain integers for parseInt.
        int likeCount = Integer.parseInt(mBinding.tvLikeCount.getText().toString());
        int commentCount = Integer.parseInt(mBinding.tvCommentCount.getText().toString());
        if(mViewModel.mDetail.getValue().getIsLike() == 1){
            mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);
            mBinding.tvLikeCount.setText(String.valueOf(likeCount+1));
            mBinding.tvCommentTotalNum.setText(String.format(formatStrComment,
                    likeCount+1, commentCount));
        } else{
            mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like);
            mBinding.tvLikeCount.setText(String.valueOf(likeCount-1));
            mBinding.tvCommentTotalNum.setText(String.format(formatStrComment,
                    likeCount-1, commentCount));
        }
    }

    private void openQuestionDetail(View view) {
        // Opens the question this answer belongs to, forwarding the same three permission flags so
        // the next screen applies the same limits.
        Postcard postcard = ARouter.getInstance()
                .build("/main/QAWindowDetailActivity")
                .withString("id", mViewModel.mDetail.getValue().getQuestionId());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }

    private void onAnswerUserClick(View view){
        goPersonalPage();
    }

    private void onDeleteResult(Boolean flag){
        // On success it posts event code 1013 with setLikePos and closes the screen; on false the
        // screen stays open.
        if(flag) {
            BaseEvent event = new BaseEvent<Integer>(1013);
            event.setData(setLikePos);
            EventBus.getDefault().post(event);
            finish();
        }
    }


    private void bindAnswerDetail(AnswerDetailBean  bean) {
        // Runs for every detail value, and isRefresh() separates a full load from a partial
        // refresh after like or good-answer events. initAnswerPhotos reads mDetail itself, not
        // bean.
        initAnswerPhotos();
        // Must be set before setGoodAnswerUI, which reads it, so the good-answer button visibility
        // matches this bean.
        isSelfCommit = TextUtils.equals(mUserId, bean.getQuestionUserId());

        mBinding.tvDate.setText(bean.getPublishTime());
        mBinding.tvContent.setText(bean.getAnswerContent());
        ImageLoaderImpl.getInstance().loadAvatarImage(mBinding.rivHead, bean.getUserHeadImg());

        mBinding.tvTitle.setText(bean.getQuestionContent());
        String answerNumFormat = getResources().getString(R.string.main_answer_num_total);
        mBinding.rtvAnswerNum.setText(
                String.format(answerNumFormat, bean.getQuestionAnswerCount()));

        // 获取是否优答,1-是优答 0-非优答
        isGoodAnswer  = (bean.getExcellent() == 1);
        // Relies on both isSelfCommit and isGoodAnswer having been updated from this bean just
        // above.
        setGoodAnswerUI();

        mBinding.rivLike.setImageResource(bean.getIsLike() == 1 ?
                R.mipmap.main_ic_share_like_click:R.mipmap.main_ic_share_like);

        // 只有自己提问才显示好的回答
        mBinding.rllGoodAnswer.setVisibility(isSelfCommit?View.VISIBLE:View.GONE);

        // 回答总点赞评论数
        formatStrComment = getResources().getString(R.string.main_like_and_comment_total_num);
        // A negative likes count is shown as 0 in both places, while the comments count is shown
        // as received.
        mBinding.tvCommentTotalNum.setText(String.format(formatStrComment,
                bean.getLikesCount()<0?0:bean.getLikesCount(), bean.getCommentsCount()));

        mBinding.tvCommentCount.setText(String.valueOf(bean.getCommentsCount()));
        mBinding.tvLikeCount.setText(bean.getLikesCount()<0?"0":String.valueOf(bean.getLikesCount()));

        // 从局部刷新点赞和评论总数，就不需要再去加载列表刷新评论了
        if(!bean.isRefresh()) {
            // A partial refresh only changes counts, so the comment list is not reloaded for it.
            mViewModel.getCommentList();
        }

        // status 为 1 时才显示点赞评论栏；从编辑入口进来需要滚动到底部，并直接打开评论框
        mBinding.rlLikeComment.setVisibility(bean.getStatus()==1?View.VISIBLE:View.GONE);
        // Limited to full loads, so later like or good-answer refreshes do not reopen the dialog
        // or jump the scroll.
        if(isEdit && bean.getStatus()==1 && !bean.isRefresh()) {
            // Posted so the scroll runs after layout, once the child's bottom is known.
            mBinding.nestedScrollview.post(this::scrollToBottom);
            showCommentDialog();
        }
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    private void onEmptyCommentChanged(Boolean flag) {
        // Switches between the empty text and the list, then rewrites both totals from
        // mTotalComment. The like part is read back from tvLikeCount, which bindAnswerDetail must
        // have filled along with formatStrComment.
        mBinding.tvCommentNoData.setVisibility(flag?View.VISIBLE:View.GONE);
        mBinding.llCommentData.setVisibility(!flag?View.VISIBLE:View.GONE);
        mBinding.tvCommentTotalNum.setText(
                String.format(formatStrComment, Integer.parseInt(mBinding.tvLikeCount.getText().toString()), mViewModel.mTotalComment.get()));
        mBinding.tvCommentCount.setText(
                String.valueOf(mViewModel.mTotalComment.get()));
    }

    private void onCommentClick(View view){
        // 没有权限不让评论
        if(hasLikeOrCommentPermission) {
            showCommentDialog();
        }
    }

    private void onLoadMoreClick(View view) {
        // Moves to the next page before the reload, for example from 2 to 3; the create and delete
        // paths instead reset mPage to 1 before the same call.
        mViewModel.mPage.set(mViewModel.mPage.get()+1);
        mViewModel.getCommentList();
    }

    private void showSoftInput(){
        // Requests the keyboard only when it is not already showing.
        if (!SoftInputUtil.isSoftShowing(this)) {
            SoftInputUtil.showSoftInput(this);
        }
    }

    private void onCommentDialogShow(EditText et_comment, DialogInterface dialogInterface) {
        KLog.d("commentDialog", "setOnShowListener showSoftInput");
        // The field gets focus first, and the keyboard request is delayed 100 ms after that.
        et_comment.requestFocus();
        et_comment.postDelayed(this::showSoftInput, 100);
    }

    private void updateCommentLimit(TextView tv_comment_length, EditText et_comment, String input) {
        // Shows the current length followed by the limit text; for example, 12 typed characters
        // show "12" followed by the main_limit_200 string.
        tv_comment_length.setText(et_comment.getText().length() + getResources().getString(R.string.main_limit_200));
    }

    private void submitComment(EditText et_comment, View view)  {
    // Trimming first means whitespace-only text counts as empty: a toast is shown and the dialog
    // stays open. Otherwise the comment is sent and the dialog is dismissed at once, and the
    // result arrives through mCreateComment.
    String comment = et_comment.getText().toString().trim();
       if(TextUtils.isEmpty(comment)) {
           ToastUtil.showToast(getString(R.string.main_please_input_comment));
           return;
       }
       mViewModel.createComment(mUserId, answerId, comment);
       commentDialog.dismiss();
    }

    // 单图一列，两图或四图两列，其余三列
    private void initAnswerPhotos() {
        // A null bean or empty file JSON gives an empty list, and a parse failure is logged with
        // the list left empty.
        mBinding.rvPhoto.removeAllViewsInLayout();
        ObservableArrayList<FileJsonBean> photoList = new ObservableArrayList<>();
        AnswerDetailBean bean = mViewModel.mDetail.getValue();
        if (bean != null && !TextUtils.isEmpty(bean.getFileJson())) {
            try {
                mJsonList = JsonUtils.getList(bean.getFileJson(), FileJsonBean.class);
                photoList.addAll(mJsonList);
            } catch (Exception e) {

            KLog.e("fileJson格式兼容问题");
            }
        }

        int spanCount;
        // One item gives 1 column; 2 or 4 items give 2 columns; anything else, including 0 and 3,
        // gives 3 columns. For example, 4 photos form a 2x2 grid.
        if(photoList.size() == 1){
            spanCount = DEFAULT_SPAN_COUNT_1;
        }else if(photoList.size() == 2 || photoList.size() == 4){
            spanCount = DEFAULT_SPAN_COUNT_2;
        }else {
            spanCount = DEFAULT_SPAN_COUNT;
        }
        ZGridLayoutManager gridLayoutManager = new ZGridLayoutManager(getContext(), spanCount);
        mBinding.rvPhoto.setLayoutManager(gridLayoutManager);
        // This method runs on every detail bind, so the divider is added only once to avoid
        // stacking decorations.
        if (mBinding.rvPhoto.getItemDecorationCount() == 0) {
            mBinding.rvPhoto.addItemDecoration(new GridItemDecoration.Builder(this)
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(5))
                    .horSize(DisplayUtil.dip2px(5))
                    .showLastDivider(true)
                    .build());
        }

        // A fresh list and adapter are built per bind; the callback keeps the adapter in step with
        // the observable list.
        PhotoListAdapter adapter = new PhotoListAdapter(this, photoList);
        photoList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(adapter));
        mBinding.rvPhoto.setAdapter(adapter);
        // The click handler captures the bean from this bind, not a later one.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onPhotoItemClick(bean, photoList, adapter1, view, position));
    }

    // 只有自己提问才能看到申请优答
    private void setGoodAnswerUI(){
        // The separate label view is always hidden; the good tag is instead appended to the author
        // name as a span. The button text and icon follow isGoodAnswer.
        mBinding.rtvGoodAnswer.setVisibility(isSelfCommit?View.VISIBLE:View.GONE);
        mBinding.rtvGoodAnswerLabel.setVisibility(View.GONE);
        RTextViewHelper helper = mBinding.rtvGoodAnswer.getHelper();
        if(isGoodAnswer) {
            mBinding.rtvGoodAnswer.setText(R.string.main_cancel_good_answer);
            helper.setIconNormal(getResources().getDrawable(R.mipmap.main_cancel_good_answer));
        }else{
            mBinding.rtvGoodAnswer.setText(R.string.main_set_good_answer);
            helper.setIconNormal(getResources().getDrawable(R.mipmap.main_set_good_answer));
        }
        // 优答标签使用样式
        if(isGoodAnswer) {
            SpannableString spannableGoodTag = new SpannableString(mViewModel.mDetail.getValue().getUserName()+getString(R.string.main_good_label));
            RoundBackgroundColorSpan colorSpan = new RoundBackgroundColorSpan(
                    Color.parseColor("#F56F25"), Color.parseColor("#FFFFFF"));
            // The span covers only the appended label, from the end of the user name to the end of
            // the string; a 4-character name with a 2-character label spans 4 to 6.
            spannableGoodTag.setSpan(colorSpan ,mViewModel.mDetail.getValue().getUserName().length(),
                    spannableGoodTag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.tvName.setText(spannableGoodTag);
        }else{
            mBinding.tvName.setText(mViewModel.mDetail.getValue().getUserName());
        }
    }

    private void onPhotoItemClick(AnswerDetailBean bean, ObservableArrayList<FileJsonBean> photoList,
                                  BaseQuickAdapter adapter, View adapterView, int position) {
        ArrayList<String> picList = new ArrayList<>();
        // The image branch is taken when either the answer's file type or the clicked attachment's
        // type is image. It opens the pager with every original URL and the clicked index.
        if (bean.getFileType() == TYPE_IMAGE || this.mJsonList.get(position).getType() == TYPE_IMAGE) {
            if (mJsonList != null && mJsonList.size() > 0) {
                for (int i = 0; i < mJsonList.size(); i++) {
                    picList.add(this.mJsonList.get(i).getOriginal());
                }
            }

            Postcard homePostcard = ARouter.getInstance()
                    .build("/main/PhotoVideoPagerActivity")
                    .withInt("selectPos", position)
                    .withStringArrayList("urlList", picList);
            homePostcard.navigation();
        } else if(bean.getFileType() == TYPE_VIDEO || this.mJsonList.get(position).getType() == TYPE_VIDEO) {
            // For videos, transcodingStatus 0 and 1 each show their own toast and stop; any other
            // value opens the player with the clicked item's video id.
            if (bean.getTranscodingStatus()==0) {
                ToastUtil.showToast(getString(R.string.main_problem_transcoding));
                return;
            }
            if (bean.getTranscodingStatus() == 1) {
                ToastUtil.showToast(getString(R.string.main_problem_transcode_fail));
                return;
            }

            Postcard pm = ARouter.getInstance()
                    .build("/main/ShareVideoPlayActivity")
                    .withString("id", photoList.get(position).getVideoId());
            pm.navigation();
        }
    }

    private void onCommentDialogDismiss(View dialogCommentView, DialogInterface dialogInterface) {
        // Hides the keyboard on dismiss only when it is showing.
        if (SoftInputUtil.isSoftShowing(AnswerDetailActivity.this)) {
            SoftInputUtil.hideSoftInput(AnswerDetailActivity.this, dialogCommentView);
        }
    }

    private void showCommentDialog(){
        // Each call inflates a new view and dialog. The show listener is attached before show() so
        // it fires on this showing, while the input filter and submit listeners are attached to
        // the view after it.
        AlertDialog.Builder commentDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        View dialogCommentView = LayoutInflater.from(this).inflate(R.layout.main_dialog_commit_comment, null);
        EditText et_comment = dialogCommentView.findViewById(R.id.et_comment);
        commentDialogBuilder.setView(dialogCommentView);
        commentDialog = commentDialogBuilder.create();
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置

        commentDialog.setOnShowListener((dialogInterface) -> {
            onCommentDialogShow(et_comment, dialogInterface);
        });

        commentDialog.show();

        TextView tv_comment_length = dialogCommentView.findViewById(R.id.tv_comment_length);
        // 200 is given as the input cap, and the counter text is updated through the filter
        // callback on each input.
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(et_comment, 200);
        SpecialTextFilterUtil.filter(et_comment, (input) -> {
            updateCommentLimit(tv_comment_length, et_comment, input);
        });

        dialogCommentView.findViewById(R.id.rtv_commit).setOnClickListener((view) -> {
            submitComment(et_comment, view);
        });

        commentDialog.setOnDismissListener((dialogInterface) -> {
            onCommentDialogDismiss(dialogCommentView, dialogInterface);
        });
    }

    // 进入个人主页，分两种，自己的个人主页和他人的个人主页
    private void goPersonalPage(){
        // Does nothing until a detail has loaded. Your own answer opens pageType 2 with only the
        // permission flags; another user's opens pageType 3 with their id, name and avatar.
        AnswerDetailBean bean = mViewModel.mDetail.getValue();
        if(bean == null) {
            return;
        }

        if(TextUtils.equals(mUserId, bean.getUserId())){
            Postcard mainPostcard = ARouter.getInstance()
                    .build("/main/PersonalActivity")
                    .withInt("pageType", 2);
            mainPostcard.withBoolean("question_permission", hasQuestionPermission);
            mainPostcard.withBoolean("answer_permission", hasAnswerPermission);
            mainPostcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            mainPostcard.navigation();
        }else{
            Postcard mainPostcard = ARouter.getInstance()
                    .build("/main/PersonalActivity")
                    .withInt("pageType", 3)
                    .withString("userId", bean.getUserId())
                    .withString("userName", bean.getUserName())
                    .withString("userHead", bean.getUserHeadImg());
            mainPostcard.withBoolean("question_permission", hasQuestionPermission);
            mainPostcard.withBoolean("answer_permission", hasAnswerPermission);
            mainPostcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            mainPostcard.navigation();
        }
    }


    private void showComment() {// 展示评论列表
        // The adapter is bound to mViewModel.mCommentList, and the change callback pushes later
        // list updates from the view model into the rows.
        mBinding.rcvComment.setLayoutManager(new ZLinearLayoutManager(this));
        commentAdapter = new AnswerCommentAdapter(this,
                mViewModel.mCommentList,
                mViewModel);
        commentAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        mBinding.rcvComment.setAdapter(commentAdapter);
        mBinding.rcvComment.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .showLastDivider(true)
                .build());
        mViewModel.mCommentList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(commentAdapter));
        mBinding.rtvListLoadMore.setOnClickListener(this::onLoadMoreClick);

        // 控制评论按钮权限
        // 没有权限不让点赞和评论
        mBinding.llLike.setEnabled(hasLikeOrCommentPermission);
        mBinding.llComment.setEnabled(hasLikeOrCommentPermission);
        // Without permission, the controls are both disabled and dimmed to DISABLE_ALPHA, so the
        // state is visible as well as enforced.
        mBinding.rivLike.setAlpha(hasLikeOrCommentPermission?NORMAL_ALPHA:DISABLE_ALPHA);
        mBinding.rivComment.setAlpha(hasLikeOrCommentPermission?NORMAL_ALPHA:DISABLE_ALPHA);
        mBinding.tvLikeCount.setAlpha(hasLikeOrCommentPermission?NORMAL_ALPHA:DISABLE_ALPHA);
        mBinding.tvCommentCount.setAlpha(hasLikeOrCommentPermission?NORMAL_ALPHA:DISABLE_ALPHA);

        // Only the delete view inside each row is registered for child clicks; confirming the
        // dialog deletes that row's comment.
        commentAdapter.addChildClickViewIds(R.id.rtv_delete);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.rtv_delete){
                    CommonDialog commonDialog = new CommonDialog(AnswerDetailActivity.this.getContext(),
                            AnswerDetailActivity.this.getContext().getString(R.string.main_dialog_delete_comment_title),
                            AnswerDetailActivity.this.getContext().getString(R.string.main_dialog_delete_comment_content),
                            dialogView -> deleteComment(position, dialogView));
                    commonDialog.show();
                }
            }

            private void deleteComment(int position, View view){
                // Calls the service directly instead of through the view model, using the BizId of
                // the comment at the position when confirmed. On success it posts
                // QA_DELETE_COMMENT with setLikePos, resets to page 1 and reloads.
                RetrofitManager.getMainService()
                        .deleteAnswerComments(commentAdapter.getData().get(position).getBizId())
                        .compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.resultTransformer())
                        .subscribe(new RxObserver<Boolean>(mViewModel){
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ResponseThrowable error = ExceptionHandler.handleException(e);
                                // After the default error handling, a toast is shown only when the
                                // handled message equals the ANSWER_DELETE message.
                                if(TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), error.message)){
                                    ToastUtil.showToast(AnswerDetailActivity.this.getContext().getResources().getString(R.string.main_reading_share_delete));
                                }
                            }

                            @Override
                            public void onNext(Boolean flag) {
                                super.onNext(flag);
                                if(flag){
                                    BaseEvent event = new BaseEvent<Integer>(EventCode.MainCode.QA_DELETE_COMMENT);
                                    event.setData(AnswerDetailActivity.this.setLikePos);
                                    EventBus.getDefault().post(event);
                                    AnswerDetailActivity.this.mViewModel.mPage.set(1);
                                    AnswerDetailActivity.this.mViewModel.getCommentList();
                                }
                            }
                        });
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T>  void onEvent(BaseActivityEvent<T> event) {
        // A new answer or a good-answer change re-fetches the detail with refresh set, so the page
        // redraws without reloading comments.
        switch (event.getCode()) {
            case EventCode.MainCode.QA_ADD_ANSWER:
            case EventCode.MainCode.QA_GOOD_ANSWER:
                mViewModel.describeAnswer(answerId, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T>  void onEvent(BaseEvent<T> event) {
        KLog.d("zhoulin","onEvent="+event.getCode());
        // The like and comment events posted above use these same codes. Like codes trigger a
        // partial detail refresh, comment codes reload the list at the current mPage, and any
        // other code is ignored.
        switch (event.getCode()) {
            case EventCode.MainCode.QA_DO_LIKE:
            case EventCode.MainCode.QA_CANCEL_LIKE:
                mViewModel.describeAnswer(answerId, true);
                break;
            case EventCode.MainCode.QA_ADD_COMMENT:
            case EventCode.MainCode.QA_DELETE_COMMENT:
                mViewModel.getCommentList();
                break;
            default:
                break;
        }
    }
}
