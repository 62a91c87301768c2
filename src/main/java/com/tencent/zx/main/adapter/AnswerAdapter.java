/*
 * Binds each answer row of a question-and-answer list with avatar, name, date and answer text. An
 * answer with no text but with attached files shows one tag per file instead. Tapping the text
 * opens answer detail, and tapping the user block opens a personal page. Both routes carry the
 * three permission flags that hasPermission stored, read at tap time rather than at bind time.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemAnswerBinding;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 回答列表适配器
 */
public class AnswerAdapter extends BaseBindAdapter<QAListBean.QABean.AnswerListBean, MainItemAnswerBinding> {

    /**
     * File entries whose type equals 1 are tagged as images; every other type gets the video tag.
     */
    private static final int TYPE_IMAGE = 1;
    /**
     * Reassigned on each bind that parses file JSON, so it holds only the files of the row parsed
     * most recently.
     */
    private List<FileJsonBean> jsonList;
    private boolean hasQuestionPermission;
    private boolean hasAnswerPermission;
    private boolean hasLikeOrCommentPermission;

    public AnswerAdapter(Context context, ObservableArrayList<QAListBean.QABean.AnswerListBean> data) {
        super(context, data);
        jsonList = new ArrayList<>();
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.main_item_answer;
    }

    /**
     * Flags are kept in fields and read when a row is tapped, so calling this after binding still
     * affects later navigation.
     */
    public void hasPermission(boolean question, boolean answer, boolean comment) {
        this.hasQuestionPermission = question;
        this.hasAnswerPermission = answer;
        this.hasLikeOrCommentPermission = comment;
    }

    /**
     * 打开回答详情
     */
    private void openAnswerDetail(int pos, View v) {
        Postcard postcard = ARouter.getInstance().build("/main/AnswerDetailActivity");
        // Looks up the row by the position captured at bind time, reading the adapter's data at
        // the moment of the tap.
        postcard.withString("id", getData().get(pos).getBizId());
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }

    /**
     * 打开个人名片
     */
    private void openPersonalPage(QAListBean.QABean.AnswerListBean item, View v) {
        String bizId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        // Compares the BizId saved in shared preferences (empty string when absent) with the
        // answer's author. A match opens page type 2 with no user extras; otherwise it opens type
        // 3 with the author's id, name and avatar.
        if (TextUtils.equals(bizId, item.getUserId())) {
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
    public void onBindItem(MainItemAnswerBinding binding, QAListBean.QABean.AnswerListBean item, int pos) {
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getAvatarImageConfig(getContext())
                        .load(API.getFileUrl(item.getUserHeadImg()))
                        .imageView(binding.rivHead)
                        .build());
        binding.tvName.setText(item.getUserName());
        binding.tvDate.setText(item.getPublishTime());
        // Tags are built only when the answer text is empty and file JSON is present; for example,
        // files of types 1, 1 and 2 produce the image tag twice followed by the video tag.
        String stringBuffer = "";
        if (TextUtils.isEmpty(item.getAnswerContent()) && !TextUtils.isEmpty(item.getFileJson())) {
            jsonList = JsonUtils.getList(item.getFileJson(), FileJsonBean.class);
            for (int i = 0; i < jsonList.size(); i++) {
                if (jsonList.get(i).getType() == TYPE_IMAGE) {
                    stringBuffer += mContext.getString(R.string.main_img_tag);
                } else {
                    stringBuffer += mContext.getString(R.string.main_video_tag);
                }
            }
        }
        binding.tvContentAnswer.setOnClickListener(v -> openAnswerDetail(pos, v));
        // A null answer is shown as empty, so the row shows only the tags, or nothing.
        binding.tvContentAnswer.setText((item.getAnswerContent() == null ? "" : item.getAnswerContent()) + stringBuffer);
        binding.llUserInfo.setOnClickListener(v -> openPersonalPage(item, v));
    }
}
