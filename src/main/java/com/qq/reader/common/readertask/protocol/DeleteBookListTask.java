/*
 * Deletes one of the user's book lists, with its id appended directly to the configured URL. Each
 * report method first runs the base reporting, then logs the delete event with the task's
 * execution time and a success flag.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class DeleteBookListTask extends ReaderProtocolJSONTask
{
  public DeleteBookListTask(ProtocolTaskListener listener, long bookListId)
  {
    super(listener);
    this.mUrl = (UrlConfig.CommunityUrls.DELETE_BOOK_LIST_URL + bookListId);
  }

  public void reportFinallyErrorToRDM(boolean paramBoolean, Exception paramException)
  {
    super.reportFinallyErrorToRDM(paramBoolean, paramException);
    // The exception is handed only to the base report; this event carries no details.
    RDM.onUserAction("event_delete_my_book_list", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
  }

  public void reportSuccessToRDM(boolean paramBoolean)
  {
    super.reportSuccessToRDM(paramBoolean);
    RDM.onUserAction("event_delete_my_book_list", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
  }
}
