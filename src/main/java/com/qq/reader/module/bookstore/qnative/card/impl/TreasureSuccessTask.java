/*
 * Applies a successful treasure request on the main thread. Data that is present opens the book
 * detail page together with the treasure data and sets the status to 1, which shows the looted
 * icon. A null result is treated like an empty treasure: the status becomes -1000 and the
 * empty-treasure toast is shown. Either way, the icon is redrawn and the card's data is saved
 * again.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.module.worldnews.treasure.WorldNewsTreasureData;

import org.json.JSONException;

import unnamed.ReaderNavigator;

class TreasureSuccessTask implements Runnable {

    final TreasureCallback callback;
    final WorldNewsTreasureData data;

    public TreasureSuccessTask(TreasureCallback callback,
                               WorldNewsTreasureData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        if(data != null) {
            ReaderNavigator.openBookDetailWithTreasure(callback.card.getEvnetListener().getFromActivity(),
                    String.valueOf(callback.card.mBookid), "", data, null);
            // The status is set after the navigation call, so the icon is redrawn as looted below.
            callback.card.mTreasure.status = 1;
        } else {
            callback.card.mTreasure.status = -1000;
            callback.card.showObtainTreasureFailMsg(callback.card.mTreasure.status);
        }
        callback.card.setTreasureIcon(callback.view, callback.card.mTreasure.status);
        try {
            callback.card.doReSave();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
