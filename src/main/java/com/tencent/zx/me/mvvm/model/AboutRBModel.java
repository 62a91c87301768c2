/*
 * Fetches version information for its view model. It returns the CommonService Observable after
 * composing RxAdapter.schedulersTransformer() onto it.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.VersionInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AboutRBModel extends BaseModel {
    /**
     * The initializer runs after super(application) returns, once for each model instance.
     */
    private CommonService mCommonService = RetrofitManager.getCommonService();

    public AboutRBModel(Application application) {
        super(application);
    }

    /**
     * Does not subscribe. The caller subscribes to get the VersionInfoBean wrapped in RespRootDTO.
     */
    public Observable<RespRootDTO<VersionInfoBean>> getVersionInfo(RequestBody requestBody) {
        return mCommonService.getVersion(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
