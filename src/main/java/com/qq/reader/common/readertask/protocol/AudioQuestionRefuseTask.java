/*
 * Refuses an audio question by POSTing a JSON body with status "3" and the question id. The body
 * also carries the refusal reason when one is given, and it is rebuilt each time getRequestContent
 * is called.
 */
package com.qq.reader.common.readertask.protocol;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class AudioQuestionRefuseTask extends ReaderProtocolJSONTask {

    public String content;

    public String qid;

    public AudioQuestionRefuseTask(String refusalReason, String qid, ProtocolTaskListener l) {
        super(l);
        content = refusalReason;
        this.qid = qid;
        mUrl = UrlConfig.AUDIO_QUESTION_REFUSE_URL;
    }

    @Override
    public String getRequestContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "3");
            jsonObject.put("qid", qid);
            // A null or empty reason is left out entirely rather than sent as an empty string.
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("refusalReason", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

}
