/*
 * Fragment version of the web-tab screen. It uses the shared web-tab layout, forwards activity
 * results to the visible tab page, and on fragment resume records a statistics page when a
 * subclass opts in through isNeedStatistics and getStatisticsPageName. The view overrides only
 * delegate to the tab fragment's setup.
 */
package com.qq.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qq.reader.R;
import com.qq.reader.common.stat.commstat.StatisticsManager;

import unnamed.PageActionHandler;

public abstract class BaseWebTabFragment extends AbsBaseTabFragment implements PageActionHandler {

    @Override
    public int getLayoutId() {
        return R.layout.common_web_tab_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until the tab adapter exists, in which case only this fragment handles the result.
        Fragment f = getCurFragment();
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resets the statistics page, then enters the new one only for a non-empty name, so opting
        // in without a name only resets it.
        if (isNeedStatistics()) {
            StatisticsManager.getInstance().resetPage();
            String statisticsPageName = getStatisticsPageName();
            if (!TextUtils.isEmpty(statisticsPageName)) {
                StatisticsManager.getInstance().enterPage(statisticsPageName);
            }
        }

    }

    /**
     * 此Fragment是否要打点
     *
     * @return 默认返回false
     */
    public boolean isNeedStatistics() {
        return false;
    }

    /**
     * 子类如需打点,可在此重写此方法，返回打点的页面名称
     *
     * @return 默认返回null
     */
    public String getStatisticsPageName() {
        return null;
    }

    @Override
    public void doPageAction(String actionMsg) {

    }

}
