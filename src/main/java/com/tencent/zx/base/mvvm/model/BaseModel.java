/*
 * Base for models that keep an Application and gather RxJava subscriptions so that one onCleared
 * call disposes of them all together.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 数据Model层的基类
 */
public abstract class BaseModel implements IBaseModel {
    public Application mApplication;
    private CompositeDisposable mCompositeDisposable;

    public BaseModel(Application application) {
        mApplication = application;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 添加订阅，统一管理
     */
    public void addSubscribe(Disposable disposable) {
        // onCleared disposes the composite but leaves the field set, so a Disposable added
        // afterwards is disposed at once by RxJava instead of being kept.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCleared() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
