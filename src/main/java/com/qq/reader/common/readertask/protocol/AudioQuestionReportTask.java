/*
 * Reports an audio question. The constructor stores the reason code and question id, and
 * getRequestContent turns them into a JSON POST body with status "4".
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 举报问题
 */
public class AudioQuestionReportTask extends ReaderProtocolJSONTask {
    public int reason;

    public String qid;

    public AudioQuestionReportTask(int reportReason, String qid, ProtocolTaskListener l) {
        super(l);
        reason = reportReason;
        this.qid = qid;
        mUrl = UrlConfig.AUDIO_QUESTION_REPORT_URL;
    }

    @Override
    public String getRequestContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The numeric reason is sent as a string, so 2 becomes "2", like the quoted status
            // value.
            jsonObject.put("reportReason", String.valueOf(reason));
            jsonObject.put("qid", qid);
            jsonObject.put("status", "4");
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
