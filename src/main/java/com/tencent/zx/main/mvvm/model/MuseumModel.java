/*
 * Fetches the two classification lists for the museum screen, one for art and one for museum
 * articles. Each MainService call takes a caller-built RequestBody and is composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class MuseumModel extends BaseModel {


    private MainService mMainService=RetrofitManager.getMainService();

    public MuseumModel(Application application) {
        super(application);
    }

    /**
     * Answers with a list of ArtClassifyBean, while the museum call below answers with a list of
     * MusemAriticClassifyBean. Both lists are wrapped in RespRootDTO.
     */
    public Observable<RespRootDTO<List< ArtClassifyBean>>> getArtClassify(@Body RequestBody body){
        return mMainService.getArtClassify(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<List<MusemAriticClassifyBean>>> getMusemClassify(RequestBody body){
        return mMainService.getMusemClassify(body).compose(RxAdapter.schedulersTransformer());
    }

}
