/*
 * Binds each reading-share item to one row of the list: like state and count, title (highlighted
 * while searching), author, dates, avatar, and a nested photo grid built from the item's file
 * JSON. Each bind replaces all click handlers, so a recycled row always acts on the item it
 * currently shows. Like and unlike go through a debounced network call, and on success both the
 * row and the item are updated in place. Delete opens a confirm dialog, and a successful delete
 * posts an EventBus event. Edit, detail, profile, photo and video taps open routed screens. List
 * type 1 allows opening the author's profile, and type 2 shows a second date.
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
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainShareListItemBinding;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.facade.Postcard;

public class ReadingShareListAdapter extends BaseBindAdapter<ReadingShareListBean.ReadingShareBean, MainShareListItemBinding> {
    Context mContext;
    private final int DEFAULT_SPAN_COUNT = 3;
    private final int DEFAULT_SPAN_COUNT_1 = 1;
    private final int DEFAULT_SPAN_COUNT_2 = 2;
    /**
     * Compared against both the share's type and each file's type in onPhotoClick to choose the
     * image pager or video playback.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;
    private final float DISABLE_ALPHA = 0.4f;
    /**
     * Milliseconds. toggleLike ignores a tap that comes within this long of the last accepted tap.
     */
    private final int CLICK_INTERVAL = 1000;
    private String mSearchKey; //搜索关键字
    /**
     * Type 1 lets the name, avatar and date open the author's profile. Type 2 shows the second
     * date view.
     */
    private int mShareListType;
    private int mIdentify;
    private boolean mIsSearch;   //是否是搜索分享列表
    private boolean mIsLocal;   //是否是本地用户
    /**
     * Held by the adapter, not by a row, so an accepted like tap on one row also blocks like taps
     * on every other row for CLICK_INTERVAL.
     */
    private long mLastClickTime;
    private ReadingShareListVM mViewModel;
    /**
     * Overwritten on every bind, so it holds the files of the last row bound.
     */
    private List<FileJsonBean> jsonList;

    public ReadingShareListAdapter(Context context, ObservableArrayList<ReadingShareListBean.ReadingShareBean> list, int mShareListType, ReadingShareListVM viewModel, boolean mIsSearch) {
        super(context, list);
        mContext = context;
        this.mShareListType = mShareListType;
        mViewModel = viewModel;
        // An absent login_type key reads as 0, which counts as a local user.
        int loginType = (int) SPUtils.get(context, "login_type", 0);
        mIdentify = (int) SPUtils.get(BaseApplication.getInstance(), "identity_category_type", -1);
        mIsLocal = loginType == 0;
        this.mIsSearch = mIsSearch;
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.main_share_list_item;
    }


    /**
     * Only stores the flags. Rows already bound keep their title until they are bound again, and
     * highlighting reads the view model's keywords rather than mSearchKey.
     */
    public void setSearch(boolean isSearch, String keyWord) {
        mIsSearch = isSearch;
        this.mSearchKey = keyWord;
    }


    @Override
    public void onBindItem(MainShareListItemBinding binding, ReadingShareListBean.ReadingShareBean item, int position) {
        // Only 1 shows the liked icon. Any other value shows the plain icon.
        if (item.getIsLike() == 1) {
            binding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);
        } else {
            binding.rivLike.setImageResource(R.mipmap.main_ic_share_like);
        }
        binding.tvLikeCount.setText(String.valueOf(item.getLikes()));


        // Enabled again on every bind so that a recycled row starts out clickable.
        binding.llLike.setEnabled(true);
        // The lambda captures this bind's item and binding, and success callbacks write the new
        // like state into both.
        binding.llLike.setOnClickListener(v -> toggleLike(item, binding, v));


        binding.llDelete.setEnabled(true);
        binding.llEdit.setEnabled(true);

        //删除分享
        binding.llDelete.setOnClickListener(v -> onDeleteClick(item, position, v));

        //编辑阅读分享
        binding.llEdit.setOnClickListener(v -> openEdit(position, v));

        binding.tvCommentCount.setText(String.valueOf(item.getCommentsCount()));
        binding.llComment.setOnClickListener(v -> openDetail(position, v));
        // Highlights only in search mode with a non-empty keyword in the view model. Matches are
        // colored with public_color_2163E0 through SearchUtil.
        if (mIsSearch && mViewModel != null && mViewModel.mKeywords != null && !TextUtils.isEmpty(mViewModel.mKeywords.get())) {
            SpannableString stringBuilder = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), mViewModel.mKeywords.get());
            binding.tvTitle.setText(stringBuilder);
        } else {
            binding.tvTitle.setText(item.getTitle());
        }
        //列表类型为2时显示第二个时间
        if (mShareListType == 2) {
            binding.tvDate2.setVisibility(View.VISIBLE);
        } else {
            binding.tvDate2.setVisibility(View.GONE);
        }
        // main_submit_date is a format string that takes the creation date.
        binding.tvSubmitDate.setText(String.format(mContext.getString(R.string.main_submit_date), item.getCreateDate()));
        binding.tvName.setText(item.getUserName());
        binding.tvContent.setText(item.getContent());
        binding.tvDate.setText(item.getUpdateTime());
        // Both date views show the update time. tvDate2 is visible only for list type 2.
        binding.tvDate2.setText(item.getUpdateTime());
        binding.tvName.setOnClickListener(v -> onNameClick(item, v));
        // With no avatar path the default head is shown. Otherwise the path is resolved to a full
        // URL through API.getFileUrl.
        if (!TextUtils.isEmpty(item.getUserHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getAvatarImageConfig(getContext()).load(API.getFileUrl(item.getUserHeadImg())).imageView(binding.rivHead).build());
        } else {
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        }
        binding.rivHead.setOnClickListener(v -> onHeadClick(item, v));
        binding.tvDate.setOnClickListener(v -> onDateClick(item, v));
        // Clears the nested grid's old children before a new layout manager and adapter are
        // attached to this recycled view.
        binding.rvPhoto.removeAllViewsInLayout();
        // A new list on every bind. If the JSON is empty or fails to parse, the error is logged,
        // the list stays empty and the grid shows nothing.
        ObservableArrayList<FileJsonBean> fileJsonArrayList = new ObservableArrayList<>();
        if (!TextUtils.isEmpty(item.getFileJson())) {
            try {
                jsonList = JsonUtils.getList(item.getFileJson(), FileJsonBean.class);
                fileJsonArrayList.addAll(jsonList);
            } catch (Exception e) {
                KLog.e(mContext.getString(R.string.main_problem_json));
            }
        }

        // Column count follows the number of files: 1 gives one column, 2 or 4 give two columns
        // (four files form a 2×2 grid instead of 3 + 1), and every other count, including 0 and 3,
        // gives three.
        int spanCount = 3;
        if (fileJsonArrayList.size() == 1) {
            spanCount = 1;
        } else if (fileJsonArrayList.size() == 2 || fileJsonArrayList.size() == 4) {
            spanCount = 2;
        }
        ZGridLayoutManager gridLayoutManager = new ZGridLayoutManager(getContext(), spanCount);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        PhotoListAdapter mPhotoListAdapter = new PhotoListAdapter(mContext, fileJsonArrayList);
        // Added only when none is present, so a recycled row does not stack another 5dp divider
        // each time it is bound.
        if (binding.rvPhoto.getItemDecorationCount() == 0) {
            binding.rvPhoto.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(5)) // 垂直分割线宽度
                    .horSize(DisplayUtil.dip2px(5)) //水平分割线宽度
                    .showLastDivider(true).build());
        }
        // Sends later list changes to the photo adapter. The list is already filled, so its first
        // contents come in through the constructor.
        fileJsonArrayList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mPhotoListAdapter));
        binding.rvPhoto.setAdapter(mPhotoListAdapter);
        // position1 is the index inside the photo grid, not the row's position in the outer list.
        mPhotoListAdapter.setOnItemClickListener((adapter, view, position1) -> {
            onPhotoClick(item, fileJsonArrayList, adapter, view, position1);
        });
    }

    /**
     * 点击跳转个人页面
     */
    private void goPersonalPage(ReadingShareListBean.ReadingShareBean item) {
        // Compares the stored BizId with the share's author. A match opens the own-profile page
        // (pageType 2) with no extras. Any other author opens pageType 3 with the author's id,
        // name and avatar.
        String myUserId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        //判断是否是自己
        if (TextUtils.equals(myUserId, item.getUserId())) {
            //跳转自己的个人页面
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

    /**
     * 点赞或取消点赞
     */
    private void toggleLike(ReadingShareListBean.ReadingShareBean item, MainShareListItemBinding binding, View view) {
        //按钮点击防抖
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 5000 ms is accepted, and a tap at 5600 ms is ignored (600 < 1000). The
        // ignored tap does not move mLastClickTime, so a tap at 6100 ms is accepted.
        if ((currentTime - mLastClickTime) < CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = currentTime;
        //点赞。
        RequestBody requestBody = JsonUtils.json("ShareId", item.getBizId(), "UserId", item.getUserId());
        // isLike 0 sends a like. Any other value sends an unlike.
        if (item.getIsLike() == 0) {
            RetrofitManager.getMainService().makeLikes(requestBody)
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.resultTransformer())
                    .subscribe(new RxObserver<Boolean>(mViewModel) {
                        @Override
                        public void onError(Throwable e) {
                            // The base observer's error handling runs first. A toast is added only
                            // when the mapped message equals the "share deleted" response message.
                            super.onError(e);
                            //分享已被删除时提示
                            ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                            if (TextUtils.equals(ResponseEnum.READING_SHARE_DELETE.getMessage(), responseThrowable.message)) {
                                ToastUtil.showToast(mContext.getResources().getString(R.string.main_reading_share_delete));
                            }
                        }

                        @Override
                        public void onNext(Boolean isMakeLike) {
                            super.onNext(isMakeLike);
                            // The row and the item change only on a true result, so a later rebind
                            // shows the same state.
                            if (isMakeLike) {
                                binding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);

                                // Example: likes 7 becomes 8 on screen and in the item, and isLike
                                // becomes 1.
                                binding.tvLikeCount.setText(String.valueOf(item.getLikes() + 1));
                                item.setLikes(item.getLikes() + 1);
                                item.setIsLike(1);
                            }
                        }
                    });
        } else {
            //取消点赞
            RetrofitManager.getMainService().cancelLikes(requestBody)
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.resultTransformer())
                    .subscribe(new RxObserver<Boolean>(mViewModel) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //分享已被删除时提示
                            ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                            if (TextUtils.equals(ResponseEnum.READING_SHARE_DELETE.getMessage(), responseThrowable.message)) {
                                ToastUtil.showToast(mContext.getResources().getString(R.string.main_reading_share_delete));
                            }
                        }

                        @Override
                        public void onNext(Boolean isMakeLike) {
                            super.onNext(isMakeLike);
                            if (isMakeLike) {
                                binding.rivLike.setImageResource(R.mipmap.main_ic_share_like);

                                // Keeps the count from going below zero. At zero only the icon
                                // changes, and the item's count and isLike stay as they were.
                                if (item.getLikes() > 0) {
                                    binding.tvLikeCount.setText(String.valueOf(item.getLikes() - 1));
                                    item.setLikes(item.getLikes() - 1);
                                    item.setIsLike(0);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * 删除阅读分享
     */
    private void onDeleteClick(ReadingShareListBean.ReadingShareBean item, int position, View v) {
        // Deletion needs a confirmation. The request is sent only from the dialog's confirm
        // callback.
        showDeleteDialog(item.getBizId(), position);
    }

    /**
     * 编辑阅读分享
     *
     * @param position 列表 索引
     */
    private void openEdit(int position, View v) {
        //启动编辑界面
        Postcard postcard = ARouter.getInstance().build("/main/AddReadingShareActivity");
        postcard.withBoolean("isEdit", true);
        // The whole bean is sent as a Serializable together with isEdit true, so the edit screen
        // starts from the row's current data.
        postcard.withSerializable("bean", (Serializable) getData().get(position));
        postcard.navigation();

    }

    private void openDetail(int position, View v) {
        //启动详情界面
        Postcard postcard = ARouter.getInstance().build("/main/ReadingShareDetailActivity");
        // The detail screen receives only the share id.
        postcard.withString("id", getData().get(position).getBizId());
        postcard.withBoolean("isEdit", true);
        postcard.navigation();
    }

    /**
     * 点击名字
     */
    private void onNameClick(ReadingShareListBean.ReadingShareBean item, View v) {
        //列表类型为1时，跳转到个人主页
        if (mShareListType == 1) {
            goPersonalPage(item);
        }
    }

    /**
     * 点击头像
     */
    private void onHeadClick(ReadingShareListBean.ReadingShareBean item, View v) {
        //列表类型为1时，跳转到个人主页
        if (mShareListType == 1) {
            goPersonalPage(item);
        }
    }

    /**
     * 删除阅读分享的确认对话框
     * 1.确定默认删除阅读分享 shareId.
     */
    private void showDeleteDialog(String shareId, int pos) {
        // The confirm callback calls requestDeleteShare with the share id captured here.
        new CommonDialog(mContext, mContext.getString(R.string.main_dialog_delete_share_title),
                mContext.getString(R.string.main_dialog_delete_share_content),
                v -> requestDeleteShare(shareId, v))
                .show();
    }

    /**
     * 点击时间
     */
    private void onDateClick(ReadingShareListBean.ReadingShareBean item, View v) {
        //列表类型为1时，跳转到个人主页
        if (mShareListType == 1) {
            goPersonalPage(item);
        }
    }

    /**
     * 点击图片
     */
    private void onPhotoClick(ReadingShareListBean.ReadingShareBean item, ObservableArrayList<FileJsonBean> fileJsonArrayList, BaseQuickAdapter adapter, View view, int position) {
        // A tap is treated as an image when either the share's type or the tapped file's type is
        // image. In that case the URLs of all files' originals are collected, and the pager opens
        // at the tapped index.
        ArrayList<String> list = new ArrayList<>();
        if (item.getType() == TYPE_IMAGE || fileJsonArrayList.get(position).getType() == TYPE_IMAGE) {
            if (fileJsonArrayList.size() > 0) {
                for (int i = 0; i < fileJsonArrayList.size(); i++) {
                    list.add(fileJsonArrayList.get(i).getOriginal());
                }
            }
            Postcard postcard = ARouter.getInstance().build("/main/PhotoVideoPagerActivity");
            postcard.withInt("selectPos", position);
            postcard.withStringArrayList("urlList", list);
            postcard.navigation();
        } else if (item.getType() == TYPE_VIDEO || fileJsonArrayList.get(position).getType() == TYPE_VIDEO) {
            // Transcoding status 0 and status 1 each show their own toast and stop. Any other
            // value goes on to playback.
            if (item.getTranscodingStatus() == 0) {
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcoding));
                return;
            } else if (item.getTranscodingStatus() == 1) {
                ToastUtil.showToast(mContext.getString(R.string.main_problem_transcode_fail));
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/main/ShareVideoPlayActivity");
            // Playback always uses the first file's video id, whichever cell was tapped.
            postcard.withString("id", fileJsonArrayList.get(0).getVideoId());
            postcard.navigation();
        }
    }


    /**
     * 请求删除一篇阅读分享
     *
     * @param shareId 阅读分享ID
     */
    private void requestDeleteShare(String shareId, View view) {
        // On success this posts a BaseFragmentEvent with data true and leaves the list unchanged
        // here. Subscribers to READ_DETAIL_DELETEL do the refresh. A false result does nothing.
        RetrofitManager.getMainService().deleteReadingShare(shareId).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer()).
                subscribe(new RxObserver<Boolean>(mViewModel) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        super.onNext(isSuccess);
                        if (isSuccess) {
                            //发送删除成功事件
                            BaseEvent baseEvent = new BaseFragmentEvent<>(EventCode.MainCode.READ_DETAIL_DELETEL);
                            baseEvent.setData(true);
                            EventBus.getDefault().post(baseEvent);
                        }
                    }
                });
    }
}
