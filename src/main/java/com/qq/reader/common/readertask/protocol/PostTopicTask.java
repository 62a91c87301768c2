package com.qq.reader.common.readertask.protocol;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;
import com.qq.reader.module.imgpicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * A comment posted to a topic (its url, as the reply tasks compare theirs with it to tell a retry
 * of the same post). Its body is the post as JSON (title, content, score, imgurls); the pictures
 * of imgurls that are still local files are uploaded first and then replaced by their addresses
 * (appendImgUrls). The fake comment id is the signal the page shows the pending post under.
 */
public class PostTopicTask extends ReaderProtocolPostGzipJSONTask {
    public String categoryId;
    public int ctype;
    public String baseUrl;
    public String fakeCommentId;
    public String errorMsg;

    public PostTopicTask(ProtocolTaskListener listener, String categoryId, int ctype) {
        this(listener, categoryId, ctype, null, 0, 0);
    }

    public PostTopicTask(ProtocolTaskListener listener, String categoryId, int ctype, String commentId,
                         long createTime, long lastReplyTime) {
        super(listener);
        this.categoryId = categoryId;
        this.ctype = ctype;
        baseUrl = UrlConfig.COMMENT_SERVER_URL + "add?bid=" + categoryId + "&ctype=" + ctype
                + (TextUtils.isEmpty(commentId) ? "" : "&commentid=" + commentId
                + "&createtime=" + createTime + "&lastreplytime=" + lastReplyTime);
        mUrl = baseUrl;
        setFailedType(1);
    }

    public void setRequest(String request) {
        mRequest = request;
    }

    public String getFakeCommentId() {
        return fakeCommentId;
    }

    public void setFakeCommentId(String fakeCommentId) {
        this.fakeCommentId = fakeCommentId;
        mUrl = TextUtils.isEmpty(fakeCommentId) ? baseUrl : baseUrl + "&signal=" + fakeCommentId;
    }

    /** The pictures of the post that are still files on the device. */
    public List<ImageItem> getUploadImages() {
        List<ImageItem> images = new ArrayList<ImageItem>();
        JSONArray urls = requestJson().optJSONArray("imgurls");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            String path = urls.optString(i, null);
            if (path != null && !path.startsWith("http") && !path.startsWith("{")) {
                ImageItem item = new ImageItem();
                item.path = path;
                images.add(item);
            }
        }
        return images;
    }

    /** Puts the uploaded pictures (a JSON array of width, height, url) in the post. */
    public void appendImgUrls(String imgUrls) {
        try {
            JSONObject json = requestJson();
            json.put("imgurls", new JSONArray(imgUrls));
            mRequest = json.toString();
        } catch (Exception e) {
            // no pictures were uploaded: the post goes as it is
        }
    }

    public JSONObject requestJson() {
        try {
            return new JSONObject(mRequest);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public ProtocolTaskListener getTaskListener() {
        return mListener;
    }

    public void setErrorMessage(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** A post to the same topic, of the same kind. */
    @Override
    public boolean isSameKindofTask(ReaderTask other) {
        return other instanceof PostTopicTask && TextUtils.equals(categoryId, ((PostTopicTask) other).categoryId)
                && ctype == ((PostTopicTask) other).ctype;
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
