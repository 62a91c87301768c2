package com.qq.reader.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.VoteTypeQueryTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.PageAdvertismentView;
import com.qq.reader.view.PageHeader;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.ToastUtil;
import java.util.List;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AdItem;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BookDownloadManager;
import unnamed.BookFileUtils;
import unnamed.BroadcastHelper;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterProvider;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.ErrorReporter;
import unnamed.LoadingDialog;
import unnamed.MenuHost;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ProtocolTaskListener;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderApplication;
import unnamed.ReaderEventHub;
import unnamed.ReaderLifecycle;
import unnamed.ReaderNotifier;
import unnamed.ReaderTaskExecutor;
import unnamed.StorageUtil;
import unnamed.TtsPlayerManager;

public class ReaderPageActivity extends ReaderBaseActivity
		implements ReadSettingsManager.OnStyleChangeListener, ReaderPageSwither.OnPageTurnListener,
		DrmDecoder.DrmDecodeListener, MenuHost.OnMenuListener, ReaderLifecycle, DownloadUrlCallback, SensorEventListener,
		ReaderEventHub.OnReaderListener, PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener,
		ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity,
		ITtsDelayStopListener, SelectionController.SelectionListener {

	public PageAdvertismentView mAdView;
	public QRBook mCurBook;

	public int mReadType = 0;

	public QRBook.BookVoteInfo mBookVoteInfo;
	public ImageView bookImage;
	public RTextView ttsButton;
	public LinearLayout bottomBarLayout;
	public LinearLayout bottomBarLayout2;

	public ImageView mTopBarImage;
	public TextView bookTitleView;
	public ImageView closeButton;
	public HelpScrollLayout helpScrollLayout;
	public ImageView fingerImage;
	public volatile ChapterProvider bookContent;
	public BookDownloadManager downloadManager;
	public ReaderPageSwither mBookpage;
	public PageFooter mPageFooter;
	public ReaderNotifier endPagerHost;
	public ITtsHelper ttsHelper;
	public Mark currentMark;
	public int bookmarkHeight;
	public boolean bookOpened;

	public boolean bookLoadPending;
	public boolean initDataFinished;
	public boolean chapterLoaded;
	public boolean isAtEnd;

	public int errorCode;
	public boolean addShelfEligible;
	public boolean isAutoPaging;
	public boolean isJumpOk;
	public boolean isSharing;
	public PageHeader mPageHeader;
	public ChapterInfoHolder onlineTagHolder;

	public BroadcastReceiver chapterUpdateReceiver;
	public Runnable hideMenuTask;
	public LoadingDialog currentDialog;
	public ReadModeDialog mReadSettingHelper;

	public class AdHideTask extends TimerTask {
		public AdHideTask() {
		}

		@Override
		public void run() {
			// Runs on the timer thread, so it only posts message 1209 and leaves view work to the
			// handler.
			Message msg = ReaderPageActivity.this.mHandler.obtainMessage();
			msg.what = 1209;
			ReaderPageActivity.this.mHandler.sendMessage(msg);
		}
	}

	public class AdRefreshTask extends TimerTask {
		public AdRefreshTask() {
		}

		@Override
		public void run() {
			List<AdItem> ads = AdvertisementHandle.getInstance(getApplicationContext()).getAdvList("100101");
			if (ads != null && ads.size() > 0) {
				AdItem ad = ads.get(0);
				if (ad != null) {
					ad.setShowCount(0);
					AdvertisementHandle.getInstance(getApplicationContext()).updateAdv(ad);
					Message msg = ReaderPageActivity.this.mHandler.obtainMessage();
					msg.obj = ad;
					msg.what = 1208;
					ReaderPageActivity.this.mHandler.sendMessage(msg);
					// Schedules a hide 15 seconds after each ad is shown. The show count is reset
					// and stored before message 1208 is posted with the ad.
					ReaderPageActivity.getTimer(ReaderPageActivity.this).schedule(new AdHideTask(), 15000L);
				}
			}
		}
	}

	public final void initRest() {
		Logger.i("ReadPageLog", Logger.formatLogMsg("initRest", "start", "initDataFinished is " + this.initDataFinished), true);
		// The setup runs only while initDataFinished is false. The TTS page sync at the bottom
		// runs on every call.
		if (!this.initDataFinished) {
			initBookCore();
			if (this.mBookpage.getBookCore().getPageMode() == 2) {
				this.mPageHeader.setVisibility(8);
			}
			initFooter();
			initPageFooterType();
			// Posting through the decor view and then the handler defers the end-pager setup until
			// after initRest returns. It also needs mCurBook set before setBookInfo and the
			// night-mode refresh apply.
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					getHandler().post(new Runnable() {
						@Override
						public void run() {
							ReaderApplication.timingLogger.addSplit("ReaderPageActivity ReaderEndPager s");
							ReaderPageActivity.getBookInfo(ReaderPageActivity.this).init();
							ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).setRightView(ReaderPageActivity.getBookInfo(ReaderPageActivity.this).getView());
							ReaderApplication.timingLogger.addSplit("ReaderPageActivity ReaderEndPager e");
							if (!(ReaderPageActivity.this.mCurBook == null || ReaderPageActivity.getBookInfo(ReaderPageActivity.this) == null)) {
								ReaderApplication.timingLogger.addSplit("ReaderPageActivity setBookInfo s");
								ReaderPageActivity.getBookInfo(ReaderPageActivity.this).setBookInfo(ReaderPageActivity.this.mCurBook);
								Config.UserConfig.isNightMode = Config.UserConfig.readNightMode(getApplicationContext());
								Config.UserConfig.applyNightMode(getApplicationContext());
								ReaderApplication.timingLogger.addSplit("ReaderPageActivity setBookInfo e");
							}
							ReaderApplication.timingLogger.dumpToLog();
						}
					});
				}
			});
			this.mAdView = (PageAdvertismentView) findViewById(R.id.push_msg);
			this.mAdView.attachActivity(this);
			if (DbConstants.enableOfflineFlag) {
				this.fingerImage = new ImageView(this);
				this.fingerImage.setImageResource(R.drawable.finger);
			}
			// Chapter update and sync broadcasts are registered only for online chapter reading.
			if (QRBook.isOnlineChapterRead(this.mReadType)) {
				BroadcastReceiver updateReceiver = getChapterUpdateReceiver();
				BroadcastHelper.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatecount"));
				BroadcastHelper.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatefilelist"));
				IntentFilter filter = new IntentFilter(DbConstants.correctErrBookAction);
				filter.addAction(DbConstants.syncChapterAction);
				filter.addAction(DbConstants.chapterPushAction);
				BroadcastHelper.getInstance(this).registerReceiver(getChapterSyncReceiver(), filter);
			}
			Intent intent = getIntent();
			String linkUrl;
			if (intent != null) {
				// A non-empty book_activate link returns early, before initDataFinished is set. On
				// this path, message 1221, the vote-info load and the book id message are not
				// sent, and a later call repeats the setup.
				linkUrl = intent.getStringExtra("book_activate");
				if (linkUrl != null && linkUrl.length() > 0) {
					RDM.stat("event_A148", null, ReaderApplication.getApp());
					Message msg = Message.obtain();
					msg.what = 1229;
					msg.obj = linkUrl;
					this.mHandler.sendMessageDelayed(msg, 500);
					Logger.i("ReadPageLog", Logger.formatLogMsg("initRest", "send MESSAGE_SHOW_BOOK_ACTIVATE", "linkUrl is " + linkUrl), true);
					return;
				}
			}
			this.mHandler.sendEmptyMessageDelayed(1221, 500);
			loadBookVoteInfo();
			this.initDataFinished = true;
			sendBookIdMessage(this.mCurBook);
			Logger.i("ReadPageLog", Logger.formatLogMsg("initRest", "finish ", ""), true);
		}
		if (TTSSourceManager.getInstance().isActive() && TtsPlayerManager.getInstance().isActive() && TTSSourceManager.getInstance().isSameBook(this.mCurBook)) {
			this.mBookpage.syncTtsPage();
		}
	}

	public final void loadBookVoteInfo() {
		this.mBookVoteInfo = this.mCurBook.getBookVoteInfo();
		if (this.mBookVoteInfo == null) {
			// All three vote flags start as true until the query answers. Code 0 replaces them
			// with the TMR flags, where a missing flag counts as false. Code 8000 clears all
			// three. Any other code, a connection error or bad JSON keeps the all-true defaults.
			this.mCurBook.setBookVoteInfo(true, true, true);
			this.mBookVoteInfo = this.mCurBook.getBookVoteInfo();
			ReaderTaskExecutor.getInstance().execute(new VoteTypeQueryTask(this.mCurBook.getBookNetId(), new ProtocolTaskListener() {
				@Override
				public void onConnectionRecieveData(ReaderProtocolTask withprogresstask, String data, long costTime) {
					Logger.i("ReadPageLog", Logger.formatLogMsg("setIfBookCanVote", "VoteTypeQueryTask.onConnectionRecieveData", data));
					try {
						JSONObject jSONObject = new JSONObject(data);
						int status = jSONObject.optInt("code");
						JSONObject indexObj;
						if (status == 0) {
							indexObj = jSONObject.getJSONObject("results").getJSONObject("TMR");
							ReaderPageActivity.this.mCurBook.setBookVoteInfo(indexObj.optBoolean("first", false), indexObj.optBoolean("second", false), indexObj.optBoolean("third", false));
							ReaderPageActivity.this.mBookVoteInfo = ReaderPageActivity.this.mCurBook.getBookVoteInfo();
						} else if (status == 8000) {
							ReaderPageActivity.this.mCurBook.setBookVoteInfo(false, false, false);
							ReaderPageActivity.this.mBookVoteInfo = ReaderPageActivity.this.mCurBook.getBookVoteInfo();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onConnectionError(ReaderProtocolTask _reader_task, Exception e) {
				}
			}));
		}
	}

	public final boolean checkNetworkAvailable() {
		if (NetworkQualityUtil.getInstance().isNetworkOnline) {
			return true;
		}
		ToastUtil.showToast("当前网络不可用，请检查网络设置！");
		// TTS is paused only when its status is 1, so a stopped player is left alone.
		if (this.ttsHelper.getTtsStatus() == 1) {
			pauseTtsPlayback();
		}
		return false;
	}

	public final void copyMarkToBook() {
		if (this.currentMark != null) {
			this.mCurBook.mTruePageBytes = this.currentMark.getTurePageBytes();
			this.mCurBook.mCurBufferPageIndex = this.currentMark.getTurePageCurIndex();
			this.mCurBook.mTruePageFont = this.currentMark.getTurePageFont();
			// Command 100 is set only when a mark exists, alongside the copied page bytes, index
			// and font.
			this.mCurBook.mTurePageCmd = 100;
		}
	}

	public final void setConfigState(int config) {
		Config.configState = config;
	}

	public final void refreshDownloadState(boolean forceHint, boolean isTxtRead) {
	}

	public final void doFocusChanged() {
		ReaderApplication.timingLogger.addSplit("ReaderPageActivity doFocusChanged s");
		boolean isVertical = Config.UserConfig.getOrientationMode(getContext().getApplicationContext()) == 0;
		boolean isFullLine = Config.UserConfig.isTwoColumnMode(getContext().getApplicationContext());
		int bmpW = this.mBookpage.getTopPage().getWidth();
		int bmpH = this.mBookpage.getTopPage().getHeight();
		// Two-column mode in vertical orientation gives each column half the page, for example
		// 1080 by 1920 becomes 540 by 1920.
		if (isVertical && isFullLine) {
			this.mBookpage.getTopPage().getPagePaint().setPageSize(bmpW / 2, bmpH);
		}
		// Jumps only when content is loaded and not released, a jump is armed, and the pay
		// controller is in state 999. Clearing isJumpOk makes the jump happen once per arming.
		if (!(this.bookContent == null || this.bookContent.isReleased() || !this.isJumpOk || this.mBookpage.getBookCore().getPayPageController().getState() != 999)) {
			ReadPosition pos = this.mBookpage.getBookCore().getCurrentPosition();
			if (QRBook.isOnlineChapterRead(this.mReadType) ? isSameChapter(pos, pos) : true) {
				jumpToChapter(pos, false, false, false);
			}
			this.isJumpOk = false;
		}
		ReaderApplication.timingLogger.addSplit("ReaderPageActivity doFocusChanged e");
		ReaderApplication.timingLogger.dumpToLog();
	}

	public final void sendBookIdMessage(QRBook book) {
		Message msg = Message.obtain();
		msg.what = 103;
		Bundle data = new Bundle();
		// The book id is sent as a string with an empty chapter id. The book must be non-null.
		data.putString("VGMSG_BOOKID", "" + book.getBookNetId());
		data.putString("VGMSG_CHAPTERID", "");
		msg.setData(data);
		this.mBookpage.sendBookMessage(msg);
	}

	public final void bindViews() {
		this.bottomBarLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		this.bottomBarLayout2 = (LinearLayout) findViewById(R.id.ll_tts);
		this.ttsButton = (RTextView) findViewById(R.id.rtv_to_listen);
		this.bookImage = (RImageView) findViewById(R.id.riv_book);
		this.mTopBarImage = (ImageView) findViewById(R.id.iv_play_pause);
		this.closeButton = (ImageView) findViewById(R.id.iv_close);
		this.bookTitleView = (RTextView) findViewById(R.id.rtv_start_read);
		this.ttsButton.setOnClickListener(v -> onListenClick(v));
		this.bookImage.setOnClickListener(v -> onBookClick(v));
		this.mTopBarImage.setOnClickListener(v -> onTtsButtonClick(v));
		this.closeButton.setOnClickListener(v -> stopTtsClick(v));
		this.bookTitleView.setOnClickListener(v -> onChapterClick(v));
	}

	public final void applyReadSettings() {
		getTopbarDialog().setNightMode(Config.UserConfig.isNightMode);
		getCommonSettingDialog().setNightMode(Config.UserConfig.isNightMode);
		getMenu().setNightMode(Config.UserConfig.isNightMode);
		getSeekBarDialog().setNightMode(Config.UserConfig.isNightMode);
		getReaderMenu().setNightMode(Config.UserConfig.isNightMode);
		// The auto-scroll dialog is themed only once a book core exists.
		if (this.mBookpage.getBookCore() != null) {
			this.mBookpage.getAutoScrollDialog().setNightMode(Config.UserConfig.isNightMode);
		}
		this.mBookpage.setNightMode(Config.UserConfig.isNightMode);
	}

	public boolean checkShouldShowAddShelf(Bundle arg) {
		// Shows the add-to-shelf dialog, 321, only for read type 1, when the book is eligible and
		// isBookOnShelf() returns true.
		if (1 != this.mReadType || !this.addShelfEligible || !isBookOnShelf()) {
			return false;
		}
		RDM.stat("event_B368", null, this);
		showFragmentDialog(321, arg);
		return true;
	}

	public final void initTxtDataFinished() {
		ReaderApplication.timingLogger.addSplit("ReaderPageActivity initTxtDataFinished start");
		// The whole method does nothing while the current mark is a DownloadMark.
		if (this.currentMark == null || !(this.currentMark instanceof DownloadMark)) {
			try {
				Bundle bundle;
				// This branch covers "not pending", and also read type 3. A pending type-3 load
				// returns here silently, and errors are shown only when nothing is pending.
				if (!this.bookLoadPending || 3 == this.mReadType) {
					if (this.bookLoadPending) {
						return;
					}
					if (!StorageUtil.isStorageAvailable()) {
						this.errorCode = 1006;
					}
					// Error 1008 gets a toast only, posted twice so it runs after the current
					// main-thread work. Every other code opens dialog 500 carrying the code.
					if (this.errorCode == 1008) {
						getWindow().getDecorView().post(new Runnable() {
							@Override
							public void run() {
								getHandler().post(new Runnable() {
									@Override
									public void run() {
										ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "书籍加载失败");
									}
								});
							}
						});
						return;
					}
					Logger.e("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "read text failed", "read_error_type : " + this.errorCode));
					bundle = new Bundle();
					bundle.putInt("read_error_type", this.errorCode);
					showFragmentDialog(500, bundle);
					return;
				}
				if (this.isAtEnd) {
					showFragmentDialog(400);
					Logger.i("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "showFragmentDialog", "DIALOG_BOOK_CHANGE"), true);
					return;
				}
				// Content is attached at most once and never while auto paging. The page cache
				// reset must follow setText, so no pages built before the text was attached are
				// kept.
				if (!this.isAutoPaging && !this.bookOpened) {
					ReaderApplication.timingLogger.addSplit("ReaderPageActivity mBookpage.setText s");
					this.mBookpage.setText(this.bookContent);
					ReaderApplication.timingLogger.addSplit("ReaderPageActivity mBookpage.setText e");
					this.mBookpage.getTopPage().getmPageCache().reset();
					this.bookOpened = true;
					reportReadCost(true);
					Logger.i("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "mBookpage setText and mBookpage reset", "id is " + this.bookContent.getBook().getBookNetId() + ",name is " + this.bookContent.getBook().getBookName()), true);
				}
				// This is set even when setText was skipped, so initRest always sees the book as
				// opened.
				this.bookOpened = true;
				ReaderApplication.timingLogger.addSplit("ReaderPageActivity initRest s");
				initRest();
			} catch (Exception e) {
				ErrorReporter.report(e);
				// Any failure while opening clears the pending flag and reports error 1005 through
				// the same dialog 500 used above.
				this.bookLoadPending = false;
				this.errorCode = 1005;
				Bundle bundle2 = new Bundle();
				bundle2.putInt("read_error_type", this.errorCode);
				Logger.e("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "ERROR_TYPE_ONLINE_ERROR_5", e.getMessage()));
				showFragmentDialog(500, bundle2);
			} finally {
				// Timing output runs even after the early returns, and its own failures are
				// swallowed so they never replace the real error path.
				try {
					ReaderApplication.timingLogger.addSplit("ReaderPageActivity initTxtDataFinished end");
					ReaderApplication.timingLogger.dumpToLog();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	public final void updateFooterInfo() {
		int ret = 999;
		PayPageController control = this.mBookpage.getBookCore().getPayPageController();
		if (control != null) {
			ret = control.getPayResult().getCode();
		}
		// For these pay result codes the footer is blanked. Without a controller, the default 999
		// falls to the normal footer.
		if (ret == 1000 ||
				ret == 1008 ||
				ret == 1001 ||
				ret == 1005 ||
				ret == 1003 ||
				ret == 1004) {
			this.mPageFooter.setmFootInfo("");
		} else {
			String curChapter = "";
			QRBook book;
			// Read type 1 shows the online chapter title. Read type 0 shows the short name, then
			// the file name without its extension, then an empty string. Other read types leave
			// the footer unchanged.
			if (this.mCurBook != null && this.mCurBook.getReadType() == 1) {
				this.mPageFooter.setmFootInfo(getChapterTitle2(this.onlineTagHolder.getOnlineTag().getCurChapterId()));
			} else if (this.mCurBook != null && this.mCurBook.getReadType() == 0) {
				book = this.mCurBook;
				curChapter = book.getBookShortName();
				if (curChapter == null || curChapter.trim().length() == 0) {
					curChapter = Utility.getFileNameNoExt(this.mCurBook.getBookPath());
				}
				if (curChapter == null) {
					curChapter = "";
				}
				this.mPageFooter.setmFootInfo(curChapter);
			}
		}
	}

	public class ChapterNavState {
		public boolean activeFlag;
		public boolean enabled;

		public ChapterNavState() {
		}
	}

	@Override
	public Activity getFromActivity() {
		return this;
	}

	@Override
	public int getPageOrigin() {
		return 5;
	}

	@Override
	public boolean isWorldNewsCanShow() {
		return true;
	}

	public void onLogin(String message) {
	}

	public void onRentBook() {
	}

	@Override
	public void setDestUrl(String url) {
	}

	public void reload() {
	}

	@Override
	public void timeCallback(String s) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	public final void runOnUiSafe(Runnable r) {
	}

	public final void runOnHandler(Runnable r) {
	}

	public final void notifyPageChanged(boolean reloadTask) {
	}

	public final void handleIntent(Intent intent) {
	}

	public final void initReaderState() {
	}

	public final void initExtraViews() {
	}

	public final void releaseResources() {
	}

	@Override
	public int lastPage(int source) {
		if (QRBook.isOnlineChapterRead(this.mReadType)) {
			this.isSharing = false;
			if (source == 3) {
				if (this.onlineTagHolder != null) {
					resetChapterState();
					return readOnlineBook(this.onlineTagHolder.getOnlineTag(), -11);
				}
			} else if (source == 4) {
				resetChapterState();
				OnlineTag onLineTag = this.onlineTagHolder.getOnlineTag();
				onLineTag.setTurnNext(false);
				// Steps back one chapter before fetching the previous page, for example 42 to 41.
				// Source 3 needs a holder; without one, it falls through and returns 0 like every
				// non-online read.
				onLineTag.setCurChapterId(onLineTag.getCurChapterId() - 1);
				fetchOnlineChapter(onLineTag, PageIndex.previous);
				return 2;
			}
		}
		return 0;
	}

	@Override
	public int nextPage(int source, boolean reloadTask) {
		// An intercepted turn returns 3 before any chapter state changes.
		if (interceptPageTurn(source)) {
			return 3;
		}
		if (QRBook.isOnlineChapterRead(this.mReadType)) {
			this.isSharing = false;
			int result;
			// The holder is dereferenced here for every online source, so this line needs a
			// non-null onlineTagHolder. Source 3 returns 0 if the holder is null; source 4 marks
			// no more chapters only when the read returns 0 and getNextChapterCount() is 0; a
			// result of 2 notifies the page change.
			OnlineTag onLineTag = this.onlineTagHolder.getOnlineTag();
			if (source == 3) {
				if (this.onlineTagHolder == null) {
					return 0;
				}
				resetChapterState();
				if (onLineTag != null) {
					onLineTag.setAutoNext(true);
				}
				Logger.i("ReadPageLog", Logger.formatLogMsg("nextPage", "TurnPageResult:TurnPageResult.NEXT_FILE_END", "cid:" + onLineTag.getCurChapterId()), true);
				result = readOnlineBook(onLineTag, -10);
				if (result == 0 && onLineTag.getNextChapterCount() == 0) {
					setBookEnded(true);
				} else if (2 == result) {
					notifyPageChanged(reloadTask);
				}
				return result;
			} else if (source == 4) {
				resetChapterState();
				if (onLineTag != null) {
					onLineTag.setAutoNext(true);
				}
				Logger.i("ReadPageLog", Logger.formatLogMsg("nextPage", "TurnPageResult:TurnPageResult.NEXT_ONLINE_NULL_FILE", "cid:" + onLineTag.getCurChapterId()), true);
				// Advances the chapter id by one before fetching, for example 41 to 42. Returning
				// 2 reports that a chapter fetch is in progress.
				onLineTag.setCurChapterId(onLineTag.getCurChapterId() + 1);
				onLineTag.setTurnNext(true);
				fetchOnlineChapter(onLineTag, PageIndex.next);
				notifyPageChanged(reloadTask);
				return 2;
			} else if (source == 5) {
				// Source 5 reloads the current book and falls through to return 0. The first
				// argument is true for every read mode other than 1.
				reloadCurrentBook(onLineTag.getReadMode() != 1, false);
			}
		} else if (this.mReadType == 0) {
			DownloadBookTask downloadInfo = this.downloadManager.findTaskByPath(this.mCurBook.getBookPath());
			boolean isAllSilent;
			if (source == 3) {
				if (downloadInfo != null) {
					// Without a mark or a positive book id, the book is not treated as hard cover.
					// A hard-cover book starts its own download and returns 4 instead of
					// refreshing the download state.
					if (this.currentMark == null || this.currentMark.getBookId() <= 0) {
						isAllSilent = false;
					} else {
						isAllSilent = BookFileUtils.isHardCoverBook(this.currentMark.getId());
					}
					if (isAllSilent) {
						downLoadHardCoverBook(this.currentMark);
						return 4;
					}
					refreshDownloadState(false, false);
				} else {
					refreshDownloadState(false, false);
				}
			}
		}
		return 0;
	}

	@Override
	public boolean isNeedImmerseMode() {
		return false;
	}

}
