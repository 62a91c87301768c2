/*
 * Follow-list screen that reads the starting tab and an ownership flag from the launching intent.
 * It reports event_z510 with both values once at creation, and again on each page selection while
 * the page type is the follow list.
 */
package com.qq.reader.module.usercenter.activity;

import android.os.Bundle;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.activity.NativeNewTabTwoLevelActivity;

import java.util.HashMap;

import unnamed.ReaderApplication;

/**
 * 关注列表Activity
 */
public class UserFollowListActivity extends NativeNewTabTwoLevelActivity {
    /**
     * Taken from the isOwn extra; -1 when that key holds no int, and 0 when the key is absent.
     */
    public int isOwn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            try {
                if (extras.containsKey("KEY_ACTIONTAG"))
                    currentTab = Integer.parseInt(extras.getString("KEY_ACTIONTAG")) - 1;
                if (extras.containsKey("isOwn")) {
                    isOwn = extras.getInt("isOwn", -1);
                }
            } catch (Exception e1) {
                currentTab = 0;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("tab", "" + Math.max(currentTab, 0));
            map.put("isOwn", "" + isOwn);
            RDM.stat("event_z510", map, ReaderApplication.getApp());
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if ("page_follow_list".equals(pageType)) {
            HashMap<String, String> map = new HashMap<>();
            // Unlike onCreate, this reports currentTab without clamping.
            map.put("tab", "" + currentTab);
            map.put("isOwn", "" + isOwn);
            RDM.stat("event_z510", map, ReaderApplication.getApp());
        }
    }
}
