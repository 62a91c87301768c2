package com.qq.reader.activity;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.widget.Toast;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.protocol.RentBookTask;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.model.QRUmdBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.PageHeader;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.audio.AudioHelper;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.DownloadUrlCallback;
import unnamed.LocalReadEngine;
import unnamed.DownloadUrlResult;
import unnamed.UmdPageLoader;
import unnamed.BookFileUtils;
import unnamed.DownloadUrlTask;
import unnamed.ReadingProgressSync;
import unnamed.ReadCallback;
import unnamed.MenuHostHelper;
import unnamed.ToastUtil2;
import unnamed.PayPageController;
import unnamed.AutoReadController;
import unnamed.AdaptableActivity;
import unnamed.BookManager;
import unnamed.MenuHost;
import unnamed.TimeWindow;
import unnamed.BookRentCache;
import unnamed.BookIntroManager;
import unnamed.ClipboardUrlHelper;
import unnamed.EpubInputReader;
import unnamed.RentStateChecker;
import unnamed.PayCallback;
import unnamed.ReaderPopupManager;
import unnamed.ReadPosition;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReaderTheme;
import unnamed.ReadSettingsManager;
import unnamed.ReaderTaskExecutor;
import unnamed.BookRentInfo;
import unnamed.DrmDecoder;
import unnamed.ProtocolTaskListener;
import unnamed.BaseBook;
import unnamed.ChapterProvider;
import unnamed.ReaderLifecycle;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

/**
 * Reader screen for one open book. It keeps the current book model (mCurBook), the engine that
 * serves its content (bookContent) and the saved mark for it (currentMark). openBook sets all
 * three, and later paging, TTS and renting use them.
 */
public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
        ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle,
        DownloadUrlCallback, SensorEventListener,
        ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener, PayCallback,
        ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback,
        AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {

    public QRBook mCurBook;
    public volatile ChapterProvider bookContent;
    public boolean bookLoadPending;
    public boolean ttsPaused;
    public ReadingProgressSync chapterLoader;
    public BookManager bookHelper;
    public int errorCode;
    public boolean isAtEnd;
    public int bookType;
    public Mark currentMark;
    public OnlineBookInfoProvider bookInfoProvider;
    public boolean isOnlineBook;
    public int bookmarkHeight;
    public Integer lastPageIndex2;
    public int lastPageIndex;
    public String lastChapterTitle;
    public int downloadedCount;
    public AutoReadController autoReadController;
    public Map<Integer, Long> chapterOffsetMap2;
    public ReaderPageSwither mBookpage;
    public int mReadType;
    public int mReadMode;
    public ITtsHelper ttsHelper;
    public AudioHelper audioHelper;
    public NetworkQualityAdapter networkAdapter;
    public ReadModeDialog mReadSettingHelper;
    public boolean isAutoPaging;
    public ReaderTheme.ThemeItem listenSettings;
    public ReaderPopupManager brightnessController;
    public BookIntroManager bookInfoProvider2;
    public ReaderTheme bottomDialog;
    public PageHeader pageHeader;
    public DownloadUrlCallback downloadUrlCallback;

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
                                        ToastUtil2.makeText(ReaderPageActivity.this, "\u79df\u4e66\u6210\u529f", Toast.LENGTH_SHORT).show();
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
                                message.obj = ReaderPageActivity.this.mBookpage.getBookCore().getBook().getId();
                                message.arg1 = 101;
                                ReaderPageActivity.this.mHandler.sendMessageDelayed(message, 150L);
                            } else {
                                ReaderPageActivity.this.mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.makeText(ReaderPageActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                                ToastUtil2.makeText(ReaderPageActivity.this, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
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
            bookInfoProvider = new OnlineBookInfoProvider(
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
                    // catch blocks below send the same message with an errorCode.
                    Message msg = Message.obtain(getHandler(), 1128);
                    msg.sendToTarget();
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
                        checkEncryptionAndOpen(new Runnable() {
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
                mBookpage.getTopPage().setBook(mCurBook, 0, bookType);
                updateFooterInfo();
            }
        } catch (FileNotFoundException fe) {
            bookLoadPending = false;
            errorCode = 1003;
            Message msg = Message.obtain(getHandler(), 1128);
            msg.sendToTarget();
            fe.printStackTrace();
            Logger.e("ReadPageLog", Logger.formatLogMsg("readLoacalBook",
                    "ReadFile failed ERROR_TYPE_ONLINE_ERROR_3", fe.toString()));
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
                getMenu().setTtsMode(true);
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
}
