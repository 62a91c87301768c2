/*
 * Requests playback information for a shared video by id through the MainService from
 * RetrofitManager, composing RxAdapter.schedulersTransformer() before returning.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class ShareVideoDetailModel extends BaseModel {

    private MainService mMainService;

    public ShareVideoDetailModel(Application application) {
        super(application);
        mMainService = RetrofitManager.getMainService();
    }

    /**
     * 获取视频播放地址
     */
    public Observable<RespRootDTO<List<ShareVideoDetailBean>>> generationPlaySign(String id) {
        // The payload is a list of ShareVideoDetailBean rather than a single bean, so callers
        // choose entries from the list themselves.
        return mMainService.generationPlaySign(id).compose(RxAdapter.schedulersTransformer());
    }
}
