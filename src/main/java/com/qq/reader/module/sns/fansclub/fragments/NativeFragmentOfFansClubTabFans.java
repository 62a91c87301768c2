/*
 * Fans tab of the fan club. It requests the header on every refresh, always passes first-page
 * results to the host activity, and uses its own list footer.
 */
package com.qq.reader.module.sns.fansclub.fragments;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.sns.fansclub.views.FansclubFansXListFooter;

public class NativeFragmentOfFansClubTabFans extends NativeFragmentOfFansClubBase {
    @Override
    public void refreshPage() {
        // The flag is set even when defaultShow is false, which the base refreshPage would not do.
        putNeedHeader(page.getArguments(), true);
        super.refreshPage();
    }

    @Override
    public boolean needsHeaderRefresh() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_fansclub_fans_fragment;
    }

    @Override
    public String getCrashTag() {
        return null;
    }

    @Override
    public void setupListView(View rootView) {
        super.setupListView(rootView);
        listView.setXListFooter(new FansclubFansXListFooter(listView.getContext()));
    }
}
