/*
 * Downloads one chapter of an online book and reports the outcome to a BookManager. The
 * constructor fixes which chapter to fetch, builds the request URL and installs a listener. The
 * listener passes received text to handle and reports connection errors straight to getBookFailed.
 * handle parses the JSON reply and keeps the parsed result for getResult. On success it writes the
 * chapter file through save, updates the shared OnlineTag and tells the manager; any other outcome
 * is routed by its code to one of three manager callbacks.
 */
package com.qq.reader.cservice.onlineread;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.BookManager;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Fetches chapter tag.getFetchChapterId() of the online book tag.getBookId() from the reader's
 * server and saves it as the chapter's file: its name on the first line, then its text (UTF-8).
 * The answer is JSON: code (see ReadOnline), chapterCount, chapterName, content.
 */
public class OnlineChapterDownloadTask extends ReaderProtocolJSONTask {

    private static final long serialVersionUID = 1L;

    public final OnlineTag tag;
    public final BookManager manager;
    /**
     * Fixed when the task is made, so later changes to the tag's fetch or current chapter do not
     * change which chapter this task requests, saves or records.
     */
    public final int chapterId;
    /**
     * Null until handle or the error listener stores the answer or the failure.
     */
    public ReadOnline.ReadOnlineResult result;

    public OnlineChapterDownloadTask(final OnlineTag tag, final BookManager manager) {
        this.tag = tag;
        this.manager = manager;
        this.chapterId = tag.getFetchChapterId();
        // Example: book id "B" and chapter 7 give ONLINE_CHAPTER_URL followed by "bid=B&cid=7".
        mUrl = UrlConfig.ONLINE_CHAPTER_URL + "bid=" + tag.getBookId() + "&cid=" + chapterId;
        setFailedType(1);
        mListener = new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                handle(data, time);
            }

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                ReadOnline.ReadOnlineResult r = new ReadOnline.ReadOnlineResult();
                r.code = ReadOnline.CODE_CONNECTION;
                // String.valueOf turns a null exception message into the text "null", so message
                // is never null here.
                r.message = String.valueOf(e.getMessage());
                result = r;
                // With no manager the failure is only kept in result.
                if (manager != null) {
                    manager.getBookFailed(tag, r, OnlineChapterDownloadTask.this);
                }
            }
        };
    }

    public void handle(String data, long time) {
        ReadOnline.ReadOnlineResult r;
        try {
            JSONObject json = new JSONObject(data);
            r = ReadOnline.ReadOnlineResult.parse(json);
            r.elapsedTime = time;
            result = r;
            if (r.code == ReadOnline.CODE_OK) {
                // When the reply has no chapterCount, the tag's own count is used, so a missing
                // key never looks like a change.
                int count = json.optInt("chapterCount", tag.getChapterCount());
                // The file is written before the tag is touched, so if save throws, the catch
                // below handles the failure and the tag keeps its old chapter and name.
                save(json.optString("chapterName", ""), json.optString("content", ""));
                tag.setCurChapterId(chapterId);
                tag.setChapterName(json.optString("chapterName", ""));
                // The manager hears about the count only when it differs, for example 120 stored
                // and 121 received.
                if (count != tag.getChapterCount()) {
                    tag.setChapterCount(count);
                    if (manager != null) {
                        manager.updateChapterCount(tag);
                    }
                }
                if (manager != null) {
                    manager.getBookSucces(tag, this);
                }
                return;
            }
        } catch (Exception e) {
            // Malformed JSON, a parse failure and a save error all end up here and go on to the
            // routing below with CODE_CONNECTION.
            r = new ReadOnline.ReadOnlineResult();
            r.code = ReadOnline.CODE_CONNECTION;
            r.message = String.valueOf(e.getMessage());
            result = r;
        }
        // Only a non-OK code or a caught exception gets this far; with no manager, result alone
        // records it.
        if (manager == null) {
            return;
        }
        // The five listed codes go to getBookNeedVIPOrPay, -11 goes to getBookIsSerialized, and
        // any other code goes to getBookFailed.
        switch (r.code) {
            case -3:
            case -6:
            case -9:
            case -107:
            case -108:
                manager.getBookNeedVIPOrPay(tag, r);
                break;
            case -11:
                manager.getBookIsSerialized(tag, r);
                break;
            default:
                manager.getBookFailed(tag, r, this);
        }
    }

    /** Writes the chapter's file, through a temporary file so a broken download leaves none. */
    public void save(String chapterName, String content) throws IOException {
        // The path depends only on the book id and chapterId, so downloading the same chapter
        // again writes the same file.
        File file = new File(OnlineTagHandle.getChapterFilePath(tag.getBookId(), chapterId));
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        // try-with-resources closes the stream before the rename is attempted.
        try (OutputStream out = new FileOutputStream(tmp)) {
            // Example: name "Ch 1" and content "abc" store the UTF-8 bytes of "Ch 1\r\nabc".
            out.write((chapterName + "\r\n" + content).getBytes(StandardCharsets.UTF_8));
        }
        // renameTo signals failure by returning false, so it is turned into an IOException, which
        // handle treats as a failed download.
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot save " + file);
        }
    }

    public OnlineTag getOnlineTag() {
        return tag;
    }

    public ReadOnline.ReadOnlineResult getResult() {
        return result;
    }
}
