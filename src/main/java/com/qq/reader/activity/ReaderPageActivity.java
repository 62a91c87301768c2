package com.qq.reader.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookChapterInfoHandle;
import com.qq.reader.common.db.handle.BookOnlineTagCacheHandle;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.FlipContainerLayout;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;

import format.epub.common.chapter.EPubChapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.AutoReadController;
import unnamed.BaseBook;
import unnamed.BookCallback;
import unnamed.BookFileUtils;
import unnamed.BookInfo3;
import unnamed.BookIntroManager;
import unnamed.BookmarkRecorder;
import unnamed.ChapterBuyInfo;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterProvider;
import unnamed.ChapterUtils;
import unnamed.DownloadManagerFactory;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.DynamicLottieManager;
import unnamed.ElementDrawer;
import unnamed.EpubInputReader;
import unnamed.ErrorReporter;
import unnamed.HighlightLayer;
import unnamed.LocalReadEngine;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.MultiFileBook;
import unnamed.OnlineBookInfoProvider;
import unnamed.OnlineBookPathResolver;
import unnamed.OnlineEpubSource;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.PrivateReadLogin;
import unnamed.ProtocolTaskListener;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeTracker;
import unnamed.ReaderApplication;
import unnamed.ReaderLifecycle;
import unnamed.ReaderPopupManager;
import unnamed.ReaderTaskExecutor;
import unnamed.ToastUtil2;
import unnamed.VisibilityController;

