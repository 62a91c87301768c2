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

import unnamed.au3;
import unnamed.go;
import unnamed.ku3;

/**
 * 阅读导读viewmodel
 */
public class ReadingGuideNewVM extends BaseViewModel<ReadingGuideNewModel> {
    //搜索内容
    public ObservableField<String> searchWords = new ObservableField<>();

    public ObservableField<String> order = new ObservableField<>("");

    public ObservableField<String> readStatus = new ObservableField<>();

    /**
     * Only ever receives a non-empty tab list.
     */
    public SingleLiveEvent<List<ReadingGuideTabBean>> mTabList = new SingleLiveEvent<>();

    public ReadingGuideNewVM(Application application, ReadingGuideNewModel model) {
        super(application, model);
    }

    //搜索跳转
    public BindingCommand toSearch = new BindingCommand(() -> {
        go.c().a("/msg/ReadingGuideSearchActivity").C();
    });


    /**
     * 获取tab列表
     */
    public void getTabList() {
        // Tabs are published only when the list is non-empty. An empty list shows the no-data view
        // instead, and an error shows neither.
        mModel.getTabList()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new au3<List<ReadingGuideTabBean>>() {
                    @Override
                    public void onSubscribe(ku3 d) {

                    }

                    @Override
                    public void onNext(List<ReadingGuideTabBean> readingGuideTabBeans) {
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
