package com.qq.reader.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.fileparse.MultiFile;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.PageAdvertismentView;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import java.util.List;
import java.util.Map;
import unnamed.AudioFloatingManager;
import unnamed.BookInput;
import unnamed.BookTask;
import unnamed.BroadcastHelper;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterUtils;
import unnamed.CloudPositionConverter;
import unnamed.CommentSender;
import unnamed.DownloadTaskManager;
import unnamed.DownloadUrlCallback;
import unnamed.DownloadUrlResult;
import unnamed.DrmDecoder;
import unnamed.ImageMark;
import unnamed.ItemSource;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.MultiFileInput;
import unnamed.OnReaderListener;
import unnamed.OnlineBookInfoProvider;
import unnamed.PageImageCache;
import unnamed.ParagraphSource;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeHelper;
import unnamed.ReadPosition;
import unnamed.ReaderApplication;
import unnamed.ReaderCache;
import unnamed.ReaderGuideDialog;
import unnamed.ReaderLifecycle;
import unnamed.ReaderMemoryCleaner;
import unnamed.ReaderNavigator;
import unnamed.ReaderPluginHelper;
import unnamed.ReaderRuntime;
import unnamed.ReaderStatHelper;
import unnamed.ReaderStatusManager;
import unnamed.ReaderSyncHelper;
import unnamed.ReaderTaskHelper;
import unnamed.ReaderToolHelper;
import unnamed.ReaderViewHelper;
import unnamed.ScreenAdapter;
import unnamed.StatusFlag;
import unnamed.TaskStateListener;
import unnamed.ToastUtil2;
import unnamed.TtsFinishListener;
import unnamed.TtsPermissionManager;
import unnamed.TtsStartParams;
import unnamed.WeakListener;

