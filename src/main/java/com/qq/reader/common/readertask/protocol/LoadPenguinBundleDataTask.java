/*
 * Loads a native page from JSON already stored in the page's arguments instead of the network.
 * loadData parses the LOCAL_STORE_IN_JSON string into the page, sets page type 1002 and posts the
 * page to the activity handler, while the other callbacks stay empty.
 */
package com.qq.reader.common.readertask.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleStorablePage;
import unnamed.LoadCallback;

public class LoadPenguinBundleDataTask extends LoadExistNativeDataTask
        implements LoadCallback {


    private static final long serialVersionUID = 1L;

    public LoadPenguinBundleDataTask(Context context, NativeBasePage page) {
        super(context, page);
    }


    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception error) {

    }

    @Override
    public void loadData() {

        // Only pages implementing BundleStorablePage load; any other page, or null arguments,
        // leaves the page untouched and sends nothing.
        if (mPage instanceof BundleStorablePage) {

            Bundle arg = mPage.getArguments();
            if (arg != null) {
                // A missing key returns the empty default, which the isEmpty check then skips.
                String data = arg.getString("LOCAL_STORE_IN_JSON", "");

                if (!TextUtils.isEmpty(data)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(data);
                        // Data and type are set before the message goes out, so the handler
                        // receives a fully filled page.
                        mPage.setJsonData(json);
                        mPage.setPageType(1002);
                        if (mActivityHandler != null) {
                            Message msg = Message.obtain();
                            msg.what = 500000;
                            msg.obj = mPage;
                            mActivityHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed: the page gets no data and no message is
                        // sent.
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String result,
                                        long responseTimeout) {

    }


    @Override
    public void onLoadSucess(Object parentTask) {

    }


    @Override
    public void onLoadFailed(Object parentTask) {

    }

}
