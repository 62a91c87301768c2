/*
 * Defines the screen contract a page implements: the setup steps it runs (views, listeners, data),
 * its context, one show/hide switch for each state view, and closing its activity.
 */
package com.tencent.zx.base.mvvm.view;

import android.content.Context;

/**
 * 界面的公共行为：初始化流程与各状态视图的显示/隐藏
 */
public interface IBaseView {

    /**
     * 初始化界面
     */
    void initView();

    /**
     * 初始化监听
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();

    Context getContext();

    void showInitLoadView(boolean show);

    void showTransLoadingView(boolean show);

    void showNetWorkErrView(boolean show);

    void showNoDataView(boolean show);

    void showDataDelete(boolean show);

    void showNoPermissionView(boolean show);

    void showSystemErrorView(boolean show);

    void showContentView(boolean show);

    void finishActivity();
}
