/*
 * Loads a paged list of archive files for one classification, optionally filtered by keywords,
 * using the inherited page size and page number whenever the base class calls loadData.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.academy.mvvm.model.FileKindsModel;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class FileKindsVM extends BaseRefreshViewModel<FileKindsListBean.FileKindsBean,FileKindsModel> {

    public FileKindsVM(Application application,
                       FileKindsModel fileKindsModel) {
        super(application, fileKindsModel);
    }

    /**
     * Both filters start as empty strings rather than null, so the request fields hold an empty
     * string until a value is set.
     */
    public ObservableField<String> classifyId = new ObservableField<>("");
    public ObservableField<String> keywords = new ObservableField<>("");

    /**
     * 查询档案列表
     */
    public void getFileList() {
        // The filters are read when the body is built, so a change to classifyId or keywords takes
        // effect on the next load.
        RequestBody params = JsonUtils.json("FileClassifyId", classifyId.get(), "Keywords", keywords.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.getFileList(params).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        getFileList();
    }
}
