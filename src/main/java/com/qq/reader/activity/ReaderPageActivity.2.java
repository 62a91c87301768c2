package com.qq.reader.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.BookNeedPayTask;
import com.qq.reader.common.stat.commstat.ServerLogUpLoader;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.SeekBarDialog;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.DownloadUrlCallback;
import unnamed.Observer;
import unnamed.DownloadUrlResult;
import unnamed.ReaderMenuDialog;
import unnamed.WorldNewsManager;
import unnamed.BookFileUtils;
import unnamed.DownloadUrlTask;
import unnamed.ReadingProgressSync;
import unnamed.ReadCallback;
import unnamed.BroadcastHelper;
import unnamed.ParagraphNoteFetcher;
import unnamed.AdItem;
import unnamed.MenuHostHelper;
import unnamed.ToastUtil2;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.BaseReaderEngine;
import unnamed.MenuHost;
import unnamed.Disposable;
import unnamed.VisibilityController;
import unnamed.ElementDrawer;
import unnamed.BookRentCache;
import unnamed.ReaderPage;
import unnamed.ChapterInfoHolder;
import unnamed.ScreenTimeoutHelper;
import unnamed.PayCallback;
import unnamed.ReaderPopupManager;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReaderTheme;
import unnamed.ReadSettingsManager;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.BookRentInfo;
import unnamed.RentRecord;
import unnamed.LoadingHolder;
import unnamed.DrmDecoder;
import unnamed.ConnectionCallback;
import unnamed.ChapterProvider;
import unnamed.ReaderLifecycle;
import unnamed.BookCallback;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

