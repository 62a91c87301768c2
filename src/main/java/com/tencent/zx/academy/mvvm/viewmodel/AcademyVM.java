/*
 * Drives the academy home screen. Its click commands either open other academy screens through
 * ARouter routes or publish a tab choice through mType, which the screen can observe to switch its
 * view. getHotBookList builds a paged request from the inherited page fields and hands the results
 * to RxRefreshObserver. getGuangMingCode is a separate request that publishes a single code string
 * through mCode.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AcademyModel;
import com.tencent.zx.api.dto.academy.HotBookListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class AcademyVM extends BaseRefreshViewModel<HotBookListBean.HotBookBean, AcademyModel> {
    /**
     * Set only from the success callback of getGuangMingCode.
     */
    public SingleLiveEvent<String> mCode = new SingleLiveEvent<>();
    //音频(0)、视频(1)和书目推荐(2)分类
    public SingleLiveEvent<Integer> mType = new SingleLiveEvent<>();
    //点击菜单
    public BindingCommand toMenu = new BindingCommand(new BindingAction() {
        @Override
        public void call() {


        }
    });
    //点击电子图书
    public BindingCommand toElecLibrary = new BindingCommand(() ->
            ARouter.getInstance().build("/academy/ElectronicLibraryActivity").navigation()
    );
    //点击有声书
    public BindingCommand toAudioLibrary = new BindingCommand(() -> {
                selectAudioTab();
    });
    //点击视频专区
    public BindingCommand toVideoLibrary = new BindingCommand(() -> {
                selectVideoTab();
    });
    //点击书目推荐
    public BindingCommand toBookRecommend = new BindingCommand(() ->
            mType.setValue(2)
    );
    //点击档案查询
    public BindingCommand toFileDatabase = new BindingCommand(() ->
            ARouter.getInstance().build("/academy/FileDatabaseActivity").navigation()
    );
    //点击视听中心
    public BindingCommand toAudioAndVideo = new BindingCommand(() ->
            ARouter.getInstance().build("/academy/AudioVideoActivity").navigation()
    );
    //点击书橱
    public BindingCommand toBookcase = new BindingCommand(() ->
            ARouter.getInstance().build("/academy/BookcaseActivity").navigation()
    );

    public AcademyVM(Application application, AcademyModel model) {
        super(application, model);
        // Each hot-book request asks for 6 books, sorted by createTime from newest to oldest.
        mPageSize = 6;
    }
    private void selectAudioTab() {
        mType.setValue(0);
    }

    private void selectVideoTab() {
        mType.setValue(1);
    }

    public void getGuangMingCode() {
        mModel.getGuangMingCode().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mCode.setValue(result);
                    }
                });
    }

    /**
     * 描述热门书目
     */
    public void getHotBookList() {
        // PageNumber comes from the inherited mPageNumber, so which page is fetched depends on the
        // base class's paging state at the moment of the call.
        RequestBody requestBody = JsonUtils.json(
                "SortBy", "createTime",
                "Order", "desc",
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        // RxRefreshObserver is given the view model itself, so results go into the refresh base
        // class's list handling rather than into a field here.
        mModel.getHotBookList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        // Only fetches the hot-book list; getGuangMingCode has to be called separately.
        getHotBookList();
    }
}
