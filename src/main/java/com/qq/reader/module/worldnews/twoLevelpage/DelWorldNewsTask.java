/*
 * Database task that deletes one stored world-news message, whose id is fixed when the task is
 * built, once an executor runs it.
 */
package com.qq.reader.module.worldnews.twoLevelpage;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import unnamed.WorldNewsDao;

public class DelWorldNewsTask  extends ReaderDBTask{

    private long messageId;

    public DelWorldNewsTask(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public void run() {
        super.run();
        WorldNewsDao.getInstance().deleteById(messageId);
    }
}
