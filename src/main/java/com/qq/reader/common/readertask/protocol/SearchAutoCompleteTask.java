/*
 * Defines a JSON protocol task that asks the book server's search/match path for matches of the
 * typed word.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class SearchAutoCompleteTask extends ReaderProtocolJSONTask {
	
	public SearchAutoCompleteTask(ProtocolTaskListener listener, String word) {
		super(listener);
		mUrl = UrlConfig.BOOK_SERVER_URL +"search/match?key="+word;
	}
}
