/*
 * Binds one answer row in a question's answer list: avatar, name (with an inline label for
 * excellent answers), date, text, a grid of attached media, and like/comment counts. The three
 * permission flags set by hasPermission are shared adapter state that onBindItem reads and every
 * navigation route forwards, so they take effect only for rows bound after the call. Taps go
 * through ARouter: the text opens answer detail, the user block opens a personal page, and a grid
 * cell opens an image pager or video player. Media come from the answer's file JSON, which is
 * parsed anew on each bind.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.RoundBackgroundColorSpan;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemQaDetailAnswerBinding;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class QAWindowDetailAnswerAdapter extends BaseBindAdapter<AnswerListBean.AnswerBean, MainItemQaDetailAnswerBinding> {
    private final QAWindowDetailVM mViewModel;
    /**
     * Column counts for the media grid; onBindItem picks one from the number of attached files.
     */
    private final int DEFAULT_SPAN_COUNT = 3;
    private final int DEFAULT_SPAN_COUNT_1 = 1;
    private final int DEFAULT_SPAN_COUNT_2 = 2;
    /**
     * Compared both with the answer's file type and with the tapped file's own type in
     * openMediaPreview.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;

    private final int ITEM_TYPE_HEADER = 1001;
    /**
     * Alpha for the like and comment views, dimmed when the user lacks permission or the answer's
     * status is not 1.
     */
    private final float DISABLE_ALPHA = 0.4f;
    private final float NORMAL_ALPHA = 1.0f;
    /**
     * Default to false until hasPermission is called, which disables like and comment on every
     * bound row.
     */
    private boolean hasQuestionPermission;
    private boolean hasAnswerPermission;
    private boolean hasLikeOrCommentPermission;

    private boolean isGoodTag; //精选
    /**
     * Reassigned on every bind that has file JSON, so it holds only the most recently parsed row's
     * files.
     */
    private List<FileJsonBean> jsonList;

    public QAWindowDetailAnswerAdapter(Context context, ObservableArrayList<AnswerListBean.AnswerBean> list
    , QAWindowDetailVM viewModel) {
        super(context, list);
        this.mViewModel = viewModel;
    }


    private void openAnswerDetail(int position, View v) {
        Postcard postcard = ARouter.getInstance().build("/main/AnswerDetailActivity");
        // The answer's bizId is looked up by adapter position at tap time, from the position
        // captured when the row was bound.
        postcard.withString("id", getData().get(position).getBizId());
        postcard.withBoolean("question_permission",hasQuestionPermission);
        postcard.withBoolean("answer_permission",hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
        postcard.navigation();
    }
    
    private void openPersonalPage(AnswerListBean.AnswerBean item, View v){
        // The stored "BizId" preference is compared with the answer's user id to pick page type 2
        // (own page) or 3 (another user's page).
        if (TextUtils.equals((String) SPUtils.get(ResBaseApplication.getInstance(),"BizId",""),item.getUserId())){
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            postcard.withInt("pageType", 2);
            postcard.withBoolean("question_permission",hasQuestionPermission);
            postcard.withBoolean("answer_permission",hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalActivity");
            // Only another user's page is sent the user id, name and avatar; the own-page route
            // needs none of them.
            postcard.withInt("pageType", 3);
            postcard.withString("userId",item.getUserId());
            postcard.withString("userName",item.getUserName());
            postcard.withString("userHead",item.getUserHeadImg());
            postcard.withBoolean("question_permission",hasQuestionPermission);
            postcard.withBoolean("answer_permission",hasAnswerPermission);
            postcard.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
            postcard.navigation();
        }

    }

    private void openMediaPreview(AnswerListBean.AnswerBean item, ObservableArrayList<FileJsonBean> itemList, BaseQuickAdapter adapter, View v, int position) {
        ArrayList<String> urlList = new ArrayList<>();
        // If the answer or the tapped file is an image, every file's original URL goes to the
        // pager, even in a mixed list, with the tapped index as the start page. If neither check
        // matches image or video, the tap does nothing.
        if (item.getFileType() == TYPE_IMAGE || itemList.get(position).getType() == TYPE_IMAGE) {
            if (itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    urlList.add(itemList.get(i).getOriginal());
                }
            }
            Postcard postcard = ARouter.getInstance().build("/main/PhotoVideoPagerActivity");
            postcard.withInt("selectPos", position);
            postcard.withStringArrayList("urlList", urlList);
            postcard.navigation();
        } else if (item.getFileType() == TYPE_VIDEO || itemList.get(position).getType() == TYPE_VIDEO) {
            if (item.getTranscodingStatus() == 0) {//0转码中，1转码失败
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcoding));
                return;
            }
            // Only a status other than 0 and 1 reaches the player, which gets the tapped file's
            // video id.
            if (item.getTranscodingStatus() == 1) {
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcode_fail));
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/main/ShareVideoPlayActivity");
            postcard.withString("id", itemList.get(position).getVideoId());
            postcard.navigation();
        }
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.main_item_qa_detail_answer;
    }




    public void hasPermission(boolean hasQuestionPermission,boolean hasAnswerPermission,boolean hasLikeOrCommentPermission){
        this.hasQuestionPermission = hasQuestionPermission;
        this.hasAnswerPermission = hasAnswerPermission;
        this.hasLikeOrCommentPermission = hasLikeOrCommentPermission;
    }

    @Override
    public void onBindItem(MainItemQaDetailAnswerBinding binding,final AnswerListBean.AnswerBean item, final int position) {
        if (!TextUtils.isEmpty(item.getUserHeadImg()))
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext())
                    .load(API.getFileUrl(item.getUserHeadImg()))
                    .imageView(binding.rivHead)
                    .build());
        else
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        // This separate label view is always hidden; for excellent answers the label is drawn
        // inside tvName instead.
        binding.rtvGoodAnswerLabel.setVisibility(View.GONE);
        if (item.getExcellent()==1){
            SpannableString spannableString = new SpannableString(item.getUserName() + mContext.getString(R.string.main_good_label));
            // The span starts at the end of the user name, so only the appended label gets the
            // rounded background. For a name "Li", it covers from index 2 to the end of the
            // string.
            spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#F56F25"), Color.parseColor("#FFFFFF")), item.getUserName().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvName.setText(spannableString);
        } else {
            binding.tvName.setText(item.getUserName());
        }
        binding.tvDate.setText(item.getPublishTime());
        binding.tvContent.setText(item.getAnswerContent());
        binding.tvContent.setOnClickListener(v -> openAnswerDetail(position,v));

        binding.llUserInfo.setOnClickListener(v -> openPersonalPage(item,v));

        // Rows are recycled, so views left from the previously bound answer are cleared before a
        // new adapter is attached.
        binding.rvPhoto.removeAllViewsInLayout();
        binding.rvPhoto.setNestedScrollingEnabled(false);

        ObservableArrayList<FileJsonBean> itemList = new ObservableArrayList<>();
        // When JSON is missing or fails to parse, the error is only logged and itemList stays
        // empty, which gives a 3-column grid with no cells.
        if (!TextUtils.isEmpty(item.getFileJson())) {
            try {
                jsonList = JsonUtils.getList(item.getFileJson(), FileJsonBean.class);
                itemList.addAll(jsonList);
            } catch (Exception e) {
                KLog.e(mContext.getString(R.string.main_problem_json));
            }
        }

        int spanCount;
        // One file fills one column; 2 or 4 use two columns (4 becomes a 2x2 block); 0, 3 and 5 or
        // more use three columns.
        if (itemList.size() == 1) {
            spanCount = DEFAULT_SPAN_COUNT_1;
        } else if (itemList.size() == 2 || itemList.size() == 4) {
            spanCount = DEFAULT_SPAN_COUNT_2;
        } else {
            spanCount = DEFAULT_SPAN_COUNT;
        }


        ZGridLayoutManager layoutManager = new ZGridLayoutManager(getContext(), spanCount);
        binding.rvPhoto.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = new PhotoListAdapter(mContext, itemList);
        // A recycled RecyclerView keeps its decorations, and each addItemDecoration call adds one
        // more, so the 5dp white divider is added only on the first bind.
        if (binding.rvPhoto.getItemDecorationCount() == 0) {
            binding.rvPhoto.addItemDecoration(new GridItemDecoration
                    .Builder(mContext)
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(5))
                    .horSize(DisplayUtil.dip2px(5))
                    .showLastDivider(true)
                    .build());
        }
        // Links itemList to the new photo adapter through the callback that ObservableListUtil
        // builds from that adapter.
        itemList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(adapter));
        binding.rvPhoto.setAdapter(adapter);
        // The lambda captures this bind's item and itemList, so a tap refers to the answer shown
        // when the row was bound.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
                openMediaPreview(item, itemList, baseQuickAdapter, view, i));

        binding.rivLike.setImageResource(item.getIsLike() == 1 ? R.mipmap.main_ic_share_like_click : R.mipmap.main_ic_share_like);
        // A negative like count is shown as "0"; the comment count is shown as is.
        binding.tvLikeCount.setText(item.getLikesCount() < 0 ? "0" : String.valueOf(item.getLikesCount()));


        // Like and comment stay active only when the user has like/comment permission and the
        // answer's status is 1; the alpha lines below dim the same views in every other case.
        binding.llLike.setEnabled(hasLikeOrCommentPermission && item.getStatus()==1);
        binding.llComment.setEnabled(hasLikeOrCommentPermission && item.getStatus()==1);

        binding.rivLike.setAlpha(hasLikeOrCommentPermission && item.getStatus()==1 ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.rivComment.setAlpha(hasLikeOrCommentPermission && item.getStatus()==1 ? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.tvLikeCount.setAlpha(hasLikeOrCommentPermission &&  item.getStatus()==1? NORMAL_ALPHA : DISABLE_ALPHA);
        binding.tvCommentCount.setAlpha(hasLikeOrCommentPermission &&  item.getStatus()==1? NORMAL_ALPHA : DISABLE_ALPHA);

        binding.tvCommentCount.setText(String.valueOf(item.getCommentsCount()));
    }
}
