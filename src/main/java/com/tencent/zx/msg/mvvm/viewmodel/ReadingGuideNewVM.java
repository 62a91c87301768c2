/*
 * Backs the reading guide tab screen. getTabList loads the tab beans and posts them to mTabList,
 * and toSearch opens the search screen through an ARouter route. An empty tab list triggers the
 * no-data view instead of posting to mTabList, and a failed request changes nothing.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.ReadingGuideTabBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.ReadingGuideNewModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observer;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;

/**
 * 阅读导读viewmodel
 */
public class ReadingGuideNewVM extends BaseViewModel<ReadingGuideNewModel> {
    //搜索内容
    public ObservableField<String> searchWords = new ObservableField<>();

    /**
     * Starts as an empty string, unlike searchWords and readStatus, which start null.
     */
    public ObservableField<String> order = new ObservableField<>("");

    public ObservableField<String> readStatus = new ObservableField<>();

    public SingleLiveEvent<List<ReadingGuideTabBean>> mTabList = new SingleLiveEvent<>();

    public ReadingGuideNewVM(Application application, ReadingGuideNewModel model) {
        super(application, model);
    }

    //搜索跳转
    public BindingCommand toSearch = new BindingCommand(() -> {
        // Navigates by route path alone and passes no extras.
        ARouter.getInstance().build("/msg/ReadingGuideSearchActivity").navigation();
    });


    /**
     * 获取tab列表
     */
    public void getTabList() {
        mModel.getTabList()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<List<ReadingGuideTabBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ReadingGuideTabBean> readingGuideTabBeans) {
                        // Only a non-empty list reaches mTabList, so observers of it can build
                        // tabs without checking for emptiness; otherwise the no-data view is
                        // shown.
                        if (readingGuideTabBeans.size() > 0) {
                            mTabList.setValue(readingGuideTabBeans);
                        } else {
                            postShowNoDataViewEvent(true);
                        }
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
