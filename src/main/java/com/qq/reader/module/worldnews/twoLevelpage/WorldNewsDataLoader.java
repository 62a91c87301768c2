/*
 * Database task that reads all stored world-news models into the page it was given and reports to
 * the handler: 500004 when nothing is stored or no page was given, and 500012 with the filled page
 * otherwise.
 */
package com.qq.reader.module.worldnews.twoLevelpage;

import android.os.Handler;
import android.os.Message;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.List;

import unnamed.WorldNewsDao;

public class WorldNewsDataLoader extends ReaderDBTask {
    private NativeBasePage mPage;

    private Handler mHandler;

    public WorldNewsDataLoader(NativeBasePage page, Handler handler) {
        this.mPage = page;
        this.mHandler = handler;
    }

    @Override
    public void run() {
        super.run();
        List<WorldNewsModel> modelList = WorldNewsDao.getInstance().queryAll();
        if(modelList==null || modelList.size()==0 || mPage==null){
            //没数据,发个空消息
            Message msg = new Message();
            msg.what = 500004;
            // With a null handler the result is dropped and nobody is told.
            if(mHandler!=null){
                mHandler.sendMessage(msg);
            }

            return;
        }

        // A page of any other type gets neither message, so the fragment is never told that the
        // read finished.
        if(mPage instanceof NativeServerPageOfWorldNews){
            ((NativeServerPageOfWorldNews) mPage).setMessages(modelList);
            Message msg = new Message();
            msg.what = 500012;
            msg.obj = mPage;
            if(mHandler!=null){
                mHandler.sendMessage(msg);
            }
        }
    }
}
