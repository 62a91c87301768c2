/*
 * Sends two settings changes for the group in mGroupId, its fold state and its message-remind
 * mode. Each change publishes the boolean result on its own event and publishes false on error.
 * Both strip a trailing "_mainAppointment" or "_subAppointment" from the group id before sending.
 * mGroupId must hold a non-null value before either call, because endsWith is called on it
 * directly.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupMsgSettingsModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class GroupMsgSettingsVM extends BaseViewModel<GroupMsgSettingsModel> {

    public ObservableField<String> mGroupId = new ObservableField<>();

    /**
     * Read by setMsgRemind as GroupMessageRemind; set it before calling.
     */
    public ObservableField<Integer> mRemind = new ObservableField<>();

    public SingleLiveEvent<Boolean> foldGroup = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> mSettingMode = new SingleLiveEvent<>();

    public GroupMsgSettingsVM(Application application, GroupMsgSettingsModel model) {
        super(application, model);
    }

    /**
     * 折叠收起群
     */
    public void modifyFoldGroup(int fold) {
        // For "123_mainAppointment" or "123_subAppointment" the id is cut at the last underscore
        // to "123", and "a_b_subAppointment" becomes "a_b". Ids without those suffixes are sent
        // unchanged.
        RequestBody body = JsonUtils.json("GroupId", mGroupId.get().endsWith("_mainAppointment") || mGroupId.get().endsWith("_subAppointment") ? mGroupId.get().substring(0, mGroupId.get().lastIndexOf("_")) : mGroupId.get(), "GroupFold", fold);
        mModel.modifyGroupFold(body).compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<Boolean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure is published as false, so observers get one value per request.
                        foldGroup.setValue(false);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        foldGroup.setValue(result);
                    }
                });
    }

    /**
     * 修改群消息提醒方式
     */
    public void setMsgRemind() {
        // Uses the same suffix stripping as modifyFoldGroup, for example "77_mainAppointment" is
        // sent as "77".
        RequestBody body = JsonUtils.json("GroupId", mGroupId.get().endsWith("_mainAppointment") || mGroupId.get().endsWith("_subAppointment") ? mGroupId.get().substring(0, mGroupId.get().lastIndexOf("_")) : mGroupId.get(), "GroupMessageRemind", mRemind.get());
        mModel.modifyRemind(body)
                .compose(RxAdapter.resultTransformer(true))
                .subscribe(new RxObserver<Boolean>(this, 2) {
                    @Override
                    public void onError(Throwable e) {
                        // The event is set before the base error handling runs, whereas
                        // modifyFoldGroup sets it afterwards.
                        mSettingMode.setValue(false);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        mSettingMode.setValue(result);
                    }
                });
    }


}
