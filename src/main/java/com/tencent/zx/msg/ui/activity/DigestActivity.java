/*
 * Hosts three DigestListFragment tabs for a group in a ViewPager, filtered by a search box and a
 * sort/read-status popup. initView builds the tabs, giving each the group ID, name, look flag and
 * a type of "1", "2" or "3", which is the tab index plus one. Search input is pushed to every
 * attached fragment. Popup choices update DigestVM's order and readStatus and the fragments.
 * MSG_SHOW_DIGEST_SEARCH events are gathered per tab so the pager can move to a tab that reported
 * data.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.message.DigestEventEntity;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityDigestBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.DigestVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class DigestActivity extends BaseMvvmActivity<ActivityDigestBinding, DigestVM> {

    private static final String TAG = "DigestActivity";

    /**
     * Set from the intent by injection and again in initView; it must be set before initTabLayout
     * copies it into the fragment routes.
     */
    public String mGroupId;

    private CommonListPopup mCommonListPopup;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mListFragments = new ArrayList<>();
    private int mSearchTabPos;
    private BaseFragment mSearchFragment;
    private String mSearchKeyword = "";
    /**
     * Search-result events gathered by onEvent until one has arrived for each tab with isLoad set.
     */
    private List<DigestEventEntity> mEntityList = new ArrayList<>();
    /**
     * Popup rows: indices 0 and 1 choose the order, and 2 to 4 choose the read status.
     * onPopupItemSelected keeps one row of each group checked.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();

    public String groupName;

    public boolean isLook = false;

    private void applySearchKeyword(String content) {
        KLog.e(TAG, new Object[]{"content=" + content});
        KLog.e(TAG, "mSearchKeyword=" + mSearchKeyword);
        // Fragments are found by the tag FragmentPagerAdapter gives them, "android:switcher:" plus
        // the pager's view ID and the position, so the instances the pager attached receive the
        // data. Each one is first told whether the search box holds text, even when the keyword is
        // unchanged.
        for (int a = 0; a < mFragments.size(); a++) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + a);
            if (fragment != null) {
                fragment.setData(!TextUtils.isEmpty(mBinding.svSearch.getSearchView().getText().toString()));
            }
        }
        // The keyword starts as "", so an empty first input returns here. Only a changed keyword
        // is recorded and sent to the fragments.
        if (TextUtils.equals(content, mSearchKeyword)) {
            return;
        }
        // 记录搜索内容
        mSearchKeyword = content;

        for (int a = 0; a < mFragments.size(); a++) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + a);
            fragment.setData(mSearchKeyword);
        }

    }

    private void initPopupWindow() {
        // Filled only on the first call, with "all" checked. Later calls reuse the rows and the
        // checked states left by earlier selections.
        if (mPopupList.size() == 0) {
            // 首次调用时填充默认选项
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), false));
            mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
            mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
            mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        }
        // A new popup anchored to the toolbar icon is built on each call and kept in
        // mCommonListPopup so a selection or a configuration change can dismiss it.
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true, (adapter, view, pos) -> onPopupItemSelected(adapter, view, pos));
        mCommonListPopup.show();
    }

    private void initTabLayout() {
        // Cleared first so rebuilding the tabs does not add duplicate titles or fragments.
        mListFragments.clear();
        mFragments.clear();
        mListFragments.add(getResources().getString(R.string.msg_refer_info_list_title));
        mListFragments.add(getResources().getString(R.string.msg_lead_reading_title));
        mListFragments.add(getResources().getString(R.string.msg_speaking_title));

        // Each route gets a type string one above its tab index; onEvent relies on this when it
        // compares an event's type with the current item plus one.
        Postcard postcard = ARouter.getInstance().build("/msg/DigestListFragment");
        postcard.withString("groupId",mGroupId);
        postcard.withString("groupName",groupName);
        postcard.withString("type","1");
        postcard.withBoolean("isLook",isLook);
        BaseFragment fragment1 = (BaseFragment) postcard.navigation();

        Postcard postcard2 = ARouter.getInstance().build("/msg/DigestListFragment");
        postcard2.withString("groupId",mGroupId);
        postcard2.withString("groupName",groupName);
        postcard2.withString("type","2");
        postcard2.withBoolean("isLook",isLook);
        BaseFragment fragment2 = (BaseFragment) postcard2.navigation();

        Postcard postcard3 = ARouter.getInstance().build("/msg/DigestListFragment");
        postcard3.withString("groupId",mGroupId);
        postcard3.withString("groupName",groupName);
        postcard3.withString("type","3");
        postcard3.withBoolean("isLook",isLook);
        BaseFragment fragment3 = (BaseFragment) postcard3.navigation();

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the others stay started.
        mBinding.vpDigest.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        String[] tabName = new String[mListFragments.size()];
        for (int pos = 0; pos < mListFragments.size(); pos++) {
            tabName[pos] = mListFragments.get(pos);
        }
        mBinding.stTab.setViewPager(mBinding.vpDigest, tabName);
        // The offscreen limit equals the tab count, so all three pages stay attached and the tag
        // lookups elsewhere keep finding them.
        mBinding.vpDigest.setOffscreenPageLimit(mFragments.size());
    }


    private void onPopupItemSelected(BaseQuickAdapter adapter, View view, int position) {
        mCommonListPopup.dismiss();
        // Each tagged fragment gets the search-text flag, while the chosen row index goes to the
        // instance held in mFragments at the same position.
        for (int a = 0; a < mFragments.size(); a++) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + a);
            fragment.setData(!TextUtils.isEmpty(mBinding.svSearch.getSearchView().getText().toString()));
            mFragments.get(a).setData(position);
        }

        // 置为默认
        setPopupState(0, R.string.public_popup_state_desc, false);
        setPopupState(1, R.string.public_popup_state_asc, false);
        setPopupState(2, R.string.public_popup_state_unread, false);
        setPopupState(3, R.string.public_popup_state_readed, false);
        setPopupState(4, R.string.public_popup_state_all, false);

        // Rows 0 and 1 set the order and re-check the read-status row that matches readStatus:
        // empty gives row 4, "0" gives row 2 and any other value gives row 3. Rows 2 to 4 set
        // readStatus to "0", "1" or "". They re-check row 1 if order is "desc" and row 0
        // otherwise, including when order is unset. For example, choosing row 2 while order is
        // "desc" stores "0" and leaves rows 2 and 1 checked.
        if (position == 0) {
            mViewModel.order.set("asc");
            setPopupState(0, R.string.public_popup_state_desc, true);
            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, R.string.public_popup_state_all, true);
            } else {
                if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                    setPopupState(2, R.string.public_popup_state_unread, true);
                } else {
                    setPopupState(3, R.string.public_popup_state_readed, true);
                }
            }
        } else if (position == 1) {
            mViewModel.order.set("desc");
            setPopupState(1, R.string.public_popup_state_asc, true);
            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, R.string.public_popup_state_all, true);
            } else {
                if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                    setPopupState(2, R.string.public_popup_state_unread, true);
                } else {
                    setPopupState(3, R.string.public_popup_state_readed, true);
                }
            }
        } else if (position == 2) {
            mViewModel.readStatus.set("0");
            setPopupState(2, R.string.public_popup_state_unread, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        } else if (position == 3) {
            mViewModel.readStatus.set("1");
            setPopupState(3, R.string.public_popup_state_readed, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        } else if (position == 4) {
            mViewModel.readStatus.set("");
            setPopupState(4, R.string.public_popup_state_all, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        }

    }

    /**
     * Replaces the row with a new bean, so the list's set call fires a change notification for
     * that index.
     */
    private void setPopupState(int position, int strId, boolean state) {
        mPopupList.set(position, new CommonSelectPopupBean(getResources().getString(strId), state));
    }

    private void onSortIconClick(View view) {
        initPopupWindow();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        customToolbar.setContent(getResources().getString(R.string.msg_digest_title)).setCommonImageStyle().setIconVisible(true).setIconRes(R.mipmap.public_toolbar_sort_menu).iconListener(view -> onSortIconClick(view));
        // The back button uses DigestActivity$1, whose click goes through DoubleClickAspect before
        // hiding the keyboard and finishing.
        customToolbar.getBack().setOnClickListener(new DigestActivity$1(this));
    }

    @Override
    public void initView() {
        super.initView();
        // Read again from the same extra before initTabLayout, which copies the ID into each
        // fragment route. The input listener is attached only after the tabs exist.
        mGroupId = getIntent().getStringExtra("groupId");
        initTabLayout();
        mBinding.svSearch.setInputListener(content -> applySearchKeyword(content));
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_digest;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return DigestVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {//监听横竖屏切换
        super.onConfigurationChanged(newConfig);
        // Any open popup is closed on a configuration change; the next sort-icon tap builds a
        // fresh one.
        if (mCommonListPopup != null && mCommonListPopup.isShowing()) {
            mCommonListPopup.dismiss();
        }
    }

    @Override
    public <T> void onEvent(BaseActivityEvent<T> baseActivityEvent) {
        super.onEvent(baseActivityEvent);
        if (baseActivityEvent.getCode() == EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH) {
            // Each event is added to mEntityList. The tabs are then split: positions with isLoad
            // set go to noDataPos and the rest go to noLoadPos.
            DigestEventEntity entity = (DigestEventEntity) baseActivityEvent.getData();
            int curPos = mBinding.vpDigest.getCurrentItem();
            mEntityList.add(entity);
            List<Integer> noDataPos = new ArrayList<>();
            List<Integer> noLoadPos = new ArrayList<>();
            for (int i = 0; i < mFragments.size(); i++) {
                if (mFragments.get(i).isLoad) {
                    noDataPos.add(i);
                } else {
                    noLoadPos.add(i);
                }
            }
            // Nothing happens until the number of gathered events equals the number of tabs with
            // isLoad set.
            if (mEntityList.size() == noDataPos.size()) {
                for (int i = 0; i < mEntityList.size(); i++) {
                    // Searches from the end of the gathered list for the event whose type matches
                    // the current tab; the list's size equals noDataPos's size, so every j is a
                    // valid index. A match with data keeps the pager on that tab and clears the
                    // list, and a match without data ends the search for this tab.
                    for (int j = noDataPos.size() - 1; j >= 0; j--) {
                        DigestEventEntity coordinate = mEntityList.get(j);
                        if (coordinate.getType().equals(String.valueOf(curPos + 1))) {
                            if (coordinate.isHasData()) {
                                mBinding.vpDigest.setCurrentItem(curPos);
                                mEntityList.clear();
                                return;
                            } else {
                                break;
                            }
                        }
                    }
                    // Moves to the next tab with isLoad set, wrapping from the last back to the
                    // first; if the current tab is not among them, indexOf gives -1 and the next
                    // one is noDataPos.get(0). Example: three such tabs, current 0, type "1"
                    // without data and type "2" with data. The first pass moves to 1 and the
                    // second keeps the pager there.
                    int pos = noDataPos.indexOf(curPos);
                    if (pos == noDataPos.size() - 1) {
                        curPos = noDataPos.get(0);
                    } else {
                        curPos = noDataPos.get(pos + 1);
                    }
                    // After every tab with isLoad set has been checked without finding data, if
                    // some tabs have not reported, the pager jumps to the first of them and the
                    // gathered list is kept.
                    if (i == noDataPos.size() - 1 && mEntityList.size() != mFragments.size()) {
                        mBinding.vpDigest.setCurrentItem(noLoadPos.get(0));
                        return;
                    }
                }
                // Reached when every tab reported and none had data; the list is reset for the
                // next search without moving the pager.
                mEntityList.clear();
            }

        }
    }

    @Override
    public void initViewObservable() {

    }
}
