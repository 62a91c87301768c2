/*
 * Requests a book's chapter ideas through the shared task executor and, when the JSON answer
 * arrives, turns each chapter's idea strings into IdeaInfo lists. Those lists are stored in
 * BookChapterInfoHandle under the book id and chapter id. Parse and connection failures are only
 * logged, and nothing is handed back to the caller.
 */
package com.qq.reader.common.db.handle;

import android.os.Handler;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdeaInfo;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;

/**
 * Asks the reader's server for the end-of-chapter info of a book (CHAPTER_MORE_INFO_URL
 * bid=&amp;authorId=): {"chapters":[{"cid":1,"ideas":["…"]}]}. The ideas are kept by
 * BookChapterInfoHandle, where the chapter page reads them when it is drawn again.
 */
public class BookChapterMoreInfoHandler {

    public static void requestMoreInfo(String bookId, Handler handler) {
        // An empty author id is sent in the query.
        requestMoreInfo(bookId, "", handler);
    }

    public static void requestMoreInfo(final String bookId, String authorId, final Handler handler) {
        ReaderProtocolJSONTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long size) {
                try {
                    JSONArray chapters = new JSONObject(data).optJSONArray("chapters");
                    // A missing "chapters" array ends the loop at once, so nothing is stored.
                    for (int i = 0; chapters != null && i < chapters.length(); i++) {
                        JSONObject c = chapters.getJSONObject(i);
                        // A chapter without "cid" is stored under chapter 0.
                        int cid = c.optInt("cid");
                        JSONArray texts = c.optJSONArray("ideas");
                        List<IdeaInfo> ideas = new ArrayList<IdeaInfo>();
                        // A chapter without an "ideas" array still gets an empty list stored.
                        for (int j = 0; texts != null && j < texts.length(); j++) {
                            ideas.add(new IdeaInfo(cid, texts.optString(j)));
                        }
                        BookChapterInfoHandle.getInstance().putIdeas(bookId, cid, ideas);
                    }
                } catch (Exception e) {
                    // A malformed entry stops the loop here; chapters stored before it stay
                    // stored.
                    Logger.e("BookChapterMoreInfo", "bad answer " + e);
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                Logger.e("BookChapterMoreInfo", "request failed " + e);
            }
        });
        // A null author id becomes an empty value rather than the text "null".
        task.mUrl = (UrlConfig.CHAPTER_MORE_INFO_URL + "bid=" + bookId + "&authorId=" + (authorId == null ? "" : authorId));
        // The listener callbacks run when the queued task completes.
        ReaderTaskExecutor.getInstance().execute(task);
    }
}
