/*
 * Adds a fixed web-tab layout, an options menu and result forwarding to the tab activity. The menu
 * key builds a dialog with a refresh item; a click closes the dialog and goes to handleMenuItem,
 * which refreshes the current page when it is a web browser fragment. The back key closes the
 * page, and activity results reach the current tab page before the activity's own handling.
 * onResume records a statistics page when a subclass opts in.
 */
package com.qq.reader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.qq.reader.R;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.module.bookstore.qweb.fragment.WebBrowserFragment;

import unnamed.ActionMenuDialog;
import unnamed.BaseActionMenu;
import unnamed.PageActionHandler;

public abstract class BaseWebTabActivity extends AbsBaseTabActivity implements PageActionHandler {
    public static final int MENU_ID_REFRESH = 0;
    public static final int MENU_ID_EXIT = 3;
    public ActionMenuDialog menu;

    @Override
    public int getLayoutId() {
        return R.layout.common_web_tab_layout;
    }

    /**
     * Refresh is reported to the server log even when the current page is not a web page and so is
     * not refreshed. Other ids return false as unhandled.
     */
    public boolean handleMenuItem(int itemId, Bundle data) {
        Fragment page = getCurFragment();
        switch (itemId) {
            case MENU_ID_REFRESH:
                if (page instanceof WebBrowserFragment) {
                    ((WebBrowserFragment) page).refresh();
                }
                ServerLog.report(1, 2);
                return true;
        }
        return false;

    }

    /**
     * Builds a new dialog on every call and stores it in menu. The click listener reads it back
     * through menuOf to cancel it before handling the item.
     */
    public BaseActionMenu getMenu() {
        menu = new ActionMenuDialog(this);
        menu.addMenuItem(MENU_ID_REFRESH, "刷新", null);
        menu.setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int menuId, Bundle extras) {
                menuOf(BaseWebTabActivity.this).cancel();
                return handleMenuItem(menuId, extras);
            }
        });

        menu.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog also closes any open panels of the window.
                BaseWebTabActivity.this.getWindow().closeAllPanels();
            }
        });

        return menu;
    }

    public static ActionMenuDialog menuOf(BaseWebTabActivity bookstoreWebRootFrameworkActivity) {
        return bookstoreWebRootFrameworkActivity.menu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the current page only when the adapter, the pager and the page
        // all exist, then lets the activity handle it too.
        if (mAdapter != null && viewPager != null && mAdapter.getFragment(viewPager.getCurrentItem()) != null) {
            mAdapter.getFragment(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canceled = false;
        // The menu key shows the menu but still passes the event on to the superclass; only back
        // is consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            getMenu().show();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            canceled = true;
        }

        if (canceled) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statistics page is reset first, then entered only when a non-empty name is given.
        if (isNeedStatistics()) {
            StatisticsManager.getInstance().resetPage();
            String statisticsPageName = getStatisticsPageName();
            if (!TextUtils.isEmpty(statisticsPageName)) {
                StatisticsManager.getInstance().enterPage(statisticsPageName);
            }
        }
    }

    /**
     * 此Activity是否要打点
     * @return 默认返回false
     */
    public boolean isNeedStatistics() {
        return false;
    }

    /**
     * 子类如需打点,可在此重写此方法，返回打点的页面名称
     * @return 默认返回null
     */
    public String getStatisticsPageName() {
        return null;
    }

    public void setTouched(boolean touched) {

    }

    @Override
    public void doPageAction(String actionMsg) {

    }

}
