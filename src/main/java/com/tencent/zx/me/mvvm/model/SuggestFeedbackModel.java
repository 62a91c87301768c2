/*
 * Supplies the feedback screen with two network calls: one submits a feedback body and one uploads
 * a single picture part. Each is returned as an Observable with the shared scheduler transformer
 * from RxAdapter already applied.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class SuggestFeedbackModel extends BaseModel {
  /**
   * Both service handles come from RetrofitManager while fields are initialised, which happens
   * before the constructor body runs.
   */
  private MeService mMeService = RetrofitManager.getMeService();
  private CommonService mCommonServices = RetrofitManager.getCommonService();

  public SuggestFeedbackModel(Application application) {
    super(application);
  }

  public Observable<RespRootDTO<String>> createFeedBack(RequestBody body) {
    return mMeService.createFeedback(body).compose(RxAdapter.schedulersTransformer());
  }

  public Observable<RespRootDTO<String>> uploadPic(MultipartBody.Part part) {
    return mCommonServices.uploadPic(part).compose(RxAdapter.schedulersTransformer());
  }
}
