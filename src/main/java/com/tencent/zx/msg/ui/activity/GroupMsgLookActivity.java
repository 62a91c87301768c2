/*
 * Screen that shows group messages in pager pages of GroupMsgLookFragment, with a search box that
 * forwards each input string to the pages. The collectionId field chooses the layout. When it is
 * empty, the toolbar shows the default title and initTabLayout builds two tabbed pages with status
 * 1 and status 2. Otherwise, the toolbar shows collectionName and initFragment builds a single
 * status-2 page for that collection, with the tab strip hidden. Both setup paths fill mFragments
 * before setAdapter, because the adapter reads pages from that list by position.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;
import com.tencent.zx.msg.ui.fragment.GroupMsgLookFragment;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class GroupMsgLookActivity extends BaseMvvmActivity<ActivityGroupMsgLookBinding, GroupMsgLookVM> {


    /**
     * A null or empty value selects the two-tab mode in both initToolbar and initView.
     */
    public String collectionId;

    public String collectionName;

    /**
     * Page at position 0 in tab mode; searchBothFragments reassigns it from the fragment manager
     * on each search.
     */
    private GroupMsgLookFragment goFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mListFragments = new ArrayList<>();

    /**
     * Status-2 page: the only page in collection mode and position 1 in tab mode.
     */
    private GroupMsgLookFragment endFragment;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMsgLookVM> onBindViewModel() {
        return GroupMsgLookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        if (TextUtils.isEmpty(collectionId)) {
            toolbar.setContent(getResources().getString(R.string.group_msg_look))
                    .setCommonImageStyle();
        } else {
            toolbar.setContent(collectionName).setCommonImageStyle();
        }
        // The back button's listener hides the keyboard and finishes this activity.
        toolbar.getBack().setOnClickListener(new GroupMsgLookActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_msg_look;
    }

    @Override
    public void initView() {
        super.initView();
        if (TextUtils.isEmpty(collectionId)) {
            initTabLayout();

        } else {
            initFragment();
        }
    }


    private void initFragment() {
        mBinding.stTab.setVisibility(View.GONE);
        // Same route and arguments as the second tab in initTabLayout: status 2 plus the
        // collectionId.
        Postcard endPost2 = ARouter.getInstance().build("/msg/GroupMsgLookFragment")
                .withInt("status", 2);
        endPost2.withString("collectionId", collectionId);

        endFragment = (GroupMsgLookFragment) endPost2.navigation();
        mFragments.add(endFragment);
        mBinding.vpReadingGroup.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // A limit equal to the page count keeps every page retained (1 here, 2 in tab mode), so a
        // search can reach pages that are not on screen.
        mBinding.vpReadingGroup
                .setOffscreenPageLimit(mFragments.size());


        mBinding.svSearch.setInputListener(inputString -> {
            searchEndFragment(inputString);
        });

        mBinding.svSearch.setDeleteLisetener(() -> {
            clearSearchInput();
        });
    }

    private void searchEndFragment(String postSearches) {
        // An empty query hides the delete control and any text shows it. The query then goes to
        // endFragment only if it has been set.
        if (postSearches.length() == 0) {
            mBinding.svSearch.getDeleteView().setVisibility(View.GONE);
        } else {
            mBinding.svSearch.getDeleteView().setVisibility(View.VISIBLE);
        }
        if (endFragment != null) {
            endFragment.postSearch(postSearches);
        }
    }

    private void clearSearchInput() {
        mBinding.svSearch.getSearchView().setText("");
    }



    private void initTabLayout() {
        // Clearing both lists first means a repeated call rebuilds exactly two titles and two
        // pages instead of appending duplicates.
        mListFragments.clear();
        mFragments.clear();
        // Titles are index-aligned with mFragments: index 0 is "doing" for status 1, and index 1
        // is "done" for status 2.
        mListFragments.add(getResources().getString(R.string.doing));
        mListFragments.add(getResources().getString(R.string.done));

        Postcard goPost1 = ARouter.getInstance().build("/msg/GroupMsgLookFragment")
                .withInt("status", 1);

        // The status-1 page gets no collectionId; in this mode collectionId is empty anyway.
        goFragment = (GroupMsgLookFragment) goPost1.navigation();


        Postcard endPost2 = ARouter.getInstance().build("/msg/GroupMsgLookFragment")
                .withInt("status", 2);
        endPost2.withString("collectionId", collectionId);

        endFragment = (GroupMsgLookFragment) endPost2.navigation();

        mFragments.add(goFragment);
        mFragments.add(endFragment);
        mBinding.vpReadingGroup.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // toArray fills the presized array, so the tab strip gets the two titles in list order.
        String[] titleStrings = new String[mListFragments.size()];
        mBinding.stTab
                .setViewPager(mBinding.vpReadingGroup,
                        mListFragments.toArray(titleStrings));
        mBinding.vpReadingGroup
                .setOffscreenPageLimit(mFragments.size());


        // Each input string is sent to both pages, at positions 0 and 1.
        mBinding.svSearch.setInputListener(inputString -> {
            searchBothFragments(inputString);
        });

        mBinding.svSearch.setDeleteLisetener(() -> {
            clearSearchText();
        });
    }



     private void searchBothFragments(String postSearches) {
        if (postSearches.length() == 0) {
            mBinding.svSearch.getDeleteView().setVisibility(View.GONE);
        } else {
            mBinding.svSearch.getDeleteView().setVisibility(View.VISIBLE);
        }

        // The pager adapter tags its pages as "android:switcher:<viewId>:<position>"
        goFragment = (GroupMsgLookFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_reading_group + ":0");
        endFragment = (GroupMsgLookFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_reading_group + ":1");
        // Pages are looked up in the fragment manager rather than read from the fields, because
        // the pager may hold restored instances instead of the ones built in initTabLayout. A page
        // that is not attached yields null and is skipped.
        if (goFragment != null) {
            goFragment.postSearch(postSearches);
        }

        if (endFragment != null) {
            endFragment.postSearch(postSearches);
        }
    }

    private void clearSearchText() {
        mBinding.svSearch.getSearchView().setText("");
    }

    @Override
    public void initViewObservable() {
    }
}
