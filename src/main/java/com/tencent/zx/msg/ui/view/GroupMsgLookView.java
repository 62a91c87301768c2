/*
 * Hosts a two-tab ViewPager of GroupMsgLookFragment pages with a SlidingTabLayout above it. The
 * tabs use the doing and done string titles. The fragments are built through ARouter with status 1
 * for the first page and 2 for the second. The context must be a FragmentActivity, whose fragment
 * manager backs the pager. getFragmentGo and getFragmentEnd look pages up by the tag
 * FragmentPagerAdapter gives them, so they return the instances the manager actually holds.
 */
package com.tencent.zx.msg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.R;
import com.tencent.zx.msg.ui.fragment.GroupMsgLookFragment;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentPagerAdapter;

public class GroupMsgLookView extends RelativeLayout {

    private final Context mContext;
    private final String TAG = "GroupMsgLookView";
    private ViewPager vp_reading_group;
    private SlidingTabLayout st_tab;
    private FragmentActivity activity;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private GroupMsgLookFragment goFragment;
    private GroupMsgLookFragment endFragment;

    /**
     * Holds the tab titles in page order; its size must match mFragments so each page has a title.
     */
    private ArrayList<String> mListFragments = new ArrayList<>();


    public GroupMsgLookView(Context context) {
        this(context, null);
    }

    public GroupMsgLookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupMsgLookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view_group_look = LayoutInflater.from(mContext).inflate(R.layout.view_group_look, this, true);
        vp_reading_group = view_group_look.findViewById(R.id.vp_reading_group);
        st_tab = view_group_look.findViewById(R.id.st_tab);

        if (mListFragments.size() != 0) {
            mListFragments.clear();
        }
        if (mFragments.size() != 0) {
            mFragments.clear();
        }
        mListFragments.add(getResources().getString(com.tencent.zx.msg.R.string.doing));
        mListFragments.add(getResources().getString(com.tencent.zx.msg.R.string.done));

        // ARouter's navigation returns a new fragment instance for the route; the status extra is
        // what separates the two pages.
        Postcard postcard_going = ARouter.getInstance().build("/msg/GroupMsgLookFragment");
        postcard_going.withInt("status", 1);
        goFragment = (GroupMsgLookFragment) postcard_going.navigation();

        Postcard postcard_end = ARouter.getInstance().build("/msg/GroupMsgLookFragment");
        postcard_end.withInt("status", 2);
        endFragment = (GroupMsgLookFragment) postcard_end.navigation();
        //第一个
        mFragments.add(goFragment);
        mFragments.add(endFragment);
        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity.
        activity = (FragmentActivity) mContext;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // stays at most started.
        vp_reading_group.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();

            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; FragmentPagerAdapter calls this only when its
                // fragment manager has no fragment under the page's tag.
                return mFragments.get(position);
            }
        });


        String[] arr = new String[mListFragments.size()];
        st_tab.setViewPager(vp_reading_group, mListFragments.toArray(arr));
        // A limit equal to the page count (2) keeps both pages created while the user switches
        // tabs.
        vp_reading_group.setOffscreenPageLimit(mFragments.size());
    }

    public GroupMsgLookFragment getFragmentGo() {
        // The tag follows FragmentPagerAdapter's "android:switcher:<viewId>:<position>" form; the
        // result is null until page 0 has been added.
        GroupMsgLookFragment goFragment = (GroupMsgLookFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_reading_group + ":0");
        return goFragment;
    }

    public GroupMsgLookFragment getFragmentEnd() {
        GroupMsgLookFragment endFragment = (GroupMsgLookFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_reading_group + ":1");
        return endFragment;
    }
}
