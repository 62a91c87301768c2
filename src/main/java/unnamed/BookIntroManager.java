/*
 * Loads a book's intro from the server as a protocol task and reports the parsed result to an
 * Android Handler through message codes. A caller stages a handler with setHandler. startLoad or
 * registerLoad then moves it into the static handlers map, keyed by book id, and submits a task
 * only when that id is not already in pendingIds. Repeated requests for one book therefore share a
 * single call, and only the last handler put for that book is kept. The response goes through
 * handleResponse, which parses into the shared BookInfo3, removes the handler and clears the
 * pending id. loadWithCallback skips both maps and forwards to a caller's listener instead.
 */
package unnamed;

import com.qq.reader.module.bookchapter.online.OnlineChapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.QueryBookIntroTask;
import com.qq.reader.cservice.onlineread.OnlineTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BookIntroManager {
    /**
     * Maps each book id to the handler waiting for that book's result. The map is static, so every
     * manager instance shares it, and it is wrapped in a synchronized map.
     */
    public static Map<String, Handler> handlers = Collections.synchronizedMap(new HashMap());
    /**
     * Holds the book ids that have a request in flight. When add returns false, no second task is
     * submitted for the same book. Ids are removed in handleResponse and in
     * IntroLoadListener.onConnectionError.
     */
    public static Set<String> pendingIds = Collections.synchronizedSet(new HashSet());
    /**
     * Built once in the constructor from onlineTag. Every response for this manager parses into
     * it, and on success it is sent as the message obj.
     */
    public BookInfo3 parser = null;
    /**
     * Staging slot for the handler. setHandler fills it, and startLoad or registerLoad moves it
     * into handlers and then sets it back to null. CallbackIntroListener reads it directly.
     */
    public Handler handler = null;
    public OnlineTag onlineTag = null;

    /**
     * Listens to tasks made by createIntroTask. Data goes to handleResponse, and errors are
     * reported here with the same tid-based choice of code.
     */
    class IntroLoadListener implements ProtocolTaskListener {
        IntroLoadListener() {
        }

        @Override
        public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time) {
            BookIntroManager.dispatchResponse(BookIntroManager.this, readerProtocolTask, data);
        }

        @Override
        public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exception) {
            // The handler is removed rather than read, so a later lookup for this book finds
            // nothing. The code is 21013 for the book-type tid and 21105 otherwise.
            Handler handler = (Handler) BookIntroManager.getHandlers().remove(BookIntroManager.this.onlineTag.getBookId());
            if (handler != null) {
                if (readerProtocolTask.getTid() == QueryBookIntroTask.QUERYBOOKINFO_TID_BOOKTYPE) {
                    handler.sendEmptyMessage(21013);
                } else {
                    handler.sendEmptyMessage(21105);
                }
            }
            // Clearing the pending id lets the next startLoad or registerLoad for this book submit
            // a new task.
            BookIntroManager.getPendingIds().remove(BookIntroManager.this.onlineTag.getBookId());
        }
    }

    /**
     * Used by loadWithCallback. It parses the data into parser itself and passes it on to callback
     * only when parse returns zero or more. Failures send 21013 to the instance handler, if one is
     * set, and never touch the static maps.
     */
    class CallbackIntroListener implements ProtocolTaskListener {
        private final ProtocolTaskListener callback;

        CallbackIntroListener(ProtocolTaskListener callback) {
            this.callback = callback;
        }

        @Override
        public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time) {
            Handler handler = BookIntroManager.handlerOf(BookIntroManager.this);
            try {
                // A negative parse result counts as failure, and callback is not told in that
                // case.
                if (BookIntroManager.parserOf(BookIntroManager.this).parse(data) < 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(21013);
                    }
                    return;
                }
                this.callback.onConnectionRecieveData(readerProtocolTask, data, time);
            } catch (Exception e) {
                if (handler != null) {
                    handler.sendEmptyMessage(21013);
                }
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exception) {
            if (BookIntroManager.handlerOf(BookIntroManager.this) != null) {
                BookIntroManager.handlerOf(BookIntroManager.this).sendEmptyMessage(21013);
            }
            // Unlike a parse failure, a connection error is passed on to callback after the
            // handler is told.
            this.callback.onConnectionError(readerProtocolTask, exception);
        }
    }

    public static Handler handlerOf(BookIntroManager manager) {
        return manager.handler;
    }

    public static BookInfo3 parserOf(BookIntroManager manager) {
        return manager.parser;
    }

    public static void dispatchResponse(BookIntroManager manager, ReaderProtocolTask readerProtocolTask, String data) {
        manager.handleResponse(readerProtocolTask, data);
    }

    public static OnlineTag onlineTagOf(BookIntroManager manager) {
        return manager.onlineTag;
    }

    public static Map getHandlers() {
        return handlers;
    }

    public static Set getPendingIds() {
        return pendingIds;
    }

    /**
     * Each task made here gets an IntroLoadListener bound to this manager, so its result ends up
     * in handleResponse. Both callers pass 0, 0 and -1 for the last three arguments.
     */
    public final ReaderProtocolTask createIntroTask(String bid, long queryType, long freeLimit, long version) {
        return new QueryBookIntroTask(new IntroLoadListener(), bid, queryType, freeLimit, version);
    }

    /**
     * Finishes a load started by startLoad or registerLoad. Success sends 21012 for the book-type
     * tid or 21104 otherwise, with parser as obj. A negative parse or an exception sends 21013 or
     * 21105. The handler is removed from handlers on every path, and the pending id is removed
     * after the try, so a failed parse still frees the book for another request.
     */
    public final void handleResponse(ReaderProtocolTask readerProtocolTask, String data) {
        try {
            Handler handler;
            if (this.parser.parse(data) < 0) {
                handler = handlers.remove(this.onlineTag.getBookId());
                if (handler != null) {
                    if (readerProtocolTask.getTid() == QueryBookIntroTask.QUERYBOOKINFO_TID_BOOKTYPE) {
                        handler.sendEmptyMessage(21013);
                    } else {
                        handler.sendEmptyMessage(21105);
                    }
                }
            } else {
                handler = handlers.remove(this.onlineTag.getBookId());
                if (handler != null) {
                    Message message = Message.obtain();
                    if (readerProtocolTask.getTid() == QueryBookIntroTask.QUERYBOOKINFO_TID_BOOKTYPE) {
                        message.what = 21012;
                    } else {
                        message.what = 21104;
                    }
                    message.obj = this.parser;
                    handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            Handler handler = handlers.remove(this.onlineTag.getBookId());
            if (handler != null) {
                if (readerProtocolTask.getTid() == QueryBookIntroTask.QUERYBOOKINFO_TID_BOOKTYPE) {
                    handler.sendEmptyMessage(21013);
                } else {
                    handler.sendEmptyMessage(21105);
                }
            }
            e.printStackTrace();
        }
        pendingIds.remove(this.onlineTag.getBookId());
    }

    /**
     * context is not kept. The parser is created from onlineTag at once, so it works on the tag
     * passed here.
     */
    public BookIntroManager(Context context, OnlineTag onlineTag) {
        this.onlineTag = onlineTag;
        this.parser = new BookInfo3(this.onlineTag);
    }

    /**
     * Returns -1 when there is no tag. Otherwise it always returns -2, whether a new task was
     * submitted or one for the same book is still pending. The handler registered here replaces
     * any earlier handler for that book.
     */
    public int startLoad() {
        if (this.onlineTag == null) {
            return -1;
        }
        // The handler goes into the map before the task is submitted, so the response can always
        // find it there.
        handlers.put(this.onlineTag.getBookId(), this.handler);
        this.handler = null;
        if (pendingIds.add(this.onlineTag.getBookId())) {
            ReaderProtocolTask task = createIntroTask(this.onlineTag.getBookId(), 0, 0, -1);
            // the -100 tid tells the listeners which result messages to send
            task.setTid(QueryBookIntroTask.QUERYBOOKINFO_TID_BOOKTYPE);
            ReaderTaskExecutor.getInstance().execute(task);
        }
        return -2;
    }

    public BookInfo3 getParser() {
        return this.parser;
    }

    /**
     * Works like startLoad, but returns nothing and does not set the tid. Its listeners therefore
     * reply with 21104 or 21105 rather than 21012 or 21013.
     */
    public void registerLoad() {
        if (this.onlineTag != null) {
            handlers.put(this.onlineTag.getBookId(), this.handler);
            this.handler = null;
            if (pendingIds.add(this.onlineTag.getBookId())) {
                ReaderTaskExecutor.getInstance().execute(createIntroTask(this.onlineTag.getBookId(), 0, 0, -1));
            }
        }
    }

    /**
     * Removes whichever handler is registered for this book id, including one put there by another
     * manager for the same book. The pending id stays until the response arrives, which is then
     * parsed but reported to no handler.
     */
    public void cancelLoad() {
        this.handler = null;
        handlers.remove(this.onlineTag.getBookId());
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Loads over Wi-Fi only (the reader's quiet hours). */
    public boolean wifiOnly;
    public boolean allowMobile;

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setAllowMobile(boolean allowMobile) {
        this.allowMobile = allowMobile;
    }

    /** Loads the intro again and tells handler (21104 / 21105). */
    public void loadBookInfo(Handler handler) {
        setHandler(handler);
        registerLoad();
    }

    /**
     * Same as loadBookInfo.
     */
    public void requestUpdate(Handler handler) {
        loadBookInfo(handler);
    }

    /** 0 free, 1 bought, 2 to be bought (from the loaded intro). */
    public int getPayStatus() {
        return this.parser.getStatus();
    }

    public int getDeliverType() {
        return this.parser.getDeliverType();
    }

    public int getChapterPrice(int chapterId) {
        return this.parser.getChapterPrice(chapterId);
    }

    /** Whether the server's chapter differs from the one read (another uuid or name). */
    public boolean isChapterChanged(OnlineChapter oldChapter, OnlineChapter newChapter) {
        // Two nulls count as unchanged, and exactly one null counts as changed.
        if (oldChapter == null || newChapter == null) {
            return oldChapter != newChapter;
        }
        // A different uuid or a different name counts as a change. TextUtils.equals treats two
        // null names as equal.
        return oldChapter.getUUID() != newChapter.getUUID()
                || !android.text.TextUtils.equals(oldChapter.getChapterName(), newChapter.getChapterName());
    }

    /** Takes the server's newer copy of a chapter into the book and tells handler (21016). */
    public void updateChapter(OnlineChapter chapter, Handler handler) {
        // addChapters takes a list, so the single chapter is wrapped in a one-element list.
        java.util.List<OnlineChapter> one = new java.util.ArrayList<OnlineChapter>();
        one.add(chapter);
        this.parser.getBookInfo().addChapters(one);
        if (handler != null) {
            // The chapter travels as the message obj, and nothing is sent when handler is null.
            handler.obtainMessage(21016, chapter).sendToTarget();
        }
    }

    /**
     * Same as cancelLoad.
     */
    public void release() {
        cancelLoad();
    }

    /**
     * Does not touch handlers or pendingIds, so it neither waits on nor blocks a startLoad for the
     * same book. The staged handler is cleared first, so CallbackIntroListener sends 21013 only if
     * setHandler is called again before the reply.
     */
    public void loadWithCallback(ProtocolTaskListener callback) {
        if (this.onlineTag != null) {
            this.handler = null;
            ReaderTaskExecutor.getInstance().execute(new QueryBookIntroTask(new CallbackIntroListener(callback), this.onlineTag.getBookId(), 0, 0, -1));
        }
    }
}
