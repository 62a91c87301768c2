/*
 * Loads the data for the messages page: the first ten academy notices and group book notices, a
 * meeting link, a code bean and the user's permission list. Each method starts one request through
 * MsgModel and posts its outcome to its own single-shot event, so the view can call the methods
 * independently. The notice and link requests post an empty value on failure, while the code and
 * permission requests post nothing when they fail. The permission request also stores three
 * boolean flags in shared preferences.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.MsgModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MsgVM extends BaseViewModel<MsgModel> {
    public SingleLiveEvent<List<MyVGroupBean>> mDatas = new SingleLiveEvent<>();
    public SingleLiveEvent<List<AcademyNoticesListBean.AcademyNoticeBean>> academyNoticeBeans = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GroupBookNoticeListBean.GroupBookNoticeBean>> bookGroupBeans = new SingleLiveEvent<>();
    public SingleLiveEvent<String> tencentMeetingLink = new SingleLiveEvent<>();
    public SingleLiveEvent<GetCodeBean> mCode = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mPermissionsEmpty = new SingleLiveEvent<>();


    public MsgVM(Application application, MsgModel model) {
        super(application, model);
    }


    public void getAcademyNoticeList() {
        // Asks for page 1 of 10 notices, newest first by createTime, with empty classify, read
        // status and keyword filters.
        RequestBody body = JsonUtils.json("Classify", "", "ReadStatus", "", "Keywords", "", "SortBy", "createTime", "Order", "desc", "PageNumber", 1, "PageSize", 10);
        mModel.getAcademyNoticeList(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AcademyNoticesListBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        academyNoticeBeans.setValue(new ArrayList<>());

                    }

                    @Override
                    public void onNext(AcademyNoticesListBean t) {
                        super.onNext(t);
                        // A total of 0 posts a fresh empty list instead of the response list,
                        // matching what the error path posts.
                        if (t.getTotal() == 0) {
                            academyNoticeBeans.setValue(new ArrayList<>());
                        } else {
                            academyNoticeBeans.setValue(t.getList());
                        }
                    }


                });


    }

    public void getClientTencentMeetingUrl() {
        mModel.getClientTencentMeetingUrl()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An empty string is posted on failure, so observers of the link receive a
                        // value on both outcomes.
                        tencentMeetingLink.setValue("");
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        tencentMeetingLink.setValue(s);
                    }
                });
    }

    public void getGuangMingCode() {
        // Unlike the other requests, no result transformer is applied here. The bean is posted as
        // the model emits it, and errors post nothing.
        mModel.getGetCode()
                .subscribe(new Observer<GetCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetCodeBean getCodeBean) {
                        mCode.setValue(getCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getNoticeList() {
        // Only notices with Status 1 are requested, again as page 1 of 10, newest first.
        RequestBody body = JsonUtils.json("Status", 1, "SortBy", "createTime", "Order", "desc", "PageNumber", 1, "Keywords", "", "PageSize", 10);
        mModel.getNoticeList(body)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<GroupBookNoticeListBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bookGroupBeans.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onNext(GroupBookNoticeListBean t) {
                        super.onNext(t);
                        if (t.getTotal() == 0) {
                            bookGroupBeans.setValue(new ArrayList<>());

                        } else {
                            bookGroupBeans.setValue(t.getList());
                        }
                    }
                });

    }


    public void getUserPermission() {

        mModel.getUserPermission()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {

                    @Override
                    public void onNext(List<String> strings) {
                        // Starts true and is cleared by any one of the three permission codes or
                        // by login_type 1. For example, a list holding only "1038" stores
                        // YnHaveGoMainVM false, YnHaveVideoMeeting true and YnHaveGroupLook false,
                        // and then posts false.
                        boolean empty = true;
                        // Each code is checked on its own, and its preference key is written
                        // whether the code is present or absent, so a value stored by an earlier
                        // call is overwritten on every call.
                        if (strings.contains("1047")) {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGoMainVM", true);
                            empty = false;
                        } else {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGoMainVM", false);
                        }

                        if (strings.contains("1038")) {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveVideoMeeting", true);
                            empty = false;
                        } else {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveVideoMeeting", false);
                        }

                        if (strings.contains("1056")) {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGroupLook", true);
                            empty = false;
                        } else {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGroupLook", false);
                        }

                        // A login_type of 1 marks the permissions as non-empty even when the list
                        // holds none of the codes; 0 is passed as the default for this read.
                        int loginType = (Integer) SPUtils.get(BaseApplication.getInstance(), "login_type", 0);
                        if (loginType == 1) {
                            empty = false;
                        }
                        mPermissionsEmpty.setValue(empty);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
