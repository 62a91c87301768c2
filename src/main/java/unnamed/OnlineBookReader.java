/*
 * Reads an online book chapter by chapter on top of a ChapterProvider engine, with a
 * ChapterInfoHolder (loader) that keeps the current OnlineTag and supplies chapter files. Result
 * intents, page turns and jumps all lead into readOnlineBook. readOnlineBook loads a chapter file
 * already on disk through inputBook, or hands the chapter to fetchChapter when the file is absent.
 * The download listener that openOnlineTag installs calls inputBook again once a file arrives.
 * Outcomes go back mostly as Messages on the Handler given to the constructor. openOnlineTag must
 * run before the methods that read loader, because most of them dereference it directly. The
 * engine is cast to BookCallback, BaseBook, OnlineEpubSource or TextLayoutHost, depending on the
 * path taken.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.module.tts.provider.TTSTxtBuffManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OnlineBookReader {

    public static final String TAG = "x21";

    /**
     * Receives every outcome message this class posts. It is set once by the constructor and read
     * through getHandler.
     */
    public Handler handler = null;

    /**
     * Holds the current OnlineTag and resolves chapter files. openOnlineTag replaces it, and
     * release sets it to null.
     */
    public ChapterInfoHolder loader;

    /**
     * Text source for the book. Each path casts it to the interface that path needs, so it must
     * implement that interface.
     */
    public ChapterProvider engine;

    /**
     * Read only by handleResult when readType is 0, to decide whether a bookmark result may be
     * jumped to.
     */
    public Mark mark;

    /**
     * Selects the branches. QRBook.isOnlineChapterRead(readType) picks the online paths, and the
     * values 0, 1 and 3 are tested directly in handleResult, nextPage, jumpToPoint and
     * readOnlineBook.
     */
    public int readType;

    /**
     * Chosen by the constructor from the engine type. nextPage reads its item type to decide how a
     * page turn ends.
     */
    public BaseItemHolder buffer;

    /**
     * Instantiates a new online book reader.
     * 
     * @param readType
     *            the read type
     * @param host
     *            the engine
     * @param handler
     *            the handler
     */
    public OnlineBookReader(int readType, ChapterProvider host, Handler handler) {
        super();
        this.readType = readType;
        engine = host;
        this.handler = handler;
        // Epub-backed engines (OnlineEpubSource or EpubInputReader) get a TextBufferAdapter, and
        // every other engine gets a TTSTxtBuffManager.
        if (engine instanceof OnlineEpubSource
                || engine instanceof EpubInputReader) {
            buffer = new TextBufferAdapter(host);
        } else {
            buffer = new TTSTxtBuffManager(host);
        }
    }

    /**
     * Handle result.
     * 
     * @param data
     *            the data
     */
    public void handleResult(final Intent data) {
        // A result with no extras changes nothing, so the reader stays where it is.
        if (data == null || data.getExtras() == null)
            return;
        Bundle bundle = data.getExtras();
        // readType 0 jumps to an absolute offset taken from "resultBookmark". Every other read
        // type jumps to the chapter and read point of a parcelled OnlineTag.
        if (readType == 0) {

            // The jump is skipped only when the mark is an online book with a positive id and the
            // result explicitly says the chapter is not free. A missing "resultChapterFree" key
            // defaults to true, so the jump happens.
            if (mark == null || mark.getBookId() <= 0
                    || !BookFileUtils.isOnlineId(mark.getId())
                    || bundle.getBoolean("resultChapterFree", true)) {

                long resultBookmark = bundle.getLong("resultBookmark");
                ReadPosition pos = new ReadPosition();
                pos.setAbsoluteOffset(resultBookmark);
                if (engine.getBook() != null) {
                    engine.getBook().mTurePageCmd = 101;
                }
                jumpToPoint(pos, false, false, true);
            }
        } else {
            OnlineTag tag = (OnlineTag) bundle
                    .getParcelable("resultOnlinetag");
            if (tag != null) {
                // Clearing fromStart and marking the position precise makes jumpToPoint keep the
                // tag's last read point instead of restarting the chapter.
                tag.setFromStart(false);
                ReadPosition position = new ReadPosition();
                position.setChapterPosition(tag.getFetchChapterId(), tag.getLastReadPoint());
                position.setPrecise(true);
                jumpToPoint(position, false, true, false);
            }
        }

    }

    /**
     * Open online tag.
     * 
     * @param tag
     *            the tag
     */
    public void openOnlineTag(OnlineTag tag) {
        if (tag == null)
            return;
        // The holder stores tag.clone() rather than the argument, so later updates to the loader's
        // tag are made on that object.
        final OnlineTag copyTag = tag.clone();
        // Either way a new holder is built. The old one is released only when it held no tag, or a
        // different tag for a different chapter.
        if (loader == null
                || loader.getOnlineTag() == null || (loader.getOnlineTag()
                        .equals(copyTag) == false && (loader.getOnlineTag().getChapterId() != copyTag.getChapterId()))) {
            if (loader != null) {
                loader.release();
            }
            loader = new ChapterInfoHolder(ReaderApplication.getContext(),
                    copyTag);
        } else {
            loader = new ChapterInfoHolder(ReaderApplication.getContext(),
                    copyTag);
        }
        loader.setOnlineTag(copyTag);
        // Each callback turns a download outcome into a Handler message. Only getBookSucces loads
        // text itself.
        loader.setOnlineListener(new BookManager() {
            @Override
            public void getBookFailed(final OnlineTag tag1, final ReadOnline.ReadOnlineResult result,
                    final OnlineChapterDownloadTask downTask) {

                // A failed download posts 1111 with the ReadOnlineResult as obj.
                Message message = new Message();
                message.what = 1111;
                message.obj = result;
                getHandler().sendMessage(message);
            }

            @Override
            public void getBookSucces(final OnlineTag newTag, final OnlineChapterDownloadTask task) {
                // The arrived chapter is loaded at once. Success posts 200016 with a clone of
                // newTag, and failure posts 200031.
                if (inputBook(newTag)) {

                    getHandler().sendMessage(
                            getHandler().obtainMessage(
                                    200016,
                                    newTag.clone()));

                } else {

                    getHandler().sendMessage(
                            getHandler().obtainMessage(
                                    200031));

                }

            }

            @Override
            public void updateChapterFileList(
                    final List<ReadOnline.ReadOnlineFile> list) {
                // For each downloaded file, a QRBook model asks the engine's multi-file (engine
                // must be a BookCallback) to pick up that chapter id. Other models ignore the
                // list.
                Iterator<ReadOnline.ReadOnlineFile> i = list.iterator();
                while (true) {
                    if (i.hasNext() == false)
                        break;

                    ReadOnline.ReadOnlineFile file = i.next();
                    if (buffer.getModel().getBook() instanceof QRBook) {
                        ((BookCallback) engine).getMultiFile()
                                .findNewFile(file.getChapterId());
                    }
                }
            }

            @Override
            public void getBookNeedVIPOrPay(final OnlineTag tag1,
                    final ReadOnline.ReadOnlineResult result) {
                // arg2 encodes how the fetched chapter relates to the current one. Equal ids give
                // 3, and a gap of more than one gives 6. With current chapter 5, fetching 6 gives
                // 1 and fetching 4 gives 2.
                int index = 0;
                int cid = (int) tag1.getChapterId();
                int chapterid = tag1.getFetchChapterId();
                Message msg = new Message();
                msg.what = 200030;
                msg.arg1 = result.getCode();
                Object[] obj = new Object[] { tag1, result };
                msg.obj = obj;
                if (cid == chapterid) {
                    index = 3;
                } else if (Math.abs(chapterid - cid) > 1) {

                    index = 6;
                } else {
                    if (cid < chapterid) {
                        index = 1;
                    } else {
                        index = 2;

                    }
                }
                msg.arg2 = index;
                getHandler().sendMessage(msg);
            }

            @Override
            public void updateChapterCount(OnlineTag tag1) {

                // The total chapter count goes in arg1 and the book name in obj.
                Message msg = Message.obtain();
                msg.what = 100002;
                msg.arg1 = tag1.getTotalChapterCount();
                msg.obj = tag1.getBookName();

                getHandler().sendMessage(msg);

            }

            @Override
            public void getBookIsSerialized(final OnlineTag tag1, final ReadOnline.ReadOnlineResult result) {

                Message msg = getHandler()
                        .obtainMessage(
                                1207);
                // The message is sent before the code is examined. Code -3 also sets the loader
                // tag's VIP status to 1 and shows the end-page pay page, and code -11 shows the
                // waiting pay page.
                msg.arg1 = result.getCode();
                msg.obj = result;
                getHandler().sendMessage(msg);
                if (msg.arg1 == -3) {
                    loader.getOnlineTag().setVipStatus(1);
                    showPayPage(true);
                } else if (msg.arg1 == -11) {
                    showPayPage(false);
                }

            }
        });

        // The new loader receives the engine's catalog, which needs the engine to be a
        // BookCallback.
        setPlaySource(((BookCallback) engine).getCatalog());

    }

    /**
     * 封装了对是否主线程的判断，在主线程中，会调用switchChapter取章节，否则发送取线程数据的消息。<br/>
     * 
     * @param tag
     *            the tag
     * @param offset
     *            the offset
     */
    public final void fetchChapter(OnlineTag tag, final PageIndex offset) {
        // The loader's tag takes the caller's read point, or 0 when the caller starts from the
        // chapter head. The same value then becomes both the absolute and the chapter offset of
        // pos.
        if (tag.isFromStart()) {
            loader.getOnlineTag().setLastReadPoint(0);
        } else {
            loader.getOnlineTag().setLastReadPoint(tag.getLastReadPoint());
            loader.getOnlineTag().setFromStart(false);
        }
        int chapterId = tag.getFetchChapterId();

        final ReadPosition pos = new ReadPosition();
        pos.setAbsoluteOffset(loader.getOnlineTag().getLastReadPoint());
        pos.setChapterPosition(chapterId, loader.getOnlineTag().getLastReadPoint());
        if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) {// 非主线程

            LoadRequest req = new LoadRequest();
            req.pageIndex = offset;
            req.position = pos;
            // Off the main thread the Handler receives 1129 with a clone of the caller's tag.
            getHandler()
                    .obtainMessage(
                            1129,
                            tag.clone()).sendToTarget();
            Logger.i(TAG,
                    Logger.formatLogMsg("fetchOnlineChapter",
                            "send MESSAGE_OPEN_ONLINE_TXT_LOADING",
                            "AbsoluteOffset is " + pos.getAbsoluteOffset() + "current index is "
                                    + offset), true);

        } else {
            Logger.i(TAG,
                    Logger.formatLogMsg("fetchOnlineChapter", "switchChapter",
                            "AbsoluteOffset is " + pos.getAbsoluteOffset() + "current index is "
                                    + offset), true);
            switchChapter(null, pos, offset,
                    1000,
                    "");
        }
        // Runs after either branch, once the message has been posted or switchChapter has
        // returned.
        loader.cleanUp();

    }

    /**
     * Gets the current position.
     * 
     * @return the current position
     */
    public ReadPosition getCurrentPosition() {
        // A BaseBook reports its own position. A TextLayoutHost maps the TTS manager's current
        // position through applyStyle. Any other engine yields a fresh ReadPosition.
        if (engine instanceof BaseBook) {
            return ((BaseBook) engine).getReadPosition();
        } else if (engine instanceof TextLayoutHost) {
            return ((TextLayoutHost) engine).applyStyle(TTSSourceManager.getInstance().getCurrentPosition());
        } else {
            return new ReadPosition();

        }
    }

    /**
     * Gets the handler.
     * 
     * @return the handler
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Gets the current tag.
     * 
     * @return the current tag
     */
    public OnlineTag getCurrentTag() {
        // Returns null until openOnlineTag has created a loader, and again after release.
        if (loader != null) {
            return loader.getOnlineTag();
        }
        return null;
    }

    /**
     * Gets the string by id.
     * 
     * @param id
     *            the id
     * @return the string by id
     */
    public final String getStringById(int id) {
        return ReaderApplication.getContext().getResources().getString(id);
    }

    /**
     * Turns to the next page; online chapters that are missing or finished get loaded here.
     * 
     * @return the turn page result
     */
    public int nextPage() {

        // Return codes: 3 when isEndOfBook holds. In online reading, item type 1 gives 1, type 3
        // gives readOnlineBook's 0, 1 or 2 for the next chapter, and type 4 gives 2. For readType
        // 0, type 3 gives 0 and type 1 gives 1. Everything else gives 0.
        int buffType = buffer.getItemType();
        if (isEndOfBook(buffType)) {
            return 3;

        }

        if (QRBook.isOnlineChapterRead(readType)) {
            OnlineTag tag = loader.getOnlineTag();
            switch (buffType) {
                case 1:
                    return 1;

                case 3: {

                    if (loader != null) {
                        if (tag != null) {
                            tag.setFromStart(true);
                        }
                        Logger.i(
                                TAG,
                                Logger.formatLogMsg(
                                        "nextPage",
                                        "TurnPageResult:TurnPageResult.NEXT_FILE_END",
                                        "cid:" + tag.getChapterId()), true);
                        // -10 asks readOnlineBook for the chapter after the current position.
                        // fromStart was set above so that the chapter opens at offset 0.
                        int switchType = readOnlineBook(tag,
                                -10);
                        // Shows the end-page pay page when nothing could be read and the tag's
                        // charge type is "0".
                        if (switchType == 0
                                && "0".equals(tag.getChargeType())) {
                            showPayPage(true);
                        }
                        return switchType;
                    }

                }
                    break;
                case 4: {

                    if (tag != null) {
                        tag.setFromStart(true);
                    }
                    Logger.i(
                            TAG,
                            Logger.formatLogMsg(
                                    "nextPage",
                                    "TurnPageResult:TurnPageResult.NEXT_ONLINE_NULL_FILE",
                                    "cid:" + tag.getChapterId()), true);
                    // With current chapter 7 the fetch target becomes 8. The tag is marked loading
                    // and the fetch runs with PageIndex.next. The method returns 2 without waiting
                    // for the result.
                    tag.setFetchChapterId((int) tag.getChapterId() + 1);
                    tag.setLoading(true);
                    fetchChapter(tag, PageIndex.next);
                    return 2;

                }
                default:
                    break;

            }

        } else if (readType == 0) {// 本地书下一页
            switch (buffType) {
                case 3:
                    return 0;

                case 1:
                    return 1;

                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Input book.
     * 
     * @param tag
     *            the tag
     * 
     * @return true, if successful
     */
    public boolean inputBook(final OnlineTag tag) {
        // Returns false for a null tag, a failed seek, open or goto, and any exception. Exceptions
        // are logged and passed to ErrorReporter, not rethrown.
        boolean isSucces = false;
        try {

            if (tag == null) {
                Logger.e(TAG,
                        Logger.formatLogMsg("inputOnlineBook",
                                "ERROR_TYPE_ONLINE_ERROR_8", "tag == null"));
                return isSucces;
            }
            String filePath = "";
            Logger.i(
                    TAG,
                    Logger.formatLogMsg("inputOnlineBook",
                            "inputOnlineBook start", "cid:" + tag.getChapterId()
                                    + " lastRead:" + tag.getLastReadPoint() + "  anchor:"
                                    + tag.getAnchor()), true);
            // filePath stays empty when the tag has no file on disk, and the engine is still
            // called with that empty path.
            File orignalFile = OnlineTagHandle.getInstance().getTagFile(tag);
            // Format 1 goes through the engine's BookCallback and BaseBook sides. Every other
            // format goes through OnlineEpubSource.gotoPosition.
            if (tag.getFormat() == 1) {

                if (orignalFile != null && orignalFile.exists()) {
                    filePath = orignalFile.getPath();
                }
                ReadPosition pos = new ReadPosition();
                // The chapter is opened at offset 0 first. The seek below then moves to the saved
                // point.
                pos.setChapterPosition((int) tag.getChapterId(), 0);
                ((BookCallback) engine).openFile(filePath, pos);
                // A seek is attempted only when the saved point lies inside the file. With a
                // 5000-byte file, a point of 1200 seeks, while 5000 falls through to openAtEnd.
                if (tag.hasReadPosition() && orignalFile.length() > tag.getLastReadPoint()) {
                    ReadPosition position = new ReadPosition();
                    position.setChapterPosition((int) tag.getChapterId(), tag.getLastReadPoint());
                    position.setAnchor(tag.getAnchor());
                    // The anchor is moved onto the position and cleared on the tag, so the next
                    // load of this tag does not reuse it.
                    tag.setAnchor("");
                    // seekWithCheck gets true when continuing from a saved point and false when
                    // the tag starts from the chapter head.
                    if (!tag.isFromStart()) {
                        isSucces = ((BaseBook) engine)
                                .seekWithCheck(position, true);

                        Logger.i(TAG,
                                Logger.formatLogMsg("inputOnlineBook",
                                        "readNext", "isSucces is " + isSucces
                                                + ",isNeedCheck is true"), true);
                    } else {
                        isSucces = ((BaseBook) engine)
                                .seekWithCheck(position,
                                        false);
                        Logger.i(TAG,
                                Logger.formatLogMsg("inputOnlineBook",
                                        "readNext", "isSucces is " + isSucces
                                                + ",isNeedCheck is false"),
                                true);
                    }
                } else {
                    isSucces = ((BaseBook) engine)
                            .openAtEnd();
                    Logger.e(TAG,
                            Logger.formatLogMsg("inputOnlineBook",
                                    "readFromEnd",
                                    "isSucces is " + isSucces));
                }

                if (!isSucces) {
                    Logger.e(TAG,
                            Logger.formatLogMsg("inputOnlineBook",
                                    "ERROR_TYPE_ONLINE_ERROR_2",
                                    "read Buff error"));
                    return isSucces;
                }

            } else {
                if (orignalFile != null && orignalFile.exists()) {
                    filePath = orignalFile.getPath();
                    Logger.i(TAG,
                            Logger.formatLogMsg("inputOnlineBook",
                                    "file exists", "filePath is " + filePath),
                            true);

                }
                ReadPosition pos = new ReadPosition();
                // The epub path uses the last read point both as the absolute offset and as the
                // chapter offset.
                pos.setAbsoluteOffset(tag.getLastReadPoint());
                pos.setChapterPosition((int) tag.getChapterId(), tag.getLastReadPoint());
                isSucces = ((OnlineEpubSource) engine)
                        .gotoPosition(filePath, pos);
                if (isSucces == false) {
                    Logger.w(TAG,
                            Logger.formatLogMsg("inputOnlineBook",
                                    "switchFile error",
                                    "filePath is " + filePath));
                }
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG,
                    Logger.formatLogMsg("inputOnlineBook",
                            "ReadFile failed ERROR_TYPE_ONLINE_ERROR_3",
                            e.toString()));
            e.printStackTrace();
            ErrorReporter.report(e);
            return false;

        } catch (Exception e) {
            Logger.e(TAG,
                    Logger.formatLogMsg("inputOnlineBook",
                            "ReadFile failed ERROR_TYPE_ONLINE_ERROR_4",
                            e.toString()));
            e.printStackTrace();
            ErrorReporter.report(e);
            return false;
        }
        return isSucces;
    }

    /**
     * Checks if is end of book.
     * 
     * @param buffType
     *            the buff type
     * @return true, if is end of book
     */
    public final boolean isEndOfBook(int buffType) {
        // True only in online reading, for item types 3, 4 or 5, when the current chapter id has
        // reached the total count. For example, chapter 120 of 120 counts, and chapter 119 does
        // not.
        return QRBook
                .isOnlineChapterRead(readType)
                && (buffType == 3
                        || buffType == 4 || buffType == 5)
                && loader.getOnlineTag().getChapterId() >= loader.getOnlineTag().getTotalChapterCount();

    }

    /**
     * Input and jump with point.
     * 
     * @param point
     *            the point
     */
    public final void jumpToPoint(ReadPosition point, boolean isPlaySpeech,
            boolean resetCache, boolean isRefresh) {
        // Any exception is logged and swallowed, and no message is posted in that case.
        try {
            // read type 1 only jumps inside the loaded book when the chapter is already there,
            // read type 3 always goes through the online tag
            boolean isInThisBook = true;
            if (readType == 1) {
                // Read types other than 1 and 3, such as 0, keep isInThisBook true and seek
                // locally.
                isInThisBook = point.getChapterId() == this.getCurrentPosition().getChapterId()
                        && ((BaseBook) engine)
                                .hasChapter((int) point.getChapterId());
            } else if (readType == 3) {
                isInThisBook = false;
                point.setPrecise(true);
            }
            if (isInThisBook) {
                // A successful BaseBook seek, or a TextLayoutHost whose chapter for that offset is
                // selected, posts 200017 with the point. Otherwise nothing is posted.
                if (engine instanceof BaseBook) {
                    boolean isSuccess = ((BaseBook) engine).seekWithCheck(
                            point,
                            false);
                    if (isSuccess) {
                        getHandler().sendMessage(
                                getHandler()
                                        .obtainMessage(
                                                200017,
                                                point));
                    }

                } else if (engine instanceof TextLayoutHost) {
                    if (((TextLayoutHost) engine).isSelected(ChapterUtils
                            .getChapterIndex(point.getAbsoluteOffset()))) {
                        getHandler()
                                .sendMessage(
                                        getHandler()
                                                .obtainMessage(
                                                        200017,
                                                        point));
                    }
                }
            } else {
                // The point is copied into the loader's tag. The fetch chapter id is then passed
                // to readOnlineBook as a direct chapter number, not as -10 or -11.
                OnlineTag tag = loader.getOnlineTag();
                tag.setLastReadPoint(point.getChapterOffset());
                tag.setFetchChapterId((int) point.getChapterId());
                tag.setChapterName(point.getChapterName());
                if (point.isPrecise()) {
                    // Only a precise point clears fromStart, so that its chapter offset is
                    // honoured. An imprecise point leaves the flag unchanged.
                    tag.setFromStart(false);
                }
                String tagName = point.getAnchor();
                tag.setAnchor(tagName);
                readOnlineBook(tag, tag.getFetchChapterId());
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    Logger.formatLogMsg("jumpWithPoint", "error",
                            "exp : " + e.getMessage()));
        }
    }

    /**
     * Show pay page.
     * 
     * @param isEndPage
     *            the is end page
     */
    public final void showPayPage(boolean isEndPage) {
        OnlineTag tag = loader.getOnlineTag();
        int cid = (int) tag.getChapterId();

        String chaptername = "";
        String orderDownLabel = "";
        if (!isEndPage) {
            orderDownLabel = OrderUtil.getOrderDownLabel(tag.getBookId());
            chaptername = getStringById(R.string.paypage_title_wait);
        } else {
            chaptername = getStringById(R.string.paypage_title_endpage);
        }
        ReadPosition pos = new ReadPosition();
        pos.setChapterPosition(cid, 0);

        // In online reading the flag is false unless the tag's book status is 1. It is posted as
        // the obj of 200025.
        boolean isEnable = true;
        if (QRBook.isOnlineChapterRead(readType)) {
            if (loader != null && tag.getBookStatus() != 1) {
                isEnable = false;
            }
        }
        getHandler().obtainMessage(
                200025,
                isEnable).sendToTarget();

    }

    /**
     * Read online book.
     * 
     * @param tag
     *            the tag
     * @param nextOrPrivate
     *            -11 for the previous chapter, -10 for the next one, -12 to switch the source,
     *            otherwise the chapter to read
     * @return 0 if nothing was read, 1 if the chapter was read, 2 if it is being fetched
     */
    public int readOnlineBook(OnlineTag tag, int nextOrPrivate) {
        Logger.i(
                TAG,
                Logger.formatLogMsg("readOnlineBook", "readOnlineBook type :"
                        + nextOrPrivate, "cid:" + tag.getChapterId() + " fetchCid:"
                        + tag.getFetchChapterId()), true);

        // -12 first makes the given tag the loader's tag, so the updates below act on it directly.
        if (nextOrPrivate == -12) {
            loader.setOnlineTag(tag);
        }
        loader.getOnlineTag().setLoading(true);
        File file = null;
        // Under readType 3, -11 and -10 are resolved to a real chapter id through the engine's
        // previous or next chapter position, and the tag's read point moves to that position's
        // absolute offset. Any other value is used as the chapter id itself.
        if (readType == 3) {

            ReadPosition pos = null;
            int fetchIndex = nextOrPrivate;

            if (nextOrPrivate == -11) {
                pos = ((BookCallback) engine)
                        .getPrevChapterPosition(getCurrentPosition());
                if (pos != null) {
                    fetchIndex = (int) pos.getChapterId();
                }
            } else if (nextOrPrivate == -10) {
                // If the next-chapter lookup throws, epub sources report an RDM event with the
                // book net id and current chapter. pos stays null, so fetchIndex remains -10.
                try {
                    pos = ((BookCallback) engine)
                            .getNextChapterPosition(getCurrentPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (engine instanceof OnlineEpubSource) {
                            HashMap<String, String> data = new HashMap<String, String>();
                            data.put("bid",
                                    ""
                                            + engine.getBook()
                                            .getBookNetId());
                            data.put("curchapter", "" + tag.getChapterId());
                            RDM.stat("event_readpage_epub_error", data,
                                    ReaderApplication.getContext());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                if (pos != null) {
                    fetchIndex = (int) pos.getChapterId();
                }
            }
            if (pos != null) {
                tag.setLastReadPoint(pos.getAbsoluteOffset());
            }
            tag.setFromStart(false);
            file = loader.getChapterFile(fetchIndex);
        } else {
            // Other read types pass the code straight to getChapterFile, including -10 and -11.
            file = loader.getChapterFile(nextOrPrivate);
        }

        // Only -11 and -10 change the page index. A direct chapter read or -12 uses the current
        // page.
        PageIndex index = PageIndex.current;
        if (nextOrPrivate == -11) {
            index = PageIndex.previous;
        } else if (nextOrPrivate == -10) {
            index = PageIndex.next;
        }
        // With no file object there is nothing to load or fetch, so 0 is returned.
        if (file == null) {
            return 0;

        }
        // A non-empty file on disk is loaded now. A missing or empty file goes to fetchChapter.
        if (file.exists() && file.length() > 0) {

            if (nextOrPrivate != -11 && nextOrPrivate != -10) {
                long lastRead = tag.getLastReadPoint();
                long fileSize = file.length();
                int compare = lastRead < fileSize ? -1 : lastRead == fileSize ? 0 : 1;
            }

            // The load works on a clone pointed at the fetch target. Its read point is the tag's
            // point, or 0 when fromStart is set.
            OnlineTag onlineTag = tag.clone();

            onlineTag.setChapterId(tag.getFetchChapterId());
            if (!tag.isFromStart()) {
                onlineTag.setLastReadPoint(tag.getLastReadPoint());
            } else {
                onlineTag.setLastReadPoint(0);
            }

            boolean result = inputBook(onlineTag);
            // After any load attempt both tags are set to start from the head, so a later read
            // opens at 0 unless something clears the flag.
            if (!tag.isFromStart()) {
                onlineTag.setFromStart(true);
                tag.setFromStart(true);
            }
            if (result) {
                try {
                    // On success the caller's tag takes the chapter and book ids that were
                    // actually loaded.
                    tag.setChapterId((int) onlineTag.getChapterId());
                    tag.setBookId(onlineTag.getBookId());
                    // After a next-chapter read, the cache entry for this chapter at offset 0 is
                    // removed.
                    if (nextOrPrivate == -10) {
                        OnlineTag newTag = tag.clone();
                        newTag.setLastReadPoint(0);
                        loader.removeCache(newTag);
                    }

                    // Only a direct chapter read copies the loaded ids into the loader's tag. For
                    // -12 the loader's tag is already this tag.
                    boolean judge = nextOrPrivate != -12
                            && nextOrPrivate != -10
                            && nextOrPrivate != -11;
                    if (judge) {
                        loader.getOnlineTag().setChapterId((int) onlineTag.getChapterId());
                        loader.getOnlineTag().setBookId(onlineTag.getBookId());
                    }

                    // Read types 1 and 3 post 200016 with a clone of the tag. Other read types
                    // post 200017 with the loaded chapter position.
                    if (readType == 1
                            || readType == 3) {
                        getHandler()
                                .sendMessage(
                                        getHandler()
                                                .obtainMessage(
                                                        200016,
                                                        tag.clone()));
                    } else {
                        ReadPosition pos = new ReadPosition();
                        pos.setChapterPosition((int) onlineTag.getChapterId(), onlineTag.getLastReadPoint());
                        getHandler()
                                .sendMessage(
                                        getHandler()
                                                .obtainMessage(
                                                        200017,
                                                        pos));
                    }
                } catch (Exception e) {
                    Logger.e(TAG,
                            Logger.formatLogMsg("readOnlineBook",
                                    "UnsupportedEncodingException",
                                    e.toString()));
                }
            }
            // A failed load posts 200021 with a clone of the tag and reports 0.
            if (result == false) {
                ReadPosition pos = new ReadPosition();
                pos.setChapterPosition((int) onlineTag.getChapterId(), onlineTag.getLastReadPoint());

                getHandler()
                        .obtainMessage(
                                200021,
                                tag.clone()).sendToTarget();
                return 0;
            }

            return 1;
        } else {

            // When the file is absent, the chapter is not fetched if its id is beyond the engine's
            // last chapter and the tag's book status is 1.
            if (tag.getFetchChapterId() > ((BookCallback) engine)
                    .getMaxChapter()
                    && tag.getBookStatus() == 1) {
                return 0;
            }

            fetchChapter(tag, index);
            return 2;
        }
    }

    /**
     * Release.
     */
    public void release() {
        // Afterwards loader is null, so openOnlineTag must run again before methods that use it.
        if (loader != null)
            loader.release();
        loader = null;
    }

    /**
     * Sets the mark.
     * 
     * @param m
     *            the new mark
     */
    public void setMark(Mark m) {
        this.mark = m;
    }

    /**
     * Sets the play source.
     * 
     * @param currentFile
     *            the new play source
     */
    public void setPlaySource(BookCatalog currentFile) {
        // Needs a loader, so it is called only after openOnlineTag has created one.
        loader.setCatalog(currentFile);
    }

    /**
     * Sets the online tag.
     * 
     * @param tag
     *            the new online tag
     */
    public void setOnlineTag(OnlineTag tag) {
        // Without a loader the tag is dropped.
        if (loader != null) {
            if (tag != null) {
                Logger.i(TAG, "setOnlineTag " + tag.getBookId() + "  " + tag.getChapterId() + "  "
                        + tag.getFetchChapterId());
            }
            loader.setOnlineTag(tag);
        }
    }

    /**
     * Points the loader's tag at pos's chapter and chapter offset. In online reading it opens
     * baseUrl at pos through BookCallback, where a FileNotFoundException is only printed. It then
     * always posts 1129 with a clone of the tag. The readType parameter shadows the field, so the
     * field is read as this.readType.
     */
    public final void switchChapter(String baseUrl, ReadPosition pos, final PageIndex offset,
            final int switchType, String readType) {
        OnlineTag tag = loader.getOnlineTag();
        tag.setChapterId((int) pos.getChapterId());
        tag.setFetchChapterId((int) pos.getChapterId());
        tag.setLastReadPoint(pos.getChapterOffset());
        if(QRBook.isOnlineChapterRead(this.readType)) {
            try {
                ((BookCallback) engine).openFile(baseUrl, pos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        getHandler()
                .obtainMessage(
                        1129,
                        tag.clone()).sendToTarget();

    }

}
