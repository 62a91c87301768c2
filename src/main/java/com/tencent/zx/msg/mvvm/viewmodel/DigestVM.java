/*
 * Holds the search keyword, sort order and read filter for a digest screen, with the order
 * starting as "desc"; it has no logic of its own beyond the constructor.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.DigestModel;

public class DigestVM extends BaseViewModel<DigestModel> {
    public ObservableField<String> searchWords = new ObservableField<>();
    //排序 asc升序 desc降序
    public ObservableField<String> order = new ObservableField<>("desc");
    //状态 0未读 1已读
    public ObservableField<String> readStatus = new ObservableField<>();

    public DigestVM(Application application, DigestModel model) {
        super(application, model);
    }
}
