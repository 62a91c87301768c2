/*
 * Native dynamic-channel tab that enables the alpha header and, after the parent handles a native
 * view change, login, logout or account change, calls refreshPage with (false, true, false) each
 * time.
 */
package com.qq.reader.module.feed.subtab.dynamic;

import com.qq.reader.module.feed.subtab.NativeFragmentOfFeedCommon;

/**
 * 动态频道
 *
 */

public class NativeFragmentOfFeedDynamic extends NativeFragmentOfFeedCommon {

    @Override
    public void onNativeViewChanged(String nativeView) {
        super.onNativeViewChanged(nativeView);
        refreshPage(false, true, false);
    }

    @Override
    public boolean isAlphaHeaderEnabled() {
        return true;
    }

    @Override
    public void onLogin() {
        super.onLogin();
        refreshPage(false, true, false);
    }

    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        refreshPage(false, true, false);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        refreshPage(false, true, false);
    }

}
