/*
 * Lists the books on the shelf and removes books from it, both through a request body the caller
 * builds and the same AcademyService. The service field is final and set once in the constructor,
 * and results are composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.BookCaseListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class BookcaseModel extends BaseModel {
    private final AcademyService academyService;

    public BookcaseModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**获取书架图书列表*/
    public Observable<RespRootDTO<BookCaseListBean>> getBookCaseList(@Body RequestBody requestBody) {
        return academyService.getBookCaseList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**移出书架*/
    public Observable<RespRootDTO<Object>> removeBookRack(@Body RequestBody requestBody) {
        // This class keeps no list of its own, so after a removal getBookCaseList has to be called
        // again to show the new shelf contents.
        return academyService.removeBookRack(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
