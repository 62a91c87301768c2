package com.qq.reader.cservice.bookfollow;

import android.content.Context;
import android.content.SharedPreferences;

/** The newest chapter of each followed online book the reader has seen, in preferences "follow_new". */
public class FollowNewContent {
    public final SharedPreferences prefs;

    public FollowNewContent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("follow_new", Context.MODE_PRIVATE);
    }

    public void saveNewContent(String bookId, int maxChapter, int readChapter) {
        prefs.edit().putInt(bookId + "_max", maxChapter).putInt(bookId + "_read", readChapter).apply();
    }

    /** Whether the book has chapters after the last one read. */
    public boolean hasNewContent(String bookId) {
        return prefs.getInt(bookId + "_max", 0) > prefs.getInt(bookId + "_read", 0);
    }
}
