package com.qq.reader.activity;
import unnamed.NightModeUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import unnamed.ReaderLifecycle;
import unnamed.ReadCallback;
import unnamed.PayCallback;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import unnamed.AdaptableActivity;
import io.reactivex.disposables.CompositeDisposable;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import com.qq.reader.R;
import com.tencent.qcloudtts.exception.TtsException;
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
import format.epub.common.chapter.EPubChapter;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AudioFloatingManager;
import unnamed.AutoReadController;
import unnamed.BaseBook;
import unnamed.BookCallback;
import unnamed.BookFileUtils;
import unnamed.BookInfo3;
import unnamed.BookIntroManager;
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
import unnamed.OnlineEpubSource;
import unnamed.PayPageController;
import unnamed.PrivateReadLogin;
import unnamed.ProtocolTaskListener;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeTracker;
import unnamed.ReaderApplication;
import unnamed.ReaderPopupManager;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.VisibilityController;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.protocol.BookNeedPayTask;
import com.qq.reader.common.stat.commstat.ServerLogUpLoader;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.SeekBarDialog;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsHelper;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.DownloadUrlResult;
import unnamed.ReaderMenuDialog;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsHost;
import unnamed.DownloadUrlTask;
import unnamed.ReadingProgressSync;
import unnamed.ParagraphNoteFetcher;
import unnamed.ParagraphCommentPopupWindow;
import unnamed.AdItem;
import unnamed.BaseReaderEngine;
import unnamed.BookRentCache;
import unnamed.BaseTextPage;
import unnamed.EventArgs;
import unnamed.ScreenTimeoutHelper;
import unnamed.ReaderTheme;
import unnamed.ReaderNavigator;
import unnamed.BookRentInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.qq.reader.common.db.handle.BookChapterMoreInfoHandler;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.plugin.PlugInDefaultActivity;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.view.CommonSettingDialog;
import com.qq.reader.view.PageHeader;
import unnamed.BookInfo2;
import unnamed.Bookmark;
import unnamed.EncodingUtils;
import unnamed.LoadingDialog2;
import unnamed.OrderUtil;
import unnamed.RentStateChecker;
import unnamed.TextLayoutHost;
import unnamed.TtsPlayerManager;
import unnamed.TtsPluginInstaller;
import android.content.Context;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.module.bookchapter.online.OnlineCacheVerifyResult;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.yuewen.readbase.model.Chapter;
import java.util.HashSet;
import org.json.JSONObject;
import unnamed.DbConstants;
import unnamed.BookOpener;
import unnamed.BookCatalog;
import unnamed.BuyDialogHelper;
import unnamed.EpubBookCore;
import unnamed.LimitFreeStatus;
import unnamed.PayPageReporter;
import unnamed.LoadingDialog;
import android.view.animation.AnimationUtils;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.readengine.fileparse.MultiFile;
import com.qq.reader.readengine.kernel.epublib.EPubMetaContentProcessor;
import com.qq.reader.view.PageAdvertismentView;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.zx.res.util.ToastUtil;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import unnamed.AdData;
import unnamed.BalanceInfo;
import unnamed.ChapterListManager;
import unnamed.FileTextReader;
import unnamed.IdeaInfo;
import unnamed.IntArrayUtil;
import unnamed.LocalBookChecker;
import unnamed.MetaLoadListener;
import unnamed.NoteCache;
import unnamed.OnlineReadRecorder;
import unnamed.PageParagraph;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ParagraphNoteLoader;
import unnamed.ReadMenuModel;
import com.alibaba.android.arouter.facade.Postcard;
import unnamed.StatParams;
import unnamed.Task2;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.Toast;
import com.qq.reader.common.readertask.protocol.RentBookTask;
import com.qq.reader.readengine.model.QRUmdBook;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.network.NetworkQualityUtil;
import org.json.JSONException;
import unnamed.UmdPageLoader;
import unnamed.BookManager;
import unnamed.TimeWindow;
import unnamed.ClipboardUrlHelper;
import com.qq.reader.common.receiver.BaseBroadcastReceiver;
import com.qq.reader.readengine.turnpage.animation.AnimationProvider;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.res.util.audio.IAudioFocusListener;
import com.tencent.zx.res.util.headset.HeadsetHelper;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;
import unnamed.PageCache;
import unnamed.TouchHelper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.web.js.JSDownLoad;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.view.ShareDialog;
import com.tencent.zx.res.util.headset.IHeadsetListener;
import unnamed.BaseTextPage;
import unnamed.BookShareHandler;
import unnamed.ImageLoadHelper;
import unnamed.PageRebuildListener;
import unnamed.ReaderPageEventHandler;
import unnamed.ShareContent;
import unnamed.StatEvent;
import unnamed.StatisticalDialog;
import unnamed.WebDialog;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.common.utils.ScreenModeUtils;
import unnamed.CommentSender;
import unnamed.ImageMark;
import unnamed.ItemSource;
import unnamed.ReaderRuntime;
import unnamed.ReaderStatusManager;
import unnamed.StatusFlag;
import unnamed.TaskStateListener;
import unnamed.StopListener;
import unnamed.TtsPermissionManager;
import unnamed.TtsManagerPara;
import unnamed.WeakListener;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.statistics.data.DataSet;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.util.JsonUtils;
import okhttp3.RequestBody;
import unnamed.ReaderSettingDialog;
import unnamed.HighLightArea;
import unnamed.WorldNewsStrategy;
import unnamed.DefaultWorldNewsStrategy;
import unnamed.ImageLoader3;
import unnamed.NightModeDismissListener;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import java.io.IOException;
import unnamed.AuthorSignatureView;
import unnamed.BalanceInfo2;
import unnamed.BuyTask;
import unnamed.TtsInputHolder;
import unnamed.FileUtils2;
import unnamed.MenuSwitchListener;
import unnamed.TopMenuDialog;
import unnamed.UrlConfig;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.common.readertask.shorttask.AddLimitFreeBook2DBTask;
import com.qq.reader.cservice.bookfollow.FollowNewContent;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.business.vote.RoundBorderDrawable;
import com.qq.reader.widget.ReaderWidget;
import java.util.ArrayList;
import unnamed.BookFileState;
import unnamed.BuyChapterTask;
import unnamed.ImageMarkHelper;
import unnamed.ImageOptions;
import unnamed.LoadRequest;
import unnamed.MarkCache;
import unnamed.ImageElement;
import unnamed.PageJumpHelper;
import unnamed.PayResult;
import unnamed.ProgressTaskManager;
import unnamed.ReadCounter;
import unnamed.ReaderRestorer;
import unnamed.RewardInfo;
import unnamed.SyncResult;
import unnamed.LineInfo;
import unnamed.TextPage;
import unnamed.TouchEventReceiver;
import unnamed.TtsPositionUtils;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.qq.reader.view.FlipLayout;
import unnamed.FileSizeUtil;
import unnamed.FontConfigInitializer;
import unnamed.ReaderPageStateManager;
import unnamed.TextPageListener;
import unnamed.EpubBookReader;
import unnamed.ReaderNotifier;
import unnamed.PageViewFactory;
import unnamed.ReaderManager;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.protocol.CheckUserPaidTask;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.service.entity.ReaderNotificationData;
import unnamed.AppConfig;
import unnamed.BookInfo;
import unnamed.AdItem;
import unnamed.ChapterRange;
import unnamed.OriginInfo;
import unnamed.PageContent;
import unnamed.PageRenderer;
import unnamed.AnimationState;
import unnamed.SearchHit;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.app.Activity;
import android.content.res.Configuration;
import com.qq.reader.common.web.js.JSLogin;
import com.qq.reader.view.AudioFloatingWindowView;
import unnamed.AbTestRankHelper;
import unnamed.ViewClickListener;
import android.hardware.SensorEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import com.qq.reader.common.readertask.ordinal.ReaderLongTask;
import unnamed.FeatureFlags;
import unnamed.ReadingStateRecorder;
import unnamed.BaseStatus;
import unnamed.PayFlags;
import unnamed.IdleHandlerHelper;
import unnamed.BuyCallback2;
import unnamed.AdvReadOpenedTipDialog;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import unnamed.FeedbackTrigger;
import unnamed.ReadPageStat;
import unnamed.TxtChapterSplitter;
import android.app.Dialog;
import java.io.UnsupportedEncodingException;
import unnamed.BookErrorMessages;
import unnamed.DialogFactory;
import unnamed.ExceptionRecord;
import unnamed.ExceptionReporter;
import unnamed.PositionUtils;
import unnamed.ReaderController;
import android.view.ViewStub;
import com.tencent.zx.res.view.dialog.CommonDialog;
import unnamed.ReaderConfigUtil;
import unnamed.ListEntry2;
import android.widget.Button;
import unnamed.OpfFileModel;
import unnamed.CommentGuideDialog;
import unnamed.JournalReadTimeStatParams;
import unnamed.ReadTimeTracker;
import android.content.ComponentName;
import android.os.IBinder;
import com.qq.reader.common.readertask.protocol.VoteTypeQueryTask;
import com.ruffian.library.widget.RImageView;
import unnamed.StorageUtil;

public class ReaderPageActivity extends ReaderBaseActivity implements
		MenuHost.OnStyleChangeListener, ReaderPageSwither.PageSwitchListener,
		DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener,
		ReaderLifecycle, DownloadUrlCallback,
		SensorEventListener, ReadSettingsManager.OnReaderListener,
		PayPageController.PayActionListener, PayCallback,
		ReadModeDialog.ModeListener,
		ServiceConnection,
		AudioFloatingManager.AudioFloatingListener,
		ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener, WorldNewsHost {
	public int mReadType;
	public boolean isOnlineBook;
	public QRBook mCurBook;
	public PageFooter mPageFooter;
	public ReaderPageSwither mBookpage;
	public FlipContainerLayout mFlipContainer;
	public Intent launchIntent;
	public BookIntroManager bookInfoHolder;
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

	public AutoReadController autoReadController = new AutoReadController();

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
					filePath = finalBook.getPath();
				}

				ReadPosition readLocal = new ReadPosition();
				readLocal.set(onlineTag.getCid(), 0);
				((MultiFileBook) this.bookContent).openFile(filePath, readLocal);

				boolean isNeedCheck;
				// The saved offset is used only for a cached chapter, or the first chapter opened for
				// a place the academy asked for (initOnlineBook), whose file is longer than it.
				// For example, a 4096-byte file with lastRead 5000 falls through to openAtEnd
				// instead of seeking.
				boolean askedPlace = getIntent().getLongExtra("book_para_offset", 0L) > 0;
				getIntent().removeExtra("book_para_offset");
				if ((onlineTag.isCached() || askedPlace)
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
									false, mHandler);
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
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							ReaderToast.makeText(getApplicationContext(),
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
							
							ReaderToast.makeText(ReaderPageActivity.this,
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
							if (mHandler != null) {
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										ReaderToast.makeText(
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
									ReaderToast.makeText(ReaderPageActivity.this,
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
		mBookpage.getPageLayers().getLayers().add(layer);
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
			final Mark umark = this.mBookpage.getBookCore().buildBookmark(1);
			final ReadPosition position = this.mBookpage
					.getBookCore().getCurrentPosition();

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

			ReadPosition position =this.mBookpage.getBookCore().getCurrentPosition();

            Mark mark = this.mBookpage.getBookCore().buildBookmark(4);
            uploadReadProgress(mark,position);

			// Progress is uploaded before this check, so a null position still reaches
			// uploadReadProgress.
			if (position == null) {
				return;
			}
			Logger.i(
					"ReadPageLog",
					Logger.formatLogMsg("addAutoMark", "saveProgress",
							"cid:" + position.getChapterIndex() + " lastRead:"
									+ position.getOffset() + " anchor:"
									+ position.getAnchor()), true);

			onlinetag.setCid(position.getChapterIndex());
			onlinetag.setLastRead(position.getOffset());
			onlinetag.setAnchor(position.getAnchor());

			OnlineChapter chapter =((BookCallback) this.bookContent).getMultiFile().getChapterInfo(
					position.getChapterIndex());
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
			if ((this.isOnlineBook || BookmarkHandle.getInstance().getMarkByBookId(onlinetag.getBookId(),
					true) != null)
					&& (onlinetag.getPrivateType() == 0
							? ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001))
									.getTask(Long.parseLong(onlinetag.getBookId()))
							: null) == null
					&& mark != null) {
				mark.setHasNewContent(false);
				if (this.isOnlineBook) {
					int finished = onlinetag.getFinishedFlag();
					mark.setFinished(finished);
					// Last-update time and chapter are copied only while the book is unfinished,
					// which is flag 0.
					if (finished == 0) {
						mark.setLastUpdateTime(String.valueOf(onlinetag
								.getLastUpdateTime()));
						mark.setLastUpdateChapter(onlinetag
								.getLastUpdateChapter());
					}
				}
				mark.setId(onlinetag.getBookId());
				mark.setBookId(Long.valueOf(onlinetag.getBookId()));
				mark.setCoverUrl(onlinetag.getCoverUrl());
				mark.setLastReadChapterName(this
						.getChapterTitle(onlinetag.getCid()));
				
				if(bookInfoHolder!=null && bookInfoHolder.getParser().isFreeLimited()){
					mark.setLimitFreeEndTime(bookInfoHolder.getParser().getLimitFreeEndTime());
					mark.setDiscount(bookInfoHolder.getParser().getDiscount());
				}
				
				if(bookInfoHolder!=null && bookInfoHolder.getParser().isVip()){
					mark.setVipEndTime(bookInfoHolder.getParser().getVipEndTime());
				}
				
				if(bookInfoHolder != null){
					mark.setmIsPrecollection(bookInfoHolder.getParser()
							.isPrecollection());
				}

				if (mark != null) {
					BookmarkHandle.getInstance().saveMark(mark, true);
					if (this.isOnlineBook) {
						Config.UserConfig.setLastBookId(getApplicationContext(),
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
			if (bookInfoHolder != null && bookInfoHolder.getParser() != null) {
				b = bookInfoHolder.getParser();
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
                    EPubChapter chapter=epub.getLayoutState().getChapters().get(onlinetag.getCid()-1);
                    onlinetag.setLastRead(ChapterUtils.makePoint(chapter.getHtmlIndex(), paragrapahIndex, 0, 0));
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
					mHandler.removeMessages(1244);
					// removeMessages first keeps a single pending 1244 message. It fires after 30
					// * 60 * 1000 = 1,800,000 ms, half an hour.
					mHandler.sendEmptyMessageDelayed(1244, 30 * 60 * 1000);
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
	public ImageView iconView;
	public ReaderMenuDialog menuDialog;
	public HelpScrollLayout helpScrollLayout;
	public BookmarkView bookmarkView;
	public int bookmarkWidth;
	public int bookmarkHeight;
	public SeekBarDialog seekBarDialog;
	public ReaderPopupManager popupDialog;
	public MenuHostHelper menuHelper;
	public boolean chapterListOpened;
	public ITtsHelper ttsHelper;
	public Timer adTimer;
	public Timer adDismissTimer;
	public int turnPageAnimation;
	public boolean ttsPaused;
	public Mark hardCoverMark;
	public int tabViewType;
	public Sensor lightSensor;
	public int clockInChapterIndex;
	public boolean clockInTipShown;
	public boolean statusFlag;
	public BroadcastReceiver chapterDownloadReceiver;
	public BroadcastReceiver shareResponseReceiver;

	/**
	 * Filled by updateChapterNavState and used to enable the seek dialog's previous and next chapter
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
					Message message = ReaderPageActivity.this.mHandler.obtainMessage();
					message.obj = adItem;
					message.what = 1208;
					ReaderPageActivity.this.mHandler.sendMessage(message);
					// The ad is hidden 15000 ms (15 s) after it is posted. This relies on
					// adDismissTimer already existing; resumeReader creates it right after
					// scheduling this task.
					ReaderPageActivity.accessAdDismissTimer(ReaderPageActivity.this).schedule(new AdHideTask(),
							15000L);
				}
			}
		}
	}

	/**
	 * True only for a page with exactly one item of content type 2000. A null anywhere along the
	 * chain yields false.
	 */
	public final boolean isSingleSpecialPage(BaseTextPage page) {
		try {
			if (page.getCount() == 1 && page.getItem(0).getState().getMode() == 2000) {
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
					list.get(i).onReset();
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
			pauseTtsPlayback();
		}
	}

	public final void loadAcademyRackState() {
		RetrofitManager.getAcademyService().getDescribeBookDetail(bookId)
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
		Mark mark = bookCore.buildBookmark(mReadType == 0 ? 0 : 7);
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

	public final void checkBookNeedPay(BookInfo3 bookInfo, OnlineTag tag) {
		// The book id must be numeric, or Long.parseLong throws before any task is queued.
		// Connection errors post message 10000505.
		BookNeedPayTask task = new BookNeedPayTask(Long.parseLong(tag.getBookId()), new ProtocolTaskListener() {
			@Override
			public void onConnectionError(ReaderProtocolTask task, Exception e) {
				ReaderPageActivity.this.mHandler.sendEmptyMessage(10000505);
			}

			@Override
			public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
				ReaderPageActivity.accessHandleNeedPayResult(ReaderPageActivity.this, data, tag);
			}
		});
		ReaderTaskExecutor.getInstance().execute(task);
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
						bundle.putParcelable("resultOnlinetag", onlineTagHolder.getOnlineTag());
						// Assumes bookContent is set for online chapter reading. Only
						// resultMarkP is guarded against null.
						bundle.putLong("bookFileLength", bookContent.getFileLength());
					}
					if (bookContent != null) {
						bundle.putLong("resultMarkP", mBookpage.getBookCore().getCurrentPosition().getOffset());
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
					(menuHelper = new MenuHostHelper(this)).setChapterProvider(bookContent);
					menuHelper.setOnMenuListener(this);
				}
				menuHelper.refresh();
				menuHelper.show();
				return true;
			case 2:
				{
					double progress = mBookpage.getBookCore().getPercent();
					// The engine progress is scaled to a percentage, so 0.375 becomes 37.5.
					getSeekBarDialog().showWithValue(progress * 100.0);
					if (QRBook.isOnlineChapterRead(mReadType)) {
						getSeekBarDialog().setProgressScale(((BookCallback) bookContent).getChapterCount());
					}
					ChapterNavState navState = new ChapterNavState();
					updateChapterNavState(navState);
					seekBarDialog.setButtonsEnabled(navState.canGoPrevious, navState.canGoNext);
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
				getSettingDialog().show();
				RDM.stat("event_B33", null, this);
				return true;
			case 7:
				getSharedHelper().show();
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
					ChapterInfoHolder holder = onlineTagHolder;
					if (holder != null) {
						// Online books download through the chapter holder. Otherwise the
						// hard-cover mark is used.
						if (!downLoadWholeBook(holder.getOnlineTag())) {
							ReaderToast.makeText(getApplicationContext(), R.string.online_download_error, Toast.LENGTH_SHORT).show();
						}
						break;
					}
					downLoadHardCoverBook(hardCoverMark);
					break;
				}
			case 12:
				showMenu();
				return true;
			case 14:
				RDM.stat("event_B44", null, this);
				ReaderNavigator.openBookDetail(this, String.valueOf(mCurBook.getBookNetId()));
				return true;
			case 15:
				{
					// XOR with true flips night mode. The new value is saved before the view is
					// redrawn.
					Config.UserConfig.nightMode ^= true;
					Config.UserConfig.saveNightMode(this, Config.UserConfig.nightMode);
					applyReaderSettings();
					refreshPageView();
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
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
	public final boolean hasRentOrFreeAccess(BookIntroManager bookInfo) {
		boolean rented = BookRentCache.getInstance("" + mCurBook.getBookNetId())
				.isRented(String.valueOf(mCurBook.getBookNetId()));
		boolean rentExpired = false;
		if (rented) {
			long endTime = bookInfo.getParser().getEndTime();
			if (endTime <= 0L || endTime < System.currentTimeMillis()) {
				rentExpired = true;
			}
		}
		BookRentInfo record;
		boolean hasRentRecord = TextUtils.isEmpty(mCurBook.getPayInfo())
				&& (record = BookRentCache.getInstance(String.valueOf(mCurBook.getBookNetId()))
						.getRecord(String.valueOf(mCurBook.getBookNetId()))) != null
				&& record.getRentTime() != 0L;
		return rentExpired || hasRentRecord;
	}

	public final void resumeReader() {
		resumeReadingTime();
		if (Config.UserConfig.nightMode) {
			Utility.applyNightBrightness(this, false);
		}
		ChapterInfoHolder holder = onlineTagHolder;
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
			registerReceiver(networkReceiver, intentFilter);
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
		chapterLoader.register();
		// The same receiver is registered twice, once for downloads that succeed and once for
		// downloads that fail.
		LocalBroadcastManager.getInstance(this).registerReceiver(chapterDownloadReceiver,
				new IntentFilter("com.qq.reader.chapter.DownloadSucess"));
		LocalBroadcastManager.getInstance(this).registerReceiver(chapterDownloadReceiver,
				new IntentFilter("com.qq.reader.chapter.DownloadFailed"));
		try {
			registerReceiver(shareResponseReceiver, new IntentFilter("com.qq.reader.share.respon"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The chapter update receiver that onPause unregisters is registered again once initRest
		// has registered it for online chapter reading.
		if (initDataFinished && QRBook.isOnlineChapterRead(mReadType)) {
			BroadcastReceiver updateReceiver = getChapterUpdateReceiver();
			LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatecount"));
			LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatefilelist"));
		}
		WorldNewsManager.getInstance().register(this);
	}

	/**
	 * The clock-in chapter is reloaded only while it is current. The index is then reset to -1 and
	 * the tip flag cleared in every case.
	 */
	public final void refreshClockInPage() {
		ChapterInfoHolder holder = onlineTagHolder;
		if (holder != null && holder.getOnlineTag() != null) {
			if (clockInChapterIndex == onlineTagHolder.getOnlineTag().getCurChapter()) {
				mBookpage.getTopPage().getSelectionController().loadChapter(
						getChapterUUIDNew(onlineTagHolder.getOnlineTag().getCurChapter()),
						onlineTagHolder.getOnlineTag().getCurChapter(), 5, true);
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
				openReadingSource();
			} else if (state != 1 && state != -2) {
				if (state == -3) {
					Message message = mHandler.obtainMessage();
					message.what = 1123;
					mHandler.sendMessage(message);
				} else if (state == 2) {
					requestDecodeAuth(runnable);
				}
			} else {
				decoder.setListener(this);
				showLoadingDialog();
				String bookPath = mCurBook.getBookPath();
				boolean trialFile = BookFileUtils.isTrialFile(bookPath);
				boolean offlineFile = BookFileUtils.isOfflineFile(bookPath);
				decoder.decode(String.valueOf(mCurBook.getBookNetId()), trialFile, offlineFile);
			}
		} else {
			openReadingSource();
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
				ReaderToast.makeText(this, "\u81ea\u52a8\u9605\u8bfb\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
			}
			int selectMode = ReaderTextPageView.selectMode;
			// Mode 1 also hides any note, and mode 2 clears only the selection. Neither mode
			// finishes.
			if (selectMode == 1) {
				ReaderTextPageView.clearSelection();
				if (mBookpage.getTopPage().getSelectionController().isNoteShowing()) {
					RDM.stat("event_P12", null, this);
				}
				mBookpage.getTopPage().getSelectionController().hideSelection();
				mBookpage.getTopPage().getSelectionController().hideNote();
			} else if (selectMode == 2) {
				ReaderTextPageView.clearSelection();
				mBookpage.getTopPage().getSelectionController().hideSelection();
			} else {
				saveReadProgress();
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
			ChapterInfoHolder holder = onlineTagHolder;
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
			OnlineTag tag = onlineTagHolder.getOnlineTag();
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
		ChapterInfoHolder holder = onlineTagHolder;
		if (holder != null && holder.getOnlineTag() != null
				&& clockInChapterIndex == onlineTagHolder.getOnlineTag().getCurChapter() && !clockInTipShown) {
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
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ReaderPageActivity.accessSetPendingAction(ReaderPageActivity.this, runnable);
				ReaderTextPageView topPage = ReaderPageActivity.this.mBookpage.getTopPage();
				ReaderPageActivity activity = ReaderPageActivity.this;
				topPage.bindBook(activity.mCurBook, 0, ReaderPageActivity.accessGetPageMode(activity));
				ReaderPageActivity.accessRefreshPage(ReaderPageActivity.this);
			}
		});
	}
    public ImageView mHelpImageView;
    public boolean hasPendingPageLoad;
    public ImageView expand;
    public PageHeader pageHeader;
    public TtsPluginInstaller adPresenter;
    public LoadingDialog2 loadingDialog;
    public CommonSettingDialog mCommonSettingDialog;
    public ProgressDialog progressDialog;
    public int jumpChapterId;
    public int mCurChapterIndex;
    public boolean readingPaused;
    public Mark[] mChapterMarks;

    /**
     * TimerTask runs on the timer's own thread, so it only posts message 1209 to mHandler and
     * leaves the work to the handler.
     */
    public class AdHideTask extends TimerTask {
        public AdHideTask() {}

        @Override
        public void run() {
            Message message = ReaderPageActivity.this.mHandler.obtainMessage();
            message.what = 1209;
            ReaderPageActivity.this.mHandler.sendMessage(message);
        }
    }

    public final void openBookDetail() {
        ReaderNavigator.openBookDetail(this, String.valueOf(getBookNetID()));
    }

    public final String getChapterTitle(int i) {
        try {
            if (QRBook.isUseOnlineChapter(this.mReadType)) {
                return getChapterTitle2(i);
            }
            // Chapter numbers are 1-based, so i maps to mChapterMarks[i - 1]. Valid values run
            // from 1 to length. Anything outside that range, a null mark array, or a non-local
            // read type falls back to the generic "第i章" label. Any exception also falls back to
            // the same label.
            return (!QRBook.isUseLocalChapter(this.mReadType) || this.mChapterMarks == null || i > this.mChapterMarks.length || i < 1) ? "第" + i + "章" : this.mChapterMarks[i - 1].getDescriptionStr();
        } catch (Exception e) {
            e.printStackTrace();
            return "第" + i + "章";
        }
    }

    /**
     * True once a book source has been built by buildOnlineBook and not yet released.
     */
    public final boolean hasOnlineInput() {
        return bookContent != null;
    }

    public final void refreshPageView() {
        // The bookmark view is refreshed only while it is shown.
        if (this.bookmarkView != null && this.bookmarkView.getVisibility() == View.VISIBLE) {
            this.bookmarkView.refreshState();
            this.mBookpage.invalidate();
        }

        if (this.mBookpage != null) {
            this.mBookpage.getTopPage().invalidate();
            this.mBookpage.getTopPage().invalidate();
        }
    }

    public final void updatePopIcon(OnlineChapter onlineChapter) {
        // The pop icon is shown only when there is an icon and the chapter has month support;
        // otherwise it is GONE.
        if (TextUtils.isEmpty(onlineChapter.getPopIcon()) || !onlineChapter.isMonthSupport()) {
            getTopbarDialog().setPopIconVisibility(View.GONE);
        } else {
            getTopbarDialog().setPopIconVisibility(View.VISIBLE);
            getTopbarDialog().setPopIcon(onlineChapter.getPopIcon());
        }
    }

    public final void shareCurrentBook() {
        // Any non-zero read type shares from the online tag, which requires onlineTagHolder to be
        // set.
        if (this.mReadType != 0) {
            String strD0 = Utility.formatShareTitle(this.onlineTagHolder.getOnlineTag().getBookName());
            this.onlineTagHolder.getOnlineTag().getAuthor();
            doShareBook(this.onlineTagHolder.getOnlineTag().getBookId(), strD0);
            return;
        }
        // A local mark without a positive book id has nothing to share, so the method returns
        // without sharing.
        if (this.currentMark != null && (this.currentMark instanceof LocalMark) && this.currentMark.getBookId() <= 0) {
            this.currentMark.getBookShortName();
            return;
        }
        if (this.currentMark != null && this.currentMark.getBookId() > 0) {
            String strD02 = Utility.formatShareTitle(this.currentMark.getBookName());
            this.currentMark.getAuthor();
            doShareBook(String.valueOf(this.currentMark.getBookId()), strD02);
        }
    }

    /**
     * Finds the chapter title for text offset j by scanning mChapterMarks, which are assumed
     * sorted by start point. With starts 0, 100 and 250: j=120 gives mark 1, j=100 gives mark 1
     * (an exact match picks the later mark), and j=300 gives mark 2. Returns "" when there are no
     * marks or the first mark is titled "首页". With a single mark, j equal to its start also
     * returns "".
     */
    public final String getChapterNameAt(long j) {
        String descriptionStr = "";
        if (this.mChapterMarks != null && this.mChapterMarks.length > 0 && !this.mChapterMarks[0].getDescriptionStr().equalsIgnoreCase("首页")) {
            int i = 1;
            while (true) {
                if (i >= this.mChapterMarks.length) {
                    break;
                }
                if (j < this.mChapterMarks[i].getStartPoint()) {
                    descriptionStr = this.mChapterMarks[i - 1].getDescriptionStr();
                    break;
                }
                if (j == this.mChapterMarks[i].getStartPoint()) {
                    descriptionStr = this.mChapterMarks[i].getDescriptionStr();
                    break;
                }
                i++;
            }
            // Reached when the scan found nothing, which means j lies at or past the last mark's
            // start; only offsets strictly after it fall back to the last chapter.
            if (!descriptionStr.equalsIgnoreCase("") || j <= this.mChapterMarks[this.mChapterMarks.length - 1].getStartPoint()) {
                return descriptionStr;
            }
            return this.mChapterMarks[this.mChapterMarks.length - 1].getDescriptionStr();
        }
        return "";
    }

    /**
     * Only chapter ids are compared; offsets within the chapter are ignored.
     */
    public final boolean isSameChapter(ReadPosition position, ReadPosition readPosition) {
        return position.getChapterIndex() == readPosition.getChapterIndex();
    }

    public final void loadBookSource() {
        if (this.bookInfoHolder != null) {
            // A publisher of -1 means the book info has not been fetched yet. The fetch result
            // decides the next step, and checkBookPaid is called directly only when the info is
            // already present.
            if (this.bookInfoHolder.getParser().getPublisher() == -1L) {
                this.bookInfoHolder.loadWithCallback(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc) {
                        // Both fetch callbacks hand their work to mHandler and do nothing if it
                        // is already null.
                        Handler handler = ReaderPageActivity.this.mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure toast only appears if cancelObtainProgress
                                    // reports that a progress state was actually cancelled.
                                    if (ReaderPageActivity.this.cancelObtainProgress()) {
                                        ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "获取书籍资源失败");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String str, long j) {
                        Handler handler = ReaderPageActivity.this.mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderPageActivity.onBookSourceLoaded(ReaderPageActivity.this);
                                }
                            });
                        }
                    }
                });
                showLoadingDialog();
                return;
            }
            checkBookPaid();
        }
    }

    public final void startTtsDownload() {
        // The installer and its listener are created once and reused, so repeated calls restart
        // the download on the same instance.
        if (this.adPresenter == null) {
            this.adPresenter = new TtsPluginInstaller(this, "7", new TtsPluginInstaller.PluginListener() {
                @Override
                public void onFail() {
                    // Every installer callback returns early once the activity is finishing, so no
                    // dialog views are touched after that.
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    ((TextView) ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading)).setText("安装中");
                    TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN INSTALL");
                }

                @Override
                public void success() {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    if (ReaderPageActivity.isBookFinished(ReaderPageActivity.this)) {
                        commonSettingDialog.dismiss();
                        ReaderPageActivity.this.showMenu();
                    }
                    TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN SUCCESS");
                }

                @Override
                public void onCancel2() {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN cancelOn4G");
                }

                @Override
                public void onMessage(String str) {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    Logger.i("TTS_DOWNLOAD_ERROR", str, true);
                    ReaderToast.makeText(ReaderPageActivity.this, ReaderApplication.getContext().getResources().getString(R.string.net_error_toast), Toast.LENGTH_SHORT).show();
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN FAILED");
                }

                @Override
                public void onPlayUrl(String str) {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    TextView textView = (TextView) ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading);
                    // "0.0%" is already shown by startTtsDownload, so that progress value is
                    // skipped.
                    if ("0.0%".equals(str)) {
                        return;
                    }
                    textView.setText(str);
                }
            });
        }
        setTtsLoadingIcon(true);
        ((TextView) getCommonSettingDialog().findViewById(R.id.commonsetting_opt_2_reading)).setText("0.0%");
        this.adPresenter.downloadPlugin();
    }

    public final void handleBookTail() {
        if (this.mCurBook != null && this.mCurBook.getBookTailInfo() != null && this.mCurBook.getBookTailInfo().getTailRecommend() != null) {
            notifyBookInfoChanged(this.mCurBook.getBookTailInfo());
        }
    }

    public final LoadingDialog2 getReaderMenu() {
        // Created lazily and bound to the mBookpage present at first call.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(this, this.mBookpage);
        }
        return this.loadingDialog;
    }

    public final boolean isTtsAvailable() {
        // TTS counts as available only when both engines are active and the TTS source is playing
        // this same book.
        return TTSSourceManager.getInstance().isActive() && TtsPlayerManager.getInstance().isActive() && TTSSourceManager.getInstance().isSameBook(this.mCurBook);
    }

    public final void setBookEnded(boolean z) {
        OnlineTag onlineTag = this.onlineTagHolder.getOnlineTag();
        int chapterId = onlineTag.getCurChapterId();
        String title;
        // z selects the page title: false means waiting for more chapters and also records a wait
        // order, while true means the end page. Requires onlineTagHolder to be set.
        if (!z) {
            OrderUtil.recordWaitOrder(onlineTag.getBookId());
            title = getString(R.string.paypage_title_wait);
        } else {
            title = getString(R.string.paypage_title_endpage);
        }
        ReadPosition position = new ReadPosition();
        // The state page is anchored at offset 0 of the current chapter.
        position.setPosition(chapterId, 0L);
        updateReadState(1004, position, "", -1, getString(R.string.paypage_recommend), "", PageIndex.next, title, null);
    }

    public final void updateTopbarRecommend(BookInfo2 bookInfo2) {
        if (bookInfo2 != null) {
            List<Bookmark> bookmarks = bookInfo2.getBookmarks();
            // The recommend entry is shown only for a non-empty bookmark list and a version other
            // than 1. If the category is empty, the existing text is kept.
            if (bookmarks != null && bookmarks.size() > 0 && bookInfo2.getVersion() != 1) {
                getTopbarDialog().setRecommendVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bookInfo2.getCategory())) {
                    getTopbarDialog().setRecommendText(bookInfo2.getCategory());
                    return;
                }
                return;
            }
            // INVISIBLE hides the entry but keeps its layout space. A null
            // bookInfo2 leaves the entry unchanged.
            getTopbarDialog().setRecommendVisibility(View.INVISIBLE);
        }
    }

    public final void buildOnlineBook(final OnlineTag onlineTag) {
        // The previous source is released before a new one replaces it, so two sources never stay
        // open at once.
        if (this.bookContent != null) {
            this.bookContent.release();
            this.bookContent = null;
        }
        if (onlineTag.getBookType() == 1) {
            this.mCurBook = new QRTxtBook(onlineTag, 4);
            this.bookContent = new MultiFileBook((QRTxtBook) this.mCurBook, onlineTag.getMaxChapter());
            this.mCurBook.setReadType(1);
            Logger.i("ReadPageLog", Logger.formatLogMsg("buildOnlineBook", "init BookTxt and ReaderOnlineInput", "maxchapter is " + onlineTag.getMaxChapter()), true);
        } else {
            // Long.parseLong throws NumberFormatException for a non-numeric book id.
            this.mCurBook = QREPubBook.createBookForFile(onlineTag.getFilePath(), Long.parseLong(onlineTag.getBookId()));
            this.mCurBook.setBookName(onlineTag.getBookName());
            this.mCurBook.setAuthor(onlineTag.getAuthor());
            this.mCurBook.setReadType(3);
            this.mCurBook.setEncrypted_flag(0);
            // The second release inside the class-wide lock makes sure no source is left
            // unreleased before the new one is assigned. If the activity is finishing, the method
            // returns here: no OnlineEpubSource is built, and the mark setup, rent check,
            // more-info request and setInput below are all skipped.
            synchronized (ReaderPageActivity.class) {
                if (this.bookContent != null) {
                    this.bookContent.release();
                    this.bookContent = null;
                }
                if (isFinishing()) {
                    return;
                } else {
                    this.bookContent = new OnlineEpubSource(this.mCurBook, onlineTag.getMaxChapter());
                }
            }
            // An existing mark is kept, so a position restored earlier is not overwritten by the
            // tag's start point.
            if (this.currentMark == null) {
                this.currentMark = new LocalMark(this.mCurBook.getBookName(), this.mCurBook.getBookPath(), this.mCurBook.getLength(), 4, true);
                this.currentMark.setId(onlineTag.getBookId());
                this.currentMark.setBookId(Long.parseLong(onlineTag.getBookId()));
                this.currentMark.setStartPoint(onlineTag.getStartPoint());
            }
            Logger.i("ReadPageLog", Logger.formatLogMsg("buildOnlineBook", "init BookEPub and ReadOnlineEPubInput", "file path is " + onlineTag.getFilePath()), true);
        }
        this.mCurBook.setEncodingStr(EncodingUtils.toEncodingStr(this.mCurBook.getEncoding()));
        // Runs off the calling thread. Message 1214 is sent before the rent lookups so the handler
        // is not delayed by them.
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
            @Override
            public void run() {
                Message messageObtain = Message.obtain();
                messageObtain.what = 1214;
                messageObtain.obj = onlineTag;
                ReaderPageActivity.this.getHandler().sendMessage(messageObtain);
                if (onlineTag == null) {
                    return;
                }
                String bookId = onlineTag.getBookId();
                // A valid rent is saved for the current chapter right away. An expired one is
                // saved only if checkRentState confirms it again.
                if (BookRentCache.forBook(bookId).isRentValid(bookId)) {
                    BookRentCache.forBook(onlineTag.getBookId()).saveRentState(bookId, onlineTag.getCurChapterId());
                } else if (BookRentCache.forBook(bookId).isRentExpired(bookId) && RentStateChecker.check(bookId)) {
                    BookRentCache.forBook(onlineTag.getBookId()).saveRentState(bookId, onlineTag.getCurChapterId());
                }
            }
        });
        BookChapterMoreInfoHandler.requestMoreInfo(onlineTag.getBookId(), this.mCurBook.getAuthorId(), getHandler());
        // setInput happens only after bookContent has been rebuilt for the new tag.
        this.bookContent.setListener(this);
        this.mBookpage.setInput(this.bookContent);
        loadBookVoteInfo();
    }

    public final CommonSettingDialog getCommonSettingDialog() {
        if (this.mCommonSettingDialog == null) {
            int style = 0;
            if (this.mCurBook != null) {
                String strP0 = this.mCurBook.getBookPath();
                // UMD, PDF and EPUB paths get dialog style 3. The EPUB test is a case-insensitive
                // check of the file extension.
                if (BookFileUtils.isUmdFile(strP0) || BookFileUtils.isPdfFile(strP0) || strP0.toLowerCase().endsWith(".epub")) {
                    style = 3;
                }
            }
            this.mCommonSettingDialog = new CommonSettingDialog(this, style);
            this.mCommonSettingDialog.setOnMenuClickListener(new CommonSettingDialog.OnMenuClickListener() {
                @Override
                public void onMoreSettingClick() {
                    ReaderPageActivity.openFontSettings(ReaderPageActivity.this);
                }

                @Override
                public void onNightModeClick() {
                    // The static flag is flipped before it is saved and the style is refreshed, so
                    // both see the new mode. The stat records "D" when the result is day mode.
                    Config.UserConfig.nightMode = !Config.UserConfig.nightMode;
                    Config.ReadConfig.setNightMode(ReaderPageActivity.this, Config.UserConfig.nightMode);
                    ReaderPageActivity.refreshReadStyle(ReaderPageActivity.this);
                    Map<String, String> map = new HashMap<>();
                    map.put("origin", !Config.UserConfig.nightMode ? "D" : "N");
                    RDM.stat("event_B41", map, ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnFontZoomListener(new CommonSettingDialog.OnFontZoomListener() {
                @Override
                public void onFontMoreClick() {
                    ReaderPageActivity.this.mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onZoom(float f) {
                    Logger.i("ReadPageLog", Logger.formatLogMsg("getCommonSettingDialog", "zoom", "size == " + f));
                    if (ReaderPageActivity.this.mCurBook != null) {
                        // The page command is set before setFontZoom so the re-layout uses it.
                        ReaderPageActivity.this.mCurBook.mTurePageCmd = 102;
                    }
                    ReaderPageActivity.this.mBookpage.setFontZoom(f);
                    RDM.stat("event_B33", null, ReaderPageActivity.this);
                    ReaderPageActivity.refreshAfterZoom(ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnReaderBgStyleChangedListener(new CommonSettingDialog.OnReaderBgStyleChangedListener() {
                @Override
                public void onStyleChange(int i) {
                    // Style 10 is applied as style 9 and also opens a separate dialog, closing the
                    // settings dialog. It logs event_B13 instead of event_N16.
                    if (i == 10) {
                        ReaderPageActivity.this.onStyleChange(9);
                        ReaderPageActivity.getLoadingDialog(ReaderPageActivity.this).show();
                        ReaderPageActivity.getSettingDialog2(ReaderPageActivity.this).dismiss();
                        RDM.stat("event_B13", null, ReaderPageActivity.this.getContext());
                        return;
                    }
                    ReaderPageActivity.this.onStyleChange(i);
                    Map map = new HashMap();
                    map.put("background_color", "" + i);
                    RDM.stat("event_N16", map, ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnReaderOptClickListener(new CommonSettingDialog.OnReaderOptClickListener() {
                @Override
                public boolean onClick(int i) {
                    // Option ids: 1 opens the top menu, 2 handles TTS, 3 starts auto mode and 4
                    // opens the settings dialog. Other ids do nothing but still return true.
                    if (i != 1) {
                        if (i == 2) {
                            Config.TtsConfig.markReadingMenuClicked(ReaderPageActivity.this.getContext());
                            // The label checks below only run when the plugin page was already
                            // opened or the plugin is missing. An installed plugin whose page has
                            // not been opened yet goes straight to openTtsPluginPage instead.
                            if (Config.TtsConfig.isTtsPluginPageOpened(ReaderPageActivity.this.getContext()) || !SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.menu_new).setVisibility(View.GONE);
                                // "人声朗读" is the idle label set by the installer callbacks. Any
                                // other text, such as a download percentage, means an install is
                                // still running, so the user gets a "请稍后" toast instead.
                                if ("人声朗读".equals(((TextView) ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading)).getText().toString()) || SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                    boolean zIsBookFinished = ReaderPageActivity.isBookFinished(ReaderPageActivity.this);
                                    if (zIsBookFinished) {
                                        ReaderPageActivity.this.showMenu();
                                    }
                                    RDM.stat("event_B73", null, ReaderPageActivity.this);
                                    if (SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                        // Returns true only when the plugin is installed and the
                                        // book is finished. Every other path in this branch
                                        // returns false, while the other options always return
                                        // true.
                                        return zIsBookFinished;
                                    }
                                    return false;
                                }
                                ReaderToast.makeText(ReaderPageActivity.this, "请稍后", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                            openTtsPluginPage();
                        } else if (i != 3) {
                            if (i == 4) {
                                boolean z = ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost;
                                // on the last chapter of a book whose status is 1
                                boolean zIsOnLastChapter = ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this) != null
                                        && ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this).getParser() != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this) != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag() != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag().getCurChapterId()
                                        >= ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this).getParser().getBookInfo().getMaxChapter()
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag().getBookStatus() == 1;
                                // Page scrolling is also disabled while settings are changed.
                                ReaderPageActivity.this.getSettingDialog().setScrollDisabled(z || zIsOnLastChapter || ReaderPageActivity.isSettingChanged(ReaderPageActivity.this));
                                ReaderPageActivity.this.getSettingDialog().showDialog(true);
                                RDM.stat("event_B15", null, ReaderPageActivity.this);
                            }
                        } else {
                            ReaderPageActivity.this.toAutoMode();
                            RDM.stat("event_B16", null, ReaderPageActivity.this);
                        }
                    } else {
                        ReaderPageActivity.openTopMenu(ReaderPageActivity.this);
                    }
                    return true;
                }

                public final void openTtsPluginPage() {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    intent.setClass(ReaderPageActivity.this, PlugInDefaultActivity.class);
                    // The plugin type "7" matches the one given to TtsPluginInstaller in
                    // startTtsDownload.
                    bundle.putString("PLUGIN_TYPE", "7");
                    intent.putExtras(bundle);
                    // Request code 11003 identifies this plugin page in onActivityResult.
                    ReaderPageActivity.this.startActivityForResult(intent, 11003);
                }
            });
        }
        // This runs on every call, not only at creation, so offline read types always have the
        // online options hidden.
        if (!isOnlineReadType()) {
            this.mCommonSettingDialog.hideOnlineOptions();
        }
        return this.mCommonSettingDialog;
    }
    public boolean bookLoadPending;

    /**
     * Holds the chapter-sync receiver built lazily by getChapterSyncReceiver.
     */
    public BroadcastReceiver batteryReceiver;

    public ProgressDialog progressDialog2;

    public LoadingDialog currentDialog;

    public LoadingDialog mPendingDialog;

    public boolean autoBuyFlag;

    public boolean chargeRequested;

    public boolean isPageVisible;

    public Map<Integer, Long> chapterOffsetMap2 = new HashMap<Integer, Long>();

    public BroadcastReceiver chapterUpdateReceiver;
    public AudioHelper audioHelper;


    public boolean chapterJumpPending;

    public final void resumeTtsReading() {
        refreshTopPage();
        if (mReadType == 1) {
            OnlineTag onlineTag = TTSSourceManager.getInstance().getProviderOnlineTag();
            if (onlineTag != null) {
                // The restore flag is cleared again after the TTS read point is applied, so the
                // tag opens at that point.
                onlineTag.setRestorePosition(false);
                ReadPosition ttsPosition = TTSSourceManager.getInstance().getCurrentPosition();
                if (ttsPosition != null) {
                    onlineTag.setReadPoint(ttsPosition.getReadPoint());
                    onlineTag.setRestorePosition(false);
                    onlineTag.setFromTts(true);
                }
                openOnlineBook(onlineTag);
            }
        } else if (mReadType == 0) {
            long chapterId = TTSSourceManager.getInstance().getCurrentPosition().getChapterId();
            Logger.i("ReadPageLog", Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD", "TYPE_LOCAL  chapter id = " + chapterId + ""));
            ReadPosition position = new ReadPosition();
            position.setChapterId(chapterId);
            if (mCurBook != null) {
                // The page-turn command is set on the book before the jump is requested.
                mCurBook.mTurePageCmd = 102;
            }
            // Layout-host content gets a forced jump with reload, and other content a plain jump.
            if (bookContent instanceof TextLayoutHost) {
                jumpToChapter(position, true, true, true);
            } else {
                jumpToChapter(position, false, true, false);
            }
        } else if (mReadType == 3) {
            long chapterId1 = TTSSourceManager.getInstance().getCurrentPosition().getChapterId();
            ReadPosition trialPosition = new ReadPosition();
            trialPosition.setChapterId(chapterId1);
            int chapterOrderByChapterId = ((BookCallback) bookContent).getChapterOrder(trialPosition);
            // The jump happens only when the chapter order is within 1 and the tag's max chapter.
            // Otherwise the page stays where it is.
            if (chapterOrderByChapterId >= 1 && chapterOrderByChapterId <= onlineTagHolder.getOnlineTag().getMaxChapter()) {
                trialPosition.setChapterIndex(chapterOrderByChapterId);
                trialPosition.setChapterId(chapterId1);
                jumpToChapter(trialPosition, false, true, false);
            }
        }
        // State 100 is left alone. Any other state of the flip container is restored to normal.
        if (mFlipContainer.getCurrentState() != 100) {
            mFlipContainer.restoreNormalState();
        }
    }

    public final void openReadingSource() {
        // Type 3 is opened through the online readiness check. Every other type goes through the
        // local or download path.
        if (mReadType == 3) {
            checkOnlineBookReady();
        } else {
            openLocalOrDownloadBook();
        }
    }

    public final void notifyChapterLoadFailed() {
        // 1131 is posted only while the pay controller is in status 999.
        if (mBookpage.getBookCore().getPayPageController().getStatus() == 999) {
            Message.obtain(getHandler(), 1131).sendToTarget();
        }
    }

    public final void checkBalanceAndPay() {
        // jumpChapterId is the amount compared with the balance and also the amount passed to the
        // charge.
        if (mBookpage.getBookCore().getPayPageController().getState().getReadOnlineResult().balance < jumpChapterId) {
            new JSPay(this).startChargeDirectly(this, jumpChapterId, 11);
            // These flags record that a charge was started, so the purchase can continue when the
            // page returns.
            chargeRequested = true;
            isPageVisible = false;
            autoBuyFlag = true;
        } else {
            // With enough balance, the limit-free request runs only when an online tag holder
            // exists.
            if (onlineTagHolder != null) {
                long bid = onlineTagHolder.getOnlineTag().getReadChapterId();
                LimitFreeStatus.requestLimitFreeBook(mHandler, mCurBook.getBookNetId(), bid, mBookpage.getBookCore().getPayPageController().getState());
            }
        }
    }

    public final BroadcastReceiver getChapterSyncReceiver() {
        // Built once and cached in batteryReceiver, so repeated calls hand back the same receiver
        // instance.
        if (batteryReceiver == null) {
            batteryReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String action = intent.getAction();
                        if (null != action) {
                            Logger.w("ReadPageLog", Logger.formatLogMsg("getCorrectErrorBookReceiver", "ChapterSync", "correctErrBookReceiver action :" + action));
                        }
                        if (DbConstants.syncChapterAction.equals(action)) {
                            final OnlineCacheVerifyResult onlineCacheVerifyResult = (OnlineCacheVerifyResult) intent.getSerializableExtra("syncresult");
                            if (onlineCacheVerifyResult == null) {
                                return;
                            }
                            if (getTouchHandler(ReaderPageActivity.this) == null) {
                                return;
                            }
                            // check改动了章节目录信息时，重新拉取目录
                            long timeStampServer = onlineCacheVerifyResult.mChapterListTimeStamp;
                            long timeStampLocal = getTouchHandler(ReaderPageActivity.this).getChapterListTimeStamp();
                            // A non-positive timestamp on either side means nothing can be
                            // compared, so nothing is reloaded or posted.
                            if (timeStampServer <= 0L || timeStampLocal <= 0L)
                                return;
                            if (timeStampLocal != timeStampServer) {
                                ReaderIOTask task = new ReaderIOTask() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // The touch handler is checked again here because it can
                                        // be gone by the time the IO task runs.
                                        if (getTouchHandler(ReaderPageActivity.this) == null) {
                                            return;
                                        }
                                        getTouchHandler(ReaderPageActivity.this).reloadChapterList();
                                        Handler mHandler = ReaderPageActivity.this.mHandler;
                                        if (mHandler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 21000;
                                            msg.obj = getTouchHandler(ReaderPageActivity.this);
                                            mHandler.sendMessage(msg);

                                            // The 500 ms delay queues 21102 behind the 21000
                                            // carrying the reloaded chapter list, so the verify
                                            // result is handled against the new list.
                                            Message m = Message.obtain();
                                            m.what = 21102;
                                            m.obj = onlineCacheVerifyResult;
                                            mHandler.sendMessageDelayed(m, 500);
                                        }
                                    }
                                };
                                ReaderTaskExecutor.getInstance().execute(task);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 21102;
                                msg.obj = onlineCacheVerifyResult;
                                mHandler.sendMessageDelayed(msg, 500);
                            }
                        } else if (DbConstants.chapterPushAction.equals(action)) {
                            HashSet<Integer> bids = (HashSet<Integer>) intent.getSerializableExtra("bidset");
                            if (bids == null) {
                                return;
                            }
                            if (getTouchHandler(ReaderPageActivity.this) == null) {
                                return;
                            }
                            if (bids.contains(getTouchHandler(ReaderPageActivity.this).getBookId())) {
                                Handler mHandler = ReaderPageActivity.this.mHandler;
                                // Skipping when 1248 is already queued keeps repeated pushes from
                                // stacking refreshes.
                                if (mHandler != null && !mHandler.hasMessages(1248)) {
                                    ReaderPageActivity.this.mHandler.sendEmptyMessage(1248);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }
            };
        }
        return batteryReceiver;
    }

    public final void initBookCore() {
        // Only plain books jump, and only when a pending paragraph position exists. The jump is
        // neither forced nor reloaded.
        if (isPlainBook()) {
            ReadPosition pendingPosition = getParagraphJumpPosition();
            if (pendingPosition != null) {
                jumpToChapter(pendingPosition, false, false, false);
            }
        }
    }

    public final void loadBookmarkAndOpen(String book) {
        BookmarkHandle handle = BookmarkHandle.getInstance();
        Mark mark = handle.getMarkByPath(book, true);
        if (mark != null) {
            String id = mark.getId();
            File curBook = new File(id);
            // The current book's mark 1 is renamed to the bookmark's id and name and saved before
            // the bookmarked book is opened.
            Mark lastMark = mBookpage.getBookCore().buildBookmark(1);
            if (lastMark != null) {
                lastMark.setId(id);
                lastMark.setBookName(mark.getBookName());
                BookmarkHandle.getInstance().saveMark(lastMark, true);
                // Only a file that exists and whose mark type is not 4 is opened.
                if (curBook.exists() && 4 != mark.getType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", mark.getId());
                    bundle.putString("filename", mark.getBookName());
                    bundle.putString("fileauthor", mark.getAuthor());
                    bundle.putInt("fileencode", mark.getEncoding());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    BookOpener.openBook(intent, this);
                }
            }
        }
    }

    public final void showLoadingDialog() {
        // The dialog is built once and reused. Cancelling it cancels the touch handler's load.
        if (currentDialog == null) {
            currentDialog = new LoadingDialog(this);
            currentDialog.setCancelable(true);
            currentDialog.setMessage(getResources().getString(R.string.get_book_music_feed_loading));
            currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getTouchHandler(ReaderPageActivity.this) != null) {
                        getTouchHandler(ReaderPageActivity.this).cancelLoad();
                    }
                }
            });
        }
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }
    }


    /**
     * Returns true only when the dialog was showing and got cancelled. Any exception gives false.
     */
    public final boolean dismissProgressDialog() {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.cancel();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final int getCurrentChapterCount() {
        // For EPUB content this returns the current chapter index. For any other content it
        // returns 0.
        if (bookContent instanceof EpubBookCore) {
            return ((EpubBookCore) bookContent).getPageIndex();
        }
        return 0;
    }

    public final void jumpToChapter(ReadPosition position, boolean isForce, boolean addListener, boolean reload) {
        try {
            // true: 在当前已加载内容中跳转；false: 按在线方式重新打开
            boolean b = true;
            if (mReadType == 1) {
                int chapterId = position.getChapterIndex();
                int total = getCurrentChapterCount();
                if (chapterId != total || !((BaseBook) bookContent).hasChapter(chapterId)) {
                    b = false;
                }
            } else if (mReadType == 3) {
                position.setChapterJump(true);
                b = false;
            }
            // Core state, pages and page cache are cleared before either path, so no page from the
            // old position is drawn after the jump.
            mBookpage.getBookCore().clearState();
            mBookpage.refreshPages();
            mBookpage.refreshPages();
            if (b) {
                mBookpage.getBookCore().seekTo(position, addListener, reload, isForce);
            } else {
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                onlineTag.setReadPoint(position.getReadPoint());
                onlineTag.setChapterIndex(position.getChapterIndex());
                onlineTag.setLineIndex(position.getLineIndex());
                if (position.isChapterJump()) {
                    onlineTag.setRestorePosition(false);
                }
                onlineTag.setParagraphIndex(position.getParagraphIndex());
                readOnlineBook(onlineTag, onlineTag.getChapterIndex());
            }
            mBookpage.refreshPages();
            refreshParagraphPublicNote();
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("jumpWithPoint", "error", "exp : " + e.getMessage()));
        }
    }

    public final void checkOnlineBookReady() {
        if (onlineTagHolder != null && onlineTagHolder.getOnlineTag() != null) {
            Message.obtain(getHandler(), 1131).sendToTarget();
            // The tag is captured before the IO task, so the result message carries the tag seen
            // when the check began.
            final OnlineTag openOnlineTag = onlineTagHolder.getOnlineTag();
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    // When the core is ready and content exists, 1132 is posted with the tag.
                    // Otherwise 1117 is posted.
                    if (mBookpage.getBookCore().isBookReady() && getBookContent(ReaderPageActivity.this) != null) {
                        Message msg = Message.obtain();
                        msg.what = 1132;
                        msg.obj = openOnlineTag;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1117;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    public final void reloadBookWithNetId(long localId, String bookName, boolean isAutoBuy, boolean open) {
        // This passes false as the first flag, where refreshPageDisplay passes true.
        refreshDownloadState(false, false);
    }

    public final void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (bookmarkView != null && bookmarkView.getVisibility() == View.VISIBLE) {
            bookmarkView.hide();
        }
    }

    public final BuyDialogHelper.PriceTips createChapterLoader(final boolean skip, final boolean isEnd) {
        BuyDialogHelper.PriceTips loader = new BuyDialogHelper.PriceTips();
        return loader;
    }

    public final boolean isSameChapter2(ReadPosition position, ReadPosition newPosition) {
        chapterJumpPending = true;
        // chapterJumpPending is set on every call, whichever branch runs.
        if (QRBook.isOnlineChapterRead(mReadType)) {
            mBookpage.getBookCore().clearState();
            boolean isChapterOver;
            String chapterName;

            if (mReadType == 1) {
                int chapterId = position.getChapterIndex();
                int newChapter = newPosition.getChapterIndex();
                isChapterOver = ((BookCallback) bookContent).getMultiFile().checkExist(newChapter);
                // For type 1, the same chapter with nothing existing for it returns false and
                // leaves the page untouched.
                if (newChapter == chapterId && !isChapterOver) {
                    return false;
                }
                chapterName = "";
            } else {
                ChapterUtils.getChapterIndex(position.getChapterId());
                int newChapterId = ChapterUtils.getChapterIndex(newPosition.getChapterId());
                isChapterOver = ((TextLayoutHost) bookContent).isChapterCached(newChapterId);
                chapterName = getChapterNameAt(newPosition.getChapterId());
                newPosition.setChapterJump(true);
            }
            // Content for the target already exists, so the state is reset to 999 and true is
            // returned without loading.
            if (isChapterOver) {
                updateReadState(999, null, "", 0, "", "", PageIndex.current, "", null);
                return true;
            }
            PayPageController payPageController = mBookpage.getBookCore().getPayPageController();
            if (payPageController != null && payPageController.getState() != null) {
                // The stale load result is dropped before the page is reopened at status 1000 and
                // the chapter download starts.
                payPageController.getState().setReadOnlineResult(null);
            }
            openPageAt(null, newPosition, PageIndex.current, 1000, chapterName);
            downloadChapter();
            return false;
        } else {
            refreshTopPage();
            return false;
        }
    }

    public final void openLocalOrDownloadBook() {
        bookLoadPending = true;
        boolean isOpen = true;
        // 开始下载书籍或安装书籍
        if (null != currentMark && currentMark instanceof DownloadMark) {
            DownloadBookTask task = bookDbManager.findTask(currentMark.getBookId());
            if (task == null)
                task = bookDbManager.findInstalledTask(currentMark.getBookId());
            if (null != task) {
                Message msg = Message.obtain();
                msg.what = 1130;
                msg.obj = task;
                getHandler().sendMessage(msg);
                // Deactivated tasks are activated, paused or failed ones resumed, and installed or
                // installing ones reinstalled only when their file is missing. In every other
                // state the book is not opened here.
                switch (task.getState()) {
                    case DeactivePrepared:
                    case DeactiveStarted:
                        task.setIsOnlyDownLoadIcon(false);
                        bookDbManager.activateTask(task);
                        isOpen = false;
                        break;
                    case Paused:
                    case Failed:
                        task.setIsOnlyDownLoadIcon(false);
                        bookDbManager.resumeTask(task);
                        isOpen = false;
                        break;
                    case InstallCompleted:
                    case Installing:
                        File file = new File(task.getFilePath());
                        if (!file.exists()) {
                            task.setIsOnlyDownLoadIcon(false);
                            bookDbManager.reinstallTask(task);
                            isOpen = false;
                        }
                        break;
                    default:
                        isOpen = false;
                        break;
                }

            } else {
                // With no download or installed task for the mark, 1117 is posted and opening
                // stops.
                Message msg = Message.obtain();
                msg.what = 1117;
                mHandler.sendMessage(msg);
                isOpen = false;
            }
        }
        if (isOpen) {
            if (mBookpage.getBookCore().getBook() == null) {
                mBookpage.setInput(bookContent);
            }

            if (null == currentMark) {
                // Without a mark, the book opens from a new local mark built from the current
                // book.
                currentMark = new LocalMark(mCurBook.getBookName(), mCurBook.getBookPath(), mCurBook.getLength(), 1, false);
            }
            // with startPoint
            final long startPoint = getIntent().getLongExtra("book_line_offset", 0L);
            currentMark.setStartPoint(startPoint);

            // 1131 is posted before the book is opened on the IO thread.
            Message.obtain(getHandler(), 1131).sendToTarget();
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    mBookpage.getBookCore().openMark(getCurrentMark(ReaderPageActivity.this));
                }
            });
        }
    }

    public final void reloadCurrentBook(boolean isAutoBuy, boolean open) {
        reloadBookWithNetId(mCurBook.getBookNetId(), mCurBook.getBookShortName(), isAutoBuy, open);
    }

    /**
     * True only while the pay controller is in status 1000. Any exception gives false.
     */
    public boolean isChapterLoaded() {
        try {
            PayPageController qrPayProcess = mBookpage.getBookCore().getPayPageController();
            if (qrPayProcess.getStatus() == 1000) {
                return true;
            }
        } catch (Exception e) {
            // ignore.
        }
        return false;
    }

    /**
     * 通过传入章节offset定位章节位置
     */
    public final int findChapterIndexByPosition(ReadPosition position) {
        long curOffset = position.getChapterId();
        String chapterName = "";
        int chapterPos = 0;

        // 如果chapIndexs为空或者取出第一个为首页,则直接返回
        if (mChapterMarks == null || mChapterMarks.length <= 0 || mChapterMarks[0].getDescriptionStr().equalsIgnoreCase("首页")) {
            return chapterPos;
        }
        for (int i = 1; i < mChapterMarks.length; ++i) {
            if (curOffset < mChapterMarks[i].getStartPoint()) {
                chapterName = mChapterMarks[i - 1].getDescriptionStr();
                chapterPos = i - 1;
                break;
            } else if (curOffset == mChapterMarks[i].getStartPoint()) {
                chapterName = mChapterMarks[i].getDescriptionStr();
                chapterPos = i;
                break;
            }
        }

        // The loop matched nothing, so the offset lies past the last start point; map it to the
        // last mark. An offset equal to the last start was already matched in the loop.
        if (chapterName.equalsIgnoreCase("")) {
            if (curOffset > mChapterMarks[mChapterMarks.length - 1].getStartPoint()) {
                chapterName = mChapterMarks[mChapterMarks.length - 1].getDescriptionStr();
                chapterPos = mChapterMarks.length - 1;
            }
        }

        return chapterPos;
    }

    public final void parseBookPayResult(String result, OnlineTag onlineTag) {
        try {
            JSONObject retStatus = new JSONObject(result);
            // optInt returns 0 when "code" is absent, so a reply without a code takes the 1260
            // path.
            int ret = retStatus.optInt("code");
            if (ret == 0) {
                Message msg = Message.obtain();
                msg.what = 1260;
                msg.obj = onlineTag;
                mHandler.sendMessage(msg);
            } else if (ret == 1) {
                // Without an online tag the download result carries an empty book name.
                String bookName = "";
                if (onlineTagHolder != null && onlineTagHolder.getOnlineTag() != null)
                    bookName = onlineTagHolder.getOnlineTag().getBookName();
                DownloadUrlResult downloadUrlResult = new DownloadUrlResult(bookName);
                downloadUrlResult.setPaid(retStatus.optInt("paid"));
                Message.obtain(mHandler, 1261, downloadUrlResult).sendToTarget();
            } else {
                mHandler.sendEmptyMessage(10000505);
            }
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("parseBookNeedPay", "error", e.getMessage()));
        }

    }

    public final void updatePageAppearance(boolean createNotice) {
        // The notice flag is set before the pages are reset, so the rebuilt pages draw with it.
        mBookpage.getTopPage().getRenderer().setNoticeVisible(createNotice);
        mBookpage.refreshPages();
        mBookpage.getTopPage().invalidate();
    }

    public final boolean dismissPendingDialog() {
        try {
            if (mPendingDialog != null && mPendingDialog.isShowing()) {
                mPendingDialog.cancel();
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public final int[] getParagraphOffsets(int in, int groupIndex) {
        // Returns null when there is no holder, when in is 1, or when the holder has no catalog.
        if (onlineTagHolder != null && in != 1) {

            BookCatalog bookCatalog = onlineTagHolder.getCatalog();
            if (bookCatalog != null) {
                return bookCatalog.getRange(groupIndex);
            }
        }
        return null;
    }

    public final void pauseTtsPlayback() {
        audioHelper.unBindAudioFocus();
        ttsHelper.pause();
        // The menu change is posted to the UI thread, so this can be called from other threads.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getMenu().setPlayIcon(false);
            }
        });
        sendPauseTts();
    }

    public final void refreshPageDisplay(boolean open) {
        refreshDownloadState(true, open);
    }

    /**
     * Book name, nid and load result are written for every status, even one that matches no case,
     * before the switch runs.
     */
    public final void updateReadState(int st, final ReadPosition ps, String tip, int errorCode, String nid, String bookName, PageIndex curPageIndex, String chapterName, ReadOnline.ReadOnlineResult nextChapterLoadResult) {
        PayPageController payPageController = mBookpage.getBookCore().getPayPageController();
        payPageController.getState().setBookName(bookName);
        payPageController.getState().setBookId(nid);
        payPageController.getState().setReadOnlineResult(nextChapterLoadResult);
        switch (st) {
            case 999: {
                payPageController.setStatus(st);
                payPageController.initState();
                break;
            }
            case 1000:
            case 1001: {
                // With error code 10000 only the page index and a non-empty chapter name are
                // stored. The previous position is kept.
                if (errorCode == 10000) {
                    payPageController.getState().setPageIndex(curPageIndex);
                    if (chapterName != null && chapterName.length() > 0) {
                        payPageController.getState().setChapterName(chapterName);
                    }
                } else {
                    payPageController.getState().setPageIndex(curPageIndex);
                    if (ps != null) {
                        payPageController.getState().setPayInfo(ps);
                    }
                    if (chapterName != null && chapterName.length() > 0) {
                        payPageController.getState().setChapterName(chapterName);
                    } else {
                        // No chapter name was passed. Type 1 takes it from the chapter source and
                        // falls back to "第N章" built from the index. Other types use the name at
                        // the core's current position.
                        if (mReadType == 1) {
                            if (ps != null) {
                                int chapterId = ps.getChapterIndex();
                                Chapter chapterInfo = ((BookCallback) bookContent).getMultiFile().getChapterInfo(chapterId);
                                if (chapterInfo != null) {
                                    payPageController.getState().setChapterName(chapterInfo.getChapterName());
                                } else {
                                    payPageController.getState().setChapterName("第" + chapterId + "章");
                                }
                            }
                        } else {
                            ReadPosition currentPosition = this.mBookpage.getBookCore().getCurrentPosition();
                            if (currentPosition != null) {
                                String name = getChapterNameAt(currentPosition.getChapterId());
                                payPageController.getState().setChapterName(name);
                            } else {
                                payPageController.getState().setChapterName(chapterName);
                            }
                        }

                    }
                }
                // The status is set only after the state is filled in, so whatever reacts to it
                // sees the complete state.
                payPageController.setStatus(st);
                break;
            }
            case 1003:
            case 1009: {
                payPageController.getState().setPayMessage(tip);
                payPageController.getState().setCode(errorCode);
                if (chapterName != null && chapterName.length() > 0) {
                    payPageController.getState().setChapterName(chapterName);
                }
                payPageController.setStatus(st);
                // The pay tip is shown after the status is set, so it reads the tip and error code
                // stored just above.
                showClockInPayTip();
                break;
            }
            case 1004: {
                // Stays true unless this is an online read with a holder whose tag is missing or
                // has a free type other than 1. Without a holder it is reported as free.
                boolean isFreeTagBook = true;
                if (QRBook.isOnlineChapterRead(mReadType)) {
                    if (onlineTagHolder != null) {
                        OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                        if (onlineTag == null || onlineTag.getFreeType() != 1) {
                            isFreeTagBook = false;
                        }
                    }
                }
                PayPageReporter.reportPayPage(mCurBook.getBookNetId(), isFreeTagBook);
                payPageController.markPayPageShown();
                payPageController.getState().setPageIndex(curPageIndex);
                payPageController.getState().setPayInfo(ps);
                payPageController.getState().setChapterName(chapterName);
                payPageController.setStatus(st);
                break;
            }
            case 1005:
            {
                // Status 1005 stores only the page index before the status is set.
                payPageController.getState().setPageIndex(curPageIndex);
                payPageController.setStatus(st);
                break;
            }
            default:
                break;
        }
    }
    public boolean isShowProgressDialog;
    public PageRenderer bookDetailHelper;
    public DownloadUrlCallback downloadUrlCallback;
    public Task2 bookInfoController;
    public MenuHost menuController;
    public ParagraphNoteFetcher bookmarkManager;
    public ParagraphNoteLoader downloadManager;
    public AdData bookStatLoader;
    public ReadMenuModel topbarDialog;
    public BroadcastReceiver networkReceiver;
    public IntentFilter networkFilter;
    public String bookId;
    public PageAdvertismentView mAdView;
    public int ttsChapterIndex;
    public Timer mAutoPageTimer;
    public int bookType;
    public final BalanceInfo2 balanceInfo = new BalanceInfo2();
    public boolean autoPlayEnabled;
    public boolean chapterLoading;
    public boolean isCloudSynced;
    public boolean changeChapterShown;
    public boolean notFinishedReady;
    public long currentChapterOffset;
    public int lastPageIndex;

    // Index of the bookmark that holds the given mark's start point.
    public final long findMarkIndex(Mark mark) {
        if (mark == null) {
            return 0;
        }
        Mark[] marks = BookmarkHandle.getInstance().getMarks(mCurBook.getBookPath());
        if (marks == null || marks.length == 0) {
            return 0;
        }
        long startIndex = mark.getStartPoint();
        // The scan assumes marks are ordered by ascending start point and stops at the first mark
        // past the given point. Example: marks at 0, 100 and 250 with a point of 180 return 1.
        for (int i = 0; i < marks.length; ++i) {
            long start = marks[i].getStartPoint();
            if (startIndex == start) {
                return i;
            }
            if (start <= startIndex && start >= 0) {
                // A point past the start of every mark falls through to the last index.
                if (i != marks.length - 1) {
                    continue;
                }
                return i;
            }
            // Reached when this mark starts after the point or has a negative start, so the
            // previous index is returned; a first mark that already starts after the point yields
            // -1.
            return i - 1;
        }
        return 0;
    }

    public final boolean processEpubMeta(String bookNode, String bookCover, boolean forceLoad) {
        return EPubMetaContentProcessor.ensureBookMeta(bookNode, bookCover, forceLoad,
                new MetaLoadListener() {
                    @Override
                    public void onStart() {
                        // Loader stages are forwarded as handler messages rather than handled
                        // here. The codes must match what that handler expects.
                        getHandler().sendEmptyMessage(1135);
                    }

                    @Override
                    public void onMetaLoaded() {
                        Message msg = Message.obtain(getHandler(), 1131);
                        msg.sendToTarget();
                    }

                    @Override
                    public void onMetaLoadFailed() {
                        getHandler().sendEmptyMessage(1134);
                    }

                    @Override
                    public void onFailure() {
                        getHandler().sendEmptyMessage(1133);
                    }
                });
    }

    public final void refreshChapterPage() {
        List<IdeaInfo> result = BookChapterInfoHandle.getInstance().getChapterInfos(String.valueOf(mCurBook.getBookNetId()), getReportChapterId());
        // Nothing is refreshed when the chapter has no stored info or its first entry has no
        // content.
        if (result == null || result.size() <= 0 || TextUtils.isEmpty(result.get(0).getContent())) {
            return;
        }

        // Layout changes made during refreshPage are grouped into one batch between begin and end.
        mBookpage.getBookCore().beginBatch();

        refreshPage();

        mBookpage.getBookCore().endBatch();
    }

    public final void setTtsLoadingIcon(boolean loading) {
        ImageView view = (ImageView) getCommonSettingDialog().findViewById(R.id.tts_icon);
        if (loading) {
            view.setImageResource(R.drawable.tts_icon_loading);
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.common_loading_anim));
        } else {
            view.setImageResource(R.drawable.commonsetting_opt_voice_nor);
            // clearAnimation is needed because setting a new image does not stop the running
            // loading animation.
            view.clearAnimation();
        }
    }

    public final void reportOnlineReadStat() {
        ChapterInfoHolder holder = onlineTagHolder;
        if (holder == null) {
            return;
        }
        OnlineTag tag = holder.getOnlineTag();
        // Only tags of type 0 are recorded locally, but statistics are committed for any tag.
        if (tag != null && tag.getTagType() == 0) {
            OnlineReadRecorder.getInstance(this).record(tag.getRecordKey());
        }
        if (tag != null) {
            StatParams statParams = StatParamsHandler.getInstance().getStatParams(tag.getBookId());
            // Missing stat params are sent as an empty string.
            String params = statParams != null ? statParams.getParams() : "";
            StatisticsManager manager = StatisticsManager.getInstance();
            manager.setBookId(tag.getBookId());
            manager.setStatParams(params);
            manager.setFromType(8);
            manager.commit();
        }
    }

    public final void selectTtsChapter(int chapterIndex) {
        List list = ChapterListManager.getInstance().getChapters();
        if (list != null && list.size() != 0) {
            int position = ChapterListManager.getInstance().getListPosition(chapterIndex);
            int size = list.size();
            // Accepts only positions inside the list, 0 to size - 1.
            if (position >= 0 && position + 1 <= size) {
                // status 3: playback is being prepared
                if (ttsHelper.getTtsStatus() == 3) {
                    ToastUtil.showToast(getString(R.string.academy_prepare_play_not_click));
                    return;
                }
                // Playback in status 1 is paused before the chapter is switched.
                if (ttsHelper.getTtsStatus() == 1) {
                    pauseTtsPlayback();
                }
                // Status 3 is set before playback is requested, so further taps hit the guard
                // above.
                ttsHelper.setTtsStatus(3);
                int chapterPosition = ChapterListManager.getInstance().getListPosition(chapterIndex);
                OnlineTag tag = null;
                int readType = mCurBook.getReadType();
                long startOffset = 0L;
                // Read type 1 lists OnlineChapter entries and plays through an online tag at
                // offset 0. Other types list Marks and play from the mark's start point.
                if (readType == 1) {
                    OnlineChapter chapter = (OnlineChapter) list.get(chapterPosition);
                    tag = onlineTagHolder.getOnlineTag().clone();
                    tag.setChapterName(chapter.getChapterName());
                    tag.setOffset(0L);
                    tag.setChapterId(chapter.getChapterId());
                } else {
                    startOffset = ((Mark) list.get(chapterPosition)).getStartPoint();
                }
                startTts(chapterIndex, startOffset, tag);
                return;
            }
            ToastUtil.showToast(getString(R.string.academy_chapter_no_exit));
            return;
        }
        // An empty or missing chapter list leads to this toast.
        ToastUtil.showToast(getString(R.string.academy_fail_please_exit_try_again));
    }

    public final void checkUserBalance() {
        try {
            BalanceInfo2 tmp = mBookpage.getBookCore().getPayPageController().getBalanceInfo();
            // Without a fresh balance, the previously held balanceInfo is shown.
            if (tmp != null) {
                balanceInfo.copyFrom(tmp);
            }
            UserBalanceHelper.getInstance().showBalanceDialog(this, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            }, balanceInfo.voucherInfo);
        } catch (Exception e) {
            // Any failure is only printed and no dialog is shown.
            e.printStackTrace();
        }
    }

    public void SendSMS(String s) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with the body filled in. The user
        // still sends it.
        Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5550100"));
        it.putExtra("sms_body", s);
        startActivity(it);
    }

    public final boolean handleDialogAction(int what, DialogInterface dialog) {
        // Only action 321 is consumed. Any other action returns false to the caller.
        if (what == 321) {
            dialog.dismiss();
            if (bookInfoController != null) {
                bookInfoController.run();
            }
            // The controller is cleared after it runs, so it runs at most once for each
            // assignment.
            bookInfoController = null;
            return true;
        }
        return false;
    }

    public final String getChapterTitle2(int chapterIndex) {
        // bookContent must be a BookCallback here.
        Chapter info = ((BookCallback) bookContent).getMultiFile().getChapterInfo(chapterIndex);
        // Fallback title for a chapter with no info. Example: index 5 gives "第5章".
        String title = "第" + chapterIndex + "章";
        if (info != null) {
            title = info.getChapterName();
        }
        return title;
    }

    public final void updateChapterNavState(ChapterNavState navState) {
        // Both flags start false, so other read modes and other providers report no neighbouring
        // file.
        navState.canGoPrevious = false;
        navState.canGoNext = false;

        if (QRBook.isOnlineChapterRead(mReadType)) {
            if (bookContent instanceof BookCallback) {
                BookCallback onlineBookProvider = (BookCallback) bookContent;
                MultiFile multiBookFile = onlineBookProvider.getMultiFile();
                if (multiBookFile != null && !multiBookFile.isFirstFile(getCurrentChapterCount())) {
                    // canGoPrevious is set unless the multi-file reports the first file for the current
                    // chapter count. canGoNext is set in the same way for the last file.
                    navState.canGoPrevious = true;
                }
                if (multiBookFile != null && !multiBookFile.isLastFile(getCurrentChapterCount())) {
                    navState.canGoNext = true;
                }
            }
        }
    }

    public final void resetPageState() {
        refreshDownloadState(false, false);
    }

    public final void requestBookStat() {
        if (mCurBook != null) {
            String loadBookStatId;
            // Local books, which have no positive net id, and online books use different stat ids.
            if (mCurBook.getBookNetId() <= 0) {
                loadBookStatId = "103921";
            } else {
                loadBookStatId = "103844";
            }
            bookStatLoader = new AdData(loadBookStatId, mCurBook.getBookNetId());
            bookStatLoader.setFloatAdvListener(item -> {
                // If no reader controller exists yet, the ad is stored as pending rather than
                // dropped.
                if (ReaderPageActivity.getReaderController(this) != null) {
                    ReaderPageActivity.getReaderController(this).applyAd(item, mCurBook.getBookNetId() <= 0);
                } else {
                    ReaderPageActivity.setPendingFloatAd(this, item);
                }
            });
        }
    }

    public final ChapterInfoHolder getOrCreateOnlineFetcher(OnlineTag onlineTag) {
        // The holder is created once. Later calls return the same holder and ignore the tag
        // argument.
        if (onlineTagHolder == null) {
            onlineTagHolder = new ChapterInfoHolder(getApplicationContext(), onlineTag);
            onlineTagHolder.setOnlineListener(getOnlineListener());
        }
        return onlineTagHolder;
    }

    public final void pullParagraphNotes() {
        // Public notes are pulled only for online books that already have chapter marks.
        if (mCurBook.getBookNetId() <= 0) {
            return;
        }
        // The array is read into a local so that the same array is used for the null check and for
        // the length passed below.
        final Mark[] mChapters = mChapterMarks;
        if (mChapters == null || mChapters.length == 0) {
            return;
        }
        if (bookmarkManager == null) {
            bookmarkManager = new ParagraphNoteFetcher();
        }
        ParagraphNoteFetcher.NoteCallback callback = new ParagraphNoteFetcher.NoteCallback() {
            @Override
            public void onNoteError(int code) {
                Logger.e("pullParagraphPublicNote", "onFailed\t" + code);
            }

            @Override
            public void onNotesReceived(List<PageParagraph> paragraphs, int type, List<IdeaInfo> list) {
                // Paragraph data is applied on the UI thread because it changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBookpage.getTopPage().setParagraphs(paragraphs);
                        mBookpage.refreshPages();
                        mBookpage.getTopPage().invalidate();
                    }
                });
            }
        };
        int loadType = 0;
        // Without an online tag, the load type stays 0.
        try {
            loadType = onlineTagHolder.getOnlineTag().getBookSourceType();
        } catch (Exception e) {
        }
        bookmarkManager.fetchAllPublicNotes(
                this, mCurBook.getBookNetId(),
                mChapters.length, 1, loadType, callback);
    }

    public final void openListenBook() {
        pauseTtsIfPlaying();
        releaseResources();
        NewChapterViewActivity.TabViewBookInfo info = new NewChapterViewActivity.TabViewBookInfo(mReadType,
                mCurBook.getBookNetId(), mCurBook.getBookPath(), mCurBook.getBookName(), mCurBook.getEncoding(), false,
                bookType);
        Postcard request = ARouter.getInstance().build("/academy/ListenBookActivity");
        request.withString("bookId", bookId);
        request.withSerializable("curBook", info);
        if (QRBook.isOnlineChapterRead(mReadType)) {
            request.withParcelable("tag", onlineTagHolder.getOnlineTag().clone());
            request.withLong("length", bookContent.getContentLength());
        }
        if (bookContent != null) {
            request.withLong("offset", mBookpage.getBookCore().getCurrentPosition().getOffset());
        } else {
            request.withLong("offset", -1L);
        }
        // status 0: nothing is playing yet, take the chapter from the current page
        if (ttsHelper.getTtsStatus() == 0) {
            if (bookContent instanceof TextLayoutHost) {
                ttsChapterIndex = (int) findMarkIndex(mBookpage.getBookCore().buildBookmark(1));
            } else {
                ttsChapterIndex = mBookpage.getBookCore().getCurrentPosition().getChapterIndex();
            }
        }
        // When playback has already started, the chapter index from that playback is sent
        // unchanged.
        request.withInt("chapterIndex", ttsChapterIndex);
        request.withInt("ttsStatus", ttsHelper.getTtsStatus());
        request.navigation();
    }

    public final void checkLocalBook() {
        // Only local books, which have no positive net id, are checked.
        if (mCurBook == null || mCurBook.getBookNetId() > 0) {
            return;
        }

        String titlePath = mCurBook.getBookPath();
        File bookFile = new File(titlePath);
        String bookFileContent = "";


        if (bookFile.exists()) {
            try {
                bookFileContent = FileTextReader.readText(bookFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing, unreadable or empty file skips both the report and the check.
        if (TextUtils.isEmpty(bookFileContent)) {
            return;
        }

        int readRecordForPathInFile = Config.LocalBookState.getCheckState(bookFileContent);

        // The check state is keyed by the text read from the book file. A negative state triggers
        // the one-time report below.
        if (readRecordForPathInFile < 0) {
            HashMap rtMap = new HashMap();
            rtMap.put("B1", mCurBook.getBookShortName());
            rtMap.put("B2", mCurBook.getAuthor());
            rtMap.put("B3", bookFileContent);
            StringBuilder chapterBuffer = new StringBuilder();
            if (mChapterMarks != null && mChapterMarks.length > 0) {
                // At most the first 20 chapter names are joined with "|", and the trailing
                // separator is then removed. Example: chapters "A", "B" and "C" give "A|B|C".
                int len = Math.min(mChapterMarks.length, 20);
                for (int i = 1; i <= len; i++) {
                    chapterBuffer.append(mChapterMarks[i - 1].getDescriptionStr());
                    chapterBuffer.append("|");
                }
                int idx = chapterBuffer.lastIndexOf("|");
                if (idx != -1) {
                    chapterBuffer.deleteCharAt(idx);
                }
            }
            rtMap.put("B4", chapterBuffer.toString());
            Logger.i("ReadPageLog", Logger.formatLogMsg("checkAndReportLocalBookInfo", "",
                    "chapter info: " + chapterBuffer.toString()));
            // B5 carries the full chapter count, not capped at 20.
            rtMap.put("B5", mChapterMarks != null ? String.valueOf(mChapterMarks.length) : "0");
            StatisticsManager.getInstance().report("IMPORT_NATIVE_BOOK", rtMap, 112, false);

            // Setting the state to 0 keeps the report from being sent again on later opens. The
            // local readRecordForPathInFile still holds the old value for the check below.
            Config.LocalBookState.setCheckState(bookFileContent, 0);
        }

        // 只对纯文本做本地书校验
        if (readRecordForPathInFile < 1 && mCurBook instanceof QRTxtBook) {
            LocalBookChecker.getInstance().checkLocalBook(bookFileContent, mHandler);
        }
    }

    // Drops the first byteCount UTF-8 bytes of the text.
    public final String cutByteHead(String text, int byteCount) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Text shorter than byteCount bytes comes back unchanged, and text of exactly byteCount
        // bytes gives an empty string.
        if (bytes.length < byteCount) {
            return text;
        }
        // byteCount should fall on a character boundary, since a cut inside a multi-byte character
        // decodes to replacement characters. Example: "ab中" is 5 bytes, and cutting 2 leaves "中".
        byte[] rest = Arrays.copyOfRange(bytes, byteCount, bytes.length);
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        return new String(rest);
    }

    public final void fetchParagraphNotes(final int chapterPosition, int paragraphIndex, final int type, final boolean newPage) {
        Logger.e("ReaderPageActivity", "mParagraphPublicNoteFetcher == null   " + (bookmarkManager == null));
        if (bookmarkManager == null) {
            bookmarkManager = new ParagraphNoteFetcher();
        }
        long chapterUUID = chapterPosition;
        // Type 1 looks the chapter up by UUID. Otherwise the position itself is sent as the id.
        if (type == 1) {
            chapterUUID = getChapterUUIDNew(chapterPosition);
        }
        Logger.e("pullParagraphPublicNote", "chapterUUID\t" + chapterUUID);
        ChapterLoadCallback noteCallback = new ChapterLoadCallback(this, chapterPosition, newPage, type);
        bookmarkManager.fetchParagraphNotes(
                this, mCurBook.getBookNetId(),
                chapterPosition,
                chapterUUID, paragraphIndex, type,
                noteCallback);
    }

    public final void startTtsPlayback2(String text, long offset) {
        // Stored before playback starts because the progress callbacks measure from this offset
        // and text.
        this.currentChapterOffset = offset;
        this.lastPageIndex = text.length();

        ttsHelper.startTts(text, exception -> handleTtsException(exception), new QCloudPlayerCallback() {
            @Override
            public void onTTSPlayNext() {
            }

            @Override
            public void onTTSPlayStart() {
                ReaderPageActivity.onTtsStarted(ReaderPageActivity.this);
                // Menu changes go through runOnUiThread because views may only be touched on the
                // main thread.
                runOnUiThread(() -> showPlaying());
            }

            @Override
            public void onTTSPlayStop() {
                ReaderPageActivity.onTtsStopped(ReaderPageActivity.this);
            }

            @Override
            public void onTTSPlayResume() {
                ReaderPageActivity.onTtsResumed(ReaderPageActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMenu().setPlayIcon(true);
                    }
                });
            }

            @Override
            public void onTTSPlayEnd() {
                runOnUiThread(() -> hidePlaying());
                NewChapterViewActivity.TabViewBookInfo tabViewBookInfo = new NewChapterViewActivity.TabViewBookInfo(mReadType, mCurBook.getBookNetId(),
                        mCurBook.getBookPath(), mCurBook.getBookName(), mCurBook.getEncoding(), false,
                        ReaderPageActivity.this.bookType);
                ChapterListManager.getInstance().loadChapters(tabViewBookInfo, new unnamed.ChapterLoadCallback() {
                    @Override
                    public void loading() {
                    }

                    @Override
                    public void success(List<?> list) {
                        // When the current chapter is already the last listed one, playback ends
                        // here instead of advancing.
                        if (ChapterListManager.getInstance().getListPosition(ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this)) >= list.size() - 1) {
                            ReaderPageActivity.onListEnd(ReaderPageActivity.this);
                            return;
                        }
                        // The next chapter is looked up through its list position. Its entry type
                        // follows the provider: a Mark for text layout, an OnlineChapter
                        // otherwise.
                        Object nextChapterBean = list.get(ChapterListManager.getInstance().getListPosition(ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this) + 1));
                        OnlineTag newTag = null;
                        long chapterStartOffset = 0;
                        if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                            chapterStartOffset = ((Mark) nextChapterBean).getStartPoint();
                        } else {
                            OnlineChapter chapterItem = (OnlineChapter) nextChapterBean;
                            newTag = ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().clone();
                            newTag.setChapterName(chapterItem.getChapterName());
                            // The next online chapter is played from its beginning.
                            newTag.setOffset(0L);
                            newTag.setChapterId(chapterItem.getChapterId());
                            newTag.setCurChapterId(chapterItem.getChapterId());
                            newTag.setChapterId(chapterItem.getChapterId());
                        }
                        ReaderPageActivity.openChapter(ReaderPageActivity.this,
                                ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this) + 1, chapterStartOffset, newTag);
                    }

                    @Override
                    public void failed() {
                    }
                });

            }

            @Override
            public void onTTSPlayProgress(String s, int progress) {
                // Odd progress values are skipped, so the read position is updated at most on
                // every second step.
                if (progress % 2 == 1) {
                    return;
                }
                ReaderPageActivity.setTtsProgress(ReaderPageActivity.this, progress);

                if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                    // Progress values with no entry in the chapter cache leave the position
                    // unchanged.
                    if (ReaderPageActivity.getChapterCache(ReaderPageActivity.this).get(progress) == null) {
                        return;
                    }
                    Long readTime = ReaderPageActivity.getChapterCache(ReaderPageActivity.this).get(progress);
                    ReaderPageActivity.setLastReadTime(ReaderPageActivity.this, readTime);

                    Integer chapter = ReaderPageActivity.getOffsetMap(ReaderPageActivity.this).get(progress);
                    ReaderPageActivity.setChapterIndex(ReaderPageActivity.this, chapter);
                } else {
                    // The position is kept in UTF-8 bytes while progress counts characters, so the
                    // spoken prefix is re-encoded. Example: offset 1000, text "ab中文" and progress
                    // 4 give 1000 + 8 = 1008.
                    long adOffset = text.substring(0, progress).getBytes(StandardCharsets.UTF_8).length;
                    ReaderPageActivity.setTimeOffset(ReaderPageActivity.this, offset + adOffset);
                }

                // A failed progress update is only printed and the callback still returns
                // normally.
                try {
                    ReaderPageActivity.updateReadProgress(ReaderPageActivity.this, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTTSPlayAudioCachePath(String s) {

            }

            @Override
            public void onTTSPlayWait() {

            }

            private void showPlaying() {
                getMenu().setPlayIcon(true);
            }

            private void hidePlaying() {
                getMenu().setPlayIcon(false);
            }
        });
    }

    public final void loadOnlineTag(OnlineTag tag) {
        startOnlineReader(tag, mHandler);
    }

    public final ReadPosition getParagraphJumpPosition() {
        Intent intent = launchIntent;
        int paragraphIndex = intent.getIntExtra("book_chapter_paragraph_index", -1);
        // -1 means no paragraph jump was requested.
        if (paragraphIndex == -1) {
            return null;
        }
        BaseReaderEngine bookCore = mBookpage.getBookCore();
        if (bookCore instanceof EpubBookReader) {
            ListEntry2[] lines = bookCore.getPageManager().getParagraphLines(paragraphIndex);
            // Jumps apply only to TextBookEngine. If the paragraph lines are not laid out yet, the
            // extra is kept so a later call can still apply the jump.
            if (lines != null && lines[0] != null) {
                // the jump is applied only once
                intent.putExtra("book_chapter_paragraph_index", -1);
                return lines[0].getReadPosition();
            }
        }
        return null;
    }

    public final void loadParagraphPublicNote(final int chapterId, final int paragraphIndex, final int loadType) {
        long chapterUUID = chapterId;
        // Load type 1 addresses the chapter by its UUID. Other types use the chapter id as given.
        if (loadType == 1) {
            chapterUUID = getChapterUUIDNew(chapterId);
        }
        // Cached notes are shown directly without a new load.
        if (!NoteCache.needsFetch(mCurBook.getBookNetId(), chapterId, chapterUUID, paragraphIndex)) {
            String data = NoteCache.getCachedNote(mCurBook.getBookNetId(), chapterId, chapterUUID, paragraphIndex);
            mBookpage.getTopPage().setNoteText(data);
            return;
        }
        if (downloadManager == null) {
            downloadManager = new ParagraphNoteLoader();
        } else {
            // Only the latest request is kept, so any earlier pending load is cancelled before a
            // new one starts.
            downloadManager.cancelTask();
        }
        final long finalChapterUUID = chapterUUID;
        final int reLoadType = loadType;
        ParagraphNoteLoader.ParagraphCallback callback = new ParagraphNoteLoader.ParagraphCallback() {
            @Override
            public void onSuccess(int id, String text) {
                if (reLoadType == 1) {
                    if (id != ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getCurChapterId()) {
                        // A result is dropped unless it still belongs to the chapter now shown,
                        // because the page may have moved on while the note was loading.
                        return;
                    }
                } else {
                    int[] chapterDetal = ReaderPageActivity.computeSelectionRange(ReaderPageActivity.this,
                            ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookSourceType(),
                            ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getCurChapterId());
                    if (chapterDetal == null) {
                        return;
                    }
                    if (!IntArrayUtil.contains(chapterDetal, id)) {
                        return;
                    }
                }
                mBookpage.getTopPage().setNoteText(text);
            }

            @Override
            public void onFailure(int i) {
            }
        };

        downloadManager.fetchNote(mCurBook.getBookNetId(), chapterId, finalChapterUUID, paragraphIndex, callback);


    }
    public ReadingProgressSync chapterLoader;
    public BookManager bookHelper;
    public boolean isAtEnd;
    public BookIntroManager bookInfoProvider;
    public Integer lastPageIndex2;
    public String lastChapterTitle;
    public int downloadedCount;
    public NetworkQualityAdapter networkAdapter;
    public ReadModeDialog mReadSettingHelper;
    public boolean isAutoPaging;
    public ReaderTheme bottomDialog;

    /**
     * Sends a rent request for the current book's net id through the shared task executor. The
     * result only reaches the user as a toast, plus the rented-state update when code is 0.
     */
    public final void rentBook() {
        RentBookTask readerProtocolTask = new RentBookTask(
                new ProtocolTaskListener() {

                    @Override
                    public void onConnectionRecieveData(
                            ReaderProtocolTask readerProtocolTask, final String response, long longCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg("startRentBook",
                                            "RentBookTask.onConnectionRecieveData",
                                            response));
                            // A response with no "code" field defaults to 0 and is treated as a
                            // successful rent. Malformed JSON only prints a stack trace, so the
                            // user sees no toast in that case.
                            int code = jsonObject.optInt("code", 0);
                            final String msg = jsonObject.optString("msg", "");
                            if (0 == code) {
                                // Toasts and view updates are posted to mHandler rather than run
                                // directly inside the task callback.
                                ReaderPageActivity.this.mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReaderToast.makeText(ReaderPageActivity.this, "\u79df\u4e66\u6210\u529f", Toast.LENGTH_SHORT).show();
                                        setRented(ReaderPageActivity.this, true);
                                        refreshSettingsView(ReaderPageActivity.this);
                                        saveReadProgress();
                                    }
                                });
                                // This message goes to the same mHandler as the success Runnable,
                                // which was posted just before it with no delay. The 150 ms delay
                                // therefore guarantees that setRented, the settings refresh and
                                // saveReadProgress have run before message 1212 is handled. The
                                // message carries the book id in obj and 101 in arg1.
                                Message message = Message.obtain();
                                message.what = 1212;
                                message.obj = ReaderPageActivity.this.mBookpage.getBookCore().getBook().getBookNetId();
                                message.arg1 = 101;
                                ReaderPageActivity.this.mHandler.sendMessageDelayed(message, 150L);
                            } else {
                                ReaderPageActivity.this.mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReaderToast.makeText(ReaderPageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        } catch (JSONException e5) {
                            e5.printStackTrace();
                        }
                    }

                    @Override
                    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e5) {
                        ReaderPageActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderToast.makeText(ReaderPageActivity.this, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, mCurBook.getBookNetId());
        ReaderTaskExecutor.getInstance().execute(readerProtocolTask);
    }

    /**
     * A null tag is ignored. The provider is built only once, from a clone of the first tag. Later
     * calls keep that provider and only rebind its handler, so a different tag passed later has no
     * effect.
     */
    public final void startOnlineReader(OnlineTag tag, WeakReferenceHandler mHander) {
        if (tag == null) return;
        if (bookInfoProvider == null) {
            bookInfoProvider = new BookIntroManager(
                    getApplicationContext(), tag.clone());
        }
        bookInfoProvider.setHandler(mHander);
        // Inside the time window the provider is set to Wi-Fi only, otherwise mobile data is
        // allowed. Each branch sets only its own flag and never clears the other one.
        if (TimeWindow.isWithinWindow(this)) {
            bookInfoProvider.setWifiOnly(true);
        }else{
            bookInfoProvider.setAllowMobile(true);
        }
    }

    public final ReadModeDialog getSharedHelper() {
        if (mReadSettingHelper == null) {
            mReadSettingHelper = new ReadModeDialog(this);
            mReadSettingHelper.setListener(this);
        }
        return mReadSettingHelper;
    }

    /**
     * Opens a local file. An encoding of 100 opens it as UMD, 101 as EPUB, and anything else as
     * text. If no mark is found and encord is -1, the encoding is detected from the file. Any
     * failure sets errorCode and sends message 1128 instead of throwing.
     */
    public void openBook(String filepath, String bookname,
                         String author, int encord, int encryFlag, String localFileId) {
        String tempPath = filepath;
        try {
            boolean useLocalPath;
            if (TextUtils.isEmpty(lastChapterTitle)) {
                // Drops any prefix before "/storage/" so the mark lookup uses the canonical path.
                // For example, "/mnt/x/storage/emulated/0/a.txt" becomes
                // "/storage/emulated/0/a.txt". This normalization is skipped when lastChapterTitle
                // is set, because then that title is the lookup key and useLocalPath is false.
                if (filepath.contains("/storage/")
                        && !filepath.startsWith("/storage/")) {
                    tempPath = filepath.substring(
                            filepath.indexOf("/storage/"), filepath.length());
                }
                useLocalPath = true;
            } else {
                tempPath = lastChapterTitle;
                useLocalPath = false;
            }
            currentMark = BookmarkHandle.getInstance().getMarkByPath(tempPath, useLocalPath);

            if (currentMark != null) {
                currentMark.setBookName(bookname);
                // A saved mark's encoding overrides the encord argument.
                encord = currentMark.getEncoding();
            } else if (this.getIntent().getBooleanExtra(
                    "detailpage_trial_read", false)
                    && BookFileUtils.isTrialFile(tempPath)) {
                // The trial copy sits beside the file with its extension swapped, so
                // "/books/a.epub" becomes "/books/a.trial". This lookup runs only when no mark
                // exists for the original path.
                tempPath = tempPath.substring(0,
                        tempPath.lastIndexOf(".")) + ".trial";
                currentMark = BookmarkHandle.getInstance().getMarkByPath(tempPath, true);
            }
            if (-1 == encord) {
                encord = BookFileUtils.detectEncoding(tempPath);
            }
            // bookType stays 1 for UMD and text books and becomes 2 for EPUB.
            bookType = 1;
            if (100 == encord) {
                mCurBook = new QRUmdBook(bookname, tempPath, author);
                bookContent = new UmdPageLoader((QRUmdBook) mCurBook);
                copyMarkToBook();
            } else if (101 == encord) {
                mCurBook = QREPubBook.createBookForFile(tempPath,
                        currentMark != null ? currentMark.getBookId() : Long.parseLong(getIntent().getStringExtra("fileid")));
                // bookContent is volatile and may be replaced while other code holds it. The old
                // EPUB reader is released and swapped under the class lock. Only this branch
                // releases the previous engine.
                synchronized (ReaderPageActivity.class) {
                    if (bookContent != null) {
                        bookContent.release();
                    }
                    bookContent = new EpubInputReader(
                            mCurBook, autoReadController);
                }
                bookType = 2;
                if (currentMark != null
                        && currentMark instanceof DownloadMark
                        && mCurBook == null) {
                    openLocalOrDownloadBook();
                    return;
                }
            } else {
                mCurBook = new QRTxtBook(bookname, tempPath, author, encord,
                        "", currentMark != null ? currentMark.getBookId() : 0L);
                copyMarkToBook();
                bookContent = new LocalReadEngine((QRTxtBook) mCurBook);
            }
            // The online-read statistic is sent only when the mark has a positive book id.
            if (currentMark != null && currentMark.getBookId() > 0) {
                Map<String, String> statParams = new HashMap<String, String>();
                statParams.put("bid", String.valueOf(currentMark.getBookId()));
                RDM.stat("event_readBookonline", statParams,
                        getApplicationContext());
                StatisticsManager.getInstance().statEvent("event_readBookonline", statParams);
            }
            mCurBook.setBookName(bookname);
            mCurBook.setEncrypted_flag(encryFlag);
            mCurBook.setBookLocalId(localFileId);
            mCurBook.setReadType(0);
            bookContent.setListener(this);
            mBookpage.setInput(bookContent);
            if (mCurBook != null && mCurBook.getBookNetId() > 0) {
                OnlineTag tag = new OnlineTag(
                        String.valueOf(mCurBook.getBookNetId()), "", 0L);
                if (bookInfoProvider2 == null) {
                    bookInfoProvider2 = new BookIntroManager(
                            getApplicationContext(), tag);
                }
                bookInfoProvider2.setHandler(mHandler);
                bookInfoProvider2.registerLoad();
            }
            // Books without a net id get read mode 3 and have the top page disabled.
            if (mCurBook != null && mCurBook.getBookNetId() <= 0) {
                mReadMode = 3;
                setTopPageEnabled(false);
            }
            if (bookContent != null) {
                if (bookContent instanceof BaseBook) {
                    // A zero-length book turns on automatic paging instead of restoring a
                    // position.
                    if (mCurBook.getLength() == 0) {
                        isAutoPaging = true;
                    } else if (currentMark != null) {
                        if (mCurBook.getLength() > 0) {
                            long pos = currentMark.getStartPoint();
                            ReadPosition readPosition = new ReadPosition();
                            // If the saved start point is at or past the end, reading restarts at
                            // offset 0 and isAtEnd is set. For example, with length 5000 and start
                            // point 5000, the offset becomes 0 and isAtEnd is true.
                            if (pos < mCurBook.getLength()) {
                                readPosition.setOffset(pos);
                            } else {
                                isAtEnd = true;
                                readPosition.setOffset(0L);
                            }
                            readPosition.setPointStr(currentMark.getStarPointStr());
                            // The point string is copied into the position and then cleared on the
                            // mark, so it is applied only once.
                            currentMark.setStarPointStr(null);
                            jumpToChapter(readPosition, true, false, true);
                            // Read as without a mark: the book counts as read once its text is ready.
                            bookLoadPending = ((BaseBook) bookContent).isReady();
                        } else {
                            bookLoadPending = false;
                        }
                    } else {
                        if (((BaseBook) bookContent).isReady()) {
                            bookLoadPending = true;
                        } else {
                            bookLoadPending = false;
                        }
                    }
                    // Message 1128 is sent after the position and the pending flag are set. The
                    // catch blocks below send the same message with an errorCode. 1115 then loads
                    // the chapter list (and with it the book's notes).
                    Message msg = Message.obtain(getHandler(), 1128);
                    msg.sendToTarget();
                    getHandler().sendEmptyMessage(1115);
                    if (currentMark != null) {
                        // Progress sync runs on a background task and only when a mark exists.
                        ReaderShortTask rt = new ReaderShortTask() {
                            @Override
                            public void run() {
                                super.run();
                                postSyncMessage(ReaderPageActivity.this,
                                        getCurrentMark(ReaderPageActivity.this));
                            }
                        };
                        ReaderTaskExecutor.getInstance().execute(rt);
                    }
                } else {
                    if (bookContent.getDownloadSource() == null) {
                        if (currentMark == null || !(currentMark instanceof DownloadMark)) {
                            bookLoadPending = false;
                        }
                    } else {
                        BookRentInfo bookRentInfo = BookRentCache.forBook("" + mCurBook.getBookNetId()).getRentInfo("" + mCurBook.getBookNetId());
                        BookRentInfo bookRentInfoByTyoe = BookRentCache.forBook("" + mCurBook.getBookNetId()).getRentInfoOfType("" + mCurBook.getBookNetId());
                        boolean hasRented = bookRentInfo == null ? (bookRentInfoByTyoe == null || !RentStateChecker.check("" + mCurBook.getBookNetId()))
                                : bookRentInfo.getExpireTime() > System.currentTimeMillis();
                        // Otherwise the download URL is queried first and the book is reopened from its callback
                        if (!hasRented) {
                            notifyChapterLoadFailed();
                            DownloadUrlResult mDownloadUrlResult = new DownloadUrlResult(localFileId);
                            DownloadUrlTask mDownloadUrlTask = new DownloadUrlTask(getApplicationContext(), mDownloadUrlResult);
                            // The callback is created only on the first call. It captures temp and
                            // encr from that call, so later calls reuse the first call's path and
                            // encoding.
                            if (downloadUrlCallback == null) {
                                final String temp = tempPath;
                                final int encr = encord;
                                downloadUrlCallback = new DownloadUrlCallback() {
                                    @Override
                                    public void getDownloadUrlFailed(
                                            DownloadUrlResult downloadUrlResult) {
                                        onIdentifyError(3);
                                        setReaderEndListener(ReaderPageActivity.this, null);
                                    }

                                    @Override
                                    public void getDownloadUrlNeedBuy(
                                            DownloadUrlResult downloadUrlResult) {
                                        // Status 1 starts the download task. Any other status
                                        // switches mReadType to 2 and sends message 1246.
                                        if (downloadUrlResult.getStatus() == 1) {
                                            showDownloadTask(ReaderPageActivity.this,
                                                    temp, bookname, author, encr, encryFlag, localFileId);
                                        } else {
                                            mReadType = 2;
                                            mHandler.sendMessage(mHandler.obtainMessage(1246));
                                        }
                                        setReaderEndListener(ReaderPageActivity.this, null);
                                    }

                                    @Override
                                    public void getDownloadUrlSuccess(
                                            DownloadUrlResult downloadUrlResult) {
                                        // Statuses 0, 2 and 6 reset the cached rent status to 0.
                                        // Statuses 1 and 5 store the returned status and price.
                                        // Status 4 only opens the download task. Every branch,
                                        // including unknown statuses, clears the reader end
                                        // listener.
                                        switch (downloadUrlResult.getStatus()) {
                                            case 0:
                                            case 2:
                                            case 6:
                                                BookRentCache.forBook("" + mCurBook.getBookNetId()).updateStatus("" + mCurBook.getBookNetId(), 0);
                                                showDownloadTask(ReaderPageActivity.this,
                                                        temp, bookname, author, encr, encryFlag, localFileId);
                                                setReaderEndListener(ReaderPageActivity.this, null);
                                                break;
                                            case 1: {
                                                BookRentInfo bookRentInfoTemp = new BookRentInfo("" + mCurBook.getBookNetId());
                                                bookRentInfoTemp.setStatus(downloadUrlResult.getStatus());
                                                bookRentInfoTemp.setPrice(downloadUrlResult.getPrice());
                                                BookRentCache.forBook("" + mCurBook.getBookNetId()).saveRentInfo(bookRentInfoTemp);
                                                showDownloadTask(ReaderPageActivity.this,
                                                        temp, bookname, author, encr, encryFlag, localFileId);
                                                setReaderEndListener(ReaderPageActivity.this, null);
                                                break;
                                            }
                                            case 4: {
                                                showDownloadTask(ReaderPageActivity.this,
                                                        temp, bookname, author, encr, encryFlag, localFileId);
                                                setReaderEndListener(ReaderPageActivity.this, null);
                                                break;
                                            }
                                            case 5: {
                                                BookRentInfo bookRentInfoTemp = new BookRentInfo("" + mCurBook.getBookNetId());
                                                bookRentInfoTemp.setStatus(downloadUrlResult.getStatus());
                                                bookRentInfoTemp.setPrice(downloadUrlResult.getPrice());
                                                BookRentCache.forBook("" + mCurBook.getBookNetId()).saveRentInfo(bookRentInfoTemp);
                                                showDownloadTask(ReaderPageActivity.this,
                                                        temp, bookname, author, encr, encryFlag, localFileId);
                                                setReaderEndListener(ReaderPageActivity.this, null);
                                                break;
                                            }
                                            default:
                                               setReaderEndListener(ReaderPageActivity.this, null);
                                        }
                                    }

                                };
                            }
                            mDownloadUrlTask.setCallback(downloadUrlCallback);
                            mDownloadUrlTask.start();
                            return;
                        }
                        final String temp = tempPath;
                        final int encr = encord;
                        // Once the encryption check runs this Runnable, the same file is reopened
                        // with the same arguments.
                        openBookWithDecode(new Runnable() {
                            @Override
                            public void run() {
                                openBook(temp,
                                        bookname, author, encr, encryFlag, localFileId);
                            }
                        });
                    }
                }
                // The top page gets the book only when bookContent exists. The early returns above
                // skip both this line and the footer update.
                mBookpage.getTopPage().bindBook(mCurBook, 0, bookType);
                updateFooterInfo();
            }
        } catch (Exception ex) {
            bookLoadPending = false;
            errorCode = 1004;
            Message msg = Message.obtain(getHandler(), 1128);
            msg.sendToTarget();
            ex.printStackTrace();
            Logger.e("ReadPageLog", Logger.formatLogMsg("readLoacalBook",
                    "ReadFile failed ERROR_TYPE_ONLINE_ERROR_4", ex.toString()));
        }

    }

    public final void startTts(int tag, long chapterOff, OnlineTag onlineTag) {
        // ttsPaused is cleared before any early return, so it ends up false even when TTS does not
        // start.
        ttsPaused = false;
        if (!checkNetworkAvailable()) return;
        // Status 0 leaves everything unchanged. Status 1 is paused before the chapter is loaded
        // again.
        if (ttsHelper.getTtsStatus() == 0) {
            return;
        }
        if (ttsHelper.getTtsStatus() == 1) {
            pauseTtsPlayback();
        }
        audioHelper.retryRequestAudioFocus();
        NetworkQualityUtil.getInstance().addListener(networkAdapter);

        // The menu switch is forced onto the UI thread. The chapter load is posted to the handler
        // and runs after the focus request and listener registration.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMenu().showTtsPanel();
            }
        });

        getHandler().post(() -> loadChapter(tag, chapterOff, onlineTag));
    }

    public final void installIdleHandler() {
        // Returning false removes the idle handler after its first run, so the clipboard is
        // checked once per install. Exceptions are caught so a clipboard failure cannot break the
        // looper.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    ClipboardUrlHelper.openClipboardCode(ReaderPageActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * The class takes part in many listener and callback roles at once, so most of these fields
     * are shared between the UI thread and those callbacks.
     */
    public ImageView bookImage;
    public View.OnClickListener clickListener;
    public MenuHostHelper chapterDialog;
    public AdData.AdItem mTimerTaskHolder;
    public BroadcastReceiver broadcastReceiver;
    public boolean isSharing;
    public HeadsetHelper headsetHelper;
    public boolean autoBuyPending;
    public RTextView ttsButton;
    public boolean chapterLoaded;
    public boolean isDialogShowing;
    public BroadcastReceiver bookUpdateReceiver;

    /** 是否已到首章/末章 */

    /**
     * The dialog is built lazily, once, with its seek listener; later calls reuse the same
     * instance.
     */
    public final SeekBarDialog getSeekBarDialog() {
        if (seekBarDialog == null) {
            int titleRes = R.string.jump_text_local_percent;
            (seekBarDialog = new SeekBarDialog(this, titleRes, mReadType)).setListener(new SeekBarDialog.SeekBarDialogListener() {

                /** 跳到下一章 */
                @Override
                public void onNextChapter() {
                    // Chapter jumps only act for online chapter reading. For any other read type
                    // this callback does nothing.
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReadPosition current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                        ReadPosition target = new ReadPosition();
                        // While the pay controller reports page type 1000, the jump is dropped
                        // with no toast and no dialog update.
                        if (ReaderPageActivity.this.mBookpage.getBookCore().getPayPageController().getStatus() == 1000) {
                            return;
                        }
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        // Read type 1 addresses chapters by index and lands at offset 0 of the
                        // target chapter. Other online types find chapter starts through the
                        // chapter marks.
                        if (activity.mReadType == 1) {
                            int chapterIndex = ReaderPageActivity.getCurChapterIndex(activity);
                            // An index at or past the chapter count counts as the last chapter. It
                            // shows a toast, marks the dialog at its end and stops.
                            if (chapterIndex >= ((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterCount()) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u6700\u540e\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(true, false);
                                return;
                            }
                            // For example, current chapter 5 gives target chapter 6 at offset 0.
                            target.set(chapterIndex + 1, 0L);
                        } else {
                            int chapterIndex = ReaderPageActivity.getChapterIndexOf(activity, current);
                            // The current chapter being the final mark means there is no next
                            // chapter to jump to.
                            if (chapterIndex == ReaderPageActivity.getChapterMarks(ReaderPageActivity.this).length - 1) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u6700\u540e\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(true, false);
                                return;
                            }
                            // The offset is set first, so the chapter index can be resolved from
                            // it before both parts are stored together.
                            target.setOffset(ReaderPageActivity.getChapterMarks(ReaderPageActivity.this)[chapterIndex + 1].getStartPoint());
                            target.set(((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterIndex(target), target.getOffset());
                        }
                        // Only a real chapter change triggers a jump. Otherwise the page is reset
                        // and redrawn in place.
                        if (ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target)) {
                            ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, target, false, false, false);
                        } else {
                            ReaderPageActivity.this.mBookpage.refreshPages();
                            ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        }
                        // Bounds are recomputed after the move, so the dialog's buttons and
                        // progress match the new position.
                        ReaderPageActivity activity1;
                        ChapterNavState state = (activity1 = ReaderPageActivity.this).new ChapterNavState();
                        activity1.updateChapterNavState(state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(state.canGoPrevious, state.canGoNext);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).loadValueFromListener();
                    }
                }

                @Override
                public Double getCurrentValue() {
                    return ReaderPageActivity.this.mBookpage.getBookCore().getPercent();
                }

                @Override
                public String getCurrentText() {
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1) {
                            int chapterIndex = ReaderPageActivity.getCurChapterIndex(activity);
                            return ReaderPageActivity.getChapterNameByIndex(ReaderPageActivity.this, chapterIndex);
                        }
                        long offset = activity.mBookpage.getBookCore().getCurrentPosition().getOffset();
                        return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                    }
                    // Outside online reading, only TXT, EPUB and UMD books give a chapter name.
                    // Any other type, or a null book, yields null.
                    ReaderPageActivity activity = ReaderPageActivity.this;
                    QRBook curBook = activity.mCurBook;
                    if (!(curBook instanceof QRTxtBook) && !(curBook instanceof QREPubBook)
                            && !(curBook instanceof QRUmdBook)) {
                        return null;
                    }
                    long offset = activity.mBookpage.getBookCore().getCurrentPosition().getOffset();
                    return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                }

                /** 拖动进度条跳转 */
                @Override
                public void onValueChanged(double progress) {
                    // If the flip container is not in state 101, its restore is posted to the
                    // handler and runs after this seek. Unlike onPreviousChapter, the seek still
                    // goes ahead.
                    if (ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101) {
                        ReaderPageActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).restoreState();
                            }
                        });
                    }
                    long totalLength = ReaderPageActivity.this.mBookpage.getBookCore().getFileLength();
                    // The target offset is truncated. For example, a total of 200000 at progress
                    // 0.25 gives 50000. At progress 1.0 it equals totalLength, which the
                    // end-of-book checks below rely on.
                    long targetOffset = (long) (totalLength * progress);
                    ReadPosition target = ReaderPageActivity.this.mBookpage.getBookCore().getPositionByPercent(progress);
                    ReadPosition current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                    AnimationProvider animationProvider = ReaderPageActivity.this.mBookpage.getTopPage()
                            .getAnimationProvider();
                    // A seek that resolves to the current position does nothing: no jump, no
                    // animation, no bound update.
                    if (!current.equals(target)) {
                        // Fast path: with page-turn style 0 and fast seek on, the core jumps
                        // directly and the page cache is rebuilt here, instead of going through
                        // jumpToPosition.
                        if (Config.UserConfig.getPageTurnStyle(ReaderPageActivity.this.getApplicationContext()) == 0
                                && Config.UserConfig.isFastSeekEnabled(ReaderPageActivity.this.getApplicationContext())) {
                            try {
                                ReaderPageActivity.this.mBookpage.getBookCore().seekTo(target, true, false, false);
                                ReaderPageActivity.this.mBookpage.refreshPages();
                                // When seeking to the very end and the resolved offset matches,
                                // the pages are refreshed once before the cache is reloaded.
                                if (targetOffset >= totalLength && target.getOffset() == targetOffset) {
                                    ReaderPageActivity.this.mBookpage.getBookCore().relayout();
                                }
                                PageCache pageCache = ReaderPageActivity.this.mBookpage.getTopPage().getPageCache();
                                // The reset comes before the reloads so no stale page survives.
                                // Left-hand pages are always reloaded.
                                pageCache.reset();
                                pageCache.reload(PageIndex.previous_left);
                                pageCache.reload(PageIndex.current_left);
                                pageCache.reload(PageIndex.next_left);
                                int layoutMode = ReaderPageActivity.this.mBookpage.getBookCore().getLayoutMode();
                                // Right-hand pages are reloaded only in layout modes 0 and 1. Any
                                // other mode clears them.
                                if (layoutMode != 0 && layoutMode != 1) {
                                    pageCache.clear(PageIndex.previous_right);
                                    pageCache.clear(PageIndex.current_right);
                                    pageCache.clear(PageIndex.next_right);
                                } else {
                                    pageCache.reload(PageIndex.previous_right);
                                    pageCache.reload(PageIndex.current_right);
                                    pageCache.reload(PageIndex.next_right);
                                }
                                ReaderPageActivity.this.mBookpage.getBookCore().relayout();
                            } catch (Exception e) {
                                Logger.e("ReadPageLog",
                                        Logger.formatLogMsg("getSeekBarDialog", "BaseTextPage onTurnSeekBar",
                                        "exp : " + e.getMessage()));
                            }
                        } else if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)
                                ? ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target) : true) {
                            ReaderPageActivity activity = ReaderPageActivity.this;
                            QRBook curBook = activity.mCurBook;
                            if (curBook != null) {
                                // The turn command is stored on the book before the jump. A null
                                // book skips it.
                                curBook.mTurePageCmd = 101;
                            }
                            ReaderPageActivity.jumpToPosition(activity, target, false, true, false);
                            // Only forward seeks to the bar's end (1.0) can end on the end page.
                            if (ReaderPageActivity.isMovingForward(ReaderPageActivity.this, current, target) && progress >= 1.0) {
                                // A resolved offset equal to the computed target shows the end
                                // page and fires the end-of-book handling.
                                if (target.getOffset() == targetOffset) {
                                    ReaderPageActivity.this.mBookpage.getBookCore().relayout();
                                    ReaderPageActivity.this.mBookpage.refreshPages();
                                    ReaderPageActivity.onReachBookEnd(ReaderPageActivity.this);
                                } else if (!ReaderPageActivity.this.mBookpage.getBookCore().isLastPage()) {
                                    // 未到末页时直接跳到书末
                                    ReadPosition endOffset = new ReadPosition();
                                    endOffset.setOffset(totalLength);
                                    ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, endOffset, false, true, false);
                                    ReaderPageActivity.this.mBookpage.getBookCore().relayout();
                                    ReaderPageActivity.this.mBookpage.refreshPages();
                                    ReaderPageActivity.onReachBookEnd(ReaderPageActivity.this);
                                }
                            }
                        }
                        int width = ReaderPageActivity.this.mBookpage.getWidth();
                        int height = ReaderPageActivity.this.mBookpage.getHeight();
                        // The animation direction follows the position order. For example, with
                        // width 1080 a forward seek starts at x 864 and sweeps left, and a
                        // backward seek starts at x 216 and sweeps right, both at half height.
                        // Equal positions get no animation.
                        if (current.compareTo(target) < 0) {
                            animationProvider.setStartPoint(width * 4 / 5, height / 2);
                            animationProvider.startAnimation(width, 0, -width, height, AnimationProvider.Mode.ForceScrolling, 500);
                        } else if (current.compareTo(target) > 0) {
                            animationProvider.setStartPoint(width / 5, height / 2);
                            animationProvider.startAnimation(-width, 0, width, height, AnimationProvider.Mode.ForceScrolling, 500);
                        }
                        ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        ReaderPageActivity activity;
                        ChapterNavState state = (activity = ReaderPageActivity.this).new ChapterNavState();
                        activity.updateChapterNavState(state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(state.canGoPrevious, state.canGoNext);
                    }
                }

                @Override
                public String formatValueText(double progress) {
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        // Read type 1 names the chapter by the index of the position at that
                        // progress. Other types name it by offset.
                        if (activity.mReadType == 1) {
                            ReadPosition position = activity.mBookpage.getBookCore().getPositionByPercent(progress);
                            return ReaderPageActivity.getChapterNameByIndex(ReaderPageActivity.this, position.getChapter());
                        }
                        long offset = activity.mBookpage.getBookCore().getPositionByPercent(progress).getOffset();
                        return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                    }
                    ReaderPageActivity activity = ReaderPageActivity.this;
                    QRBook curBook = activity.mCurBook;
                    if (!(curBook instanceof QRTxtBook) && !(curBook instanceof QREPubBook)
                            && !(curBook instanceof QRUmdBook)) {
                        return null;
                    }
                    long offset = activity.mBookpage.getBookCore().getPositionByPercent(progress).getOffset();
                    return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                }

                /** 跳到上一章 */
                @Override
                public void onPreviousChapter() {
                    // Unlike onNextChapter, a container not in state 101 cancels the jump, and
                    // only the restore is posted.
                    if (ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101) {
                        ReaderPageActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).restoreState();
                            }
                        });
                        return;
                    }
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReadPosition current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                        ReadPosition target = new ReadPosition();
                        if (ReaderPageActivity.this.mBookpage.getBookCore().getPayPageController().getStatus() == 1000) {
                            return;
                        }
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1) {
                            // For read type 1, chapter index 1 or lower counts as the first
                            // chapter.
                            if (ReaderPageActivity.getCurChapterIndex(activity) <= 1) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u7b2c\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(false, true);
                                return;
                            }
                            // For example, current chapter 4 gives target chapter 3 at offset 0.
                            target.set(ReaderPageActivity.getCurChapterIndex(ReaderPageActivity.this) - 1, 0L);
                        } else {
                            int chapterIndex = ReaderPageActivity.getChapterIndexOf(activity, current);
                            // Mark index 0 means there is no earlier chapter.
                            if (chapterIndex == 0) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u7b2c\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(false, true);
                                return;
                            }
                            target.setOffset(ReaderPageActivity.getChapterMarks(ReaderPageActivity.this)[chapterIndex - 1].getStartPoint());
                            target.set(((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterIndex(target), target.getOffset());
                        }
                        if (ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target)) {
                            ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, target, false, false, false);
                        } else {
                            ReaderPageActivity.this.mBookpage.refreshPages();
                            ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        }
                        ReaderPageActivity activity1;
                        ChapterNavState state = (activity1 = ReaderPageActivity.this).new ChapterNavState();
                        activity1.updateChapterNavState(state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setButtonsEnabled(state.canGoPrevious, state.canGoNext);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).loadValueFromListener();
                    }
                }
            });
        }
        // The bezel padding is reapplied on every call, not only when the dialog is created.
        seekBarDialog.applyBezelPadding(ReaderApplication.getContext());
        return seekBarDialog;
    }

    public final void closePage() {
        finish();
    }

    public final void refreshTopPage() {
        ReaderPageSwither bookpage = this.mBookpage;
        // Redraws only when the top page asks for it. A null page switcher is ignored.
        if (bookpage != null && bookpage.getTopPage().isNeedRefresh()) {
            this.mBookpage.invalidate();
            this.mBookpage.refreshPages();
        }
    }

    /** 检查是否可阅读 */
    public final boolean checkCanRead() {
        // Reading mode 3 blocks reading and opens fragment dialog 912 instead.
        if (Config.UserConfig.getReadingMode(getApplicationContext()) == 3) {
            showFragmentDialog(912);
            return false;
        }
        return true;
    }

    /** 获取样式菜单 */
    public MenuHost getStyleMenu() {
        // Built once. The style and setting listeners are attached only at creation.
        if (menuController == null) {
            menuController = new MenuHost(this);
            //监听样式变化
            menuController.setOnStyleChangeListener(this);
            //监听设置点击
            menuController.setOnStyleSettingListener(new MenuHost.OnStyleSettingListener() {

                @Override
                public void onStyleSettingClick() {
                    // A settings click shows the loading dialog, closes the style menu, then
                    // records a stat event.
                    ReaderPageActivity.getLoadingDialog(ReaderPageActivity.this).show();
                    ReaderPageActivity.getMenuController(ReaderPageActivity.this).cancel();
                    RDM.stat("event_B13", null, ReaderPageActivity.this);
                }
            });
        }
        return menuController;
    }

    public final void registerDecoBgReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_DECO_READING_BG_UPDATE");
        broadcastReceiver = new BaseBroadcastReceiver() {

            @Override
            public void onReceiveIntent(Context context, Intent intent) {
                // The action is checked again, so only the background-update broadcast refreshes
                // the reading background.
                if ("BROADCAST_DECO_READING_BG_UPDATE".equals(intent.getAction())) {
                    ReaderPageActivity.refreshReadingBg(ReaderPageActivity.this);
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * audioHelper, headsetHelper and networkAdapter must already be set here. The menu reset and
     * redraw go through runOnUiThread, so they touch views on the UI thread whichever thread calls
     * this.
     */
    public final void releaseResources() {
        isSharing = false;
        NetworkQualityUtil.getInstance().removeListener(networkAdapter);
        audioHelper.onDestroy(this);
        headsetHelper.onDestroy(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderPageActivity.this.getMenu().hideTtsPanel();
                ReaderPageActivity.this.mBookpage.refreshPages();
            }
        });
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
        sendStopTts();
    }

    /** 帮助层显示时处理触摸 */
    public final boolean handleHelpTouch(View view, float x, float y) {
        // Only a visible help layer consumes touches. Touch area 2 is passed to onHelpTouch as
        // true, any other area as false.
        View helpView = helpScrollLayout;
        boolean touched = false;
        if (helpView != null && helpView.getVisibility() == View.VISIBLE) {
            return dismissHelpLayout(TouchHelper.getTouchArea(view, x, y) == 2 ? true : touched);
        }
        return false;
    }

    public final int getBalanceValue() {
        return balanceInfo.getTotalCount();
    }

    public final void registerAudioFocus() {
        AudioHelper helper = audioHelper;
        // Without an audio helper, no focus or call handling is registered.
        if (helper == null) {
            return;
        }
        // TTS status 1 is paused on focus loss, delayed focus, an off-hook call or a running call.
        // Status 2 is resumed on focus regain or call idle. Low-volume focus loss is ignored.
        helper.registerAudioListener(getContext(), getLifecycle(), new IAudioFocusListener() {

            @Override
            public void audioDelayFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.this.pauseTtsPlayback();
                }
            }

            @Override
            public void audioLoseFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.this.pauseTtsPlayback();
                }
            }

            @Override
            public void audioLoseFocusAllowLowVolume() {
            }

            @Override
            public void audioResumeFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 2) {
                    ReaderPageActivity.resumeTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void callIdle() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 2) {
                    ReaderPageActivity.resumeTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void callOffHook() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.this.pauseTtsPlayback();
                }
            }

            @Override
            public void callRunning() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.this.pauseTtsPlayback();
                }
            }
        });
    }

    /** 按页面类型(1000/1001/1004)打开在线页面 */
    public final void openPageAt(String text, ReadPosition offset,
                                 PageIndex pageIndex, int pageType, String chapterName) {
        // onlineTagHolder must be non-null. The tag records the chapter and the offset inside it
        // before any page is built.
        OnlineTag tag = onlineTagHolder.getOnlineTag();
        tag.setCurChapterId(offset.getChapter());
        tag.setReadChapterId(offset.getChapter());
        tag.setReadOffset(offset.getChapterOffset());
        String subTitle;
        if (QRBook.isOnlineChapterRead(mReadType)) {
            try {
                // Online reading prepares the chapter reader and opens the chapter text. For read
                // type 3 with an empty chapter name, the title is looked up from the offset.
                mBookpage.getBookCore().getPageManager().clear();
                ((BookCallback) bookContent).openFile(text, offset);
                subTitle = TextUtils.isEmpty(chapterName) && mReadType == 3 ? getChapterNameAt(offset.getOffset()) : chapterName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                subTitle = chapterName;
            }
        } else {
            subTitle = chapterName;
        }
        updateFooterInfo();
        // Page types other than 1000, 1001 and 1004 only update the tag and footer. Type 1001
        // shows the get-chapter title with no pay result.
        if (pageType == 1001) {
            updateReadState(pageType, offset, "", 0,
                    getString(R.string.paypage_getchapter), "", pageIndex, subTitle, null);
        } else {
            String tip = "";
            if (pageType == 1000) {
                ReadOnline.ReadOnlineResult result = null;
                // Without a pay controller the result stays null. Otherwise the pay info also
                // takes the book name from the online tag when one exists.
                PayPageController payController = mBookpage.getBookCore().getPayPageController();
                if (payController != null) {
                    result = payController.getState().getReadOnlineResult();
                    ChapterInfoHolder holder = onlineTagHolder;
                    if (holder != null && holder.getOnlineTag() != null) {
                        payController.getState().setBookName(onlineTagHolder.getOnlineTag().getBookName());
                    }
                }
                String pageTitle;
                // While an auto-buy is pending, the buying title is shown and the result message
                // kept. Otherwise the loading title is shown and the message cleared.
                if (autoBuyPending) {
                    pageTitle = getString(R.string.paypage_buying);
                } else {
                    pageTitle = getString(R.string.paypage_loading);
                    if (result != null) {
                        result.setMessage("");
                    }
                }
                updateReadState(pageType, offset, "", 0, pageTitle, "", pageIndex, subTitle, result);
            } else if (pageType == 1004) {
                String pageMessage;
                String endTitle;
                // Book status 1 gets the comment message with the end-page title. Any other status
                // gets the wait title, plus a recommend message and tip if the book is ordered, or
                // the order-new message if not.
                if (tag.getBookStatus() == 1) {
                    pageMessage = getString(R.string.paypage_comment);
                    endTitle = getResources().getString(R.string.paypage_title_endpage);
                } else {
                    if (OrderUtil.isOrdered(tag.getBookId())) {
                        pageMessage = getString(R.string.paypage_recommend);
                        tip = getResources().getString(R.string.paypage_tip_ordered);
                    } else {
                        pageMessage = getResources().getString(R.string.paypage_ordernew);
                    }
                    endTitle = getString(R.string.paypage_title_wait);
                }
                // This page type passes -1 where the other page types pass 0.
                updateReadState(1004, offset, "", -1, pageMessage, tip, pageIndex, endTitle, null);
            }
        }
    }
    public ReaderPageEventHandler endPagePresenter;
    public boolean isChapterChanged;
    public boolean addShelfEligible;
    public PageRebuildListener ttsPageListener;
    public ReaderTheme.ThemeListener listenSettings;
    public AdData.AdItem adItem;
    public ProgressDialog buyProgressDialog;
    public WebDialog loadingHolder;
    public SkinManager skinManager;
    public BroadcastReceiver fourthReceiver;
    public long lastTouchTime;
    public boolean isCommentLoaded;
    public boolean isTouching;
    public Runnable hideMenuTask;
    public int mChargePrice;

    /**
     * Acts only while the help overlay is visible. It returns true when it dismissed the overlay,
     * so callers can treat the event as handled. With openMenu set, the options menu opens first.
     */
    public final boolean dismissHelpLayout(boolean openMenu) {
        View view = helpScrollLayout;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (openMenu) {
                openOptionsMenu();
            }
            // Drops the image and both references and detaches the layout from the decor root. A
            // later call therefore finds helpScrollLayout null and returns false.
            mHelpImageView.setImageBitmap(null);
            mHelpImageView = null;
            helpScrollLayout.setVisibility(View.GONE);
            helpScrollLayout.release();
            helpScrollLayout.removeAllViews();
            ((ViewGroup) getWindow().getDecorView().getRootView()).removeView(helpScrollLayout);
            helpScrollLayout = null;
            return true;
        }
        return false;
    }

    /**
     * The theme and its listener are created once. Later calls only reattach the existing
     * ReaderTheme to this activity, so the listener is never replaced.
     */
    public ReaderTheme getPageTurner() {
        if (bottomDialog == null) {
            bottomDialog = new ReaderTheme(this);
            listenSettings = new ReaderTheme.ThemeListener() {
                @Override
                public void onRefresh() {
                    mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onProgress(float percent) {
                    if (mCurBook != null) {
                        // The book's page-turn command is set only when a book is open, but the
                        // jump by percent runs either way.
                        mCurBook.mTurePageCmd = 102;
                    }

                    mBookpage.jumpToPercent(percent);
                }

                @Override
                public void onMessage(int value) {
                    Message msg = new Message();
                    msg.what = 1216;
                    msg.arg1 = value;
                    mHandler.sendMessage(msg);
                }
            };
            bottomDialog.setThemeListener(listenSettings);
        } else {
            bottomDialog.attach(this);
        }
        return bottomDialog;
    }

    /**
     * Does nothing when headsetHelper is null. The listener is bound to this activity's lifecycle,
     * and only a disconnect has an effect.
     */
    public final void registerHeadsetReceiver() {
        if (headsetHelper == null) {
            return;
        }
        headsetHelper.registerHeadsetListener(getContext(), getLifecycle(), new IHeadsetListener() {
            @Override
            public void headsetConnect() {

            }

            @Override
            public void headsetDisconnect() {
                // 1: speech is playing
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    pauseTts(ReaderPageActivity.this);
                }
            }
        });
    }

    /**
     * Plays the previous chapter when previous is true and the next one when false. It needs a
     * network and a non-empty chapter list, and shows a toast otherwise. With 10 chapters, position
     * 9 and previous false reports the last chapter, and position 0 with previous true reports the
     * first chapter.
     */
    public final void switchChapter(boolean previous) {
        if (!checkNetworkAvailable()) {
            return;
        }
        boolean hasFind;
        List checker = ChapterListManager.getInstance().getChapters();
        if (checker == null || checker.size() == 0) {
            ToastUtil.showToast(getString(R.string.academy_fail_please_exit_try_again));
            return;
        }
        // The local shadows the field. Bounds are checked on the list position returned by
        // getChapterIndex, but the chapter to play is computed from the field
        // this.mCurChapterIndex.
        int mCurChapterIndex = ChapterListManager.getInstance().getChapterIndex(this.mCurChapterIndex);
        if (!previous || mCurChapterIndex > 0) {
            if (!previous && mCurChapterIndex + 1 >= checker.size()) {
                hasFind = false;
            } else {
                hasFind = true;
            }
            if (hasFind) {
                selectTtsChapter(previous ? this.mCurChapterIndex - 1 : this.mCurChapterIndex + 1);
                return;
            }
            ToastUtil.showToast(getString(R.string.academy_current_is_last_chapter));
            return;
        }
        ToastUtil.showToast(getString(R.string.academy_current_is_first_chapter));
    }

    /**
     * True when the online book has neither a bookmark nor a download task yet.
     */
    public final boolean isBookOffShelf() {
        // A missing holder, tag, current book or book content gives false.
        if (onlineTagHolder != null) {
            OnlineTag tag = onlineTagHolder.getOnlineTag();
            if (tag != null && hasCurrentBook() && bookContent != null
                    && BookmarkHandle.getInstance().getMarkByBookId(tag.getBookId(), true) == null) {
                DownloadBookTask task = null;
                // Only type-0 tags are checked for a purchased download task, and their book id
                // must parse as a long. For other types a missing bookmark alone makes the book
                // count as off shelf.
                if (tag.getType() == 0) {
                    task = ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001))
                            .getTask(Long.parseLong(tag.getBookId()));
                }
                if (task == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opened for a result with request code 11008. A null tag gives an empty page id. The event is
     * counted by both RDM and StatisticsManager, and a server log report is sent as well.
     */
    public final void startBatchDownload(OnlineTag onlineTag) {
        Intent intent = new Intent();
        intent.putExtra("com.qq.reader.OnlineTag", onlineTag);
        intent.setClass(getApplicationContext(), ChapterBatDownloadActivity.class);
        intent.putExtra("KEY_JUMP_PAGEDID", null != onlineTag ? onlineTag.getBookId() : "");
        startActivityForResult(intent, 11008);
        RDM.stat("event_B57", null, getApplicationContext());
        StatisticsManager.getInstance().onEvent("event_B57", null);
        ServerLog.report(56, 1);
    }

    /**
     * TTS commands arrive on one action, with the concrete command in the "ttsAction" extra. The
     * receiver is kept in fourthReceiver.
     */
    public final void registerTtsReceiver() {
        IntentFilter filter = new IntentFilter("com.qq.reader.tts.reader.page");
        fourthReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceiveIntent(Context context, Intent intent) {
                if (!"com.qq.reader.tts.reader.page".equals(intent.getAction())) {
                    return;
                }
                String action = intent.getStringExtra("ttsAction");
                Bundle bundle = intent.getExtras();
                if (TextUtils.equals("com.qq.reader.action.tts.reader.page.start", action)) {
                    // Start is ignored while the chapter is loading (isChapterLoaded: the pay
                    // page's loading state 1000 shows). chapterIndex falls back to 0 when absent.
                    boolean isLoadFinish = !isChapterLoaded();
                    if (!isLoadFinish) {
                        return;
                    }
                    int index = bundle.getInt("chapterIndex", 0);
                    String cover = bundle.getString("coverUrl");
                    if (!TextUtils.isEmpty(cover)) {
                        getMenu().setBookCover(cover);
                    }
                    startTtsChapter(ReaderPageActivity.this, index);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.pause", action)) {
                    pauseTts(ReaderPageActivity.this);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.resume", action)) {
                    // Statuses 3 and 4 block resume and show a toast instead; only other statuses
                    // reach resumeTts.
                    if (getTtsHelper(ReaderPageActivity.this).getTtsStatus() == 3) {
                        ToastUtil.showToast(getString(R.string.academy_prepare_play_not_click));
                        return;
                    }
                    if (getTtsHelper(ReaderPageActivity.this).getTtsStatus() == 4) {
                        ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
                        return;
                    }
                    resumeTts();
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.error", action)) {
                    // errors need no handling here
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.stop", action)) {
                    getTtsHelper(ReaderPageActivity.this).stop();
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.jump", action)) {
                    ReadPosition readPosition = new ReadPosition();
                    // Text-layout pages are restored through setBookId, other pages by selection
                    // index and time offset from the start. The jump flags differ between the two
                    // paths.
                    if (getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        readPosition.setBookId(getLastReadTime(ReaderPageActivity.this));
                        jumpToPosition(ReaderPageActivity.this, readPosition, false, false, true);
                    } else {
                        readPosition.setPosition(getSelectionIndex(ReaderPageActivity.this), getTimeOffset(ReaderPageActivity.this));
                        readPosition.setFromStart(true);
                        jumpToPosition(ReaderPageActivity.this, readPosition, false, true, false);
                    }
                    // Message 2222 is posted 500 ms after the jump has been requested.
                    getHandler().sendEmptyMessageDelayed(2222, 500L);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.before", action)) {
                    switchTtsChapter(ReaderPageActivity.this, true);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.after", action)) {
                    switchTtsChapter(ReaderPageActivity.this, false);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.service_close", action)) {
                    // The page-side close handling runs before the helper is stopped.
                    handleServiceClose(ReaderPageActivity.this, true);
                    getTtsHelper(ReaderPageActivity.this).stop();
                }
            }
        };
        registerReceiver(fourthReceiver, filter);
    }

    /**
     * Toggles explicitSwitch between 1 and 2 (flag true selects 2). Any other value stays as it
     * is, yet is still saved, the layout refreshed and the stat sent.
     */
    public final void setPageFlipMode(boolean flag) {
        if (flag && explicitSwitch == 1) {
            explicitSwitch = 2;
            updatePageAppearance(false);
        } else if (!flag && explicitSwitch == 2) {
            explicitSwitch = 1;
            updatePageAppearance(true);
        }
        Config.ReadPageConfig.setFlipMode(explicitSwitch);
        mBookpage.getBookCore().relayout();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", String.valueOf(getBookNetID()));
        map.put("chapterid", String.valueOf(getReportChapterId()));
        RDM.stat("event_Z43", map, this);
    }

    /**
     * Returns true only when a showing dialog was cancelled. An exception from the check or cancel
     * is swallowed and gives false.
     */
    public boolean cancelAllBuyProgress() {
        try {
            if (buyProgressDialog != null && buyProgressDialog.isShowing()) {
                buyProgressDialog.cancel();

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same rule as the buy dialog: true only when a showing dialog was cancelled, false on
     * exception.
     */
    public boolean cancelObtainProgress() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.cancel();

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void cancelWebDialog() {
        if (loadingHolder != null) {
            loadingHolder.cancel();
        }
    }

    @Override
    public void charge() {
        if (mChargePrice <= 0) {
            ReadOnline.ReadOnlineResult result = mBookpage.getBookCore().getPayPageController().getState().getReadOnlineResult();
            if (result == null) {
                // Without a pay result nothing happens, not even the auto-buy flag.
                return;
            }
            mChargePrice = result.getChargePrice();
            int price2 = result.getDiscountChargePrice();
            // The discount price replaces the charge price only when both are non-zero and differ.
            // Charge 100 with discount 80 gives 80; charge 100 with discount 0 keeps 100.
            if (mChargePrice != 0 && price2 != 0 && mChargePrice != price2) {
                mChargePrice = price2;
            }
        }
        setAutoBuyAfterCharge(true);
        new JSPay(this).startCharge(this, mChargePrice, "", 3);
        RDM.stat("event_C353", null, ReaderApplication.getContext());
    }


    /**
     * Uses the given price as is, without the cached price or the auto-buy flag.
     */
    public void chargeDirectly(int price) {
        new JSPay(this).startChargeDirectly(this, price, 3);
    }

    /**
     * Shows the add-to-shelf dialog only for online chapter reading of a book that is off shelf.
     * Returns true when the dialog was shown.
     */
    public boolean checkShouldShowAddShelf() {
        if (QRBook.isOnlineChapterRead(mReadType) && isBookOffShelf()) {
            RDM.stat("event_B368", null, this);
            showFragmentDialog(321);
            return true;
        }
        return false;
    }

    /**
     * Copies the server's book name into the bookmark and online tag when it differs from the
     * stored one. It skips when the server id or name is empty, or when no name is stored. Any
     * exception is printed and ignored.
     */
    public final void syncBookmarkName() {
        try {
            if (bookInfoHolder == null) {
                return;
            }

            final BookInfo3 bookInfo = bookInfoHolder.getParser();
            if (bookInfo == null) {
                return;
            }
            final String bid = bookInfo.getBookDetail().getBookId();
            final String bookName = bookInfo.getBookDetail().getBookName();
            if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(bookName)) {
                return;
            }
            String name = BookmarkHandle.getInstance().getBookName(bid);
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (!name.equals(bookName)) {
                // The database update is handed to ReaderTaskExecutor rather than run inline.
                ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {

                    @Override
                    public void run() {
                        BookmarkHandle.getInstance().updateBookName("" + bid, bookName);
                        final OnlineTag tag = OnlineTagHandle.getInstance().getTag("" + bid);
                        if (tag != null) {
                            tag.setBookName(bookName);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyReaderSettings() {
        Utility.applyBrightness(this);
        mBookpage.setPageStyle(Config.UserConfig.getPageStyle(this
                .getApplicationContext()));
        // Full screen is the inverse of showStatusBar.
        Utility.setFullScreen(this,
                !Config.UserConfig.showStatusBar);

        // 如果设置页正在显示，切换主题的时候要关闭
        if (null != menuDialog) {
            menuDialog.cancel();
        }
        if (ImageLoadHelper.isDarkTheme()) {
            skinManager.applyNightSkin(this.getFromActivity());
        } else {
            skinManager.applyDaySkin(this.getFromActivity());
        }
    }

    /**
     * The null check keeps a second listener from being added to the page layout.
     */
    public final void registerTtsPageListener() {
        if (ttsPageListener == null) {
            ttsPageListener = new PageRebuildListener() {
                @Override
                public void onPageRebuild(BaseTextPage baseTextPage) {
                    // All three callbacks rebuild the TTS holder chain from the current input
                    // holder when the page is ready; they differ only in the log text.
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().printLog("REBUILD", "pageHasRebuid");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getCurrentHolder());
                    }
                }

                @Override
                public void onPageLast(BaseTextPage baseTextPage) {
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().printLog("REBUILD", "pageHasLast");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getCurrentHolder());
                    }
                }

                @Override
                public void onPageNext(BaseTextPage baseTextPage) {
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().printLog("REBUILD", "pageHasNext");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getCurrentHolder());
                    }
                }
            };
            mBookpage.getBookCore().getPageManager().addListener(ttsPageListener);
        }
    }

    /**
     * Toggles mReadMode between 1 and 2 (flag true selects 2). Any other value stays as it is but
     * is still saved and the page refreshed.
     */
    public final void setVolumeKeyMode(boolean flag) {
        if (flag && mReadMode == 1) {
            mReadMode = 2;
        } else if (!flag && mReadMode == 2) {
            mReadMode = 1;
        }
        Config.ReadPageConfig.setReadMode(mReadMode);
        refreshChapterPage();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", String.valueOf(getBookNetID()));
        map.put("chapterid", String.valueOf(getReportChapterId()));
        RDM.stat("event_p17", map, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are tracked only while TTS is active on this same book; the event always
        // continues to super.
        if (TTSSourceManager.getInstance().isActive() && TTSSourceManager.getInstance().isSameBook(mCurBook)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    refreshTopPage();
                    // A pending hideMenuTask is dropped so it cannot fire during a touch.
                    mHandler.removeCallbacks(hideMenuTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    // Removing before posting keeps at most one hideMenuTask queued. It runs 500
                    // ms after the finger lifts.
                    mHandler.removeCallbacks(hideMenuTask);
                    mHandler.postDelayed(hideMenuTask, 500L);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For online chapter reads, dialog 305 is shown instead of finishing until comments have
     * loaded. Other read types finish at once.
     */
    public void doFinish() {
        if (QRBook.isOnlineChapterRead(this.mReadType)) {
            isBookOffShelf();
            if (!isCommentLoaded) {
                showFragmentDialog(305);
            } else {
                closePage();
            }
        } else {
            closePage();
        }
    }

    public void doShareBook(String title, String content) {
        ShareContent nb = new BookShareHandler();
        nb.setTitle(title);
        nb.setText(content);

        ShareDialog dialog = getShareDialog(nb);

        // The share dialog's inner dialog must be a StatisticalDialog, or the cast throws.
        StatisticalDialog sd = (StatisticalDialog) dialog.getDialog();
        sd.setStatistical(new StatEvent("titlebar"));
        dialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("from", "1");
        RDM.stat("event_M88", map, ReaderApplication.getApp());
    }

    /**
     * When the mark has a download URL, the book is queued directly and the current book's path is
     * bound to its id, which needs mCurBook set. Without a URL, the intro is loaded instead. -2
     * shows a loading dialog and returns true, 1 starts the download, and any other result returns
     * false.
     */
    public boolean downLoadHardCoverBook(Mark mark) {
        Logger.e("ReadPageLog", Logger.formatLogMsg("downLoadHardCoverBook", "start", ""));
        if (!TextUtils.isEmpty(mark.getDownloadUrl())) {// 应该添加到下载队列的情况
            long bookId = mark.getBookId();
            String bookName = mark.getBookShortName();
            DownloadBookTask downBookItem = new DownloadBookTask(bookId, bookName, mark.getAuthor(), mark.getDownloadUrl(), mark.getImageURI(), 0, "qteb", 1, -1L);
            JSDownLoad.downLoadBook(downBookItem, (ChapterBuyInfo) DownloadManagerFactory.getManager(1001), this, true);
            BookmarkHandle.getInstance().bindBookPath(bookId, mCurBook.getBookPath());
            return true;
        }
        OnlineTag onlineTag = new OnlineTag(String.valueOf(mark.getBookId()), "", 0L);
        if (bookInfoProvider2 == null) {
            bookInfoProvider2 = new BookIntroManager(getApplicationContext(), onlineTag);
        }
        bookInfoProvider2.setHandler(mHandler);
        int result = bookInfoProvider2.startLoad();
        // -2: the load is still running, so it is not cancelled
        if (result != -2) {
            bookInfoProvider2.cancelLoad();
        }
        switch (result) {
            case -2:
                showLoadingDialog();
                return true;
            case 1:
                startDownloadUrlTask(onlineTag.getBookId());
                return true;
            default:
                return false;
        }

    }

    /**
     * Only type-0 tags are handled; any other type returns false. The provider is built on a clone
     * of the tag. State 2 starts a paid book's download directly, runs a payment check for book
     * type 2, and otherwise opens batch download.
     */
    public boolean downLoadWholeBook(OnlineTag onlineTag) {
        if (onlineTag.getType() != 0) {
            return false;
        }
        if (bookInfoHolder == null) {
            bookInfoHolder = new BookIntroManager(getApplicationContext(), onlineTag.clone());
        }
        bookInfoHolder.setHandler(mHandler);
        int state = bookInfoHolder.startLoad();
        // -2: the load is still running, so it is not cancelled
        if (state != -2) {
            bookInfoHolder.cancelLoad();
        }
        switch (state) {
            case -2:
                showLoadingDialog();
                return true;
            case 1:
                startDownloadUrlTask(onlineTag.getBookId());
                return true;
            case 2:
                if (bookInfoHolder != null && bookInfoHolder.getParser().isPayBook()) {
                    startDownloadUrlTask(onlineTag.getBookId());
                } else if (bookInfoHolder.getParser().getBookType() == 2) {
                    checkBookNeedPay(bookInfoHolder.getParser(), onlineTag);
                } else {
                    startBatchDownload(onlineTag);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void downloadChapter() {
        if (this.mReadType == 3) {
            if (onlineTagHolder != null && !processEpubMeta(
                    onlineTagHolder.getOnlineTag().getBookId(),
                    onlineTagHolder.getOnlineTag().getBookName(), false)) {
                return;
            }
        }
        if (null != currentMark && currentMark instanceof DownloadMark) {
            DownloadBookTask downItem = bookDbManager.getTask(currentMark.getBookId());
            if (null != downItem) {
                bookDbManager.cancelTask(downItem);
            }
            return;
        }

        PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getState();
        ReadOnline.ReadOnlineResult result = payState.getReadOnlineResult();
        boolean needBuy = false;
        boolean needBatchBuy = false;
        if (result != null) {
            needBuy = result.isChapterNeedBuy();
            needBatchBuy = result.isBookNeedBuy();
        }
        // Any chapter or whole-book purchase requirement goes to purchase. Only when neither
        // applies is the book reopened for online reading.
        if (needBuy || needBatchBuy) {
            purchaseChapter();
        } else {
            if (onlineTagHolder != null) {
                ReadPosition payInfo = payState.getPayInfo();
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                if (payInfo != null) {
                    // Moves the tag to the chapter and offset recorded with the pay state, so
                    // reading reopens where the pay page was reached.
                    onlineTag.setCurChapter(payInfo.getChapterIndex());
                    onlineTag.setChapterOffset(payInfo.getOffset());
                }
                readOnlineBook(onlineTag, onlineTag.getOpenType());
            }
        }
    }

    /**
     * Returns 0 when there is no book info or no tag holder.
     */
    public int calculateUnBuyChapterPrice() {
        if (bookInfoHolder == null) {
            return 0;
        }
        int ret = 0;
        if (onlineTagHolder != null) {
            ret = bookInfoHolder.getChapterPrice(onlineTagHolder
                    .getOnlineTag().getCurChapter());
        }
        return ret;
    }


    /**
     * Only for online chapter reads. Statuses 1009 and 1003 post message 300029 after 100 ms, and
     * any pending copy is removed first so repeated calls coalesce into one. Exceptions from the
     * state lookup are printed and ignored.
     */
    public final void checkChapterDownloadState() {
        if (mHandler == null) {
            return;
        }
        if (QRBook.isOnlineChapterRead(mReadType)) {
            try {
                int state = mBookpage.getBookCore().getPayPageController().getState().getStatus();
                if (state == 1009 || state == 1003) {
                    mHandler.removeMessages(300029);
                    mHandler.sendEmptyMessageDelayed(300029, 100L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean startTtsPlayback() {
        Bundle bundle = new Bundle();
        int chatperId = findChapterIndexByPosition(mBookpage.getBookCore().getCurrentPosition());
        // The chapter id is the found index plus one: index 0 is sent as 1.
        bundle.putInt("book_chapterid", chatperId + 1);
        bundle.putSerializable("resultBook", new NewChapterViewActivity.TabViewBookInfo(mReadType,
                mCurBook.getBookNetId(), mCurBook.getBookPath(), mCurBook
                .getBookName(), mCurBook.getEncoding(),
                false, bookType));
        boolean isTtsInstall = SpeakerUtils.isTTsPluginInstall(this);
        // Without the TTS plugin, its download starts and false is returned. The bundle is then
        // never used.
        if (!isTtsInstall) {
            startTtsDownload();
            return false;
        } else {
            startTtsForeground();
            startTtsPlayback(1);
            ReaderNavigator.openChapterView(this, bundle);
            return true;
        }
    }
	public boolean readerFlag;
	public BroadcastReceiver chapterStatusReceiver;
	public int readerMode;
	public BaseDialog guideDialog;
	public PayPageController payPageController;
	public boolean isJumpOk;
	public int readerState;
	public boolean pageFlag;
	public int bookFormat;
	public int lastChapterCache;
	public boolean sensorEnabled;
	public Map<Integer, Integer> chapterOffsetMap = new HashMap<Integer, Integer>();
	public BroadcastReceiver registeredReceiver;

	public final void releaseReader() {
		BaseDialog dialog = guideDialog;
		if (dialog != null) {
			dialog.cancel();
		}
		// Context.unregisterReceiver throws for a receiver that is not registered, which would
		// abort everything after this line.
		unregisterReceiver(registeredReceiver);
		unregisterTtsReceiver();
		unregisterLoadReceiver();
		AudioFloatingManager.getInstance().removeListener(this);
		ReaderStatusManager.getInstance().setExit(true);
		ReaderStatusManager.clearCache();
		// The chapter receivers are unregistered only for online chapter reading. Any Throwable is
		// swallowed so the remaining release steps still run.
		if (QRBook.isOnlineChapterRead(mReadType)) {
			try {
				if (chapterUpdateReceiver != null) {
					LocalBroadcastManager.getInstance(this).unregisterReceiver(chapterUpdateReceiver);
				}
				if (chapterStatusReceiver != null) {
					LocalBroadcastManager.getInstance(this).unregisterReceiver(chapterStatusReceiver);
				}
			} catch (Throwable e) {
				// a failed unregister does not stop the release
			}
		}
		// Releasing a TextLayoutHost holds the class lock, so it cannot overlap any other block
		// synchronized on ReaderPageActivity.class.
		if (bookContent instanceof TextLayoutHost) {
			synchronized (ReaderPageActivity.class) {
				bookContent.release();
			}
		} else if (bookContent != null) {
			bookContent.release();
		}
		Config.ReaderConfig.setScreenOrientation(getApplicationContext(), Config.screenOrientation);
		ReaderRuntime.isReaderOpen = false;
		ReaderStatusManager.getInstance().reset();
		// A null token removes every pending message and callback, so nothing queued reaches this
		// activity after release.
		mHandler.removeCallbacksAndMessages(null);
		cancelPendingTasks();
		// The listener is removed for every task state at once.
		bookDbManager.removeStateListener(TaskStateEnum.values(), downloadStateListener);
		releaseResources();
		releasePageCache();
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
			int ptype = mBookpage.getBookCore().getPayPageController().getStatus();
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
		// A pay page (pay page status other than 999) never starts playback here. It only shows a
		// message chosen by pay status and the pay page's status, and statuses other than 1 or 2 show none.
		if (mBookpage.getBookCore().getPayPageController().getState().getStatus() != 999) {
			int chapterType = mBookpage.getBookCore().getPayPageController().getState().getStatus();
			if (onlineTagHolder != null && chapterType != 1008) {
				BookIntroManager infoProvider = new BookIntroManager(this, onlineTagHolder.getOnlineTag());
				int status = infoProvider.getPayStatus();
				if (status == 2) {
					if (chapterType == 1001) {
						showToast("\u8bf7\u5148\u83b7\u53d6\u672c\u7ae0");
					} else if (infoProvider.getParser().getPayMode() == 2) {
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
					mBookpage.getBookCore().getCurrentPosition()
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
				openListenBook();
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
		TTSSourceManager.getInstance().setStopListener(null);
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
			mBookpage.getTopPage().getPageCache().clear();
			mBookpage.getTopPage().release();
			mBookpage.getTopPage().release();
			mBookpage.getTopPage().release();
			mBookpage.releaseBook();
			mBookpage.getTopPage().release();
			mBookpage.getTopPage().release();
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
		int bookformat = mBookpage.getBookCore().getPayPageController().getState().getStatus();
		// On a pay page (pay page status other than 999, the plain text), only pay status is
		// checked. A status other than 1 or 2 returns true without starting playback.
		if (bookformat != 999) {

			if (onlineTagHolder == null) {
				showToast("\u5f53\u524d\u9875\u9762\u4e0d\u652f\u6301\u4eba\u58f0\u6717\u8bfb");
				return false;
			}
			BookIntroManager infoProvider = new BookIntroManager(this, onlineTagHolder.getOnlineTag());
			int status = infoProvider.getPayStatus();
			if (status == 2) {
				if (infoProvider.getParser().getPayMode() == 2) {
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
				TtsManagerPara paramData = new TtsManagerPara();
				paramData.bookSource = mBookpage.getBookCore().getProvider();
				paramData.startPosition = mBookpage.getBookCore().getCurrentPosition()
						.getPoint();

				if(onlineTagHolder != null)
					paramData.bookKey = onlineTagHolder.getOnlineTag().getBookId();
				paramData.pageWrapper = mBookpage.getBookCore();

				paramData.startMark = currentMark;
				paramData.readType = mReadType;
				paramData.chapterMarks = mChapterMarks;
				paramData.handler = getHandler();
				TTSSourceManager.getInstance().startTts(paramData);

				// when playback ends, fall back to the configured page mode
				StopListener listener = new StopListener() {
					@Override
					public void onStop() {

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

				TTSSourceManager.getInstance().setStopListener(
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
				DownloadBookTask task = bookDbManager.findTaskByPath(mCurBook.getBookPath());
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
		BookIntroManager infoProvider = bookInfoHolder;
		if (infoProvider != null && infoProvider.getParser() != null) {
			LongSparseArray<Integer> array = bookInfoHolder.getParser().getBookInfo().getChapterIndexMap();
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
			// Only BookCallback provides per-chapter info; any other input is logged and yields
			// null.
			if (bookContent instanceof BookCallback) {
				MultiFile file = ((BookCallback) bookContent).getMultiFile();
				if (file != null && file.getChapterInfo(chapterId) != null) {
					chapter = file.getChapterInfo(chapterId);
				}
			} else {
				Logger.i("ReadPageLog",
						Logger.formatLogMsg("getChapterTag", ".EPubSingleInput cannot be cast to  BookCallback",
						"BookCallback"), true);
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
									((BookCallback) ReaderPageActivity.accessBookInput(ReaderPageActivity.this)).getMultiFile()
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
		return chapterLoader.toChapterOffset(mBookpage.getBookCore(), mCurBook, point, exact);
	}

	public long getCloudPointWithChapterIdAndOffset(int chapterId, int offset) {
		// Chapter ids below 1 map to point 0 without calling the converter.
		if (chapterId < 1) {
			return 0L;
		}
		return chapterLoader.toPosition(mBookpage.getBookCore(), mCurBook, chapterId, offset);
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
		TextLayoutHost paragraphSource = (TextLayoutHost) bookContent;
		int chapterId = ChapterUtils.getChapterIndex(point.getPoint());
		ItemSource paragraphUtils = paragraphSource.getElement(chapterId);
		// Returns null, not an empty string, when the chapter has no source.
		if (paragraphUtils == null) {
			return null;
		}
		int paraCount = paragraphUtils.getCount();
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
    public boolean mIsVisible;
    public ReaderSettingDialog settingDialog;
    public boolean bookOpened;

    public int chapterCount;

    /**
     * 获取阅读页菜单
     *
     * @return ReaderMenuDialog
     */
    public ReaderMenuDialog getMenu()
    {
        // The jump flag is cleared on every menu request. A dialog built before content was ready,
        // with only the back item, leaves isDialogShowing false, so it is dropped here and built
        // again. The full menu therefore appears once content becomes ready.
        isJumpOk = false;
        if (!isDialogShowing)
        {
            menuDialog = null;
        }
        if (menuDialog == null)
        {
            // Every statistics event from this menu carries pdid as localId + "$" + netId, e.g.
            // local 12 and net 3456 give "12$3456". mCurBook must be non-null by the time collect
            // runs.
            menuDialog = new ReaderMenuDialog(this, 4)
            {
                @Override
                public void collect(DataSet dt)
                {
                    super.collect(dt);
                    dt.put2("pdid", mCurBook.getBookLocalId() + "$" + mCurBook.getBookNetId());
                }
            };
            if (mTimerTaskHolder != null)
            {
                // The second argument is true for books with no positive network id.
                menuDialog.showAd(mTimerTaskHolder, mCurBook.getBookNetId() <= 0);
            }
            if (mBookpage.getBookCore().isBookReady())
            {
                isDialogShowing = true;
                menuDialog.addItem(11, "目录", R.drawable.menu_icon_catalog_nor, false);
                // The label names the mode the tap switches to: "日间" while night mode is on, "夜间"
                // otherwise.
                if (ImageLoadHelper.isNightMode())
                {
                    menuDialog.addItem(15, "日间", R.drawable.commonsetting_opt_daymode_nor, false);
                } else
                {
                    menuDialog.addItem(15, "夜间", R.drawable.commonsetting_opt_nightmode_nor, false);
                }
                menuDialog.addItem(2, "进度", R.drawable.menu_icon_jump_nor, false, 0);
                menuDialog.addItem(9, "设置", R.drawable.menu_icon_setting_nor, false);
                menuDialog.refreshMenu();
            } else
            {
                // Content is not ready, so only the back item is offered. Keeping the flag false
                // forces a rebuild on the next call.
                isDialogShowing = false;
                menuDialog.addItem(4, "返回", R.drawable.readpage_topbar_back_nor, false);
                menuDialog.refreshMenu();
            }
            menuDialog.setMenuListener(new ReaderMenuDialog.MenuItemSelectListener()
            {
                @Override
                public boolean onMenuItemSelected(int pressedMenuId)
                {
                    return handleMenuAction(pressedMenuId);
                }
            });
            menuDialog.setHighLightAreaSource(new ReaderMenuDialog.HighLightAreaSource()
            {
                @Override
                public HighLightArea getHighLightArea(int clickMenuId)
                {
                    // No menu item provides a highlight area.
                    return null;
                }
            });
            menuDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Cancelling the menu also dismisses the read-settings popup and the top bar
                    // if they are showing, then closes any open window panels.
                    if (ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this).isShowing())
                    {
                        ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this).dismiss();
                    }
                    if (getTopbarDialog().isShowing())// 如果顶栏存在，先取消掉顶栏
                    {
                        getTopbarDialog().cancel();
                    }

                    getWindow().closeAllPanels();
                }
            });
        } else
        {
            // Reuse path. Items are updated in place instead of rebuilt. Orientation item 12 names
            // the target orientation: a display wider than tall shows "竖屏".
            final DisplayMetrics windowMetrics = getResources().getDisplayMetrics();
            if (windowMetrics.widthPixels > windowMetrics.heightPixels)
            {
                menuDialog
                        .updateItem(12, "竖屏", R.drawable.commonsetting_opt_orientation_nor, false);
            } else
            {
                menuDialog
                        .updateItem(12, "横屏", R.drawable.commonsetting_opt_orientation_nor, false);
            }
            // Read type 1 always updates the 书友圈 item. Other types update it only when currentMark
            // belongs to a book with a positive id. The count stays 0 without book detail.
            if (mReadType == 1)
            {
                int disNum = 0;
                if (bookInfoHolder != null && bookInfoHolder.getParser().getBookDetail() != null)
                {
                    disNum = bookInfoHolder.getParser().getBookDetail().getCircleInfo().getPostCount();
                }
                menuDialog.updateItemWithCount(14, "书友圈", R.drawable.readerpage_comment_icon_nor, false, disNum);
            } else
            {
                if (currentMark != null && currentMark.getBookId() > 0)
                {
                    int disNum = 0;
                    if (bookInfoHolder != null && bookInfoHolder.getParser().getBookDetail() != null)
                    {
                        disNum = bookInfoHolder.getParser().getBookDetail().getCircleInfo().getPostCount();
                    }
                    menuDialog.updateItemWithCount(14, "书友圈", R.drawable.readerpage_comment_icon_nor, false, disNum);
                }
            }
            menuDialog.refreshMenu();
        }
        // Set on every call, for both new and reused dialogs, so the latest listener replaces any
        // earlier one.
        menuDialog.setToListenListener(new ReaderMenuDialog.ToListenCallback()
        {

            @Override
            public void onShow()
            {
                // The bottom layout is hidden while the listen menu shows and restored in
                // onDismiss.
                ReaderPageActivity.getBottomLayout(ReaderPageActivity.this).setVisibility(View.GONE);
            }

            @Override
            public boolean checkStartReadReady()
            {
                return ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null
                        && ReaderPageActivity.getProgressText(ReaderPageActivity.this).getVisibility() == View.VISIBLE;
            }

            @Override
            public void onPlayStateChanged(boolean b)
            {
                if (ReaderPageActivity.getCoverImage(ReaderPageActivity.this) == null)
                    return;
                if (b)
                {
                    ReaderPageActivity.getCoverImage(ReaderPageActivity.this).setImageResource(R.drawable.book_listen_menu_play);
                } else
                {
                    ReaderPageActivity.getCoverImage(ReaderPageActivity.this).setImageResource(R.drawable.book_listen_menu_pause);
                }
            }

            @Override
            public void onStartReadHidden()
            {
                if (ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null)
                    ReaderPageActivity.getProgressText(ReaderPageActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onCoverChanged(String path)
            {
                if (TextUtils.isEmpty(path) || ReaderPageActivity.getNightIcon(ReaderPageActivity.this) == null)
                    return;
                ImageLoader3.with(getContext()).display(API.getFileUrl(path), ReaderPageActivity.getNightIcon(ReaderPageActivity.this));
            }

            @Override
            public void onListenStateChanged(boolean isMenuShow)
            {
                if (isMenuShow)
                {
                    ReaderPageActivity.getMenuLayout(ReaderPageActivity.this).setVisibility(View.VISIBLE);
                    ReaderPageActivity.getHintText(ReaderPageActivity.this).setVisibility(View.GONE);
                    // Showing the menu layout also resets the play icon to the paused drawable.
                    onPlayStateChanged(false);
                } else
                {
                    ReaderPageActivity.getMenuLayout(ReaderPageActivity.this).setVisibility(View.GONE);
                    ReaderPageActivity.getHintText(ReaderPageActivity.this).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onStartReadShown()
            {
                if (ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null)
                    ReaderPageActivity.getProgressText(ReaderPageActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onToListenClicked()
            {
                ReaderPageActivity.onPageChanged(ReaderPageActivity.this);

            }

            @Override
            public void onStartReadClicked()
            {
                // Nothing is located until a chapter has loaded.
                if (!ReaderPageActivity.this.isChapterLoaded())
                {
                    return;
                }
                // Text-layout providers take the index from the position of mark 1. Other
                // providers use the current chapter's index. Either way the chapter opens at
                // offset 0.
                if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost)
                {
                    Mark tm = mBookpage.getBookCore().buildBookmark(1);
                    ReaderPageActivity.setSelectionIndex(ReaderPageActivity.this,
                            (int) ReaderPageActivity.getMarkPosition(ReaderPageActivity.this, tm));
                } else
                {

                    ReaderPageActivity.setSelectionIndex(ReaderPageActivity.this,
                            mBookpage.getBookCore().getCurrentPosition().getChapterIndex());
                }
                ReaderPageActivity.showChapter(ReaderPageActivity.this,
                        ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this), 0L, null);
            }

            @Override
            public void onPlayPauseClicked()
            {
                // TTS status 1 pauses and status 4 only shows the finished toast. Every other
                // status starts playback.
                if (ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).getTtsStatus() == 1)
                {
                    ReaderPageActivity.pauseTts(ReaderPageActivity.this);
                } else if (ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).getTtsStatus() == 4)
                {
                    ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
                } else
                {
                    ReaderPageActivity.this.startTtsForCurrentBook();
                }
            }

            @Override
            public void onClose()
            {
                ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).stop();
            }

            @Override
            public void onDismiss()
            {
                ReaderPageActivity.getBottomLayout(ReaderPageActivity.this).setVisibility(View.VISIBLE);
            }
        });

        return menuDialog;
    }

    /**
     * Created once and reused. The night-mode listener is registered only at creation.
     */
    public ReaderPopupManager getNightModeDialog()
    {
        if (brightnessController == null)
        {
            brightnessController = new ReaderPopupManager(this);
            brightnessController.setOnNightModeListener(new ReaderPopupManager.OnNightModeListener()
            {
                @Override
                public void onNightModeChanged()
                {
                    ReaderPageActivity.refreshNightMode(ReaderPageActivity.this);
                }
            });
        }
        return brightnessController;
    }

    /**
     * Created once. Every callback except downloadSuccess and updateChapterFileList posts a
     * message to the activity handler instead of touching the UI directly. Codes used: 1207
     * serialized, 1110 success, 1112 needs VIP or payment, 1111 failed, 100002 chapter count.
     */
    public BookManager getOnlineListener()
    {

        getApplicationContext();
        if (bookHelper == null)
        {
            bookHelper = new BookManager()
            {
                @Override
                public void getBookIsSerialized(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro)
                {
                    Message msg = getHandler().obtainMessage();
                    msg.what = 1207;
                    msg.arg1 = ro.getResultCode();
                    msg.obj = ro;
                    getHandler().sendMessage(msg);
                }

                @Override
                public void getBookSucces(OnlineTag tag, OnlineChapterDownloadTask rxTask)// 下载完成。
                {
                    Message.obtain(getHandler(), 1110, tag).sendToTarget();
                }

                @Override
                public void getBookNeedVIPOrPay(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro)
                {
                    int jumpToChapter = chapterHolder.getLastChapterId();
                    int currentChapter = chapterHolder.getCurChapterId();
                    mBookpage.getBookCore().getPageManager().clear();
                    Message msg = new Message();
                    msg.what = 1112;
                    msg.arg1 = ro.getResultCode();
                    msg.obj = ro;
                    // arg2 encodes how the requested chapter relates to the current one. Same
                    // chapter gives 3, a gap over 1 gives 6, the next chapter gives 2, and the
                    // previous one stays 1. For example, current 10 with jump 11 gives 2, 9 gives
                    // 1, and 13 gives 6.
                    int err = 1;
                    if (jumpToChapter == currentChapter)
                    {
                        err = 3;
                    } else if (Math.abs(currentChapter - jumpToChapter) > 1)
                    {
                        err = 6;
                    } else if (jumpToChapter >= currentChapter)
                    {
                        err = 2;
                    }
                    msg.arg2 = err;
                    getHandler().sendMessage(msg);
                }

                @Override
                public void downloadSuccess(OnlineTag holder, OnlineChapterDownloadTask rxTask)
                {
                    // Only a download matching the pending online tag's chapter opens that
                    // chapter. The pending tag is then cleared so a later download cannot reopen
                    // it. Any other download just unlocks the book.
                    if (ReaderPageActivity.getOnlineTag(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getOnlineTag(ReaderPageActivity.this).getCurChapterId() == holder.getCurChapterId())
                    {
                        ReaderPageActivity.showChapter(ReaderPageActivity.this,
                                ReaderPageActivity.getOnlineTag(ReaderPageActivity.this).getCurChapterId(), 0L,
                                ReaderPageActivity.getOnlineTag(ReaderPageActivity.this));
                        ReaderPageActivity.setOnlineTag(ReaderPageActivity.this, null);
                    } else
                    {
                        ReaderPageActivity.setBookLocked(ReaderPageActivity.this, false);
                    }
                }

                @Override
                public void updateChapterCount(OnlineTag holder)
                {
                    Message msg = Message.obtain();
                    msg.what = 100002;
                    // The chapter count travels in arg1 and the book id in obj.
                    msg.arg1 = holder.getChapterCount();
                    msg.obj = holder.getBookId();
                    getHandler().sendMessage(msg);
                }

                @Override
                public void updateChapterFileList(List<ReadOnline.ReadOnlineFile> files)
                {
                    // Assumes the page provider implements BookCallback. Any other provider throws
                    // ClassCastException here. An empty list does nothing.
                    for (ReadOnline.ReadOnlineFile file : files)
                    {
                        ((BookCallback) (ReaderPageActivity.getPageProvider(ReaderPageActivity.this)))
                                .getMultiFile().findNewFile(file.getChapterId());
                    }
                }

                @Override
                public void getBookFailed(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro, OnlineChapterDownloadTask downloadTask)
                {
                    Message msg = new Message();
                    msg.what = 1111;
                    msg.obj = ro;
                    getHandler().sendMessage(msg);
                }
            };
        }
        return bookHelper;
    }


    /**
     * 获取页面底部显示控件
     */
    public View getPageFooter()
    {
        return mPageFooter;
    }

    /**
     * Reports reading finished for ReaderNavigator.readId. All observer callbacks are empty, so
     * the result and any error are ignored.
     */
    public void getReadingEnd()
    {
        RequestBody body = JsonUtils.json("Id", ReaderNavigator.readId);
        RetrofitManager.getMessageService().getFinishRead(body).compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<BeginReadBean>()
                {
                    @Override
                    public void onNext(BeginReadBean bean)
                    {
                    }

                    @Override
                    public void onComplete()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable)
                    {
                    }
                });
    }

    /**
     * Chapter id 0 always maps to 0. Otherwise the chapter's UUID is used when known and non-zero,
     * else the id itself. For example, chapter 5 with UUID 0 reports 5.
     */
    public long getReportChapterUUId(int chapterId)
    {
        long uuid = chapterId;
        if (chapterId == 0) {
            return 0;
        }
        OnlineChapter c = getChapterTag(chapterId);
        if (c!= null &&  c.getUUID() != 0) {
            uuid = c.getUUID();
        }
        return uuid;
    }

    public int getReportChapterId() {
        // Read type 0 uses mark 0 and maps its start point to a cloud chapter id, element 0 of the
        // result. Other types use mark 7, which must be a UserMark. No mark gives 0.
        Mark mark = mBookpage.getBookCore().buildBookmark(mReadType == 0 ? 0 : 7);
        int chapterId = 0;
        if (mark!= null) {
            if (mReadType == 0) {
                int [] ret = getCloudChapterIdAndOffsetWithPoint(mark.getStartPoint(), false);
                chapterId = ret[0];
            } else {
                chapterId = ((UserMark)mark).getChapterId();
            }
        }
        return chapterId;
    }

    /**
     * Built once. refresh() runs on every call so reused dialogs show current values.
     */
    public ReaderSettingDialog getSettingDialog()
    {
        if (settingDialog == null)
        {
            settingDialog = new ReaderSettingDialog(this, onlineTagHolder, bookInfoHolder);
            settingDialog.setOnDismissListener(new NightModeDismissListener()
            {

                @Override
                public NightModeUtil getNightModeHelper()
                {
                    return ReaderPageActivity.getUiController(ReaderPageActivity.this).getNightModeUtil();
                }

                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    super.onDismiss(dialog);
                    boolean isLandscape = Config.ReadConfig.isLandscape(getApplicationContext());
                    boolean isFull = Config.AppConfig.isFullScreen(getApplicationContext());
                    // Screen size is recomputed only in landscape. In full screen it is applied
                    // after 500 ms; otherwise it is applied immediately.
                    if (isLandscape)
                    {
                        // 刷新横竖屏和是否全屏是否变化影响屏幕宽度
                        if (isLandscape && isFull)
                        {
                            mHandler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    int screenwidthHeight = Config.ReadConfig.getScreenSize(getApplicationContext());
                                    mBookpage.setScreenSize(screenwidthHeight);
                                }
                            }, 500);
                        } else if (isLandscape && !isFull)
                        {
                            int screenwidthHeight = Config.ReadConfig.getScreenSize(getApplicationContext());
                            mBookpage.setScreenSize(screenwidthHeight);
                        }

                    }

                    int style = Config.ReadConfig.getPageStyle(getApplicationContext());
                    // A changed page style sets turn-page command 102 on the book and reapplies
                    // the view mode from config.
                    if (style != ReaderPageActivity.getCurrentStyle(ReaderPageActivity.this))
                    {
                        ReaderPageActivity.setCurrentStyle(ReaderPageActivity.this, style);
                        if (mCurBook != null)
                        {
                            mCurBook.mTurePageCmd = 102;
                        }
                        mBookpage.setViewMode(Config.ReadConfig.getViewMode(getApplicationContext()));
                    }
                    // Posted to the page view's queue, so the refresh runs after this dismiss
                    // handling returns.
                    mBookpage.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            ReaderPageActivity.this.refreshPageView();

                        }

                    });

                    // Despite their names, both values are download modes. When the mode changed
                    // while the dialog was open and is now 0, the stored online tag for the book
                    // is deleted.
                    if (ReaderPageActivity.getPageState(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag() != null
                            && ReaderPageActivity.getUiController(ReaderPageActivity.this) != null)
                    {
                        int oldFontSize = settingDialog.getInitDownloadMode();
                        int fontSize = ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getDownloadMode();
                        if (oldFontSize != fontSize && fontSize == 0)
                        {
                            OnlineTagHandle.getInstance().deleteTag(
                                    ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId());
                        }
                    }
                }

            });
            settingDialog.setOnValueChangeListener(new ReaderSettingDialog.OnValueChangeListener()
            {
                @Override
                public void onValueChanged(int speed)
                {
                    // Speed changes are passed to mHandler as message 1216 with the speed in
                    // arg1.
                    Message msg = new Message();
                    msg.what = 1216;
                    msg.arg1 = speed;

                    mHandler.sendMessage(msg);
                }
            });
        }
        settingDialog.refresh();
        return settingDialog;
    }

    public int getSynchronizationIOSChapterIndex(int index)
    {
        // Converts the chapter at this index, as held by chapterLoader, into its sync index.
        return ChapterListManager.getInstance().getChapterIndex(index);
    }

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy()
    {
        // A new default strategy is returned on every call.
        return new DefaultWorldNewsStrategy();
    }

	public LinearLayout mLinearLayout;
	public boolean isChargingPending;
	public boolean isAutoBuyEnabled;

	/**
	 * Built once and reused. The read type, open state and mark are captured only at first
	 * creation; later calls just reattach the context and refresh the book info.
	 */
	public ReadMenuModel getTopbarDialog() {
		if (topbarDialog == null) {
			topbarDialog = new ReadMenuModel(this, mReadType,
					mBookpage.getBookCore().isBookReady(), currentMark);
			BookInfo2 bookInfo = null;
			// bookInfoHolder takes precedence. bookInfoProvider2 is consulted only when
			// bookInfoHolder is null, not when the holder returns null.
			if (bookInfoHolder != null) {
				BookInfo3 detail = bookInfoHolder.getParser();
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
				public NightModeUtil getNightModeHelper() {
					return getCurrentTask(ReaderPageActivity.this)
							.getNightModeUtil();
				}

			});

		}
		topbarDialog.attachContext(ReaderApplication
				.getContext());
		if (mBookpage.getBookCore().isBookReady())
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
		if (chapterIndex == mBookpage.getBookCore().getCurrentPosition().getChapterIndex()) {
			mCurChapterIndex = chapterIndex;
			currentChapterOffset = currentReadLocation;
			return cutByteHead(((MultiFileBook) mBookpage.getBookCore().getInput()).getCurrentTitle(),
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
				return cutByteHead(FileUtils2.readFileToString(chapterFile),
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
				ReaderPageActivity.this.balanceInfo.copyFrom(balanceInfo);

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
				ReaderPageActivity.this.balanceInfo.copyFrom(balanceInfo);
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
				ReaderPageActivity.this.balanceInfo.copyFrom(balanceInfo);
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
		int pageLayoutType = getBalanceValue();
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
		showBuyProgressDialog();

	}

	public final boolean isPositionInReadRange(final TtsInputHolder callback) {
		// A missing bound, a missing callback or a finishing activity all count as out of range.
		if (callback == null || callback.getEndPosition() == null || callback.getStartPosition() == null || isFinishing()) {
			return false;
		}

		// not while the pay page is active
		if (mBookpage.getBookCore().getPayPageController() != null && mBookpage.getBookCore().getPayPageController().isStatusValid()) {
			return false;
		}
		try {
			ReadPosition pageStart = mBookpage.getBookCore().getCurrentPosition();
			ReadPosition pageEnd = mBookpage.getBookCore().getPageEndPosition();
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
		mBookpage.getBookCore().getPageManager().clear();

		AuthorSignatureView layerView = (AuthorSignatureView) findPageLayer(AuthorSignatureView.class);
		if (layerView != null) {
			layerView.setSignatureListener(bookinfo.getCatalog());
		}
	}

	public final void syncReadPosition() {
		// Unlike isPositionInReadRange, this does not check the pay controller for null, so one
		// must exist.
		PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getState();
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
    public boolean pendingRefresh;
    public TextView bookTitleView;
    public ImageMarkHelper imageMarkHelper;
    public boolean chapterListReceived;
    public boolean guideShown;
    public BaseDialog downloadDialog;
    public int progressSyncThreshold;
    public IntentFilter intentFilter;
    public int lastPageCount;
    public ReadSettingsManager readSettingsManager;
    public BookIntroManager bookIntroManager;
    public LinearLayout bottomBarLayout;
    public int chapterIndex;
    /**
     * Created and loaded by message 1229 and shown by message 300025.
     */
    public WebDialog webDialog;
    /**
     * Compared with progressSyncThreshold before progress is uploaded in message 400008.
     */
    public final ReadCounter readCounter = new ReadCounter();
    public int payFrom;
    public Map<Integer, Long> chapterTimeMap;
    /**
     * Used as bundle keys for the cloud sync dialog built in message 2000.
     */
    public String CLOUD_SYN_TASK_RESULT_BOOKID;
    public String CLOUD_SYN_TASK_RESULT_CHAPTERID;
    public String CLOUD_SYN_TASK_RESULT_OFFSET;
    /**
     * pendingProgressSync, pendingBuy and pendingVote are consumed and cleared by message 400008.
     */
    public boolean pendingProgressSync;
    public boolean pendingBuy;
    public boolean pendingVote;

    /**
     * Dispatches on message.what. Returning true consumes the message here. Every break ends in
     * the base class call at the bottom, which gets forwarded, not always the original message.
     */
    @Override
    public boolean handleMessageImp(Message message) {
        // The base class receives this message; message 1232 replaces it with the one it posts.
        Message forwarded = message;
        Logger.d(TAG, "devlog*handleMessageImp*" + message.what);
        int what = message.what;
        switch (what) {
            // The chapter guide needs all of: settings panel hidden, activity not finishing,
            // online chapter reading, current chapter id 10 or more, network available, guide not
            // yet shown, VIP flag off and no help image.
            case 1221: {
                ReadSettingsManager settings = readSettingsManager;
                if ((settings == null || !settings.isShowing()) && !isFinishing()
                        && QRBook.isOnlineChapterRead(mReadType)
                        && onlineTagHolder.getOnlineTag().getCurChapterId() >= 10
                        && Utility.isNetworkAvailable(this) && !Config.UserConfig.isChapterGuideShown(this)
                        && !DbConstants.enableVipFlag && mHelpImageView == null) {
                    getMenu();
                    getTopbarDialog();
                }
                break;
            }
            // Same as 1221 but for chapter ids of 5 or less and the menu guide flag, with no
            // network check.
            case 1222: {
                ReadSettingsManager settings = readSettingsManager;
                if ((settings == null || !settings.isShowing()) && !isFinishing()
                        && QRBook.isOnlineChapterRead(mReadType)
                        && onlineTagHolder.getOnlineTag().getCurChapterId() <= 5
                        && !Config.UserConfig.isMenuGuideShown(this) && !DbConstants.enableVipFlag
                        && mHelpImageView == null) {
                    getMenu();
                    getTopbarDialog();
                }
                break;
            }
            case 1224:
                dismissPendingDialog();
                bookLoadPending = true;
                initData(true);
                break;
            // The error code is stored in the field as well as the bundle, so later reads of
            // errorCode match the dialog.
            case 1225: {
                dismissPendingDialog();
                errorCode = -1;
                Bundle bundle = new Bundle();
                bundle.putInt("read_error_type", errorCode);
                showFragmentDialog(500, bundle);
                break;
            }
            case 1240:
                setTopPageEnabled(message.arg1 == 1);
                break;
            case 1241: {
                ChapterInfoHolder holder = onlineTagHolder;
                if (holder != null && holder.getOnlineTag() != null) {
                    int chapterId = onlineTagHolder.getOnlineTag().getCurChapterId();
                    if (message.arg1 == chapterId) {
                        mBookpage.getTopPage().setChapterProgress(message.arg2);
                    }
                }
                break;
            }
            case 1110:
                return onOnlineTxtDataFinished((OnlineTag) message.obj);
            case 1111: {
                if (!isChapterLoaded()) {
                    return true;
                }
                stopAutoMode();
                ReadOnline.ReadOnlineResult readResult = (ReadOnline.ReadOnlineResult) message.obj;
                ReadPosition position = mBookpage.getBookCore().getCurrentPosition();
                PageIndex pageIndex = mBookpage.getBookCore().getPayPageController().getState().getPageIndex();
                PayPageController payController = mBookpage.getBookCore().getPayPageController();
                int status = payController.getStatus();
                ReadOnline.ReadOnlineResult lastResult = payController.getState().getReadOnlineResult();
                if ((lastResult != null ? lastResult.needResetTip() : false) && status == 1003) {
                    lastResult.setTip("");
                    updateReadState(1001, position, "", -1, getString(R.string.paypage_reget),
                            readResult.getMessage(), pageIndex, "", lastResult);
                } else {
                    updateReadState(1001, position, "", -1, getString(R.string.paypage_reget),
                            readResult.getMessage(), pageIndex, "", null);
                }
                return true;
            }
            // Consumed until a chapter is loaded. While auto play is on, the position is synced,
            // auto play turns off and the message is consumed with nothing else done.
            case 1112: {
                if (!isChapterLoaded()) {
                    return true;
                }
                boolean autoPlay = autoPlayEnabled;
                if (autoPlay) {
                    syncReadPosition();
                    autoPlayEnabled = false;
                    return true;
                }
                if (autoPlay) {
                    syncReadPosition();
                    autoPlayEnabled = false;
                    return true;
                }
                stopAutoMode();
                ReadOnline.ReadOnlineResult readResult = (ReadOnline.ReadOnlineResult) message.obj;
                ReadPosition payPosition = mBookpage.getBookCore().getCurrentPosition();
                String chapterCode = readResult.getChapterCode();
                OnlineTag tag = onlineTagHolder.getOnlineTag();
                tag.setChapterCode(chapterCode);
                // The pay flag drops from 1 to 0 only when the result has a pay status whose code
                // is not 10011. A missing pay info or status leaves the flag alone.
                if (tag.getPayFlag() == 1 && readResult.getCode() != 10011) {
                    tag.setPayFlag(0);
                }
                // The chapter's page shows the pay page (the chapter to be bought) in place of its text.
                updateReadState(1003, payPosition, readResult.getMessage(), readResult.getCode(),
                        getString(R.string.paypage_pay_chapter), getString(R.string.paypage_tip_needpurchase),
                        mBookpage.getBookCore().getPayPageController().getState().getPageIndex(), "", readResult);
                break;
            }
            // Only modes 0 and 1 are applied. Other values are ignored but still reach the base
            // class.
            case 1114: {
                int mode = message.arg1;
                if (mode != 0 && mode != 1) {
                    break;
                }
                setConfigState(mode);
                break;
            }
            case 1115:
                loadEpubChapters();
                refreshPageView();
                break;
            case 1116:
                dismissProgressDialog();
                mBookpage.refreshPages();
                mBookpage.refreshPages();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                break;
            case 1117: {
                dismissProgressDialog();
                bookLoadPending = false;
                Bundle bundle = new Bundle();
                errorCode = 1010;
                bundle.putInt("read_error_type", 1010);
                Logger.e("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "MESSAGE_ACTION_OPEN_BOOK_FAILED",
                        "ERROR_TYPE_ONLINE_ERROR_10"));
                showFragmentDialog(500, bundle);
                break;
            }
            case 1119:
                mBookpage.getTopPage().invalidate();
                break;
            case 1120:
                showFragmentDialog(601);
                return true;
            case 1121:
                showFragmentDialog(600);
                return true;
            case 1122:
                showFragmentDialog(603);
                return true;
            case 1123:
                showFragmentDialog(602);
                return true;
            case 1127:
                onEpubDataFinished();
                break;
            case 1128:
                initTxtDataFinished();
                break;
            case 1129: {
                LoadRequest request = (LoadRequest) message.obj;
                PageIndex pageIndex = request.pageIndex;
                int pageOffset = message.arg1;
                openPageAt(null, request.position, pageIndex, pageOffset, "");
                break;
            }
            case 1130: {
                DownloadBookTask task = (DownloadBookTask) message.obj;
                if (task != null) {
                    switch (task.getState()) {
                        case DeactivePrepared:
                        case DeactiveStarted:
                            updateReadState(1001, null, "", 10000, getString(R.string.paypage_reget), "",
                                    PageIndex.current, "", null);
                            break;
                        case Paused:
                        case Failed:
                            updateReadState(1000, null, "", 10000,
                                    getResources().getString(R.string.downloading_epub), "", PageIndex.current,
                                    currentMark.getBookShortName(), null);
                            break;
                        case InstallCompleted:
                        case Installing:
                            if (!new File(task.getFilePath()).exists()) {
                                updateReadState(1000, null, "", 10000,
                                        getResources().getString(R.string.downloading_epub), "", PageIndex.current,
                                        currentMark.getBookShortName(), null);
                            }
                            break;
                        case Prepared:
                        case Started:
                            updateReadState(1000, null, "", 10000,
                                    getResources().getString(R.string.downloading_epub), "", PageIndex.current,
                                    currentMark.getBookShortName(), null);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // The title comes from currentMark, else from an OnlineTag in obj, else it is empty.
            case 1131: {
                Mark mark = currentMark;
                String bookShortName;
                if (mark != null) {
                    bookShortName = mark.getBookShortName();
                } else {
                    Object obj = message.obj;
                    bookShortName = obj != null && obj instanceof OnlineTag ? ((OnlineTag) obj).getBookName() : "";
                }
                updateReadState(1000, null, "", 10000, getResources().getString(R.string.paypage_loading), "",
                        PageIndex.current, bookShortName, null);
                break;
            }
            case 1132: {
                initOnlineBook((OnlineTag) message.obj, false);
                Mark mark = currentMark;
                if (mark != null) {
                    updateMark(mark);
                }
                if (onlineTagHolder != null && bookContent instanceof BookCallback) {
                    onlineTagHolder.setChapterList(((BookCallback) bookContent).getChapterList());
                }
                mBookpage.refreshPages();
                updateFooterInfo();
                if (this.mCurBook.getBookNetId() > 0L) {
                    this.mHandler.sendEmptyMessageDelayed(1228, 800L);
                }
                requestBookStat();
                OnlineTag tag = (OnlineTag) message.obj;
                tag.setMaxChapter(((BookCallback) bookContent).getMaxChapter());
                readOnlineBook(tag, -12);
                mBookpage.getTopPage().setTouchEventReceiver(new TouchEventReceiver(this));
                break;
            }
            case 1133:
                initData(true);
                break;
            case 1134: {
                ChapterInfoHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    updateReadState(1001, null, "", -1, getString(R.string.paypage_reget),
                            "\u83b7\u53d6\u5931\u8d25", PageIndex.current, tag.getBookName(), null);
                }
                break;
            }
            case 1135: {
                Bundle bundle = new Bundle();
                ChapterInfoHolder holder = onlineTagHolder;
                if (holder != null && holder.getOnlineTag() != null) {
                    bundle.putString("bookrealid", onlineTagHolder.getOnlineTag().getBookId());
                }
                showFragmentDialog(910, bundle);
                break;
            }
            // The page pulled down toggles its bookmark; 1137 and 1138 tell what the toggle did.
            case ReaderPageSwither.MESSAGE_PULL_BOOKMARK:
                toggleBookmark();
                break;
            case 1137:
                handleBookmarkAdded();
                break;
            case 1138:
                handleBookmarkRemoved();
                break;
            // The page command 102 is set before the jump. After it, the cache is rebuilt, the
            // footer updated, the page redrawn and TTS reset.
            case 1200: {
                QRBook book = this.mCurBook;
                if (book != null) {
                    book.mTurePageCmd = 102;
                }
                mBookpage.getBookCore().gotoNextChapter();
                mBookpage.refreshPages();
                mBookpage.refreshPages();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                sendStopTts();
                break;
            }
            case 1201: {
                RDM.stat("event_B14", null, this);
                Bundle bundle = new Bundle();
                bundle.putString("index", "4");
                JumpActivityParameter parameter = new JumpActivityParameter();
                parameter.setRequestCode(11001);
                PageJumpHelper.openMainPage(this, bundle, parameter);
                break;
            }
            case 1202:
                return true;
            // Every download-URL reply first calls cancelObtainProgress. When that returns false
            // the reply is consumed and nothing else happens. The same rule guards 1204, 1205,
            // 1260, 1261, 21001, 21012, 21013 and 10000505.
            case 1203: {
                if (!cancelObtainProgress()) {
                    return true;
                }
                DownloadUrlResult urlResult = (DownloadUrlResult) message.obj;
                ChapterInfoHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    tag.setDownloadUrl(urlResult.getDownloadUrl());
                    BookIntroManager infoProvider = bookInfoHolder;
                    // Batch-download books open ChapterBatDownloadActivity with request code 11008
                    // and stop here. The tag gets the batch info and batch mode before it is put
                    // in the intent.
                    if (infoProvider != null && infoProvider.getParser().isBatchDownload()) {
                        Intent intent = new Intent();
                        tag.setBatchInfo(bookInfoHolder.getParser().getBatchInfo());
                        tag.setBatchMode(true);
                        intent.putExtra("com.qq.reader.OnlineTag", tag);
                        intent.setClass(getApplicationContext(), ChapterBatDownloadActivity.class);
                        intent.putExtra("KEY_JUMP_PAGEDID", tag.getBookId());
                        startActivityForResult(intent, 11008);
                        RDM.stat("event_B57", null, getApplicationContext());
                        StatisticsManager.getInstance().onEvent("event_B57", null);
                        ServerLog.log(56, 1);
                        break;
                    }
                    // The whole book downloads only when the tag's book id string equals the id in
                    // the reply. A reply for another book is dropped.
                    if (String.valueOf(tag.getBookId()).equals(urlResult.getBookId())) {
                        try {
                            // Limit type 5 first stores rent info with the limit end time.
                            if (urlResult.getLimitType() == 5) {
                                BookRentInfo rentInfo = new BookRentInfo(tag.getBookId());
                                rentInfo.setLimitType(urlResult.getLimitType());
                                rentInfo.setLimitEndTime(urlResult.getLimitEndTime());
                                new AddLimitFreeBook2DBTask(rentInfo).execute();
                            }
                            // A book id that is not a number throws NumberFormatException, which
                            // is logged; no download starts.
                            long bookId = Long.parseLong(tag.getBookId());
                            DownloadBookTask bookTask = new DownloadBookTask(bookId, tag.getBookTitle(), tag.getAuthor(),
                                    tag.getCoverUrl(), tag.getFormat(), tag.getMaxChapter(), tag.getFileSize(),
                                    tag.getDrmVersion(), -1L);
                            bookTask.setUrl(tag.getDownloadUrl());
                            JSDownLoad.downLoadBook(bookTask,
                                    (ChapterBuyInfo) DownloadManagerFactory.getManager(1001), this, true);
                        } catch (NumberFormatException e) {
                            Logger.e("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                    "MESSAGE_OBTAIN_BOOK_DOWNLOAD_URL_SUCCESS",
                                    "downLoadWholeBook NumberFormatException : " + e.toString()));
                        }
                    }
                    // With a tag holder present the path below is never reached. It runs only
                    // without one and needs a non-null currentMark.
                    break;
                }
                // 硬包书下载
                if (mReadType == 0) {
                    currentMark.setDownloadUrl(urlResult.getDownloadUrl());
                    downLoadHardCoverBook(currentMark);
                }
                break;
            }
            case 1204:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R.string.download_faile), Toast.LENGTH_SHORT).show();
                break;
            // The paid flag goes into the bundle only when obj is a DownloadUrlResult.
            case 1205:
            case 1261: {
                if (!cancelObtainProgress()) {
                    return true;
                }
                dismissProgressDialog();
                Object obj = message.obj;
                Bundle bundle = new Bundle();
                if (obj instanceof DownloadUrlResult) {
                    bundle.putInt("paid", ((DownloadUrlResult) obj).getPaid());
                }
                showFragmentDialog(606, bundle);
                break;
            }
            case 1206:
                ProgressTaskManager.updateProgress(message.arg1);
                break;
            case 1207: {
                if (!isChapterLoaded()) {
                    return true;
                }
                stopAutoMode();
                int state = message.arg1;
                if (state == -3) {
                    onlineTagHolder.getOnlineTag().setBookEndState(1);
                    mBookpage.setLastPage(true);
                    setBookEnded(true);
                } else if (state == -11) {
                    setBookEnded(false);
                    Handler handler = this.mHandler;
                    if (handler != null && !handler.hasMessages(1248)) {
                        this.mHandler.sendEmptyMessage(1248);
                    }
                }
                refreshReadState(state != -3, true);
                break;
            }
            // A bad obj or a missing view is swallowed. 1209 sets INVISIBLE, which keeps the
            // layout space.
            case 1208:
                try {
                    AdItem adItem = (AdItem) message.obj;
                    mAdView.setAdvert(adItem);
                    mAdView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // the advert is optional
                }
                break;
            case 1209:
                if (mAdView.getVisibility() == View.VISIBLE) {
                    mAdView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1210:
                mBookpage.refreshPages();
                mBookpage.getTopPage().invalidate();
                break;
            case 1211:
                return true;
            case 1212: {
                PayPageController.PayState payState = (PayPageController.PayState) message.obj;
                if (payState != null && onlineTagHolder != null) {
                    if (isBookOnShelf()) {
                        isOnlineBook = true;
                        reportOnlineReadStat();
                    }
                    ReadOnline.ReadOnlineResult result = payState.getReadOnlineResult();
                    boolean isBuyNextChapterFree = result != null ? result.isAutoBuy() : false;
                    PayPageController.PayState currentState = mBookpage.getBookCore().getPayPageController().getState();
                    ReadPosition payPosition = currentState.getPayInfo();
                    int action = message.arg1;
                    if (action == 100) {
                        if (payPosition != null) {
                            int chapterId = (int) payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            tag.setCurChapterId(chapterId);
                            if (message.arg2 != 100) {
                                autoBuyPending = true;
                            }
                            readOnlineBook(tag, chapterId);
                        }
                    } else if (action == 101) {
                        if (payPosition != null) {
                            int chapterId = (int) payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            tag.setCurChapterId(chapterId);
                            autoBuyPending = false;
                            currentState.setPayMessage(getString(R.string.paypage_loading));
                            readOnlineBook(tag, chapterId);
                        }
                    } else if (isBuyNextChapterFree) {
                        if (payPosition != null) {
                            int chapterId = (int) payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            // Auto-buy mode and autoBuyPending are set only around the
                            // readOnlineBook call and cleared right after it.
                            tag.setAutoBuyMode(true);
                            tag.setCurChapterId(chapterId);
                            autoBuyPending = true;
                            readOnlineBook(tag, chapterId);
                            currentState.setPayMessage(getString(R.string.paypage_buying));
                            onlineTagHolder.getOnlineTag().setAutoBuyMode(false);
                            autoBuyPending = false;
                            RDM.stat("event_B125", null, ReaderApplication.getApp());
                        }
                    } else {
                        // The buy task reports back to this activity. The buying prompt is shown
                        // at the pay position, and the same text becomes the pay state's loading
                        // text.
                        OnlineTag tag = onlineTagHolder.getOnlineTag();
                        BuyChapterTask buyTask = new BuyChapterTask(getApplicationContext(), tag.getBookId());
                        buyTask.setPayType(tag.getPayType());
                        buyTask.setSource(1);
                        buyTask.setListener(this);
                        buyTask.start();
                        String prompt = getString(R.string.paypage_buying);
                        updateReadState(1000, payPosition, "", 0, prompt, "", PageIndex.current, "", result);
                        currentState.setPayMessage(prompt);
                        RDM.stat("event_B126", null, ReaderApplication.getApp());
                    }
                    // Runs after every branch, so a playing TTS session follows the book now held
                    // by the tag.
                    if (TTSSourceManager.getInstance().isActive()) {
                        TTSSourceManager.getInstance().updatePlayingBook(
                                onlineTagHolder.getOnlineTag().getResourceType(),
                                onlineTagHolder.getOnlineTag().getBookId());
                    }
                }
                break;
            }
            // The light sensor is unregistered and dropped; "sensor" is the sensor service name.
            // The menu is built afterwards only under the same finishing, VIP and help-image
            // checks as the guides.
            case 1213:
                ((SensorManager) getSystemService("sensor")).unregisterListener(this, lightSensor);
                lightSensor = null;
                if (!isFinishing() && !DbConstants.enableVipFlag && mHelpImageView == null) {
                    getMenu();
                }
                break;
            case 1214:
                onCategoryLoaded((OnlineTag) message.obj);
                mBookpage.refreshPages();
                break;
            case 1215:
                showMenu();
                break;
            // Same steps as message 1200 in the other direction, but TTS is not reset.
            case 1216: {
                QRBook book = this.mCurBook;
                if (book != null) {
                    book.mTurePageCmd = 102;
                }
                mBookpage.getBookCore().gotoPrevChapter();
                mBookpage.refreshPages();
                mBookpage.refreshPages();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                break;
            }
            // While TTS plays this book, a select-file pay result with free read available is
            // consumed without resuming if the TTS chapter differs from the shown chapter.
            // Otherwise obj must be a PayResult.
            case 1218: {
                if (TTSSourceManager.getInstance().isSameBook(this.mCurBook)
                        && TTSSourceManager.getInstance().isActive()
                        && message.arg1 == DbConstants.requestCodeSelectFile
                        && message.obj instanceof PayResult
                        && mBookpage.getBookCore().getPayPageController().getState().hasFreeRead()) {
                    OnlineTag ttsTag = TTSSourceManager.getInstance().getProviderOnlineTag();
                    if (ttsTag != null && ttsTag.getCurChapterId() != onlineTagHolder.getOnlineTag().getCurChapterId()) {
                        return true;
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("bid", String.valueOf(this.mCurBook.getBookNetId()));
                RDM.stat("event_B144", map, ReaderApplication.getApp());
                PayResult payResult = (PayResult) message.obj;
                // Reading resumes when the pay code is 1, the request is the select-file code, or
                // TTS is in pay mode; any other result is consumed. The toast shows only when
                // payFrom is 100. The chapter reloads only for online chapter reading whose last
                // pay status is not 999.
                if (payResult.getCode() == 1 || message.arg1 == DbConstants.requestCodeSelectFile || isTtsPayMode()) {
                    if (payFrom == 100) {
                        ReaderToast.makeText(ReaderApplication.getContext(), "\u8d2d\u4e70\u6210\u529f", 0).show();
                    }
                    resumeReadForPayDone(payResult);
                    if (QRBook.isOnlineChapterRead(mReadType)
                            && mBookpage.getBookCore().getPayPageController().getPreviousStatus() != 999) {
                        readOnlineBook(onlineTagHolder.getOnlineTag(), (int) onlineTagHolder.getOnlineTag().getReadChapterId());
                    }
                    break;
                }
                return true;
            }
            // obj must be a URL string, and a failed cast is caught. The dialog is kept in
            // webDialog so message 300025 can show it later.
            case 1229: {
                Object obj = message.obj;
                if (obj != null) {
                    try {
                        String url = (String) obj;
                        (webDialog = new WebDialog(this, 0)).load(url, this.mHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // While TTS plays the same chapter of this book for a select-file request, the chapter
            // reloads, TTS's auto-buy setting is copied to the tag and the charge settings, and
            // the message is consumed. Any other case goes to the base class.
            case 1238:
                if (TTSSourceManager.getInstance().isSameBook(this.mCurBook)
                        && TTSSourceManager.getInstance().isActive()
                        && message.arg1 == DbConstants.requestCodeSelectFile
                        && TTSSourceManager.getInstance().getProviderOnlineTag().getCurChapterId()
                        == onlineTagHolder.getOnlineTag().getCurChapterId()) {
                    if (QRBook.isOnlineChapterRead(mReadType)
                            && mBookpage.getBookCore().getPayPageController().getPreviousStatus() != 999) {
                        readOnlineBook(onlineTagHolder.getOnlineTag(), (int) onlineTagHolder.getOnlineTag().getReadChapterId());
                    }
                    onlineTagHolder.getOnlineTag().setAutoBuyMode(TTSSourceManager.getInstance().isAutoPay());
                    setAutoBuyAfterCharge(TTSSourceManager.getInstance().isAutoPay());
                    return true;
                }
                break;
            case 1254:
                showToast(getString(R.string.not_support_redpacket));
                break;
            // Forwarded to the page layers only while no page animation runs. It is consumed
            // either way, so requests during an animation are dropped.
            case 1259:
                if (!mBookpage.getTopPage().getAnimationProvider().isAnimationRunning()) {
                    mBookpage.getPageLayers().getHandler().sendEmptyMessage(message.what);
                }
                return true;
            case 1260:
                if (!cancelObtainProgress()) {
                    return true;
                }
                startBatchDownload((OnlineTag) message.obj);
                return true;
            // The page manager is cleared before the page cache, so the redraw lays pages out
            // again.
            case 1270:
                mBookpage.getBookCore().getPageManager().clear();
                mBookpage.refreshPages();
                mBookpage.getTopPage().invalidate();
                break;
            case 1280:
                mBookpage.getBookCore().getPageManager().refreshChapter(message.arg1);
                refreshPage();
                return true;
            case 1290:
                mBookpage.getBookCore().getPageManager().clear();
                mBookpage.refreshPages();
                mBookpage.getTopPage().invalidate();
                break;
            case 2000: {
                if (mReadType == 0) {
                    Mark mark = currentMark;
                    if (mark != null && BookFileState.isSyncExcluded(mark.getId())) {
                        return true;
                    }
                }
                Intent intent = launchIntent;
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.getBoolean("book_no_history", false)) {
                        return true;
                    }
                }
                SyncResult syncResult = (SyncResult) message.obj;
                Bundle bundle = new Bundle();
                StringBuffer buffer = new StringBuffer().append(getString(R.string.colud_info2));
                int chapter = (int) syncResult.getChapterId();
                // For mReadType 3 the chapter id becomes a chapter index through a position
                // encoded with that chapter and zero for the rest. A negative index means the
                // chapter is not in the list, and no dialog is shown.
                if (mReadType == 3) {
                    ReadPosition position = new ReadPosition();
                    position.setPosition(ChapterUtils.makePoint(chapter, 0, 0, 0));
                    chapter = ((BookCallback) bookContent).getChapterIndex(position);
                    if (chapter < 0) {
                        break;
                    }
                }
                bundle.putString("message", buffer.append(getChapterTitle(chapter)).append("\uff1f").toString());
                // The keys are the CLOUD_SYN_TASK_RESULT_* fields, so whatever reads this bundle
                // must use the same fields.
                bundle.putLong(CLOUD_SYN_TASK_RESULT_BOOKID, Long.parseLong(syncResult.getBookId()));
                bundle.putInt(CLOUD_SYN_TASK_RESULT_CHAPTERID, (int) syncResult.getChapterId());
                bundle.putInt(CLOUD_SYN_TASK_RESULT_OFFSET, syncResult.getOffset());
                showFragmentDialog(605, bundle);
                break;
            }
            // The paragraph comment counts are pulled on an IO task for local books with a net id.
            // Notes load on a short task for every book.
            case 2001: {
                if (mBookpage.getBookCore().getBookType() == 0 && mReadType == 0) {
                    QRBook book = this.mCurBook;
                    if (book != null) {
                        book.getBookNetId();
                    }
                }
                if (mReadType == 0) {
                    QRBook book = this.mCurBook;
                    if (book != null && book.getBookNetId() > 0L) {
                        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                            @Override
                            public void run() {
                                try {
                                    ReaderPageActivity.prepareLocalNotes(ReaderPageActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                ReaderShortTask noteTask = new ReaderShortTask() {
                    @Override
                    public void run() {
                        super.run();
                        NoteManager manager = NoteManager.getInstance();
                        BaseReaderEngine bookCore = ReaderPageActivity.this.mBookpage.getBookCore();
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        // null when the book has no notes
                        List<?> notes = manager.loadNotes(activity.mCurBook.getBookPath(), activity.mCurBook.getBookNetId(),
                                ReaderPageActivity.getNoteSource(activity),
                                ReaderPageActivity.getNoteMode(ReaderPageActivity.this), null);
                        if (notes != null && notes.size() > 0) {
                            // The redraw is posted back to the handler only when at least one note
                            // was loaded.
                            ReaderPageActivity.this.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderTextPageView topPage = ReaderPageActivity.this.mBookpage.getTopPage();
                                    ReaderPageActivity activity = ReaderPageActivity.this;
                                    topPage.updateNoteData(activity.mCurBook, activity.mReadType,
                                            ReaderPageActivity.getNoteMode(activity));
                                    ReaderPageActivity.this.mBookpage.refreshPages();
                                    ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                    Logger.i("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                            "MESSAGE_CLOUD_PREPARE_CHAPTER_OK", "refresh page"), true);
                                }
                            });
                        }
                    }
                };
                ReaderTaskExecutor.getInstance().execute(noteTask);
                break;
            }
            case 2222:
                if (ttsHelper.getTtsStatus() != 0 && ttsHelper.getTtsStatus() != 4) {
                    pauseTtsPlayback();
                }
                return true;
            // obj must be an Integer percent, and nothing happens without it or without
            // currentMark. The percent sign is appended after formatting.
            case 8001:
                if (message != null) {
                    Object obj = message.obj;
                    if (obj != null && currentMark != null) {
                        int percent = (Integer) obj;
                        updateReadState(1000, null, "", 10000,
                                String.format(getResources().getString(R.string.downloading_with_percent),
                                        Integer.valueOf(percent)) + "%", "",
                                PageIndex.current, currentMark.getBookShortName(), null);
                        mBookpage.getTopPage().invalidate();
                    }
                }
                break;
            // obj is the book id as a Long. Acts only when currentMark is that book and the image
            // book is ready. arg1 other than 1 on a plain mark shows dialog 701. Otherwise the
            // book reloads and the image mark helper is dropped so it is rebuilt.
            case 8003: {
                long bookId = (Long) message.obj;
                Mark mark = currentMark;
                if (mark != null && mark.getBookId() == bookId && BookFileState.isImageBookReady(currentMark.getId())) {
                    if (message.arg1 != 1 && !(currentMark instanceof DownloadMark)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fileid", String.valueOf(bookId));
                        showFragmentDialog(701, bundle);
                    } else {
                        initData(true);
                        imageMarkHelper = null;
                        mBookpage.getTopPage().invalidate();
                    }
                }
                break;
            }
            case 8018:
                updateReadState(1001, null, "", 10000, getString(R.string.paypage_reget), "", PageIndex.current, "",
                        null);
                break;
            case 10009: {
                Intent intent = new Intent();
                intent.setAction(ReaderWidget.ACTION_UPDATE);
                sendBroadcast(intent);
                break;
            }
            // Chapter list result. initChapters and initTail must run before the tail is read
            // below. arg2 of 4 turns off UI initialisation, and arg1 of 3 skips the whole page
            // refresh block. The download status handling after refreshPage runs in every case.
            case 21000: {
                if (onlineTagHolder == null) {
                    return true;
                }
                final BookInfo3 chapterResult = (BookInfo3) message.obj;
                chapterResult.initChapters();
                chapterResult.initTail();
                updateTopbarRecommend(chapterResult.getBookInfo());
                boolean initUI;
                if (message.arg2 != 4) {
                    initUI = true;
                } else {
                    initUI = false;
                }
                ArrayList list = null;
                // The chapter list is copied and added to the book only for mReadType 1. For other
                // types list stays null and initFileList receives null.
                if (mReadType == 1 && chapterResult.getChapterList() != null) {
                    list = new ArrayList<>(chapterResult.getChapterList());
                    this.mCurBook.addChapters(list);
                }
                this.mCurBook.setBookTailInfo(chapterResult.getBookInfo());
                if (initUI) {
                    // A missing tail or any other failure here is swallowed, so the page refresh
                    // below still runs. The tag's max chapter is overwritten only for mReadType 1
                    // and only when it differs.
                    try {
                        int maxChapter = chapterResult.getBookInfo().getMaxChapter();
                        if (mReadType == 1 && onlineTagHolder.getOnlineTag().getMaxChapter() != maxChapter) {
                            Logger.i("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                    "MESSAGE_GET_ONLINE_CHAPTER_OK", "maxchapter:" + maxChapter), true);
                            onlineTagHolder.getOnlineTag().setMaxChapter(maxChapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (message.arg1 != 3 && QRBook.isOnlineChapterRead(mReadType)) {
                    if (((BookCallback) bookContent).getMultiFile() != null) {
                        ((BookCallback) bookContent).getMultiFile().initFileList(list, initUI);
                    }
                    handleBookTail();
                    mBookpage.getTopPage().setChapterId(onlineTagHolder.getOnlineTag().getCurChapterId());
                    updatePageHeader();
                    mBookpage.refreshPages();
                    mBookpage.getTopPage().invalidate();
                    BookIntroManager infoProvider = bookInfoHolder;
                    if (infoProvider != null && infoProvider.getParser() != null) {
                        if (onlineTagHolder.getOnlineTag() != null) {
                            onlineTagHolder.getOnlineTag().setAuthorSign(bookInfoHolder.getParser().getAuthorSign());
                            onlineTagHolder.getOnlineTag().setSignTime(bookInfoHolder.getParser().getSignTime());
                            onlineTagHolder.getOnlineTag().setBookSex(bookInfoHolder.getParser().getBookSex());
                            onlineTagHolder.getOnlineTag().setBookForm(bookInfoHolder.getParser().getBookForm());
                            onlineTagHolder.getOnlineTag().setBookStatus(bookInfoHolder.getParser().getBookStatus());
                        }
                        QRBook book = this.mCurBook;
                        if (book != null) {
                            book.setAuthorSign(bookInfoHolder.getParser().getAuthorSign());
                            this.mCurBook.setSignTime(bookInfoHolder.getParser().getSignTime());
                            this.mCurBook.setBookSex(bookInfoHolder.getParser().getBookSex());
                            this.mCurBook.setBookForm(bookInfoHolder.getParser().getBookForm());
                        }
                        Mark mark = BookmarkHandle.getInstance().getMarkByBookId(bookInfoHolder.getParser().getBookId());
                        if (mark != null) {
                            mark.setLimitFreeEndTime(bookInfoHolder.getParser().getLimitFreeEndTime());
                            mark.setVipEndTime(bookInfoHolder.getParser().getVipEndTime());
                            BookmarkHandle.getInstance().saveMark(mark, true);
                        }
                        String authorIconUrl = bookInfoHolder.getParser().getBookInfo().getAuthorIconUrl();
                        final String authorId = bookInfoHolder.getParser().getBookInfo().getAuthorId();
                        QRBook bookForAuthor = this.mCurBook;
                        if (bookForAuthor != null) {
                            bookForAuthor.setAuthorId(authorId);
                        }
                        if (!TextUtils.isEmpty(authorIconUrl)) {
                            // The image arrives later, so the callback reads mCurBook again and
                            // does nothing if the book is gone by then. The author id is set again
                            // with the icon so the two stay together. The radius is 14 dp.
                            ImageLoader3.with(this).load(authorIconUrl, new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    if (resource instanceof BitmapDrawable) {
                                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                        if (bitmapDrawable.getBitmap() != null) {
                                            RoundBorderDrawable iconDrawable = new RoundBorderDrawable(
                                                    bitmapDrawable.getBitmap(), Utility.dip2px(14.0F), 266724837, 1,
                                                    true);
                                            QRBook currentBook = ReaderPageActivity.this.mCurBook;
                                            if (currentBook != null) {
                                                currentBook.setAuthorIconDrawable(iconDrawable);
                                                ReaderPageActivity.this.mCurBook.setAuthorId(authorId);
                                                ReaderPageActivity.this.mBookpage.refreshPages();
                                                ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                            }
                                        }
                                    }
                                }
                            }, ImageOptions.getInstance().getAuthorIconOptions());
                        }
                        refreshTopPage();
                    }
                    // On the first chapter list the flag is still false, so the chapter is
                    // recorded only on later deliveries. The flag is set right after.
                    if (chapterListReceived) {
                        ReaderDBTask recordTask = new ReaderDBTask() {
                            @Override
                            public void run() {
                                super.run();
                                OnlineTag tag = ReaderPageActivity.getOnlineTagHolder(ReaderPageActivity.this)
                                        .getOnlineTag();
                                if (tag != null
                                        && ReaderPageActivity.isChapterRecordable(ReaderPageActivity.this, chapterResult)) {
                                    MarkCache.get(ReaderPageActivity.getOnlineTagHolder(ReaderPageActivity.this)
                                            .getOnlineTag().getBookId())
                                            .record(ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this)
                                                    .getParser().getBookId(), tag.getCurChapterId());
                                }
                            }
                        };
                        ReaderTaskExecutor.getInstance().execute(recordTask);
                    }
                    chapterListReceived = true;
                }
                refreshPage();
                int status = chapterResult.getStatus();
                // Status 1 starts a download only while the download dialog is showing; otherwise
                // the message is consumed. Every other status first needs cancelObtainProgress to
                // return true.
                if (status == 1) {
                    BaseDialog dialog = downloadDialog;
                    if (dialog != null && dialog.isShowing()) {
                        startDownloadUrlTask(chapterResult.getDownloadUrl());
                        break;
                    }
                    return true;
                }
                if (!cancelObtainProgress()) {
                    return true;
                }
                // Status 2 checks payment when the buy type is 2 and starts a batch download
                // otherwise. Status 3 only shows an error toast.
                if (status == 2) {
                    if (chapterResult.getBuyType() == 2) {
                        checkBookNeedPay(chapterResult, onlineTagHolder.getOnlineTag());
                        break;
                    }
                    startBatchDownload(onlineTagHolder.getOnlineTag());
                    break;
                }
                if (status == 3) {
                    ReaderToast.makeText(this, R.string.online_download_error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 21001:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R.string.download_faile), Toast.LENGTH_SHORT).show();
                break;
            case 21007:
                ReaderToast.makeText(this, "\u7ae0\u8282\u4e0b\u8f7d\u6210\u529f", Toast.LENGTH_SHORT).show();
                break;
            case 21008:
                ReaderToast.makeText(this, "\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;
            // Like the status 1 rule of message 21000, but other statuses only cancel the
            // progress.
            case 21012: {
                BookInfo3 chapterResult = (BookInfo3) message.obj;
                if (chapterResult.getStatus() == 1) {
                    BaseDialog dialog = downloadDialog;
                    if (dialog != null && dialog.isShowing()) {
                        startDownloadUrlTask(chapterResult.getDownloadUrl());
                        break;
                    }
                    return true;
                }
                if (!cancelObtainProgress()) {
                    return true;
                }
                break;
            }
            case 21013:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R.string.download_faile), Toast.LENGTH_SHORT).show();
                break;
            // Only for mReadType 1 with a book and a chapter. The chapter page refresh and book
            // info update run only when the chapter belongs to this book. The red packet flag
            // changes only when arg1 is 1. refreshPage runs in every case.
            case 21016: {
                OnlineChapter chapter = (OnlineChapter) message.obj;
                if (this.mCurBook != null && mReadType == 1 && chapter != null) {
                    updatePopIcon(chapter);
                    if (String.valueOf(this.mCurBook.getBookNetId()).equals(chapter.getBookId())) {
                        mBookpage.getBookCore().getPageManager().refreshChapter(chapter.getChapterId());
                        if (message.arg1 == 1) {
                            if (chapter.getRedPacketAmount() != 0) {
                                this.mCurBook.setHasRedpacket(true);
                            } else {
                                this.mCurBook.setHasRedpacket(false);
                            }
                        }
                        BookIntroManager infoProvider = bookInfoHolder;
                        if (infoProvider != null) {
                            infoProvider.updateChapter(chapter, this.mHandler);
                        }
                    }
                }
                refreshPage();
                break;
            }
            // Chapter sync after cached chapters were checked. Work starts only when the current
            // chapter id appears, as a string key, among the old chapters due for deletion. Its
            // UUID is then looked up in the book tail's UUID map. A hit gives the chapter's new
            // id, clamped to the last chapter id, and the old and new content are compared. A miss
            // keeps the current id, clamped the same way, and always counts as changed. Example:
            // current 120 with UUID now mapped to 118 and last 130 gives 118; with no UUID and
            // last 100 it gives 100, marked changed. Any exception is swallowed and the message is
            // always consumed.
            case 21102:
                try {
                    OnlineCacheVerifyResult verifyResult = (OnlineCacheVerifyResult) message.obj;
                    ReadPosition position = mBookpage.getBookCore().getCurrentPosition();
                    if (position != null && verifyResult != null && bookInfoHolder != null) {
                        String curChapterId = String.valueOf(position.getChapterId());
                        OnlineChapter oldChapter = verifyResult.oldNeedDelChapterMap.get(curChapterId);
                        // Consumed without effect until a chapter is loaded. Auto mode stops
                        // first. The last read result is reused, with its tip cleared, only when
                        // it asks for a tip reset and the pay status is 1003; otherwise null is
                        // passed.
                        int lastChapterId = bookInfoHolder.getParser().getBookInfo().getMaxChapter();
                        Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                "curChapterId:" + curChapterId));
                        if (oldChapter != null) {
                            long uuid = oldChapter.getUUID();
                            int newChapterId = (int) position.getChapterId();
                            // bookLoadPending is cleared, and error code 1010 goes both to the
                            // field and to the dialog bundle.
                            LongSparseArray<Integer> uuidMap = bookInfoHolder.getParser().getBookInfo()
                                    .getChapterIndexMap();
                            boolean uuidFound;
                            if (uuidMap != null) {
                                uuidFound = uuidMap.get(uuid) != null;
                                if (uuidFound) {
                                    newChapterId = uuidMap.get(uuid).intValue();
                                }
                            } else {
                                uuidFound = false;
                            }
                            boolean chapterChanged;
                            if (uuidFound) {
                                // A null task is ignored. Deactive states show the reget prompt.
                                // Paused, failed, prepared and started show the downloading prompt
                                // with the book's short name, so currentMark must be set.
                                // Installing and installed do the same only when the file is gone
                                // from disk.
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "findUUId : " + uuid));
                                // The online book is initialised before the mark and chapter list
                                // are updated. bookContent must be an BookCallback here,
                                // because the max chapter read below casts it without a check.
                                // Message 1228 is scheduled 800 ms later only for books with a
                                // positive net id.
                                newChapterId = Math.min(newChapterId, lastChapterId);
                                OnlineChapter newChapter = bookInfoHolder.getParser().getBookInfo()
                                        .getChapter(newChapterId);
                                if (!bookInfoHolder.isChapterChanged(oldChapter, newChapter)) {
                                    Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                            "curChapter = newChapter"));
                                    chapterChanged = false;
                                } else {
                                    Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                            "chapterHasChanged"));
                                    chapterChanged = true;
                                }
                            } else {
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "find no uuid"));
                                if (newChapterId > lastChapterId) {
                                    newChapterId = lastChapterId;
                                }
                                chapterChanged = true;
                            }
                            Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                    "newChapterId : " + newChapterId));
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            // The resolved chapter is written to the tag, stored through
                            // OnlineTagHandle and saved as the read chapter before any jump or
                            // dialog. A jump or dialog that fails still leaves the new position
                            // recorded.
                            tag.setReadChapterId(newChapterId);
                            OnlineTagHandle.getInstance().saveTag(tag);
                            saveReadChapter(newChapterId);
                            // The first changed chapter only shows dialog 612 and sets
                            // changeChapterShown; every later one jumps straight to the chapter
                            // without asking.
                            if (chapterChanged) {
                                if (!changeChapterShown) {
                                    changeChapterShown = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("changeChapterid", newChapterId);
                                    showFragmentDialog(612, bundle);
                                } else {
                                    jumpToChapter(new ReadPosition(newChapterId, 0L), true, false, false);
                                }
                            } else if (newChapterId != Integer.parseInt(curChapterId)) {
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "lastChapterId : " + lastChapterId));
                                if (Integer.parseInt(curChapterId) > lastChapterId) {
                                    jumpToChapter(new ReadPosition(newChapterId, 0L), true, false, false);
                                } else {
                                    jumpToChapter(new ReadPosition(newChapterId, 0L), false, false, false);
                                }
                            }
                        } else {
                            Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                    "find no curchapter"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            // mCurBook must be non-null when intro info exists.
            case 21104: {
                BookIntroManager introManager = bookIntroManager;
                if (introManager != null && introManager.getParser() != null) {
                    this.mCurBook.setBookSex(bookIntroManager.getParser().getBookSex());
                    this.mCurBook.setBookForm(bookIntroManager.getParser().getBookForm());
                }
                getTopbarDialog().refreshBookInfo();
                break;
            }
            case 65558:
                showFragmentDialog(613, (Bundle) message.obj);
                break;
            // arg1 is the new max chapter and obj the book id string. Acts only for mReadType 1, a
            // matching book id and a larger maximum. The new-content record gets the old maximum
            // before the tag is raised, and bookContent must be an BookCallback.
            case 100002: {
                int newMaxChapter = message.arg1;
                String bookId = (String) message.obj;
                ChapterInfoHolder holder = onlineTagHolder;
                // The main page opens on index "4" with request code 11001, so the result returns
                // with that code.
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    int maxChapter = tag.getMaxChapter();
                    String tagBookId = tag.getBookId();
                    if (bookId != null && bookId.equals(tagBookId) && maxChapter < newMaxChapter && mReadType == 1) {
                        new FollowNewContent(getApplicationContext()).saveNewContent(tagBookId, maxChapter,
                                tag.getPayType());
                        onlineTagHolder.getOnlineTag().setMaxChapter(newMaxChapter);
                        ((BookCallback) bookContent).getMultiFile().findNewFile(newMaxChapter);
                    }
                }
                // Pay page action, ignored without a pay state or tag holder. Books on the shelf
                // are first marked online and reported. arg1 100 reloads the pay chapter and sets
                // autoBuyPending unless arg2 is also 100. arg1 101 reloads without auto buy.
                // Otherwise a result that allows auto buy reloads in auto-buy mode, and anything
                // else starts a BuyChapterTask.
                break;
            }
            // Only the current sentence is shown while TTS is enabled; any other resets TTS. Auto
            // scroll is stopped before the sentence is drawn.
            case 200003:
            case 200029:
                if (isCurrentTtsSentence((TtsInputHolder) message.obj) && isTtsSourcePlaying()) {
                    mBookpage.stopAutoRead(true);
                    mBookpage.getTopPage().showSentence((TtsInputHolder) message.obj);
                    // A text book's sentence past the page's end turns the page to it.
                    if (!mBookpage.getTopPage().isTtsShowing() && !(bookContent instanceof TextLayoutHost)
                            && ((TtsInputHolder) message.obj).getStartPosition().getOffset() >= mBookpage.getBookCore().getPageEndPosition().getOffset()) {
                        onTtsReachPageEnd();
                        mBookpage.getTopPage().showSentence((TtsInputHolder) message.obj);
                    }
                    mBookpage.refreshPages();
                    break;
                }
                sendStopTts();
                break;
            // bookLoadPending is set before initData runs.
            case 200004:
                if (isCurrentTtsSentence((TtsInputHolder) message.obj) && isTtsSourcePlaying()) {
                    mBookpage.stopAutoRead(true);
                    mBookpage.getTopPage().pauseSentence((TtsInputHolder) message.obj);
                    break;
                }
                sendStopTts();
                break;
            // Acts only for the current sentence while TTS is enabled; any other sentence resets
            // TTS. Auto scroll is stopped before the sentence is located.
            case 200007:
                if (isCurrentTtsSentence((TtsInputHolder) message.obj) && isTtsSourcePlaying()) {
                    mBookpage.stopAutoRead(true);
                    mBookpage.getTopPage().locateSentence((TtsInputHolder) message.obj);
                    // Keeps flipping forward until a page holds a MediaElement. It also stops when
                    // the page is null, has no lines, equals the page seen on the previous pass,
                    // or throws. The lastPage check ends the loop once a flip no longer changes
                    // the page, so it cannot spin at the end of the book. Every pass logs the pass
                    // count and the TTS state.
                    if (bookContent instanceof TextLayoutHost) {
                        // Keep turning pages until one holds a media element or the page stops changing.
                        int times = 0;
                        boolean needTurn = true;
                        Object lastPage = null;
                        // Progress counts only when arg1 is still the current chapter id, so a
                        // late update for a chapter already left is dropped. arg2 is the progress
                        // value.
                        do {
                            try {
                                TextPage page = (TextPage) mBookpage.getBookCore().getPageManager().getCurrentPage();
                                if (page == null || lastPage == page) {
                                    needTurn = false;
                                } else {
                                    List<LineInfo> lines = page.getElements();
                                    if (lines != null) {
                                        for (LineInfo line : lines) {
                                            List<ListEntry2> elements = line.getItems();
                                            for (int i = 0; i < elements.size(); i++) {
                                                if (elements.get(i).getContent() instanceof ImageElement) {
                                                    needTurn = false;
                                                    break;
                                                }
                                            }
                                            if (!needTurn) {
                                                break;
                                            }
                                        }
                                    } else {
                                        needTurn = false;
                                    }
                                    if (needTurn) {
                                        mBookpage.flipPage(false, 500);
                                        mBookpage.refreshPages();
                                    }
                                    lastPage = page;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                needTurn = false;
                            }
                            times++;
                            TTSSourceManager manager = TTSSourceManager.getInstance();
                            TTSSourceManager stateManager = TTSSourceManager.getInstance();
                            StringBuilder builder = new StringBuilder();
                            stateManager.appendState(builder);
                            manager.printLog("TURN_PAGE",
                                    "epub turn page while true times=" + times + " " + builder.toString());
                        } while (needTurn);
                    }
                    mBookpage.getTopPage().showSentence((TtsInputHolder) message.obj);
                    // For a sentence at a page end, a layout provider gets at most two forward
                    // flips, each only while the TTS page is not yet reached; no second locate
                    // follows. Other sentences are located again only when shouldLocateSentence
                    // allows it.
                    if (TtsPositionUtils.isPageEnd((TtsInputHolder) message.obj)) {
                        if (bookContent instanceof TextLayoutHost) {
                            for (int i = 0; i < 2; i++) {
                                if (!isTtsPageReached(mBookpage)) {
                                    mBookpage.flipPage(false, 500);
                                    mBookpage.refreshPages();
                                }
                            }
                        }
                        break;
                    }
                    if (shouldLocateSentence(mBookpage.getBookCore().getPageManager())) {
                        mBookpage.getTopPage().locateSentence((TtsInputHolder) message.obj);
                    }
                    break;
                }
                sendStopTts();
                break;
            case 200009:
                sendStopTts();
                break;
            case 200020:
                if (mBookpage.getTopPage().isTtsShowing()) {
                    handleIntent((Intent) message.obj);
                    refreshPageView();
                }
                break;
            case 300025: {
                WebDialog dialog = webDialog;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            }
            case 300032:
                return true;
            // Each pending action runs once, and its flag is cleared before the call. Progress
            // uploads only when the read count has reached progressSyncThreshold and a tag holder
            // exists.
            case 400008:
                if (pendingBuy) {
                    pendingBuy = false;
                    goBuy();
                }
                if (pendingVote) {
                    pendingVote = false;
                    loadBookVoteInfo();
                }
                if (pendingProgressSync) {
                    pendingProgressSync = false;
                    if (readCounter.count >= progressSyncThreshold) {
                        ChapterInfoHolder holder = onlineTagHolder;
                        if (holder != null) {
                            uploadReadProgress(mBookpage.getBookCore().buildBookmark(4),
                                    mBookpage.getBookCore().getCurrentPosition());
                        }
                    }
                }
                break;
            // The stat with origin 4 is sent only for rewards not yet opened. The message is
            // consumed.
            case 500110: {
                RewardInfo rewardInfo = (RewardInfo) message.obj;
                if (rewardInfo != null) {
                    HashMap<String, String> map = new HashMap<>();
                    if (!rewardInfo.isOpened) {
                        map.put("origin", "4");
                        RDM.stat("event_C286", map, ReaderApplication.getApp());
                    }
                    PageJumpHelper.openRewardPage(this, rewardInfo.isOpened, rewardInfo.bookId, rewardInfo.chapterId,
                            rewardInfo.type, rewardInfo.extra);
                }
                return true;
            }
            case 8000011:
                updateBuyDialog();
                return true;
            case 8000012:
                updateRentDialog((AlertDialog) message.obj);
                return true;
            case 10000505:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), "\u8d2d\u4e70\u9a8c\u8bc1\u5931\u8d25", 0).show();
                break;
            // The chapter info load reports to the handler. The new message 102 is both posted to
            // the page switcher and handed to the base class at the end. Without a tag holder the
            // original message goes there.
            case 1232: {
                ChapterInfoHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    int chapterId = tag.getCurChapterId();
                    BookChapterInfoHandle.getInstance().loadChapterInfo(tag.getBookTitle(), tag.getBookId(), chapterId,
                            getChapterUUID(chapterId), false, this.mHandler);
                    forwarded = Message.obtain();
                    forwarded.what = 102;
                    mBookpage.postMessage(forwarded);
                }
                break;
            }
            case 1233:
                refreshDownloadState(true, false);
                break;
            // The time in arg1 goes to the chapter being read, then the read time is uploaded.
            case 1234: {
                ReadTimeTracker tracker = chapterStateHolder;
                if (tracker != null) {
                    tracker.addReadTime(tracker.currentId, message.arg1);
                }
                uploadReadTime(message.arg1, 0, chapterStateHolder);
                break;
            }
            // The activity finishes before reopening. A DownloadMark opens through
            // openDownloadMark, and an OnlineTag reopens with this activity's intent. Any other
            // obj only finishes.
            case 1235: {
                dismissPendingDialog();
                finish();
                Object obj = message.obj;
                if (obj instanceof DownloadMark) {
                    BookOpener.openDownloadMark(this, (DownloadMark) obj);
                    break;
                }
                if (obj instanceof OnlineTag) {
                    new Intent().putExtras(getIntent().getExtras());
                    BookOpener.openBook(getIntent(), this);
                }
                break;
            }
            // Only for mReadType 1. The header is GONE for state 2 and VISIBLE otherwise.
            case 1236: {
                int state = message.arg1;
                if (mReadType == 1) {
                    View view = pageHeader;
                    if (view != null) {
                        if (state == 2) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Consumed after the login refresh.
            case 1243:
                reload();
                return true;
            // The continue dialog shows only while auto reading, which then stops and is released.
            // The message is consumed either way.
            case 1244:
                if (mBookpage.isAutoReading()) {
                    getContinueReadDialog().show();
                    mBookpage.setAutoReading(false);
                    mBookpage.release();
                }
                return true;
            case 1245:
                ReaderRestorer.restore(getHandler(), this);
                return true;
            // The intro manager is created once and reused, and its handler is set again on every
            // call. The tag holds only currentMark's book id, so currentMark must be non-null.
            // Dialog 606 is posted to the handler when data arrives; connection errors are
            // ignored.
            case 1246: {
                dismissProgressDialog();
                OnlineTag tag = new OnlineTag(String.valueOf(currentMark.getBookId()), "", 0L);
                if (bookIntroManager == null) {
                    bookIntroManager = new BookIntroManager(getApplicationContext(), tag);
                }
                bookIntroManager.setHandler(this.mHandler);
                bookIntroManager.loadWithCallback(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String response, long contentLength) {
                        Handler handler = ReaderPageActivity.this.mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderPageActivity.this.showFragmentDialog(606);
                                }
                            });
                        }
                    }

                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception e) {}
                });
                return true;
            }
            case 1247:
                mPageFooter.updateInfo(mBookpage.getBookCore().getProgressText());
                break;
            case 1248: {
                BookIntroManager infoProvider = bookInfoHolder;
                if (infoProvider != null) {
                    infoProvider.loadBookInfo(this.mHandler);
                }
                return true;
            }
            case 1249:
                refreshPage();
                return true;
            // A tap on a paragraph's comment count: that paragraph's comments over the page.
            case ReaderPageSwither.MESSAGE_PARAGRAPH_COMMENTS: {
                PageParagraph paragraph = (PageParagraph) message.obj;
                paragraphCommentPopup = new ParagraphCommentPopupWindow(this, mCurBook.getBookNetId(),
                        (int) paragraph.chapterIndex, paragraph.paragraphOffset);
                paragraphCommentPopup.show(mBookpage);
                return true;
            }
            // A tap on a note's mark: the note's detail, opened as a comment card opens it.
            case ReaderPageSwither.MESSAGE_NOTE_DETAIL: {
                String noteKey = ((ChapterRange) message.obj).getNoteKey();
                ReaderNavigator.openReplyDetailSimple(this, noteKey, noteKey, ParaCommentReplyActivity.FROM_READ_PAGE,
                        new JumpActivityParameter().setRequestCode(11009));
                return true;
            }
            // The cover is applied only while the book has no head page bitmap, so a later load
            // never replaces it. The redraw goes to the page switcher as message 1250 carrying a
            // Runnable. Scroll state 2 clears the previous page's cache; any other state clears
            // the current one.
            case 1250:
                ImageLoader3.with(this).load(Utility.getCoverUrl(this.mCurBook.getBookNetId()), new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            QRBook currentBook = ReaderPageActivity.this.mCurBook;
                            if (currentBook != null && currentBook.getHeadPageBitmap() == null) {
                                ReaderPageActivity.this.mCurBook.setHeadPageBitmap(bitmapDrawable.getBitmap());
                                Message refreshMessage = Message.obtain();
                                refreshMessage.what = 1250;
                                refreshMessage.obj = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ReaderPageActivity.this.mBookpage.getTurnState() == 2) {
                                            ReaderPageActivity.this.mBookpage.getTopPage().getPageCache().clear(PageIndex.previous);
                                        } else {
                                            ReaderPageActivity.this.mBookpage.getTopPage().getPageCache().clear(PageIndex.current);
                                        }
                                        ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                    }
                                };
                                ReaderPageActivity.this.mBookpage.postMessage(refreshMessage);
                            }
                        }
                    }
                }, ImageOptions.getInstance().getCoverOptions());
                return true;
            default:
                break;
        }
        return super.handleMessageImp(forwarded);
    }
    public ReaderPageStateManager chapterController;
    public boolean isNightMode;
    public boolean flipPending;
    public LinearLayout bottomBarLayout2;
    public boolean initDataFinished;
    public ReaderNotifier endPagerHost = new ReaderNotifier();
    public boolean isInitialized;
    public int readState;

    public boolean isLoadingNext() {
        // Only progressDialog is checked. progressDialog2 does not count.
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public final void restartTtsIfNeeded() {
        // A restart happens only when speech is playing this book, so speech for another book is
        // left running.
        if (TTSSourceManager.getInstance().isActive() &&
                TTSSourceManager.getInstance().isSameBook(mCurBook)) {
            TTSSourceManager.getInstance().restart(TTSSourceManager.getInstance().getCurrentSource());
        }
    }

    public final void updatePageContent(List<PageParagraph> paragraphs, int index) {
        // Only the top page's content is updated.
        mBookpage.getTopPage().setParagraphs(index, paragraphs);
    }

    public final void deleteCurrentBookCache() {
        // Nothing happens without a current mark or a cached file. The deletion runs on
        // ReaderTaskExecutor, not on the caller's thread.
        if (currentMark != null && BookFileUtils.isBookCached(currentMark.getId())) {
            ReaderShortTask task = new ReaderShortTask() {
                @Override
                public void run() {
                    try {
                        String path = BookFileUtils.getBookFilePath(
                                ReaderPageActivity.getCurrentMark(ReaderPageActivity.this).getId());
                        File bookFile = new File(path);
                        // Only the book file's existence is checked. If it is already gone, its
                        // key and index files are left in place.
                        if (bookFile.exists()) {
                            // Order: bookmark rows for the path, the reader cache, then the book,
                            // key and index files. The key and index paths are derived from the
                            // same book path.
                            BookmarkHandle.getInstance().deleteByPath(path, false);
                            EpubBookReader.clearCacheFor(path);
                            Utility.deleteFile(new File(path));
                            Utility.deleteFile(new File(DrmDecoder.getKeyFilePath(path)));
                            Utility.deleteFile(new File(DrmDecoder.getIndexFilePath(path)));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(task);
        }
    }

    public final void toggleBookmark() {
        // Online chapter reading allows a bookmark only when the input state is 999.
        if (QRBook.isOnlineChapterRead(mReadType) &&
                mBookpage.getBookCore().getPayPageController().getStatus() != 999) {
            showToast("当前页面不支持添加书签");
            return;
        }
        Mark mark = buildPageMark();
        if (mark != null) {
            // Bookmarking is a toggle: an existing mark is removed and a new one is added. The
            // stat is counted for both, but not when createMark fails.
            if (BookmarkHandle.getInstance().contains((UserMark) mark)) {
                BookmarkHandle.getInstance().delete((UserMark) mark);
                getHandler().sendEmptyMessage(1138);
            } else {
                BookmarkHandle.getInstance().add((UserMark) mark);
                getHandler().sendEmptyMessage(1137);
            }
            RDM.stat("event_B6", null, this);
        } else {
            showToast("添加书签失败");
        }
    }

    /** The bookmark of the page shown, kept by its chapter and the offset in it; null when the core gives none. */
    public final Mark buildPageMark() {
        // Reading type 0 asks the core for a type 0 mark, and every other reading type asks for
        // type 7. The casts below assume the returned mark is a UserMark.
        Mark mark = mBookpage.getBookCore().buildBookmark(mReadType == 0 ? 0 : 7);
        if (mark != null) {
            if (mReadType == 0) {
                // Element 0 is the cloud chapter id and element 1 is the offset inside that
                // chapter.
                int[] chapters = getCloudChapterIdAndOffsetWithPoint(
                        mark.getStartPoint(), false);
                ((UserMark) mark).setChapterId(chapters[0]);
                ((UserMark) mark).setChapterOffset(chapters[1]);
            } else if (mReadType == 3) {
                ReadPosition position = new ReadPosition();
                position.setPosition(mark.getStartPoint());
                ((UserMark) mark).setChapterId(
                        (findChapterIndexByPosition(position) + 1));
                ((UserMark) mark).setChapterOffset(mark.getStartPoint());
            }
        }
        return mark;
    }

    /** The bookmark view follows the page shown: shown while the page has a bookmark, gone on one without (a pay page). */
    public final void showPageBookmark() {
        Mark mark = buildPageMark();
        if (mark != null && !mBookpage.getBookCore().getPayPageController().isStatusValid()
                && BookmarkHandle.getInstance().contains((UserMark) mark)) {
            getBookmarkView().show();
        } else if (bookmarkView != null) {
            bookmarkView.hide();
        }
    }

    /** Message 1137: the page's bookmark was added; the bookmark view shows and the menu closes. */
    public final void handleBookmarkAdded() {
        getBookmarkView().show();
        if (menuDialog != null) {
            menuDialog.cancel();
        }
    }

    /** Message 1138: the page's bookmark was removed; the bookmark view goes. */
    public final void handleBookmarkRemoved() {
        showToast("书签已取消");
        if (bookmarkView != null) {
            bookmarkView.hide();
        }
    }

    public void initData(boolean isRetry) {
        Logger.i("ReadPageLog", Logger.formatLogMsg(
                "initData", "start", "retry is " + isRetry), true);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initData start");
        // The intent is parsed only for the first open or on an explicit retry. Otherwise only the
        // start and end timings are logged.
        if (!bookOpened || isRetry) {
            Intent intent = getIntent();
            String action = intent.getAction();
            Bundle b = null;
            Uri uri = null;
            // Unpacking the extras can fail. Catching here leaves b null instead of ending
            // initData.
            try {
                b = intent.getExtras();
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger.e("ReadPageLog", Logger.formatLogMsg(
                        "initData", "get bundle error", "Exception is " + e2.getMessage()));
            }
            try {
                // Throwable is caught because the cast fails when EXTRA_STREAM holds something
                // other than a Uri.
                if (b != null && b.containsKey(Intent.EXTRA_STREAM)) {
                    uri = (Uri) b.get(Intent.EXTRA_STREAM);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
                Logger.e("ReadPageLog", Logger.formatLogMsg(
                        "initData", "get key STREAM", "Exception is " + e2.getMessage()));
            }
            if (Intent.ACTION_VIEW.equals(action) || uri != null
                    || Intent.ACTION_SEND.equals(action)) {
                // Uri lookup order: the stream extra from the bundle, then the intent data, then
                // getParcelableExtra.
                if (uri == null) {
                    uri = intent.getData();
                    if (uri == null) {
                        uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    }
                }
                // If no path can be resolved, nothing is opened and errorCode is left unchanged.
                String url = FileSizeUtil.getPathFromUri(getApplicationContext(), uri);
                // Drop the "/root" prefix some file providers put in front of the real path
                if (url != null && url.startsWith("/root")) {
                    // "/root" is 5 characters, so "/root/sdcard/a.txt" becomes "/sdcard/a.txt".
                    url = url.substring(5, url.length());
                }
                // When the caller sends no "fileencrypt" extra, 2 is used.
                int fileEnc = intent.getIntExtra("fileencrypt", 2);
                String fileId = intent.getStringExtra("fileid");
                if (url != null && !url.equals("")) {
                    // The text after the last slash becomes the name: "/sdcard/books/a.txt" gives
                    // "a.txt". A path with no slash keeps the whole string, because lastIndexOf
                    // returns -1.
                    String bookName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    openBook(url, bookName, "", -1, fileEnc, fileId);
                    Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                            "read Local Book", "filePath is " + url
                                    + ",fileName is " + bookName), true);
                }
            } else if (b == null) {
                // This return skips the closing timing split and the end log.
                errorCode = 1009;
                bookLoadPending = false;
                Logger.e("ReadPageLog",
                        Logger.formatLogMsg("initData", "ERROR_TYPE_ONLINE_ERROR_9",
                                "bundle is null"));
                return;
            } else {
                boolean fromOnline = b.getBoolean("com.qq.reader.fromonline");
                Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                        "check ONLINETAG_FLAG", "fromOnline is " + fromOnline), true);
                if (fromOnline) {
                    b.getString("com.qq.reader.fromonline_addfrom");
                    String bookNetId = b.getString("filepath");
                    bookId = bookNetId;
                    this.loadAcademyRackState();
                    Parcelable onlineTag = b.getParcelable("com.qq.reader.OnlineTag");
                    boolean isChapterUrl = b.getBoolean("com.qq.reader.OnlineTag.web.chapter", false);
                    // A tag passed in the extras wins. Otherwise the stored tag for this book id
                    // is used.
                    if (onlineTag == null) {
                        onlineTag = OnlineTagHandle.getInstance().getTag(bookNetId);
                    }
                    if (onlineTag != null && onlineTag instanceof OnlineTag) {
                        OnlineTag tag = (OnlineTag) onlineTag;
                        tag.setNeedRefresh(false);
                        ReaderApplication.timingLogger.addSplit(
                                "ReaderPageActivity initOnlineBook start");
                        initOnlineBook(tag, isChapterUrl);
                        ReaderApplication.timingLogger.addSplit(
                                "ReaderPageActivity initOnlineBook end");
                        // bookLoadPending is read after initOnlineBook, and the top page is bound
                        // to the book only when it is true.
                        if (bookLoadPending) {
                            mBookpage.getTopPage().bindBook(mCurBook, mReadType, bookType);
                            int treasureId = b.getInt("key_treasure_id", -1);
                            // The -1 default means no treasure id was sent. A highlight is added
                            // only when both the treasure id and the tag's chapter id are
                            // positive.
                            if (treasureId > 0) {
                                if (tag.getCurChapterId() > 0) {
                                    addHighlightLayer(tag.getCurChapterId(), treasureId);
                                }
                            }
                            Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                                    "after initOnlineBook",
                                    ("initOnlineBook success,mIsSuccessReaded is " +
                                            bookLoadPending + ",tid is " + treasureId)), true);
                        } else if (errorCode == 1008) {
                            Logger.e("ReadPageLog", Logger.formatLogMsg("initData",
                                    "ERROR_TYPE_ONLINE_ERROR_8",
                                    "initOnlineBook fail," +
                                            "mIsSuccessReaded is " + bookLoadPending));
                        }
                    } else {
                        errorCode = 1008;
                        bookLoadPending = false;
                        Logger.e("ReadPageLog",
                                Logger.formatLogMsg("initData", "ERROR_TYPE_ONLINE_ERROR_8",
                                        "onlinetag is null or onlinetag type error"));
                    }
                    // This is sent on both the success and failure paths, so the handler for 1128
                    // may receive null or a Parcelable that is not an OnlineTag.
                    Message.obtain(getHandler(),
                            1128, onlineTag).sendToTarget();
                } else {
                    ReaderApplication.timingLogger.addSplit(
                            "ReaderPageActivity initLoacalBook start");
                    loadBookFromBundle(b);
                    ReaderApplication.timingLogger.addSplit(
                            "ReaderPageActivity initLoacalBook end");
                }
            }
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initData end");
        Logger.i("ReadPageLog", Logger.formatLogMsg("initData", "end", ""), true);
    }

    public void initPageFooterType() {
        int type = mBookpage.getBookCore().getBookType();
        mPageFooter.setType(type);
    }

    public void initView() {
        if (ReaderManager.getInstance().getFontConfig() == null) {
            // The font configuration is built only when ReaderManager has no typeface yet.
            new FontConfigInitializer().init(getApplicationContext());
        }
        if (Config.UserConfig
                .isImmersiveMode(getApplicationContext())) {
            if (ScreenModeUtils.checkDeviceHasNavigationBar(getApplicationContext()) &&
                    !Config.SysConfig.isNavigationBarHidden(getApplicationContext())) {
                // DbConstants.screenHeight is static and changed in place, so each call to
                // initView shifts it again. Immersive mode adds DbConstants.navigationBarHeight only when a
                // navigation bar exists and is not hidden. Non-immersive mode always subtracts
                // DbConstants.statusBarHeight.
                DbConstants.screenHeight += DbConstants.navigationBarHeight;
            }
        } else {
            DbConstants.screenHeight -= DbConstants.statusBarHeight;
        }
        FontConfigInitializer.fontName = Config.UserConfig.getFontName(
                getApplicationContext());
        mFlipContainer = new FlipContainerLayout(this);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity inflate start");
        final View contentView = getLayoutInflater().inflate(R.layout.readerpage, null);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity inflate end");
        updateRightSize();
        mFlipContainer.setIsSideFlip(false);
        mFlipContainer.setRightViewFilpEnable(true);
        // The provider always returns the same inflated view, and flipping is always enabled. Only
        // shouldBlockFlip can stop a flip.
        mFlipContainer.setCurrentView(new FlipContainerLayout.ViewProvider() {
            @Override
            public View getView() {
                return contentView;
            }

            @Override
            public boolean shouldBlockFlip() {
                return ReaderPageActivity.isFlipBlocked(ReaderPageActivity.this);
            }

            @Override
            public boolean isFlipEnabled() {
                return true;
            }
        });
        mFlipContainer.setFlipListener(new FlipLayout.FlipListener() {
            @Override
            public void onRightViewPrepare() {
                // The loading flag makes repeated prepare calls load the end page once.
                // onFlipStart clears it, so the next prepare loads again.
                if (ReaderPageActivity.getBookInfo(ReaderPageActivity.this) != null) {
                    if (!ReaderPageActivity.isRightViewLoading(ReaderPageActivity.this)) {
                        ReaderPageActivity.setRightViewLoading(ReaderPageActivity.this, true);
                        ReaderPageActivity.getBookInfo(ReaderPageActivity.this).loadEndPage();
                    }
                }
            }

            @Override
            public void onFlipCancel() {
            }

            @Override
            public void onFlipStart() {
                // A flip start resets the renderer, marks the flip as running and re-arms end page
                // loading.
                if (ReaderPageActivity.getRenderer(ReaderPageActivity.this) != null) {
                    ReaderPageActivity.getRenderer(ReaderPageActivity.this).reset();
                }
                ReaderPageActivity.setFlipping(ReaderPageActivity.this, true);
                ReaderPageActivity.setRightViewLoading(ReaderPageActivity.this, false);
            }

            @Override
            public void onLeftScroll(float adjust) {
            }

            @Override
            public void onRightScroll(float adjust) {
            }

            @Override
            public void onFlipEnd() {
            }

            @Override
            public void onFlipBack() {
                ReaderPageActivity.setFlipping(ReaderPageActivity.this, false);
            }

            @Override
            public void onFlipProgress(float pecent) {
            }

            @Override
            public void onFlipComplete() {
                ReaderPageActivity.setFlipFinished(ReaderPageActivity.this, true);
                ReaderPageActivity.onFlipFinished(ReaderPageActivity.this);
                if (ReaderPageActivity.getRenderer(ReaderPageActivity.this) != null) {
                    // This local errorCode hides the field of the same name: it holds the status
                    // code of the chapter now showing, not the activity's errorCode.
                    int errorCode = mBookpage.getBookCore()
                            .getPayPageController()
                            .getState()
                            .getStatus();
                    if (errorCode == 1009 || errorCode == 1003) {
                        // Only 1003 counts as a pay failure. 1009 reports with the flag false.
                        boolean isPayFailure = errorCode == 1003;
                        // The reported time is the current time plus the footer's reading time.
                        long readingTime = Utility.getCurrentTime()
                                + mPageFooter.getReadingTime();
                        ReaderPageActivity.getRenderer(ReaderPageActivity.this).reportCharge(
                                mCurBook != null ?
                                        mCurBook.getBookNetId() : 0L,
                                isPayFailure, readingTime,
                                ReaderPageActivity.getChapterHandle(ReaderPageActivity.this) != null &&
                                        ReaderPageActivity.getChapterHandle(ReaderPageActivity.this)
                                                .getOnlineTag().isAutoBuyMode());
                    }
                }
            }
        });
        mFlipContainer.setOnTapListener(new FlipLayout.TapListener() {
            @Override
            public boolean isTapEnabled() {
                // Taps are allowed exactly when flipping is not blocked, the inverse of
                // shouldBlockFlip above.
                return !ReaderPageActivity.isFlipBlocked(ReaderPageActivity.this);
            }
        });
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setContentView s");
        setContentView(mFlipContainer);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setContentView e");
        // The reader views live in the inflated layout, so they can be looked up only after it is
        // attached through the container.
        mBookpage = (ReaderPageSwither) findViewById(R.id.pagetext);
        if (mBookpage == null) {
            Logger.e("ReadPageLog", "mBookPage is null");
        }
        // The page switcher uses getHandler(), while the book core and the footer below use
        // mHandler.
        mBookpage.setHandler(getHandler());
        mBookpage.initPageLayers();
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity initPageLayers");
        mBookpage.setFactory(new PageViewFactory(getApplicationContext(), this));
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setFactory");
        mBookpage.setViewMode(Config.UserConfig
                .getPageViewMode(getApplicationContext()));
        mBookpage.setTurnPageListener(this);
        mBookpage.getTopPage().getSelectionController().setSelectionListener(this);
        pageHeader = (PageHeader) findViewById(R.id.page_header);
        mPageFooter = (PageFooter) findViewById(R.id.pagefooter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The footer is sized to the full display metrics, not to the page view.
        mPageFooter.init(this, dm.widthPixels, dm.heightPixels,
                mBookpage.getBookCore(),
                pageHeader, mHandler);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity mPageFooter.init");
        mBookpage.setPageChangeListener(new ReaderPageSwither.PageChangeListener() {
            @Override
            public void onPageChanged(ReadPosition pageStart) {
                mPageFooter.onPageChanged(pageStart);
                showPageBookmark();
            }
        });
        mBookpage.getTopPage().getRenderer().setFlowLayerOnClickerListener(
                new TextPageListener() {
                    @Override
                    public boolean handleClick(int eventType, Bundle bundle) {
                        // Event 1000 is the only event that reports itself as handled.
                        if (eventType == 1000) {
                            ReaderPageActivity.updateActiveText(ReaderPageActivity.this, false);
                            Logger.i("ReadPageLog", Logger.formatLogMsg("initView",
                                    "ReadPageTextPageListener.handleClick",
                                    "EVENT_ACTIVE"));
                            return true;
                        } else if (eventType ==
                                1001) {
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg(
                                            "initView",
                                            "ReadPageTextPageListener.handleClick",
                                            "EVENT_ACTIVETEXT_APPEAR"));
                            try {
                                // The prev button is added only once. Later 1001 events return
                                // false while it is showing.
                                if (ReaderPageActivity.isActiveTextShowing(ReaderPageActivity.this))
                                    return false;
                                float x = bundle.getFloat("x");
                                float y = bundle.getFloat("y");
                                FrameLayout.LayoutParams fl =
                                        new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT);
                                fl.gravity = Gravity.TOP | Gravity.LEFT;
                                // The tap coordinates become the top-left margins of the button.
                                fl.leftMargin = (int) x;
                                fl.topMargin = (int) y;
                                addContentView(ReaderPageActivity.getPrevButton(ReaderPageActivity.this),
                                        fl);
                                // The button pulses from 0.1 to full alpha every 500 ms, reversing
                                // without end.
                                AlphaAnimation aa =
                                        new AlphaAnimation(0.1f, 1.0f);
                                aa.setDuration(500);
                                aa.setRepeatCount(Animation.INFINITE);
                                aa.setRepeatMode(Animation.REVERSE);
                                ReaderPageActivity.getPrevButton(ReaderPageActivity.this).setAnimation(aa);
                                aa.start();
                                // The showing flag is set and persisted only after the view is
                                // added and animated. Any earlier failure is swallowed and leaves
                                // the flag unset.
                                ReaderPageActivity.setActiveTextShowing(ReaderPageActivity.this, true);
                                Config.SysConfig.setActiveTextShown(ReaderPageActivity.this
                                        .getApplicationContext());
                            } catch (Throwable e2) {
                            }
                        } else if (eventType ==
                                1002) {
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg(
                                            "initView",
                                            "ReadPageTextPageListener.handleClick",
                                            "EVENT_PAGE_PAINT_CONTEXT_ONCLICK"));
                            ReaderPageActivity.handlePageClick(ReaderPageActivity.this, bundle);
                        }
                        return false;
                    }
                });
        // the pay page drawn by the renderer made above hands its buttons' actions to the reader
        mBookpage.getBookCore().getPayPageController().setListener(this);
        mBookpage.setOnAreaClickListener(new ReaderPageSwither.OnAreaClickListener() {
            @Override
            public boolean onAreaClick(View view, MotionEvent event) {
                if (!ReaderPageActivity.isOpened(ReaderPageActivity.this)) {
                    return false;
                }
                // Taps are ignored before the book is open and while a page animation runs.
                if (mBookpage.isAnimating()) {
                    return false;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    // The page's own click handling comes first and consumes the tap.
                    boolean intercept = ((ReaderPageSwither) view)
                            .interceptClick((int) x, (int) y);
                    if (intercept)
                        return true;
                    // While the active text button shows, tap areas do nothing.
                    if (ReaderPageActivity.isActiveTextShowing(ReaderPageActivity.this))
                        return false;
                    switch (TouchHelper.getTouchArea(view,
                            event.getX(), event.getY())) {
                        case 0:
                            nextPage();
                            break;

                        case 1:
                            if (Config.UserConfig
                                    .isLeftTapNextPage(getApplicationContext())) {
                                mBookpage.turnToNextPage();
                            } else {
                                lastPage();
                            }
                            break;

                        case 2:
                            openOptionsMenu();
                            RDM.stat("event_B2", null,
                                    ReaderPageActivity.this);
                            break;

                        default:
                            break;
                    }
                }
                // The tap is reported as unhandled even after an area action ran.
                return false;
            }
        });
        mBookpage.setOnMiddleTouchListener(new ReaderPageSwither.OnMiddleTouchListener() {
            @Override
            public boolean onMiddleTouch(int event) {
                if (!Config.UserConfig
                        .isMiddleTouchDisabled(getApplicationContext())) {
                    openOptionsMenu();
                }
                // The middle touch is never consumed, even when it is forwarded.
                return false;
            }
        });
        mBookpage.getBookCore().setHandler(mHandler);
        endPagePresenter = new ReaderPageEventHandler(this);
        mBookpage.addPagePlugin(endPagePresenter);
        bindViews();
        // The host is set last, after the views are bound.
        mBookpage.getTopPage().setHost(this);
    }

    public boolean isNeedShowOnlineDialog() {
        // This is true exactly when isSharing is set.
        return isSharing;
    }

    public ImageView fingerImage;
    public BuyDialogHelper buyDialog;
    public int lastChapterIndex;

    /**
     * Runs on the timer thread, so the ad reaches the UI through mHandler. Only the first ad in
     * the list is used. A null or empty list, or a null first entry, shows nothing and schedules
     * no hide.
     */
    public class AdRefreshTask extends TimerTask {
        public AdRefreshTask() {
        }

        @Override
        public void run() {
            List<AdItem> adContents = AdvertisementHandle.getInstance(getApplicationContext()).getAdvList("100101");

            if (adContents != null && adContents.size() > 0) {
                AdItem adItem = adContents.get(0);
                if (adItem == null) {
                    return;
                }
                // The show status is stored before the UI message is sent.
                adItem.setShowStatus(0);
                AdvertisementHandle.getInstance(getApplicationContext()).updateAdv(adItem);
                Message msg = mHandler.obtainMessage();
                msg.obj = adItem;
                msg.what = 1208;
                mHandler.sendMessage(msg);

                // The hide is scheduled only after a show message went out. 15000 ms is 15
                // seconds.
                ReaderPageActivity.getAdTimer(ReaderPageActivity.this).schedule(new AdHideTask(), 15000L);
            }

        }
    }

    /**
     * With no online tag, dialog 606 opens straight away with only "onlybuy" and no request is
     * made. Otherwise both the error and the success path end in the same dialog, and success adds
     * "paid".
     */
    public final void checkBookPaid() {
        if (onlineTagHolder == null || onlineTagHolder.getOnlineTag() == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("onlybuy", true);
            showFragmentDialog(606, bundle);
            return;
        }

        String bookId = onlineTagHolder.getOnlineTag().getBookId();
        showLoadingDialog();
        CheckUserPaidTask checkPaidTask = new CheckUserPaidTask(bookId, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(final ReaderProtocolTask task, final Exception throwable) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelObtainProgress()) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("onlybuy", true);
                                showFragmentDialog(606, bundle);
                            }
                        }
                    });
                }
            }

            @Override
            public void onConnectionRecieveData(final ReaderProtocolTask task, String content, long retCode) {
                try {
                    JSONObject json = new JSONObject(content);
                    // optInt gives 0 when "paid" is absent or not a number.
                    final int paid = json.optInt("paid");
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog opens only if cancelObtainProgress() returns true.
                                if (cancelObtainProgress()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("onlybuy", true);
                                    bundle.putInt("paid", paid);
                                    showFragmentDialog(606, bundle);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e("Err", e.getMessage());
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(checkPaidTask);
    }

    public final void openAuthorPage(Bundle bundle) {
        String url;
        if (bundle == null) {
            return;
        }
        // Only the author-icon click event opens the author page. The stat is recorded even if
        // opening the URL throws.
        if ("READER_PAGE_AUTHOR_WORDS_ICON_ONCLICK".equals(bundle.getString("PARA_READER_PAGE_CONTEXT_ONCLICK_EVENT_TYPE"))) {
            url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s",
                    bundle.getString("AUTHORPAGE_KEY_AUTHORID"),
                    Uri.encode(bundle.getString("AUTHORPAGE_KEY_AUTHOR_NAME")), Uri.encode(bundle.getString("AUTHORPAGE_KEY_AVATAR_URL")));

            try {
                URLCenter.excuteURL(this, url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("origin", "5");
            RDM.stat("event_D139", hashMap, ReaderApplication.getApp());
        }
    }

    /**
     * Origin is added, and set on the manager, only when origin info exists for the book. The same
     * map goes to both statistics sinks.
     */
    public final void statReadBookOnline(String bookIdValue) {
        Map<String, String> map = new HashMap<>();
        map.put("bid", bookIdValue);
        OriginInfo originInfo = StatParamsHandler.getInstance().getOriginInfo(bookIdValue);

        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        if (originInfo != null) {
            map.put("origin", originInfo.getOrigin());
            statisticsManager.setBookId(bookIdValue);
            statisticsManager.setOrigin(originInfo.getOrigin());
        }

        statisticsManager.putParams(map);
        statisticsManager.put("event", "event_readBookonline");
        statisticsManager.setPriority(100);
        statisticsManager.commit();

        RDM.stat("event_readBookonline", map, getApplicationContext());
    }

    /**
     * The menu closes before the stat and the back handling.
     */
    public final void cancelLoadingStat() {
        menuDialog.cancel();
        RDM.stat("event_B18", null, this);
        onBackAction(false);
    }

    /**
     * Returns true and finishes when there is no content or the engine is not ready. Otherwise
     * callInitRest is posted to run after the current message, and false is returned.
     */
    public boolean judgeShouldFinish() {
        if (bookContent == null || !mBookpage.getBookCore().isBookReady()) {
            finish();
            Logger.w("ReadPageLog", Logger.formatLogMsg("judgeShouldFinish", "finish",
                    "mReaderInput == null || !mBookpage.getBookCore().isBookReady()"));
            return true;
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReaderPageActivity.callInitRest(ReaderPageActivity.this);
                }
            });
            Logger.i("ReadPageLog", Logger.formatLogMsg("judgeShouldFinish", "post initRest", ""), true);
        }
        return false;
    }

    @Override
    public void jumpToSearchResult(SearchHit hitRp) {
        long hitStart = hitRp.getPoint();
        ChapterRange range = new ChapterRange(hitRp.getStart(), hitRp.getEnd(),
                mCurBook.getBookNetId(),
                hitRp.getChapterIndex(), hitRp.getStart(), hitRp.getChapterIndex(), hitRp.getEnd(), hitRp.getKeyword());
        range.setAuthor(mCurBook.getAuthor());
        range.setOnline(mReadType == 1);
        // Clearing first leaves only the new hit highlighted.
        mBookpage.getTopPage().clearHighlight();
        mBookpage.getTopPage().setSearchHighlight(range);
        BaseDialog dialog = chapterDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        mBookpage.refreshPages();
        mBookpage.getTopPage().invalidate();
        // Read types 0 and 3 jump by absolute point. All other types jump by chapter index plus
        // point, marked exact.
        if (mReadType == 0
                || mReadType == 3) {
            ReadPosition offset = new ReadPosition();
            offset.setPoint(hitStart);
            if (mReadType == 3) {
                // Precondition: with read type 3, bookContent must be a BookCallback, or this cast
                // throws. The chapter index is resolved from the absolute hit point.
                offset.setChapterPoint(((BookCallback) bookContent).getChapterIndex(offset), offset.getPoint());
            }
            if (mCurBook != null) {
                mCurBook.mTurePageCmd = 101;
            }
            jumpToChapter(offset, false, true, false);
        }
        else {
            ReadPosition offset = new ReadPosition();
            offset.setChapterPoint(hitRp.getChapterIndex(), hitRp.getPoint());
            offset.setExact(true);
            jumpToChapter(offset, false, true, false);
        }
    }

    /**
     * The pending id is cleared only when it equals the current online book's id. A missing tag or
     * empty id leaves it unchanged.
     */
    public final void clearPendingBookId() {
        if (onlineTagHolder != null) {
            OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
            if (onlineTag != null) {
                String bookID = onlineTag.getBookId();
                if (!TextUtils.isEmpty(bookID)) {
                    if (bookID.equals(AppConfig.pendingBookId))
                        AppConfig.pendingBookId = "";
                }
            }
        }
    }

    /**
     * True for every non-online engine, and for an online engine with no pay controller, no pay
     * state, or pay type 999. False only for another pay type.
     */
    public final boolean isPlainBook() {
        BaseReaderEngine bookCore = mBookpage.getBookCore();
        if (QRBook.isOnlineChapterRead(mReadType)) {
            PayPageController payPageController = bookCore.getPayPageController();
            if (payPageController != null) {
                PayPageController.PayState ps = payPageController.getState();
                return ps == null || ps.getStatus() == 999;
            }
        }
        return true;
    }

    /**
     * Nothing is reported when the elapsed time is 0 or less. Success reports the hot event,
     * failure the cold one.
     */
    public final void reportReadCost(boolean success) {
        long readCost = endPagerHost.getElapsed("readerpage_start");
        if (readCost > 0) {
            if (success) {
                Logger.w("hot_txt_total_android", String.valueOf(readCost));
                RDM.onUserAction("hot_txt_total_android", true, readCost, 0, null, null);
            }
            else {
                Logger.w("hot_txt_total_android", String.valueOf(readCost));
                RDM.onUserAction("cold_txt_total_android", true, readCost, 0, null, null);
            }
        }
    }

    public final void cancelLoadingOnError() {
        menuDialog.cancel();
        handleMenuAction(10);
    }

    /**
     * The menu change goes through runOnUiThread so the view is touched on the UI thread. The TTS
     * status is set before the notification starts.
     */
    public final void onTtsPlayComplete() {
        ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
        ttsPaused = false;
        ttsHelper.setTtsStatus(4);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMenu().setPlayIcon(false);
            }
        });
        startTtsNotification();
    }

    /**
     * A null page never needs a charge. Any pay-page state other than 999 needs one at once.
     * Otherwise the current page's render items decide, and the first matching item returns true.
     */
    public final boolean needChargeForTts(ReaderPageSwither bookPage) {
        boolean isMonthly = TTSSourceManager.getInstance().isMonthlyUser();
        if (bookPage == null) {
            return false;
        }
        if (bookPage.getBookCore().getPayPageController().getStatus() != 999) {
            return true;
        }
        BaseReaderEngine engine = bookPage.getBookCore();
        if (engine != null) {
            PageRenderer render = bookPage.getTopPage().getRenderer();
            if (render != null) {
                BaseTextPage page = engine.getPageManager().getCurrentPage();
                if (page != null) {
                    int count = page.getCount();
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            EventArgs params = page.getItem(j);
                            if (params != null) {
                                AnimationState item = params.getState();
                                if (item != null) {
                                    if (isMonthly) { // 听书包月逻辑
                                        // For monthly users, items in mode 10 never trigger a
                                        // charge.
                                        if (item.getMode() != 10) {
                                            if (item.isModeAllowedAlt()) {
                                                return true;
                                            }
                                        }
                                    } else {
                                        if (item.isModeAllowedAlt()) {
                                            return true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void resetChapterState() {
        lastChapterIndex = -1;
        isInitialized = false;
    }

    /**
     * When the add-to-shelf dialog is shown, opening the contents page waits until that dialog is
     * done. When it is not shown, the page opens at once.
     */
    public final void openContentPage() {
        Task2 Runnable = new Task2() {
            @Override
            public void run() {
                RDM.stat("event_D105", null, ReaderApplication.getApp());

                Intent intent = new Intent();

                intent.setClass(ReaderPageActivity.this, WebBrowserForContents.class);

                intent.putExtra("com.qq.reader.WebContent",
                        UrlConfig.getContentsUrl(ReaderPageActivity.this, mCurBook.getBookNetId()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ReaderPageActivity.this.startActivity(intent);
            }
        };

        boolean isSuccess;
        if (addShelfEligible) {
            Bundle bundle = new Bundle();
            if (mCurBook != null) {
                bundle.putString("name", mCurBook.getBookName());
            }

            isSuccess = checkShouldShowAddShelf(bundle);
        }
        else {
            isSuccess = checkShouldShowAddShelf();
        }
        if (isSuccess) {
            setBookshelfDialogNextTask(Runnable);
        }
        else
            Runnable.run();
    }

    /**
     * synchronized with nextPage, so page turns do not overlap. Content is refreshed before
     * turning.
     */
    public synchronized void lastPage() {
        refreshTopPage();
        mBookpage.showPrevPage();
    }

    /**
     * During online chapter reading, this sets isSharing and shows the chapter-fetch pay state.
     * Otherwise it returns true unless currentMark is a DownloadMark, so a null mark also gives
     * true.
     */
    @Override
    public boolean loadingCancelled() {
        if (QRBook.isOnlineChapterRead(mReadType)) {
            isSharing = true;
            updateReadState(1001, mBookpage.getBookCore().getCurrentPosition(), "", -1,
                    getResources().getString(R.string.paypage_getchapter), "",
                    PageIndex.current, "", null);
            return true;
        }
        if (currentMark == null
                || !(currentMark instanceof DownloadMark)) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is sent or stored when either argument is null. For PageContent books the chapter
     * and paragraph offset come from the mark's start point, and the raw start point is sent as
     * the line offset. Other books take all three values from pos; an online text book sends the
     * offset in its chapter as the paragraph offset (initOnlineBook reads it back as lastRead).
     */
    public final void uploadReadProgress(Mark mark, ReadPosition pos) {
        if (mark == null || pos == null) {
            return;
        }
        int CbQuid;
        long ParaOffset;
        long LineOffset;
        if (bookContent instanceof TextLayoutHost) {
            int[] ret = getCloudChapterIdAndOffsetWithPoint(mark.getStartPoint(), false);
            CbQuid = ret[0];
            ParaOffset = ret[1];
            LineOffset = mark.getStartPoint();
        } else {
            CbQuid = pos.getChapterIndex();
            ParaOffset = QRBook.isOnlineChapterRead(mReadType) ? pos.getOffset() : pos.getParagraphIndex();
            LineOffset = pos.getLineIndex();
        }

        // A negative chapter index is sent and stored as chapter 0.
        if (CbQuid < 0) {
            CbQuid = 0;
        }
        // Progress drops the percent sign, so "45.3%" is sent as "45.3". Status is "1" only for
        // the exact string "100.0%"; "100%" would send "0". ChapterTitle is just the index as
        // text.
        RequestBody body = JsonUtils.json(
                "Cbid", bookId,
                "ChapterIndex", CbQuid,
                "ChapterTitle",
                Integer.toString(CbQuid),
                "LineOffset", LineOffset,
                "ParaOffset", ParaOffset,
                "Progress",
                mark.getPercentStr().replace("%", ""),
                "Status",
                mark.getPercentStr().equals("100.0%") ? "1" : "0");
        // The local copy is written before the request is made, so it is kept whatever the
        // request's outcome.
        SPUtils.put(getContext(), "book_chapter_index", CbQuid);
        SPUtils.put(getContext(), "book_para_offset", ParaOffset);
        SPUtils.put(getContext(), "book_line_offset", LineOffset);

        // The server result is ignored and errors are swallowed, so a failed upload is not retried
        // here.
        RetrofitManager.getAcademyService()
                .createBookProgress(body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // d is passed to the subscription holder only when that holder exists.
                        if (ReaderPageActivity.getSubscriptions(ReaderPageActivity.this) != null) {
                            ReaderPageActivity.getSubscriptions(ReaderPageActivity.this).add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Without network, nothing changes. Audio focus is requested before playback resumes. The menu
     * is updated on the UI thread.
     */
    public final void resumeTts() {
        if (!checkNetworkAvailable()) {
            return;
        }
        ttsPaused = false;
        audioHelper.retryRequestAudioFocus();
        ttsHelper.resume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMenu().setPlayIcon(true);
            }
        });
        sendResumeTts();
    }

    public final void cancelLoadingOnFail() {
        menuDialog.cancel();
        handleMenuAction(1);
    }

    /**
     * Nothing is shown without a buy dialog. Online reading also needs bookInfoHolder, and other
     * reading needs currentMark. Outside online reading the book is bound only when intro details
     * exist, but the name is always set.
     */
    public final void showBuyDialog(int selectedChapterCount) {
        if (buyDialog == null) {
            return;
        }
        BookInfo2 bookInfo = null;
        BuyDialogHelper.BuyInfo buyInfo = new BuyDialogHelper.BuyInfo();
        if (QRBook.isOnlineChapterRead(mReadType)) {
            BookIntroManager provider = bookInfoHolder;
            if (provider == null) {
                return;
            }
            bookInfo = provider.getParser().getBookInfo();
            buyInfo.bindBook(bookInfo, balanceInfo, 4, 1001, selectedChapterCount);
            buyInfo.setBookName(onlineTagHolder.getOnlineTag().getBookName());
        } else {
            if (currentMark == null) {
                return;
            }
            BookIntroManager introProvider = bookIntroManager;
            if (introProvider != null && introProvider.getParser() != null) {
                bookInfo = bookIntroManager.getParser().getBookInfo();
                buyInfo.bindBook(bookInfo, balanceInfo, 2, 1001, selectedChapterCount);
            }
            buyInfo.setBookName(currentMark.getBookShortName());
        }
        buyDialog.setOnBuyDialogClickListener(new BuyDialogHelper.OnBuyClickListener() {
            @Override
            public void onConfirm(boolean byreadCard, int chapterid, int price, boolean noAsk) {
                // A positive price first records chapterid as the speak position and sets
                // chargeRequested, then charges by card or directly. A price of zero or less goes
                // to goBuy.
                if (byreadCard) {
                    if (price > 0) {
                        ReaderPageActivity.setSpeakPosition(ReaderPageActivity.this, chapterid);
                        chargeRequested = true;
                        charge();
                    } else {
                        goBuy();
                    }
                }
                else {
                    if (price > 0) {
                        ReaderPageActivity.setSpeakPosition(ReaderPageActivity.this, chapterid);
                        chargeRequested = true;
                        new JSPay(ReaderPageActivity.this).startChargeDirectly(ReaderPageActivity.this, price, 3);
                    } else {
                        goBuy();
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling closes the reader only for read type 2.
                if (mReadType == 2) {
                    finish();
                }
            }
        });

        // Without bookInfo the loader is built as not high bitrate.
        boolean isHighBitrate = bookInfo != null ? bookInfo.isHighBitrate() : false;
        buyDialog.showBuyDialog(buyInfo, createChapterLoader(isHighBitrate, selectedChapterCount > 0));
        // The balance is requested after the dialog is shown.
        getUserBalance();
    }

    /**
     * The state is updated only when it is not already 999, so repeated calls do not re-apply it.
     */
    public final void reloadPaidChapter() {
        BaseReaderEngine bookCore = mBookpage.getBookCore();

        PageIndex pageIndex = PageIndex.current;
        if (bookCore.getPayPageController().getStatus() != 999) {
            updateReadState(999, null, "", 0, "", "", pageIndex, "", null);
        }
    }

    /**
     * The completion broadcast goes out before the foreground service starts. The chapter count is
     * the size of the chapter list.
     */
    public final void startTtsNotification() {
        Intent mintent = new Intent("com.qq.reader.tts.listen.book");
        mintent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.complete");
        sendBroadcast(mintent);

        ReaderNotificationData data = new ReaderNotificationData();
        data.setChapterIndex(ChapterListManager.getInstance().getChapterIndex(mCurChapterIndex));
        data.setChapterCounts(ChapterListManager.getInstance().getChapters().size());
        data.setTitle(mCurBook.getBookName());
        data.setContent(ChapterListManager.getInstance().getChapterTitle(mCurChapterIndex));
        data.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance().startReaderForegroundService(this, data);
    }

    /**
     * Non-online read types get a toast and false. Online books, or a missing book, go through
     * checkAndStartTts. Type 0 with a positive net id plays directly. Otherwise local playback is
     * used.
     */
    public final boolean startTtsFromTopBar() {
        TTSSourceManager.getInstance().printLog("OP", "click topbartts");
        if (!isOnlineReadType()) {
            showToast("当前格式不支持人声朗读");
            return false;
        }

        boolean isSucc = false;
        if (mCurBook == null || mReadType != 0) {
            isSucc = checkAndStartTts();
        }
        else if (mCurBook.getBookNetId() > 0) {
            isSucc = startTtsPlayback();
        }
        else {
            // With no plugin installed, only the download starts and false is returned, skipping
            // applyViewMode.
            if (!SpeakerUtils.isTTsPluginInstall(this)) {
                startTtsDownload();
                return isSucc;
            }
            else {
                if (isBaiduChannel()) {
                    isSucc = startTtsPlayback(1);
                }
                else {
                    isSucc = startTtsPlayback(0);
                }
            }
            // This downloads only if the plugin zip is not already on disk.
            downloadTtsPlugin();
            Bundle data = new Bundle();
            data.putSerializable("resultBook",
                    new NewChapterViewActivity.TabViewBookInfo(
                            mReadType,
                            mCurBook.getBookNetId(),
                            mCurBook.getBookPath(),
                            mCurBook.getBookName(),
                            mCurBook.getEncoding(),
                            false,
                            bookType));
            if (QRBook.isOnlineChapterRead(mReadType)) {
                data.putParcelable("resultOnlinetag", onlineTagHolder.getOnlineTag());
                data.putLong("bookFileLength", bookContent.getFileLength());
            }

            if (bookContent != null) {
                data.putLong("resultMarkP", mBookpage.getBookCore().getCurrentPosition().getPoint());
            }
            else {
                // -1 marks that there is no current position.
                data.putLong("resultMarkP", -1);
            }
            data.putInt("screenOrientation", Config.screenOrientation);
            ReaderNavigator.openChapterView(this, data);
        }
        applyViewMode();
        return isSucc;
    }

    /**
     * Shares the lock with lastPage.
     */
    public synchronized void nextPage() {
        refreshTopPage();
        mBookpage.showNextPage();
    }

    /**
     * Positive saves the opt-out before dismissing. Negative only dismisses.
     */
    public final void setupNoMoreRemindDialog(AlertDialog alert) {
        alert.setPositiveButton("不再接收", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Config.UserConfig.setNoLongerReceive(true);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both the source must be ready and the player must be playing.
     */
    public final boolean isTtsSourcePlaying() {
        return TTSSourceManager.getInstance().isActive() && TtsPlayerManager.getInstance().isPlaying();
    }

    /**
     * null clears the toast text.
     */
    public final void clearToast() {
        showToast(null);
    }

    /**
     * The path is baiduTtsDir joined directly to the file name, so the directory value must end
     * with a separator. No download is started when the file already exists.
     */
    public final void downloadTtsPlugin() {
        File baiduPlugFile = new File(AppConfig.baiduTtsDir + "bdttsplugin.zip");

        if (!baiduPlugFile.exists()) {
            ReaderDownloadTask downloadTask =
                    new ReaderDownloadTask(getContext(),
                            baiduPlugFile.getPath(),
                            "https://plugins.example/bd/20170308/bdttsplugin.zip");
            ReaderTaskExecutor.getInstance().execute(downloadTask);
        }

    }
    public Timer timer;
    public FlipContainerLayout flipContainer;
    public Sensor mSensor;
    public int flipState;
    public boolean isDownloading;
    public boolean isFirstOpen;
    public boolean hasPendingJump;

    /**
     * Every result first repairs note data for the book and refreshes the top page, then passes
     * the result to the page controller, then handles the request code. The whole body is wrapped
     * so that any exception is reported rather than thrown back into the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The repair runs on the task executor. The page redraw that depends on it is posted
            // back through mHandler, so views are only touched on the handler's thread, after the
            // repair is done.
            ReaderShortTask paraCommentsRepairTask = new ReaderShortTask() {
                @Override
                public void run() {
                    super.run();
                    NoteManager.getInstance().repairLegacyNotes(mBookpage.getBookCore(), mCurBook, getMarks(ReaderPageActivity.this), getReadMode(ReaderPageActivity.this));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBookpage.getTopPage().updateNoteData(mCurBook, mReadType, getReadMode(ReaderPageActivity.this));
                            mBookpage.refreshPages();
                            mBookpage.getTopPage().invalidate();
                        }
                    });
                }
            };
            ReaderTaskExecutor.getInstance().execute(paraCommentsRepairTask);

            // This refresh happens right away with the current data. The posted runnable above
            // refreshes again once the repaired notes are ready.
            mBookpage.refreshPages();
            mBookpage.getTopPage().invalidate();
            mBookpage.getTopPage().getSelectionController().onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 11001:
                    if (-1 == resultCode) {
                        mHandler.sendEmptyMessage(1200);
                    }
                    break;

                case 11000:
                    if (-1 == resultCode && data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (mReadType == 0) {
                                int resultChapter = bundle.getInt("resultBookChapter");
                                int resultOffset = bundle.getInt("resultBookOffset");
                                // This defaults to true, so a result without the flag is treated
                                // as free and never starts a hard-cover download.
                                boolean notNeedPay = bundle.getBoolean("resultChapterFree", true);
                                long navePoint;
                                // A non-free chapter of a hard-cover book with a positive book id
                                // is downloaded instead of jumped to. The return also skips the
                                // backToRead step below.
                                if (mReadType == 0 && currentMark != null && currentMark.getBookId() > 0
                                        && BookFileUtils.isHardCoverBook(currentMark.getId()) && !notNeedPay) {
                                    downLoadHardCoverBook(currentMark);
                                    return;
                                } else {
                                    navePoint = bundle.getLong("resultBookmark", -1);
                                    // 兼容处理。可能只会跳转章节，所以要重新计算一下章节偏移
                                    if (navePoint < 0) {
                                        navePoint = getCloudPointWithChapterIdAndOffset(resultChapter, resultOffset);
                                    }
                                }

                                ReadPosition offset = new ReadPosition();
                                offset.setPoint(navePoint);
                                if (mCurBook != null) {
                                    // This is set before the jump, so it is in place when
                                    // jumpToChapter runs.
                                    mCurBook.mTurePageCmd = 101;
                                }

                                jumpToChapter(offset, false, false, true);
                            } else {
                                OnlineTag onlineTag = (OnlineTag) bundle.getParcelable("resultOnlinetag");
                                if (onlineTag != null) {
                                    onlineTag.setAutoJump(false);
                                    ReadPosition texOffset = new ReadPosition();

                                    // For read type 3 the tag's offset is either relative to its
                                    // chapter or an absolute point. Either way it becomes an
                                    // absolute point, and the chapter index is then looked up from
                                    // that point. The cast requires bookContent to be a
                                    // BookCallback. A failed cast lands in the outer catch.
                                    if (mReadType == 3) {
                                        long bookmark;
                                        if (bundle.getBoolean("result_onlinetag_offset_relative", false)) {
                                            bookmark = getCloudPointWithChapterIdAndOffset(onlineTag.getCurChapterId(),
                                                    (int) onlineTag.getCurChapterOffset());
                                        } else {
                                            bookmark = onlineTag.getCurChapterOffset();
                                        }
                                        ReadPosition busmark = new ReadPosition();
                                        busmark.setPoint(bookmark);
                                        int offset = ((BookCallback) bookContent).getChapterIndex(busmark);

                                        texOffset.setChapterPosition(offset, bookmark);
                                        texOffset.setChapterUuid(onlineTag.getChapterUuid());
                                    } else {
                                        texOffset.setChapterPosition(onlineTag.getCurChapterId(), onlineTag.getCurChapterOffset());
                                    }
                                    texOffset.setJump(true);
                                    jumpToChapter(texOffset, false, true, false);
                                }
                            }
                            // backToRead is posted rather than called, so it runs after the jump
                            // has been queued. It is skipped when the container is already in
                            // state 101.
                            if (flipContainer.getCurrentState() != 101) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getFlipContainer(ReaderPageActivity.this).backToRead();
                                    }
                                });
                            }
                        }
                    }
                    break;

                case 20001:
                case 20007:
                    Logger.i(requestCode + "*" + resultCode);
                    // Success means resultCode 0 for both request codes. For 20007 only, 50001
                    // also counts.
                    final boolean isPaySuccess = (resultCode == 0) || (requestCode == 20007 && resultCode == 50001);
                    if (isPaySuccess) {
                        //尝试自动跳转包月
                        if (data != null) {
                            String pay_type = data.getStringExtra("chargetype");
                            if ("charge_type_vip_package".equals(pay_type)) {
                                // A VIP package charge turns off auto-buy and goes straight to the
                                // package purchase.
                                setAutoBuyAfterCharge(false);
                                openBuyPackage();
                            }
                        }
                        // The balance is refreshed if either flag is set. Only isChargingPending
                        // also turns auto-buy off.
                        if (chargeRequested || isChargingPending) {
                            getUserBalanceAfterChargeSuccess();
                        }
                        if (isChargingPending) {
                            setAutoBuyAfterCharge(false);
                        }
                        // The pay page is redrawn only while the page is visible, flipState is not
                        // 100, and the book is read as online chapters.
                        if (flipState != 100 && isPageVisible
                                && QRBook.isOnlineChapterRead(mReadType)) {
                            PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getState();

                            if (payState != null) {
                                int step = payState.getStatus();
                                // Only pay state 1009 is turned into read state 1003. Chapter
                                // purchase and whole-book purchase pick different button and tip
                                // texts.
                                if (step == 1009) {
                                    String actionMsg = payState.isChapterPurchase() ? getString(R.string.paypage_pay_chapter)
                                            : getString(R.string.paypage_pay_all);
                                    String content = getString(payState.isChapterPurchase() ? R.string.paypage_tip_needpurchase
                                            : R.string.paypage_tip_needpurchase_whole_book);

                                    // For subscription books both texts are replaced, whatever the
                                    // purchase type.
                                    if ((bottomDialog != null && bottomDialog.getBookState().isSubscription())) {
                                        actionMsg = getString(R.string.paypage_pay_all_subscription);
                                        content = getString(R.string.paypage_tip_needpurchase_subscription);
                                    }

                                    updateReadState(1003, payState.getPayInfo(),
                                            payState.getPayMessage(), payState.getCode(),
                                            actionMsg, content,
                                            payState.getPageIndex(), "", payState.getReadOnlineResult());

                                    // The 1212 message carries the current pay state and is
                                    // delayed 150 ms.
                                    Message msg = Message.obtain();
                                    msg.what = 1212;
                                    msg.obj = mBookpage.getBookCore().getPayPageController().getState();
                                    mHandler.sendMessageDelayed(msg, 150);
                                }
                            }
                        }
                    }

                    // This runs for every result of 20001 and 20007, success or not. Any false set
                    // above therefore lasts only for the calls made before this line.
                    setAutoBuyAfterCharge(true);
                    break;

                case 20002:
                    // Only results 0 and 20003 go on to redraw the pay page. Result 5 opens login,
                    // and every other result does nothing.
                    if (resultCode != 0 && resultCode != 20003) {
                        if (resultCode == 5) {
                            new JSLogin(this).toLogin();
                        }
                        break;
                    }
                    if (QRBook.isOnlineChapterRead(mReadType)) {
                        PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getState();
                        String actionMsg = payState.isChapterPurchase() ? getString(R.string.paypage_pay_chapter)
                                : getString(R.string.paypage_pay_all);
                        String content = getString(payState.isChapterPurchase() ? R.string.paypage_tip_needpurchase
                                : R.string.paypage_tip_needpurchase_whole_book);

                        if ((bottomDialog != null && bottomDialog.getBookState().isSubscription())) {
                            actionMsg = getString(R.string.paypage_pay_all_subscription);
                            content = getString(R.string.paypage_tip_needpurchase_subscription);
                        }

                        updateReadState(1003, payState.getPayInfo(),
                                payState.getPayMessage(), payState.getCode(),
                                actionMsg, content,
                                payState.getPageIndex(), "", payState.getReadOnlineResult());

                        Message msg = Message.obtain();
                        msg.what = 1212;
                        msg.obj = mBookpage.getBookCore().getPayPageController().getState();
                        // arg1 = 100 marks this 1212 message as coming from request 20002. The
                        // 20001/20007 path leaves arg1 at 0.
                        msg.arg1 = 100;
                        mHandler.sendMessageDelayed(msg, 150);
                    }
                    break;

                case 11003:
                    if (SpeakerUtils.isTTsPluginInstall(this)) {
                        startTtsForCurrentBook();
                    }
                    break;

                case 11004:
                    openTtsPanel(0);
                    break;

                case 11005:
                    if (resultCode == 1000) {
                        Config.UserConfig.setTtsPluginAgreed(getContext());
                        startTtsForCurrentBook();
                    }
                    break;

                case 11006:
                    // The flag is set for every result of 11006. Only result 1001 also finishes
                    // the activity.
                    buyingInProgress = true;
                    if (resultCode == 1001) {
                        doFinish();
                    }
                    break;

                case 11008:
                    if (resultCode == 1) {
                        // Both mBookpage and onlineTagHolder must exist. The tag is moved to the
                        // pay state's position before the online book is reopened at that chapter
                        // id.
                        if (mBookpage != null && onlineTagHolder != null) {
                            PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getState();

                            OnlineTag currentOnlineTag = onlineTagHolder.getOnlineTag();
                            currentOnlineTag.setCurChapterId(payState.getPayInfo().getChapterIndex());
                            currentOnlineTag.setCurChapterOffset(payState.getPayInfo().getChapterOffset());

                            int type = currentOnlineTag.getCurChapterId();
                            readOnlineBook(currentOnlineTag, type);
                        }
                    }
                    break;
                case 11007:
                    // The flag is set even when no holder exists. With a holder, chapter info is
                    // updated using the chapter's UUID, and the chapter at the tag's index is
                    // reloaded.
                    buyingInProgress = true;
                    if (onlineTagHolder != null) {
                        OnlineTag tag = onlineTagHolder.getOnlineTag();
                        final int index = tag.getChapterIndex();
                        BookChapterInfoHandle.getInstance().updateChapterInfo(tag.getBookId(), tag.getBookName(),
                                index, getChapterUUID(index), false, mHandler);
                        Message mm = Message.obtain();
                        mm.arg1 = tag.getChapterIndex();
                        mBookpage.relayout();
                    }
                    break;
                case 11009:
                    if (Activity.RESULT_OK == resultCode && null != data) {
                        String commentAction = data.getStringExtra("operation_comment_action");
                        // Only edit, delete and delete-reply are handled. A null or any other
                        // action returns with no toast and no refresh.
                        if (commentAction == null || !(
                                commentAction.equals("operation_comment_action_edit") ||
                                        commentAction.equals("operation_comment_action_del") ||
                                        commentAction.equals("operation_comment_action_del_reply"))
                                ) {
                            return;
                        }
                        if (paragraphCommentPopup != null) {
                            // the paragraph's comment list over the page follows the detail screen's change
                            paragraphCommentPopup.commentPage.onActivityResult(requestCode, resultCode, data,
                                    paragraphCommentPopup.handler);
                        }
                        if (commentAction.equals("operation_comment_action_del")) {
                            ReaderToast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
                            // the note goes from this phone and from the page: its marks and its count
                            String deleted = data.getStringExtra("operation_comment_id");
                            for (ChapterRange note : mBookpage.getTopPage().notes) {
                                if (TextUtils.equals(deleted, note.getNoteKey())) {
                                    NoteManager.getInstance().removeNote(note);
                                }
                            }
                            mBookpage.getTopPage().updateNoteData(mCurBook, mReadType, getNoteMode(this));
                            refreshParagraphPublicNote();
                            pullParagraphNotes();
                        } else {
                            // 段评弹窗刷新
                            refreshParagraphPublicNote();
                            // an edit may give a note words (a count on its paragraph): counts fetched anew
                            pullParagraphNotes();
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    // Starts reading aloud: online books directly, local books only when they have a network id.
    private void startTtsForCurrentBook() {
        if (mCurBook != null && mCurBook.getReadType() == 1) {
            startTtsPlayback();
            return;
        }
        // Any other read type, a local book without a positive network id, or a null book starts
        // nothing.
        if (mCurBook != null && mCurBook.getReadType() == 0 && mCurBook.getBookNetId() > 0L) {
            startTtsPlayback();
        }
    }

    @Override
    public void onAudioFloatingStateChange(int mode, long lastPauseDuration, boolean showChapterBtn, String bookName) {
        ReaderMenuDialog menu = getMenu();
        if (TTSSourceManager.getInstance().isActive()) {
            final View menuView = menu.getTtsContainer();
            final AudioFloatingWindowView audioFloatingWindowView = (AudioFloatingWindowView)
                    menuView.findViewById( R.id.img_audio_floating_container);
            if (audioFloatingWindowView != null) {
                audioFloatingWindowView.setAudioFloatingWindowState(mode, this, lastPauseDuration, showChapterBtn, bookName);
            }
            TextView ttsBox = (TextView) menuView.findViewById( R.id.tts_jump);
            // The A/B group picks both the button label and the click action.
            final boolean isControlGroup = AbTestRankHelper.isControlGroup();
            if (isControlGroup) {
                String pageTxt = getString(R.string.tts_start_cur_page);
                ttsBox.setText(pageTxt);
            } else {
                String txt = getString(R.string.tts_jump_to_txt);
                ttsBox.setText(txt);
            }

            boolean isChapterChanged = false;
            // A chapter change is only detected when TTS plays this same book and its position
            // lies outside the current read range. For any other book the button stays hidden.
            if (TTSSourceManager.getInstance().isSameBook(mCurBook)) {
                isChapterChanged = !isPositionInReadRange(TTSSourceManager.getInstance().getCurrentHolder());
            }
            if (!isChapterChanged) {
                ttsBox.setVisibility(View.INVISIBLE);
                ttsBox.setOnClickListener(null);
            } else {
                if (null == clickListener) {
                    // The listener is built once and then reused. It keeps the isControlGroup
                    // value from the call that created it.
                    clickListener = new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (isControlGroup) {
                                processAction(ReaderPageActivity.this, 1);
                            } else {
                                onChapterAction(ReaderPageActivity.this);
                            }

                        }
                    };
                }

                // The button is shown only when the floating player view exists, is unfolded, and
                // the player is active.
                boolean isPlayerEffective = null != audioFloatingWindowView && !audioFloatingWindowView.isFolded() && TtsPlayerManager.getInstance().isActive();

                if (isPlayerEffective) {
                    ttsBox.setVisibility(View.VISIBLE);
                    ttsBox.setOnClickListener(clickListener);
                } else {
                    ttsBox.setVisibility(View.INVISIBLE);
                    ttsBox.setOnClickListener(null);
                }
            }
            menuView.setVisibility(View.VISIBLE);
            menu.getTtsContainer().requestLayout();
        } else {
            ViewGroup container = getMenu().getTtsContainer();
            AudioFloatingWindowView audioFloatingWindowView = (AudioFloatingWindowView)
                    container.findViewById( R.id.img_audio_floating_container);
            if (audioFloatingWindowView != null) {
                audioFloatingWindowView.setAudioFloatingWindowState(mode, this, lastPauseDuration, showChapterBtn, bookName);
            }
            TextView txt = (TextView) container.findViewById( R.id.tts_jump);
            txt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAutoMode() {
        toAutoMode();
    }

    @Override
    public void onCollect(String content) {
        // mCurBook must be non-null here. The ".epub" suffix is stripped from the book name used
        // as the source.
        RequestBody body = JsonUtils.json("Type", "9",
                "Title", "",
                "SourceName", getString(R.string.coming_from_book) + mCurBook.getBookName().replace(".epub", ""),
                "Content", content,
                "ContentTime", "");

        RetrofitManager.getCommonService().createFavorites(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showToast(getString(R.string.public_collect_success_tips));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getString(R.string.public_collect_fail));
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The subscription is added to the activity's composite disposable only
                        // when one exists. Otherwise it is not tracked.
                        if (getCompositeDisposable(ReaderPageActivity.this) != null) {
                            getCompositeDisposable(ReaderPageActivity.this).add(d);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        switch (sensor.getType()) {
            case Sensor.TYPE_LIGHT:
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Dialogs are dismissed, and the cached bookmark view and loading dialog are dropped, so
        // they are rebuilt for the new configuration.
        dismissDialogs();
        try {
            bookmarkView = null;
            loadingDialog = null;
            mBookpage.relayout();
            refreshTopPage();
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("onConfigurationChanged", "error", e.getMessage()));
            bookLoadPending = false;
            errorCode = 1009;
            Bundle args = new Bundle();
            args.putInt("read_error_type", errorCode);
            showFragmentDialog(500, args);
        }
        if (mBookpage.getTopPage().getSelectionController() != null) {
            mBookpage.getTopPage().getSelectionController().onConfigurationChanged();
        }
        // The screen size is stored from the new display metrics. The runnables posted below run
        // after these assignments.
        AppConfig.screenWidth = this.getApplication().getResources().getDisplayMetrics().widthPixels;
        AppConfig.screenHeight = this.getApplication().getResources().getDisplayMetrics().heightPixels;
        mBookpage.post(new Runnable() {
            @Override
            public void run() {
                relayoutPage(ReaderPageActivity.this);
                // The landscape adjustment runs only after relayout, only in landscape, and only
                // when the flip container is not in state 101.
                if ((getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101)
                        && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    getFlipContainer(ReaderPageActivity.this).adjustForLandscape();
                }
            }
        });

        // This is posted twice, first on the decor view and then on the handler, so the book info
        // sees the change only after the runnables already queued. Failures there are only logged.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getBookInfo(ReaderPageActivity.this).onConfigurationChanged(newConfig);
                        } catch (Exception e) {
                            Logger.i("ReadPageLog", Logger.formatLogMsg("onConfigurationChanged", "run mReaderEndPage.onConfigurationChanged", e.getMessage()));
                        }
                    }
                });
            }
        });
        try {
            // Any failure sending this message is printed and ignored, so the footer update and
            // super still run.
            mBookpage.getPageLayers().getHandler().sendEmptyMessage(1000513);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPageFooter != null) {
            mPageFooter.updateLayout();
        }
        // super is called last, after all reader-specific handling.
        super.onConfigurationChanged(newConfig);
    }
    private static final int MSG_ADV = 10009;
    private static final String TAG = "ReadPageLog";
    /**
     * Milliseconds. In onPause, a deeplink launch that is paused less than this long after
     * onCreate does not record its reading state.
     */
    private static final long delta = 1500;
    public boolean isFirstLoad;
    public long lastSyncTime;
    public Long lastReadTime;
    public TaskStateListener downloadStateListener;

    @Override
    public void onCreate(Bundle bundle) {
        // The timing logger is reset before super.onCreate so every split below is measured from
        // the start of this screen's creation.
        ReaderApplication.timingLogger.reset();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onCreate");
        endPagerHost.record("readerpage_start");
        super.onCreate(bundle);
        ReaderApplication.timingLogger.addSplit("super ReaderPageActivity onCreate");
        setIsShowNightMask(false);
        setSwipeBackEnable(false);

        this.ttsHelper = TtsHelperImpl.getInstance();
        this.ttsHelper.setLifecycle(getLifecycle());

        // While TTS is reading this same book, progress is handled by syncing TTS state and
        // refreshing the page, and true tells the caller to skip its own progress handling.
        this.chapterController = new ReaderPageStateManager() {

            @Override
            public boolean interceptProgress() {
                if (TTSSourceManager.getInstance().isSameBook(mCurBook)) {
                    syncTtsState(ReaderPageActivity.this);
                    runPostRefresh(ReaderPageActivity.this);
                    return true;
                }
                return false;
            }
        };
        TTSSourceManager.getInstance().setInnerProgressGuard(this.chapterController);
        this.bookDbManager = (ChapterBuyInfo) DownloadManagerFactory.getManager(1001);
        // Passing every TaskStateEnum value means the listener is told about every download state
        // change, not just a chosen few.
        this.bookDbManager.addStateListener(TaskStateEnum.values(), this.downloadStateListener);
        // The creation timestamp. onPause compares it against delta for deeplink launches.
        this.lastSyncTime = System.currentTimeMillis();
        this.skinManager = SkinManager.getInstance();
        try {
            initReadTypeFromIntent();
            Logger.i(TAG, "mReadType\t" + mReadType);
        } catch (Exception e) {
            Logger.e(TAG, Logger.formatLogMsg("onCreate", "readerpage getBookTypeFromIntent", "exception :" + e.toString()));
        }
        chapterLoading = false;
        isFirstLoad = false;
        // Auto-pay is switched back on every time this screen is created, whatever the last
        // session left.
        PayFlags.autoPay = true;
        // UserConfig has to be initialised before refreshScreen and the config reads below, which
        // take their values from it.
        Config.UserConfig.init(getApplicationContext());
        refreshScreen();
        Config.ReadConfig.init(getApplicationContext());
        setConfigState(Config.UserConfig.getConfigState(getApplicationContext()));
        DbConstants.cacheExpireMillisLong(false);
        chapterCount = Config.UserConfig.getChapterCount(getApplicationContext());
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initView start");
        initView();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initView end");
        applyReadConfig();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initFromUserConfig end");
        // Battery updates are sticky broadcasts. If the extras are missing, the footer gets level
        // 0 of scale 100.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    int batteryLevel = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    mPageFooter.updateBattery(batteryLevel, scale);
                }
            }
        };
        intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        chapterLoader = new ReadingProgressSync(getApplicationContext(), mHandler, 1);
        setStatPageName("readerpage");
        if (FeatureFlags.canUseHardwareRender()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        launchIntent = getIntent();
        // the reading time of the book opened here, by chapter as each opens (openOnlineTag)
        chapterStateHolder = new ReadTimeTracker();
        // Book data is loaded off the UI thread. Read info must be initialised before initData,
        // and onDataInitialized runs only after both have finished.
        ReaderTaskExecutor.getInstance().execute(new ReaderLongTask() {
            @Override
            public void run() {
                super.run();
                ReaderPageActivity.getReadInfo(ReaderPageActivity.this).init(ReaderPageActivity.this.getApplicationContext());
                ReaderPageActivity.this.initData(false);
                ReaderPageActivity.onDataInitialized(ReaderPageActivity.this);
            }
        });
        AudioFloatingManager.getInstance().addListener(this);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity oncreate end");
        ScreenModeUtils.initReaderPageBezelLess(this, mPageFooter);
        registerDecoBgReceiver();
        registerTtsReceiver();
        new BuyCallback2(this);
        audioHelper = new AudioHelper();
        headsetHelper = new HeadsetHelper();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDelayStop() {
        pauseTtsPlayback();
    }


    @Override
    public void onDestroy() {
        // The base class is torn down first, and this screen's own caches and services are
        // released afterwards.
        super.onDestroy();
        releasePageCache();
        initOnce();
        getReadingEnd();
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
    }

    @Override
    public void onIdentifyError(int errCode) {
        Logger.e(TAG, Logger.formatLogMsg("onIdentifyError", "error", "errorCode:" + errCode));
        reloadPaidChapter();
        // Every known error code is mapped to its own handler message. Any other code keeps the
        // what value of the freshly obtained message, which is 0.
        Message message = mHandler.obtainMessage();
        int messageId = message.what;
        switch (errCode) {
            case -1:
                messageId = 1121;
                break;
            case 3:
                messageId = 1120;
                break;
            case 2:
                messageId = 1124;
                break;
            case -3:
                messageId = 1123;
                break;
            case -2:
                messageId = 1122;
                break;
        }
        message.what = messageId;
        mHandler.sendMessage(message);
    }

    @Override
    public void onIdentifySuccess() {
        // Read type 3 goes through the online-book readiness check. Every other type reopens the
        // current mark directly.
        if (this.mReadType == 3) {
            checkOnlineBookReady();
        } else {
            this.mBookpage.getBookCore().openMark(this.currentMark);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters here: an open reading-settings panel is closed first, then back handling,
        // then the engine's key handler, and only then the checks below.
        if (keyCode == KeyEvent.KEYCODE_BACK && ttsHelper2 != null && ttsHelper2.isShowing()) {
            ttsHelper2.dismiss();
            return true;
        }
        if (handleBackKey(keyCode)) {
            return true;
        }
        if (mBookpage.getBookCore().onKeyDown(keyCode, event)) {
            return true;
        }

        // While TTS is available, every key except back goes straight to the system. This keeps
        // volume keys from turning pages during playback.
        if (isTtsAvailable() && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean dialogShowing = dismissHelpLayout(KeyEvent.KEYCODE_MENU == keyCode);
        // a text selection is active: cancel it instead of handling the key
        if (ReaderTextPageView.selectionState == 1 && mBookpage != null) {
            mBookpage.getTopPage().getSelectionController().cancelSelection();
            mBookpage.getTopPage().getSelectionController().hidePopup();
            ReaderTextPageView.resetSelectionState();
            mBookpage.invalidate();
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                RDM.stat("event_B3", null, this);
                onBackAction(dialogShowing);
                return true;
            }
            case KeyEvent.KEYCODE_MENU: {
                if (ttsHelper2 != null && ttsHelper2.handleMenuKey()) {
                    return true;
                }
                if (ReaderTextPageView.selectionState == 1) {
                    ReaderTextPageView.resetSelectionState();
                    mBookpage.getTopPage().getSelectionController().cancelSelection();
                    mBookpage.getTopPage().getSelectionController().hidePopup();
                } else if (ReaderTextPageView.selectionState == 2) {
                    ReaderTextPageView.resetSelectionState();
                    mBookpage.getTopPage().getSelectionController().cancelSelection();
                }

                if (mBookpage.dismissPopups(true)) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (Config.UserConfig.isVolumeKeyPageTurnEnabled(getApplicationContext())) {
                    if (mBookpage != null && mBookpage.getTopPage() != null) {
                        mBookpage.getTopPage().getSelectionController().cancelSelection();
                    }
                    // Volume down and media previous both call onVolKeyDown. Volume up and media
                    // next call onVolKeyUp.
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        onVolKeyDown();
                    } else {
                        onVolKeyUp();
                    }

                    return true;
                }
                // With page turning by volume key switched off, the key reaches the system and
                // changes the volume as usual.
                break;
        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume key-ups are consumed even when page turning by volume key is off, which
            // leaves key-downs alone deciding what the key does.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as the widget and deeplink checks in onPause, must see the
        // newest intent rather than the one that started the screen.
        setIntent(intent);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return handleMenuAction(menuItem.getItemId());
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPause() {
        // From API 24, a page that is still visible in multi-window mode is not marked as running
        // in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isInMultiWindowMode()) {
                mBookpage.getTopPage().setRunInBackground(true);
            }
        } else {
            mBookpage.getTopPage().setRunInBackground(true);
        }

        mBookpage.dismissPopups(true);
        mBookpage.release();
        // A negative brightness level means the window brightness is reset through applyBrightness
        // when the screen is left.
        if (Utility.getBrightnessLevel(this, false) < 0) {
            Utility.applyBrightness(getWindow(), false);
        }
        try {
            IdleHandlerHelper.remove(getHandler(), this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onPause();
        Config.UserConfig.saveSessionValue(getApplicationContext(), Config.UserConfig.sessionValue);
        Config.UserConfig.saveSessionMode(getApplicationContext(), Config.UserConfig.sessionMode);

        if (Config.UserConfig.needsDeviceWorkaround(this) && Build.MODEL.contains("LT29i")) {
            Utility.applyDeviceWorkaround(this, 1);
        }
        pauseReadingTime();
        saveReadProgress();
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            Logger.e(TAG, Logger.formatLogMsg("onPause", "unregister", e.toString()));
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_ADV);
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (this.mAutoPageTimer != null) {
            this.mAutoPageTimer.cancel();
        }
        if (mAdView != null && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.setVisibility(View.INVISIBLE);
        }
        if (Config.UserConfig.nightMode) {
            Utility.applyNightModeWindow(this, true);
        }
        // The field is cleared as well as unregistered, because onSensorChanged ignores events
        // whenever lightSensor is null.
        if (lightSensor != null) {
            ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this, lightSensor);
            lightSensor = null;
        }
        if (getIntent().getBooleanExtra("widget", false) && chapterLoaded) {
            chapterLoaded = false;
        }
        // A screen that is only going to the background records its reading state. A finishing
        // screen clears what was recorded before.
        if (!isFinishing()) {
            boolean taskFlag = true;
            try {
                // If there are no extras, the exception is caught and taskFlag stays true, so the
                // state is still saved.
                Bundle extras = getIntent().getExtras();
                // Example: a deeplink launch paused 900 ms after onCreate skips the save, while
                // one paused at 2000 ms saves as usual.
                if (extras.getBoolean("key_deeplink") && System.currentTimeMillis() - lastSyncTime < delta) {
                    taskFlag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (taskFlag) {
                ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                    @Override
                    public void run() {
                        ReadingStateRecorder.saveOnPause(getIntent(), getApplicationContext());
                    }
                });
            }
        } else {
            ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                @Override
                public void run() {
                    ReadingStateRecorder.clear(getApplicationContext());
                }
            });
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chapterUpdateReceiver);
        new ServerLogUpLoader(getApplicationContext()).upload();
        if (ttsHelper2 != null && ttsHelper2.isShowing()) {
            ttsHelper2.dismiss();
        }
        WorldNewsManager.getInstance().unregister(this);
        isCloudSynced = false;
    }

    @Override
    public void onPayByAd(BaseStatus status) {
        switch (status.getEventType()) {
            // Reading unlocked by an ad marks the tag as read (1) and unpaid (0), then syncs the
            // read position. The tip dialog appears only until the config says it has been shown.
            case 10011:
                if (checkCanRead()) {
                    ChapterInfoHolder chapterInfoHolder = onlineTagHolder;
                    if (chapterInfoHolder != null && chapterInfoHolder.getOnlineTag() != null) {
                        onlineTagHolder.getOnlineTag().setReadStatus(1);
                        onlineTagHolder.getOnlineTag().setPayStatus(0);
                    }
                    syncReadPosition();
                    if (!isFinishing() && !Config.UserConfig.isAdReadTipShown()) {
                        new AdvReadOpenedTipDialog(this).show();
                        return;
                    }
                    return;
                }
                return;
            case 10033:
                // For limit-free events, the status value is taken as the chapter to jump to once
                // the balance check and payment finish.
                jumpChapterId = ((LimitFreeStatus) status).getStatus();
                checkBalanceAndPay();
                return;
            default:
                return;
        }
    }

    public void onPayCancel() {
        mHandler.sendEmptyMessage(1211);
    }

    public void onPayDone(int resultCode, String str) {
        // Result 1 has to come with a non-blank download URL, so a URL of only spaces is ignored.
        // The tag is saved with the URL before the whole-book download starts.
        if (resultCode == 1 && str != null && str.trim().length() > 0) {
            if (onlineTagHolder != null) {
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                onlineTag.setDownloadUrl(str);
                OnlineTagHandle.getInstance().saveTag(onlineTag);
                downLoadWholeBook(onlineTag);
            } else {
                downLoadHardCoverBook(currentMark);
            }
        } else if (resultCode == 2) {
            // Result 2 copies the current auto-pay flag onto the tag.
            OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
            if (onlineTag != null) {
                onlineTag.setAutoPay(PayFlags.autoPay);
            }
        }
        // Message 1202 is sent for every result, including those that match neither branch.
        mHandler.sendEmptyMessage(1202);
    }

    @Override
    public void onPayFailed(PayResult result) {
        Message obtain = Message.obtain();
        obtain.what = 1219;
        obtain.obj = result;
        mHandler.sendMessage(obtain);
    }

    public void onPayOptionChanged() {
        mBookpage.refreshPages();
        mBookpage.getTopPage().invalidate();
    }

    @Override
    public void onPayPageEvent(int eventType) {
        switch (eventType) {
            case 10014:
                mBookpage.refreshPages();
                mBookpage.getTopPage().invalidate();
                return;
            case 10016:
                openBuyPackage();
                return;
            case 10017:
                onRentBook();
                return;
            case 10018:
                checkUserBalance();
                return;
            case 10019:
                loadBookSource();
                return;
            case 10020:
                // With no book info holder, the pay button is given false.
                mBookpage.getTopPage().setPayButtonState(bookInfoHolder!=null&&bookInfoHolder.getParser().isFreeLimited());
                return;
            case 10015:
            case 10031:
                Logger.i(TAG, Logger.formatLogMsg("onPayPageEvent", "EVENT_BAT_BUY", ""));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPaySuccess(PayResult result) {
        // A null result sends no message at all.
        if (result != null) {
            Message obtain = Message.obtain();
            obtain.what = 1218;
            obtain.obj = result;
            mHandler.sendMessage(obtain);
        }
    }

    @Override
    public void onPostDismiss(int type) {

            getTopbarDialog().setMenuShowing(false);

        closeAllMenus();
    }

    @Override
    public void onPostThemeChanged() {
        super.onPostThemeChanged();
        applyReadSettings();
        refreshDialogsOnConfigChange();
    }

    @Override
    public void onPreShow(int menuId) {
        // Menu ids 0, 1 and 2 open the same way. Any other id only updates the status bar.
        switch (menuId) {
            case 0:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);

                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
            case 1:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);

                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
            case 2:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);
                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
        }
        ScreenModeUtils.setStatusBar(this, getWindow(), true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here keeps the system menu from opening until isFirstLoad is set.
        // onCreate starts it as false.
        if (!isFirstLoad) {
            return false;
        }
        if (bookmarkView != null && bookmarkView.getVisibility() == View.VISIBLE) {
            bookmarkView.dismiss();
            mBookpage.invalidate();
        }
        if (mBookpage != null) {
            mBookpage.getTopPage().getSelectionController().cancelSelection();
            mBookpage.getTopPage().getSelectionController().hidePopup();
        }
        // On this device flag the menu is not shown directly; instead message 1215 is sent after a
        // 200 ms delay.
        if (DbConstants.isGtI950Device) {
            mHandler.sendEmptyMessageDelayed(1215, 200);
        } else {
            showMenu();
        }
        RDM.stat("event_B1", null, this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onResume s");
        super.onResume();
        // The counterpart of onPause: the page is marked as running in the foreground again before
        // anything else is restored.
        mBookpage.getTopPage().setRunInBackground(false);
        Utility.restoreBrightness(this);
        Utility.restoreScreenMode(this);
        TtsHelperImpl.getInstance().setTtsDelayListener(this);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onShow s");
        resumeReader();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onShow e");
        StatisticsManager.getInstance().reportEvent("event_reader", null);
        mHandler.sendEmptyMessageDelayed(1243, 100);
        long currentTimeMillis = System.currentTimeMillis();
        // refresh the online book info at most once every five minutes
        if (lastTouchTime > 0 && currentTimeMillis - lastTouchTime > 300000L) {
            lastTouchTime = currentTimeMillis;
            if (bookInfoHolder != null && !TimeWindow.isWithinWindow(getApplicationContext())) {
                bookInfoHolder.requestUpdate(mHandler);
            }
        } else if (lastTouchTime <= 0) {
            lastTouchTime = currentTimeMillis;
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onResume e");
        if (chapterStateHolder != null) {
            chapterStateHolder.clearRecords();
        }
        ChapterProvider provider = bookContent;
        // The audio floating state is refreshed only for audio books. The field is volatile, so it
        // is read once into a local before use.
        if (provider != null && provider.isAudioBook()) {
            onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());
        }
        installIdleHandler();
    }

    @Override
    public boolean onSearchRequested() {
        handleMenuAction(1);
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        // Light sensors report in lux. Below about 33.3 lux, once the first load is done, while
        // night mode is off and the sensor is still registered, every event sends message 1213, so
        // it can fire many times while the room stays dark.
        if (sensor.getType() == Sensor.TYPE_LIGHT) {
            float lightValue = sensorEvent.values[0];
            if (isFirstLoad) {
                if (lightValue < 33.333332f && !Config.UserConfig.nightMode && lightSensor != null) {
                    mHandler.sendEmptyMessage(1213);
                }
            }
        }
    }

    @Override
    public void onSerial() {
        OnlineTag onlineTag = this.onlineTagHolder.getOnlineTag();
        // The online tag's book id must be a numeric string, because Long.parseLong throws on
        // anything else.
        long bookId = Long.parseLong(this.onlineTagHolder.getOnlineTag().getBookId());
        this.onlineTagHolder.getOnlineTag().refresh();
        // Book status 1 reloads with a first argument of false. Any other status records the book
        // as ordered, at most once, and reloads with true.
        if (onlineTag.getBookStatus() == 1) {
            reloadCurrentBook(false, false);
        } else {
            if (!OrderUtil.isOrdered("" + bookId)) {
                OrderUtil.markOrdered("" + bookId);
            }
            reloadCurrentBook(true, false);
        }
    }

    @Override
    public void onShowSecondBtn(BaseStatus event) {
        HashMap hashMap;
        // These events only report statistics: 10012 sends the ad id and book id, and 10033 sends
        // the book id under the key pdid.
        switch (event.getEventType()) {
            case 10012:
                hashMap = new HashMap();
                hashMap.put("aid", event.getAid());
                hashMap.put("bid", String.valueOf(getBookNetID()));

                RDM.stat("event_B453", hashMap, ReaderApplication.getApp());
                return;
            case 10033:
                hashMap = new HashMap();
                hashMap.put("pdid", String.valueOf(getBookNetID()));

                RDM.stat("event_p30", hashMap, ReaderApplication.getApp());
                return;
            default:
                return;
        }
    }
    public BroadcastReceiver noAdReceiver;

    @Override
    public void onStart() {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onStart s");
        super.onStart();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onStart e");
    }

    @Override
    public void onStyleChange(int style) {
        // Every step sits in one try block, so an exception in an early step skips the later ones,
        // including saving the style, and is only printed.
        try {
            if (Config.UserConfig.skinEnabled) {
                skinManager.applySkin(getFromActivity());
            }
            if (this.getCommonSettingDialog() != null) {
                this.getCommonSettingDialog().refreshStyle();
            }
            Utility.updateSystemBarColor(this, true);
            Utility.updateStatusBarColor(this);
            applyReadSettings();
            if (mBookpage != null) {
                mBookpage.setPageStyle(style);
            }
            // The style is saved only after the skin, system bars, settings and page have been
            // updated.
            Config.UserConfig.setReadStyle(this.getContext().getApplicationContext(), style);
            if (mCurBook != null) {
                BookChapterMoreInfoHandler.requestMoreInfo(String.valueOf(mCurBook.getBookNetId()), getHandler());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTtsMode() {
        prepareTtsViewMode();
        showMenu();
    }

    public void onVolKeyDown() {
        mBookpage.onVolumeKeyDown();
        // Nothing is reported while a purchase is in progress.
        if (!buyingInProgress) {
            boolean allowPassbook = true;
            // allowPassbook stays true for everything except online chapter reading, where it is
            // true only if an online tag exists and its free type is 1.
            if (QRBook.isOnlineChapterRead(mReadType) && onlineTagHolder != null) {
                OnlineTag tag = onlineTagHolder.getOnlineTag();
                allowPassbook = tag != null && tag.getFreeType() == 1;
            }
            // mCurBook is used without a null check here, unlike in other methods.
            mFlipContainer.cancelFlip();
            ReadPageStat.reportVolumeKeyTurn(mCurBook.getBookNetId(), allowPassbook);
        }
    }

    public void onVolKeyUp() {
        mBookpage.onVolumeKeyUp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onWindowFocusChanged");
        // The focus work runs before the super call.
        if (hasFocus) {
            doFocusChanged();
            reportDailyReadCount();
        }
        super.onWindowFocusChanged(hasFocus);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity super onWindowFocusChanged");
        // Set on every focus change, whether focus was gained or lost.
        isFirstLoad = true;
        // If focus is gained while the top bar dialog is showing, the else branch runs, just as it
        // does when focus is lost.
        if (hasFocus && !getTopbarDialog().isShowing()) {
            ScreenModeUtils.refreshScreenDisplay(this, getWindow());
        } else {
            if (isMeizuM3s()) {
                ScreenModeUtils.setStatusBar(this, getWindow(), true);
            }
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onWindowFocusChanged end");

        if (hasFocus) {
            updateRightSize();
        }
        ScreenModeUtils.initReaderPageBezelLess(this, mPageFooter);
    }

    public void openBuyPackage() {
        RDM.stat("event_B122", null, ReaderApplication.getApp());
    }

    public void openChapterAfterLogin() {
        isSharing = true;
        downloadChapter();
    }


    public void openOnlineBook(final OnlineTag onlineTag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a page state, reading resumes at the tag's current chapter, and the
                // existing tag is forced to refresh.
                if (getPageState(ReaderPageActivity.this) != null) {
                    onlineTag.setStartChapter(onlineTag.getCurChapter());
                    getPageState(ReaderPageActivity.this).getOnlineTag().setForceUpdate(true);
                    readOnlineBook(onlineTag, onlineTag.getCurChapter());
                } else {
                    // Without a page state, -12 is passed in place of a chapter.
                    readOnlineBook(onlineTag, -12);
                }
            }
        });
    }

    @Override
    public void openOptionsMenu() {
        Configuration config = getResources().getConfiguration();
        int originalScreenLayout = config.screenLayout;
        // The size bits hold SMALL=1, NORMAL=2, LARGE=3 or XLARGE=4, so only XLARGE screens pass
        // this test.
        int screenSize = (originalScreenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        int smallestScreenWidth = 3;
        if (screenSize > smallestScreenWidth) {
            // The whole screenLayout, other bits included, is replaced with LARGE for the super
            // call only, and the original value is put back afterwards. If the super call throws,
            // the original is not restored.
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }
    }

    /**
     * Builds the rent dialog. A negative balance means it is not known yet: the spinner shows, the
     * text is empty, and the normal confirm and cancel buttons are used.
     */
    public final void showRentDialog(final AlertDialog dialog, Activity activity) {
        final Map params = new HashMap<>();
        params.put("origin", "1");
        RDM.stat("event_C223", params, ReaderApplication.getApp());
        View view = LayoutInflater.from(activity).inflate(R.layout.book_rent_view, null);

        final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_user_balance);
        TextView rentPriceTV = (TextView) view.findViewById(R.id.tv_rent_price);
        TextView rentDayTV = (TextView) view.findViewById(R.id.tv_rent_day);

        String bookName = this.mCurBook.getBookName();
        int price = this.mBookpage.getBookCore().getPayPageController().getState().getRentPrice();
        int rentDay = this.mBookpage.getBookCore().getPayPageController().getState().getRentDays();

        rentPriceTV.setText(String.valueOf(price));
        rentDayTV.setText(String.valueOf(rentDay));

        String rentMsg = this.getString(R.string.buy_book_name);
        TextView buyBookMsg = (TextView) view.findViewById(R.id.book_name);
        buyBookMsg.setText(String.format(rentMsg, bookName));

        int balance = this.balanceInfo.bookCoinCount;
        // For example, a balance of 30 shows as "30书币".
        String balanceStr = balance + "书币";
        if (balance < 0) {
            pb.setVisibility(View.VISIBLE);
            balanceStr = "";
        } else {
            pb.setVisibility(View.GONE);
        }
        TextView balanceInfo = (TextView) view.findViewById(R.id.tv_user_balance);
        balanceInfo.setText(balanceStr);
        dialog.setCustomView(view);
        dialog.setTitle(getString(R.string.alert_dialog_rent));
        // The confirm path is used when the balance is unknown or covers the price, e.g. price 50
        // with balance 50.
        if (balance < 0 || balance >= price) {
            dialog.setPositiveButton(R.string.alert_dialog_rent_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    ReaderPageActivity.refreshLayoutState(ReaderPageActivity.this);
                    RDM.stat("event_C224", params, ReaderApplication.getApp());
                }
            });
            dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    RDM.stat("event_C225", params, ReaderApplication.getApp());
                }
            });
        } else {
            // mChargePrice keeps the full rent price, while chargePrice is only the shortfall.
            this.mChargePrice = price;
            // Price 100 with balance 30 gives a charge of 70.
            final int chargePrice = price - balance;
            dialog.setPositiveButtonText(getString(R.string.alert_dialog_rent_buy_balance_un_enough,
                    new Object[] { Integer.valueOf(chargePrice) }), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    // Set before charging starts, so later steps can tell that this charge came
                    // from the rent dialog.
                    isChargingPending = true;
                    chargeDirectly(chargePrice);
                    RDM.stat("event_C227", params, ReaderApplication.getApp());
                }
            });
            RDM.stat("event_C226", params, ReaderApplication.getApp());
        }

        // Runs on both button paths. The balance is requested only after the dialog has been
        // configured.
        dialog.setButtonBackground(-1, R.drawable.buy_book_dialog_confirm_bg);
        getUserBalanceForRent(dialog);
    }


    /**
     * Synchronized, so two calls on this activity cannot overlap. Type 1 only posts message 2001
     * after a 500 ms delay. Types 0 and 3 either use stored chapter marks or split the book file.
     * Other types do nothing.
     */
    public final synchronized void initChapterList(final Object tag) {
        if (mReadType == 1) {//在线书籍
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2001, tag), 500L);
            Logger.i("ReadPageLog", Logger.formatLogMsg("initChapterList",
                    "send MESSAGE_CLOUD_PREPARE_CHAPTER_OK",
                    "mReadType is TYPE_ONLINE"), true);
        } else if (mReadType == 0 || mReadType == 3) {
            // If stored marks exist, they are used and the file is not split.
            mChapterMarks = BookmarkHandle.getInstance().getChapterMarks(mCurBook.getBookPath());
            if (mChapterMarks != null) {
                TxtChapterSplitter.getInstance().setMarks(mChapterMarks);
                List<Chapter> chapters = new ArrayList<>(mChapterMarks.length);
                for (Mark chapter : mChapterMarks) {
                    Chapter e = new Chapter();
                    e.setChapterName(chapter.getDescriptionStr());
                    chapters.add(e);
                }
                if (mCurBook != null) {
                    mCurBook.addChapters(chapters);
                }
                chapterLoader.setMarks(mChapterMarks);
                mHandler.obtainMessage(2001, tag).sendToTarget();
                // Type 3 gets the chapter list and message 2001, but skips the local-loaded
                // callback and the animation config request.
                if (mReadType != 3) {
                    onLocalChaptersLoaded();
                    DynamicLottieManager.getInstance()
                            .requestConfig(String.valueOf(mCurBook.getBookNetId()));
                }
            } else {
                // The splitter is shared, and each call replaces its listener. Only event 300 is
                // handled. It rebuilds the chapter list from the splitter's marks and repeats the
                // stored-marks steps.
                TxtChapterSplitter.getInstance().setListener(new TxtChapterSplitter.Listener() {
                    @Override
                    public void onEvent(int subType, Mark data) {
                        if (subType == 300) {
                            setChapterMarks(ReaderPageActivity.this,
                                    TxtChapterSplitter.getInstance().getMarks());

                            getTopBar(ReaderPageActivity.this).setMarks(getMarks(ReaderPageActivity.this));
                            List<Chapter> chapters =
                                    new ArrayList<>(getMarks(ReaderPageActivity.this).length);
                            for (Mark chapter : getMarks(ReaderPageActivity.this)) {
                                Chapter e = new Chapter();
                                e.setChapterName(chapter.getDescriptionStr());
                                chapters.add(e);
                            }
                            if (mCurBook != null) {
                                mCurBook.addChapters(chapters);
                            }
                            mHandler.obtainMessage(2001, tag).sendToTarget();
                            if (mReadType != 3) {
                                // This path refreshes the page content, while the stored-marks
                                // path calls onLocalChaptersLoaded.
                                refreshPageContent(ReaderPageActivity.this);

                                DynamicLottieManager.getInstance()
                                        .requestConfig(String.valueOf(mCurBook.getBookNetId()));

                            }

                        }
                    }
                });

                String bookPath;
                boolean fromSDcard = false;
                // fromSDcard is true only for type 0 books whose path contains "/Download/Books/".
                if ((mReadType == 0) && ((bookPath = mCurBook.getBookPath()) != null)
                            && (bookPath.indexOf("/Download/Books/") != -1)) {
                    fromSDcard = true;
                }
                // If a split is already running, no new split starts; the new listener still
                // receives its events.
                if (!TxtChapterSplitter.getInstance().isSplitting()) {
                    TxtChapterSplitter.getInstance().split(mCurBook.getEncoding(), mCurBook.getBookPath(),
                            mCurBook.getBookName(), fromSDcard);
                }

            }
        }
    }

    public final void showToast2(final String msg) {
        runOnUiThread(() -> showToast(msg));
    }

    /**
     * The isAutoBuyEnabled flag makes this body run only on the first call for this activity.
     */
    public final void initOnce() {
        if (!isAutoBuyEnabled) {
            isAutoBuyEnabled = true;
            clearTtsCallbacks();
            releaseResources();
        }
    }

    /**
     * The timer always stops, but a reading time of 5000 ms (5 s) or less is neither recorded nor
     * uploaded.
     */
    public void pauseReadingTime() {
        mPageFooter.stopReadingTimer();
        long currentReadTime = mPageFooter.getReadingTime();
        if (currentReadTime > 5000L) {
            if (chapterStateHolder != null) {
                chapterStateHolder.recordSegment(currentReadTime);
            }
            // For example, a total of 60000 ms plus 8000 ms for this session stores 68000.
            DbConstants.lastUpdateTime = Utility.getTotalReadTime() + currentReadTime;
            uploadReadTime(currentReadTime, 0, chapterStateHolder);
        }
    }

    @Override
    public void payPageStatusChanged() {
        PayPageController gy = mBookpage.getBookCore().getPayPageController();
        // For every status except 1008, the cached head page bitmap is cleared before the switch.
        if (gy.getState().getStatus() != 1008) {
            if (mCurBook != null) {
                mCurBook.hasRedpacket();
                mCurBook.setHeadPageBitmap(null);
            }
        }
        switch (gy.getState().getStatus()) {
            // Statuses 999 and 1000 also reset the charge reporter, while other statuses leave it
            // as it is.
            case 999:
                mBookpage.getTopPage().showPayLoading();
                if (bookDetailHelper != null) {
                    bookDetailHelper.reset();
                }
                break;
            case 1000:
                mBookpage.getTopPage().showVoucherUnlock();
                if (bookDetailHelper != null) {
                    bookDetailHelper.reset();
                }
                break;
            case 1001:
                mBookpage.getTopPage().showLoadFailed();
                break;
            // 1003 and 1009 share the feedback page and the feedback statistics. The charge report
            // is made only when readSettingsManager is missing or inactive.
            case 1003:
            case 1009:
                ReaderTextPageView topPage = mBookpage.getTopPage();
                topPage.showFeedback(bookInfoHolder != null
                        && bookInfoHolder.getParser().getBookDetail().isVipBook());
                Map<String, String> paramsInOnlineFeedbackContainerShow = new HashMap<>();
                if (mCurBook != null) {
                    paramsInOnlineFeedbackContainerShow
                            .put("bid", String.valueOf(mCurBook.getBookNetId()));
                    paramsInOnlineFeedbackContainerShow
                            .put("chapter_id", String.valueOf(getCurrentChapterCount()));
                }

                // idea is "1" only when the feedback, its trigger and the trigger's message are
                // all non-null.
                boolean idea = false;
                FeedbackTrigger triggerMessage;
                if (gy.getState().getFeedback() != null
                            && (triggerMessage = gy.getState().getFeedback().getTrigger()) != null
                            && triggerMessage.getMessage() != null) {
                    idea = true;
                }
                paramsInOnlineFeedbackContainerShow.put("idea", idea ? "1" : "0");
                ServerLog.record(85, 1);
                RDM.stat("event_B86", paramsInOnlineFeedbackContainerShow, getApplicationContext());
                StatisticsManager.getInstance()
                        .commitEvent("event_B86", paramsInOnlineFeedbackContainerShow);

                if ((readSettingsManager == null || !readSettingsManager.isActive())
                            && (gy.getState().getStatus() == 1009
                                        || gy.getState().getStatus() == 1003)) {
                    // The reporter is created lazily, once, and keeps the pay info it was given at
                    // that time.
                    if (bookDetailHelper == null) {
                        bookDetailHelper = ReaderPageActivity.getRenderer(this);
                    }
                    // True only for 1003, false for 1009.
                    boolean isChapterDownloaded = (gy.getState().getStatus() == 1003);
                    // The reported time is the stored total plus this session's timer value, in
                    // the same units as pauseReadingTime.
                    long readTime = Utility.getTotalReadTime() + mPageFooter.getReadingTime();
                    bookDetailHelper.reportCharge(mCurBook != null ? mCurBook.getBookNetId() : 0L,
                            isChapterDownloaded, readTime,
                            (null != bookInfoHolder
                                            && bookInfoHolder.getParser().getBookDetail().isVipBook()));
                    if (chapterLoading) {
                        checkChapterDownloadState();
                    }
                }
                break;
            case 1004:
                mBookpage.getTopPage().showPayPage();
                break;
            case 1005:
                mBookpage.getTopPage().showRentPage();
                break;
            default:
                break;
        }

        // The footer is updated for every status, including unhandled ones.
        updateFooterInfo();
        // runOnUiThread makes sure the redraw happens on the UI thread, whatever thread this
        // callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBookpage.getTopPage().invalidate();
                showPageBookmark();
            }
        });
    }

    @Override
    public void performLastPage() {
        resetPageState();
    }

    @Override
    public void purchaseChapter() {
        // The current pay state travels with message 1212 to the handler.
        mHandler.obtainMessage(1212, mBookpage.getBookCore().getPayPageController().getState())
                .sendToTarget();
    }

    /**
     * 当前处于购买检查中；
     */
    public boolean isBuyChecking;




    public ReaderController readerController;
    public BroadcastReceiver otherReceiver;

    /** 购买弹框模式：仅购买时为100，否则为0 */
    public int buyMode;

    @Override
    public Dialog createDialog(int id, Bundle bundle) {
        AlertDialog dialog = DialogFactory.create(this, id, bundle);

        switch (id) {
            // 加入书架
            case 321: {
                dialog.setPositiveButton("\u52a0\u5165\u4e66\u67b6", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setAddingToShelf(ReaderPageActivity.this, true);
                        RequestBody body = JsonUtils.json("Cbid", ReaderPageActivity.getShelfBookId(ReaderPageActivity.this));
                        RetrofitManager.getAcademyService().createBookRack(body).compose(RxAdapter.schedulersTransformer())
                                .compose(RxAdapter.resultTransformer()).subscribe(new Observer<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onNext(Object s) {
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (ReaderPageActivity.getDisposables(ReaderPageActivity.this) != null) {
                                    ReaderPageActivity.getDisposables(ReaderPageActivity.this).add(d);
                                }
                            }

                            @Override
                            public void onComplete() {}
                        });
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ServerLog.record(15, 2);
                        RDM.stat("event_C16", null, ReaderPageActivity.this.getApplicationContext());
                        StatisticsManager.getInstance().onEvent("event_C16", null);
                        if (ReaderPageActivity.handleShelfDialogCancel(ReaderPageActivity.this, id, di)) {}
                    }
                });
                RDM.stat("event_C6", null, ReaderApplication.getApp());
                break;
            }
            // 文件发生变化提示框
            case 400: {
                dialog.setNegativeButton(R.string.dialog_change_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setBookChanged(ReaderPageActivity.this, false);
                        BookmarkHandle.getInstance().deleteMark(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        BookmarkHandle.getInstance()
                                .deleteRelatedMarks(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getBookId(),
                                ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        BookmarkHandle.getInstance().updateMarkState(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId(), false);
                        MarkCache.remove(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        activity.mBookpage.setText(ReaderPageActivity.getBookInput(activity));
                        ReaderPageActivity.setPageReloaded(ReaderPageActivity.this, true);
                    }
                });
                break;
            }
            case 610:
                showRentDialog(dialog, this);
                break;
            // 书籍下载完成提示框
            case 701: {
                String fileId = bundle == null ? "0" : bundle.getString("fileid");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.alert_dialog_icon);
                builder.setTitle(R.string.readerpage_download_complete_title);
                builder.setMessage(R.string.readerpage_download_complete_msg);
                builder.setPositiveButton(R.string.readerpage_download_complete_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                        ReaderPageActivity.openDownloadedBook(ReaderPageActivity.this, fileId);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        ReaderPageActivity.this.finish();
                        ReaderPageActivity.openDownloadedBook(ReaderPageActivity.this, fileId);
                    }
                });
                dialog = builder.create();
                break;
            }
            // 开启广告版
            case 912: {
                dialog.setPositiveButton("\u5f00\u542f\u5e7f\u544a\u7248", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        Config.ReaderConfig.setAdMode(ReaderPageActivity.this.getApplicationContext(), 2);
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        ReaderPageSwither bookPage = activity.mBookpage;
                        if (bookPage != null) {
                            activity.isJumpOk = true;
                            ReaderTextPageView topPage = bookPage.getTopPage();
                            topPage.pageCache = null;
                            topPage.setSize(topPage.getWidth(), topPage.getHeight());
                            activity.mBookpage.setViewMode(Config.ReaderConfig.getViewMode(activity.getApplicationContext()));
                        }
                        ReaderPageActivity.this.onPayByAd(new BaseStatus(10011, null));
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 书籍打开失败，记录错误后提示
            case 500: {
                String errorDetail = BookErrorMessages.getErrorMessage(bundle.getInt("read_error_type"));
                if (errorDetail == null) {
                    errorDetail = getString(R.string.dialog_readfailed_msg);
                }
                ExceptionRecord record = new ExceptionRecord();
                record.setException(errorDetail);
                record.setTime(System.currentTimeMillis());
                record.setType("bookstand_open");
                record.setUid(Config.UserConfig.getAccount(getApplicationContext()));
                record.setUrl("");
                record.setDownloadUrl("");
                ExceptionReporter.getInstance(getApplicationContext()).addException(record);
                errorCode = -1;
                dialog.setMessage(errorDetail);
                dialog.setPositiveButton(R.string.dialog_readfailed_but, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.judgeShouldFinish();
                    }
                });
                break;
            }
            case 501: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.dialog_change_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.judgeShouldFinish();
                    }
                });
                break;
            }
            // 章节发生变化，确认后跳转到该章节
            case 612: {
                int changeChapterId = bundle.getInt("changeChapterid");
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.changeToChapter(ReaderPageActivity.this, changeChapterId, true);
                    }
                });
                break;
            }
            case 613: {
                String fileName = bundle == null ? "" : bundle.getString("filename");
                String fileId = bundle != null ? bundle.getString("fileid") : "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(fileName);
                builder.setMessage(fileId);
                builder.setPositiveButton(R.string.readerpage_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        ReaderPageActivity.this.finish();
                    }
                });
                dialog = builder.create();
                break;
            }
            case 909:
                setupNoMoreRemindDialog(dialog);
                break;
            // 从书架移除书籍后，以当前位置重新加载
            case 910: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        String bookRealId = bundle.getString("bookrealid");
                        try {
                            OnlineTag tag = ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag();
                            ReadPosition position = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                            if (position != null) {
                                tag.setChapterId((int) position.getChapterId());
                                tag.setChapterOffset(ChapterUtils.makePoint(PositionUtils.parse(tag.getPositionText()), 0, 0, 0));
                                tag.setReadPoint(position.getPoint());
                                ReaderPageActivity.this.getIntent().putExtra("com.qq.reader.OnlineTag", tag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        OnlineTagHandle.getInstance().deleteTag(bookRealId);
                        ReaderPageActivity.this.initData(true);
                    }
                });
                break;
            }
            // 通知用户联网
            case 300: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.onInternetAlertConfirmed(ReaderPageActivity.this);
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 通知用户无网络连接
            case 301: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 在线书籍时跳转到目录网页
            case 302: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1
                                && ReaderPageActivity.getOnlineOperator(activity) != null) {
                            Intent intent = new Intent();
                            intent.setClass(ReaderPageActivity.this, WebBrowserForContents.class);
                            intent.putExtra("com.qq.reader.WebContent",
                                    UrlConfig.getContentsUrl(activity,
                                    Long.parseLong(ReaderPageActivity.getOnlineOperator(activity)
                                    .getOnlineTag().getBookId())));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ReaderPageActivity.this.startActivity(intent);
                        }
                        ReaderPageActivity.this.finish();
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 加入书架
            case 304:
            case 305: {
                dialog.setPositiveButton("\u52a0\u5165\u4e66\u67b6", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setAddingToShelf(ReaderPageActivity.this, true);
                        RequestBody body = JsonUtils.json("Cbid", ReaderPageActivity.getShelfBookId(ReaderPageActivity.this));
                        RetrofitManager.getAcademyService()
                                .createBookRack(body)
                                .compose(RxAdapter.schedulersTransformer())
                                .compose(RxAdapter.resultTransformer())
                                .subscribe(new Observer<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onNext(Object s) {
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (ReaderPageActivity.getDisposables(ReaderPageActivity.this) != null) {
                                    ReaderPageActivity.getDisposables(ReaderPageActivity.this).add(d);
                                }
                            }

                            @Override
                            public void onComplete() {}
                        });
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (id != 305) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                RDM.stat("event_C6", null, ReaderApplication.getApp());
                break;
            }
            case 306: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)
                                && (ReaderPageActivity.getBookInput(ReaderPageActivity.this) == null
                                || !(ReaderPageActivity.getBookInput(ReaderPageActivity.this) instanceof BookCallback))) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            case 600: {
                dialog.setPositiveButton(R.string.dialog_readfailed_but, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            case 601: {
                dialog.setPositiveButton(R.string.readerpage_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            case 602: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.onDownloadChargeConfirmed(ReaderPageActivity.this);
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            // 云端进度跳转
            case 605: {
                long bookId = bundle.getLong(CLOUD_SYN_TASK_RESULT_BOOKID);
                int chapterId = bundle.getInt(CLOUD_SYN_TASK_RESULT_CHAPTERID);
                int offset = bundle.getInt(CLOUD_SYN_TASK_RESULT_OFFSET);
                dialog.setMessage(bundle.getString("message"));
                dialog.setTitle("\u8fdb\u5ea6\u8df3\u8f6c");
                dialog.setPositiveButton(R.string.alert_dialog_cloud_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        int mReadType = activity.mReadType;
                        if (mReadType == 1) {
                            OnlineTag tag;
                            if (ReaderPageActivity.getOnlineOperator(activity) == null) {
                                tag = OnlineTagHandle.getInstance().getTag(String.valueOf(bookId));
                            } else {
                                tag = ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag().clone();
                            }
                            if (tag != null) {
                                tag.setChapterId(chapterId);
                                tag.setChapterOffset(offset);
                                tag.setAutoJump(false);
                                ReaderPageActivity.this.openOnlineBook(tag);
                            }
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD",
                                    "TYPE_ONLINE  chapter id = " + chapterId + " /  offset = " + offset));
                        } else if (mReadType == 0) {
                            long cloudPoint = activity.getCloudPointWithChapterIdAndOffset(chapterId, offset);
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD",
                                    "TYPE_LOCAL  chapter id = " + chapterId + " /  offset = " + offset));
                            ReadPosition position = new ReadPosition();
                            position.setPoint(cloudPoint);
                            QRBook mCurBook = activity.mCurBook;
                            if (mCurBook != null) {
                                mCurBook.mTurePageCmd = 102;
                            }
                            ReaderPageActivity.jumpToPosition(activity, position, false, true, false);
                        } else if (mReadType == 3) {
                            long cloudPoint = activity.getCloudPointWithChapterIdAndOffset(chapterId, offset);
                            ReadPosition position = new ReadPosition();
                            position.setPoint(cloudPoint);
                            int chapterIndex = ((OnlineEpubSource) ReaderPageActivity.getBookInput(ReaderPageActivity.this))
                                    .getChapterIndex(position);
                            if (chapterIndex >= 1 && chapterIndex
                                    <= ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag().getChapterCount()) {
                                position.setChapterPoint(chapterIndex, cloudPoint);
                                ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, position, false, true, false);
                            }
                        }
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 购买章节提示框
            case 606: {
                BuyDialogHelper helper = buyDialog;
                if (helper == null) {
                    buyDialog = new BuyDialogHelper(this, dialog);
                } else {
                    helper.setDialog(dialog);
                }
                int paid = 0;
                if (bundle != null) {
                    if (bundle.getBoolean("onlybuy", false)) {
                        buyMode = 100;
                    } else {
                        buyMode = 0;
                    }
                    paid = bundle.getInt("paid");
                }
                showBuyDialog(paid);
                break;
            }
            case 607: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 余额不足，去充值
            case 608: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.charge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        activity.chargeRequested = true;
                        activity.charge();
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            default:
                break;
        }
        return dialog;
    }

    // Posts the start and end point of the text currently read aloud to the handler.
    public final void sendTtsPointMessage(boolean z) {
        Message obtainMessage;
        // Does nothing while a page turn is in progress (turn state other than 0), so no highlight
        // is sent for a page that is still moving.
        if (mBookpage.getTurnState() != 0) {
            return;
        }
        ReadPosition startPosition = new ReadPosition();
        ReadPosition endPosition = new ReadPosition();
        // Two paths. Non-TextLayoutHost content uses chapter offsets from the page layout
        // segments. TextLayoutHost content uses the current TextPage areas and ChapterUtils
        // points.
        if (!(bookContent instanceof TextLayoutHost)) {
            // When the layout's chapter differs from mCurChapterIndex, the chapter-changed
            // callback always runs. The "left chapter" callback runs only when a menu dialog
            // exists and is hidden.
            if (mBookpage.getBookCore().getCurrentPosition().getChapterIndex() != mCurChapterIndex) {
                runOnUiThread(() -> this.onTtsChapterChanged());
                if (menuDialog == null || menuDialog.isShowing()) {
                    return;
                } else {
                    runOnUiThread(() -> this.onTtsLeftChapter());
                    return;
                }
            }
            // The page span runs from the page's start to its end (the text engine's offsets).
            long startOffset = mBookpage.getBookCore().getCurrentPosition().getOffset();
            long endOffset = mBookpage.getBookCore().getPageEndPosition().getOffset();
            // An offset outside the visible span is reported as out of page, and no highlight
            // message is sent.
            if (currentChapterOffset < startOffset || currentChapterOffset > endOffset) {
                runOnUiThread(() -> this.onTtsOutOfPage());
                if (menuDialog == null || menuDialog.isShowing()) {
                    return;
                } else {
                    runOnUiThread(() -> this.onTtsLeftPage());
                    return;
                }
            }
            if (menuDialog != null && menuDialog.isShowing()) {
                runOnUiThread(() -> this.onTtsReturnedToPage());
            }
            // Unless z is set, asks for the next page when the read-aloud offset is within 6 of
            // the page's last offset. With endOffset 500, an offset of 494 qualifies and 493 does
            // not. The check on downloadedCount against lastPageIndex can also trigger it.
            if (!z && (currentChapterOffset + 6 >= endOffset || downloadedCount + 6 > lastPageIndex)) {
                runOnUiThread(() -> this.onTtsReachPageEnd());
            }
            ReadPosition readPosition5 = new ReadPosition();
            // The line is looked up 6 past currentChapterOffset, not at the offset itself.
            readPosition5.setChapterPoint(mCurChapterIndex, currentChapterOffset + 6);
            ReadPosition linePosition = mBookpage.getBookCore().getPageManager()
                    .getLinePosition(readPosition5);
            if (linePosition == null) {
                return;
            }
            int lineIndex = linePosition.getLineIndex();
            ListEntry2[] lineAreas = mBookpage.getBookCore().getPageManager()
                    .getLineAreas(lineIndex);
            // getLineAreas must give both a start and an end area. Any missing piece aborts
            // without sending a message.
            if (lineAreas == null || lineAreas[0] == null || lineAreas[1] == null) {
                return;
            }
            ReadPosition lineStart = lineAreas[0].getReadPosition();
            ReadPosition lineEnd = lineAreas[1].getReadPosition();
            if (lineStart == null || lineEnd == null) {
                return;
            }
            long startPoint = lineStart.getOffset();
            long endPoint = lineEnd.getOffset();
            startPosition.setChapterPoint(mCurChapterIndex, startPoint);
            endPosition.setChapterPoint(mCurChapterIndex, endPoint);
            obtainMessage = Message.obtain();
            TtsInputHolder callback = new TtsInputHolder();
            callback.set("", startPosition, endPosition);
            obtainMessage.obj = callback;
            obtainMessage.what = 200029;
            mHandler.sendMessage(obtainMessage);
            return;
        }
        TextPage textPage = (TextPage) mBookpage.getBookCore().getPageManager().getCurrentPage();
        if (textPage == null) {
            return;
        }
        if (textPage.getElementCount() == 0) {
            return;
        }
        ArrayList areas = textPage.getAreas();
        int size = areas.size();
        if (areas == null || size == 0) {
            return;
        }
        long pageStart = ((ListEntry2) areas.get(0)).getOffset();
        int i = size - 1;
        long pageEnd = 0;
        // Scans from the last area down to index 1 for the first ImageMark entry. Index 0 is never
        // examined. If nothing matches, pageEnd stays 0, so any positive lastReadTime falls
        // outside the page.
        while (true) {
            if (i > 0) {
                if (((ListEntry2) areas.get(i)).getContent() instanceof ImageMark) {
                    pageEnd = ((ListEntry2) areas.get(i)).getOffset();
                    break;
                }
                i--;
            } else {
                break;
            }
        }
        // A null lastReadTime counts as off the page, which also keeps the unboxing at the later
        // comparisons from running on null.
        if (lastReadTime == null || lastReadTime < pageStart || lastReadTime > pageEnd) {
            runOnUiThread(() -> this.refreshBookPageLeft());
            if (menuDialog == null || menuDialog.isShowing()) {
                return;
            } else {
                runOnUiThread(() -> this.onEpubTtsLeftPage());
                return;
            }
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            runOnUiThread(() -> this.onEpubTtsReturnedToPage());
        }
        TextLayoutHost textLayoutHost = (TextLayoutHost) bookContent;
        // The highlight covers the span from lastPageIndex2 to lastPageIndex2 + 1 within the
        // current index.
        long epubStart = ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), lastPageIndex2, 0, 0);
        long epubEnd = ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), lastPageIndex2.intValue() + 1, 0, 0);
        if (!z) {
            Logger.d("ReadPageLog", "ttsEpubCurPoint - endPoint" + (lastReadTime.longValue() - pageEnd));
            // Flags the page end once lastReadTime is within 1000 of pageEnd, but only while
            // downloadedCount is below the size of chapterOffsetMap. With pageEnd 5000, a value of
            // 4000 qualifies.
            if (lastReadTime + 1000 >= pageEnd && downloadedCount < chapterOffsetMap.size()) {
                runOnUiThread(() -> this.onEpubTtsReachPageEnd());
            }
        }
        startPosition.setPoint(epubStart);
        endPosition.setPoint(epubEnd);
        obtainMessage = Message.obtain();
        TtsInputHolder epubCallback = new TtsInputHolder();
        epubCallback.set("", startPosition, endPosition);
        obtainMessage.obj = epubCallback;
        obtainMessage.what = 200029;
        mHandler.sendMessage(obtainMessage);
    }

    public final void onEpubDataFinished() {
        PageIndex pageIndex;
        pageIndex = PageIndex.current;
        // Status 999 is pushed for the current page before the chapter list, content and pages are
        // rebuilt. TTS restarts only after updatePages.
        updateReadState(999, null, "", 0, "", "", pageIndex, "", null);
        if (currentMark != null) {
            initChapterList(currentMark);
        }
        mBookpage.refreshPages();
        mBookpage.refreshPages();
        restartTtsIfNeeded();
        mBookpage.getTopPage().invalidate();
        Logger.i("ReadPageLog",
                Logger.formatLogMsg("initEpubDataFinished", "page refresh", "index is" + pageIndex),
                true);
        // Only books with a positive net id clear the book cache and schedule message 1228 after
        // 800 ms.
        if (mCurBook.getBookNetId() > 0) {
            deleteCurrentBookCache();
            mHandler.sendEmptyMessageDelayed(1228, 800);
            Logger.i("ReadPageLog",
                    Logger.formatLogMsg("initEpubDataFinished", "send MESSAGE_CHECK_EPUB_FONT", ""),
                    true);
        }
        // The EPUB counts as opened (as initTxtDataFinished marks a text book) before initRest.
        bookOpened = true;
        initRest();
        // The touch receiver is attached after initRest().
        mBookpage.getTopPage().setTouchEventReceiver(new TouchEventReceiver(this));
        int chapterIndex = getIntent().getIntExtra("book_chapter_index", 0);
        long paraOffset = getIntent().getLongExtra("book_para_offset", 0L);
        // The sync prompt appears only when no line offset was passed and either the chapter index
        // or the paragraph offset is non-zero.
        if (getIntent().getLongExtra("book_line_offset", 0L) == 0 && (chapterIndex != 0 || paraOffset != 0)) {
            new CommonDialog(this, "是否同步进度？", false, new View.OnClickListener() {
                public void onClick(View view) {
                    ReadPosition readPosition = new ReadPosition();
                    // Confirming acts only for TextLayoutHost content. For other providers the
                    // dialog closes with no jump.
                    if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        int offset = 0;
                        // Paragraph offsets of 2^15 (32768) or more are replaced by 0. For
                        // example, 40000 jumps to the chapter start.
                        if (paraOffset < Math.pow(2.0, 15.0)) {
                            offset = (int) paraOffset;
                        }
                        readPosition.setPoint(
                                ReaderPageActivity.this.getCloudPointWithChapterIdAndOffset(chapterIndex, offset));
                        ReaderPageActivity.this.jumpToChapter(readPosition, false, false, true);
                    }
                }
            }).show();
        }
    }

    public final void readNextChapter() {
        NewChapterViewActivity.TabViewBookInfo tabViewBookInfo = new NewChapterViewActivity.TabViewBookInfo(
                mReadType, mCurBook.getBookNetId(), mCurBook.getBookPath(),
                mCurBook.getBookName(), mCurBook.getEncoding(), false, bookType);
        ChapterListManager.getInstance().loadChapters(tabViewBookInfo, new unnamed.ChapterLoadCallback() {
            @Override
            public void loading() {
            }

            @Override
            public void success(List<?> list) {
                // The next chapter is the selection index + 1, mapped to a list position.
                // Out-of-range positions and empty lists go to onReadNextChapterFailed.
                int selectionIndex = ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this) + 1;
                int listIndex = ChapterListManager.getInstance().getListPosition(selectionIndex);
                if (list != null && list.size() != 0 && list.size() > listIndex) {
                    if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        Mark mark = (Mark) list.get(listIndex);
                        ReaderPageActivity.jumpToChapter(ReaderPageActivity.this, selectionIndex,
                                mark.getStartPoint(), null);
                    } else {
                        // Online books jump with a cloned tag whose start point is 0, so the next
                        // chapter opens at its beginning.
                        OnlineChapter onlineChapter = (OnlineChapter) list.get(listIndex);
                        OnlineTag onlineTag = ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag();
                        OnlineTag clone = onlineTag.clone();
                        clone.setChapterName(onlineChapter.getChapterName());
                        clone.setStartPoint(0L);
                        clone.setOnlineChapterId(onlineChapter.getChapterId());
                        ReaderPageActivity.jumpToChapter(ReaderPageActivity.this, selectionIndex, 0L, clone);
                    }
                } else {
                    ReaderPageActivity.onReadNextChapterFailed(ReaderPageActivity.this);
                }
            }

            @Override
            public void failed() {
                ReaderPageActivity.onReadNextChapterFailed(ReaderPageActivity.this);
            }
        });
    }

    public final void reportDailyReadCount() {
        Context applicationContext = getApplicationContext();
        // Calendar field 6 is DAY_OF_YEAR. At year rollover (for example, last day 365 and today
        // 1) the stored day is updated but nothing is reported. The same day reports nothing. A
        // later day reports once.
        int today = Calendar.getInstance().get(6);
        int lastReportDay = Config.SysConfig.getLastReportDay(applicationContext);
        if (today < lastReportDay) {
            Config.SysConfig.updateReportDay(applicationContext);
        } else if (today == lastReportDay) {
        } else {
            Config.SysConfig.updateReportDay(applicationContext);
            // mReadType 1 counts as an online read; every other type goes to the all-books
            // counter.
            if (mReadType == 1) {
                RDM.onUserAction("event_report_reader_online_count", true, 0L, 0L, null, false, true, applicationContext);
            } else {
                RDM.onUserAction("event_report_reader_all_count", true, 0L, 0L, null, false, true, getApplicationContext());
            }
        }
    }

    public final void refreshReadState(boolean isUpdate, boolean isAsync) {
        reloadCurrentBook(isUpdate, isAsync);
    }

    public void applyReadConfig() {
        Context applicationContext = getApplicationContext();
        Config.UserConfig.fontType = Config.UserConfig.getFontType(applicationContext);

        int pageMode = Config.UserConfig.getPageMode(applicationContext);
        mBookpage.setPageMode(pageMode);

        float textSize = Config.UserConfig.getTextSize(applicationContext);
        mBookpage.setTextSize(textSize);

        Config.UserConfig.lineSpacing = Config.UserConfig.getLineSpacing(applicationContext);
        Config.UserConfig.paragraphSpacing = Config.UserConfig.getParagraphSpacing(applicationContext);
        Config.readMode = Config.UserConfig.getReadMode(applicationContext);
        // The theme is applied last, using the application-level context.
        ReaderConfigUtil.apply(Config.UserConfig.getThemeId(ReaderApplication.getApp()));
    }

    public final void startTtsForeground() {
        // The TTS service is told to start through a broadcast before the foreground notification
        // is posted.
        Intent intent = new Intent("com.qq.reader.tts.listen.book");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.start");
        intent.putExtra("chapterIndex", mCurChapterIndex);
        sendBroadcast(intent);
        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        // The notification shows the chapter's list position, not the raw chapter index.
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getListPosition(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapters().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterTitle(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance()
                .startReaderForegroundService(this, readerNotificationData);
    }

    public final boolean isSelectionIdle() {
        SelectionController selectionController = mBookpage.getTopPage().getSelectionController();
        // Idle only when no selection is active, no download is running and the selection menu is
        // hidden.
        return !selectionController.isSelecting() && !isDownloading
                && !selectionController.isMenuShowing();
    }

    /**
     * Returns 0 when no chapter file can be resolved, 1 when a local file was opened (successfully
     * or not), and 2 when a fetch or full reload was started. loadType -12 replaces the holder's
     * tag, -11 means previous, -10 means next.
     */
    public int readOnlineBook(OnlineTag readChapterTag, int loadType) {
        Logger.i("ReadPageLog",
                Logger.formatLogMsg("readOnlineBook", "readOnlineBook type :" + loadType,
                        "cid:" + readChapterTag.getChapterId() + " fetchCid:" + readChapterTag.getFetchChapterId()),
                true);
        onlineTagHolder = getOrCreateOnlineFetcher(readChapterTag);
        if (loadType == -12) {
            onlineTagHolder.setOnlineTag(readChapterTag);
        }
        onlineTagHolder.getOnlineTag().setOpened(true);
        File chapterFile;
        // For mReadType 3, the chapter file is chosen by the neighbouring chapter's index taken
        // from BookCallback, and the tag's start point moves to that position.
        if (mReadType == 3) {
            ReadPosition moveToPrevious = null;
            int type = loadType;
            if (loadType == -11) {
                moveToPrevious = ((BookCallback) bookContent)
                        .getPrevChapterPosition(mBookpage.getBookCore().getCurrentPosition());
                if (moveToPrevious != null) {
                    type = moveToPrevious.getChapterIndex();
                }
            } else if (loadType == -10) {
                try {
                    moveToPrevious = ((BookCallback) bookContent)
                            .getNextChapterPosition(mBookpage.getBookCore().getCurrentPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    // The stat report has its own try, so a failure while reporting cannot escape
                    // readOnlineBook.
                    try {
                        if (bookContent instanceof OnlineEpubSource) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bid", "" + bookContent.getBook().getBookNetId());
                            map.put("curchapter", "" + readChapterTag.getChapterId());
                            RDM.stat("event_readpage_epub_error", map, ReaderApplication.getContext());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (moveToPrevious != null) {
                    type = moveToPrevious.getChapterIndex();
                }
            }
            if (moveToPrevious != null) {
                readChapterTag.setStartPoint(moveToPrevious.getPoint());
            }
            // The tag is marked unloaded before the file lookup.
            readChapterTag.setLoaded(false);
            chapterFile = onlineTagHolder.getChapterFile(type);
        } else {
            // a turn on past a chapter's end opens the next chapter at its start, not at the place left
            if (loadType == -10) {
                readChapterTag.setStartPoint(0L);
            }
            chapterFile = onlineTagHolder.getChapterFile(loadType);
        }
        PageIndex pageIndex = PageIndex.current;
        if (loadType == -11) {
            pageIndex = PageIndex.previous;
        } else if (loadType == -10) {
            pageIndex = PageIndex.next;
        }
        if (chapterFile == null) {
            return 0;
        }
        if (chapterFile.exists() && chapterFile.length() > 0) {
            boolean newChapter = false;
            // newChapter is false for previous, true for next, and otherwise true when the start
            // point differs from the file length.
            if (loadType != -11) {
                if (loadType != -10) {
                    if (readChapterTag.getStartPoint() != chapterFile.length()) {
                        newChapter = true;
                    }
                } else {
                    newChapter = true;
                }
            }

            OnlineTag cloneTag = readChapterTag.clone();
            // The opened tag is keyed by the fetch chapter id, and its id and name are copied back
            // into readChapterTag on success.
            cloneTag.setChapterId(readChapterTag.getFetchChapterId());
            if (readChapterTag.isReadFromStart()) {
                cloneTag.setStartPoint(0L);
            } else {
                cloneTag.setStartPoint(readChapterTag.getStartPoint());
            }
            boolean success = openOnlineTag(cloneTag);
            // The loaded flags are set only when not reading from the start.
            if (!readChapterTag.isReadFromStart()) {
                cloneTag.setLoaded(true);
                readChapterTag.setLoaded(true);
            }
            if (success) {
                try {
                    readChapterTag.setChapterId((int) cloneTag.getChapterId());
                    readChapterTag.setChapterName(cloneTag.getChapterName());
                    // After moving to the next chapter, the saved tag has start point 0, so a
                    // reopen begins at that chapter's start.
                    if (loadType == -10) {
                        OnlineTag updateCloneTag = readChapterTag.clone();
                        updateCloneTag.setStartPoint(0L);
                        onlineTagHolder.saveOnlineTag(updateCloneTag);
                    }
                    // Only ordinary loads, not -12, -10 or -11, update the holder's tag and
                    // refresh the footer content.
                    boolean updateFooter = (loadType != -12 && loadType != -10 && loadType != -11)
                            ? true
                            : false;
                    if (updateFooter) {
                        onlineTagHolder.getOnlineTag().setChapterId((int) cloneTag.getChapterId());
                        onlineTagHolder.getOnlineTag().setChapterName(cloneTag.getChapterName());
                        mBookpage.refreshPages();
                    }
                    if (mReadType == 1) {
                        mPageFooter.setmFootInfo(getChapterTitle2((int) readChapterTag.getChapterId()));
                    } else {
                        ReadPosition readPosition = new ReadPosition();
                        readPosition.setPoint(readChapterTag.getStartPoint());
                        readPosition.setLineIndex((int) readChapterTag.getLineOffset());
                        boolean isPrevious = loadType == -11;
                        // Moving backwards passes false for the third argument, forward or direct
                        // loads pass true.
                        mBookpage.getBookCore().seekTo(readPosition, false, !isPrevious,
                                false);
                    }
                    mBookpage.setText(bookContent);
                    // setText shows a chapter from its start; one not new (the previous chapter,
                    // turned back into) is shown at its last page, told as a turn is
                    if (mReadType == 1 && !newChapter) {
                        while (mBookpage.getBookCore().nextPage()) {
                        }
                        mBookpage.refreshPages();
                    }
                    mBookpage.getTopPage().postInvalidate();
                    // the chapter just opened takes a pending paragraph jump (syncReadPosition
                    // would read the chapter again, and again)
                    initBookCore();
                } catch (Exception e4) {
                    Logger.e("ReadPageLog", Logger.formatLogMsg("readOnlineBook",
                            "UnsupportedEncodingException", e4.toString()));
                }
            }

            if (!success) {
                // A failed open shows status 1001 with the retry label at the chapter and start
                // point that were attempted.
                ReadPosition readPosition = new ReadPosition();
                readPosition.setChapterPoint((int) cloneTag.getChapterId(), cloneTag.getStartPoint());
                updateReadState(1001, readPosition, "", -1,
                        getResources().getString(R.string.paypage_reget), "获取章节失败！",
                        pageIndex, "", null);
            }
            return 1;
        }
        // A fetch id past the book's chapter count with chapter state 1 reloads the whole book
        // instead of fetching one chapter.
        if (readChapterTag.getFetchChapterId() > ((BookCallback) bookContent).getChapterCount()
                && readChapterTag.getChapterState() == 1) {
            reloadCurrentBook(false, true);
        } else {
            fetchOnlineChapter(readChapterTag, pageIndex);
        }
        return 2;
    }

    public final void refreshPage() {
        Runnable runnable = new Runnable() {
            public void run() {
                mBookpage.refreshPages();
                mBookpage.getTopPage().invalidate();
            }
        };
        // While a page animation runs, or when there is no handler, the refresh is stored on the
        // page to run later instead of being posted.
        if (mBookpage.getTopPage().getAnimationProvider().isAnimationRunning() || mHandler == null) {
            mBookpage.getTopPage().setRefreshRunnable(runnable);
        } else {
            mHandler.post(runnable);
        }
    }

    /** The comment list of the paragraph whose count was tapped last (null: none opened yet). */
    public ParagraphCommentPopupWindow paragraphCommentPopup;

    public void refreshParagraphPublicNote() {
        if (onlineTagHolder != null) {
            OnlineTag readChapterTag = onlineTagHolder.getOnlineTag();
            // Format 1 asks for notes by chapter id with a count of 1. Other formats use the first
            // paragraph offset and the number of offsets, and skip the request when there are
            // none.
            if (readChapterTag.getBookFormat() == 1) {
                fetchParagraphNotes((int) readChapterTag.getChapterId(), 1,
                        readChapterTag.getBookFormat(), false);
            } else {
                int[] paragraphOffsets = getParagraphOffsets(
                        readChapterTag.getBookFormat(), (int) readChapterTag.getChapterId());
                if (paragraphOffsets != null && paragraphOffsets.length > 0) {
                    fetchParagraphNotes(paragraphOffsets[0], paragraphOffsets.length,
                            readChapterTag.getBookFormat(), false);
                }
            }
        } else if (bookContent instanceof TextLayoutHost) {
            // Without an online holder, TextLayoutHost content uses the mark index truncated to
            // int, with format 4.
            long findMarkIndex = findMarkIndex(mBookpage.getBookCore().buildBookmark(1));
            fetchParagraphNotes((int) findMarkIndex, 1, 4, false);
        }
    }

    public void resumeReadForPayDone(PayResult payResult) {
        final byte vipFlag;
        if (mReadType == 1) {
            // bookState stays -1 without book info, so nothing is downloaded. Delivery type 2
            // without a monthly subscription returns early.
            int bookState = -1;
            if (bookInfoHolder != null) {
                bookState = bookInfoHolder.getDeliverType();
                if (bookInfoHolder != null && bookInfoHolder.getParser().isMonthlyPaid()) {
                    vipFlag = 1;
                } else {
                    vipFlag = 0;
                }
                if (bookState == 2 && vipFlag == 0) {
                    return;
                }
            }

            // Only delivery type 1 stores the pay data on the tag and downloads the whole book.
            if (bookState == 1) {
                OnlineTag readChapterTag = onlineTagHolder.getOnlineTag();
                readChapterTag.setPayData(payResult.getPayData());
                OnlineTagHandle.getInstance().saveTag(readChapterTag);
                downLoadWholeBook(readChapterTag);
            }
        } else if (mReadType == 0) {
            downLoadHardCoverBook(currentMark);
        } else if (mReadType == 2) {
            // mReadType becomes 0 before the task runs. The rent cache is written on the task
            // executor, and initData runs back on the handler.
            mReadType = 0;
            ReaderDBTask readerDBTask = new ReaderDBTask() {
                @Override
                public void run() {
                    super.run();
                    BookRentCache.getInstance(mCurBook.getBookNetId() + "").saveChapter(mCurBook.getBookNetId() + "",
                            0);
                    mHandler.post(new Runnable() {
                        public void run() {
                            initData(true);
                        }
                    });
                }
            };
            ReaderTaskExecutor.getInstance().execute(readerDBTask);
        } else if (mReadType == 3) {
            // For mReadType 3, result type 1 skips the batch download, which also needs delivery
            // type 2 and an online tag holder.
            if (payResult.getResultType() != 1) {
                if (bookInfoHolder != null
                        && bookInfoHolder.getDeliverType() == 2
                        && onlineTagHolder != null) {
                    startBatchDownload(onlineTagHolder.getOnlineTag());
                }
            }
        }
    }

    public void resumeReadingTime() {
        mPageFooter.startReadingTimer();
    }

    public final void saveReadChapter(final int curChapterId) {
        if (bookInfoHolder != null) {
            // Skipped without book info or a tag holder.
            if (onlineTagHolder == null) {
                return;
            }

            ReaderShortTask readerShortTask = new ReaderShortTask() {
                @Override
                public void run() {
                    super.run();
                    // Runs on the task executor. Only non-free books that already have a rent
                    // record get their chapter saved.
                    boolean needSave = !ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this).getParser().getBookInfo().isFree()
                            && BookRentCache.getInstance(
                                    ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId())
                                    .hasRecord(ReaderPageActivity.getPageState(ReaderPageActivity.this)
                                            .getOnlineTag().getBookId());
                    if (needSave) {
                        BookRentCache.getInstance(
                                ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId())
                                .saveChapter(ReaderPageActivity.getPageState(ReaderPageActivity.this)
                                        .getOnlineTag().getBookId(), curChapterId);
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(readerShortTask);
        }
    }

    public final void initFooter() {
        if (DbConstants.enableVipFlag) {
            // The static flag is cleared before inflating, so the help overlay is inflated at most
            // once while the flag stays false. A ViewStub cannot be inflated a second time.
            DbConstants.enableVipFlag = false;
            ViewStub viewStub = findViewById(R.id.read_page_help_stub);
            viewStub.inflate();
            helpScrollLayout = (HelpScrollLayout) findViewById(R.id.helpScrollView);
            helpScrollLayout.setScrollListener(new HelpScrollLayout.ScrollListener() {
                @Override
                public void onScrollEnd() {
                }

                @Override
                public void onScroll(View view, float dx, float dy) {
                    ReaderPageActivity.onHelpScroll(ReaderPageActivity.this, view, dx, dy);
                }
            });
            mHelpImageView = (ImageView) findViewById(R.id.helpScrollView_imgview);
            helpScrollLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setEpubLayoutMode(int i) {
        // Other content types ignore the layout mode.
        if (bookContent instanceof EpubBookCore) {
            ((EpubBookCore) bookContent).setPageIndex(i);
        }
    }

    public final void unregisterTtsReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    public final void sendPauseTts() {
        Intent intent = new Intent("com.qq.reader.tts.listen.book");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.pause");
        sendBroadcast(intent);
        // When isNightMode is set, the flag is cleared and the notification update is skipped for
        // this pause only.
        if (isNightMode) {
            isNightMode = false;
            return;
        }
        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getListPosition(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapters().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterTitle(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance()
                .startReaderForegroundService(this, readerNotificationData);
    }

    public ImageView mTopBarImage;
    public int currentMode;
    public CommentGuideDialog commentDialog;
    public BroadcastReceiver loadReceiver;
    public ReaderToast mToast;

    /**
     * 恢复tts朗读，并启动前台通知服务
     */
    public final void sendResumeTts(){
        Intent mTtsService = new Intent("com.qq.reader.tts.listen.book");
        mTtsService.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.resume");
        this.sendBroadcast(mTtsService);

        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        // mCurChapterIndex is mapped through the chapter list manager, and the chapter count is
        // the size of that list. mCurBook must not be null here.
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getChapterIndex(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapters().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterTitle(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        // The foreground service is started after the resume broadcast, carrying the book name and
        // chapter name for the notification.
        ForegroundServiceHelper.getInstance().startReaderForegroundService(this, readerNotificationData);
    }

    /**
     * This only broadcasts the stop action; it does not touch the foreground service started on
     * resume.
     */
    public final void sendStopTts() {
        Intent mTtsService = new Intent("com.qq.reader.tts.listen.book");
        mTtsService.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.stop");
        sendBroadcast(mTtsService);
    }

    public void setAutoBuyAfterCharge(boolean isPageVisible) {
        this.isPageVisible = isPageVisible;
        // While TTS is active, the online tag's pay flag and book id are forwarded. This requires
        // onlineTagHolder and its tag to be non-null.
        if (TTSSourceManager.getInstance().isActive()) {
            TTSSourceManager.getInstance().updateOnlineTagFlag(this.onlineTagHolder.getOnlineTag().getPayFlag(), this.onlineTagHolder.getOnlineTag().getBookId());
        }
    }

    public void setBookshelfDialogNextTask(Task2 inTask) {
        this.bookInfoController = inTask;
    }

    public void showCloseWorldNewsDialog() {
        // No dialog is shown once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }
        this.showFragmentDialog(909, null);
    }

    public void showCommentDialog(Activity activity) {
        // Each call creates a new dialog and replaces the stored reference.
        this.commentDialog = new CommentGuideDialog(activity);
        this.commentDialog.show();
    }

    public void showMenu() {
        RDM.stat("event_B2", null, ReaderApplication.getApp());
        if (this.mToast != null) {
            this.mToast.cancel();
        }
        if (this.mBookpage != null) {
            this.mBookpage.dismissPopups(true);
        }
        //刷新当前的音频浮层管理的状态
        this.onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());
        // Toasts and page popups are cleared and the audio floating state is refreshed with code 3
        // before the menu and top bar appear.
        this.getMenu().show();
        this.getTopbarDialog().show();
        ScreenModeUtils.setStatusBar(this, this.getWindow(), true);
        this.sendTtsPointMessage(true);
    }

    public final void showToast(String string) {
        // One toast is reused. The 1500 duration is set only when it is first created, and later
        // calls just change its text.
        if (this.mToast == null) {
            this.mToast = ReaderToast.makeText(this.getApplicationContext(), string, 1500);
        }
        this.mToast.setText(string);
        this.mToast.show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity launch from this page sets chapterLoaded, after the launch call.
        this.chapterLoaded = true;
    }

    public void stopAutoMode() {
        this.mBookpage.stopAutoRead(true);
    }

    public final void loadBookFromBundle(Bundle bundle) {
        // Read type 0 is used for books opened from a bundle.
        this.mReadType = 0;

        String path = bundle.getString("filepath");
        String name = bundle.getString("filename");
        String author = bundle.getString("fileauthor");
        if (author == null) {
            author = "匿名";
        }
        // A missing encoding defaults to -1 and a missing encryption flag defaults to 2.
        int encode = bundle.getInt("fileencode", -1);
        int encrypt = bundle.getInt("fileencrypt", 2);
        // bookId is assigned before loadBookStatus runs.
        String fileId = this.bookId = bundle.getString("fileid");
        this.loadAcademyRackState();
        int treasureId = bundle.getInt("key_treasure_id", -1);
        int chapterId = bundle.getInt("book_chapterid", -1);
        // The highlight layer is added only when both ids are positive. Missing keys default to
        // -1.
        if (treasureId > 0 && chapterId > 0) {
            this.addHighlightLayer(chapterId, treasureId);
        }
        this.openBook(path, name, author, encode, encrypt, fileId);
    }

    public final void setTopPageEnabled(boolean enable) {
        this.mBookpage.getTopPage().getRenderer().setActive(enable);
    }

    public final void unregisterLoadReceiver() {
        // Android throws IllegalArgumentException if loadReceiver is not currently registered.
        this.unregisterReceiver(this.loadReceiver);
    }

    public void toAutoMode() {
        // Auto-read is refused while TTS is available, and only allowed on pages of type 999.
        if (this.isTtsAvailable()) {
            ReaderToast.makeText(this.getApplicationContext(), "人声朗读中无法开启自动阅读模式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.mBookpage.getBookCore().getPageManager().getCurrentPage().getPageType() != 999) {
            if (this.mToast == null) {
                this.mToast = ReaderToast.makeText(this.getApplicationContext(), "当前页面下无法开启自动阅读模式", 1500);
            } else {
                this.mToast.setText("当前页面下无法开启自动阅读模式");
            }
            this.mToast.show();
        } else {
            boolean bl = false;
            // The start flag is false for an online tag with read state 1 and for epub cores.
            // Otherwise it is true.
            if (this.onlineTagHolder != null && this.onlineTagHolder.getOnlineTag() != null && this.onlineTagHolder.getOnlineTag().getReadState() == 1) {
                bl = false;
            } else if (!(this.mBookpage.getBookCore() instanceof EpubBookReader)) {
                bl = true;
            }
            this.mBookpage.startAutoRead(bl);
        }
    }

    public final void removeOnlineChapter(int n, boolean bl) {
        if (this.onlineTagHolder == null) {
            return;
        }
        String string = OnlineTagHandle.getChapterFilePath(this.onlineTagHolder.getOnlineTag().getBookId(), n);
        File file = new File(string);
        // The renamed file is the chapter path plus "del", so the chapter path is free again at
        // once.
        final File file2 = new File(string + "del");
        // 先改名再在后台删除，避免阻塞当前线程
        file.renameTo(file2);
        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {

            @Override
            public void run() {
                Utility.deleteFile(file2);
            }
        });
        this.mBookpage.refreshPages();
        this.mBookpage.getTopPage().invalidate();
        if (bl) {
            ReadPosition qj = new ReadPosition();
            long l = 0L;
            // For read type 3, chapter n starts at the start point of mChapterMarks[n - 1], so
            // chapter numbers are 1-based here. For example, n = 3 uses mChapterMarks[2]. Other
            // read types start at point 0.
            if (this.mReadType == 3 && this.mChapterMarks != null && n <= this.mChapterMarks.length) {
                l = this.mChapterMarks[n - 1].getStartPoint();
            }
            qj.setChapterPoint(n, l);
            this.jumpToChapter(qj, false, true, false);
        }
    }

    /**
     * Sets up an online book from its tag and returns false only when building failed with no book
     * at all, or when a chapter fetch was started instead of opening. Error paths that set
     * errorCode 1001 still return true.
     */
    public boolean initOnlineBook(OnlineTag tag, boolean bl) {

        OnlineTag stored = OnlineTagHandle.getInstance().getTag(tag.getBookId());
        // An incoming type-4 tag rewrites a stored record of another type as type 4. The record is
        // deleted and saved again, so storage keeps one record per book id.
        if (stored != null && tag.getType() == 4 && stored.getType() != tag.getType()) {
            OnlineTagHandle.getInstance().delete(stored);
            stored.setType(4);
            OnlineTagHandle.getInstance().saveTag(stored);
        }
        // When bl is false, the stored record is used. When bl is true, the incoming tag is kept
        // and only its read state is copied from storage.
        if (!bl) {
            if (stored != null) {
                int type = stored.getType();
                if (tag.getType() != 4 || type == tag.getType()) {
                    tag = stored;
                }
            }
        } else if (stored != null) {
            tag.setReadState(stored.getReadState());
        }
        // A place the academy asked for (book_chapter_index: the chapter id, 1-based; book_para_offset:
        // the offset in that chapter, as lastRead) opens an online text book there, once per launch.
        int askedChapter = getIntent().getIntExtra("book_chapter_index", 0);
        if (askedChapter > 0 && tag.getType() != 4) {
            tag.setCurChapterId(askedChapter);
            tag.setLastRead(getIntent().getLongExtra("book_para_offset", 0L));
            getIntent().removeExtra("book_chapter_index");
        }

        // Chapter ids start at 1, so a zero id is reported and replaced by the first chapter.
        if (tag.getCurChapterId() == 0) {
            RDM.onUserAction("event_online_chapterid_check", false, 0L, 0L, null, ReaderApplication.getApp().getApplicationContext());
            tag.setCurChapterId(1);
        }
        if (tag.getType() == 4) {
            this.mReadType = 3;
            this.bookType = 2;
        } else {
            this.mReadType = 1;
            this.bookType = 1;
        }

        Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "book info", "bid is " + tag.getBookId() + ",type is " + tag.getType() + ",chapter is " + tag.getCurChapterId()), true);
        // The holder is created only on the first call. Later calls keep the existing holder and
        // its tag, even if tag was replaced above.
        if (this.onlineTagHolder == null) {
            this.onlineTagHolder = this.getOrCreateOnlineFetcher(tag);
            this.onlineTagHolder.setOnlineTag(tag);
        }
        // In online read mode 3, a read state of 1 is cleared on the tag and in storage. The
        // holder's tag is marked with free read state 1 instead.
        if (Config.UserConfig.getOnlineReadMode(this.getApplicationContext()) == 3
                && tag != null
                && tag.getReadState() == 1) {
            tag.setReadState(0);
            if (this.onlineTagHolder != null && this.onlineTagHolder.getOnlineTag() != null) {
                this.onlineTagHolder.getOnlineTag().setFreeReadState(1);
            }
            OnlineTagHandle.getInstance().resetReadState(tag.getBookId());
        }

        if (this.mReadType == 3) {
            // If the epub metadata step fails, this returns true without building the book or
            // setting an error code.
            if (!this.processEpubMeta(tag.getBookId(), tag.getFilePath(), true)) {
                Logger.w("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "epub prepareMetaContent false", "file path" + tag.getFilePath()));
                return true;
            }
        }

        this.statReadBookOnline(tag.getBookId());
        this.currentMark = BookmarkHandle.getInstance().getMarkByBookId(tag.getBookId(), true);

        // A build failure records error 1002 but carries on when mCurBook already exists from an
        // earlier build.
        try {
            this.buildOnlineBook(tag);
        } catch (Exception e) {
            this.errorCode = 1002;
            this.bookLoadPending = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "ERROR_TYPE_ONLINE_ERROR_2", "buildOnlineBook error," + "book is " + (this.mCurBook == null ? "null" : Long.valueOf(this.mCurBook.getBookNetId())) + "exp is" + e.getMessage()));
            e.printStackTrace();
            if (this.mCurBook == null) {
                return false;
            }
        }

        ServerLog.reportOnlineRead(tag.getBookId(), tag.getCurChapterId());
        // the book's chapter list (with the chapters' server ids) comes with its intro: 21000
        if (bookInfoHolder == null && bookContent instanceof BookCallback) {
            bookInfoHolder = new BookIntroManager(getApplicationContext(), tag.clone());
            bookInfoHolder.loadWithCallback(new ProtocolTaskListener() {
                @Override
                public void onConnectionRecieveData(ReaderProtocolTask task, String response, long length) {
                    Handler handler = ReaderPageActivity.this.mHandler;
                    if (handler != null) {
                        handler.obtainMessage(21000, bookInfoHolder.getParser()).sendToTarget();
                    }
                }

                @Override
                public void onConnectionError(ReaderProtocolTask task, Exception e) {
                }
            });
        }

        // Epub opening is handed to checkEncryptionAndOpen, whose runnable posts back to the main
        // thread. bookLoadPending is set to true right after the call returns.
        if (mReadType == 3 && mCurBook != null) {
            openBookWithDecode(new Runnable() {
                @Override
                public void run() {
                    ReaderPageActivity.postOnMainThread(ReaderPageActivity.this, null);
                }
            });

            this.bookLoadPending = true;
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "epub after DRMIdentify", ""), true);
            return true;
        }

        boolean total = true;

        File file = this.onlineTagHolder.getBookFile(-12);
        if (file == null) {
            this.errorCode = 1001;
            this.bookLoadPending = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "ERROR_TYPE_ONLINE_ERROR_1", "book is null"));
        } else if (file.exists() && file.length() > 0L) {
            if (tag.getType() == 1) {
                // the record's chapter is on the device: it opens where it was read to (lastRead)
                tag.setCached(true);
                this.bookLoadPending = this.openOnlineTag(tag);
                if (this.bookLoadPending) {
                    this.mPageFooter.setmFootInfo(this.getChapterTitle(tag.getCurChapterId()));
                    this.initChapterList(this.onlineTagHolder.getOnlineTag());
                }
            }
        } else {
            PageIndex mark = PageIndex.current;
            if (bl) {
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "isFromWebChapter", "current chapter" + tag.getCurChapterId()), true);
            }
            // The book is built, the fetch target lies beyond the chapters known so far, and the
            // download state is 1. In that case loading is posted as message 1129 (arg1 1004) for
            // the fetch chapter at the current page index, rather than fetched directly. This cast
            // requires bookContent to be an BookCallback.
            if (this.mCurBook != null && tag.getFetchChapterId() > ((BookCallback) this.bookContent).getChapterCount() && tag.getDownloadState() == 1) {
                Logger.w("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "post initRest", "fetch id is " + tag.getFetchChapterId() + "count is " + ((BookCallback) this.bookContent).getChapterCount()));
                ReadPosition qj = new ReadPosition();
                qj.setChapterPoint(tag.getFetchChapterId(), 0L);
                LoadRequest request = new LoadRequest();
                request.pageIndex = mark;
                request.position = qj;
                Message message = Message.obtain();
                message.what = 1129;
                message.obj = request;
                message.arg1 = 1004;
                this.getHandler().sendMessage(message);
                this.refreshReadState(false, true);
                this.bookOpened = true;
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "send MESSAGE_OPEN_ONLINE_TXT_LOADING", "current index is " + mark), true);
            } else {
                // A synced auto mark turns off progress sync on the tag before the chapter is
                // fetched.
                if (this.currentMark != null && this.currentMark.getSynBook() == 1) {
                    tag.setNeedSyncProgress(false);
                }
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "fetchOnlineChapter", "current index is " + mark), true);
                // This is the only path that returns false after a successful build.
                total = false;
                // the chapter's fetch is the pending load: 1128 sets up the page, 1110 opens it
                this.bookLoadPending = true;
                this.fetchOnlineChapter(tag, mark);
            }
        }

        return total;
    }

    public final void updateRightSize() {
        int n = this.getResources().getDisplayMetrics().widthPixels;
        boolean flag = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In full-screen landscape the top page width is used when a page exists. Otherwise the
        // navigation bar height is added, for example 1920 + 48 = 1968 when the bar is shown.
        if (flag && Config.UserConfig.isLandscapeFullScreen(this.getApplicationContext())) {
            if (this.mBookpage != null && this.mBookpage.getTopPage() != null) {
                n = this.mBookpage.getTopPage().getWidth();
            } else {
                if (!Config.SysConfig.isNavigationBarHidden(this.getApplicationContext())) {
                    n += Utility.getNavigationBarHeight(this);
                }
            }
        }
        this.mFlipContainer.setRightSize(n);
    }

    public final void refreshDialogsOnConfigChange() {
        // Nothing is refreshed while images are still loading.
        if(ImageLoadHelper.isBusy()) {
            return;
        }

        if (this.mCommonSettingDialog != null && this.mCommonSettingDialog.isShowing()) {
            this.mCommonSettingDialog.refreshTheme();
            this.mCommonSettingDialog.refreshFont();
            this.mCommonSettingDialog.refreshLayout();
        } else {
            int n = Config.UserConfig.getReadStyle(this);
            // Without the settings dialog, only read styles 7 and 8 are re-applied after a
            // configuration change.
            if (n == 8 || n == 7) {
                this.onStyleChange(n);
            }
        }
    }

    public void updateBuyDialog() {
        if (this.buyDialog == null) {
            return;
        }
        this.buyDialog.updateBalanceView(this.balanceInfo);
    }

    public void updateRentDialog(final AlertDialog dialog) {
        // Only a dialog that is currently showing is updated.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        TextView textView = (TextView) dialog.findViewById(R.id.tv_user_balance);
        if (textView != null) {
            textView.setText(this.balanceInfo.bookCoinCount + "书币");
        }
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_user_balance);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final Map<String, String> statParams = new HashMap<>();
        statParams.put("origin", "1");
        Button positiveBtn = dialog.getButton(-1);
        Button negativeBtn = dialog.getButton(-2);
        // The buttons are rewired only when both exist. Otherwise the dialog keeps its existing
        // handlers.
        if (positiveBtn != null && negativeBtn != null) {

            final int chargePrice = mBookpage.getBookCore().getPageManager().getCurrentPage().getRentPrice();
                final int balance = ReaderPageActivity.this.balanceInfo.bookCoinCount;
                // A top-up is offered only when the balance is non-negative and below the price.
                // For example, a price of 50 with a balance of 30 charges 20. A negative balance
                // gets the normal confirm and cancel buttons.
                if (balance >= 0 && balance < chargePrice) {
                    ReaderPageActivity.this.mChargePrice = chargePrice;
                    final int shortfall = chargePrice - balance;
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The pending flag is set before charging starts, so the charge result
                            // can be tied back to this rental.
                            ReaderPageActivity.this.isChargingPending = true;
                            ReaderPageActivity.this.chargeDirectly(shortfall);
                            RDM.stat("event_C227", statParams, ReaderApplication.getApp());
                        }
                    });
                    positiveBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_rent_buy_balance_un_enough, shortfall));
                    negativeBtn.setVisibility(View.GONE);
                    RDM.stat("event_C226", statParams, ReaderApplication.getApp());
                } else {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReaderPageActivity.refreshLayoutState(ReaderPageActivity.this);
                            RDM.stat("event_C224", statParams, ReaderApplication.getApp());
                        }
                    });
                    positiveBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_rent_confirm));
                    negativeBtn.setVisibility(View.VISIBLE);
                    negativeBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_cancel));
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            RDM.stat("event_C225", statParams, ReaderApplication.getApp());
                        }
                    });
                }
            }
    }

    public void uploadReadTime(long duration, int type, ReadTimeTracker readTimeStatParams) {
        String chapterReadTimeInfo = readTimeStatParams.getReportData();
        int isBuy = 0;
        if (this.bookInfoHolder != null && this.bookInfoHolder.getParser().getBookDetail() != null) {
            isBuy = this.bookInfoHolder.getParser().getBookDetail().getBuyType();
        }
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.put("readTime", duration);
        manager.put("bid", this.mCurBook != null ? this.mCurBook.getBookNetId() : 0L);
        // costType is 1 only when the buy type is exactly 1. bid falls back to 0 when no book is
        // open.
        manager.put("costType", isBuy == 1 ? 1 : 0);
        if (!TextUtils.isEmpty(chapterReadTimeInfo)) {
            manager.put("chapterReadTimeInfo", chapterReadTimeInfo);
        }
        // Type 0 sets event 120 and type 1 sets event 124. Any other type commits without setting
        // an event type here.
        if (type == 0) {
            manager.setEventType(120);
        } else if (type == 1) {
            manager.setEventType(124);
            if (readTimeStatParams instanceof JournalReadTimeStatParams) {
                manager.put("pid", ((JournalReadTimeStatParams) readTimeStatParams).getPid());
            }
        }
        manager.commit();
    }

    /**
     * The commit runs on the database task executor and reads mBookpage at run time, not when it
     * is queued. Exceptions are logged and dropped.
     */
    public final void commitBookToCloud(final Object obj) {
        ReaderDBTask readerDBTask = new ReaderDBTask() {

            @Override
            public void run() {
                super.run();
                try {
                    ReaderPageActivity.this.chapterLoader.uploadProgress(ReaderPageActivity.this.mBookpage.getBookCore(), ReaderPageActivity.this.mCurBook, obj);
                } catch (Exception exception) {
                    Logger.e("ReadPageLog", Logger.formatLogMsg("doCloudSynCommitBook", "commitTask Exception", exception.toString()));
                }
            }
        };

        ReaderTaskExecutor.getInstance().execute(readerDBTask);
    }

    /**
     * Always returns true. retFlag only decides between the failure page and restoring the
     * position. Read types that are not online chapter reads skip the try body and take the
     * success path.
     */
    public final boolean onOnlineTxtDataFinished(OnlineTag tag) {
        boolean retFlag = true;
        if (!this.isChapterLoaded()) {
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "cancelOnlineProgress", ""), true);
            return true;
        }
        // The page index is captured before switching the state to 999, so a failure page can
        // still be placed at the page the user was on.
        PageIndex cachedOriginalIndex = this.mBookpage.getBookCore().getPageManager().getCurrentPage().getPageIndex();
        this.updateReadState(999, null, "", 0, "", "", cachedOriginalIndex, "", null);

        try {

            if (QRBook.isOnlineChapterRead(this.mReadType)) {
                retFlag = this.openOnlineTag(tag);
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook", "issuccessed is " + retFlag), true);

                if (retFlag) {
                    if (this.mReadType == 3) {
                        ReadPosition qj = new ReadPosition();

                        long newLastPoint;
                        // With a chapter href, the spine index is kept from the last point and the
                        // chapter index is looked up from the href. If there is no chapter index,
                        // 0 is used.
                        if (!TextUtils.isEmpty(tag.getChapterHref()) && bookContent instanceof OnlineEpubSource) {
                            int spineNum = ChapterUtils.getChapterIndex(tag.getLastPoint());
                            OpfFileModel chapterIndex = ((OnlineEpubSource) this.bookContent).getLayoutState();
                            newLastPoint = ChapterUtils.makePoint(spineNum, chapterIndex != null ? chapterIndex.indexOf(tag.getChapterHref()) : 0, 0, 0);
                        } else {
                            newLastPoint = tag.getLastPoint();
                        }

                        qj.setPoint(newLastPoint);
                        // The seek must happen before setText so that the text is laid out at the
                        // restored position.
                        this.mBookpage.getBookCore().seekTo(qj, false, tag.getOpenMode(), false);
                        Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "epub gotoPosition", "last point is" + tag.getLastPoint()), true);
                    }

                    this.mPageFooter.setmFootInfo(this.getChapterTitle(tag.getCurChapterId()));
                    this.mBookpage.setText(this.bookContent);
                    bookOpened = true;
                    bookLoadPending = true;

                    this.mBookpage.getTopPage().invalidate();
                    this.reportReadCost(false);

                    Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "mBookpage setText and invalidate", "cur chapter is" + tag.getCurChapterId()), true);

                    this.initBookCore();
                }
            }

        } catch (Exception e) {
            retFlag = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "readonline failed!", e.toString()));
        }

        if (!retFlag) {
            // On failure, the retry position is the current chapter at the tag's last point.
            this.isSharing = true;
            ReadPosition qj = new ReadPosition();
            qj.setChapterPoint(tag.getCurChapterId(), tag.getLastPoint());
            this.updateReadState(1001, qj, "", -1, this.getResources().getString(R.string.paypage_reget), "获取章节失败！", cachedOriginalIndex, "", null);
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook error, changePayPageStatus", "cur chapter id " + tag.getCurChapterId() + "last read point is " + tag.getLastPoint()), true);
        } else {
            this.onlineTagHolder.getOnlineTag().setCurChapterId(tag.getCurChapterId());
            this.onlineTagHolder.getOnlineTag().setChapterName(tag.getChapterName());
            // The chapter list is built only once; later successful loads reuse it.
            if (ChapterListManager.getInstance().getChapters() == null) {
                this.initChapterList(this.onlineTagHolder.getOnlineTag());
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook success, initChapterList", "cur chapter id " + tag.getCurChapterId() + "chapter name is " + tag.getChapterName()), true);
            }
            this.initBookCore();
        }
        return true;
    }


    public final void refreshScreen() {
        ScreenModeUtils.refreshScreenDisplay(this, this.getWindow());
    }

    public final boolean hasCurrentBook() {
        if (this.onlineTagHolder == null) {
            return false;
        }
        // True only when both the holder and its tag exist.
        if (this.onlineTagHolder.getOnlineTag() != null) {
            return true;
        }
        return false;
    }

	public QRBook.BookVoteInfo mBookVoteInfo;
	public ImageView closeButton;
	public PageHeader mPageHeader;

	public final void initRest() {
		Logger.i("ReadPageLog", Logger.formatLogMsg("initRest", "start", "initDataFinished is " + this.initDataFinished), true);
		// The setup runs only while initDataFinished is false. The TTS page sync at the bottom
		// runs on every call.
		if (!this.initDataFinished) {
			initBookCore();
			if (this.mBookpage.pageMode == 2) {
				this.mPageHeader.setVisibility(View.GONE);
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
								Config.UserConfig.nightMode = Config.UserConfig.readNightMode(getApplicationContext());
								Config.UserConfig.applyNightMode(getApplicationContext());
								ReaderApplication.timingLogger.addSplit("ReaderPageActivity setBookInfo e");
							}
							ReaderApplication.timingLogger.dumpToLog();
						}
					});
				}
			});
			this.mAdView = (PageAdvertismentView) findViewById(R.id.push_msg);
			this.mAdView.setActivity(this);
			if (DbConstants.enableOfflineFlag) {
				this.fingerImage = new ImageView(this);
				this.fingerImage.setImageResource(R.drawable.finger);
			}
			// Chapter update and sync broadcasts are registered only for online chapter reading.
			if (QRBook.isOnlineChapterRead(this.mReadType)) {
				BroadcastReceiver updateReceiver = getChapterUpdateReceiver();
				LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatecount"));
				LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.qq.reader.chapter.updatefilelist"));
				IntentFilter filter = new IntentFilter(DbConstants.correctErrBookAction);
				filter.addAction(DbConstants.syncChapterAction);
				filter.addAction(DbConstants.chapterPushAction);
				LocalBroadcastManager.getInstance(this).registerReceiver(getChapterSyncReceiver(), filter);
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
			this.mBookpage.refreshPages();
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
			this.mBookpage.getTopPage().setSize(bmpW / 2, bmpH);
		}
		// Jumps only when content is loaded and not released, a jump is armed, and the pay
		// controller is in state 999. Clearing isJumpOk makes the jump happen once per arming.
		if (!(this.bookContent == null || this.bookContent.isReleased() || !this.isJumpOk || this.mBookpage.getBookCore().getPayPageController().getStatus() != 999)) {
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
		this.mBookpage.postMessage(msg);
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
		getTopbarDialog().setNightMode(Config.UserConfig.nightMode);
		getCommonSettingDialog().setNightMode(Config.UserConfig.nightMode);
		getMenu().applyNightMode(Config.UserConfig.nightMode);
		getSeekBarDialog().setNightMode(Config.UserConfig.nightMode);
		getReaderMenu().setNightMode(Config.UserConfig.nightMode);
		// The auto-scroll dialog is themed only once a book core exists.
		if (this.mBookpage.getBookCore() != null) {
			this.getSettingDialog().setNightMode(Config.UserConfig.nightMode);
		}
		this.mBookpage.setNightMode(Config.UserConfig.nightMode);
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
					this.mBookpage.getTopPage().getPageCache().reset();
					this.bookOpened = true;
					reportReadCost(true);
					Logger.i("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "mBookpage setText and mBookpage reset", "id is " + this.bookContent.getBook().getBookNetId() + ",name is " + this.bookContent.getBook().getBookName()), true);
				}
				// This is set even when setText was skipped, so initRest always sees the book as
				// opened.
				this.bookOpened = true;
				ReaderApplication.timingLogger.addSplit("ReaderPageActivity initRest s");
				initRest();
				// an online chapter's pay page takes its touches first (as an online book opened from the shelf)
				if (QRBook.isOnlineChapterRead(this.mReadType)) {
					mBookpage.getTopPage().setTouchEventReceiver(new TouchEventReceiver(this));
				}
			} catch (Exception e) {
				ErrorReporter.report(e);
				// Any failure while opening clears the pending flag and reports error 1005 through
				// the same dialog 500 used above.
				this.bookLoadPending = false;
				this.errorCode = 1005;
				Bundle bundle = new Bundle();
				bundle.putInt("read_error_type", this.errorCode);
				Logger.e("ReadPageLog", Logger.formatLogMsg("initTxtDataFinished", "ERROR_TYPE_ONLINE_ERROR_5", e.getMessage()));
				showFragmentDialog(500, bundle);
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
			ret = control.getState().getCode();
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
			DownloadBookTask downloadInfo = this.bookDbManager.findTaskByPath(this.mCurBook.getBookPath());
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

	// ---- fields and accessors that the handlers and inner classes of this screen use

	/** Subscriptions of this screen's server calls. */
	public CompositeDisposable mDisposables = new CompositeDisposable();
	/** The online tag of a chapter whose download is awaited to be read aloud. */
	public OnlineTag pendingChapterTag;
	public boolean isFlipping;
	public boolean flipFinished;
	public boolean rightViewLoading;
	public boolean activeTextShowing;
	public boolean pageReloaded;
	public boolean bookChanged;
	public boolean addingToShelf;
	public boolean bookLocked;
	public boolean rented;
	public View prevButton;

	public static Timer accessAdDismissTimer(ReaderPageActivity a) {
		return a.adDismissTimer;
	}

	public static Timer getAdTimer(ReaderPageActivity a) {
		return a.adDismissTimer;
	}

	public static ChapterProvider accessBookInput(ReaderPageActivity a) {
		return a.bookContent;
	}

	public static ChapterProvider getBookInput(ReaderPageActivity a) {
		return a.bookContent;
	}

	public static ChapterProvider getBookContent(ReaderPageActivity a) {
		return a.bookContent;
	}

	public static ChapterProvider getPageProvider(ReaderPageActivity a) {
		return a.bookContent;
	}

	public static CompositeDisposable accessDisposables(ReaderPageActivity a) {
		return a.mDisposables;
	}

	public static CompositeDisposable getCompositeDisposable(ReaderPageActivity a) {
		return a.mDisposables;
	}

	public static CompositeDisposable getDisposables(ReaderPageActivity a) {
		return a.mDisposables;
	}

	public static CompositeDisposable getSubscriptions(ReaderPageActivity a) {
		return a.mDisposables;
	}

	public static int accessGetPageMode(ReaderPageActivity a) {
		return a.turnPageAnimation;
	}

	public static int accessPageMode(ReaderPageActivity a) {
		return a.turnPageAnimation;
	}

	public static void accessUpdatePageMode(ReaderPageActivity a, int mode) {
		a.turnPageAnimation = mode;
		a.mBookpage.setViewMode(Config.UserConfig.getViewMode(a.getApplicationContext()));
	}

	public static void accessHandleNeedPayResult(ReaderPageActivity a, String data, OnlineTag tag) {
		a.parseBookPayResult(data, tag);
	}

	public static ChapterInfoHolder accessOnlineTagHolder(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getOnlineTagHolder(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getChapterInfoHolder(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getOnlineOperator(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getPageState(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getChapterHandle(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static ChapterInfoHolder getTouchHandler(ReaderPageActivity a) {
		return a.onlineTagHolder;
	}

	public static void accessRefreshPage(ReaderPageActivity a) {
		a.refreshPage();
	}

	public static void accessSetPendingAction(ReaderPageActivity a, Runnable action) {
		a.mHandler.post(action);
	}

	public static void accessUpdateRackState(ReaderPageActivity a, boolean onRack) {
		a.addShelfEligible = !onRack;
	}

	public static void applyReadSetting(ReaderPageActivity a, boolean open) {
		a.refreshPageDisplay(open);
	}

	public static void callInitRest(ReaderPageActivity a) {
		a.initRest();
	}

	public static void changeToChapter(ReaderPageActivity a, int chapterId, boolean isForce) {
		ReadPosition position = new ReadPosition();
		position.setPosition(chapterId, 0L);
		a.jumpToChapter(position, isForce, false, true);
	}

	public static AlertDialog getAlertDialog(ReaderPageActivity a) {
		if (a.alertDialog == null) {
			a.alertDialog = a.getContinueReadDialog();
		}
		return a.alertDialog;
	}

	public static BookIntroManager getBookInfoProvider(ReaderPageActivity a) {
		return a.bookInfoHolder;
	}

	public static ReaderPageEventHandler getBookInfo(ReaderPageActivity a) {
		return a.endPagePresenter;
	}

	public static LinearLayout getBottomLayout(ReaderPageActivity a) {
		return a.bottomBarLayout;
	}

	public static LinearLayout getMenuLayout(ReaderPageActivity a) {
		return a.bottomBarLayout2;
	}

	public static Mark getChangedMark(ReaderPageActivity a) {
		return a.currentMark;
	}

	public static Mark getCurrentMark(ReaderPageActivity a) {
		return a.currentMark;
	}

	public static Map<Integer, Long> getChapterCache(ReaderPageActivity a) {
		return a.chapterOffsetMap2;
	}

	public static Map<Integer, Integer> getOffsetMap(ReaderPageActivity a) {
		return a.chapterOffsetMap;
	}

	public static void setLastReadTime(ReaderPageActivity a, Long readTime) {
		a.lastReadTime = readTime;
	}

	public static Long getLastReadTime(ReaderPageActivity a) {
		return a.lastReadTime;
	}

	public static void setChapterIndex(ReaderPageActivity a, Integer chapter) {
		if (chapter != null) {
			a.chapterIndex = chapter;
		}
	}

	public static void setTimeOffset(ReaderPageActivity a, long offset) {
		a.currentChapterOffset = offset;
	}

	public static long getTimeOffset(ReaderPageActivity a) {
		return a.currentChapterOffset;
	}

	public static void setTtsProgress(ReaderPageActivity a, int progress) {
		a.downloadedCount = progress;
	}

	public static int getSelectionIndex(ReaderPageActivity a) {
		return a.mCurChapterIndex;
	}

	public static void setSelectionIndex(ReaderPageActivity a, int index) {
		a.mCurChapterIndex = index;
	}

	public static int getCurChapterIndex(ReaderPageActivity a) {
		return a.getCurrentChapterIndex();
	}

	public static int getChapterIndexOf(ReaderPageActivity a, ReadPosition position) {
		return a.findChapterIndexByPosition(position);
	}

	public static Mark[] getChapterMarks(ReaderPageActivity a) {
		return a.mChapterMarks;
	}

	public static void setChapterMarks(ReaderPageActivity a, Mark[] marks) {
		a.mChapterMarks = marks;
	}

	public static Mark[] getMarks(ReaderPageActivity a) {
		return a.mChapterMarks;
	}

	public static long getMarkPosition(ReaderPageActivity a, Mark mark) {
		return a.findMarkIndex(mark);
	}

	public static String getChapterNameByIndex(ReaderPageActivity a, int chapterIndex) {
		return a.getChapterTitle(chapterIndex);
	}

	public static String getChapterNameByOffset(ReaderPageActivity a, long offset) {
		return a.getChapterNameAt(offset);
	}

	public static boolean isChapterChanged(ReaderPageActivity a, ReadPosition current, ReadPosition target) {
		return !a.isSameChapter(current, target);
	}

	public static boolean isMovingForward(ReaderPageActivity a, ReadPosition current, ReadPosition target) {
		return target.compareTo(current) > 0;
	}

	public static void jumpToPosition(ReaderPageActivity a, ReadPosition position, boolean isForce,
									  boolean addListener, boolean reload) {
		a.jumpToChapter(position, isForce, addListener, reload);
	}

	public static void jumpToChapter(ReaderPageActivity a, int chapterIndex, long chapterOff, OnlineTag tag) {
		a.startTts(chapterIndex, chapterOff, tag);
	}

	public static void openChapter(ReaderPageActivity a, int chapterIndex, long chapterOff, OnlineTag tag) {
		a.startTts(chapterIndex, chapterOff, tag);
	}

	public static void showChapter(ReaderPageActivity a, int chapterIndex, long chapterOff, OnlineTag tag) {
		a.startTts(chapterIndex, chapterOff, tag);
	}

	public static void startTtsChapter(ReaderPageActivity a, int chapterIndex) {
		a.selectTtsChapter(chapterIndex);
	}

	public static void switchTtsChapter(ReaderPageActivity a, boolean previous) {
		a.switchChapter(previous);
	}

	public static OnlineTag getOnlineTag(ReaderPageActivity a) {
		return a.pendingChapterTag;
	}

	public static void setOnlineTag(ReaderPageActivity a, OnlineTag tag) {
		a.pendingChapterTag = tag;
	}

	public static void setBookLocked(ReaderPageActivity a, boolean locked) {
		a.bookLocked = locked;
	}

	public static FlipContainerLayout getFlipContainer(ReaderPageActivity a) {
		return a.mFlipContainer;
	}

	public static SeekBarDialog getSeekDialogOf(ReaderPageActivity a) {
		return a.getSeekBarDialog();
	}

	public static ReaderSettingDialog getSettingDialog2(ReaderPageActivity a) {
		return a.getSettingDialog();
	}

	public static CommonSettingDialog getSettingDialog3(ReaderPageActivity a) {
		return a.getCommonSettingDialog();
	}

	public static LoadingDialog2 getLoadingDialog(ReaderPageActivity a) {
		return a.getReaderMenu();
	}

	public static ReaderMenuDialog getMenuController(ReaderPageActivity a) {
		return a.getMenu();
	}

	public static ReaderPopupManager getReadSettingsManager(ReaderPageActivity a) {
		return a.brightnessController;
	}

	public static ReadMenuModel getTopBar(ReaderPageActivity a) {
		return a.getTopbarDialog();
	}

	public static ReadMenuModel getCurrentTask(ReaderPageActivity a) {
		return a.getTopbarDialog();
	}

	public static ReaderPopupManager getUiController(ReaderPageActivity a) {
		return a.getNightModeDialog();
	}

	public static ITtsHelper getTtsHelper(ReaderPageActivity a) {
		return a.ttsHelper;
	}

	public static ITtsHelper getTTSHelper(ReaderPageActivity a) {
		return a.ttsHelper;
	}

	public static ReadTimeTracker getReadTimer(ReaderPageActivity a) {
		return a.chapterStateHolder;
	}

	public static String getShelfBookId(ReaderPageActivity a) {
		return a.bookId;
	}

	public static void setAddingToShelf(ReaderPageActivity a, boolean adding) {
		a.addingToShelf = adding;
	}

	public static boolean handleShelfDialogCancel(ReaderPageActivity a, int id, DialogInterface dialog) {
		dialog.dismiss();
		a.finish();
		return true;
	}

	public static boolean interceptFinish(ReaderPageActivity a) {
		return a.judgeShouldFinish();
	}

	public static void setBookChanged(ReaderPageActivity a, boolean changed) {
		a.bookChanged = changed;
	}

	public static void setPageReloaded(ReaderPageActivity a, boolean reloaded) {
		a.pageReloaded = reloaded;
	}

	public static void openDownloadedBook(ReaderPageActivity a, String fileId) {
		a.loadBookmarkAndOpen(fileId);
	}

	public static void onInternetAlertConfirmed(ReaderPageActivity a) {
		a.initData(true);
	}

	public static void onDownloadChargeConfirmed(ReaderPageActivity a) {
		a.charge();
	}

	public static boolean isFlipBlocked(ReaderPageActivity a) {
		return a.bookLocked;
	}

	public static boolean isRightViewLoading(ReaderPageActivity a) {
		return a.rightViewLoading;
	}

	public static void setRightViewLoading(ReaderPageActivity a, boolean loading) {
		a.rightViewLoading = loading;
	}

	public static void setFlipping(ReaderPageActivity a, boolean flipping) {
		a.isFlipping = flipping;
	}

	public static void setFlipFinished(ReaderPageActivity a, boolean finished) {
		a.flipFinished = finished;
	}

	public static void onFlipFinished(ReaderPageActivity a) {
		a.isFlipping = false;
		a.updateFooterInfo();
	}

	public static PageRenderer getRenderer(ReaderPageActivity a) {
		return a.mBookpage.getTopPage().getRenderer();
	}

	public static boolean isOpened(ReaderPageActivity a) {
		return a.bookOpened;
	}

	public static void handlePageClick(ReaderPageActivity a, Bundle bundle) {
		a.openAuthorPage(bundle);
	}

	public static boolean isActiveTextShowing(ReaderPageActivity a) {
		return a.activeTextShowing;
	}

	public static void setActiveTextShowing(ReaderPageActivity a, boolean showing) {
		a.activeTextShowing = showing;
	}

	public static void updateActiveText(ReaderPageActivity a, boolean showing) {
		a.activeTextShowing = showing;
		if (!showing && a.prevButton != null) {
			a.prevButton.clearAnimation();
			a.prevButton.setVisibility(View.GONE);
		}
	}

	public static View getPrevButton(ReaderPageActivity a) {
		if (a.prevButton == null) {
			a.prevButton = new ImageView(a);
			((ImageView) a.prevButton).setImageResource(R.drawable.bookstand_prepage);
		}
		return a.prevButton;
	}

	public static TextView getProgressText(ReaderPageActivity a) {
		return a.bookTitleView;
	}

	public static TextView getHintText(ReaderPageActivity a) {
		return a.bookTitleView;
	}

	public static ImageView getCoverImage(ReaderPageActivity a) {
		return a.mTopBarImage;
	}

	public static ImageView getNightIcon(ReaderPageActivity a) {
		return a.bookImage;
	}

	public static boolean isBookFinished(ReaderPageActivity a) {
		return a.isAtEnd;
	}

	public static boolean isSettingChanged(ReaderPageActivity a) {
		return a.isChapterChanged;
	}

	public static void openTopMenu(ReaderPageActivity a) {
		a.getTopbarDialog().show();
	}

	public static void refreshReadStyle(ReaderPageActivity a) {
		a.applyReadSettings();
		a.refreshPageView();
	}

	public static void refreshNightMode(ReaderPageActivity a) {
		a.applyReadSettings();
		a.refreshPageView();
	}

	public static void refreshReadingBg(ReaderPageActivity a) {
		a.applyReadSettings();
		a.refreshPageView();
	}

	public static void refreshAfterZoom(ReaderPageActivity a) {
		a.refreshPageDisplay(true);
	}

	public static void refreshLayoutState(ReaderPageActivity a) {
		a.refreshPageDisplay(true);
	}

	public static void relayoutPage(ReaderPageActivity a) {
		a.refreshScreen();
	}

	public static void refreshPageContent(ReaderPageActivity a) {
		a.mBookpage.refreshPages();
		a.mBookpage.getTopPage().invalidate();
	}

	public static void refreshSettingsView(ReaderPageActivity a) {
		a.updateFooterInfo();
	}

	public static void setRented(ReaderPageActivity a, boolean rented) {
		a.rented = rented;
	}

	public static int getCurrentStyle(ReaderPageActivity a) {
		return a.mReadMode;
	}

	public static void setCurrentStyle(ReaderPageActivity a, int style) {
		a.mReadMode = style;
	}

	public static int getReadMode(ReaderPageActivity a) {
		return a.mReadMode;
	}

	public static int getNoteMode(ReaderPageActivity a) {
		return a.mReadMode;
	}

	public static int getNoteSource(ReaderPageActivity a) {
		return a.mReadType;
	}

	public static void prepareLocalNotes(ReaderPageActivity a) {
		a.pullParagraphNotes();
	}

	public static void onPageChanged(ReaderPageActivity a) {
		a.updateFooterInfo();
	}

	public static void onListEnd(ReaderPageActivity a) {
		a.onTtsPlayComplete();
	}

	public static void onReachBookEnd(ReaderPageActivity a) {
		a.isAtEnd = true;
		a.getSeekBarDialog().cancelDialog();
	}

	public static void onReadNextChapterFailed(ReaderPageActivity a) {
		a.onTtsPlayComplete();
	}

	public static void onTtsStarted(ReaderPageActivity a) {
		a.ttsPaused = false;
		a.getMenu().setListening(true);
		// the listen screen and the notification learn the chapter now read aloud
		a.startTtsForeground();
	}

	public static void onTtsStopped(ReaderPageActivity a) {
		a.getMenu().setListening(false);
	}

	public static void onTtsResumed(ReaderPageActivity a) {
		a.ttsPaused = false;
		a.getMenu().setListening(true);
	}

	public static void pauseTts(ReaderPageActivity a) {
		a.pauseTtsPlayback();
	}

	public static void resumeTtsPlayback(ReaderPageActivity a) {
		a.resumeTts();
	}

	public static void handleServiceClose(ReaderPageActivity a, boolean close) {
		a.releaseResources();
	}

	public static void syncTtsState(ReaderPageActivity a) {
		a.resumeTtsReading();
	}

	public static void setSpeakPosition(ReaderPageActivity a, int chapterId) {
		a.jumpChapterId = chapterId;
	}

	public static void updateReadProgress(ReaderPageActivity a, boolean force) {
		a.saveReadProgress();
	}

	public static void postSyncMessage(ReaderPageActivity a, Mark mark) {
		a.commitBookToCloud(mark);
	}

	public static void postOnMainThread(ReaderPageActivity a, Runnable r) {
		a.mHandler.post(r != null ? r : new Runnable() {
			@Override
			public void run() {
				a.openReadingSource();
			}
		});
	}

	public static void onBookSourceLoaded(ReaderPageActivity a) {
		a.openReadingSource();
	}

	public static void onDataInitialized(ReaderPageActivity a) {
		a.isInitialized = true;
	}

	public static ReadSettingsManager getReadInfo(ReaderPageActivity a) {
		if (a.readSettingsManager == null) {
			a.readSettingsManager = new ReadSettingsManager();
		}
		return a.readSettingsManager;
	}

	public AdData.AdItem pendingFloatAd;

	public static void setPendingFloatAd(ReaderPageActivity a, AdData.AdItem item) {
		a.pendingFloatAd = item;
	}

	public static ReaderController getReaderController(ReaderPageActivity a) {
		return a.readerController;
	}

	public static void showToastMessage(ReaderPageActivity a, String msg) {
		a.showToast(msg);
	}

	public static void showDownloadTask(ReaderPageActivity a, String path, String bookName, String author,
										int encoding, int encryptFlag, String localFileId) {
		a.openBook(path, bookName, author, encoding, encryptFlag, localFileId);
	}

	public static void setReaderEndListener(ReaderPageActivity a, DownloadUrlCallback callback) {
		a.downloadUrlCallback = callback;
	}

	public static void onHelpScroll(ReaderPageActivity a, View view, float x, float y) {
		a.handleHelpTouch(view, x, y);
	}

	public static boolean isPageReady(ReaderPageActivity a) {
		return a.bookOpened && a.mBookpage != null && a.mBookpage.getBookCore().isBookReady();
	}

	public static void runPostRefresh(ReaderPageActivity a) {
		a.mHandler.post(new Runnable() {
			@Override
			public void run() {
				a.refreshTopPage();
			}
		});
	}

	public static void runAfterLogin(ReaderPageActivity a, Runnable r) {
		r.run();
	}

	public static void refreshChapter(ReaderPageActivity a) {
		a.refreshChapterPage();
	}

	public static void openDownloadPage(ReaderPageActivity a) {
		a.downloadChapter();
	}

	public static void openFontSettings(ReaderPageActivity a) {
		a.getSettingDialog().showDialog(true);
	}

	public static void openSettingsPage(ReaderPageActivity a) {
		a.getCommonSettingDialog().show();
	}

	public static void openSleepTimer(ReaderPageActivity a) {
		a.getMenu().showTtsPanel();
	}

	public static void showShareDialog(ReaderPageActivity a) {
		a.shareCurrentBook();
	}

	public static void toggleAutoBuy(ReaderPageActivity a) {
		a.isAutoBuyEnabled = !a.isAutoBuyEnabled;
	}

	public static void openChapterBuy(ReaderPageActivity a) {
		a.openBuyPackage();
	}

	public static void toggleTouchMode(ReaderPageActivity a) {
		a.mTouchMode = a.mTouchMode == 0 ? 1 : 0;
	}

	public static int getTurnMode(ReaderPageActivity a) {
		return a.turnPageAnimation;
	}

	public static int getScreenMode(ReaderPageActivity a) {
		return Config.screenOrientation;
	}

	public static boolean isNightModeOn(ReaderPageActivity a) {
		return Config.UserConfig.nightMode;
	}

	public static void setScreenOnLock(ReaderPageActivity a, boolean open) {
		Utility.setKeepScreenOn(a.getWindow(), open);
	}

	public static void setVolumeKeyTurn(ReaderPageActivity a, boolean open) {
		a.setVolumeKeyMode(open);
	}

	public static void processAction(ReaderPageActivity a, int action) {
		a.handleMenuAction(action);
	}

	public static void onChapterAction(ReaderPageActivity a) {
		a.openContentPage();
	}

	public static boolean isChapterRecordable(ReaderPageActivity a, BookInfo3 result) {
		return result != null && result.isSuccess();
	}

	// ---- work that callers in this class ask for under these names

	public final void fetchOnlineChapter(OnlineTag tag, PageIndex pageIndex) {
		// The page at pageIndex shows the loading state (1000, as message 1131) until the chapter
		// arrives: 1110 opens it only in that state.
		runOnUiThread(() -> updateReadState(1000, null, "", 10000, getResources().getString(R.string.paypage_loading),
				"", pageIndex, tag.getBookName(), null));
		getOrCreateOnlineFetcher(tag).fetchChapter(tag, pageIndex);
	}

	public final void loadChapter(int chapterIndex, long chapterOff, OnlineTag onlineTag) {
		String text;
		if (onlineTag != null) {
			text = getTxtChapterContent(onlineTag, chapterOff);
			// a chapter not on the device yet is fetched first, then read
			if (text == null && !new File(OnlineTagHandle.getChapterFilePath(onlineTag.getBookId(), onlineTag.getChapterIndex())).exists()) {
				fetchTtsChapter(chapterIndex, chapterOff, onlineTag);
				return;
			}
		} else {
			ReadPosition position = new ReadPosition();
			position.setPosition(chapterIndex, chapterOff);
			text = getEpubChapterContent(position);
		}
		if (text != null) {
			startTtsPlayback2(text, chapterOff);
		}
	}

	/**
	 * Fetches the online tag's chapter from the server for reading aloud and then reads it; a
	 * chapter the server does not give (not paid, not written yet, no connection) stops the reading.
	 */
	public final void fetchTtsChapter(final int chapterIndex, final long chapterOff, final OnlineTag onlineTag) {
		onlineTag.setFetchChapterId(onlineTag.getChapterIndex());
		final Runnable stop = () -> {
			ttsHelper.setTtsStatus(0);
			sendStopTts();
		};
		ReaderTaskExecutor.getInstance().execute(new OnlineChapterDownloadTask(onlineTag, new BookManager() {
			@Override
			public void getBookSucces(OnlineTag tag, OnlineChapterDownloadTask task) {
				getHandler().post(() -> loadChapter(chapterIndex, chapterOff, onlineTag));
			}

			@Override
			public void getBookFailed(OnlineTag tag, ReadOnline.ReadOnlineResult result, OnlineChapterDownloadTask task) {
				getHandler().post(stop);
			}

			@Override
			public void getBookNeedVIPOrPay(OnlineTag tag, ReadOnline.ReadOnlineResult result) {
				getHandler().post(stop);
			}

			@Override
			public void getBookIsSerialized(OnlineTag tag, ReadOnline.ReadOnlineResult result) {
				getHandler().post(stop);
			}

			@Override
			public void updateChapterCount(OnlineTag tag) {
			}

			@Override
			public void updateChapterFileList(List<ReadOnline.ReadOnlineFile> files) {
			}
		}));
	}

	public final void openBook() {
		Intent intent = getIntent();
		openBook(intent.getStringExtra("filepath"), intent.getStringExtra("filename"),
				intent.getStringExtra("fileauthor"), intent.getIntExtra("fileencode", -1),
				intent.getIntExtra("fileencrypt", 0), intent.getStringExtra("fileid"));
	}

	public final void startPurchase(String bookId, String chapterIds, String price, int count, int type, String extra) {
		showBuyDialog(count);
	}

	public final void requestDecodeAuth(Runnable runnable) {
		runAfterLogin(this, runnable);
	}

	public final void applyFileType(int type) {
		bookType = type;
	}

	public final void applyViewMode() {
		mBookpage.setViewMode(Config.UserConfig.getViewMode(getApplicationContext()));
	}

	public final boolean isFixedLayoutBook() {
		return bookType == 2;
	}

	public final boolean isBookOnShelf() {
		return !isBookOffShelf();
	}

	public final boolean isTtsPayMode() {
		return payFrom == 100;
	}

	public final void loadEpubChapters() {
		if (currentMark != null) {
			initChapterList(currentMark);
		}
	}

	public final void updateMark(Mark mark) {
		currentMark = mark;
		copyMarkToBook();
	}

	public final void onCategoryLoaded(OnlineTag tag) {
		initChapterList(tag);
	}

	public final void onLocalChaptersLoaded() {
		refreshPageContent(this);
	}

	public final void updatePageHeader() {
		if (pageHeader != null) {
			pageHeader.invalidate();
		}
	}

	public final void backToMainActivity() {
		ARouter.getInstance().build("/main/Main").navigation(this);
	}

	public final void cancelPendingTasks() {
		mDisposables.clear();
	}

	public final boolean interceptPageTurn(int source) {
		return mBookpage.getBookCore().getPayPageController().getStatus() == 1000;
	}

	public final void openTtsPanel(int type) {
		getMenu().showTtsPanel();
	}

	public final boolean isCurrentTtsSentence(TtsInputHolder sentence) {
		return sentence != null && TTSSourceManager.getInstance().isSameBook(mCurBook);
	}

	public final boolean isTtsPageReached(ReaderPageSwither bookpage) {
		return !needChargeForTts(bookpage);
	}

	public final boolean shouldLocateSentence(PageManager pageManager) {
		return pageManager != null && !isTouching;
	}

	public final void onTtsChapterChanged() {
		refreshPageView();
	}

	public final void onTtsLeftChapter() {
		getMenu().showToListen();
	}

	public final void onTtsLeftPage() {
		getMenu().showToListen();
	}

	public final void onTtsOutOfPage() {
		getMenu().showToListen();
	}

	public final void refreshBookPageLeft() {
		getMenu().showToListen();
	}

	public final void onEpubTtsLeftPage() {
		getMenu().showToListen();
	}

	public final void onTtsReturnedToPage() {
		getMenu().hideToListen();
	}

	public final void onEpubTtsReturnedToPage() {
		getMenu().hideToListen();
	}

	public final void onTtsReachPageEnd() {
		nextPage();
	}

	public final void onEpubTtsReachPageEnd() {
		nextPage();
	}

	public final void onListenClick(View v) {
		startTtsFromTopBar();
	}

	public final void onBookClick(View v) {
		openBookDetail();
	}

	public final void onTtsButtonClick(View v) {
		openListenBook();
	}

	public final void stopTtsClick(View v) {
		sendStopTts();
	}

	public final void onChapterClick(View v) {
		openContentPage();
	}

	public static int[] computeSelectionRange(ReaderPageActivity a, int sourceType, int chapterId) {
		return a.getParagraphOffsets(sourceType, chapterId);
	}

	public final void handleTtsException(TtsException exception) {
		showToast2(exception.getMessage());
	}
}
