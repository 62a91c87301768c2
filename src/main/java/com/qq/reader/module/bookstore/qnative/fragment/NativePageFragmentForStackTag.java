/*
 * Tag detail page that reuses the stack-child behaviour, with a list layout that has a header and
 * a 500 ms load delay.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;

import com.qq.reader.R;

/**
 * 标签详情页
 */
public class NativePageFragmentForStackTag extends NativePageFragmentForStackChild {

    @Override
    public int getLayoutId() {
        return R.layout.localbooklist_withheader_layout;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public int getLoadDelay() {
        return 500;
    }

}
