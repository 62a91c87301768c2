/*
 * Sends create, delete and modify requests for a reading reflection and tells the rest of the app
 * when one succeeds. Each request goes through RxAdapter.resultTransformer() and an RxObserver and
 * reacts only in onNext, so failures take whatever path the base observer provides.
 * updateAfterReadingList posts the same ACADEMY_AFTER_READING code twice, once as a fragment event
 * and once as an activity event, so listeners of either kind can reload their reflection lists.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AddReflectionModel;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddReflectionVM extends BaseViewModel<AddReflectionModel> {

    public AddReflectionVM(Application application, AddReflectionModel model) {
        super(application, model);
    }

    /**
     * Every success handler runs this after postFinishActivityEvent, so the lists are told to
     * refresh while the editing screen is closing.
     */
    private void updateAfterReadingList() {
        BaseEvent event = new BaseFragmentEvent(EventCode.AcademyCode.ACADEMY_AFTER_READING);
        event.setData(true);
        EventBus.getDefault().post(event);

        BaseEvent activityEvent = new BaseActivityEvent(EventCode.AcademyCode.ACADEMY_AFTER_READING);
        activityEvent.setData(true);
        EventBus.getDefault().post(activityEvent);
    }


    //看完后发表心得
    public void createReadBookThought(String id, String title, String content) {
        // Create sends the id under Cbid, whereas modifyReadBookThought sends its id under BizId;
        // callers must pass the id that each request expects.
        RequestBody requestBody = JsonUtils.json(
                "Cbid", id,
                "Title", title,
                "Content", content);

        mModel.createReadBookThought(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this, 2) {
                    @Override
                    public void onNext(Object result) {
                        // On success the three handlers follow the same order: toast, pass
                        // "Sucess" to EventBus.getDefault().post, close the screen, then notify the lists.
                        super.onNext(result);
                        ToastUtil.showToast("发表成功");
                        EventBus.getDefault().post("Sucess");
                        postFinishActivityEvent();
                        updateAfterReadingList();
                    }
                });

    }

    //删除心得
    public void deleteReadBookThought(String id) {
        // Unlike create and modify, delete passes the id directly to the model instead of building
        // a JSON body.
        mModel.deleteReadBookThought(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this, 2) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtil.showToast("删除成功");
                        EventBus.getDefault().post("Sucess");
                        postFinishActivityEvent();
                        updateAfterReadingList();
                    }
                });
    }

    //修改心得
    public void modifyReadBookThought(String id, String title, String content) {
        RequestBody requestBody = JsonUtils.json(
                "BizId", id,
                "Title", title,
                "Content", content);

        mModel.modifyReadBookThought(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this, 2) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtil.showToast("修改成功");
                        EventBus.getDefault().post("Sucess");
                        postFinishActivityEvent();
                        updateAfterReadingList();
                    }
                });

    }
}
