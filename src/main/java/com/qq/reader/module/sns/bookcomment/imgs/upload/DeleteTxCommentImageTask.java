/*
 * Builds a POST request that asks the server to delete comment images. The whole request is set up
 * in the constructor. Each entry is either a plain file name or an http URL; for a URL, the scheme
 * and host text is stripped, leaving the path. The entries are joined with commas into the
 * "fileName" field of a JSON body. The listener only logs the raw response or the connection
 * error.
 */
package com.qq.reader.module.sns.bookcomment.imgs.upload;

import android.net.Uri;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;
import unnamed.UrlUtils;

public class DeleteTxCommentImageTask extends ReaderProtocolJSONTask {

    public DeleteTxCommentImageTask(List<String> fileNames) {
        setFailedType(1, 1);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fileNames.size(); i++) {
            String fileName = fileNames.get(i);
            if (UrlUtils.isHttpUrl(fileName)) {
                try {
                    Uri empty = Uri.parse(fileName);
                    String protocol = empty.getScheme();
                    String address = empty.getHost();
                    fileName = fileName.replace(protocol + "://", "");
                    fileName = fileName.replace(address + "/", "");
                    builder.append(fileName);
                    builder.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                builder.append(fileName);
                builder.append(",");
            }
        }

        // Every appended entry ends with a comma, so a trailing comma exists whenever at least one
        // name was kept; for example, ["a.jpg","b.jpg"] gives "a.jpg,b.jpg". An empty list leaves
        // the builder empty, lastIndex is -1 and nothing is deleted.
        int lastIndex = builder.lastIndexOf(",");
        if (lastIndex != -1 && lastIndex == builder.length() - 1) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        } else {
            //最后一位不是",", 则不处理
        }

        mUrl = UrlConfig.CommentImage.DELETE_URL;
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("fileName", builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the put fails, the body is the empty JSON object.
        mRequest = requestObject.toString();

        Logger.i("DELETE", "murl = " + mUrl);
        mListener = new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                Logger.i("DELETE","RESULT = " + e.toString());
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String s, long l) {
                Logger.i("DELETE","RESULT = " + s);
            }
        };
    }

    /**
     * The JSON body is sent with POST.
     */
    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
