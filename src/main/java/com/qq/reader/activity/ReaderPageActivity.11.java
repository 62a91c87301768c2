package com.qq.reader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.ReaderApplication;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.AuthorSignatureView;
import unnamed.BalanceInfo2;
import unnamed.BookInfo2;
import unnamed.BookInfo3;
import unnamed.BookIntroManager;
import unnamed.BuyTask;
import unnamed.Callback2;
import unnamed.ChapterInfoHolder;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.FileUtils2;
import unnamed.ImageLoadHelper;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.MenuSwitchListener;
import unnamed.MultiFileBook;
import unnamed.NightModeDismissListener;
import unnamed.OnlineBookInfoProvider;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadMenuModel;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderLifecycle;
import unnamed.ReaderPageHelper;
import unnamed.ReaderTaskExecutor;
import unnamed.TopMenuDialog;
import unnamed.UrlConfig;

/**
 * 阅读主界面
 */
public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
		ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle,
		DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener,
		PayPageController.PayStateListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
		AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener,
		SelectionController.SelectionListener {

	public LinearLayout mLinearLayout;
	public ReaderPageHelper pageHelper;
	public BroadcastReceiver broadcastReceiver;
	
	public ReaderPageSwither mBookpage;

	public QRBook mCurBook;
	public ChapterInfoHolder onlineTagHolder;
	public OnlineBookInfoProvider bookInfoHolder;
	public BookIntroManager bookInfoProvider2;
	public int mTouchMode;

	public Timer mAutoPageTimer;

	public int mChargePrice;
	public int mReadType;

	public boolean chargeRequested;
	public boolean buyingInProgress;
	public ReadMenuModel topbarDialog;
	public boolean isChargingPending;
	public boolean isAutoBuyEnabled;
	public int mCurChapterIndex;
	public int chapterCount;
	public long currentChapterOffset;
	public Mark currentMark;

	public class AdHideTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the Timer's thread. The work is handed to mHandler as message
			// 1209.
			Message message = ReaderPageActivity.this.mHandler.obtainMessage();
			message.what = 1209;

			ReaderPageActivity.this.mHandler.sendMessage(message);
		}

	}

	/**
	 * Built once and reused. The read type, open state and mark are captured only at first
	 * creation; later calls just reattach the context and refresh the book info.
	 */
	public ReadMenuModel getTopbarDialog() {
		if (topbarDialog == null) {
			topbarDialog = new ReadMenuModel(this, mReadType,
					mBookpage.getBookCore().isOpen(), currentMark);
			BookInfo2 bookInfo = null;
			// bookInfoHolder takes precedence. bookInfoProvider2 is consulted only when
			// bookInfoHolder is null, not when the holder returns null.
			if (bookInfoHolder != null) {
				BookInfo3 detail = bookInfoHolder.getPurchaseResult();
				if (detail != null)
					bookInfo = detail.getBookInfo();
			} else if (bookInfoProvider2 != null) {
				BookInfo3 detail = bookInfoProvider2.getParser();
				if (detail != null)
					bookInfo = detail.getBookInfo();
			}
			// Fallback when neither provider yields a titled BookInfo2. It is filled from mCurBook
			// as set below, so bookInfo stays null when mCurBook is null.
			if ((bookInfo == null || TextUtils
					.isEmpty(bookInfo.getTitle()))
					&& mCurBook != null) {
				bookInfo = new BookInfo2();
				bookInfo.setTitle(String.valueOf(mCurBook
						.getBookNetId()));
				bookInfo.setGenre(mCurBook.getBookName());
				bookInfo.setCoverUrl(mCurBook.getAuthor());
			}
			topbarDialog.setBookInfo(bookInfo);
			topbarDialog.setActionListener(new ReadMenuModel.MenuActionListener() {

				@Override
				public void onMenuClick(int menuId, View menuView) {
					// Runs before every menu id, including unhandled ones.
					runPostRefresh(ReaderPageActivity.this);
					switch (menuId) {
					case 1013:
						openDownloadPage(ReaderPageActivity.this);
						RDM.stat("event_B45", null, ReaderPageActivity.this);
						break;
					case 1004:
						openFontSettings(ReaderPageActivity.this);
						break;
					case 1011:
						openSettingsPage(ReaderPageActivity.this);
						break;
					case 1017:
						// refreshChapter runs only through runAfterLogin.
						runAfterLogin(ReaderPageActivity.this,
								new Runnable() {
									@Override
									public void run() {
										refreshChapter(ReaderPageActivity.this);
									}
								});
						break;
					case 1010:
						TopMenuDialog dialog = new TopMenuDialog(
								ReaderPageActivity.this, 1, getTurnMode(ReaderPageActivity.this) == 2, getScreenMode(ReaderPageActivity.this) == 2);
						dialog.setMenuListener(new MenuSwitchListener() {
							@Override
							public void onFirstToggle(boolean open) {
								setScreenOnLock(ReaderPageActivity.this,
										open);
							}

							@Override
							public void onSecondToggle(boolean open) {
								setVolumeKeyTurn(ReaderPageActivity.this,
										open);
							}
						});
						dialog.show();
						break;
					case 1012:
						showShareDialog(ReaderPageActivity.this);
						break;
					case 1016:
						openSleepTimer(ReaderPageActivity.this);
						RDM.stat("event_Z117", null,
								ReaderPageActivity.this);
						break;
					case 1000:
						// Exceptions from toggling auto-buy are printed and kept from leaving the
						// click handler.
						try {
							toggleAutoBuy(ReaderPageActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 1014:
						RDM.stat("event_B42", null,
								ReaderPageActivity.this);
						openChapterBuy(ReaderPageActivity.this);
						break;
					case 1015:
						toggleTouchMode(ReaderPageActivity.this);
						break;
					default:
						break;
					}
				}

				@Override
				public ReadMenuModel.MenuState onPrepareState(ReadMenuModel.MenuState inState) {
					inState.setTurnMode(getTurnMode(ReaderPageActivity.this));
					inState.setNightMode(isNightModeOn(ReaderPageActivity.this));
					return inState;
				}
				
			});
			topbarDialog.setOnDismissListener(new NightModeDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					super.onDismiss(dialog);
					// Screen display is refreshed only when the current task is not showing.
					if (!getCurrentTask(ReaderPageActivity.this).isShowing()) {
						ScreenModeUtils.refreshScreenDisplay(
								ReaderPageActivity.this, ReaderPageActivity.this.getWindow());
					}
				}

				@Override
				public ImageLoadHelper getNightModeHelper() {
					return getCurrentTask(ReaderPageActivity.this)
							.getNightModeUtil();
				}

			});

		}
		topbarDialog.attachContext(ReaderApplication
				.getContext());
		if (mBookpage.getBookCore().isOpen())
			topbarDialog.refreshBookInfo();
		return topbarDialog;
	}

	public String getTxtChapterContent(OnlineTag tag, long currentReadLocation) {
		if (tag == null) {
			return null;
		}
		int chapterIndex = tag.getChapterIndex();
		// For the chapter already open in the book core, text comes from the loaded book instead
		// of the chapter file. Both paths record mCurChapterIndex and currentChapterOffset only
		// when they return text.
		if (chapterIndex == mBookpage.getBookCore().getChapterInfo().getIndex()) {
			mCurChapterIndex = chapterIndex;
			currentChapterOffset = currentReadLocation;
			return skipUtf8Bytes(((MultiFileBook) mBookpage.getBookCore().getBook()).getCurrentTitle(),
							(int) currentReadLocation);
		}

		// Chapter file is named by index, e.g. chapter 12 maps to "<chapter dir>/12.qct".
		String chapterFilePath =
				OnlineTagHandle.getChapterFileDir(tag.getBookId())+ File.separator+tag.getChapterIndex()+".qct";
		File chapterFile = new File(chapterFilePath);
		if (chapterFile.exists()) {
			try {
				mCurChapterIndex=chapterIndex;
				currentChapterOffset = currentReadLocation;
				return skipUtf8Bytes(FileUtils2.readFileToString(chapterFile),
									(int) currentReadLocation);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Null when the tag is null, the chapter file is absent, or reading it throws.
		return null;
	}
	public void getUserBalance(){
		// Falls back to id 0 when no book is open. The other balance queries read mCurBook
		// directly and need it non-null.
		long id=0;
		if(mCurBook!=null){
			id=mCurBook.getBookNetId();
		}
		QueryUserBalanceTask task = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback() {
			@Override
			public void onError() {

			}

			@Override
			public void onBalanceLoaded(BalanceInfo2 balanceInfo) {
				getReadTimer(ReaderPageActivity.this).copyFrom(balanceInfo);

				// Each balance query reports through its own message code: 8000011 here, 400008
				// after a charge, 8000012 for rent.
				Message message = ReaderPageActivity.this.mHandler.obtainMessage(8000011);
				ReaderPageActivity.this.mHandler.sendMessage(message);
			}
		}, String.valueOf(id),0);
		ReaderTaskExecutor.getInstance().execute(task);
	}

	public void getUserBalanceAfterChargeSuccess() {
		QueryUserBalanceTask task = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback() {
			@Override
			public void onError() {

			}

			@Override
			public void onBalanceLoaded(BalanceInfo2 balanceInfo) {
				ReaderPageActivity.getReadTimer(ReaderPageActivity.this).copyFrom(balanceInfo);
				Message message = Message.obtain();
				message.what = 400008;
				ReaderPageActivity.this.mHandler.sendMessage(message);
			}
		}, String.valueOf(mCurBook.getBookNetId()),0);
		ReaderTaskExecutor.getInstance().execute(task);
	}

	public void getUserBalanceForRent(final AlertDialog dialog) {
		QueryUserBalanceTask task = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback() {
			@Override
			public void onError() {

			}

			@Override
			public void onBalanceLoaded(BalanceInfo2 balanceInfo) {
				ReaderPageActivity.getReadTimer(ReaderPageActivity.this).copyFrom(balanceInfo);
				Message message = ReaderPageActivity.this.mHandler.obtainMessage(8000012);
				// The rent dialog travels to the handler in message.obj.
				message.obj = dialog;
				ReaderPageActivity.this.mHandler.sendMessage(message);
			}
		}, String.valueOf(mCurBook.getBookNetId()),0);
		ReaderTaskExecutor.getInstance().execute(task);
	}

	/**
	 * @return 获取世界最新页面的上下文环境
	 */
	@Override
	public Context getWorldNewsContext() {
		// Returns null once the activity is finishing.
		if (!isFinishing()) {
			return this;
		}
		return null;
	}
	
	public void goBuy() {
		// Buying is skipped for a layout type of 0 or less. With a positive mChargePrice, the
		// layout type must also reach it, e.g. price 5 and type 3 returns here.
		int pageLayoutType = getPageLayoutType();
		if (pageLayoutType <= 0)
			return;
		if (mChargePrice > 0 && pageLayoutType < mChargePrice)
			return;

		String bookId = null;
		// Defaults to 1 unless an online tag supplies the chapter type; the mark path keeps 1.
		int chaptertype = 1;
		if (onlineTagHolder != null) {
			OnlineTag tag = onlineTagHolder.getOnlineTag();
			bookId = tag.getBookId();
			chaptertype = tag.getChapterType();
		} else if (currentMark != null) {

			bookId = String.valueOf(currentMark.getBookId());
		}
		// Without a book id from either the tag or the mark, no buy task starts.
		if (TextUtils.isEmpty(bookId)) {

			return;
		}
		BuyTask buyTask = new BuyTask(getApplicationContext(), bookId);
		buyTask.setChapterType(chaptertype);
		buyTask.setCallback(this);
		buyTask.start();
		showBuyingProgress();

	}

	public final boolean isPositionInReadRange(final Callback2 callback) {
		// A missing bound, a missing callback or a finishing activity all count as out of range.
		if (callback == null || callback.getEndPosition() == null || callback.getStartPosition() == null || isFinishing()) {
			return false;
		}

		// not while the pay page is active
		if (mBookpage.getBookCore().getPayController() != null && mBookpage.getBookCore().getPayController().isStatusValid()) {
			return false;
		}
		try {
			ReadPosition pageStart = mBookpage.getBookCore().getPositionTracker().getStart();
			ReadPosition pageEnd = mBookpage.getBookCore().getPositionTracker().getEnd();
			ReadPosition callbackEnd = callback.getEndPosition();
			// Both ends inclusive: the range must start at or after the page start and end at or
			// before the page end.
			return callback.getStartPosition().compareTo(pageStart) >= 0 && callbackEnd.compareTo(pageEnd) <= 0;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}

	public final void notifyBookInfoChanged(BookInfo2 bookinfo) {
		if (bookinfo == null) {
			return;
		}

		// The position cache is cleared before the signature layer picks up the new catalog.
		mBookpage.getBookCore().getPositionTracker().clearCache();

		AuthorSignatureView layerView = (AuthorSignatureView) findPageLayer(AuthorSignatureView.class);
		if (layerView != null) {
			layerView.setSignatureListener(bookinfo.getCatalog());
		}
	}

	public final void syncReadPosition() {
		// Unlike isPositionInReadRange, this does not check the pay controller for null, so one
		// must exist.
		PayPageController.PayState payState = mBookpage.getBookCore().getPayController().getState();
		if (onlineTagHolder != null) {
			ReadPosition payPosition = payState.getPayInfo();
			OnlineTag hotTag = onlineTagHolder.getOnlineTag();
			// A pay position, when present, moves the tag's paragraph and offset before the
			// chapter is reopened.
			if (payPosition != null) {
				hotTag.setParagraph(payPosition.getParagraph());
				hotTag.setOffset(payPosition.getOffset());
			}
			readOnlineBook(hotTag, hotTag.getChapterIndex());
		}
	}

	public final void openVipPage() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), VIPBrowser.class);
		intent.putExtra("com.qq.reader.webbrowser.url",
				UrlConfig.getVipUrl(this));
		intent.putExtra("com.qq.reader.webbrowser.title", R.string.dialog_vip);
		startActivity(intent);
	}
	
}
