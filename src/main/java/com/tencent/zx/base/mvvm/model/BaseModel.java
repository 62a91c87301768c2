package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import unnamed.ju3;
import unnamed.ku3;

/**
 * 数据Model层的基类
 */
public abstract class BaseModel implements IBaseModel {
    public Application mApplication;
    private ju3 mCompositeDisposable;

    /**
     * Every subclass gets the application and an empty subscription container here.
     */
    public BaseModel(Application application) {
        mApplication = application;
        mCompositeDisposable = new ju3();
    }

    /**
     * 添加订阅，统一管理
     */
    public void addSubscribe(ku3 disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new ju3();
        }
        // Subscriptions are collected here so onCleared can handle them all at once.
        mCompositeDisposable.b(disposable);
    }

    @Override
    public void onCleared() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.d();
        }
    }
}
