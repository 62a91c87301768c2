/*
 * An IO task that keeps a feed data package, a file list and a load callback, and asks the package
 * to load when the task runs.
 */
package com.qq.reader.module.feed.loader;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;

import java.io.File;
import java.util.ArrayList;

import unnamed.FeedDataPackage;
import unnamed.LoadCallback;

public class FeedLoadDiskDataTask extends ReaderIOTask {

    private FeedDataPackage mDataPackage;
    private ArrayList<File> mFileList;
    private LoadCallback mLoadListener;

    public FeedLoadDiskDataTask(FeedDataPackage dataPackage, ArrayList<File> filesList) {
        mDataPackage = dataPackage;
        mFileList = filesList;
    }

    @Override
    public void run() {
        mDataPackage.load();
        throw null;
    }

    /**
     * The listener is set only here after construction, because the constructor takes just the
     * package and the file list.
     */
    public void setLoadListener(LoadCallback listener) {
        mLoadListener = listener;
    }



}
