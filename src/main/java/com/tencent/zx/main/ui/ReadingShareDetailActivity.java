/*
 * Shows one reading share: its author, text, photo or video grid, like and comment counts, and a
 * paged comment list, with the view model holding the data as LiveData and observable lists. The
 * view model loads the detail and the first page of comments, and the observers in
 * initViewObservable push the results into the views. Likes go straight through the Retrofit
 * service, and comments and deletion go through the view model; each success patches the cached
 * detail bean and passes it to refreshShareList. Like and comment are turned on only when the
 * stored login type is not 0 and the stored identity category is 1.
 */
package com.tencent.zx.main.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.CreateReadCommentBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.ReadShareDetailBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.CommentListAdapter;
import com.tencent.zx.main.adapter.PhotoListAdapter;
import com.tencent.zx.main.databinding.MainActivityReadingShareDetailBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareDetailVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ReadingShareDetailActivity extends BaseMvvmActivity<MainActivityReadingShareDetailBinding, ReadingShareDetailVM> {

	/**
	 * Share id that initData hands to the view model and that the delete, like and comment
	 * requests send; it must be set before initData runs.
	 */
	public String shareId;

	/**
	 * When true and interaction is allowed, initView opens the comment dialog at once and
	 * showDetail scrolls to the bottom of the page.
	 */
	public boolean isEdit = false;

	private String mUserId;
	private int mIdentify;
	private AlertDialog commentDialog;
	private CommentListAdapter commentAdapter;

	private final int DEFAULT_SPAN_COUNT = 3;
	private boolean isLike = false;
	private boolean isLocal = false;
	private boolean isSelfCommit = true;
	private final int SINGLE_SPAN_COUNT = 1;
	private final int DOUBLE_SPAN_COUNT = 2;
	private final int TYPE_IMAGE = 1;
	private final int TYPE_VIDEO = 2;
	private final float DISABLE_ALPHA = 0.4f;
	private long mLastClickTime;
	private final int CLICK_INTERVAL = 1000;
	/**
	 * File list parsed from the detail's fileJson, kept so that a photo click can build the full
	 * preview list; a failed parse leaves the earlier value in place.
	 */
	private List<FileJsonBean> mJsonList;

	@Override
	public int onBindLayout() {
		return R.layout.main_activity_reading_share_detail;
	}

	@Override
	public void initData() {
		// The share id is stored on the view model before the two loads start, so
		// getShareCommentList, which takes no argument, can read it.
		mViewModel.mShareId.set(shareId);
		mViewModel.getReadDetail(shareId);
		mViewModel.getShareCommentList();
	}

	@Override
	public void initToolbar(CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setContent(getResources().getString(R.string.main_reading_share_detail_title))
				.setCommonImageStyle();
	}

	@Override
	public void initView() {
		super.initView();
		//解决软键盘问题
		AndroidBug5497Workaround.assistActivity(this);
		// The stored user id, with an empty string when none is saved, is compared with the author
		// id in showDetail and sent as the commenter id.
		mUserId = (String) SPUtils.get(this, "BizId", "");
		//显示评论列表
		showComment();
		mBinding.rtvDelete.setOnClickListener(this::showDeleteConfirmDialog);
		//头像点击
		mBinding.rivHead.setOnClickListener(this::onHeadClick);
		//姓名点击
		mBinding.tvName.setOnClickListener(this::onNameClick);
		//上传日期点击
		mBinding.tvDate.setOnClickListener(this::onDateClick);
		//登录用户类型
		int loginType = (int) SPUtils.get(getContext(), "login_type", 0);
		//角色
		mIdentify = (int) SPUtils.get(BaseApplication.getInstance(), "identity_category_type", -1);
		// A login type of 0, which is also the default when nothing is stored, counts as local and
		// turns off like and comment.
		isLocal = loginType == 0;

		// In the disabled case no click listeners are attached, and the 0.4 alpha dims both icons
		// and both counts.
		if (isLocal || mIdentify != 1) {
			mBinding.llLike.setEnabled(false);
			mBinding.llComment.setEnabled(false);
			mBinding.rivLike.setAlpha(DISABLE_ALPHA);
			mBinding.rivComment.setAlpha(DISABLE_ALPHA);
			mBinding.tvLikeCount.setAlpha(DISABLE_ALPHA);
			mBinding.tvCommentCount.setAlpha(DISABLE_ALPHA);
		} else {
			//如果是编辑模式则自动弹出评论弹框
			if(isEdit) {
				showCommentDialog();
			}

			//评论
			mBinding.llComment.setOnClickListener(this::onCommentLayoutClick);
			//评论按钮
			mBinding.rtvComment.setOnClickListener(this::onCommentButtonClick);
			mBinding.rivLike.setImageResource(isLike ? R.mipmap.main_ic_share_like_click : R.mipmap.main_ic_share_like);
			//点赞
			mBinding.llLike.setOnClickListener(this::onLikeClick);
		}
	}

	@Override
	public boolean isSoftInputModeToAdjustPan() {
		return false;
	}

	@Override
	public void initViewObservable() {
		mViewModel.mDetail.observe(this, this::showDetail);
		mViewModel.mDelete.observe(this, this::onDeleteResult);

		mViewModel.mShowLoadMore.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isLoadMore) {
				// A true value shows the load-more button with its text reset; false or the end of
				// the list hides it entirely.
				if (isLoadMore) {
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
				if (aBoolean) {
					ToastUtil.showToast(getString(R.string.main_comment_success));
					// After a new comment, the page resets to 1 and the list reloads from the
					// start, so the new comment appears in it.
					mViewModel.mPage.set(1);
					mViewModel.getShareCommentList();
					ReadShareDetailBean detailBean = mViewModel.mDetail.getValue();
					if (detailBean != null) {
						// The comment count is bumped locally instead of refetching the detail,
						// and the patched bean goes to refreshShareList so other lists can sync;
						// for example, 7 becomes 8.
						detailBean.setCommentsCount(detailBean.getCommentsCount() + 1);
						mBinding.tvCommentCount.setText(String.valueOf(detailBean.getCommentsCount()));
						mViewModel.refreshShareList(detailBean);
					}


				}
			}
		});
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class onBindViewModel() {
		return ReadingShareDetailVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return MainViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	private void showDeleteConfirmDialog(View view) {
		// Confirming the dialog calls deleteDetail; the result arrives later through the mDelete
		// observer.
		new CommonDialog(this, getString(R.string.main_dialog_delete_comment_title),
				getString(R.string.main_dialog_delete_comment_content),
				this::deleteDetail)
				.show();
	}

	private void deleteDetail(View view) {
		mViewModel.deleteReadShareDetail(shareId);
	}

	private void onHeadClick(View view) {
		goPersonalPage();
	}

	private void onNameClick(View view) {
		goPersonalPage();
	}

	private void onDateClick(View view) {
		goPersonalPage();
	}

	private void onCommentLayoutClick(View view) {
		showCommentDialog();
	}

	private void onPhotoItemClick(ReadShareDetailBean detailBean, ObservableArrayList<FileJsonBean> jsonBeans,
										  BaseQuickAdapter adapter, View view, int position) {
		//预览图片
		ArrayList<String> bigImageList = new ArrayList<>();
		// For an image share, every file's original URL is collected in order, so the pager opens
		// at the tapped position within the full list.
		if (detailBean.getType() == TYPE_IMAGE ||
				mJsonList.get(position).getType() == TYPE_IMAGE) {

			if (mJsonList != null && mJsonList.size() > 0) {
				for (int i = 0; i < mJsonList.size(); i++) {
					bigImageList.add(mJsonList.get(i).getOriginal());
				}
			}

			ARouter.getInstance()
					.build("/main/PhotoVideoPagerActivity")
					.withInt("selectPos", position)
					.withStringArrayList("urlList", bigImageList)
					.navigation();
		} else if (detailBean.getType() == TYPE_VIDEO ||
				mJsonList.get(position).getType() == TYPE_VIDEO) {


			// A transcoding status of 0 or 1 stops playback with a toast; any other status opens
			// the player.
			if (detailBean.getTranscodingStatus() == 0) {
				ToastUtil.showToast(getString(R.string.main_problem_transcoding));
				return;
			}

			if (detailBean.getTranscodingStatus() == 1) {
				ToastUtil.showToast(getString(R.string.main_problem_transcode_fail));
				return;
			}

			ARouter.getInstance()
					.build("/main/ShareVideoPlayActivity")
					.withString("id", jsonBeans.get(0).getVideoId())
					.navigation();
		}
	}

	private void scrollToBottom() {
		View view = mBinding.nestedScrollview.getChildAt(0);
		// Scrolls so the child's bottom meets the viewport's bottom; for example, a child bottom
		// of 2400 and a height of 1600 scroll to y = 800.
		mBinding.nestedScrollview.smoothScrollTo(0, view.getBottom() - mBinding.nestedScrollview.getHeight());
	}

	private void showDetail(ReadShareDetailBean detailBean) {
		//是否上传者自己
		isSelfCommit = TextUtils.equals(mUserId, detailBean.getUserId());
		mBinding.tvName.setText(detailBean.getUserName());
		mBinding.tvDate.setText(detailBean.getUpdateTime());
		mBinding.tvContent.setText(detailBean.getContent());
		ImageLoaderImpl.getInstance().loadAvatarImage(mBinding.rivHead, detailBean.getUserHeadImg());
		mBinding.tvTitle.setText(detailBean.getTitle());
		mBinding.tvLikeCount.setText(String.valueOf(detailBean.getLikes()));
		mBinding.tvCommentCount.setText(String.valueOf(detailBean.getCommentsCount()));
		//是否点赞
		if (detailBean.getIsLike() == 1) {
			mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);
		} else {
			mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like);
		}

		mBinding.rvPhoto.removeAllViewsInLayout();
		ObservableArrayList<FileJsonBean> jsonBeans = new ObservableArrayList<>();
		// An empty fileJson or a parse failure leaves jsonBeans empty, so the grid shows nothing
		// and falls back to three columns.
		if (!TextUtils.isEmpty(detailBean.getFileJson())) {
			try {
				mJsonList = JsonUtils.getList(detailBean.getFileJson(), FileJsonBean.class);
				jsonBeans.addAll(mJsonList);
			} catch (Exception e) {
				KLog.e("fileJson格式兼容问题");
			}
		}

		//只有一张图时改为单条目显示
		int imageCount = jsonBeans.size();
		int spanCount;
		// One file gets a single column, and 2 or 4 files get a 2-wide grid (4 becomes 2 × 2);
		// every other count, including 0 and 3, uses 3 columns.
		if (imageCount == 1) {
			//一张图
			spanCount = SINGLE_SPAN_COUNT;
		} else if (imageCount == 2 || imageCount == 4) {
			spanCount = DOUBLE_SPAN_COUNT;
		} else {
			//多张图
			spanCount = DEFAULT_SPAN_COUNT;
		}

		ZGridLayoutManager gridLayoutManager = new ZGridLayoutManager(getContext(), spanCount);
		mBinding.rvPhoto.setLayoutManager(gridLayoutManager);
		// showDetail runs on every detail emission, and this check stops the 5dp grid spacing from
		// being added again each time.
		if (mBinding.rvPhoto.getItemDecorationCount() == 0) {
			RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
					.color(R.color.public_color_white)
					.verSize(DisplayUtil.dip2px(5))
					.horSize(DisplayUtil.dip2px(5))
					.showLastDivider(true)
					.build();
			mBinding.rvPhoto.addItemDecoration(itemDecoration);
		}

		final PhotoListAdapter adapter = new PhotoListAdapter(this,jsonBeans);

		// The callback keeps the adapter in step with later changes to jsonBeans.
		jsonBeans.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(adapter));
		mBinding.rvPhoto.setAdapter(adapter);
		// The lambda captures this call's detailBean and jsonBeans, so a click always uses the
		// data that built this adapter.
		adapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
				onPhotoItemClick(detailBean, jsonBeans, baseQuickAdapter, view,i));

		if (!isLocal && mIdentify == 1 && isEdit) {
			//滑动到最底部
			mBinding.nestedScrollview.post(this::scrollToBottom);
		}
	}

	private void onDeleteResult(Boolean aBoolean) {
		// On success, the event carrying true is posted before finish so listeners can drop the
		// deleted share; false leaves the screen open.
		if (aBoolean) {
			BaseEvent event = new BaseFragmentEvent<>(EventCode.MainCode.READ_DETAIL_DELETEL);
			event.setData(true);
			EventBus.getDefault().post(event);
			finish();
		}
	}

	private void showComment() {
		mBinding.rcvComment.setLayoutManager(new ZLinearLayoutManager(this));
		// The adapter shares the view model's mCommentList, and the callback below turns each list
		// change into an adapter update.
		commentAdapter = new CommentListAdapter(this, mViewModel.mCommentList, mViewModel);
		mBinding.rcvComment.setAdapter(commentAdapter);
		mBinding.rcvComment.addItemDecoration(new DividerItemDecoration.Builder(getContext())
				.color(R.color.public_color_line_EAEAEA)
				.size(DisplayUtil.dip2px(1))
				.showLastDivider(true)
				.build());

		mViewModel.mCommentList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(commentAdapter));

		// Every press fetches the next page; the mShowLoadMore observer hides this button when no
		// more pages are expected.
		mBinding.rtvListLoadMore.setOnClickListener(this::loadMore);
	}


	/**
	 * Bumps the page number and fetches that page of comments.
	 */
	private void loadMore(View view) {
		mViewModel.mPage.set(mViewModel.mPage.get() + 1);
		mViewModel.getShareCommentList();
	}

	private void showCommentDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
		View layout = LayoutInflater.from(this).inflate(R.layout.main_dialog_commit_comment, null);
		EditText editText = layout.findViewById(R.id.et_comment);
		builder.setView(layout);
		// A new dialog is built on each call and replaces commentDialog, so submitComment always
		// dismisses the most recent one.
		commentDialog = builder.create();
		commentDialog.getWindow().setGravity(Gravity.BOTTOM);
		// The show listener is set before show() so that focus and the keyboard request run on
		// this first display.
		commentDialog.setOnShowListener(dialogInterface -> onCommentDialogShow(editText, dialogInterface));
		commentDialog.show();

		TextView tvCommentLength = layout.findViewById(R.id.tv_comment_length);

		// The filter callback refreshes the length label as the user types.
		SpecialTextFilterUtil.filter(editText, str -> updateCommentLength(tvCommentLength, editText, str));
		layout.findViewById(R.id.rtv_commit).setOnClickListener(view -> submitComment(editText, view));

		commentDialog.setOnDismissListener(dialog -> onCommentDialogDismiss(layout, dialog));
	}

	private void submitComment(EditText editText, View view) {
		String comment = editText.getText().toString().trim();

		// Input is trimmed, so text made only of spaces counts as empty and is rejected with a
		// toast.
		if (TextUtils.isEmpty(comment)) {
			ToastUtil.showToast(getString(R.string.main_please_input_comment));
			return;
		}
		CreateReadCommentBean createReadCommentBean = new CreateReadCommentBean();
		createReadCommentBean.setComments(comment);
		createReadCommentBean.setUserId(mUserId);
		createReadCommentBean.setSharedId(shareId);
		mViewModel.createComment(createReadCommentBean);
		// The dialog closes right after the request is sent; success is reported through the
		// mCreateComment observer.
		commentDialog.dismiss();
	}

	private void onCommentDialogDismiss(View layout, DialogInterface dialog) {
		KLog.d("commentDialog", "setOnDismissListener hideSoftInput");
		// Closing the dialog also hides the keyboard, so it does not stay on screen over the
		// activity.
		SoftInputUtil.hideSoftInput(this,layout);
	}

	private void onCommentDialogShow(EditText editText, DialogInterface dialogInterface) {
		KLog.d("commentDialog", "setOnShowListener showSoftInput");
		editText.requestFocus();
		// The keyboard request is delayed 100 ms after focus and made only when the keyboard is
		// not already showing, which avoids a second show call.
		editText.postDelayed(() -> showSoftInputIfHidden(), 100);
	}

	private void showSoftInputIfHidden() {
		if (!SoftInputUtil.isSoftShowing(this)) {
			SoftInputUtil.showSoftInput(this);
		}
	}

	private void updateCommentLength(TextView tvCommentLength, EditText editText, String str) {
		// The count comes from the EditText rather than the callback's string and is followed by
		// the limit suffix; for example, 12 characters show "12" plus that suffix.
		tvCommentLength.setText(editText.getText().length() + getResources().getString(R.string.main_limit_200));
	}

	private void onCommentButtonClick(View view) {
		showCommentDialog();
	}

	private void onLikeClick(View view) {
		//禁止频繁点击
		if (System.currentTimeMillis() -mLastClickTime < CLICK_INTERVAL){
			return;
		}else {
			mLastClickTime = System.currentTimeMillis();
		}

		ReadShareDetailBean detailBean = mViewModel.mDetail.getValue();
		if (detailBean != null) {
			// The same body, with the share id and the author id from the detail bean, is used for
			// both liking and unliking.
			RequestBody requestBody = JsonUtils.json("ShareId", shareId, "UserId", detailBean.getUserId());
			// An isLike of 0 sends a like; any other value sends a cancel.
			if (detailBean.getIsLike() == 0) {
				RetrofitManager.getMainService()
						.makeLikes(requestBody)
						.compose(RxAdapter.schedulersTransformer())
						.compose(RxAdapter.resultTransformer())
						.subscribe(new RxObserver<Boolean>(mViewModel) {
							@Override
							public void onError(Throwable e) {
								super.onError(e);
								ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
								// Only the error whose message matches the deleted-share response
								// gets the deleted toast; the super call handles the rest.
								if(TextUtils.equals(ResponseEnum.READING_SHARE_DELETE.getMessage(),responseThrowable.message)) {
									ToastUtil.showToast(getResources().getString(R.string.main_reading_share_delete));
								}
							}

							@Override
							public void onNext(Boolean aBoolean) {
								super.onNext(aBoolean);
								if (aBoolean) {
									mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like_click);
									// The label shows the old count plus one before the bean is
									// updated, so both agree; for example, 4 becomes 5, and the
									// bean, with isLike 1, then syncs to the list.
									mBinding.tvLikeCount.setText(String.valueOf(detailBean.getLikes() + 1));
									//更新列表数据，同步列表里数据
									detailBean.setLikes(detailBean.getLikes() + 1);
									detailBean.setIsLike(1);
									mViewModel.refreshShareList(detailBean);
								}
							}
						});

			} else {
				RetrofitManager.getMainService()
						.cancelLikes(requestBody)
						.compose(RxAdapter.schedulersTransformer())
						.compose(RxAdapter.resultTransformer())
						.subscribe(new RxObserver<Boolean>(mViewModel) {
							@Override
							public void onError(Throwable e) {
								super.onError(e);
								ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
								if(TextUtils.equals(ResponseEnum.READING_SHARE_DELETE.getMessage(),responseThrowable.message)) {
									ToastUtil.showToast(getResources().getString(R.string.main_reading_share_delete));
								}
							}

							@Override
							public void onNext(Boolean aBoolean) {
								super.onNext(aBoolean);
								if (aBoolean) {
									mBinding.rivLike.setImageResource(R.mipmap.main_ic_share_like);
									// On unlike the icon always switches, but the count, the
									// isLike flag and the list sync change only when likes is
									// above 0, so the count never goes below zero.
									if (detailBean.getLikes() > 0) {
										mBinding.tvLikeCount.setText(String.valueOf(detailBean.getLikes() - 1));
										//更新列表数据，同步列表里数据
										detailBean.setLikes(detailBean.getLikes() - 1);
										detailBean.setIsLike(0);
										mViewModel.refreshShareList(detailBean);
									}
								}
							}
						});
			}
		}
	}

	private void goPersonalPage() {
		ReadShareDetailBean detailBean = mViewModel.mDetail.getValue();
		// Nothing happens until the detail has loaded, because the author fields come from the
		// bean.
		if (detailBean != null) {
			if (isSelfCommit) {
				// Page type 2 is used for one's own share and needs no user data; type 3 carries
				// the author's id, name and avatar.
				ARouter.getInstance().build("/main/PersonalHomeActivity")
						.withInt("pageType", 2)
						.navigation();
			} else {
				ARouter.getInstance().build("/main/PersonalHomeActivity")
						.withInt("pageType", 3)
						.withString("userId", detailBean.getUserId())
						.withString("userName", detailBean.getUserName())
						.withString("userHead",detailBean.getUserHeadImg())
						.navigation();
			}
		}
	}
}
