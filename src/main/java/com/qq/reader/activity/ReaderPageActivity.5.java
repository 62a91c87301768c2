package com.qq.reader.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.db.handle.BookChapterInfoHandle;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.fileparse.MultiFile;
import com.qq.reader.readengine.kernel.epublib.EPubMetaContentProcessor;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.PageAdvertismentView;
import com.qq.reader.view.PageHeader;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.ToastUtil;
import com.yuewen.readbase.model.Chapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import unnamed.AdData;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BalanceInfo;
import unnamed.BookCallback;
import unnamed.BookCore;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterListCallback;
import unnamed.ChapterListManager;
import unnamed.ChapterProvider;
import unnamed.CollectApiHelper;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.FileTextReader;
import unnamed.IdeaInfo;
import unnamed.IntArrayUtil;
import unnamed.LocalBookChecker;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.MetaLoadListener;
import unnamed.NoteCache;
import unnamed.OnlineReadRecorder;
import unnamed.PageParagraph;
import unnamed.PageRouter;
import unnamed.PageViewHelper;
import unnamed.ParagraphLine;
import unnamed.ParagraphNoteFetcher;
import unnamed.ParagraphNoteLoader;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadMenuModel;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeTracker;
import unnamed.ReaderChargeReporter;
import unnamed.ReaderLifecycle;
import unnamed.RouteRequest;
import unnamed.StatParams;
import unnamed.Task2;
import unnamed.TextBookEngine;
import unnamed.TextLayoutHost;

