/*
 * Background I/O task that saves one WorldNewsModel through the WorldNewsDao singleton when the
 * task executor runs it. The constructor only stores its arguments, and run does all the work.
 */
package com.qq.reader.module.worldnews.controller;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import unnamed.WorldNewsDao;

public class SaveWorldNewsTask extends ReaderIOTask
{

    private final WorldNewsDataManager manager;
    private final WorldNewsModel worldNewsModel;

    public SaveWorldNewsTask(WorldNewsDataManager manager, WorldNewsModel worldNewsModel)
    {
        this.manager = manager;
        this.worldNewsModel = worldNewsModel;
    }

    @Override
    public void run()
    {
        WorldNewsDao.getInstance().save(worldNewsModel);
    }
    
}
