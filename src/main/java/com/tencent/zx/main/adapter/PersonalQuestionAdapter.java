/*
 * Binds each question in a personal question list to a data-bound row. The current user's id is
 * read once from stored preferences when the adapter is created. Each row compares it with the
 * question's author to choose between the owner's bottom bar and a plain see-detail link. Callers
 * set permission flags and search state through the setters before binding. Titles are highlighted
 * when search is on, and clicks open the question detail or edit screen through ARouter.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemPersonalQuestionBinding;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalQuestionAdapter extends BaseBindAdapter<QuestionListBean.QuestionBean, MainItemPersonalQuestionBinding> {

    private boolean hasQuestionPermission;

    /**
     * Read from SPUtils under BizId, with an empty default, when the adapter is constructed. A
     * later change of the stored user is not picked up by this instance.
     */
    public final String userId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");

    private boolean hasAnswerPermission;

    private boolean hasLikeOrCommentPermission;

    private boolean isSearch;

    private String keyWords;


    public PersonalQuestionAdapter(Context context, ObservableArrayList<QuestionListBean.QuestionBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.main_item_personal_question;
    }


    /**
     * Sets all three flags at once. They take effect on rows bound afterwards and are forwarded as
     * extras when a detail screen opens.
     */
    public void hasPermission(boolean question, boolean answer, boolean like_or_comment) {
        hasQuestionPermission = question;
        hasAnswerPermission = answer;
        hasLikeOrCommentPermission = like_or_comment;
    }

    public void setSearch(boolean isSearch, String keyWords) {
        this.isSearch = isSearch;
        this.keyWords = keyWords;
    }

    @Override
    public void onBindItem(MainItemPersonalQuestionBinding binding, QuestionListBean.QuestionBean questionBean, int position) {
        // Own questions show the self bar and hide the see-detail link. Within the self bar, edit
        // appears only with question permission.
        if (TextUtils.equals(userId, questionBean.getUserId())) {
            binding.llBottomSelf.setVisibility(View.VISIBLE);
            binding.tvSeeDetail.setVisibility(View.GONE);
            binding.rtvEdit.setVisibility(hasQuestionPermission ? View.VISIBLE : View.GONE);

        } else {
            binding.llBottomSelf.setVisibility(View.GONE);
            binding.tvSeeDetail.setVisibility(View.VISIBLE);
        }
        // With search on, SearchUtil.matcherSearchText colours the matches of keyWords in the
        // question text with public_color_2163E0.
        if (isSearch) {
            SpannableString spanStr = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), questionBean.getQuestionContent(), keyWords);
            binding.tvTitle.setText(spanStr);
        } else {
            binding.tvTitle.setText(questionBean.getQuestionContent());
        }
        String formatString = mContext.getResources().getString(R.string.main_personal_answer_num);
        // The answer count fills the placeholder of the main_personal_answer_num format string.
        binding.tvAnswerNum.setText(String.format(formatString, questionBean.getAnswerCount()));
        binding.tvTime.setText(questionBean.getPublishTime());
        binding.tvSeeDetail.setOnClickListener(v -> {
            openQuestionDetail(questionBean, v);
        });
        binding.rtvSeeDetailSelf.setOnClickListener(v -> {
            openOwnQuestionDetail(questionBean, v);
        });
        // Edit opens AddQuestionActivity with isEdit true and the whole question as a Serializable
        // extra. No permission flags are passed here.
        binding.rtvEdit.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/main/AddQuestionActivity")
                    .withBoolean("isEdit", true)
                    .withSerializable("bean", questionBean)
                    .navigation();
        });
    }


    /**
     * Both detail handlers open QAWindowDetailActivity with the question's BizId and the three
     * permission flags, and they build identical requests.
     */
    private void openQuestionDetail(QuestionListBean.QuestionBean questionBean, View v) {
        ARouter.getInstance()
                .build("/main/QAWindowDetailActivity")
                .withString("id", questionBean.getBizId())
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }

    private void openOwnQuestionDetail(QuestionListBean.QuestionBean questionBean, View v) {
        ARouter.getInstance()
                .build("/main/QAWindowDetailActivity")
                .withString("id", questionBean.getBizId())
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }

}
