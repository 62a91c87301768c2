/*
 * Fetches the first page of search hot words and reports both success and final failure to RDM as
 * the event_search_hotwords user action.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;

import unnamed.ReaderApplication;
import unnamed.ProtocolTaskListener;

public class SearchHotWordsTask extends ReaderProtocolJSONTask {

	public SearchHotWordsTask(ProtocolTaskListener listener, ISearchParamCollection searchParamCollection) {
		super(listener);
		// The collection passes through checkSearchParamCollection first, and the result supplies
		// both the base URL and the start value.
		searchParamCollection = Utility.checkSearchParamCollection(searchParamCollection);
		mUrl = searchParamCollection.getHotWordProtocolURL();
		// start is appended directly to the base URL with no separator, and hotwordpage is fixed
		// at 1.
		mUrl += "start=" + Config.SearchConfig.getHotWordStart(searchParamCollection)+"&hotwordpage="+1;
		Logger.e("SearchHotWordsTask"," mUrl : "+mUrl);
	}

	@Override
	public void reportFinallyErrorToRDM(boolean isForeground, Exception ex)
	{
		super.reportFinallyErrorToRDM(isForeground, ex);
		// Runs after the parent's own report and logs the task's execution time with a false
		// success flag.
		RDM.onUserAction("event_search_hotwords", false,
				 getTaskExecTime(),
				 0,
				 null,
				 true,
				 false,
				 ReaderApplication.getContext());
	}
	
	@Override
	public void reportSuccessToRDM(boolean isForeground)
	{
		super.reportSuccessToRDM(isForeground);
		RDM.onUserAction("event_search_hotwords", true, getTaskExecTime(),
		                  0, null, ReaderApplication.getApp());
	}
}
