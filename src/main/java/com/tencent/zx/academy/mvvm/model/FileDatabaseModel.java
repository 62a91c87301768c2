/*
 * Loads the document categories. getFileClassifys takes no arguments and returns a list of
 * FileClassifyBean from AcademyService, composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.FileClassifyBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

/**
 * 电子文档分类请求model
 *
 */

public class FileDatabaseModel extends BaseModel{
    /**
     * The field is final and set only in the constructor, so the model never swaps service
     * instances.
     */
    private final AcademyService mAcademyService;
    public FileDatabaseModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }

    public Observable<RespRootDTO<List<FileClassifyBean>>> getFileClassifys(){
        return mAcademyService.getFileClassifys().compose(RxAdapter.schedulersTransformer());
    }

}
