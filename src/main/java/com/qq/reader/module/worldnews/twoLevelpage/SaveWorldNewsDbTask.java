package com.qq.reader.module.worldnews.twoLevelpage;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.WorldNewsDao;

/** Keeps the world news a page got from the server in the local rows, so the page opens on them next time. */
public class SaveWorldNewsDbTask extends ReaderDBTask {
    private final List<WorldNewsModel> models;

    public SaveWorldNewsDbTask(List<WorldNewsModel> models) {
        this.models = new ArrayList<>(models);
    }

    @Override
    public void run() {
        super.run();
        for (WorldNewsModel model : models) {
            WorldNewsDao.getInstance().save(model);
        }
    }
}
