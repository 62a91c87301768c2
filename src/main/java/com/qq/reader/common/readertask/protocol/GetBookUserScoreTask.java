/*
 * Builds a JSON protocol request for one book's user score, sending the numeric book id as the bid
 * query parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetBookUserScoreTask extends ReaderProtocolJSONTask {
   public GetBookUserScoreTask(long bookId, ProtocolTaskListener l){
       super(l);
       mUrl = UrlConfig.bookUserScoreUrl + "?bid=" + bookId;
   }
}
