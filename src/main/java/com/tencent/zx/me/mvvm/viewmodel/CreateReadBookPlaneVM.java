/*
 * Creates, loads and edits an entry with a title and content. Each call goes through the model
 * with the result transformer and an RxObserver bound to this view model. Create and edit publish
 * the returned string on commitResult, or null when the request fails, so an observer can treat
 * null as failure. getReadPlaneDetail publishes the fetched bean on readBookPlaneDetail.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.me.mvvm.model.CreateReadBookPlaneModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class CreateReadBookPlaneVM extends BaseViewModel<CreateReadBookPlaneModel> {
  public SingleLiveEvent<String> commitResult = new SingleLiveEvent<>();
  //获取详情结果
  public SingleLiveEvent<ReadBookPlaneDetailBean> readBookPlaneDetail = new SingleLiveEvent<>();
  public SingleLiveEvent<String> modifyResult = new SingleLiveEvent<>();

  public CreateReadBookPlaneVM(Application application, CreateReadBookPlaneModel model) {
    super(application, model);
  }

  public void createReadPlane(String title, String content) {
    // No check for an empty title or content happens here; both are sent as given.
    RequestBody requestBody = JsonUtils.json("Title", title, "Content", content);
    mModel.createReadBookPlane(requestBody)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<String>(this, 2) {
              @Override
              public void onNext(String data) {
                super.onNext(data);
                commitResult.setValue(data);
              }

              @Override
              public void onError(Throwable e) {
                // super.onError runs before null is set, so RxObserver's own error handling still
                // takes place.
                super.onError(e);
                commitResult.setValue(null);
              }
            });
  }

  /**
   * biz_Id is passed to the model as a plain string, not wrapped in a JSON body.
   */
  public void getReadPlaneDetail(String biz_Id) {
    mModel.getReadBookPlaneDetail(biz_Id)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<ReadBookPlaneDetailBean>(this, 2) {
              @Override
              public void onNext(ReadBookPlaneDetailBean data) {
                super.onNext(data);
                readBookPlaneDetail.setValue(data);
              }
            });
  }

  public void modifyReadBookPlaneDetail(String bizId, String tittle, String content) {
    // BizId joins Title and Content here to identify the entry being changed.
    RequestBody requestBody = JsonUtils.json("Title", tittle, "BizId", bizId, "Content", content);
    mModel.modifyReadBookPlaneDetail(requestBody)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<String>(this, 2) {
              @Override
              public void onNext(String data) {
                super.onNext(data);
                commitResult.setValue(data);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                commitResult.setValue(null);
              }
            });
  }
}