public class ReaderPageActivity extends ReaderBaseActivity
        implements MenuHost.OnStyleChangeListener, ReaderPageSwither.OnPageSwitchListener,
        DrmDecoder.DrmDecodeListener,
        MenuHostHelper.OnMenuListener,
        ReaderLifecycle, DownloadUrlCallback,
        SensorEventListener,
        ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener,
        PayCallback,
        ReadModeDialog.ModeListener,
        ServiceConnection,
        AudioFloatingManager.AudioFloatingListener,
        ReadCallback, AdaptableActivity,
        ITtsDelayStopListener,
        SelectionController.SelectionListener {
    public boolean isShowProgressDialog;
    public ChapterInfoHolder onlineTagHolder;
    public volatile ChapterProvider bookContent;
    public ReaderChargeReporter bookDetailHelper;
    public PageHeader pageHeader;
    public DownloadUrlCallback downloadUrlCallback;
    public Task2 bookInfoController;
    public int explicitSwitch;
    public int mReadMode;
    public MenuHost menuController;
    public ParagraphNoteFetcher bookmarkManager;
    public ParagraphNoteLoader downloadManager;
    public Intent launchIntent;
    public ProgressDialog progressDialog;
    public AdData bookStatLoader;
    public ReadMenuModel topbarDialog;
    public PageViewHelper pageViewHelper;
    public BroadcastReceiver networkReceiver;
    public IntentFilter networkFilter;
    public QRBook mCurBook;
    public String bookId;
    public ITtsHelper ttsHelper;
    public PageAdvertismentView mAdView;
    public int ttsChapterIndex;
    public Timer mAutoPageTimer;
    public ReaderPageSwither mBookpage;
    public int bookType;
    public int mReadType;
    public final BalanceInfo balanceInfo;
    public boolean autoPlayEnabled;
    public boolean chapterLoading;
    public boolean isCloudSynced;
    public boolean changeChapterShown;
    public boolean notFinishedReady;
    public int mCurChapterIndex;
    public ReadTimeTracker mReadTimeTracker;
    public CollectApiHelper mCollectApi;
    public long currentChapterOffset;
    public int lastPageIndex;
    public Mark[] mChapterMarks;

    public class ChapterNavState {
        public boolean enabled;
        public boolean activeFlag;
    }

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
                    public void onComplete() {
                        Message msg = Message.obtain(getHandler(), 1131);
                        msg.sendToTarget();
                    }

                    @Override
                    public void onPrepare() {
                        getHandler().sendEmptyMessage(1134);
                    }

                    @Override
                    public void onError() {
                        getHandler().sendEmptyMessage(1133);
                    }
                });
    }

    public final void refreshChapterPage() {
        List<IdeaInfo> result = BookChapterInfoHandle.getInstance().getChapterInfos(String.valueOf(mCurBook.getBookNetId()), getCurrentChapterId());
        // Nothing is refreshed when the chapter has no stored info or its first entry has no
        // content.
        if (result == null || result.size() <= 0 || TextUtils.isEmpty(result.get(0).getContent())) {
            return;
        }

        // Layout changes made during refreshPage are grouped into one batch between begin and end.
        mBookpage.getBookCore().getLayoutHelper().beginBatch();

        refreshPage();

        mBookpage.getBookCore().getLayoutHelper().endBatch();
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
            int position = ChapterListManager.getInstance().getChapterPosition(chapterIndex);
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
                int chapterPosition = ChapterListManager.getInstance().getChapterPosition(chapterIndex);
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
                playChapter(chapterIndex, startOffset, tag);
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
            BalanceInfo tmp = mBookpage.getBookCore().getPageEngine().getChapterLayer().getLayoutHelper().getBalanceInfo();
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
        Chapter info = (OnlineChapter) ((BookCallback) bookContent).getMultiFile().getChapterInfo(chapterIndex);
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
        navState.enabled = false;
        navState.activeFlag = false;

        if (QRBook.isOnlineChapterRead(mReadType)) {
            if (bookContent instanceof BookCallback) {
                BookCallback onlineBookProvider = (BookCallback) bookContent;
                MultiFile multiBookFile = onlineBookProvider.getMultiFile();
                if (multiBookFile != null && !multiBookFile.isFirstFile(getCurrentChapterCount())) {
                    // enabled is set unless the multi-file reports the first file for the current
                    // chapter count. activeFlag is set in the same way for the last file.
                    navState.enabled = true;
                }
                if (multiBookFile != null && !multiBookFile.isLastFile(getCurrentChapterCount())) {
                    navState.activeFlag = true;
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
                        mBookpage.getTopPage().getTextLayer().setParagraphs(paragraphs);
                        mBookpage.refreshLayers();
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
        prepareListen();
        releaseReaderForListen();
        NewChapterViewActivity.TabViewBookInfo info = new NewChapterViewActivity.TabViewBookInfo(mReadType,
                mCurBook.getBookNetId(), mCurBook.getBookPath(), mCurBook.getBookName(), mCurBook.getEncoding(), false,
                bookType);
        RouteRequest request = PageRouter.getInstance().build("/academy/ListenBookActivity");
        request.putString("bookId", bookId);
        request.putSerializable("curBook", info);
        if (QRBook.isOnlineChapterRead(mReadType)) {
            request.putParcelable("tag", onlineTagHolder.getOnlineTag().clone());
            request.putLong("length", bookContent.getContentLength());
        }
        if (bookContent != null) {
            request.putLong("offset", mBookpage.getBookCore().getPageInfo().getOffset());
        } else {
            request.putLong("offset", -1L);
        }
        // status 0: nothing is playing yet, take the chapter from the current page
        if (ttsHelper.getTtsStatus() == 0) {
            if (bookContent instanceof TextLayoutHost) {
                ttsChapterIndex = (int) findMarkIndex(mBookpage.getBookCore().getMarkAt(1));
            } else {
                ttsChapterIndex = mBookpage.getBookCore().getPageInfo().getChapterIndex();
            }
        }
        // When playback has already started, the chapter index from that playback is sent
        // unchanged.
        request.putInt("chapterIndex", ttsChapterIndex);
        request.putInt("ttsStatus", ttsHelper.getTtsStatus());
        request.navigate();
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
            LocalBookChecker.getInstance().checkLocalBook(bookFileContent, weakHandler);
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
                        getMenu().setIsPlaying(true);
                    }
                });
            }

            @Override
            public void onTTSPlayEnd() {
                runOnUiThread(() -> hidePlaying());
                NewChapterViewActivity.TabViewBookInfo tabViewBookInfo = new NewChapterViewActivity.TabViewBookInfo(mReadType, mCurBook.getBookNetId(),
                        mCurBook.getBookPath(), mCurBook.getBookName(), mCurBook.getEncoding(), false,
                        ReaderPageActivity.getBookType(ReaderPageActivity.this));
                ChapterListManager.getInstance().loadChapters(tabViewBookInfo, new ChapterListCallback() {
                    @Override
                    public void success(List<?> list) {
                        // When the current chapter is already the last listed one, playback ends
                        // here instead of advancing.
                        if (ChapterListManager.getInstance().getChapterPosition(ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this)) >= list.size() - 1) {
                            ReaderPageActivity.onListEnd(ReaderPageActivity.this);
                            return;
                        }
                        // The next chapter is looked up through its list position. Its entry type
                        // follows the provider: a Mark for text layout, an OnlineChapter
                        // otherwise.
                        Object nextChapterBean = list.get(ChapterListManager.getInstance().getChapterPosition(ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this) + 1));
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

                    @Override
                    public void loading() {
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
                    Long readTime = (Long) ReaderPageActivity.getChapterCache(ReaderPageActivity.this).get(progress);
                    ReaderPageActivity.setLastReadTime(ReaderPageActivity.this, readTime);

                    Integer chapter = (Integer) ReaderPageActivity.getOffsetMap(ReaderPageActivity.this).get(progress);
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
                getMenu().setIsPlaying(true);
            }

            private void hidePlaying() {
                getMenu().setIsPlaying(false);
            }
        });
    }

    public final void loadOnlineTag(OnlineTag tag) {
        startOnlineReader(tag, weakHandler);
    }

    public final ReadPosition getParagraphJumpPosition() {
        Intent intent = launchIntent;
        int paragraphIndex = intent.getIntExtra("book_chapter_paragraph_index", -1);
        // -1 means no paragraph jump was requested.
        if (paragraphIndex == -1) {
            return null;
        }
        BookCore bookCore = mBookpage.getBookCore();
        if (bookCore instanceof TextBookEngine) {
            ParagraphLine[] lines = bookCore.getLayoutHelper().getParagraphLines(paragraphIndex);
            // Jumps apply only to TextBookEngine. If the paragraph lines are not laid out yet, the
            // extra is kept so a later call can still apply the jump.
            if (lines != null && lines[0] != null) {
                // the jump is applied only once
                intent.putExtra("book_chapter_paragraph_index", -1);
                return lines[0].getStartPosition();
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
            mBookpage.getTopPage().getTextLayer().setNoteText(data);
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
        ParagraphNoteLoader.LoadCallback callback = new ParagraphNoteLoader.LoadCallback() {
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
                mBookpage.getTopPage().getTextLayer().setNoteText(text);
            }

            @Override
            public void onFailure(int i) {
            }
        };

        downloadManager.fetchNote(mCurBook.getBookNetId(), chapterId, finalChapterUUID, paragraphIndex, callback);


    }
}
