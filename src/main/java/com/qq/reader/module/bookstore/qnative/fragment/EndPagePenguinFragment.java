/*
 * A list fragment that uses a no-swipe layout with both pull gestures switched off. It reports
 * non-local page mode and has no crash tag.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;


public class EndPagePenguinFragment extends NativeCommonXListFragment
{

    @Override
    public int getLayoutId()
    {
        return R.layout.localbooklist_noswipe_layout;
    }

    @Override
    public void initViews(View v)
    {
        super.initViews(v);
        // Pull-to-load and pull-to-refresh are both turned off after the parent sets up its views.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    @Override
    public boolean isLocalPageMode()
    {
        return false;
    }

    @Override
    public String getCrashTag()
    {
        return null;
    }

    /**
     * Left empty, so a loaded page triggers no extra work in this fragment.
     */
    @Override
    public void onDataLoaded(final NativeBasePage _page)
    {

    }

}
