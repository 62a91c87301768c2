/*
 * Binds each answer in a personal answer list to a data-bound row and wires up that row's actions.
 * Callers set permissions, page type and search state through the setters before binding, because
 * onBindItem reads those fields to decide which controls are shown, enabled or dimmed. Each bind
 * parses the answer's file JSON into a new observable list, and that list feeds a nested photo
 * grid. Click handlers open other screens through ARouter and pass the permission flags along as
 * extras. Like, unlike and delete requests go through RetrofitManager with Rx transformers and
 * report back to an RxObserver built with the view model; a successful delete refreshes the view
 * model and posts an event on EventBus.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemPersonalAnswerBinding;
import com.tencent.zx.main.mvvm.viewmodel.PersonalAnswerVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;

public class PersonalAnswerAdapter extends BaseBindAdapter<AnswerListBean.AnswerBean, MainItemPersonalAnswerBinding> {

    /**
     * Each RxObserver created here receives this view model, and its refreshData is called after a
     * successful delete.
     */
    final PersonalAnswerVM mViewModel;

    private boolean isGoodTag;

    /**
     * The three permission flags start false and are always set together by hasPermission. They
     * decide the enabled state and alpha of the like, comment and edit controls, and every
     * navigation forwards them as extras.
     */
    private boolean hasQuestionPermission;

    private boolean hasAnswerPermission;

    private boolean hasLikeOrCommentPermission;

    /**
     * Replaced by the parsed list on each bind whose answer has file JSON. The grid is fed from a
     * per-bind list filled from it, so this field only holds the last parse.
     */
    private List<FileJsonBean> jsonList;

    /**
     * Page type 3 shows the author row and hides delete and edit. Any other value shows the
     * own-time label with delete and edit. The value is also forwarded when another user's page is
     * opened.
     */
    private int mPageType;

    /**
     * These are the photo grid column counts. One file gets 1 column, two or four files get 2, and
     * every other count gets 3.
     */
    private final int DEFAULT_SPAN_COUNT = 3;

    private final int DEFAULT_SPAN_COUNT_1 = 1;

    private final int DEFAULT_SPAN_COUNT_2 = 2;

    /**
     * When a photo cell is tapped, these are compared against both the answer's file type and the
     * tapped entry's type.
     */
    private final int TYPE_IMAGE = 1;

    private final int TYPE_VIDEO = 2;

    /**
     * Alpha for controls that the current permissions disable; 1.0 is used when the action is
     * allowed.
     */
    private final float DISABLE_ALPHA = 0.4F;

    private final float NORMAL_ALPHA = 1.0F;

    public PersonalAnswerAdapter(Context context, ObservableArrayList<AnswerListBean.AnswerBean> data, PersonalAnswerVM viewModel) {
        super(context, data);
        mViewModel = viewModel;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.main_item_personal_answer;
    }

    /**
     * Call this before rows are bound, because onBindItem reads the flags at bind time. Rows that
     * are already bound keep their old state until they are bound again.
     */
    public void hasPermission(boolean question, boolean answer, boolean like_or_comment) {
        hasQuestionPermission = question;
        hasAnswerPermission = answer;
        hasLikeOrCommentPermission = like_or_comment;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * The answer content is highlighted only when this is set and mSearchWords is not empty.
     * Matches are coloured with public_color_2163E0.
     */
    private boolean mIsSearch;

    private String mSearchWords;

    public void setSearch(boolean isSearch, String searchWords) {
        this.mIsSearch = isSearch;
        this.mSearchWords = searchWords;
    }

    /**
     * Runs once per row with the item's position. Every view property that depends on the item or
     * on adapter state is set again on each call, because the same binding is reused for other
     * positions.
     */
    @Override
    public void onBindItem(MainItemPersonalAnswerBinding binding, AnswerListBean.AnswerBean answerBean, int position) {
        if (mPageType == 3) {
            binding.llUserInfo.setVisibility(View.VISIBLE);
            binding.tvTimeSelf.setVisibility(View.GONE);
            binding.llDelOut.setVisibility(View.GONE);
            binding.llEditOut.setVisibility(View.GONE);
            binding.tvName.setText(answerBean.getUserName());
            binding.tvDate.setText(answerBean.getPublishTime());
        } else {
            binding.llUserInfo.setVisibility(View.GONE);
            binding.tvTimeSelf.setVisibility(View.VISIBLE);
            binding.llDelOut.setVisibility(View.VISIBLE);
            binding.llEditOut.setVisibility(View.VISIBLE);
            binding.tvTimeSelf.setText(answerBean.getPublishTime());
        }
        // An empty head image path falls back to the bundled default avatar, which also clears any
        // avatar left on a recycled row. Otherwise the path is turned into a full URL by
        // API.getFileUrl and loaded with the avatar config.
        if (!TextUtils.isEmpty(answerBean.getUserHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getAvatarImageConfig(getContext()).load(API.getFileUrl(answerBean.getUserHeadImg())).imageView(binding.rivHead).build());

        } else {
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        }
        // Only the answer content is ever highlighted; the question title is set as plain text in
        // every branch.
        if (mIsSearch) {
            if (!TextUtils.isEmpty(mSearchWords)) {
                SpannableString questionSpanStr = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), answerBean.getQuestionContent(), mSearchWords);
                SpannableString contentSpanStr = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), answerBean.getAnswerContent(), mSearchWords);
                binding.tvTitle.setText(answerBean.getQuestionContent());
                binding.tvContent.setText(contentSpanStr);
            } else {
                binding.tvTitle.setText(answerBean.getQuestionContent());
                binding.tvContent.setText(answerBean.getAnswerContent());
            }
        } else {
            binding.tvTitle.setText(answerBean.getQuestionContent());
            binding.tvContent.setText(answerBean.getAnswerContent());
        }

        // Answers with no text hide the content view entirely.
        binding.tvContent.setVisibility(TextUtils.isEmpty(answerBean.getAnswerContent()) ? View.GONE : View.VISIBLE);
        binding.llUserInfo.setOnClickListener(v -> {
            openPersonalPage(answerBean, v);
        });

        // The photo grid is rebuilt on every bind: old child views are dropped, then a new list,
        // layout manager and adapter are attached, so a recycled row does not keep another
        // answer's cells.
        binding.rvPhoto.removeAllViewsInLayout();
        ObservableArrayList<FileJsonBean> observableList = new ObservableArrayList<>();
        if (!TextUtils.isEmpty(answerBean.getFileJson())) {
            try {
                // A parse failure is logged and leaves the list empty. An empty list falls to the
                // 3-column branch and shows no cells.
                jsonList = JsonUtils.getList(answerBean.getFileJson(), FileJsonBean.class);
                observableList.addAll(jsonList);
            } catch (Exception e) {
                KLog.e(mContext.getString(R.string.main_problem_json));
            }

        }
        int column;
        // Example: 4 files give a 2 by 2 grid, 3 files fill one row of 3, and 5 files give rows of
        // 3 and 2.
        if (observableList.size() == 1) {
            column = DEFAULT_SPAN_COUNT_1;
        } else if (observableList.size() == 2 || observableList.size() == 4) {
            column = DEFAULT_SPAN_COUNT_2;
        } else {
            column = DEFAULT_SPAN_COUNT;
        }
        ZGridLayoutManager gridLayoutManager = new ZGridLayoutManager(getContext(), column);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        PhotoListAdapter photoAdapter = new PhotoListAdapter(mContext, observableList);
        // Decorations pile up on a RecyclerView, so one is added only the first time this row's
        // grid is bound. Recycled rows keep the decoration they already have.
        if (binding.rvPhoto.getItemDecorationCount() == 0) {
            binding.rvPhoto.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(5.0F))
                    .horSize(DisplayUtil.dip2px(5.0F))
                    .showLastDivider(true)
                    .build()
            );
        }
        // The callback forwards changes in observableList to the photo adapter.
        observableList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(photoAdapter));
        binding.rvPhoto.setAdapter(photoAdapter);
        // The click lambda captures this bind's answer and list, so a tap is resolved against the
        // data shown in this row and not against the jsonList field.
        photoAdapter.setOnItemClickListener((quickAdapter, view, i) -> {
            onPhotoClick(answerBean, observableList, quickAdapter, view, i);
        });

        // Without like/comment permission, both buttons are disabled and their icons and counts
        // are dimmed to 0.4 alpha.
        binding.llLike.setEnabled(hasLikeOrCommentPermission);
        binding.llComment.setEnabled(hasLikeOrCommentPermission);
        binding.rivLike.setAlpha(hasLikeOrCommentPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.rivComment.setAlpha(hasLikeOrCommentPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.tvLikeCount.setAlpha(hasLikeOrCommentPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.tvCommentCount.setAlpha(hasLikeOrCommentPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        // An isLike value of 1 selects the clicked like icon; any other value selects the plain
        // one.
        binding.rivLike.setImageResource(answerBean.getIsLike() == 1 ? R.mipmap.main_ic_share_like_click : R.mipmap.main_ic_share_like);
        binding.tvLikeCount.setText(String.valueOf(answerBean.getLikesCount()));
        binding.llLike.setOnClickListener(v -> {
            toggleLike(answerBean, binding, v);
        });
        binding.tvCommentCount.setText(String.valueOf(answerBean.getCommentsCount()));
        binding.llComment.setOnClickListener(v -> {
            // The position captured at bind time is used to look the item up again in
            // openAnswerDetail.
            openAnswerDetail(position, v);
        });

        // Delete is always enabled and never dimmed. Edit follows the answer permission and is
        // dimmed without it.
        binding.llDelete.setEnabled(true);
        binding.llEdit.setEnabled(hasAnswerPermission);
        binding.tvEdit.setAlpha(hasAnswerPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.rivEdit.setAlpha(hasAnswerPermission ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.llDelete.setOnClickListener(v -> {
            onDeleteClick(answerBean, position, v);
        });

        binding.llEdit.setOnClickListener(v -> {
            openEditAnswer(position, v);
        });
    }

    /**
     * 打开个人详情
     */
    private void openPersonalPage(AnswerListBean.AnswerBean answerBean, View v) {
        // Compares the answer's user id with the BizId stored in SPUtils, which defaults to empty.
        // A match opens PersonalActivity as page type 2 with only the permission flags. Otherwise
        // the current mPageType and the author's id, name and head image are passed as well.
        String bizId = (String) SPUtils.get(mContext, "BizId", "");
        if (TextUtils.equals(answerBean.getUserId(), bizId)) {
            ARouter.getInstance()
                    .build("/main/PersonalActivity")
                    .withInt("pageType", 2)
                    .withBoolean("question_permission", hasQuestionPermission)
                    .withBoolean("answer_permission", hasAnswerPermission)
                    .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/main/PersonalActivity")
                    .withInt("pageType", mPageType)
                    .withString("userId", answerBean.getUserId())
                    .withString("userName", answerBean.getUserName())
                    .withString("userHead", answerBean.getUserHeadImg())
                    .withBoolean("question_permission", hasQuestionPermission)
                    .withBoolean("answer_permission", hasAnswerPermission)
                    .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                    .navigation();
        }
    }

    /**
     * 图片点击
     */
    private void onPhotoClick(AnswerListBean.AnswerBean answerBean, ObservableArrayList<FileJsonBean> observableList, BaseQuickAdapter quickAdapter, View view, int i) {
        // The image branch wins when either the answer's file type or the tapped entry's type is
        // image; video is checked only after that. An image tap sends the original URL of every
        // file together with the tapped index. For example, tapping the second of three images
        // opens the pager at selectPos 1 over three URLs.
        ArrayList<String> list = new ArrayList<>();
        if (answerBean.getFileType() == TYPE_IMAGE || observableList.get(i).getType() == TYPE_IMAGE) {
            if (observableList.size() > 0) {
                for (int pos = 0; pos < observableList.size(); pos++) {
                    list.add(observableList.get(pos).getOriginal());
                }
            }
            ARouter.getInstance()
                    .build("/main/PhotoVideoPagerActivity")
                    .withInt("selectPos", i)
                    .withStringArrayList("urlList", list)
                    .navigation();
        } else if (answerBean.getFileType() == TYPE_VIDEO || observableList.get(i).getType() == TYPE_VIDEO) {
            // 0: still transcoding, 1: transcoding failed
            if (answerBean.getTranscodingStatus() == 0) {
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcoding));
                return;
            }
            if (answerBean.getTranscodingStatus() == 1) {
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcode_fail));
                return;
            }
            // Only a transcoding status other than 0 or 1 reaches the player, which receives the
            // tapped entry's video id.
            ARouter.getInstance()
                    .build("/main/ShareVideoPlayActivity")
                    .withString("id", observableList.get(i).getVideoId())
                    .navigation();
        }
    }

    private void toggleLike(AnswerListBean.AnswerBean answerBean, MainItemPersonalAnswerBinding binding, View v) {
        // A tap that DoubleClickUtil reports as a double click is dropped before any request is
        // built.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // An isLike of 0 sends a like request; any other value sends an unlike. Both send the
        // answer's BizId and its UserId as JSON.
        if (answerBean.getIsLike() == 0) {
            RetrofitManager.getMainService().makeLikesForAnswer(JsonUtils.json("AnswerId", answerBean.getBizId(), "UserId", answerBean.getUserId()))
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.resultTransformer())
                    .subscribe(new RxObserver<Boolean>(mViewModel) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The error goes to super first. Only the answer-deleted message from
                            // ResponseEnum adds an extra toast.
                            ResponseThrowable responseThrowable = ExceptionHandler.handleException(t);
                            if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), responseThrowable.message)) {
                                ToastUtil.showToast(mContext.getResources().getString(R.string.main_reading_share_delete));
                            }
                        }

                        @Override
                        public void onNext(Boolean restResp) {
                            super.onNext(restResp);
                            // On a true result, the icon, the shown count and the bean are updated
                            // together, so a later rebind of this item shows the new state without
                            // reloading. Example: a count of 4 becomes 5, and isLike becomes 1.
                            if (restResp) {
                                binding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);
                                binding.tvLikeCount.setText(String.valueOf(answerBean.getLikesCount() + 1));
                                answerBean.setLikesCount(answerBean.getLikesCount() + 1);
                                answerBean.setIsLike(1);
                            }
                        }
                    });
        } else {
            RetrofitManager.getMainService().cancelLikesForAnswer(JsonUtils.json("AnswerId", answerBean.getBizId(), "UserId", answerBean.getUserId()))
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.resultTransformer())
                    .subscribe(new RxObserver<Boolean>(mViewModel) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ResponseThrowable responseThrowable = ExceptionHandler.handleException(t);
                            if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), responseThrowable.message)) {
                                ToastUtil.showToast(mContext.getResources().getString(R.string.main_reading_share_delete));
                            }
                        }

                        @Override
                        public void onNext(Boolean restResp) {
                            super.onNext(restResp);
                            if (restResp) {
                                binding.rivLike.setImageResource(R.mipmap.main_ic_share_like);
                                // The count and the flag are lowered only when the stored count is
                                // above zero, for example 5 becomes 4. At 0, only the icon
                                // changes.
                                if (answerBean.getLikesCount() > 0) {
                                    binding.tvLikeCount.setText(String.valueOf(answerBean.getLikesCount() - 1));
                                    answerBean.setLikesCount(answerBean.getLikesCount() - 1);
                                    answerBean.setIsLike(0);
                                }
                            }
                        }
                    });
        }
    }

    private void openAnswerDetail(int position, View view) {
        // Looks the item up again by its bind-time position. It then opens the detail screen with
        // isEdit true, that position and the permission flags.
        ARouter.getInstance()
                .build("/main/AnswerDetailActivity")
                .withString("id", getData().get(position).getBizId())
                .withBoolean("isEdit", true)
                .withInt("pos", position)
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }

    private void onDeleteClick(AnswerListBean.AnswerBean answerBean, int pos, View v) {
        // Delete only shows a confirmation dialog; the request is sent from the dialog's callback.
        showDeleteDialog(answerBean.getBizId(), pos);
    }

    private void openEditAnswer(int position, View view) {
        // The whole answer item is cast to Serializable and sent as an extra. The cast throws at
        // runtime if AnswerBean is not serializable.
        ARouter.getInstance()
                .build("/main/AddAnswerActivity")
                .withBoolean("isEdit", true)
                .withSerializable("bean", (Serializable) getData().get(position))
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }

    private void showDeleteDialog(String answerId, int pos) {
        // The confirm callback receives the dialog's view and calls deleteAnswer with the answer
        // id captured here.
        CommonDialog commonDialog = new CommonDialog(mContext, mContext.getString(R.string.main_dialog_delete_title), mContext.getString(R.string.main_dialog_delete_content),
                (v) -> {
                    deleteAnswer(answerId, v);
                });
        commonDialog.show();
    }

    private void deleteAnswer(String answerId, View view) {
        // On a true result, this shows a toast, asks the view model to reload, and posts a
        // QA_PERSONAL_ANSWER_DELETE event carrying true for subscribers. A false result changes
        // nothing here.
        RetrofitManager.getMainService().deleteAnswer(answerId)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(mViewModel) {
                    @Override
                    public void onNext(Boolean t) {
                        super.onNext(t);
                        if (t) {
                            ToastUtil.showToast(mContext.getString(R.string.main_common_delete_success));
                            mViewModel.refreshData();
                            BaseEvent<Boolean> event = new BaseActivityEvent<>(EventCode.MainCode.QA_PERSONAL_ANSWER_DELETE);
                            event.setData(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                });

    }
}
