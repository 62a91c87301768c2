/*
 * Keeps the search words, sort order and read status of a digest list as bindable fields. The
 * order starts as desc and the other two start empty; no requests are made here.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.DigestTotalModel;

public class DigestTotalVM extends BaseViewModel<DigestTotalModel>
{

    public ObservableField<String> searchWords = new ObservableField<>();
    public ObservableField<String> order = new ObservableField<>("desc");
    public ObservableField<String> readStatus = new ObservableField<>();

    public DigestTotalVM(Application application, DigestTotalModel digestTotalModel) {
        super(application, digestTotalModel);
    }
}
