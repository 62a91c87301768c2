/*
 * Sends a query String to MessageService and yields a List of Strings, composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class DataSearchModel extends BaseModel {

    private MessageService mServices;
    public DataSearchModel(Application application) {
        super(application);
        this.mServices = RetrofitManager.getMessageService();
    }

    /**
     * str is forwarded unchanged, and this method does no trimming or empty check before the
     * request.
     */
    public Observable<RespRootDTO<List<String>>> getData(String str) {
        return mServices.getData(str).compose(RxAdapter.schedulersTransformer());
    }
}
