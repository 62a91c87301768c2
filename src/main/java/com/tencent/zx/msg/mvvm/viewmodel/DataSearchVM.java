/*
 * Loads data for one conversation through two separate lookups, both keyed by mConversatonId.
 * getData asks the model for a list of strings and posts it to mChatDatas. getStartTime asks the
 * IM SDK group manager for the group info of the same id and posts it to mGroupInfo. Both read
 * mConversatonId at call time, so it must be set first, and both post null when the lookup fails.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.DataSearchModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DataSearchVM extends BaseViewModel<DataSearchModel> {


    public ObservableField<String> mConversatonId = new ObservableField<>("");



    public SingleLiveEvent<V2TIMGroupInfo> mGroupInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<List<String>>  mChatDatas = new SingleLiveEvent<>();

    public DataSearchVM(Application application, DataSearchModel model) {
        super(application, model);
    }


    public void getData(){
        // A plain Observer is used here, so only the callbacks below react to the result.
        mModel.getData(mConversatonId.get()).compose(RxAdapter.resultTransformer()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> strings) {
                // A failed load posts null to mChatDatas from onError.
                mChatDatas.setValue(strings);
            }

            @Override
            public void onError(Throwable e) {
                mChatDatas.setValue(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }





    /**
     * The SDK call takes a list of ids, so the single conversation id is wrapped in a one-element
     * list and only the first result is read.
     */
    public void getStartTime(){
        List<String> infoList = new ArrayList<>();
        infoList.add(mConversatonId.get());
        V2TIMManager.getGroupManager().getGroupsInfo(infoList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                mGroupInfo.setValue(null);
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // A null or empty result list is handled like an error and posts null.
                if(v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size() <= 0){
                    mGroupInfo.setValue(null);
                    return;
                }
                V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                mGroupInfo.setValue(v2TIMGroupInfoResult.getGroupInfo());
            }
        });
    }



}
