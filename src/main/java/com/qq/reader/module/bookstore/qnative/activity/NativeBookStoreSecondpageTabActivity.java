/*
 * Second-level bookstore tab activity that uses a NamedPageKey built from the entry bundle as its
 * stat info, sends an RDM event on page changes for the "weeklyreading" page, and reports tab
 * clicks to StatManager. onCreate must run before onPageSelected or getStatInfo, because statInfo
 * stays null until then.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.module.bookstore.qweb.TabInfo;

import unnamed.ReaderApplication;
import unnamed.StatNode;
import unnamed.StatInfo;
import unnamed.NamedPageKey;

public class NativeBookStoreSecondpageTabActivity extends NativeNewTabTwoLevelActivity implements StatNode
{

    public NamedPageKey statInfo;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.statInfo = new NamedPageKey(enterBundle);
    }

    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        // The name check is on the key made from the entry bundle, so every page change on this
        // page fires the event.
        if ("weeklyreading".equals(this.statInfo.getName()))
            RDM.stat("event_C295", null, ReaderApplication.getApp());
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public StatNode getParentStat()
    {
        // No parent stat node is supplied.
        return null;
    }

    @Override
    public StatInfo getStatInfo()
    {
        return this.statInfo;
    }

    /**
     * Reports a statistics event when a tab is clicked, from the previously selected tab to the clicked one.
     */
    @Override
    public void initTabList(Bundle extras) {
        super.initTabList(extras);
        tabStrip.setOnTabClickForStat(new PagerSlidingTabStrip.OnTabClickForStatListener() {
            @Override
            public void onClick(int position) {
                try {
                    // Tab URLs are read as tab ids and must be integer strings, because they are
                    // parsed with Integer.parseInt below.
                    String previousSecondTabId = tabList.get(currentTab).getUrl();
                    String currentSecondTabId = tabList.get(position).getUrl();
                    String previousFirstPageName = enterBundle.getString("KEY_JUMP_PAGENAME");
                    StringBuilder  pagename_tabid = new StringBuilder();
                    // With page name "shelf" and previous URL "007", the origin becomes "shelf_7",
                    // since parsing drops leading zeros. An empty page name leaves the origin
                    // empty.
                    if(!TextUtils.isEmpty(previousFirstPageName)){
                        pagename_tabid.append(previousFirstPageName);
                        String previousTabConstName = String.valueOf(Integer.parseInt(previousSecondTabId));
                        if(!TextUtils.isEmpty(previousTabConstName)) {
                            pagename_tabid.append("_").append(previousTabConstName);
                        }
                    }
                    // A non-numeric URL throws NumberFormatException here or above. The catch then
                    // drops the click without reporting it.
                    String currentPageName = String.valueOf(Integer.parseInt(currentSecondTabId));
                    StatManager.reportClick(previousFirstPageName, pagename_tabid.toString(), currentPageName, "", "", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
