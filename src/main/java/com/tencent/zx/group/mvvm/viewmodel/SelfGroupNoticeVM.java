/*
 * Loads a paged, keyword-filtered list of notices for one group into the refresh base class, and
 * fetches the current user's permission list. The view sets the bindable group id and keyword
 * fields before loading. loadData builds each request from these fields plus the base class's page
 * number and page size. The search command opens a search screen with the same group id.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.group.mvvm.model.SelfGroupNoticeModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.facade.Postcard;

public class SelfGroupNoticeVM extends BaseRefreshViewModel<SelfGroupNoticeListBean.SelfGroupNoticeBean, SelfGroupNoticeModel> {

    /**
     * The keyword and group id start as empty strings, so get() on them is never null unless a
     * caller sets null.
     */
    public ObservableField<String> mKeyWord = new ObservableField<>("");
    public ObservableField<String> mGroupId = new ObservableField<>("");
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent<>();

    public SelfGroupNoticeVM(Application application, SelfGroupNoticeModel model) {
        super(application, model);
    }

    /**
     * Opens the search screen through ARouter and passes the current group id as the "groupID"
     * extra.
     */
    public BindingCommand toSearch = new BindingCommand<>(() -> openSearchActivity());

    private void openSearchActivity() {
        Postcard postcard = ARouter.getInstance().build("/group/SelfGroupNoticeSearchActivity");
        postcard.withString("groupID", mGroupId.get());
        postcard.navigation();
    }

    public void describeAppointmentGroupNotices() {
        // Only the part of the group id before the first underscore is sent: "12_abc" sends "12",
        // and an id with no underscore is sent whole. The page fields come from the refresh base
        // class.
        RequestBody body = JsonUtils.json(
                "AppointmentGroupId", mGroupId.get().split("_")[0],
                "PageNumber", mPageNumber,
                "PageSize", mPageSize,
                "Keywords", mKeyWord.get()
        );
        mModel.describeAppointmentGroupNotices(body).compose(RxAdapter.<SelfGroupNoticeListBean>resultTransformer())
                .subscribe(new RxRefreshObserver<SelfGroupNoticeListBean>(this) {
                    @Override
                    public void onNext(SelfGroupNoticeListBean value) {
                        super.onNext(value);
                    }
                });
    }

    public void getUserPermission() {
        // Only onNext is active here and it skips the base onNext. The empty onSubscribe,
        // onComplete and onError overrides replace the base observer's versions.
        mModel.getUserPermission().compose(RxAdapter.<List<String>>resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> value) {
                        mUserPermission.setValue(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Each load, whether a first page, a refresh or a later page, goes through the same notice
     * request with the current page fields.
     */
    @Override
    public void loadData() {
        describeAppointmentGroupNotices();
    }
}
