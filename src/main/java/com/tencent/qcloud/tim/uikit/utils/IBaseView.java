/*
 * Contract for screens that switch their empty, network-error, no-permission, initial-loading,
 * blocking-progress and system-error views on or off, plus init hooks, finishing and context
 * access.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public interface IBaseView {

    public void showNoDataView(boolean show);

    public void showNetWorkErrView(boolean show);

    public void showNoPermissionView(boolean show);

    public void showInitLoadView(boolean show);////初始加载

    public void showTransLoadingView(boolean show);////交易类等待进度提示

    public void showSystemErrorView(boolean show);

    public void finishActivity();

    public void initView();

    public void initData();

    public void initListener();

    public Context getContext();

}