public class ReaderPageActivity extends ReaderBaseActivity implements
		MenuHost.OnStyleChangeListener, ReaderPageSwither.PageCallback,
		DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener,
		ReaderLifecycle, DownloadUrlCallback,
		SensorEventListener, ReaderPopupManager.OnReaderListener,
		PayPageController.PayActionListener, PayCallback,
		ReadModeDialog.ModeListener,
		ServiceConnection,
		AudioFloatingManager.AudioFloatingListener,
		ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {
	public int mReadType;
	public boolean isOnlineBook;
	public QRBook mCurBook;
	public PageFooter mPageFooter;
	public ReaderPageSwither mBookpage;
	public FlipContainerLayout mFlipContainer;
	public Intent launchIntent;
	public BookmarkRecorder bookInfoProvider;
	public OnlineBookInfoProvider bookInfoHolder;
	public BookIntroManager bookInfoProvider2;
	public ChapterInfoHolder onlineTagHolder;
	public ChapterBuyInfo bookDbManager;
	/**
	 * 当前书签
	 */
	public Mark currentMark;
	public ReadTimeTracker chapterStateHolder;
	/**
	 * 报错代码
	 */
	public int errorCode;

	public ReaderPopupManager brightnessController;

	public int mTouchMode;

	public int explicitSwitch;

	public AutoReadController autoReadController;

	public volatile ChapterProvider bookContent;

	public ReadSettingsManager ttsHelper2;

	public int mReadMode;

	public AlertDialog alertDialog;

	public boolean buyingInProgress;

	public Map<Integer, Long> chapterUuidMap;

	/**
	 * Opens an online chapter or online epub at the tag's saved position. Returns true only when
	 * the content was opened. On false, errorCode is 1008 for a null tag, 1002 when a chapter book
	 * fails to open, 1003 for FileNotFoundException and 1004 for any other exception. A failed
	 * epub open leaves errorCode unchanged.
	 */
	public boolean openOnlineTag(OnlineTag onlineTag) {
		try {
			if (onlineTag == null) {
				this.errorCode = 1008;
				Logger.e(
						"ReadPageLog",
						Logger.formatLogMsg("inputOnlineBook",
								"ERROR_TYPE_ONLINE_ERROR_8", "tag == null"));
				return false;
			}
			Logger.i(
					"ReadPageLog",
					Logger.formatLogMsg("inputOnlineBook",
							"inputOnlineBook start", "cid:" + onlineTag.getCid()
									+ " lastRead:" + onlineTag.getLastRead()
									+ "  anchor:" + onlineTag.getAnchor()), true);

			final File finalBook = OnlineTagHandle.getInstance().getTagFile(onlineTag);
			// A holder with current id 0 has no chapter yet, so the cid is simply selected.
			// Otherwise the switch carries the footer's reading time, and it is skipped when there
			// is no footer.
			if (this.chapterStateHolder != null) {
				if (this.chapterStateHolder.getCurrentId() == 0) {
					this.chapterStateHolder.selectId(onlineTag.getCid());
				} else if (mPageFooter != null) {
					this.chapterStateHolder.switchTag(onlineTag,
							mPageFooter.getCurrentReadingTime());
				}
			}
			// Recorded before opening, so the chapter is saved even when the open fails.
			this.saveReadChapter(onlineTag.getCid());

			boolean bookType = onlineTag.getBookType() == 1;

			if (bookType) {
				// 在线章节阅读
				String filePath = "";
				// When the tag file is missing, filePath stays empty and is still passed to
				// openFile.
				if (finalBook != null && finalBook.exists()) {
					filePath = OnlineBookPathResolver.resolvePath(
							this.getApplicationContext(), onlineTag);
				}

				ReadPosition readLocal = new ReadPosition();
				readLocal.set(onlineTag.getCid(), 0);
				((MultiFileBook) this.bookContent).openFile(filePath, readLocal);

				boolean isNeedCheck;
				// The saved offset is used only for a cached chapter whose file is longer than it.
				// For example, a 4096-byte file with lastRead 5000 falls through to openAtEnd
				// instead of seeking.
				if (onlineTag.isCached()
						&& finalBook.length() > onlineTag.getLastRead()) {
					ReadPosition seekPosition = new ReadPosition();
					seekPosition.set(onlineTag.getCid(), onlineTag.getLastRead());
					seekPosition.setAnchor(onlineTag.getAnchor());
					// The anchor is cleared on the tag once it is copied into the seek position,
					// so it applies to this open only.
					onlineTag.setAnchor("");
					// The second argument of seekWithCheck is the negation of isNeedCheck(). The
					// log text follows that argument, not the tag's flag.
					if (!onlineTag.isNeedCheck()) {
						isNeedCheck = ((BaseBook) this.bookContent)
							.seekWithCheck(seekPosition, true);
						Logger.i(
								"ReadPageLog",
								Logger.formatLogMsg("inputOnlineBook",
										"readNext", "isSucces is " + isNeedCheck
												+ ",isNeedCheck is true"), true);
					} else {
						isNeedCheck = ((BaseBook) this.bookContent)
							.seekWithCheck(seekPosition, false);
						Logger.i(
								"ReadPageLog",
								Logger.formatLogMsg("inputOnlineBook",
										"readNext", "isSucces is " + isNeedCheck
												+ ",isNeedCheck is false"), true);
					}
				} else {
					isNeedCheck = ((BaseBook) this.bookContent).openAtEnd();
					Logger.e(
							"ReadPageLog",
							Logger.formatLogMsg("inputOnlineBook",
									"readFromEnd", "isSucces is "
											+ isNeedCheck));
				}
				// The open result drives auto-read: it is started on success and stopped on
				// failure.
				if (isNeedCheck) {
					autoReadController.start();
				} else {
					autoReadController.stop();
				}
				if (isNeedCheck) {
					this.updateReadState(999,
							null, "", 0, "", "",
							PageIndex.current, "", null);
					final int chapterId = onlineTag.getCid();
					final long chapterUUID = getChapterUUID(chapterId);
					BookChapterInfoHandle
							.getInstance()
							.saveChapterInfo(
									onlineTag.getBookName(),
									onlineTag.getBookId(),
									chapterId,
									chapterUUID,
									false, uiHandler);
					// Chapter books fetch notes for one paragraph index equal to the cid. The epub
					// branch uses the chapter's paragraph offsets instead.
					fetchParagraphNotes(onlineTag.getCid(), 1,
							onlineTag.getBookType(), true);
					loadParagraphPublicNote(onlineTag.getCid(), 1,
							onlineTag.getBookType());
					DynamicLottieManager.getInstance().requestConfig(onlineTag.getBookId());
					return true;
				} else {
					errorCode = 1002;
					Logger.e(
							"ReadPageLog",
							Logger.formatLogMsg("inputOnlineBook",
									"ERROR_TYPE_ONLINE_ERROR_2",
									"read Buff error"));
					return false;
				}
			} else {
				// 在线 epub 阅读
				String filePath = "";
				if (finalBook != null && finalBook.exists()) { // 要读取的文件存在
					filePath = finalBook.getPath();
					Logger.i(
							"ReadPageLog",
							Logger.formatLogMsg("inputOnlineBook",
									"file exists", "filePath is " + filePath),
							true);
				}
				ReadPosition position = new ReadPosition();
				position.setOffset(onlineTag.getLastRead());
				position.set(onlineTag.getCid(), onlineTag.getLastRead());
				if (((OnlineEpubSource) this.bookContent)
						.gotoPosition(filePath, position)) {
					int[] paragraphIndexes = getParagraphOffsets(
							onlineTag.getBookType(), onlineTag.getCid());
					// Notes and the Lottie config are requested only when the chapter has
					// paragraph offsets. The read state is updated either way.
					if (paragraphIndexes != null && paragraphIndexes.length > 0) {
						fetchParagraphNotes(paragraphIndexes[0],
								paragraphIndexes.length,
								onlineTag.getBookType(), true);
						loadParagraphPublicNote(paragraphIndexes[0],
								paragraphIndexes.length,
								onlineTag.getBookType());
						DynamicLottieManager.getInstance().requestConfig(onlineTag.getBookId());
					}
					updateReadState(999,
							null, "", 0, "", "",
							PageIndex.current, "", null);
					return true;
				} else {
					// The file is deleted on an IO task, off the UI thread, and the method then
					// returns false.
					ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
						
						@Override
						public void run() {
							if(finalBook != null && finalBook.exists()){
								Utility.deleteFile(finalBook);
							}
						}
					});
					Logger.w(
							"ReadPageLog",
							Logger.formatLogMsg("inputOnlineBook",
									"switchFile error", "filePath is "
											+ filePath));
				}
				return false;
			}

		} catch (FileNotFoundException e) {
			Logger.e("ReadPageLog", Logger.formatLogMsg("inputOnlineBook",
					"ReadFile failed ERROR_TYPE_ONLINE_ERROR_3", e.toString()));
			e.printStackTrace();
			this.errorCode = 1003;
			ErrorReporter.report(e);
		} catch (Exception e) {
			Logger.e("ReadPageLog", Logger.formatLogMsg("inputOnlineBook",
					"ReadFile failed ERROR_TYPE_ONLINE_ERROR_4", e.toString()));
			e.printStackTrace();
			this.errorCode = 1004;
			ErrorReporter.report(e);
		}
		return false;
	}

	/**
	 * Toggles private reading for the current book. Property 1 goes through login and becomes 0 on
	 * success; any other value goes through loginPublic and becomes 1. The stat records the
	 * property as it was before the toggle.
	 */
	public final void switchPrivateRead() {
		HashMap<String, String> statPara = new HashMap<String, String>();
		if (currentMark.getPrivateProperty() == 1) {
			ProtocolTaskListener privateLoginListener = new ProtocolTaskListener() {
				@Override
				public void onConnectionError(ReaderProtocolTask task, Exception e) {
					uiHandler.post(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil2.makeText(getApplicationContext(),
									R.string.toast_catgory_error,
									0).show();
						}
					});
					
				}

				@Override
				public void onConnectionRecieveData(ReaderProtocolTask task,
						String str, long counter8) {

					// The in-memory mark changes at once, while the bookmark row is updated later
					// on a DB task.
					getCurrentMark(ReaderPageActivity.this).setPrivateProperty(0);
					ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {

						@Override
						public void run() {
							
							ToastUtil2.makeText(ReaderPageActivity.this,
									R.string.read_private_opened,
									0).show();
							if (getCurrentMark(ReaderPageActivity.this) != null) {
								BookmarkHandle.getInstance().updatePrivateProperty(
										"" + getCurrentMark(ReaderPageActivity.this).getBookId(),
										0);
							}
						}
					});
					
				}

			};
			PrivateReadLogin.login(ReaderPageActivity.this,
					currentMark.getBookId(), privateLoginListener,
					new Runnable() {
						// Both flows reopen the chapter afterwards only for read type 1.
						public void run() {
							if (mReadType == 1) {
								ReaderPageActivity.this.openChapterAfterLogin();
							}
						}
					});
			statPara.put("readPrivate", "1");
		} else {
			PrivateReadLogin.loginPublic(ReaderPageActivity.this,
					currentMark.getBookId(), new ProtocolTaskListener() {

						@Override
						public void onConnectionError(ReaderProtocolTask task,
								Exception e) {
							if (uiHandler != null) {
								uiHandler.post(new Runnable() {

									@Override
									public void run() {
										ToastUtil2.makeText(
												getApplicationContext(),
												R.string.toast_catgory_error,
												0).show();
									}
								});
							}

						}

						@Override
						public void onConnectionRecieveData(
								ReaderProtocolTask task, String str,
								long counter8) {

							getCurrentMark(ReaderPageActivity.this).setPrivateProperty(1);
							ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
								
								@Override
								public void run() {
									ToastUtil2.makeText(ReaderPageActivity.this,
											R.string.read_public_opened,
											0).show();
									if (getCurrentMark(ReaderPageActivity.this) != null) {
										BookmarkHandle.getInstance().updatePrivateProperty(
												""
														+ getCurrentMark(ReaderPageActivity.this)
																.getBookId(), 1);
									}
									
								}
							});

						}
					}, new Runnable() {
						public void run() {
							if (mReadType == 1) {
								ReaderPageActivity.this.openChapterAfterLogin();
							}
						}
					});
			statPara.put("readPrivate", "0");
		}
		RDM.stat("event_B184", statPara, this);
	}
	/**
	 * 查找特定图层
	 */
	public final VisibilityController findPageLayer(Class clazz) {
		// Returns the first layer that is an instance of clazz, subclasses included. Returns null
		// when there are no layers, clazz is null or nothing matches.
		ElementDrawer ele = this.mBookpage.getPageLayers();
		if (ele == null || clazz == null)
			return null;
		List<VisibilityController> elementsList = ele.getLayers();
		if (elementsList != null && elementsList.size() > 0) {
			for (int i = 0; i < elementsList.size(); i++) {
				if (clazz.isInstance(elementsList.get(i))) {
					return elementsList.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * 判断是否属于网络阅读类型
	 */
	public final boolean isOnlineReadType() {
		return this.bookContent instanceof LocalReadEngine || this.bookContent instanceof MultiFileBook ||
				this.bookContent instanceof EpubInputReader || this.bookContent instanceof OnlineEpubSource;
	}
	
	/**
	 * 添加高亮图层
	 */
	public final void addHighlightLayer(int paragraphIndex, int offset){
		HighlightLayer layer = new HighlightLayer(this, paragraphIndex, offset);
		layer.setListener(new HighlightLayer.Listener() {});
		mBookpage.getTopPage().getPagePaint().getLayers().add(layer);
	}

	/**
	 * Switch mode 0 turns the top page off and sets mReadMode to 0. Mode 1 takes the mark and
	 * explicit switches from Config. Any other mode leaves all state untouched. The logic matches
	 * applySwitchModeFromOnlineInfo, with the intro parser as the source.
	 */
	public final void applySwitchModeFromIntro() {
		if (bookInfoProvider2 != null) {
			BookInfo3 bookInfo = bookInfoProvider2
					.getParser();
			if (bookInfo == null) {
				return;
			}
			if (bookInfo.getReadConfig().getSwitchMode() == 0) {
				mReadMode = 0;
				setTopPageEnabled(false);
			} else if (bookInfo.getReadConfig().getSwitchMode() == 1) {
				mReadMode = Config.ReadSwitchConfig.getMarkSwitch(1);
				explicitSwitch = Config.ReadSwitchConfig.getExplicitSwitch(1);
				// The static flag is shared by both switch-mode methods, so P11 is sent at most
				// once while it stays set.
				if (!Config.ReadSwitchConfig.eventReported) {
					HashMap<String, String> statPara = new HashMap<String, String>();
					statPara.put("mark_switch", String.valueOf(mReadMode == 1 ? 1 : 0));
					statPara.put("explicit_switch", String.valueOf(explicitSwitch == 1 ? 1 : 0));
					RDM.stat("event_P11", statPara, ReaderApplication.getApp());
					Config.ReadSwitchConfig.eventReported = true;
				}
				setTopPageEnabled(true);
				// mReadMode values other than 1 and 2 leave the page appearance unchanged.
				if (mReadMode == 1) {
					updatePageAppearance(true);
				} else if (mReadMode == 2) {
					updatePageAppearance(false);
				}
			}
		}
	}

	public void saveReadProgress() {
		if (this.mCurBook == null) {
			return;
		}
		// A non-online book opened with book_no_history only updates the tag cache and returns, so
		// no mark or progress is saved. Without a current tag, the tag for the launch file path is
		// removed.
		if (!isOnlineBook && this.launchIntent != null) {
			Bundle extras = this.launchIntent.getExtras();
			if (extras != null) {
				boolean noHistory = extras.getBoolean("book_no_history", false);
				OnlineTag tag = OnlineTagHandle.getInstance().getCurrentTag(true);
				//如果添加无痕阅读标签
				if (noHistory) {
					if (tag == null) {
						String filepath = extras.getString("filepath");
						OnlineTag pathTag = OnlineTagHandle.getInstance().getTagByPath(filepath);
						BookOnlineTagCacheHandle.getInstance().removeTag(pathTag);
					} else {
						BookOnlineTagCacheHandle.getInstance().saveTag(tag);
					}
					return;
				}
			}
		}
		if (this.mReadType == 0) { // 本地阅读
			// Local reading uses mark type 1; online chapter reading uses mark type 4.
			final Mark umark = this.mBookpage.getBookCore().getMark(1);
			final ReadPosition position = this.mBookpage
					.getBookCore().getPosition();

			uploadReadProgress(umark, position);
			if (umark != null) {
				umark.setHasNewContent(false);
				// Only books with a local id take the author and name from the current mark.
				if (currentMark != null && BookFileUtils.isLocalId(currentMark.getId())) {
					umark.setAuthor(currentMark.getAuthor());
					umark.setBookName(currentMark.getBookName());
				}
				if(bookInfoProvider2!= null && bookInfoProvider2.getParser() != null){
					umark.setLimitFreeEndTime(bookInfoProvider2.getParser().getLimitFreeEndTime());
					umark.setDiscount(bookInfoProvider2.getParser().getDiscount());
					umark.setVipEndTime(bookInfoProvider2.getParser().getVipEndTime());
				}
				BookmarkHandle.getInstance()
						.saveMark(umark, true);
				// The cloud commit skips books with an online id.
				if (currentMark!=null&&!BookFileUtils.isOnlineId(currentMark.getId())) {
					commitBookToCloud(umark);
				}
			}
		} else if (QRBook.isOnlineChapterRead(this.mReadType)
				&& this.onlineTagHolder != null && this.bookContent != null) {
			OnlineTag onlinetag =this.onlineTagHolder.getOnlineTag();

			ReadPosition position =this.mBookpage.getBookCore().getPosition();

            Mark mark = this.mBookpage.getBookCore().getMark(4);
            uploadReadProgress(mark,position);

			// Progress is uploaded before this check, so a null position still reaches
			// uploadReadProgress.
			if (position == null) {
				return;
			}
			Logger.i(
					"ReadPageLog",
					Logger.formatLogMsg("addAutoMark", "saveProgress",
							"cid:" + position.getChapterId() + " lastRead:"
									+ position.getOffset() + " anchor:"
									+ position.getAnchor()), true);

			onlinetag.setCid(position.getChapterId());
			onlinetag.setLastRead(position.getOffset());
			onlinetag.setAnchor(position.getAnchor());

			OnlineChapter chapter =(OnlineChapter)((BookCallback) this.bookContent).getBookContent().getChapterInfo(
					position.getChapterId());
			if (chapter != null) {
				onlinetag.setChapterName(chapter.getChapterName());
			}

			onlinetag.setUpdateTime(System.currentTimeMillis());

			OnlineTagHandle.getInstance().saveTag(onlinetag);
			// The intent carries the latest tag, so later reads of the activity intent see this
			// position.
			this.getIntent().putExtra("com.qq.reader.OnlineTag", onlinetag);
			// The mark is written only when three things hold: the book is online or already has a
			// bookmark, there is no buy info for it, and a mark exists. Buy info is looked up only
			// for private type 0. getBookId must be numeric, because Long.parseLong here and
			// Long.valueOf below throw NumberFormatException otherwise.
			if ((this.isOnlineBook || BookmarkHandle.getInstance().getBookmark(onlinetag.getBookId(),
					true) != null)
					&& (onlinetag.getPrivateType() == 0
							? ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001))
									.getBuyInfo(Long.parseLong(onlinetag.getBookId()))
							: null) == null
					&& mark != null) {
				mark.setHasNewContent(false);
				if (this.isOnlineBook) {
					int finished = onlinetag.getFinishedFlag();
					mark.setFinished(finished);
					// Last-update time and chapter are copied only while the book is unfinished,
					// which is flag 0.
					if (finished == 0) {
						mark.setLastUpdateTime(onlinetag
								.getLastUpdateTime());
						mark.setLastUpdateChapter(onlinetag
								.getLastUpdateChapter());
					}
				}
				mark.setId(onlinetag.getBookId());
				mark.setBookId(Long.valueOf(onlinetag.getBookId()));
				mark.setCoverUrl(onlinetag.getCoverUrl());
				mark.setLastReadChapterName(this
						.getChapterTitle(onlinetag.getCid()));
				
				if(bookInfoHolder!=null && bookInfoHolder.getBookInfo().isFreeLimited()){
					mark.setLimitFreeEndTime(bookInfoHolder.getBookInfo().getLimitFreeEndTime());
					mark.setDiscount(bookInfoHolder.getBookInfo().getDiscount());
				}
				
				if(bookInfoHolder!=null && bookInfoHolder.getBookInfo().isVip()){
					mark.setVipEndTime(bookInfoHolder.getBookInfo().getVipEndTime());
				}
				
				if(bookInfoHolder != null){
					mark.setmIsPrecollection(bookInfoHolder.getBookInfo()
							.isPrecollection());
				}

				if (mark != null) {
					BookmarkHandle.getInstance().saveMark(mark, true);
					if (this.isOnlineBook) {
						Config.UserConfig.setLastBookId(this.mBookpage.getApplicationContext(),
								String.valueOf(mark.getBookId()));
					}
				}
				// Read type 1 commits the tag to the cloud; other online types commit the mark.
				if (this.mReadType == 1) {
					commitBookToCloud(onlinetag);
				} else {
					commitBookToCloud(mark);
				}
			}
		}
	}

    /**
     * Consumes the key while the flip container is in any state other than 101. The menu key is
     * swallowed without hiding. Any other key sets buyingInProgress and hides the container.
     * Returns false when there is no container or it is in state 101.
     */
    public final boolean handleBackKey(int keyCode) {
        if (this.mFlipContainer != null
                && this.mFlipContainer.getCurrentState() != 101) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
            buyingInProgress = true;
            mFlipContainer.hide();
            return true;
        } else {
            return false;
        }
    }

	/**
	 * Prefers the intro parser and falls back to the online book info. Returns false when neither
	 * gives a read config.
	 */
	public final boolean isChapterBuyable() {
		BookInfo3 b = null;
		if (this.bookInfoProvider2 != null
				&& this.bookInfoProvider2.getParser() != null) {
			b = this.bookInfoProvider2.getParser();
		} else {
			if (bookInfoHolder != null && bookInfoHolder.getBookInfo() != null) {
				b = bookInfoHolder.getBookInfo();
			}
		}
		if (b != null && b.getReadConfig() != null) {
			return b.getReadConfig().isBuyable();
		}
		return false;
	}

	public final boolean isMeizuM3s(){
		// A value of -1 means not yet detected, and later calls return the cached result. The int
		// field's default of 0 counts as already detected, so detection runs only after mTouchMode
		// is set to -1.
		if (mTouchMode != -1) {
			return mTouchMode == 1;
		}
		String mBrand=Build.BRAND;
		String mModel=Build.BOARD;
		// Compares BOARD, not MODEL, against "M3s". Both comparisons are exact and case-sensitive.
		if(mBrand.equals("Meizu")&&mModel.equals("M3s")){
			mTouchMode=1;
		}else{
			mTouchMode=0;
		}
		return mTouchMode==1;
	}

	public final void applySwitchModeFromOnlineInfo() {
		if (bookInfoHolder != null) {
			BookInfo3 bookInfo = bookInfoHolder
					.getBookInfo();
			if (bookInfo == null) {
				return;
			}
			if (bookInfo.getReadConfig().getSwitchMode() == 0) {
				mReadMode = 0;
				setTopPageEnabled(false);
			} else if (bookInfo.getReadConfig().getSwitchMode() == 1) {
				mReadMode = Config.ReadSwitchConfig.getMarkSwitch(1);
				explicitSwitch = Config.ReadSwitchConfig.getExplicitSwitch(1);
				if (!Config.ReadSwitchConfig.eventReported) {
					HashMap<String, String> statPara = new HashMap<String, String>();
					statPara.put("mark_switch", String.valueOf(mReadMode == 1 ? 1 : 0));
					statPara.put("explicit_switch", String.valueOf(explicitSwitch == 1 ? 1 : 0));
					RDM.stat("event_P11", statPara, ReaderApplication.getApp());
					Config.ReadSwitchConfig.eventReported = true;
				}
				setTopPageEnabled(true);
				if (mReadMode == 1) {
					updatePageAppearance(true);
				} else if (mReadMode == 2) {
					updatePageAppearance(false);
				}
			}
		}
	}

    public final void applyParagraphIndex(final OnlineTag onlinetag) {
        // Applies only to a fresh chapter position (lastRead 0, cid nonzero) on a launch that
        // carried a paragraph index.
        if(onlinetag.getLastRead()==0 && onlinetag.getCid()!=0 && launchIntent.getIntExtra("book_chapter_paragraph_index", -1)!=-1){
            final int paragrapahIndex=launchIntent.getIntExtra("book_chapter_paragraph_index", -1);
            if(paragrapahIndex!=-1){
                // The extra is reset to -1 so the jump to the paragraph happens once per launch.
                launchIntent.putExtra("book_chapter_paragraph_index", -1);
                ChapterProvider provider = this.bookContent;
                if(provider instanceof OnlineEpubSource){
                    OnlineEpubSource epub=(OnlineEpubSource)provider;
                    // Chapter ids are 1-based here, so cid 3 reads index 2 of the chapter list.
                    EPubChapter chapter=(EPubChapter) epub.getLayoutState().getChapterList().get(onlinetag.getCid()-1);
                    onlinetag.setLastRead(ChapterUtils.toOffset(chapter.getHtmlIndex(), paragrapahIndex, 0, 0));
                }
            }

        }
    }

	public final AlertDialog getContinueReadDialog() {
		// Created on the first call; later calls return the same dialog.
		if (alertDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.alert_dialog_icon);
			builder.setTitle(R.string.continue_read_dialog_title);
			builder.setMessage(R.string.continue_read_dialog_tips);
			builder.setPositiveButton(R.string.continue_read_dialog_agree,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (!isFinishing() && !getAlertDialog(ReaderPageActivity.this).isShowing()) {
								getAlertDialog(ReaderPageActivity.this)
							.dismiss();
					}
					// Agreeing and cancelling both reset the page before resuming. Declining only
					// resumes and schedules the prompt again.
					mBookpage.setBusy(true);
					mBookpage.release();
					mBookpage.resumeReading();
				}
			});

			builder.setNegativeButton(R.string.continue_read_dialog_disagree,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (!isFinishing() && !getAlertDialog(ReaderPageActivity.this).isShowing()) {
								getAlertDialog(ReaderPageActivity.this)
							.dismiss();
					}
					mBookpage.resumeReading();
					uiHandler.removeMessages(1244);
					// removeMessages first keeps a single pending 1244 message. It fires after 30
					// * 60 * 1000 = 1,800,000 ms, half an hour.
					uiHandler.sendEmptyMessageDelayed(1244, 30 * 60 * 1000);
					Logger.e("ReadPageLog", Logger.formatLogMsg("getAutoReadContinueDialog", "NegativeButton click", "send msg MESSAGE_READER_PAGE_SHOW_AUTO_READ_CONTINUE_DIALOG"));
				}

			});

			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (!isFinishing() && !getAlertDialog(ReaderPageActivity.this).isShowing()) {
								getAlertDialog(ReaderPageActivity.this)
							.dismiss();
					}
					mBookpage.setBusy(true);
					mBookpage.release();
					mBookpage.resumeReading();

				}
			});

			alertDialog = builder.create();
		}
		return alertDialog;
	}

}
