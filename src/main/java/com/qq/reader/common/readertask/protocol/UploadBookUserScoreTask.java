/*
 * Defines a JSON protocol task that uploads a user's score for a book as the bid and score query
 * parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class UploadBookUserScoreTask extends ReaderProtocolJSONTask {
    public UploadBookUserScoreTask(long bid, float score, ProtocolTaskListener listener) {
        super(listener);
        // Java float formatting writes a score of 4.5f as 4.5 and a score of 4f as 4.0.
        mUrl = UrlConfig.bookScoreUrl + "?bid=" + bid + "&score=" + score;
    }
}
