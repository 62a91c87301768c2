/*
 * Lists questions, each showing a title (with the keyword highlighted in search mode), the asker's
 * avatar, name and date, the answer count, up to two answers in a nested list, and buttons to
 * answer or see more. The permission flags given to hasPermission are passed on to the nested
 * AnswerAdapter and to every screen this adapter opens. Search mode and flags are read only while
 * binding, so they must be set before the list is shown or refreshed. Taps on the user area,
 * title, answer button and more button each open a screen through the router with the row's
 * question data.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemQaBinding;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class QAListAdapter extends BaseBindAdapter<QAListBean.QABean, MainItemQaBinding> {
    /**
     * The three permission flags are forwarded as-is; isSearch works together with mKeyWord.
     */
    private boolean hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission, isSearch;
    private String mKeyWord;

    public QAListAdapter(Context context, ObservableArrayList<QAListBean.QABean> qaBeans) {
        super(context, qaBeans);
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.main_item_qa;
    }

    public void hasPermission(boolean hasQuestionPermission, boolean hasAnswerPermission, boolean hasLikeOrCommentPermission) {
        this.hasQuestionPermission = hasQuestionPermission;
        this.hasAnswerPermission = hasAnswerPermission;
        this.hasLikeOrCommentPermission = hasLikeOrCommentPermission;
    }

    /**
     * Highlighting happens only when isSearch is true and keyWord is non-empty; otherwise the
     * title is shown plain.
     */
    public void setSearch(boolean isSearch, String keyWord) {
        this.isSearch = isSearch;
        this.mKeyWord = keyWord;
    }

    @Override
    public void onBindItem(final MainItemQaBinding binding, final QAListBean.QABean qaBean, int position) {
        if (isSearch && !TextUtils.isEmpty(mKeyWord)) {
            // SearchUtil marks the keyword's matches in the question text with the given color.
            SpannableString spanString = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), qaBean.getQuestionContent(), mKeyWord);
            binding.tvTitle.setText(spanString);
        } else {
            binding.tvTitle.setText(qaBean.getQuestionContent());
        }
        // An empty or null avatar path shows the default head image instead of loading.
        if (!TextUtils.isEmpty(qaBean.getUserHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext())
                    .load(API.getFileUrl(qaBean.getUserHeadImg()))
                    .imageView(binding.rivHead)
                    .build());
        } else {
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        }

        binding.tvName.setText(qaBean.getUserName());
        binding.tvDate.setText(qaBean.getPublishTime());
        // The localized format string gets the answer count filled in.
        String formatStr = mContext.getResources().getString(R.string.main_answer_num);
        binding.tvAnswerNum.setText(String.format(formatStr, qaBean.getAnswerCount()));
        // With no answers a remark is shown in place of the nested list.
        if (qaBean.getAnswerCount() == 0) {
            binding.rtvAnswerRemark.setVisibility(View.VISIBLE);
            binding.rcvAnswer.setVisibility(View.GONE);
        } else {
            binding.rtvAnswerRemark.setVisibility(View.GONE);
            binding.rcvAnswer.setVisibility(View.VISIBLE);
        }
        // The more button appears only above two answers, since the nested list shows at most two;
        // e.g. 3 answers show two plus the button.
        binding.rtvMore.setVisibility(qaBean.getAnswerCount() > 2 ? View.VISIBLE : View.GONE);
        // Listeners are reset on every bind so each captures the question bound to this row.
        binding.llUserInfo.setOnClickListener((view) -> {
            openUserProfile(qaBean, view);
        });
        binding.rtvToAnswer.setVisibility(hasAnswerPermission ? View.VISIBLE : View.GONE);
        binding.rtvToAnswer.setOnClickListener((view) -> {
            openAddAnswer(qaBean, view);
        });
        binding.rtvMore.setOnClickListener((view) -> {
            openMoreAnswers(qaBean, view);
        });

        binding.tvTitle.setOnClickListener((view) -> {
            openTitleDetail(qaBean, view);
        });

        ZLinearLayoutManager linearLayoutManager = new ZLinearLayoutManager(getContext());
        binding.rcvAnswer.setLayoutManager(linearLayoutManager);

        // at most the first two answers are shown in the list item
        List answerList = new ArrayList<>();
        // Copying into a new list means the sublist below is a view of this copy, not of the
        // bean's own list.
        answerList.addAll(qaBean.getAnswerList());
        List answersSubList = new ArrayList<>();
        // E.g. 5 answers keep the first 2, while 1 or 2 answers keep all.
        if (answerList.size() > 2) {
            answersSubList = answerList.subList(0, 2);
        } else {
            answersSubList = answerList;
        }
        ObservableArrayList bizList = new ObservableArrayList<>();
        bizList.addAll(answersSubList);
        // A new nested adapter is made on each bind, carrying this adapter's permission flags.
        final AnswerAdapter answerAdapter = new AnswerAdapter(mContext, bizList);
        answerAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        bizList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(answerAdapter));

        binding.rcvAnswer.setAdapter(answerAdapter);
    }

    private void openUserProfile(QAListBean.QABean qaBean, View view) {
        // The current user's id is read from shared preferences under "BizId", defaulting to an
        // empty string.
        String userId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        // TextUtils.equals tolerates nulls. A match opens the own profile as page type 2, and
        // anyone else's profile opens as page type 3 with their id, name and avatar.
        if (TextUtils.equals(userId, qaBean.getUserId())) {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            postcard.withInt("pageType", 2);
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            postcard.withInt("pageType", 3);
            postcard.withString("userId", qaBean.getUserId());
            postcard.withString("userName", qaBean.getUserName());
            postcard.withString("userHead", qaBean.getUserHeadImg());
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        }
    }

    /**
     * Passes the question's id and text so the answer screen knows what it answers.
     */
    private void openAddAnswer(QAListBean.QABean qaBean, View view) {
        Postcard postcard = ARouter.getInstance().build("/main/AddAnswerActivity");
        postcard.withString("questionId", qaBean.getBizId());
        postcard.withString("questionContent", qaBean.getQuestionContent());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }

    /**
     * Opens the same detail screen with the same extras as a title tap.
     */
    private void openMoreAnswers(QAListBean.QABean qaBean, View view) {
        Postcard postcard = ARouter.getInstance().build("/main/QAWindowDetailActivity");
        postcard.withString("id", qaBean.getBizId());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }

    private void openTitleDetail(QAListBean.QABean qaBean, View view) {
        Postcard postcard = ARouter.getInstance().build("/main/QAWindowDetailActivity");
        postcard.withString("id", qaBean.getBizId());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }
}
