/*
 * Requests a document list. getFileList forwards a request body the caller builds to
 * AcademyService and returns FileKindsListBean composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class FileKindsModel extends BaseModel{
    private final AcademyService mAcademyService;
    public FileKindsModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }


    public Observable<RespRootDTO<FileKindsListBean>> getFileList(RequestBody body){
        // The body is sent as given, and this class adds no paging or category fields of its own.
        return mAcademyService.getFileList(body).compose(RxAdapter.schedulersTransformer());
    }

}
