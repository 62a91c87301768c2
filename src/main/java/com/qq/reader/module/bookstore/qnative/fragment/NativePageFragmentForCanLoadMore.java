/*
 * Fragment for other pages that always allows loading more and takes its dynamic page id from the
 * KEY_ACTIONTAG argument.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

/**
 * 自定义滑动加载页面的专用来刷新的fragment
 *
 */
public class NativePageFragmentForCanLoadMore extends NativePageFragmentforOther {

    @Override
    public Boolean canLoadMore() {
        return true;
    }

    @Override
    public String getDynamicPageId() {
        return baseArgs.getString("KEY_ACTIONTAG");
    }
}
