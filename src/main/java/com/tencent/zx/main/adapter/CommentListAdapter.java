/*
 * Binds comment rows on a reading share detail page and lets the current user delete their own
 * comments. Each bind reads the stored BizId, which decides which personal home page a tap opens
 * and whether the delete view shows. Tapping delete opens a confirmation dialog whose callback
 * sends the delete request. On success, the adapter has the shared view model reload comments from
 * page 1 and lowers the detail's comment count by one.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.ReadShareCommentListBean;
import com.tencent.zx.api.dto.common.ReadShareDetailBean;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainCommentItemBinding;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareDetailVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 阅读分享详情评论列表适配器
 */
public class CommentListAdapter extends BaseBindAdapter<ReadShareCommentListBean.CommentBean, MainCommentItemBinding> {
    
    private final Context context;
    /**
     * Shared with the page: it owns the observer of the delete request, and its page counter,
     * comment loader and detail data are updated after a successful delete.
     */
    ReadingShareDetailVM mViewModel;

    public CommentListAdapter(Context context, ObservableArrayList<ReadShareCommentListBean.CommentBean> data,
                              ReadingShareDetailVM viewModel) {
        super(context, data);
        this.context = context;
        this.mViewModel = viewModel;
    }

    @Override
    public int getLayoutItemId(int i) {
        return R.layout.main_comment_item;
    }


    private void onAvatarClicked(ReadShareCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    private void onNameClicked(ReadShareCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    private void onDateClicked(ReadShareCommentListBean.CommentBean item, String businessId, View v) {
        goPersonalPage(item, businessId);
    }

    /**
     * Routes to PersonalHomeActivity with no permission flags: page type 2 when the ids match,
     * otherwise type 3 with the commenter's id, name and avatar.
     */
    private void goPersonalPage(ReadShareCommentListBean.CommentBean item, String businessId) {
        if (TextUtils.equals(businessId, item.getUserId())) {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalHomeActivity");
            postcard.withInt("pageType", 2);
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/main/PersonalHomeActivity");
            postcard.withInt("pageType", 3);
            postcard.withString("userId", item.getUserId());
            postcard.withString("userName", item.getUserName());
            postcard.withString("userHead", item.getUserHeadImg());
            postcard.navigation();
        }
    }

    @Override
    public void onBindItem(MainCommentItemBinding binding, ReadShareCommentListBean.CommentBean item, int pos) {
        binding.tvName.setText(item.getUserName());
        binding.tvDate.setText(item.getCreateTime());
        binding.tvComment.setText(item.getComments());
        // Empty string when no BizId is stored; every click handler set below captures it, so taps
        // use the value read at bind time.
        String businessId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        if (!TextUtils.isEmpty(item.getUserHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getAvatarImageConfig(getContext())
                            .load(API.getFileUrl(item.getUserHeadImg()))
                            .imageView(binding.rivHead)
                            .build());
        } else {
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        }
        binding.rivHead.setOnClickListener(v -> onAvatarClicked(item, businessId, v));
        binding.tvName.setOnClickListener(v -> onNameClicked(item, businessId, v));
        binding.tvDate.setOnClickListener(v -> onDateClicked(item, businessId, v));
        // Shown only for comments whose user id equals the stored BizId, and hidden otherwise so
        // reused rows do not keep it.
        binding.rtvDelete.setVisibility(TextUtils.equals(item.getUserId(), businessId) ? View.VISIBLE : View.GONE);
        binding.rtvDelete.setOnClickListener(v -> showDeleteCommentDialog(item, v));
    }

    /**
     * The dialog receives deleteComment as its click callback, so nothing is sent until that
     * callback runs.
     */
    private void showDeleteCommentDialog(ReadShareCommentListBean.CommentBean item, View v) {
        CommonDialog dialog = new CommonDialog(context,
                context.getString(R.string.main_dialog_delete_comment_title),
                context.getString(R.string.main_dialog_delete_comment_content),
                view -> deleteComment(item, view));
        dialog.show();
    }

    private void deleteComment(ReadShareCommentListBean.CommentBean item, View v) {
        // Requests deletion by the comment's BizId; the response passes through RxAdapter's
        // scheduler and result transformers before it reaches the observer as a Boolean.
        RetrofitManager.getMainService()
                .deleteReadingShareComments(item.getBizId())
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(mViewModel) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is converted to a ResponseThrowable. Only a message equal to
                        // that of ANSWER_DELETE shows the reading share delete toast; other errors
                        // get just the base handling.
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                        if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), responseThrowable.message)) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.main_reading_share_delete));
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A false result changes nothing. On true, the page resets to 1 before the
                        // list reloads, so the reload starts from the first page. The cached count
                        // then drops by one, for example from 5 to 4, and the detail is passed to
                        // refreshShareList.
                        if (aBoolean) {
                            mViewModel.mPage.set(1);
                            mViewModel.getShareCommentList();
                            ReadShareDetailBean detailBean = mViewModel.mDetail.getValue();
                            // Skipped when the detail has not loaded yet, which leaves the count
                            // unchanged.
                            if (detailBean != null) {
                                detailBean.setCommentsCount(detailBean.getCommentsCount() - 1);
                                mViewModel.refreshShareList(detailBean);
                            }
                        }
                    }
                });
    }
}
