/*
 * Fetches the current user's permission list with no request parameters and publishes it through
 * mUserPermissions. onError is not overridden, so a failed request publishes nothing and leaves
 * error handling to the base RxObserver.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

public class GroupMsgLookVM extends BaseViewModel<GroupMsgLookModel> {

    public SingleLiveEvent<List<String>> mUserPermissions = new SingleLiveEvent<>();

    public GroupMsgLookVM(Application application, GroupMsgLookModel model) {
        super(application, model);
    }

    public void getUserPermission() {
        mModel.getUserPermission().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> strings) {
                        super.onNext(strings);
                        mUserPermissions.setValue(strings);
                    }
                });
    }
}
