/*
 * Loads the archive classifications used as the file database tabs, and opens the archive search
 * screen. getFileClassifys publishes the list on mFileTabs after the base observer has handled it.
 * Errors go only to the base observer, so mFileTabs receives nothing on failure.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.FileDatabaseModel;
import com.tencent.zx.api.dto.academy.FileClassifyBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class FileDatabaseVM extends BaseViewModel<FileDatabaseModel> {

    public FileDatabaseVM(Application application,
                          FileDatabaseModel fileDatabaseModel) {
        super(application, fileDatabaseModel);
    }

    /**
     * One-shot event carrying the classification list used to build the tabs.
     */
    public SingleLiveEvent<List<FileClassifyBean>> mFileTabs = new SingleLiveEvent<>();
    /**
     * Binding command that routes to the file database search screen through the private toSearch
     * method.
     */
    public BindingCommand toSearch = new BindingCommand(() -> toSearch());


    /**
     * 跳转到搜索界面
     */
    private void toSearch() {
        ARouter.getInstance().build("/academy/FileDatabaseSearchActivity").navigation();
    }

    /**
     * 查询档案分类
     */
    public void getFileClassifys() {
        mModel.getFileClassifys().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<FileClassifyBean>>(this) {
                    @Override
                    public void onNext(List<FileClassifyBean> list) {
                        super.onNext(list);
                        mFileTabs.setValue(list);
                    }
                });
    }

}
