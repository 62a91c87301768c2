/*
 * Shows reading-guide items in tabs, with one fragment per tab supplied by ReadingGuideNewVM.
 * initData requests the tabs, and the mTabList observer set in initViewObservable rebuilds the
 * fragments, pager adapter and tab strip each time a list is posted. The toolbar icon opens the
 * same five-row sort and filter popup. A pick is passed as the raw row index to every tab's
 * fragment through setData, then written to the ViewModel's order or readStatus and mirrored in
 * the popup marks.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.message.ReadingGuideTabBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityReadingGuideNewBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class ReadingGuideNewActivity extends BaseMvvmActivity<ActivityReadingGuideNewBinding, ReadingGuideNewVM> {
    /**
     * Page fragments in tab order: index i here is page i of the pager and tab i of stTab.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Copy of the last posted tab list. Names supply the tab titles and bizIds supply each
     * fragment's "type" argument.
     */
    private List<ReadingGuideTabBean> mFragmentName = new ArrayList<>();
    /**
     * Popup rows with fixed indexes: 0 and 1 are order, and 2 to 4 are read status. They are
     * filled once and kept across openings.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();
    private CommonListPopup mCommonListPopup;

    @Override
    public int onBindLayout() {
        return R.layout.activity_reading_guide_new;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initViewObservable() {
        // Each posted list rebuilds all pages through applyTabList.
        mViewModel.mTabList.observe(this, list -> applyTabList(list));
    }

    @Override
    public void initData() {
        mViewModel.getTabList();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_reading_guide_title))
                .setIconVisible(true)
                .setIconRes(R.mipmap.public_toolbar_sort_menu)
                .iconListener(view -> onToolbarIconClick(view))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public Class<ReadingGuideNewVM> onBindViewModel() {
        return ReadingGuideNewVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void applyTabList(List<ReadingGuideTabBean> tabList) {
        // Both lists are cleared and refilled so tab data and fragment stay aligned by index. An
        // empty list yields a pager with zero pages and no titles.
        mFragmentName.clear();
        mFragmentName.addAll(tabList);
        mFragmentList.clear();
        for (int pos = 0; pos < mFragmentName.size(); pos++) {
            ReadingGuideTabBean item = mFragmentName.get(pos);
            Postcard postcard = ARouter.getInstance().build("/msg/ReadingGuideFragment");
            postcard.withString("type", item.getBizId());
            // ARouter builds the fragment registered under this path, passing the tab's bizId as
            // "type". The result is cast to BaseFragment so setData can be called later.
            BaseFragment fragment = (BaseFragment) postcard.navigation();
            mFragmentList.add(fragment);
        }
        // A new adapter is set on each call. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
        // visible page reach the resumed state.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int pos) {
                return mFragmentList.get(pos);
            }
        });
        // Titles are built in page order because stTab pairs strings[i] with page i.
        String[] strings = new String[mFragmentName.size()];
        for (int pos = 0; pos < mFragmentName.size(); pos++) {
            strings[pos] = mFragmentName.get(pos).getName();
        }
        mBinding.stTab.setViewPager(mBinding.viewPager, strings);
        // The limit equals the page count, so every page is kept offscreen while the user switches
        // tabs.
        mBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
    }


    private void initPopupWindow() {
        if (mPopupList.size() == 0) {
            // Defaults on first open: only row 4 is marked.
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), false));
            mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
            mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
            mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        }

        // Anchored to the toolbar icon. A new popup is built on each open over the same
        // mPopupList.
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true, (adapter, view, position) -> onPopupItemSelected(adapter, view, position));
        mCommonListPopup.show();
    }

    /**
     * 操作
     */
    private void onPopupItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Dismisses the popup built by the most recent initPopupWindow.
        mCommonListPopup.dismiss();
        // FragmentPagerAdapter tags each page fragment as "android:switcher:" plus the pager id, a
        // colon and the item id, and the item id defaults to the position, so this name finds page
        // i's fragment. Each fragment gets the raw row index 0 to 4 before the ViewModel and the
        // marks below are updated.
        for (int i = 0; i < mFragmentList.size(); i++) {
            String name = "android:switcher:" + R.id.view_pager + ":" + i;
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(name);
            fragment.setData(position);
        }

        // All five marks are cleared, then one row per group is marked again below.
        int posDesc = R.string.public_popup_state_desc;
        setPopupState(0, posDesc, false);
        int posAsc = R.string.public_popup_state_asc;
        setPopupState(1, posAsc, false);
        int posUnread = R.string.public_popup_state_unread;
        setPopupState(2, posUnread, false);
        int posReaded = R.string.public_popup_state_readed;
        setPopupState(3, posReaded, false);
        int posAll = R.string.public_popup_state_all;
        setPopupState(4, posAll, false);

        // Order rows keep the current filter mark: empty readStatus marks row 4, "0" marks row 2,
        // anything else marks row 3. Example: with readStatus "0", picking row 1 sets order "desc"
        // and marks rows 1 and 2.
        if (position == 0) {
            mViewModel.order.set("asc");
            setPopupState(0, posDesc, true);

            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, posAll, true);
            } else if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                setPopupState(2, posUnread, true);
            } else {
                setPopupState(3, posReaded, true);
            }

        } else if (position == 1) {
            mViewModel.order.set("desc");
            setPopupState(1, posAsc, true);

            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, posAll, true);
            } else if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                setPopupState(2, posUnread, true);
            } else {
                setPopupState(3, posReaded, true);
            }

        } else if (position == 2) {
            // Filter rows keep the current order mark: "desc" marks row 1, and any other value,
            // including null, marks row 0.
            mViewModel.readStatus.set("0");
            setPopupState(2, posUnread, true);

            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, posDesc, true);
            } else {
                setPopupState(1, posAsc, true);
            }

        } else if (position == 3) {
            mViewModel.readStatus.set("1");
            setPopupState(3, posReaded, true);

            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, posDesc, true);
            } else {
                setPopupState(1, posAsc, true);
            }
        } else if (position == 4) {
            mViewModel.readStatus.set("");
            setPopupState(4, posAll, true);

            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, posDesc, true);
            } else {
                setPopupState(1, posAsc, true);
            }
        }


    }

    /**
     * 设置已选择
     */
    private void setPopupState(int position, int state, boolean isSelected) {
        // Setting a new bean makes the ObservableArrayList notify the popup of a change at that
        // index. The position must be 0 to 4, and the rows are filled before the popup exists.
        mPopupList.set(position, new CommonSelectPopupBean(getResources().getString(state), isSelected));
    }

    /**
     * 导航菜单点击事件
     */
    private void onToolbarIconClick(View view) {
        // Each tap builds and shows a fresh popup over the kept rows.
        initPopupWindow();
    }
}
