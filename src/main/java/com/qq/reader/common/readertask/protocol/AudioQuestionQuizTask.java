/*
 * Submits a new paid audio question as a POST. The constructor stores the fields, with the author
 * id and fee kept as strings. getRequestContent builds the JSON body from them each time it is
 * called.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class AudioQuestionQuizTask extends ReaderProtocolJSONTask {
    public String content;

    public String authorId;

    public String price;

    public long bid;

    public AudioQuestionQuizTask(String questionDescription,
                                 int fee, long authorId, long bid, ProtocolTaskListener l) {
        super(l);
        content = questionDescription;
        this.authorId = String.valueOf(authorId);
        price = String.valueOf(fee);
        this.bid = bid;
        mUrl = UrlConfig.AUDIO_QUESTION_QUIZ_URL;
    }

    @Override
    public String getRequestContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authorId", authorId);
            // The description is URL-encoded before it goes into the JSON.
            jsonObject.put("questionDescription", URLEncoder.encode(content));
            jsonObject.put("price", price);
            jsonObject.put("userType", "0");
            // A bid of 0 leaves the bid key out of the body.
            if (bid != 0) {
                jsonObject.put("bid", bid);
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
