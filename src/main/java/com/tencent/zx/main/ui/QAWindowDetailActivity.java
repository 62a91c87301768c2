/*
 * Shows one question with its answers, lets the user like or unlike an answer, expand a long
 * question title, and open the asker's profile, an answer's detail page or the add-answer page.
 * initData hands questionId to the view model and starts both loads, and LiveData observers then
 * fill the header; the answer rows come from the view model's observable list, which the adapter
 * tracks. Like and unlike requests post a BaseEvent carrying the row position, and this class's
 * EventBus handler changes that row's counts, so the shown counts move only after the server
 * reports success. The permission flags from the launch Intent gate the add-answer button and are
 * forwarded to every page opened from here.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.QAWindowDetailAnswerAdapter;
import com.tencent.zx.main.databinding.MainActivityQaWindowDetailBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;

public class QAWindowDetailActivity extends BaseMvvmRefreshActivity<MainActivityQaWindowDetailBinding, QAWindowDetailVM> {

    /**
     * Collapsed height of the question title; a title longer than this gets the expand/collapse
     * control in llMore.
     */
    private static final int MAX_LINES = 3;
    /**
     * True while the full title is shown; refreshTitleCollapse reads it, so a reloaded question
     * keeps the user's current choice.
     */
    private boolean isExpand;
    /**
     * Title line count measured after layout, used as the expanded limit; for a title measured at
     * 7 lines, expanding sets max lines to 7.
     */
    private int maxLines;
    private QAWindowDetailAnswerAdapter mAdapter;
    /**
     * Position of the answer row whose like or comment control was last tapped; -1 until the first
     * tap.
     */
    private int mNeedRefreshPos = -1;

    /**
     * Set from the "question_permission" Intent extra by the generated injector, then forwarded to
     * the adapter and every page opened here.
     */
    public boolean hasQuestionPermission;

    /**
     * Set from "answer_permission"; together with a question status of 1 it decides whether the
     * add-answer button is shown.
     */
    public boolean hasAnswerPermission;

    /**
     * Set from "like_or_comment_permission" and handed to the adapter and to the pages opened from
     * here.
     */
    public boolean hasLikeOrCommentPermission;

    /**
     * Set from the "id" Intent extra and copied into the view model in initData.
     */
    public String questionId;

    /**
     * Runs on each new questionDetailBean value, including the reloads triggered from onEvent.
     */
    private void onQuestionLoaded(QuestionDetailBean data) {
        initQuestionView(data);

    }

    /**
     * Fills the question header. The add-answer button is visible only when hasAnswerPermission is
     * true and the question's status is 1; any other status hides it.
     */
    private void initQuestionView(QuestionDetailBean data) {
        ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext())
                .load(API.getFileUrl(data.getUserHeadImg()))
                .imageView(mBinding.rivHead)
                .build());
        mBinding.tvName.setText(data.getUserName());
        mBinding.tvDate.setText(data.getPublishTime());
        mBinding.tvAnswerNum.setText(String.format(getResources().getString(R.string.main_answer_num), data.getAnswerCount()));
        if (hasAnswerPermission && data.getStatus() == 1) {
            mBinding.rtvAddAnswer.setVisibility(View.VISIBLE);
        } else {
            mBinding.rtvAddAnswer.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(data.getQuestionContent());
        // Deferred with post because the TextView reports its line count only after layout;
        // measuring at once would see no lines and never show the expand control.
        mBinding.tvTitle.post(() -> refreshTitleCollapse());
    }

    private void refreshTitleCollapse() {
        // A title of 5 lines exceeds MAX_LINES, so the control appears; a title of 2 lines hides
        // it and needs no limit.
        maxLines = mBinding.tvTitle.getLineCount();
        if (mBinding.tvTitle.getLineCount() > MAX_LINES) {
            mBinding.llMore.setVisibility(View.VISIBLE);
            // Reapplies the current expand state rather than resetting it, so a header reload does
            // not collapse a title the user opened.
            if (isExpand) {
                mBinding.tvTitle.setMaxLines(maxLines);
                mBinding.tvMore.setText(R.string.main_content_close);
                mBinding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.public_arrow_blue_top));
            } else {
                mBinding.tvTitle.setMaxLines(MAX_LINES);
                mBinding.tvMore.setText(getString(R.string.main_content_open));
                mBinding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.public_arrow_blue_bottom));
            }
        } else {
            mBinding.llMore.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built on the view model's observable list, and the list-changed callback
     * turns list changes into adapter notifications, so loading in the view model updates the rows
     * without calls from this class.
     */
    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        mAdapter = new QAWindowDetailAnswerAdapter(getContext(), mViewModel.getList(), mViewModel);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1.0F))
                .padding(DisplayUtil.dip2px(16.0F), DisplayUtil.dip2px(16.0F))
                .showLastDivider(true)
                .build());
        mBinding.rvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {});
        // Only taps on the like and comment views of a row reach onAnswerChildClick.
        mAdapter.addChildClickViewIds(R.id.ll_like, R.id.ll_comment);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onAnswerChildClick(adapter, view, position));
    }

    /**
     * Handles the like and comment controls of an answer row; position indexes the adapter's
     * current data.
     */
    private void onAnswerChildClick(BaseQuickAdapter adapter, View view, int position) {
        mNeedRefreshPos = position;
        if (view.getId() == R.id.ll_like) {
            // Drops a rapid repeat tap so a second like or unlike request is not fired before the
            // first one answers.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            AnswerListBean.AnswerBean bean = mAdapter.getData().get(position);
            RequestBody body = JsonUtils.json(
                    "AnswerId", bean.getBizId(),
                    "UserId", bean.getUserId()
            );
            // An isLike of 0 means the user has not liked this answer yet, so a like is sent; any
            // other value sends a cancel.
            if (bean.getIsLike() == 0) {
                RetrofitManager.getMainService().makeLikesForAnswer(body)
                        .compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.resultTransformer())
                        .subscribe(new RxObserver<Boolean>(mViewModel) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ResponseThrowable throwable = ExceptionHandler.handleException(e);
                                // Only the deleted-question message gets its own toast here, on
                                // top of whatever super.onError does.
                                if (TextUtils.equals(ResponseEnum.QUESTION_DELETE.getMessage(), throwable.message)) {
                                    ToastUtil.showToast(getResources().getString(R.string.main_reading_share_delete));
                                }
                            }

                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                // Counts are not changed here; posting QA_DO_LIKE with the row
                                // position lets onEvent(BaseEvent) raise the count and mark the
                                // row liked.
                                if (success) {
                                    BaseEvent baseEvent = new BaseEvent(EventCode.MainCode.QA_DO_LIKE);
                                    baseEvent.setData(position);
                                    EventBus.getDefault().post(baseEvent);
                                }
                            }
                        });
            } else {
                RetrofitManager.getMainService().cancelLikesForAnswer(body)
                        .compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.resultTransformer())
                        .subscribe(new RxObserver<Boolean>(mViewModel) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ResponseThrowable throwable = ExceptionHandler.handleException(e);
                                if (TextUtils.equals(ResponseEnum.QUESTION_DELETE.getMessage(), throwable.message)) {
                                    ToastUtil.showToast(getResources().getString(R.string.main_reading_share_delete));
                                }
                            }

                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                // Skipped when the count is already 0, so the decrement in onEvent
                                // cannot take the count below zero.
                                if (success && bean.getLikesCount() > 0) {
                                    BaseEvent baseEvent = new BaseEvent(EventCode.MainCode.QA_CANCEL_LIKE);
                                    baseEvent.setData(position);
                                    EventBus.getDefault().post(baseEvent);
                                }
                            }
                        });
            }
        } else if (view.getId() == R.id.ll_comment) {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // Opens the answer's detail page with its id, the row position and the permission
            // flags.
            Postcard postcard = ARouter.getInstance().build("/main/AnswerDetailActivity");
            postcard.withString("id", mAdapter.getData().get(position).getBizId());
            postcard.withInt("pos", position);
            postcard.withBoolean("isEdit", true);
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        }
    }

    /**
     * Flips isExpand and applies either the measured line count or MAX_LINES; it is reachable only
     * while llMore is visible, that is for titles longer than MAX_LINES.
     */
    private void toggleTitleExpand(View view) {
        if (!isExpand) {
            isExpand = true;
            mBinding.tvTitle.setMaxLines(maxLines);
            mBinding.tvTitle.postInvalidate();
            mBinding.tvMore.setText(getString(R.string.main_content_close));
            mBinding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.public_arrow_blue_top));
        } else {
            isExpand = false;
            mBinding.tvTitle.setMaxLines(MAX_LINES);
            mBinding.tvTitle.postInvalidate();
            mBinding.tvMore.setText(getString(R.string.main_content_open));
            mBinding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.public_arrow_blue_bottom));
        }
    }

    /**
     * Chooses between the own profile and another user's profile by comparing the asker with the
     * id saved under "BizId", which reads as an empty string when nothing is stored.
     */
    private void openUserPage(View view) {
        String userId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        QuestionDetailBean bean = mViewModel.questionDetailBean.getValue();
        // A tap before the question has loaded is ignored.
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(userId, bean.getUserId())) {
            //跳转到我的界面
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            // pageType 2 is the own-profile mode, which needs no user details.
            postcard.withInt("pageType", 2);
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        } else {
            //跳转到他人主页
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            // pageType 3 shows another user, so the asker's id, name and avatar go with it.
            postcard.withInt("pageType", 3);
            postcard.withString("userId", bean.getUserId());
            postcard.withString("userName", bean.getUserName());
            postcard.withString("userHead", bean.getUserHeadImg());
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        }
    }

    /**
     * Passes the loaded question's id and text to the add-answer page along with the permission
     * flags.
     */
    private void openAddAnswer(View view) {
        QuestionDetailBean bean = mViewModel.questionDetailBean.getValue();
        Postcard postcard = ARouter.getInstance().build("/main/AddAnswerActivity");
        postcard.withString("questionId", bean.getBizId());
        postcard.withString("questionContent", bean.getQuestionContent());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_qa_window_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Class onBindViewModel() {
        return QAWindowDetailVM.class;
    }

    /**
     * questionId goes into the view model first, then the question header and the answer list are
     * requested.
     */
    @Override
    public void initData() {
        super.initData();
        mViewModel.questionId.set(questionId);
        mViewModel.describeQuestion();
        mViewModel.loadData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_question_and_answer_title))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh is off; reloads happen only through the events handled in onEvent.
        enableRefresh(false);
        initRecyclerView();
        // Must follow initRecyclerView, which is where mAdapter is created.
        mAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        mBinding.llMore.setOnClickListener(view -> toggleTitleExpand(view));
        mBinding.llUserInfo.setOnClickListener(view -> openUserPage(view));
        mBinding.rtvAddAnswer.setOnClickListener(view -> openAddAnswer(view));
    }

    @Override
    public void initViewObservable() {
        mViewModel.questionDetailBean.observe(this, data -> onQuestionLoaded(data));
        // A deleted question hides the header, the answer count and the add-answer button; a false
        // value leaves them as they are.
        mViewModel.isQuestionDelete.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data) {
                    mBinding.llTop.setVisibility(View.GONE);
                    mBinding.tvAnswerNum.setVisibility(View.GONE);
                    mBinding.rtvAddAnswer.setVisibility(View.GONE);
                }
            }
        });
        // An empty answer list swaps the list for the no-comment text; a false value does not
        // switch them back.
        mViewModel.getEmptyAnswersSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data) {
                    mBinding.rvList.setVisibility(View.GONE);
                    mBinding.tvNoComment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    /**
     * Adding an answer, marking a good answer and cancelling one all change both the answer list
     * and the question's counts, so each reloads both.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
        if (event.getCode() == EventCode.MainCode.QA_ADD_ANSWER) {
            mViewModel.refreshData();
            mViewModel.describeQuestion();
        } else if (event.getCode() == EventCode.MainCode.QA_GOOD_ANSWER) {
            mViewModel.refreshData();
            mViewModel.describeQuestion();
        } else if (event.getCode() == EventCode.MainCode.QA_CANCEL_GOOD_ANSWER) {
            mViewModel.refreshData();
            mViewModel.describeQuestion();
        }
    }

    /**
     * Applies like and comment changes to one row locally, by position, without fetching the list
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
        if (event.getCode() == EventCode.MainCode.QA_DO_LIKE) {
            // The position is used only when the event carries an Integer; otherwise the event is
            // ignored.
            if (event.getData() instanceof Integer) {
                int pos = (Integer) event.getData();
                AnswerListBean.AnswerBean bean = mAdapter.getData().get(pos);
                // A row at 4 likes becomes 5 and is marked liked, then only that row is redrawn.
                bean.setLikesCount(bean.getLikesCount() + 1);
                bean.setIsLike(1);
                mAdapter.notifyItemChanged(pos);
            }
        } else if (event.getCode() == EventCode.MainCode.QA_CANCEL_LIKE) {
            if (event.getData() instanceof Integer) {
                int pos = (Integer) event.getData();
                AnswerListBean.AnswerBean bean = mAdapter.getData().get(pos);
                // The like request only posts this event when the count was above 0, so a row at 1
                // goes to 0.
                bean.setLikesCount(bean.getLikesCount() - 1);
                bean.setIsLike(0);
                mAdapter.notifyItemChanged(pos);
            }
        } else if (event.getCode() == EventCode.MainCode.QA_ADD_COMMENT) {
            // Comment events are cast without a type check, so their data must be an Integer row
            // position.
            int pos = (Integer) event.getData();
            AnswerListBean.AnswerBean bean = mAdapter.getData().get(pos);
            bean.setCommentsCount(bean.getCommentsCount() + 1);
            mAdapter.notifyItemChanged(pos);
        } else if (event.getCode() == EventCode.MainCode.QA_DELETE_COMMENT) {
            int pos = (Integer) event.getData();
            AnswerListBean.AnswerBean bean = mAdapter.getData().get(pos);
            // Lowers the comment count of the given row by one and redraws only that row.
            bean.setCommentsCount(bean.getCommentsCount() - 1);
            mAdapter.notifyItemChanged(pos);
        }
    }
}
