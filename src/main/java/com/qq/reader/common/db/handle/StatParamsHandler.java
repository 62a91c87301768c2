/*
 * Reads and clears per-book statistics values kept in the private preferences "stat_params". They
 * sit under three keys: params_, origin_ and label_ followed by the book id. The lazily made
 * singleton holds no state of its own, and each call fetches the preferences again from the
 * application context.
 */
package com.qq.reader.common.db.handle;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.OriginInfo;
import unnamed.ReaderApplication;
import unnamed.StatParams;

/**
 * The statistics parameters and origin (where the book was found) kept per book id, in the
 * reader's preferences "stat_params".
 */
public class StatParamsHandler {
    public static StatParamsHandler instance;

    public static synchronized StatParamsHandler getInstance() {
        if (instance == null) {
            instance = new StatParamsHandler();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return ReaderApplication.getContext().getSharedPreferences("stat_params", Context.MODE_PRIVATE);
    }

    public StatParams getStatParams(String bookId) {
        String params = prefs().getString("params_" + bookId, null);
        return params == null ? null : new StatParams(bookId, params);
    }

    public OriginInfo getOriginInfo(String bookId) {
        String extra = prefs().getString("origin_" + bookId, null);
        // An origin is only built when its origin_ key exists; a missing label becomes empty.
        return extra == null ? null : new OriginInfo(prefs().getString("label_" + bookId, ""), extra);
    }

    public void removeBookStat(String bookId) {
        // All three keys go in one edit, written asynchronously by apply.
        prefs().edit().remove("params_" + bookId).remove("origin_" + bookId).remove("label_" + bookId).apply();
    }
}