public class ReaderPageActivity extends ReaderBaseActivity
		implements MenuHost.OnStyleChangeListener, ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener,
		MenuHostHelper.OnMenuListener, ReaderLifecycle, DownloadUrlCallback, SensorEventListener,
		ReaderTaskExecutor.OnReaderListener, PayPageController.PayActionListener, PayCallback,
		ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback,
		AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {
	public ImageView iconView;
	public ChapterInfoHolder chapterInfoHolder;
	public ReadingProgressSync readingProgressSync;
	public ReaderMenuDialog menuDialog;
	/**
	 * Volatile so that a provider assigned on another thread is seen by UI code.
	 */
	public volatile ChapterProvider chapterProvider;
	public HelpScrollLayout helpScrollLayout;
	public BookmarkView bookmarkView;
	public int bookmarkWidth;
	public int bookmarkHeight;
	public ReadSettingsManager readSettings;
	public ParagraphNoteFetcher noteFetcher;
	public SeekBarDialog seekBarDialog;
	public ReaderPopupManager popupDialog;
	public MenuHostHelper menuHelper;
	public boolean chapterListOpened;
	public ProgressDialog buyProgressDialog;
	public LoadingHolder loadingHolder;
	public BroadcastReceiver receiver;
	public IntentFilter receiverFilter;
	public String academyBookId;
	public ITtsHelper ttsHelper;
	public Timer adTimer;
	public Timer adDismissTimer;
	public int turnPageAnimation;
	public boolean ttsPaused;
	public ReaderTheme readerTheme;
	public ReaderPageSwither mBookpage;
	public Mark hardCoverMark;
	public int tabViewType;
	public Sensor lightSensor;
	public int mReadType;
	public int clockInChapterIndex;
	public boolean clockInTipShown;
	public boolean statusFlag;
	public BroadcastReceiver chapterDownloadReceiver;
	public BroadcastReceiver shareResponseReceiver;
	public QRBook mCurBook;

	/**
	 * Filled by fillChapterNavState and used to enable the seek dialog's previous and next chapter
	 * buttons.
	 */
	public class ChapterNavState {
		public boolean canGoPrevious;
		public boolean canGoNext;

		public ChapterNavState() {}
	}

	public class AdShowTask extends TimerTask {
		public AdShowTask() {}

		@Override
		public void run() {
			List<AdItem> list = AdvertisementHandle.getInstance(ReaderPageActivity.this.getApplicationContext())
					.getAdvs("100101");
			if (list != null && list.size() > 0) {
				AdItem adItem = list.get(0);
				if (adItem != null) {
					// The show count is reset to 0 and saved before the ad is posted.
					adItem.setShowTimes(0);
					AdvertisementHandle.getInstance(ReaderPageActivity.this.getApplicationContext()).update(adItem);
					Message message = ReaderPageActivity.this.uiHandler.obtainMessage();
					message.obj = adItem;
					message.what = 1208;
					ReaderPageActivity.this.uiHandler.sendMessage(message);
					// The ad is hidden 15000 ms (15 s) after it is posted. This relies on
					// adDismissTimer already existing; resumeReader creates it right after
					// scheduling this task.
					ReaderPageActivity.accessAdDismissTimer(ReaderPageActivity.this).schedule(new AdDismissTask(),
							15000L);
				}
			}
		}
	}

	/**
	 * True only for a page with exactly one item of content type 2000. A null anywhere along the
	 * chain yields false.
	 */
	public final boolean isSingleSpecialPage(ReaderPage page) {
		try {
			if (page.getPageInfo().getCount() == 1 && page.getPageInfo().getItem(0).getContent().getType() == 2000) {
				return true;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}

	public final void resetPageLayers() {
		ElementDrawer pageLayers = mBookpage.getPageLayers();
		if (pageLayers != null) {
			List<VisibilityController> list = pageLayers.getLayers();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).reset();
				}
			}
		}
	}

	/**
	 * Reading aloud in view mode 1 stores mode 2 in the user config. The page is re-laid out only
	 * when the saved turn animation differs from the current one; turn command 102 is set first.
	 */
	public final void prepareTtsViewMode() {
		if (Config.UserConfig.getViewMode(getApplicationContext()) == 1) {
			TTSSourceManager.getInstance().setPageMode(1);
			Config.UserConfig.setViewMode(getApplicationContext(), 2);
			int animation = Config.UserConfig.getTurnPageAnimation(getApplicationContext());
			if (animation != turnPageAnimation) {
				turnPageAnimation = animation;
				QRBook book = this.mCurBook;
				if (book != null) {
					book.mTurePageCmd = 102;
				}
				mBookpage.setViewMode(Config.UserConfig.getViewMode(getApplicationContext()));
			}
		} else {
			TTSSourceManager.getInstance().setPageMode(0);
		}
	}

	@Override
	public void onDialogDismissed(DialogInterface dialogInterface) {
		// Every dialog dismissal rechecks whether the activity should finish.
		judgeShouldFinish();
	}

	public final void pauseTtsIfPlaying() {
		// ttsPaused is set only when TTS had status 1, which marks the pause as coming from this
		// activity.
		if (ttsHelper.getTtsStatus() == 1) {
			ttsPaused = true;
			pauseTts();
		}
	}

	public final void loadAcademyRackState() {
		RetrofitManager.getAcademyService().getDescribeBookDetail(academyBookId)
				.compose(RxAdapter.schedulersTransformer())
				.compose(RxAdapter.resultTransformer()).subscribe(new Observer<DescribeBookInfoBean>() {
			@Override
			public void onNext(DescribeBookInfoBean bean) {
				ReaderPageActivity.accessUpdateRackState(ReaderPageActivity.this, bean.isRack());
			}

			@Override
			public void onSubscribe(Disposable disposable) {
				// The subscription is kept with the activity's disposables when that set exists.
				// Errors are ignored, and the rack state keeps its last value.
				if (ReaderPageActivity.accessDisposables(ReaderPageActivity.this) != null) {
					ReaderPageActivity.accessDisposables(ReaderPageActivity.this).add(disposable);
				}
			}

			@Override
			public void onComplete() {}

			@Override
			public void onError(Throwable e) {}
		});
	}

	public final boolean addCurrentBookmark() {
		BaseReaderEngine bookCore = mBookpage.getBookCore();
		// Mark type 0 for read type 0, otherwise 7.
		Mark mark = bookCore.createMark(mReadType == 0 ? 0 : 7);
		if (QRBook.isUseLocalChapter(this.mReadType) && mark != null) {
			// For local-chapter reading, the mark is re-keyed to the cloud chapter id ([0]) and
			// offset ([1]) so it matches online chapters.
			int[] cloudChapterIdAndOffsetWithPoint = getCloudChapterIdAndOffsetWithPoint(mark.getStartPoint(), false);
			UserMark userMark = (UserMark) mark;
			userMark.setChapterId(cloudChapterIdAndOffsetWithPoint[0]);
			userMark.setChapterOffset(cloudChapterIdAndOffsetWithPoint[1]);
		}
		return mark != null && BookmarkHandle.getInstance().addMark((UserMark) mark);
	}

	public final void startDownloadUrlTask(String url) {
		DownloadUrlResult result = new DownloadUrlResult(url);
		if (mReadType == 0) {
			// The "qteb" result type is set only for local reading (type 0).
			result.setResultType("qteb");
		}
		DownloadUrlTask task = new DownloadUrlTask(getApplicationContext(), result);
		task.setCallback(this);
		showLoadingDialog();
		task.start();
	}

	public final void checkBookNeedPay(OnlineBookInfoProvider bookInfo, OnlineTag tag) {
		// The book id must be numeric, or Long.parseLong throws before any task is queued.
		// Connection errors post message 10000505.
		BookNeedPayTask task = new BookNeedPayTask(Long.parseLong(tag.getBookId()), new ConnectionCallback() {
			@Override
			public void onConnectionError(ReaderProtocolTask task, Exception e) {
				ReaderPageActivity.this.uiHandler.sendEmptyMessage(10000505);
			}

			@Override
			public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
				ReaderPageActivity.accessHandleNeedPayResult(ReaderPageActivity.this, data, tag);
			}
		});
		ReaderNavigator.getInstance().addTask(task);
		showLoadingDialog();
	}

	/**
	 * Sets mReadType and the format: 0 for local files, 1 for online text, 3 for online books
	 * whose tag format is 4. The format defaults to "umd" and becomes "epub" or "txt" from the
	 * file type or the extension.
	 */
	public final void initReadTypeFromIntent() {
		Intent intent = getIntent();
		String action = intent.getAction();
		boolean isViewOrSend = "android.intent.action.VIEW".equals(action);
		String format = "umd";
		if (!isViewOrSend && !"android.intent.action.SEND".equals(action)) {
			Bundle extras = getIntent().getExtras();
			if (extras.getBoolean("com.qq.reader.fromonline")) {
				mReadType = 1;
				Parcelable parcelable = extras.getParcelable("com.qq.reader.OnlineTag");
				// A missing or non-OnlineTag extra counts as format 1, so the book opens as online
				// txt.
				if ((parcelable != null && parcelable instanceof OnlineTag ? ((OnlineTag) parcelable).getBookFormat() : 1)
						!= 4) {
					format = "txt";
				} else {
					mReadType = 3;
					format = "epub";
				}
			} else {
				mReadType = 0;
				String lowerPath = extras.getString("filepath").toLowerCase();
				if (BookFileUtils.getFileType(lowerPath) != 1) {
					if (!lowerPath.endsWith(".umd")) {
						format = "txt";
					}
				} else {
					format = "epub";
				}
			}
		} else {
			Uri data = intent.getData();
			// Uses the intent data URI, and falls back to the EXTRA_STREAM extra when that is
			// null.
			String path = (data == null ? (Uri) intent.getParcelableExtra("android.intent.extra.STREAM") : data)
					.getPath();
			if (path != null && !path.equals("")) {
				String lowerPath = path.toLowerCase();
				if (BookFileUtils.getFileType(lowerPath) == 1) {
					format = "epub";
				} else if (!lowerPath.endsWith(".umd")) {
					format = "txt";
				}
				mReadType = 0;
			} else {
				// An empty path gives a null format and leaves mReadType unchanged.
				format = null;
			}
		}
		// Epub and fixed-layout books force view mode 1 to 2 and layout mode 0 to 1. The user
		// setting is rewritten, not only this session's.
		if ("epub".equalsIgnoreCase(format) || isFixedLayoutBook()) {
			if (Config.UserConfig.getViewMode(getApplicationContext()) == 1) {
				Config.UserConfig.setViewMode(getApplicationContext(), 2);
			}
			if (Config.UserConfig.getLayoutMode(getApplicationContext()) == 0) {
				Config.UserConfig.setLayoutMode(getContext(), 1);
			}
		}
	}

	public final boolean isBaiduChannel() {
		if (Config.UserConfig.getChannel(this).contains("baidu")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the action is fully handled. Cases 9, 10 and 15 do their work but
	 * still fall through to false.
	 */
	public boolean handleMenuAction(int action) {
		switch (action) {
			case 0:
			case 11:
				{
					BaseDialog dialog = popupDialog;
					if (dialog != null && dialog.isShowing()) {
						popupDialog.cancel();
					}
					Intent intent = new Intent();
					intent.setClass(this, NewChapterViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("resultBook",
							new NewChapterViewActivity.TabViewBookInfo(mReadType, mCurBook.getBookNetId(),
							mCurBook.getBookPath(), mCurBook.getBookName(), mCurBook.getEncoding(), false,
							tabViewType));
					if (QRBook.isOnlineChapterRead(mReadType)) {
						bundle.putParcelable("resultOnlinetag", chapterInfoHolder.getOnlineTag());
						// Assumes chapterProvider is set for online chapter reading. Only
						// resultMarkP is guarded against null.
						bundle.putLong("bookFileLength", chapterProvider.getFileLength());
					}
					if (chapterProvider != null) {
						bundle.putLong("resultMarkP", mBookpage.getBookCore().getCurrentPage().getStartPosition());
					} else {
						// -1 tells the chapter list that there is no current position.
						bundle.putLong("resultMarkP", -1L);
					}
					bundle.putInt("screenOrientation", Config.screenOrientation);
					intent.putExtras(bundle);
					chapterListOpened = true;
					startActivityForResult(intent, 11000);
					RDM.stat("event_B5", null, this);
					return true;
				}
			case 1:
				RDM.stat("event_B32", null, this);
				StatisticsManager.getInstance().onEvent("event_B32", null);
				if (menuHelper == null) {
					(menuHelper = new MenuHostHelper(this)).setChapterProvider(chapterProvider);
					menuHelper.setOnMenuListener(this);
				}
				menuHelper.refresh();
				menuHelper.show();
				return true;
			case 2:
				{
					double progress = mBookpage.getBookCore().getProgress();
					// The engine progress is scaled to a percentage, so 0.375 becomes 37.5.
					getSeekBarDialog().setProgress(progress * 100.0);
					if (QRBook.isOnlineChapterRead(mReadType)) {
						getSeekBarDialog().setChapterCount(((BookCallback) chapterProvider).getChapterCount());
					}
					ChapterNavState navState = new ChapterNavState();
					fillChapterNavState(navState);
					seekBarDialog.setNavigationEnabled(navState.canGoPrevious, navState.canGoNext);
					RDM.stat("event_B9", null, this);
					return true;
				}
			case 4:
				finish();
				return true;
			case 5:
				getStyleMenu().show();
				RDM.stat("event_B12", null, this);
				return true;
			case 6:
				getReadSettings().show();
				RDM.stat("event_B33", null, this);
				return true;
			case 7:
				getReadModeDialog().show();
				return true;
			case 8:
				finish();
				return true;
			case 9:
				getCommonSettingDialog().show();
				RDM.stat("event_B39", null, this);
				break;
			case 10:
				{
					Map<String, String> map = new HashMap<>();
					map.put("bid", String.valueOf(mCurBook.getBookNetId()));
					RDM.stat("event_B34", map, this);
					ChapterInfoHolder holder = chapterInfoHolder;
					if (holder != null) {
						// Online books download through the chapter holder. Otherwise the
						// hard-cover mark is used.
						if (!downLoadWholeBook(holder.getOnlineTag())) {
							ToastUtil2.makeTextRes(getApplicationContext(), R.string.online_download_error, 0).show();
						}
						break;
					}
					downLoadHardCoverBook(hardCoverMark);
					break;
				}
			case 12:
				showMoreOptions();
				return true;
			case 14:
				RDM.stat("event_B44", null, this);
				BookRentInfo.jumpToBookDetail(this, mCurBook.getBookNetId(), mCurBook.getBookName(), 0, false, 6,
						new JumpActivityParameter().setRequestCode(-1));
				return true;
			case 15:
				{
					// XOR with true flips night mode. The new value is saved before the view is
					// redrawn.
					Config.UserConfig.nightMode ^= true;
					Config.UserConfig.saveNightMode(this, Config.UserConfig.nightMode);
					applyDayNightMode();
					refreshReaderView();
					Map<String, String> map = new HashMap<>();
					map.put("origin", !Config.UserConfig.nightMode ? "D" : "N");
					RDM.stat("event_B41", map, this);
					// Item 15 then offers the opposite mode: the day icon is shown while night
					// mode is on, and the night icon while it is off.
					if (Config.UserConfig.nightMode) {
						menuDialog.updateItem(15, "\u65e5\u95f4", R.drawable.commonsetting_opt_daymode_nor, false);
						break;
					}
					menuDialog.updateItem(15, "\u591c\u95f4", R.drawable.commonsetting_opt_nightmode_nor, false);
					break;
				}
			default:
				break;
		}
		return false;
	}

	public final void showBuyProgressDialog() {
		ProgressDialog dialog = buyProgressDialog;
		// Opens a new dialog only when none is showing. It is indeterminate and ignores touches
		// outside it.
		if (dialog == null || !dialog.isShowing()) {
			(buyProgressDialog = ProgressDialog.show(this, "", "\u6b63\u5728\u8d2d\u4e70\uff0c\u8bf7\u7a0d\u5019...",
					true)).setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Creates the view once, sized from the display on the first call. In portrait a 1080x1920
	 * screen gives 864x480 (80% of width, a quarter of height). In landscape it is 60% of width
	 * and a third of height.
	 */
	public final BookmarkView getBookmarkView() {
		if (bookmarkView == null) {
			Display defaultDisplay = getWindowManager().getDefaultDisplay();
			int width = defaultDisplay.getWidth();
			int height = defaultDisplay.getHeight();
			if (getResources().getConfiguration().orientation == 2) {
				bookmarkWidth = width * 60 / 100;
				bookmarkHeight = height / 3;
				// In landscape the display width is passed as the height and used as the clamp for
				// the layout height.
				height = width;
			} else {
				bookmarkWidth = width * 80 / 100;
				bookmarkHeight = height / 4;
			}
			addContentView(bookmarkView = new BookmarkView(this, bookmarkWidth, bookmarkHeight, width, height),
					new LinearLayout.LayoutParams(bookmarkView.getImgWidth(),
					bookmarkView.getImgHeight() <= height ? bookmarkView.getImgHeight() : height));
		}
		return bookmarkView;
	}

	/**
	 * True if a cached rental has expired (end time at or below 0, or before now in ms). Also true
	 * if the book has no pay info but a rent record with a nonzero rent time.
	 */
	public final boolean hasRentOrFreeAccess(OnlineBookInfoProvider bookInfo) {
		boolean rented = BookRentCache.getInstance("" + mCurBook.getBookNetId())
				.isRented(String.valueOf(mCurBook.getBookNetId()));
		boolean rentExpired = false;
		if (rented) {
			long endTime = bookInfo.getBookInfo().getEndTime();
			if (endTime <= 0L || endTime < System.currentTimeMillis()) {
				rentExpired = true;
			}
		}
		RentRecord record;
		boolean hasRentRecord = TextUtils.isEmpty(readerTheme.getBook().getPayInfo())
				&& (record = BookRentCache.getInstance(readerTheme.getBook().getBookId())
						.getRecord(readerTheme.getBook().getBookId())) != null
				&& record.getRentTime() != 0L;
		return rentExpired || hasRentRecord;
	}

	public final void resumeReader() {
		resumeReadingTime();
		if (Config.UserConfig.nightMode) {
			Utility.applyNightBrightness(this, false);
		}
		ChapterInfoHolder holder = chapterInfoHolder;
		if (holder != null) {
			holder.setOnlineListener(getOnlineListener());
		}
		try {
			Bundle extras = getIntent().getExtras();
			String fileName;
			if (extras != null) {
				fileName = extras.getString("filename");
			} else {
				fileName = null;
			}
			// Serial files switch the reader to file type 1 before the receiver is registered. An
			// exception here also skips registerReceiver.
			if (fileName != null && BookFileUtils.isSerialFile(fileName)) {
				applyFileType(1);
			}
			registerReceiver(receiver, receiverFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Config.SysConfig.load(getApplicationContext());
			// A negative timeout keeps the screen on for as long as the window is shown. Any other
			// value schedules a timed screen-off through the handler.
			int timeout = Utility.getScreenOffTimeout(getApplicationContext(), false);
			if (timeout < 0) {
				Utility.setKeepScreenOn(getWindow(), true);
			} else {
				try {
					ScreenTimeoutHelper.schedule(timeout, getHandler(), this);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			new ServerLogUpLoader(getApplicationContext()).upload();
		} catch (Exception e) {
			e.printStackTrace();
		}
		(adTimer = new Timer()).schedule(new AdShowTask(), 600000L);
		adDismissTimer = new Timer();
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		// Field 11 is Calendar.HOUR_OF_DAY, so hour ranges from 0 to 23.
		int hour = instance.get(11);
		// Between 22:00 and 05:59 watch the light sensor to offer night mode
		if ((hour >= 22 && hour < 24 || hour >= 0 && hour <= 5) && !Config.UserConfig.nightMode
				&& Config.ReadSetting.isAutoNightEnabled(getApplicationContext())) {
			try {
				// "sensor" is the SensorManager service. Sensor type 5 is the light sensor, and
				// rate 1 is SENSOR_DELAY_GAME. A failure here is ignored, so night-mode detection
				// stays off.
				SensorManager sensorManager = (SensorManager) getSystemService("sensor");
				sensorManager.registerListener(this, lightSensor = sensorManager.getDefaultSensor(5), 1);
			} catch (Exception e) {}
		}
		readingProgressSync.start();
		// The same receiver is registered twice, once for downloads that succeed and once for
		// downloads that fail.
		BroadcastHelper.getInstance(this).registerReceiver(chapterDownloadReceiver,
				new IntentFilter("com.qq.reader.chapter.DownloadSucess"));
		BroadcastHelper.getInstance(this).registerReceiver(chapterDownloadReceiver,
				new IntentFilter("com.qq.reader.chapter.DownloadFailed"));
		try {
			registerReceiver(shareResponseReceiver, new IntentFilter("com.qq.reader.share.respon"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		WorldNewsManager.getInstance().register(this);
	}

	/**
	 * The clock-in chapter is reloaded only while it is current. The index is then reset to -1 and
	 * the tip flag cleared in every case.
	 */
	public final void refreshClockInPage() {
		ChapterInfoHolder holder = chapterInfoHolder;
		if (holder != null && holder.getOnlineTag() != null) {
			if (clockInChapterIndex == chapterInfoHolder.getOnlineTag().getCurChapter()) {
				mBookpage.getTopPage().getPageController().loadChapter(
						getChapterUUIDNew(chapterInfoHolder.getOnlineTag().getCurChapter()),
						chapterInfoHolder.getOnlineTag().getCurChapter(), 5, true);
			}
			clockInChapterIndex = -1;
			clockInTipShown = false;
		}
	}

	/**
	 * The decoder state is checked only when the encrypted flag is 0. Any other flag opens the
	 * book directly.
	 */
	public final void openBookWithDecode(Runnable runnable) {
		if (mCurBook.getEncrypted_flag() == 0) {
			DrmDecoder decoder = new DrmDecoder(this, mCurBook.getBookPath());
			int state = decoder.checkState();
			if (state == 0) {
				openBook();
			} else if (state != 1 && state != -2) {
				if (state == -3) {
					Message message = uiHandler.obtainMessage();
					message.what = 1123;
					uiHandler.sendMessage(message);
				} else if (state == 2) {
					requestDecodeAuth(runnable);
				}
			} else {
				decoder.setListener(this);
				showDecodingDialog();
				String bookPath = mCurBook.getBookPath();
				boolean trialFile = BookFileUtils.isTrialFile(bookPath);
				boolean offlineFile = BookFileUtils.isOfflineFile(bookPath);
				decoder.decode(String.valueOf(mCurBook.getBookNetId()), trialFile, offlineFile);
			}
		} else {
			openBook();
		}
	}

	/**
	 * Stopping auto-read does not consume the back press. In normal mode the same press also saves
	 * and finishes.
	 */
	public final void onBackAction(boolean handled) {
		if (!handled) {
			if (mBookpage.isAutoReading()) {
				mBookpage.stopAutoRead(true);
				ToastUtil2.makeText(this, "\u81ea\u52a8\u9605\u8bfb\u5df2\u5173\u95ed", 0).show();
			}
			int selectMode = ReaderTextPageView.selectMode;
			// Mode 1 also hides any note, and mode 2 clears only the selection. Neither mode
			// finishes.
			if (selectMode == 1) {
				ReaderTextPageView.clearSelection();
				if (mBookpage.getTopPage().getPageController().isNoteShowing()) {
					RDM.stat("event_P12", null, this);
				}
				mBookpage.getTopPage().getPageController().hideSelection();
				mBookpage.getTopPage().getPageController().hideNote();
			} else if (selectMode == 2) {
				ReaderTextPageView.clearSelection();
				mBookpage.getTopPage().getPageController().hideSelection();
			} else {
				saveReadingState();
				finish();
			}
		}
	}

	/**
	 * Returns -1 when there is no chapter holder or the lookup throws.
	 */
	public final int getCurrentChapterIndex() {
		int index = -1;
		try {
			ChapterInfoHolder holder = chapterInfoHolder;
			if (holder != null) {
				index = holder.getOnlineTag().getCurChapter();
			}
		} catch (Exception e) {}
		return index;
	}

	/**
	 * Only page states 3, 4 and 5 of online chapter reading count. It is true once the current
	 * chapter number reaches the chapter count.
	 */
	public final boolean isLastChapterPage(int pageState) {
		if (QRBook.isOnlineChapterRead(mReadType) && (pageState == 3 || pageState == 4 || pageState == 5)) {
			OnlineTag tag = chapterInfoHolder.getOnlineTag();
			if (tag.getCurChapter() >= tag.getChapterCount()) {
				return true;
			}
		}
		return false;
	}

	public final void closeAllMenus() {
		getWindow().closeAllPanels();
		getTopbarDialog().dismiss();
		getMenu().dismiss();
	}

	public final void showClockInPayTip() {
		ChapterInfoHolder holder = chapterInfoHolder;
		if (holder != null && holder.getOnlineTag() != null
				&& clockInChapterIndex == chapterInfoHolder.getOnlineTag().getCurChapter() && !clockInTipShown) {
			showToast(getResources().getString(R.string.clock_in_pay_page_tip));
			clockInTipShown = true;
		}
	}

	/**
	 * Does not buy immediately. On the UI thread the purchase is stored as the pending action, and
	 * then the top page is reloaded from position 0 and refreshed.
	 */
	public final void postPurchaseAction(String bookId, String chapterIds, String price, int count, int type,
			String extra) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ReaderPageActivity.this.startPurchase(bookId, chapterIds, price, count, type, extra);
			}
		};
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				ReaderPageActivity.accessSetPendingAction(ReaderPageActivity.this, runnable);
				ReaderTextPageView topPage = ReaderPageActivity.this.mBookpage.getTopPage();
				ReaderPageActivity activity = ReaderPageActivity.this;
				topPage.reload(activity.mCurBook, 0, ReaderPageActivity.accessGetPageMode(activity));
				ReaderPageActivity.accessRefreshPage(ReaderPageActivity.this);
			}
		});
	}
}
