/*
 * Requests the purchase of an audio question by appending the question id directly to the purchase
 * URL, with no parameter name.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class AudioQuestionBuyTask extends ReaderProtocolJSONTask {

    public AudioQuestionBuyTask(String qid, ProtocolTaskListener linter) {
        super(linter);
        mUrl = UrlConfig.AUDIO_QUESTION_BUY_URL + qid;
    }

}
