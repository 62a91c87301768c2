/*
 * Deletes favourites by BizId and fetches a favourite's detail. After a successful delete, it
 * posts an EventBus fragment event carrying true and then asks the screen to close through
 * postFinishActivityEvent.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.CollectDetailBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.me.mvvm.model.CollectDetailModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CollectDetailVM extends BaseViewModel<CollectDetailModel> {

  public CollectDetailVM(Application application, CollectDetailModel model) {
    super(application, model);
  }

  public void deleteFavorites(String bizIds) {
    // bizIds goes into BizId unchanged; nothing here splits or checks it.
    RequestBody requestBody = JsonUtils.json("BizId", bizIds);
    mModel.deleteFavorites(requestBody)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<String>(this) {
              @Override
              public void onNext(String data) {
                // super.onNext runs first, so RxObserver's own handling happens before the event
                // is posted and the screen is closed.
                super.onNext(data);
                // Event 4005 with data true is handed to EventBus.post before the finish event, so it
                // is sent while this screen is still open.
                BaseEvent event = new BaseFragmentEvent<>(EventCode.MeCode.ME_COLLECT_DELETE);
                event.setData(true);
                EventBus.getDefault().post(event);
                postFinishActivityEvent();
              }
            });
  }
  public void favoritesDetail(String bizIds) {
    // Unlike deleteFavorites, the id goes to the model as a plain string rather than inside a JSON
    // body.
    mModel.favoritesDetail(bizIds)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<CollectDetailBean>(this) {
              @Override
              public void onNext(CollectDetailBean data) {
                super.onNext(data);
              }
            });
  }
}
