/*
 * Child page inside a left-tab parent fragment. It reports a finished load to the parent, and
 * reports an empty result only while visible. Pull-to-refresh is skipped for cacheable pages while
 * TimeWindow reports the current time as inside its window. The dynamic page id prefers the
 * category from the jump parameters.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import unnamed.TimeWindow;

public class NativePageFragmentForStackChild extends NativePageFragmentforOther {
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        Fragment parentFragment = getParentFragment();
        // The parent is notified only when it is a NativePageFragmentForLeftTab; under any other
        // parent, only the superclass runs.
        if (parentFragment instanceof NativePageFragmentForLeftTab) {
            ((NativePageFragmentForLeftTab) parentFragment).onChildLoaded();
        }
    }

    @Override
    public void onRefresh() {
        // A cacheable page inside the time window keeps its data, and only the spinner is stopped.
        if (page != null && page.isCacheable() && TimeWindow.isWithinWindow(getAppContext())) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            super.onRefresh();
        }
    }

    @Override
    public void onLoadEmpty() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NativePageFragmentForLeftTab) {
            // Only the visible child reports emptiness, so hidden sibling tabs do not trigger the
            // parent's empty handling. The superclass empty handling is not called here.
            if (getUserVisibleHint()) {
                ((NativePageFragmentForLeftTab) parentFragment).onChildEmpty();
            }
        }
    }

    @Override
    public String getDynamicPageId() {
        // The category under key_data wins when present and non-empty; otherwise the superclass id
        // is used.
        Bundle params = (Bundle) getJumpParams().get("key_data");
        if (params != null) {
            String category = params.getString("URL_BUILD_PERE_CATEGORY");
            return TextUtils.isEmpty(category) ? super.getDynamicPageId() : category;
        }
        return super.getDynamicPageId();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

    }

}
