/*
 * Runnable posted to the like view's UI thread that switches the clicked card's shared like text
 * and icon to the liked look.
 */
package com.qq.reader.module.qmessage.data.impl;

import com.qq.reader.R;

public class LikedStateUpdater implements Runnable {

    private final LikeRequestCallback requestCallback;

    public LikedStateUpdater(LikeRequestCallback callback) {
        this.requestCallback = callback;
    }

    @Override
    public void run() {
        requestCallback.clickListener.likeText.setText("已赞");
        requestCallback.clickListener.likeIcon.setImageResource(R.drawable.message_reply_liked);
    }
}
