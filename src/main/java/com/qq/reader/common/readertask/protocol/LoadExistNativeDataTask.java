/*
 * Makes the native page loading task do nothing by itself: the network callbacks, the load
 * callbacks and loadData are all empty, so only the superclass constructor does any work.
 */
package com.qq.reader.common.readertask.protocol;

import android.content.Context;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.LoadNativePageDataTask;

import unnamed.LoadCallback;

public class LoadExistNativeDataTask extends LoadNativePageDataTask implements LoadCallback
{
    /**
     * A fixed serial version id keeps serialized instances readable when the class changes.
     */
    private static final long serialVersionUID = 1L;

    public LoadExistNativeDataTask(Context context, NativeBasePage page)
    {
        super(context, page);
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception error)
    {

    }

    @Override
    public void loadData()
    {
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String result, long responseTimeout)
    {
    }

    @Override
    public void onLoadSucess(Object parentTask)
    {
    }

    @Override
    public void onLoadFailed(Object parentTask)
    {
    }

}
