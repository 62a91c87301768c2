/*
 * Binds comment rows on an answer detail page with name, date, text and avatar, falling back to a
 * default head image when no avatar path is set. The current user's BizId from shared preferences
 * is read once per bind. The avatar, name and date click handlers capture it and all route to the
 * same personal page logic. The delete view is shown only on the current user's own comments.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.AnswerCommentListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainAnswerCommentItemBinding;
import com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class AnswerCommentAdapter extends BaseBindAdapter<AnswerCommentListBean.CommentBean, MainAnswerCommentItemBinding> {

    private final AnswerDetailVM mViewModel;
    private final Context context;
    private boolean hasQuestionPermission;
    private boolean hasAnswerPermission;
    private boolean hasLikeOrCommentPermission;

    public AnswerCommentAdapter(Context context, ObservableArrayList<AnswerCommentListBean.CommentBean> data, AnswerDetailVM viewModel) {
        super(context, data);
        this.context = context;
        this.mViewModel = viewModel;
    }

    @Override
    public int getLayoutItemId(int i) {
        return R.layout.main_answer_comment_item;
    }

    /**
     * Stores the three permission flags that goPersonalPage forwards; they are read at tap time,
     * so later calls still take effect.
     */
    public void hasPermission(boolean question, boolean answer, boolean comment) {
        this.hasQuestionPermission = question;
        this.hasAnswerPermission = answer;
        this.hasLikeOrCommentPermission = comment;
    }

    /**
     * Avatar, name and date taps share one path; the view argument is not used.
     */
    private void onAvatarClicked(AnswerCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    private void onNameClicked(AnswerCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    private void onDateClicked(AnswerCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    /**
     * Matching ids open PersonalActivity as page type 2 for the current user; otherwise it opens
     * type 3 with the commenter's id, name and avatar. Both routes carry the permission flags,
     * which are false until hasPermission is called.
     */
    private void goPersonalPage(AnswerCommentListBean.CommentBean item, String businessId) {
        if (TextUtils.equals(businessId, item.getUserId())) {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            postcard.withInt("pageType", 2);
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            postcard.withInt("pageType", 3);
            postcard.withString("userId", item.getUserId());
            postcard.withString("userName", item.getUserName());
            postcard.withString("userHead", item.getUserHeadImg());
            postcard.withBoolean("question_permission", hasQuestionPermission);
            postcard.withBoolean("answer_permission", hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
            postcard.navigation();
        }
    }

    @Override
    public void onBindItem(MainAnswerCommentItemBinding binding, AnswerCommentListBean.CommentBean item, int pos) {
        binding.tvName.setText(item.getUserName());
        binding.tvDate.setText(item.getCreateTime());
        binding.tvComment.setText(item.getComments());
        // Defaults to an empty string, so a comment whose user id is null never counts as the
        // current user's, since TextUtils.equals treats null and empty as different.
        String businessId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        if (!TextUtils.isEmpty(item.getUserHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getAvatarImageConfig(getContext())
                            .load(API.getFileUrl(item.getUserHeadImg()))
                            .imageView(binding.rivHead)
                            .build());
        } else {
            // Setting the default here replaces whatever image the reused view last showed.
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        }
        binding.rivHead.setOnClickListener(v -> onAvatarClicked(item, businessId, v));
        binding.tvName.setOnClickListener(v -> onNameClicked(item, businessId, v));
        binding.tvDate.setOnClickListener(v -> onDateClicked(item, businessId, v));
        // Visibility is set on every bind, in both directions, because rows are reused across
        // comments.
        binding.rtvDelete.setVisibility(TextUtils.equals(item.getUserId(), businessId) ? View.VISIBLE : View.GONE);
    }
}
