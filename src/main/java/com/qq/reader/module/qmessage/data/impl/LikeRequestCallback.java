/*
 * Handles the result of a like request. On a connection error it shows a network-unavailable
 * toast. When data is received it marks the BookInfo liked, updates the views through
 * LikedStateUpdater, then rewrites and broadcasts the stored JSON.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.view.View;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;

public class LikeRequestCallback implements ProtocolTaskListener{

    public final LikeClickListener clickListener;
    public final View view;

    public LikeRequestCallback(LikeClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
        // 网络请求出错
        view.post(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(ReaderApplication.getApp(), R.string.net_not_available,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String s, long l) {
        // The offline flag serves as the liked flag, because MessageReplyCard shows the liked
        // state when it is set, so a rebound card stays liked. Any received data counts as
        // success, since the response body is not read.
        clickListener.bookInfo.setOffline(true);
        view.post(new LikedStateUpdater(this));
        try {
            JSONObject jsonObject = new JSONObject(clickListener.bookInfo.getJson());
            JSONObject dataJson = jsonObject.optJSONObject("data");
            // If reading or writing the stored JSON fails, the catch only logs it. The flag and
            // views are then already liked, but the JSON update and the EventBus post are skipped.
            dataJson.put("liked", true);
            clickListener.bookInfo.setJson(jsonObject.toString());
            EventBus.getDefault().post(clickListener.bookInfo);
        } catch (Exception e) {
            Logger.d("MessageReplyCard", e.getMessage());
        }
    }
}
