/*
 * Shows one saved favorite in detail and lets the user act on it. initView reads the injected
 * bean's type code and fills one of several layouts: text with clickable links, a downloadable
 * file, an office document opened through a router path, a voice clip, an image or video, or a
 * plain text variant for type "9". Taps then go to handlers that play, download, convert or open
 * the content, and these handlers share state through fields such as mUrl, mFilePath, isPause and
 * the audio busy flags. bean must be injected before initView runs, because initView reads it
 * before choosing a branch. The toolbar icon opens a bottom popup whose confirm path asks the view
 * model to delete the favorite by the bean's biz id.
 */
package com.tencent.zx.me.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.constant.Constants;
import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.api.dto.message.OfficeUrlBean;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.audio.converter.AudioConverter;
import com.tencent.zx.base.audio.converter.AudioFormat;
import com.tencent.zx.base.audio.converter.IConvertCallback;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.textcopy.SelectTextDialog;
import com.tencent.zx.base.textcopy.SelectTextHelper;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.util.MediaPlayerUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityCollectDetailBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.CollectDetailVM;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.util.audio.IAudioFocusListener;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.io.File;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class CollectDetailActivity extends BaseMvvmActivity<ActivityCollectDetailBinding,
		CollectDetailVM> {

	/**
	 * Injected from the "bean" Intent extra; initView dereferences it without a null check, so it
	 * must be present.
	 */
	public CollectListBean.CollectBean bean;

	/**
	 * Injected from the "pos" Intent extra, keeping its default of 0 when the extra is absent.
	 */
	public int position;

	/**
	 * Created only in initSelectText; copy dereferences it, so initSelectText must have run before
	 * any copy.
	 */
	private SelectTextHelper mSelectableTextHelper;

	/**
	 * Last text reported by the selection helper's onTextSelected; copySelectedText copies this
	 * value.
	 */
	private String selectText;

	/**
	 * Set true when the player reports a pause and cleared on completion or error; onVoiceClick
	 * reads it to choose between resuming and restarting.
	 */
	private boolean isPause;
	/**
	 * Set only in the voice branch of initView, so it stays null for every other type, which
	 * onDestroy checks.
	 */
	MediaPlayerUtil                   mMediaPlayerUtil;
	private AudioHelper mAudioHelper;
	/**
	 * URL stored by the last MyURLSpan tap; onUrlClick reads it and then clears it.
	 */
	private String mUrl;
	/**
	 * Folder, name and full path of a downloaded file, all filled by setFilePath before the
	 * permission request reads them.
	 */
	private String mFileDir;
	private String mFileName;
	private String mFilePath;
	/**
	 * True while a voice download or MP3 conversion is running, so another tap shows a toast
	 * instead of starting a second job.
	 */
	boolean isDownlodingAudio;
	boolean isConvertingAudio;

	@Override
	public void initToolbar(CustomToolbar customToolbar) {
		super.initToolbar(customToolbar);
		// Sets the title and a delete icon whose tap opens the delete confirmation popup.
		customToolbar.setContent(getString(R.string.me_collect_detail_title))
				           .setIconRes(R.mipmap.me_collect_delete_menu)
				           .setIconVisible(true).iconListener(this::onDeleteClick)
				           .setCommonImageStyle();
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_collect_detail;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class onBindViewModel() {
		return CollectDetailVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return MeViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public void initView() {
		super.initView();
		// Default date is the content time; the type "9" branch overwrites it with the creation
		// time.
		mBinding.tvTime.setText(DateUtil.formatDate(bean.getContentTime(), "yyyy-MM-dd"));
		// The source name is split on a separator string resource: one part means a one-to-one
		// chat, with that part as the subtitle; two parts mean a group chat, with part 0 appended
		// to the title and part 1 as the subtitle.
		final String[] splitTitle = bean.getSourceName().split(getString(R.string.split_title_tag));
		// Type "1" is text: emoji rendering runs first, then each URLSpan is swapped for a
		// MyURLSpan so that a link tap only records its URL.
		if (TextUtils.equals("1", bean.getType())) {
			//文字
			mBinding.tvContentText.setVisibility(View.VISIBLE);
			FaceManager.handlerSizeEmojiText(mBinding.tvContentText, bean.getContent(), false);
			final CharSequence textSe = mBinding.tvContentText.getText();
			if (textSe instanceof Spannable) {
				int end = textSe.length();
				final Spannable sp = (Spannable) textSe;
				final URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
				// Copies the text, clears every span, and adds back only the links as MyURLSpan
				// over the same ranges; the second emoji pass below then renders emoji again on
				// the rebuilt text.
				SpannableStringBuilder style = new SpannableStringBuilder(textSe);
				style.clearSpans();
				for (URLSpan urlSpan : urlSpans) {
					MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				mBinding.tvContentText.setText(style);
				FaceManager.handlerSizeEmojiText(mBinding.tvContentText, style, false);
				//设置可点击事件监听
				mBinding.tvContentText.setOnClickListener(this::onUrlClick);
			}
			mBinding.tvTitle.setText(splitTitle.length == 1 ? getString(R.string.coming_chat) : getString(R.string.coming_group_chat) + splitTitle[0]);
			mBinding.tvSubTitle.setText(splitTitle.length == 1 ? splitTitle[0] : splitTitle[1]);
			mBinding.tvSubTitle.setVisibility(View.VISIBLE);
		} else if (TextUtils.equals("4", bean.getType())) {
			//文件
			mBinding.llTypeFile.setVisibility(View.VISIBLE);
			// Type "4" is a file: the icon comes from the content path, and a tap computes the
			// local path, asks for storage permission, then opens or downloads the file.
			mBinding.tvFileTitle.setText(bean.getTitle());
			setFileType(mBinding.ivFileType, bean.getContent());
			mBinding.llTypeFile.setOnClickListener(this::onFileClick);
			mBinding.tvTitle.setText(splitTitle.length == 1 ? getString(R.string.coming_chat) : getString(R.string.coming_group_chat) + splitTitle[0]);
			mBinding.tvSubTitle.setText(splitTitle.length == 1 ? splitTitle[0] : splitTitle[1]);
			mBinding.tvSubTitle.setVisibility(View.VISIBLE);
		} else if (TextUtils.equals("9", bean.getType())) {
			mBinding.tvTime.setText(DateUtil.formatDate(bean.getCreateTime(), "yyyy-MM-dd"));
			mBinding.tvContentText.setVisibility(View.VISIBLE);
			mBinding.tvContentText.setText(bean.getContent());
			mBinding.tvTitle.setText(getString(R.string.public_coming) + splitTitle[0] + "-" + splitTitle[1]);
			mBinding.tvSubTitle.setVisibility(View.GONE);
		} else if (TextUtils.equals("2", bean.getType())) {
			//音频
			mAudioHelper = new AudioHelper();
			// Type "2" is voice: focus and call listeners are registered first so that any of
			// those events pauses the shared player.
			audioFocusDeal();
			mBinding.tvTitle.setText(splitTitle.length == 1 ? getString(R.string.coming_chat) : getString(R.string.coming_group_chat) + splitTitle[0]);
			mBinding.tvSubTitle.setText(splitTitle.length == 1 ? splitTitle[0] : splitTitle[1]);
			mBinding.tvSubTitle.setVisibility(View.VISIBLE);
			mBinding.ivVoice.setImageResource(R.drawable.play_voice);
			mBinding.ivVoice.setRotation(180);
			// The voice icon is an AnimationDrawable rotated 180 degrees; frame 0 is the idle
			// image, and the player callbacks start and stop the looping animation.
			AnimationDrawable mAnim = (AnimationDrawable) mBinding.ivVoice.getDrawable();
			mAnim.setOneShot(false);
			mAnim.selectDrawable(0);
			mMediaPlayerUtil = MediaPlayerUtil.getInstance();
			//音频
			mBinding.llVoiceLayout.setVisibility(View.VISIBLE);
			// des holds the length in seconds, shown as 00:ss, so "7" becomes "00:07" and "42"
			// becomes "00:42"; longer values are appended after "00:" unchanged.
			mBinding.rtvAudio.setText(bean.getDes().length() == 1 ? "00:0" + bean.getDes() : "00:" + bean.getDes());
			// The last path segment of the content URL is the local file name used for the
			// download and the cache lookup.
			String[] split = bean.getContent().split("/");
			String fileName = split[split.length - 1];
			// Keeps isPause and the animation in step with the player: a pause stops on the
			// current frame, and completion stops and returns to frame 0.
			mMediaPlayerUtil.setOnPlayListener(new MediaPlayerUtil.onPlayListener() {
				@Override
				public void onBufferProgress(int progress) {
				}

				@Override
				public void onPausePlay() {
					isPause = true;
					mAnim.stop();
				}

				@Override
				public void onProgress(int ms) {
				}

				@Override
				public void onPlayComplete() {
					isPause = false;
					mAnim.stop();
					mAnim.selectDrawable(0);
				}

				@Override
				public void onError() {
					isPause = false;
				}

				@Override
				public void onStartPlay(int duration) {
					mAnim.start();
				}
			});
			mBinding.llVoiceLayout.setOnClickListener(
					view -> onVoiceClick(fileName, view));
		} else if (TextUtils.equals("3", bean.getType())) {
			//图片
			mBinding.tvTitle.setText(splitTitle.length == 1 ? getString(R.string.coming_chat) : getString(R.string.coming_group_chat) + splitTitle[0]);
			// Type "3" covers both images and videos, and both get the same chat title and
			// subtitle.
			mBinding.tvSubTitle.setText(splitTitle.length == 1 ? splitTitle[0] : splitTitle[1]);
			mBinding.tvSubTitle.setVisibility(View.VISIBLE);
			//图片或视频 两者都为“3”
			boolean isVideo = FileUtil.isMyVideoFile(bean.getContent()) || !bean.getDes().contains(";");
			mBinding.ivVideoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
			mBinding.flImageVideo.setVisibility(View.VISIBLE);
			if (!isVideo && bean.getDes().contains(";")) {
				String[] wh = bean.getDes().split(";");
				KLog.d(TAG, "width=" + wh[0] + ";;;height=" + wh[1]);
				// Uses the landscape frame when width exceeds height or height exceeds width by
				// less than 100: 800;600 and 600;650 give 128x96dp with FIT_START, while 600;900
				// gives 96x128dp with MATRIX.
				boolean isMaxScaleTypeStart = (Float.parseFloat(wh[0]) > Float.parseFloat(wh[1]))
						                              || (Float.parseFloat(wh[1]) - Float.parseFloat(wh[0]) < 100);
				if (isMaxScaleTypeStart) {
					mBinding.ivImageOrVideo.setScaleType(ImageView.ScaleType.FIT_START);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(128), DisplayUtil.dip2px(96));
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					mBinding.flImageVideo.setLayoutParams(layoutParams);
				} else {
					mBinding.ivImageOrVideo.setScaleType(ImageView.ScaleType.MATRIX);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(96), DisplayUtil.dip2px(128));
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					mBinding.flImageVideo.setLayoutParams(layoutParams);
				}
			}
			// The cover URL is loaded for both images and videos; videos keep the default frame
			// size.
			ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getDefaultImageConfig(getContext())
					                                                      .load(bean.getCoverUrl())
					                                                      .imageView(mBinding.ivImageOrVideo).build());
			mBinding.flImageVideo.setOnClickListener(
					view -> onImageOrVideoClick(isVideo, view));
		} else if (TextUtils.equals("5", bean.getType())) {
			final OfficeUrlBean officeUrlBean = JsonUtils.deserialize(bean.getContent(), OfficeUrlBean.class);
			mBinding.tvTitle.setText(getString(R.string.public_coming) + bean.getSourceName().replace("#", "-"));
			mBinding.tvSubTitle.setText(bean.getTitle());
			mBinding.tvSubTitle.setVisibility(View.VISIBLE);
			mBinding.llTypeFile.setVisibility(View.VISIBLE);
			mBinding.tvFileTitle.setText(officeUrlBean.getFileName());
			setFileType(mBinding.ivFileType, officeUrlBean.getUrl());
			mBinding.llTypeFile.setOnClickListener(view -> {
				final Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
				postcard.withString("url", API.getFileUrl(officeUrlBean.getUrl()));
				postcard.navigation();
			});
		}
		// A long press opens a selection dialog over the whole text; returning false leaves the
		// long click unconsumed.
		mBinding.tvContentText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new SelectTextDialog(getContext(), mBinding.tvContentText.getText().toString())
						.show();
				return false;
			}
		});
	}

	@Override
	public void initViewObservable() {
	}

	/**
	 * The paths must be set before the permission callback, because openOrDownloadFile reads
	 * mFilePath.
	 */
	private void onFileClick(View view) {
		setFilePath();
		checkStoragePermission();
	}

	/**
	 * Acts only after a MyURLSpan tap has stored mUrl. Links containing the meeting prefix go to
	 * the system ACTION_VIEW handler from the app context, which needs NEW_TASK; other links open
	 * the in-app web view route with its title shown. mUrl is cleared in both cases, so a later
	 * plain tap does nothing.
	 */
	private void onUrlClick(View view) {
		if (TextUtils.isEmpty(mUrl)) {
			return;
		}
		if (mUrl.contains("https://meeting.tencent.com/")) {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(mUrl);
			intent.setData(content_url);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			TUIKit.getAppContext().startActivity(intent);
			mUrl = null;
		} else {
			final Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
			postcard.withString("webViewUrl", mUrl);
			postcard.withBoolean("hidden_title", false);
			postcard.navigation();
			mUrl = null;
		}
	}

	private void forward(String selectText) {
	}

	/**
	 * Plays the cached MP3 when it exists, otherwise downloads the original and converts it. With
	 * the MP3 present, a tap pauses if the clip is playing, resumes if it was paused, or resets
	 * and starts from the beginning.
	 */
	private void onVoiceClick(String fileName, View view) {
		if (DoubleClickUtil.isDoubleClick()) {
			return;
		}
		String filePath = FileUtil.getDownLoadPath() + "audio/";
		// The cached copy is looked up under the downloaded name, with the m4a extension string
		// replaced by the mp3 one.
		final String mp3File = fileName.replace(getString(R.string.file_type_m4a), getString(R.string.file_type_mp3));
		File file = new File(filePath + mp3File);
		if (file.exists()) {
			KLog.d(TAG, "startPlayVoice local file=" + filePath + mp3File);
			if (mMediaPlayerUtil.isPlaying()) {
				mMediaPlayerUtil.onPausePlay();
			} else {
				if (isPause) {
					mMediaPlayerUtil.onContinuePlay();
				} else {
					mMediaPlayerUtil.onReset();
					mMediaPlayerUtil.startPlayVoice(filePath + mp3File);
				}
			}
		} else {
			// While a download or conversion is running, a tap only shows a toast.
			if (isDownlodingAudio || isConvertingAudio) {
				ToastUtil.showToast(getString(R.string.audio_file_downloading));
				return;
			}
			// Downloads the original into the audio folder under its own name; on success it is
			// converted to MP3 and played from the converted path.
			DownloadFileUtil.get().download(bean.getContent(), filePath, fileName, new DownloadFileUtil.OnDownloadListener() {
				@Override
				public void onDownloadStart() {
					isDownlodingAudio = true;
					KLog.d(TAG, "onDownloadStart");
				}

				@Override
				public void onDownloading(int progress) {
				}

				@Override
				public void onDownloadSuccess() {
					KLog.d(TAG, "onDownloadSuccess");
					isDownlodingAudio = false;
					// The flags switch from downloading to converting together, so the guard above
					// stays closed through the hand-off.
					isConvertingAudio = true;
					final File audioFile = new File(filePath + fileName);
					AudioConverter.with()
							.setFile(audioFile)
							.setFormat(AudioFormat.MP3)
							.setCallback(new IConvertCallback() {
								@Override
								public void onSuccess(String convertedPath) {
									KLog.d(TAG, "AudioConverter onSuccess convertedPath=" + convertedPath);
									// Cleared before playback so that later taps pass the guard
									// again.
									isConvertingAudio = false;
									mMediaPlayerUtil.startPlayVoice(convertedPath);
								}

								@Override
								public void onFailure(Exception error) {
									KLog.d(TAG, "AudioConverter onFailure error=" + error.getLocalizedMessage());
									isConvertingAudio = false;
								}
							}).convert();
				}

				@Override
				public void onDownloadFailed() {
					KLog.d(TAG, "onDownloadFailed");
					// Clearing the flag on failure lets the next tap retry the download.
					isDownlodingAudio = false;
				}
			});

		}
	}

	/**
	 * Videos open the video viewer with the cover URL and the content as a URI; images open the
	 * photo viewer at original size. Both start from the app context, so NEW_TASK is set.
	 */
	private void onImageOrVideoClick(boolean isVideo, View view) {
		if (isVideo) {
			final Intent playVideo = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
			playVideo.putExtra("camera_image_path", bean.getCoverUrl());
			playVideo.putExtra("camera_video_path", Uri.parse(bean.getContent()));
			playVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			TUIKit.getAppContext().startActivity(playVideo);
		} else {
			final String imgPath = bean.getContent();
			final Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A path containing "File=" is rebuilt from the text after that five-character marker,
			// so "...?File=a/b.jpg" passes "a/b.jpg" to API.getFileUrl; any other path is used as
			// given.
			intent.putExtra("image_preview_path", imgPath.contains("File=") ? API.getFileUrl(imgPath.substring(imgPath.indexOf("File=") + 5)) : imgPath);
			intent.putExtra("is_origin_image", true);
			// des carries the "w;h" size string for the viewer.
			intent.putExtra("WIDTH_HEIGHT", bean.getDes());
			TUIKit.getAppContext().startActivity(intent);
		}
	}

	/**
	 * A link span that only records its URL in mUrl; the text view's own click listener does the
	 * navigation.
	 */
	public class MyURLSpan extends ClickableSpan {
		private String url;

		public MyURLSpan(String url) { this.url = url; }

		@Override
		public void onClick(View widget) {
			mUrl = url;
		}
	}

	private void onDeleteClick(View view) {
		showDeletePopView();
	}

	@Override
	public void onDestroy() {
		// Only the voice branch creates the player, so the other types skip the release.
		if (mMediaPlayerUtil != null) {
			mMediaPlayerUtil.onRelease();
		}
		super.onDestroy();
	}

	/**
	 * Every focus and call event, including resume and idle, pauses playback and none resumes it.
	 * The helper is bound to this activity's lifecycle, and retryRequestAudioFocus is called after
	 * the listener is registered.
	 */
	private void audioFocusDeal() {
		mAudioHelper.registerAudioListener(this, getLifecycle(), new IAudioFocusListener() {
			@Override
			public void audioLoseFocus() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void audioDelayFocus() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void audioResumeFocus() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void audioLoseFocusAllowLowVolume() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void callIdle() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void callOffHook() {
				mMediaPlayerUtil.onPausePlay();
			}

			@Override
			public void callRunning() {
				mMediaPlayerUtil.onPausePlay();
			}
		});
		mAudioHelper.retryRequestAudioFocus();
	}

	/**
	 * Requests storage write permission; once it is granted, the callback opens the local copy or
	 * downloads it first.
	 */
	@PermissionTrace(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	private void checkStoragePermission() {
		PermissionHelper.with(this).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				true, "", () -> openOrDownloadFile());
	}

	/**
	 * Puts the text on the clipboard, using the text itself as the clip label, then resets the
	 * selection and shows a toast.
	 */
	private void copy(String text) {
		ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText(text, text));
		}
		mSelectableTextHelper.resetSelectCursor();
		mSelectableTextHelper.reset();
		ToastUtil.showToast(getString(R.string.copy_complete));
	}

	/**
	 * Builds a selection helper on the content text with copy and select-all items. Returning
	 * false from onCreateActionMode stops the system selection menu, so only the helper's menu
	 * appears. The selected text is kept in selectText, and dismissing the helper resets the
	 * selection.
	 */
	private void initSelectText() {
		mSelectableTextHelper = new SelectTextHelper
				                        .Builder(mBinding.tvContentText)
				                        .setCursorHandleColor(getContext().getResources().getColor(com.tencent.zx.base.R.color.public_color_28B560))
				                        .setCursorHandleSizeInDp(24)
				                        .setSelectedColor(getContext().getResources().getColor(com.tencent.zx.base.R.color.public_color_4D28B560))
				                        .setMagnifierShow(false)
				                        .setSelectAll(false)
				                        .addItem(R.drawable.ic_msg_copy, R.string.public_copy, this::copySelectedText)
				                        .addItem(R.drawable.ic_msg_select_all, R.string.public_select_all, this::selectAll)
				                        .build();

		mBinding.tvContentText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

			}
		});

		mSelectableTextHelper.setSelectListener(new SelectTextHelper.OnSelectListener() {
			@Override
			public void onTextSelected(CharSequence content) {
				selectText = content.toString();
			}

			@Override
			public void onClick(View v) {

			}

			@Override
			public void onLongClick(View v) {

			}

			@Override
			public void onClickUrl(String url) {

			}

			@Override
			public void onSelectAllShowCustomPop() {

			}

			@Override
			public void onScrolling() {

			}

			@Override
			public void onDismissCustomPop() {

			}

			@Override
			public void onDismiss() {
				mSelectableTextHelper.reset();
			}

			@Override
			public void onReset() {

			}
		});
	}

	private void copySelectedText() {
		copy(selectText);
	}

	private void selectAll() {
		// The null check lets this run before initSelectText has built the helper.
		if (mSelectableTextHelper != null) {
			mSelectableTextHelper.selectAll();
		}
	}

	/**
	 * The local path is plain concatenation of the download folder and the name taken from the
	 * content URL, so the folder string must end with a separator.
	 */
	private void setFilePath() {
		mFileDir = FileUtil.getDownLoadPath();
		mFileName = DownloadFileUtil.getNameFromUrl(bean.getContent());
		mFilePath = mFileDir.concat(mFileName);
	}

	/**
	 * Checks run in order and the first match wins, so a path that matches several checks gets the
	 * earlier icon; an unmatched path gets the unknown icon.
	 */
	private void setFileType(ImageView imageView, String path) {
		if (FileUtil.isMyAutioFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_voice);
		} else if (FileUtil.isExcelFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_excel);
		} else if (FileUtil.isPdfFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_pdf);
		} else if (FileUtil.isPptFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_ppt);
		} else if (FileUtil.isMyVideoFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_video);
		} else if (FileUtil.isWordFile(path)) {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_word);
		} else {
			imageView.setImageResource(com.tencent.qcloud.tim.uikit.R.mipmap.ic_file_unknown);
		}
	}

	/**
	 * Two-step delete: the popup's delete button dismisses it and opens a confirmation dialog,
	 * whose confirm calls the view model with the favorite's biz id. Cancel only dismisses, and
	 * the popup is destroyed on dismiss.
	 */
	private void showDeletePopView() {
		new BaseDialog(this)
				.setScreenHeightAspect(this, 0.8f)
				.popupPosition(PopupPosition.Bottom)
				.isDestroyOnDismiss(true)
				.hasShadowBg(true)
				.asCustom(new BottomPopupView(this) {

					@Override
					public int getImplLayoutId() {
						return R.layout.me_bottom_dialog_delete;
					}

					@Override
					public void onCreate() {
						super.onCreate();
						findViewById(R.id.tv_cancel).setOnClickListener(this::cancelDelete);
						findViewById(R.id.tv_delete).setOnClickListener(this::confirmDelete);
					}

					private void cancelDelete(View v) {
						dismiss();
					}

					private void confirmDelete(View v) {
						dismiss();
						new CommonDialog(getContext(), CollectDetailActivity.this.getString(R.string.me_confirm_delete_collect_info), this::deleteCollect).show();
					}

					// Qualified with the outer class because this runs inside the anonymous popup
					// view.
					private void deleteCollect(View v) {
						CollectDetailActivity.this.mViewModel.deleteFavorites(CollectDetailActivity.this.bean.getBizId());
					}
				}).show();
	}

	/**
	 * Downloads the content to mFileDir and mFileName with the loading view shown, then hides it
	 * and either opens the file or shows a failure toast. setFilePath must have run first.
	 */
	private void uploadFile() {
		mViewModel.postShowTransLoadingViewEvent(true);
		DownloadFileUtil.get().download(bean.getContent(), mFileDir, mFileName,
				new DownloadFileUtil.OnDownloadListener() {
					@Override
					public void onDownloadStart() {
					}

					@Override
					public void onDownloading(int progress) {
					}

					private void onDownloadSuccessUi() {
						mViewModel.postShowTransLoadingViewEvent(false);
						openFileByPath();
					}

					@Override
					public void onDownloadSuccess() {
						// Download callbacks may arrive off the main thread, so the UI work is
						// posted with runOnUiThread.
						runOnUiThread(() -> onDownloadSuccessUi());
					}

					private void onDownloadFailedUi() {
						ToastUtil.showToast("文件下载失败");
						mViewModel.postShowTransLoadingViewEvent(false);
					}

					@Override
					public void onDownloadFailed() {
						runOnUiThread(() -> onDownloadFailedUi());
					}
				});
	}

	private void openOrDownloadFile() {
		// An existing local copy opens at once; otherwise it is downloaded and opened on success.
		if (!new File(mFilePath).exists()) uploadFile();
		else {
			openFileByPath();
		}
	}

	/**
	 * Opens mFilePath in another app through a FileProvider content URI, granting it read
	 * permission. The MIME type is the second column of the first MATCH_ARRAY row whose first
	 * column occurs in the path; with no match, the type stays empty.
	 */
	public void openFileByPath() {
		if (TextUtils.isEmpty(mFilePath)) {
			return;
		}
		Intent intent = new Intent();
		//设置intent的Action属性
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		//获取文件file的MIME类型
		String type = "";
		// The first substring match wins, so row order matters when one key is contained in
		// another.
		for (int i = 0; i < Constants.MATCH_ARRAY.length; i++) {
			if (mFilePath.contains(Constants.MATCH_ARRAY[i][0])) {
				type = Constants.MATCH_ARRAY[i][1];
				break;
			}
		}
		try {
			File file = new File(mFilePath);
			// The authority is the package name plus ".fileProvider"; if it or the file's location
			// doesn't fit the declared provider, getUriForFile throws, and any such failure,
			// including no app to open the type, ends in the toast below.
			Uri uri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", file);
			intent.setDataAndType(uri, type);
			//打开
			startActivity(intent);
		} catch (Exception e) {
			ToastUtil.showToast(getString(R.string.cannot_open_the_file));
			e.printStackTrace();
		}
	}
}
