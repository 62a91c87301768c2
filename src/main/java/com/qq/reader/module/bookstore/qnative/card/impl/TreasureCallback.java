/*
 * Receives the result of a treasure request and hands it to the main thread. Neither result
 * touches the card directly: a success is posted as a TreasureSuccessTask and an error as a
 * TreasureFailTask, both through the card's mHandler. The card and the icon to update travel with
 * each task.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.widget.ImageView;

import com.qq.reader.module.worldnews.treasure.WorldNewsTreasureData;

import unnamed.DataCallback2;

class TreasureCallback implements DataCallback2<WorldNewsTreasureData> {
   final BookClubWorldNewsCommentDetailCard card;
    final ImageView view;

   public TreasureCallback(com.qq.reader.module.bookstore.qnative.card.impl.BookClubWorldNewsCommentDetailCard card, ImageView view) {
        this.card = card;
        this.view = view;
    }

    @Override
    public void onSuccess(WorldNewsTreasureData data, int statusCode) {
        card.mHandler.post(new TreasureSuccessTask(this, data));
    }

    @Override
    public void onError(String msg, int code) {
        // Only the error code is passed on, and the message text is dropped.
        card.mHandler.post(new TreasureFailTask(this, code));
    }
}