public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
		ReaderPageSwither.PageSwitchListener, ReadModeHelper.ModeListener, MenuHostHelper.OnMenuListener,
		OnReaderListener, DownloadUrlCallback, SensorEventListener, PayPageController.PayActionListener,
		DrmDecoder.DrmDecodeListener, PayCallback, ScreenAdapter.AdaptableActivity, ServiceConnection,
		AudioFloatingManager.AudioFloatingListener, ReaderLifecycle, ReadCallback,
		ITtsDelayStopListener, SelectionController.SelectionListener {
	public boolean readerFlag;
	public ChapterInfoHolder onlineTagHolder;
	public BroadcastReceiver chapterStatusReceiver;
	public CloudPositionConverter cloudPositionConverter;
	public volatile BookInput bookContent;
	public ReaderTaskHelper taskHelper;
	public int readerMode;
	public ReaderViewHelper viewHelper;
	public ReaderSyncHelper syncHelper;
	public Intent launchIntent;
	public ReaderPluginHelper pluginHelper;
	public MenuHostHelper chapterDialog;
	public ReaderToolHelper toolHelper;
	public ReaderGuideDialog guideDialog;
	public BroadcastReceiver chapterUpdateReceiver;
	public QRBook mCurBook;
	public PageFooter mPageFooter;
	public PageAdvertismentView mAdView;
	public PayPageController payPageController;
	public OnlineBookInfoProvider bookInfoHolder;
	public boolean isJumpOk;
	public int readerState;
	public ReaderPageSwither mBookpage;
	public boolean pageFlag;
	public Mark currentMark;
	public int bookFormat;
	public int lastChapterCache;
	public boolean sensorEnabled;
	public Sensor lightSensor;
	public int mReadType;
	public DownloadTaskManager downloadTaskManager;
	public ReaderStatHelper statHelper;
	public Map<Integer, Integer> chapterOffsetMap;
	public Map<Integer, Long> chapterOffsetMap2;
	public TaskStateListener taskStateListener;
	public ToastUtil2 mToast;
	public BroadcastReceiver registeredReceiver;
	public Runnable hideMenuTask;
	public Mark[] mChapterMarks;

	public final void releaseReader() {
		BaseDialog dialog = guideDialog;
		if (dialog != null) {
			dialog.cancel();
		}
		// Context.unregisterReceiver throws for a receiver that is not registered, which would
		// abort everything after this line.
		unregisterReceiver(registeredReceiver);
		detachReadListeners();
		detachPageListeners();
		AudioFloatingManager.getInstance().removeListener(this);
		ReaderStatusManager.getInstance().setExit(true);
		ReaderStatusManager.clearCache();
		ReaderCache.clear();
		// The chapter receivers are unregistered only for online chapter reading. Any Throwable is
		// swallowed so the remaining release steps still run.
		if (QRBook.isOnlineChapterRead(mReadType)) {
			try {
				if (chapterUpdateReceiver != null) {
					BroadcastHelper.getInstance(this).unregisterReceiver(chapterUpdateReceiver);
				}
				if (chapterStatusReceiver != null) {
					BroadcastHelper.getInstance(this).unregisterReceiver(chapterStatusReceiver);
				}
			} catch (Throwable e) {
				// a failed unregister does not stop the release
			}
		}
		// Releasing a ParagraphSource holds the class lock, so it cannot overlap any other block
		// synchronized on ReaderPageActivity.class.
		if (bookContent instanceof ParagraphSource) {
			synchronized (ReaderPageActivity.class) {
				bookContent.release();
			}
		} else if (bookContent != null) {
			bookContent.release();
		}
		PageImageCache.release();
		Config.ReaderConfig.setScreenOrientation(getApplicationContext(), Config.screenOrientation);
		ReaderRuntime.isReaderOpen = false;
		ReaderStatusManager.getInstance().reset();
		// A null token removes every pending message and callback, so nothing queued reaches this
		// activity after release.
		mHandler.removeCallbacksAndMessages(null);
		cancelPendingTasks();
		// The listener is removed for every task state at once.
		downloadTaskManager.removeStateListener(TaskStateEnum.values(), taskStateListener);
		if (taskHelper != null) {
			taskHelper.release();
		}
		if (pluginHelper != null) {
			pluginHelper.release();
		}
		if (syncHelper != null) {
			syncHelper.release();
		}
		ReaderMemoryCleaner.clean();
		releaseReadResources();
		if (statHelper != null) {
			statHelper.release();
		}
		releaseBookData();
		System.gc();
	}

	public final void toggleScreenOrientation() {
		if (mCurBook != null) {
			// This is the same command value the TTS finish listener sets before changing the view
			// mode.
			mCurBook.mTurePageCmd = 102;
		}
		isJumpOk = true;
		Message msg = null;
		int isLandScape = 0;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// When the display is wider than tall, arg1 and the stored orientation become 1; otherwise
		// both become 0. Message 1114 carries that target in arg1.
		if (dm.widthPixels > dm.heightPixels) {
			isLandScape = 0;

		} else {
			isLandScape = 1;
		}
		msg = mHandler.obtainMessage();
		msg.what = 1114;
		if (isLandScape == 0) {
			msg.arg1 = 1;
			Config.ReaderConfig.setScreenOrientation(getContext(), 1);
		} else {
			msg.arg1 = 0;
			Config.ReaderConfig.setScreenOrientation(getContext(), 0);
		}
		mHandler.sendMessage(msg);
		RDM.stat("event_B10",null,this);
		ScreenModeUtils.initReaderPageBezelLess(this, mPageFooter);
	}

	  @Override
		public void excuteOnSwitchAccount(Context context) {
			super.excuteOnSwitchAccount(context);
			int ptype = mBookpage.getBookCore().getCurPageInfo().getPageState();
			// Only a page in state 1005 triggers a new chapter download after an account switch.
			if (ptype == 1005) {
				downloadChapter();
			}
		}


	public final boolean canCloseDialog() {
		boolean isCanCloseDialog = true;
		// While the chapter dialog is showing, it decides whether it can close; otherwise the
		// answer is true.
		if (chapterDialog != null && chapterDialog.isShowing()) {
			return chapterDialog.canClose();
		}
		return isCanCloseDialog;
	}

	public final boolean checkAndStartTts() {

		boolean isCanStart = false;
		// A chapter type other than 999 never starts playback here. It only shows a message chosen
		// by pay status and chapter type, and statuses other than 1 or 2 show none.
		if (mBookpage.getBookCore().getCurPageInfo().getChapterInfo().getChapterType() != 999) {
			int chapterType = mBookpage.getBookCore().getCurPageInfo().getChapterInfo().getChapterType();
			if (onlineTagHolder != null && chapterType != 1008) {
				OnlineBookInfoProvider infoProvider = new OnlineBookInfoProvider(this, onlineTagHolder.getOnlineTag());
				int status = infoProvider.getPayStatus();
				if (status == 2) {
					if (chapterType == 1001) {
						showToast("\u8bf7\u5148\u83b7\u53d6\u672c\u7ae0");
					} else if (infoProvider.getBookInfo().getPayMode() == 2) {
						showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u4e66");
					} else {
						showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u7ae0");
					}
				} else if (status == 1) {
					if (chapterType == 1001) {
						showToast("\u8bf7\u5148\u83b7\u53d6\u672c\u4e66");
					} else {
						showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u4e66");
					}
				}
			} else {
				showToast("\u5f53\u524d\u9875\u9762\u4e0d\u652f\u6301\u4eba\u58f0\u6717\u8bfb");
			}
			return isCanStart;
		}

		// When the plugin is missing, its download starts and false is returned before any
		// statistics are sent.
		if (!SpeakerUtils.isTTsPluginInstall(ReaderPageActivity.this)) {
			startTtsDownload();
			return false;
		}
		downloadTtsPlugin();
		RDM.stat("event_B268", null,
				ReaderApplication.getApp());

		Bundle dataExtra = new Bundle();
		dataExtra.putInt("book_chapterid", onlineTagHolder.getOnlineTag().getCurChapterId());
		dataExtra.putParcelable("com.qq.reader.OnlineTag",
				onlineTagHolder.getOnlineTag());
		dataExtra.putSerializable("resultBook",
				new NewChapterViewActivity.TabViewBookInfo(mReadType,
						mCurBook.getBookNetId(),
						mCurBook.getBookPath(),
						mCurBook.getBookName(), mCurBook.getEncoding(),
						false, bookFormat));

		if (bookContent != null) {
			dataExtra.putLong(
					"resultMarkP",
					mBookpage.getBookCore().getReadCursor()
							.getPoint());
		}

		else
			dataExtra.putLong("resultMarkP", -1L);
		RDM.stat("event_Z109",
				null, ReaderPageActivity.this);
		// Playback is attempted before the permission check. The TTS page opens whenever the book
		// is allowed and the chapter is not buyable, whatever isPlay returned.
		boolean isPlay = startTtsPlayback(1);
		boolean isBook;
		if (mCurBook != null) {
			long bookId = mCurBook.getBookNetId();
			isBook = TtsPermissionManager.getInstance().isTtsAllowed(ReaderPageActivity.this, bookId);
			if (isBook && !isChapterBuyable()) {
				ReaderNavigator.openTtsPage(ReaderPageActivity.this, dataExtra);
			}
		} else {
			// With no current book, permission counts as granted.
			isBook = true;
		}
		if(isPlay && isBook) {
			isCanStart = true;
		}

		return isCanStart;
	}

	public final void clearTtsCallbacks() {
		// Everything handed to TTSSourceManager in startTtsPlayback is detached here, so playback
		// no longer calls back into this activity.
		TTSSourceManager.getInstance().removeHandler(mHandler);
		TTSSourceManager.getInstance().setInnerProgressGuard(null);
		TTSSourceManager.getInstance().setPageWrapper(null);
		TTSSourceManager.getInstance().setFinishListener(null);
		AudioFloatingManager.getInstance().removeListener(this);
		mChapterMarks = null;
		currentMark = null;
		mHandler.removeCallbacks(hideMenuTask);
		if (mBookpage != null) {
			// -1 clears the highlight. The field is static, so the change applies to every page
			// view.
			ReaderTextPageView.ttsHighlightIndex = -1;
		}
	}

	
	public final void reportCurrentChapter() {
		long uuid = getReportChapterUUId(getReportChapterId());

		// 0 is used when no book is open.
		long cid = (mCurBook != null) ? mCurBook.getBookNetId() : 0l;
		CommentSender sender = new CommentSender(this, String.valueOf(cid));
		sender.report(1, uuid);
	}
	@Override
	public void finish() {
		Logger.i("ReadPageActivity", "onFinish");

		Intent dataIntent = getIntent();
		// need_back_main_act always returns to the main activity. Otherwise readfrom defaults to
		// 11000 when missing, and only 11002 also returns there.
		if (dataIntent.getBooleanExtra("need_back_main_act",
				false)) {
			backToMainActivity();
		} else {
			Bundle extra = dataIntent.getExtras();
			if (extra != null)
				lastChapterCache = extra.getInt("readfrom",
						11000);
			else
				lastChapterCache = 11000;

			if (lastChapterCache == 11002) {
				backToMainActivity();
			}
		}

		ServerLog.readerExitCount++;
		ServerLog.readerExited = true;
		if (bookInfoHolder != null) {
			bookInfoHolder.release();
		}
		super.finish();
		// initOnce runs after super.finish.
		initOnce();
	}

	public final void releasePageCache() {

		if (mBookpage != null) {
			mBookpage.getTopPage().getmPageCache().clear();
			mBookpage.getTopPage().getTextPainter().releaseBitmaps();
			mBookpage.getTopPage().getTextPainter().releaseTypeface();
			mBookpage.getTopPage().recycle();
			mBookpage.releasePages();
			mBookpage.getTopPage().getTextPainter().release();
			mBookpage.getTopPage().onDestroy();
		}
		// mToast is nulled so later calls see no toast.
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}

	public final boolean startTtsPlayback(int speechType) {

		// The play state is reset first, so every return path below leaves it reset.
		TTSSourceManager.getInstance().resetPlayState();
		int bookformat = mBookpage.getBookCore().getCurPageInfo().getChapterInfo().getChapterType();
		// For chapter types other than 999, only pay status is checked. A status other than 1 or 2
		// returns true without starting playback.
		if (bookformat != 999) {

			if (onlineTagHolder == null) {
				showToast("\u5f53\u524d\u9875\u9762\u4e0d\u652f\u6301\u4eba\u58f0\u6717\u8bfb");
				return false;
			}
			OnlineBookInfoProvider infoProvider = new OnlineBookInfoProvider(this, onlineTagHolder.getOnlineTag());
			int status = infoProvider.getPayStatus();
			if (status == 2) {
				if (infoProvider.getBookInfo().getPayMode() == 2) {
					showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u4e66");
				} else {
					showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u7ae0");
				}
				return false;
			} else if (status == 1) {
				showToast("\u8bf7\u5148\u8d2d\u4e70\u672c\u4e66");
				return false;
			}
		} else {
			if (!SpeakerUtils.isTTsPluginInstall(ReaderPageActivity.this)) {
				startTtsDownload();
				return false;
			}
			if (mCurBook != null) {
				long bookId = mCurBook.getBookNetId();
				if (!TtsPermissionManager.getInstance().isTtsAllowed(this, bookId)
						|| isChapterBuyable()) {
					showToast("\u7248\u6743\u9650\u5236\uff0c\u672c\u4e66\u4e0d\u652f\u6301\u4eba\u58f0\u6717\u8bfb");
					return false;
				}
			}

			try {
				// Any running page-turn animation is stopped before the text position is read.
				mBookpage.abortAnimation();
				TtsStartParams paramData = new TtsStartParams();
				paramData.input = mBookpage.getBookCore().getTextInput();
				paramData.position = mBookpage.getBookCore().getTextInput()
						.getPosition();

				if(onlineTagHolder != null)
					paramData.onlineTag = onlineTagHolder.getOnlineTag();
				paramData.pageData = mBookpage.getBookCore().getPageData();

				paramData.startMark = currentMark;
				paramData.readType = mReadType;
				paramData.chapterMarks = mChapterMarks;
				paramData.handler = getHandler();
				TTSSourceManager.getInstance().startPlayback(paramData);

				// when playback ends, fall back to the configured page mode
				TtsFinishListener listener = new TtsFinishListener() {
					@Override
					public void onFinish() {

						// The page mode is switched to 3 only when the saved chapter index is 1.
						// The view is rebuilt only if the stored mode differs from the current
						// one.
						if (TTSSourceManager.getInstance().getSavedChapterIndex() == 1) {
							Config.ReaderConfig.setPageMode(ReaderPageActivity.this.getApplicationContext(),
									3);
							int nPageMode = Config.ReaderConfig.getPageMode(ReaderPageActivity.this.getApplicationContext());
							if (nPageMode != accessPageMode(ReaderPageActivity.this)) {
								accessUpdatePageMode(ReaderPageActivity.this, nPageMode);
								if (mCurBook != null) {
									mCurBook.mTurePageCmd = 102;
								}

								mBookpage.setViewMode(Config.ReaderConfig.getViewMode(ReaderPageActivity.this
										.getApplicationContext()));
							}
						}

					}
				};

				TTSSourceManager.getInstance().setFinishListener(
						listener);

				registerTtsPageListener();
			} catch (Exception e) {

				// On any failure, the voice setting falls back to a fixed default and false is
				// returned.
				Config.ReaderConfig.setTtsVoice(this, "xiaohou");

				showToast("\u4eba\u58f0\u6717\u8bfb\u542f\u52a8\u51fa\u9519\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5\uff0c\u6216\u8ddf\u5ba2\u670d\u8054\u7cfb");
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}

	public long getBookNetID() {
		long bookId = 0L;
		try {
			// Read type 0 takes the id from the download task found by book path. Other types
			// parse it from the tag holder, or else from the intent's OnlineTag extra. 0 means no
			// id was found.
			if (mReadType == 0) {
				BookTask task = downloadTaskManager.findTaskByPath(mCurBook.getBookPath());
				if (task != null) {
					bookId = task.getId();
				}
			} else {
				ChapterInfoHolder holder = onlineTagHolder;
				if (holder != null) {
					bookId = Long.parseLong(holder.getOnlineTag().getBookId());
				} else if (getIntent() != null) {
					Bundle extras = getIntent().getExtras();
					if (extras != null) {
						Parcelable parcelable = extras.getParcelable("com.qq.reader.OnlineTag");
						if (parcelable != null && parcelable instanceof OnlineTag) {
							bookId = Long.parseLong(((OnlineTag) parcelable).getBookId());
						}
					}
				}
			}
		} catch (Exception e) {
			// an unparsable id leaves the result at 0
		}
		return bookId;
	}

	public int getChapterCid(long uuid) {
		int cid = -1;
		// Both a zero uuid and a uuid with no index mapping give -1.
		if (uuid == 0L) {
			return -1;
		}
		OnlineBookInfoProvider infoProvider = bookInfoHolder;
		if (infoProvider != null && infoProvider.getBookInfo() != null) {
			LongSparseArray<Integer> array = bookInfoHolder.getBookInfo().getChapterInfo().getUuidIndexMap();
			if (array != null) {
				Integer integer = array.get(uuid);
				if (integer != null) {
					cid = integer;
				}
			}
		}
		return cid;
	}

	public OnlineChapter getChapterTag(int chapterId) {
		OnlineChapter chapter = null;
		if (mCurBook != null && chapterId != 0 && mCurBook != null) {
			// Only MultiFileInput provides per-chapter info; any other input is logged and yields
			// null.
			if (bookContent instanceof MultiFileInput) {
				MultiFile file = ((MultiFileInput) bookContent).getMultiFile();
				if (file != null && file.getChapterInfo(chapterId) != null) {
					chapter = (OnlineChapter) file.getChapterInfo(chapterId);
				}
			} else {
				Logger.i("ReadPageLog",
						Logger.formatLogMsg("getChapterTag", ".EPubSingleInput cannot be cast to  MultiFileInput",
						"MultiFileInput"), true);
			}
		}
		return chapter;
	}

	public long getChapterUUID(int chapterId) {
		long uuid = 0L;
		// Missing chapters give 0 here, while getChapterUUIDNew gives -1 for the same cases.
		if (chapterId == 0) {
			return 0L;
		}
		OnlineChapter chapterTag = getChapterTag(chapterId);
		return chapterTag != null ? chapterTag.getUUID() : uuid;
	}

	public long getChapterUUIDNew(int chapterId) {
		long uuid = -1L;
		if (chapterId == 0) {
			return -1L;
		}
		OnlineChapter chapterTag = getChapterTag(chapterId);
		return chapterTag != null ? chapterTag.getUUID() : uuid;
	}

	public BroadcastReceiver getChapterUpdateReceiver() {
		// The receiver is created once and the same instance is returned after that, so
		// registering and unregistering use one object.
		if (chapterUpdateReceiver == null) {
			chapterUpdateReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if ("com.qq.reader.chapter.updatecount".equals(action)) {
						// A missing extra gives -1. The count goes to the handler as message
						// 100002, with the book id in obj.
						int maxChapter = intent.getIntExtra("book_max_chapter", -1);
						String bookId = intent.getStringExtra("book_id");
						Message message = Message.obtain();
						message.what = 100002;
						message.arg1 = maxChapter;
						message.obj = bookId;
						ReaderPageActivity.this.getHandler().sendMessage(message);
					} else if ("com.qq.reader.chapter.updatefilelist".equals(action)) {
						String bookId = intent.getStringExtra("book_id");
						if (ReaderPageActivity.accessOnlineTagHolder(ReaderPageActivity.this) != null) {
							String currentBookId = ReaderPageActivity.accessOnlineTagHolder(ReaderPageActivity.this)
									.getOnlineTag().getBookId();
							// The new chapter files apply only when the broadcast's book id
							// matches the book currently open.
							if (bookId != null && bookId.equals(currentBookId)) {
								for (ReadOnline.ReadOnlineFile file : (List<ReadOnline.ReadOnlineFile>) (List) intent.getExtras()
										.getSerializable("chapter_file_list")) {
									((MultiFileInput) ReaderPageActivity.accessBookInput(ReaderPageActivity.this)).getMultiFile()
											.findNewFile(file.getChapterId());
								}
							}
						}
					}
				}
			};
		}
		return chapterUpdateReceiver;
	}

	public int[] getCloudChapterIdAndOffsetWithPoint(long point, boolean exact) {
		return cloudPositionConverter.getChapterIdAndOffset(mBookpage.getBookCore(), mCurBook, point, exact);
	}

	public long getCloudPointWithChapterIdAndOffset(int chapterId, int offset) {
		// Chapter ids below 1 map to point 0 without calling the converter.
		if (chapterId < 1) {
			return 0L;
		}
		return cloudPositionConverter.getPointInFile(mBookpage.getBookCore(), mCurBook, chapterId, offset);
	}

	@Override
	public void getDownloadUrlFailed(DownloadUrlResult result) {

		// All three download results are posted to the handler: 1203 for success, 1204 for
		// failure, 1205 when purchase is needed.
		mHandler.obtainMessage(1204, result).sendToTarget();
	}

	@Override
	public void getDownloadUrlNeedBuy(DownloadUrlResult result) {
		mHandler.obtainMessage(1205, result).sendToTarget();
	}

	@Override
	public void getDownloadUrlSuccess(DownloadUrlResult result) {
		mHandler.obtainMessage(1203, result).sendToTarget();
	}

	@Override
	public String getDynamicPageId() {
		String pageId = getIntent().getStringExtra("KEY_JUMP_PAGEDID");
		// An empty id or the text "null" in any case counts as missing. The fallback is the book
		// net id, and when that is "0", the fileid extra.
		if (TextUtils.isEmpty(pageId) || "null".equals(String.valueOf(pageId).toLowerCase())) {
			if (mCurBook != null) {
				pageId = String.valueOf(mCurBook.getBookNetId());
				if (TextUtils.isEmpty(pageId) || "0".equals(pageId)) {
					pageId = getIntent().getStringExtra("fileid");
				}
			}
		}
		return pageId;
	}

	// collects the text of one epub chapter from the given position and records where each piece starts
	public String getEpubChapterContent(ReadPosition point) {
		// Both maps are cleared on every call, so their keys always count from 0 within the
		// current chapter.
		chapterOffsetMap.clear();
		chapterOffsetMap2.clear();
		// Only the first paragraph starts at the position's element index; every later paragraph
		// restarts at element 0.
		int startIndex = point.getElementIndex();
		StringBuffer stringBuffer = new StringBuffer();
		int startParaIndex = point.getParagraphIndex();
		ParagraphSource paragraphSource = (ParagraphSource) bookContent;
		int chapterId = ChapterUtils.getChapterIndex(point.getPoint());
		ItemSource paragraphUtils = paragraphSource.getChapterSource(chapterId);
		// Returns null, not an empty string, when the chapter has no source.
		if (paragraphUtils == null) {
			return null;
		}
		int paraCount = paragraphUtils.getParagraphCount();
		WeakListener paragraph = WeakListener.create(paragraphUtils, startParaIndex);
		int flagEnd = 0;
		while (true) {
			int mEndIndex = paragraph.getElementCount();
			for (; startIndex < mEndIndex; startIndex++) {
				StatusFlag episodes = paragraph.getElement(startIndex);
				if (episodes instanceof ImageMark) {
					stringBuffer.append(((ImageMark) episodes).getText());
					// The recorded point uses the element index after the matched one, not the
					// element itself.
					long pointInFile = ChapterUtils.makePoint(chapterId,
							startParaIndex, startIndex + 1, 0);
					// Each ImageMark text becomes one numbered piece. The same piece number keys
					// the paragraph index in chapterOffsetMap and the file point in
					// chapterOffsetMap2. For example, the third piece found at element 2 of
					// paragraph 7 stores 2 → 7 and 2 → makePoint(chapter, 7, 3, 0).
					chapterOffsetMap.put(flagEnd, startParaIndex);
					chapterOffsetMap2.put(flagEnd, pointInFile);
					flagEnd++;
					Logger.d("ReadPageLog", "pointInFile: " + pointInFile + " startIndex: "+ startParaIndex);
				}
			}
			startParaIndex++;
			paragraph = paragraph.next();
			// The loop ends only when there is no next paragraph or the index passes paraCount.
			// Until then, non-ImageMark elements are skipped without adding text.
			if(paragraph == null || paragraph.index > paraCount) {
				return stringBuffer.toString();
			}
			startIndex = 0;
		}
	}

}
