/*
 * Hosts three DigestListFragment pages in a ViewPager with a tab strip, a search box and a
 * sort/filter popup. initView creates the pages through one ARouter route, each with the same
 * group arguments and a type of "1" to "3", then wires up the search input and the sort icon.
 * Keyword changes and popup choices are pushed to each child page. The popup choice also writes
 * order and readStatus on the view model and redraws the check marks. onEvent gathers one
 * search-result event per loaded page and, once every loaded page has reported, moves the pager
 * off a page that has no data.
 */
package com.tencent.zx.group.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.message.DigestEventEntity;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.FragmentDigestTotalBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.DigestTotalVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class DigestTotalFragment extends BaseMvvmFragment<FragmentDigestTotalBinding, DigestTotalVM> {

    /** 用来接收从外面传过来的数据 **/
    public String mGroupId;
    public String groupName;
    public boolean isLook;

    /**
     * Child pages in tab order: index i pairs with tab title i in mListFragments and with the
     * pager tag ending in i.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mListFragments = new ArrayList<>();

    private int mSearchTabPos;
    //keyword
    private String mSearchKeyword="";
    /**
     * Search-result events collected since the last completed round; onEvent clears it when it
     * finishes a round.
     */
    private List<DigestEventEntity> mEntityList=new ArrayList<>();

    /**
     * 弹框相关
     */
    private CommonListPopup mCommonListPopup;
    /**
     * Popup rows at fixed indices: 0 and 1 choose the ordering, 2 unread, 3 read, 4 all.
     * setPopupState replaces rows by these indices.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();

    private BaseFragment mSearchFragment;

    //弹框选择某项后
    private void onPopupItemSelected(BaseQuickAdapter mAdapter, View view, int position) {
        //隐藏弹框
        mCommonListPopup.dismiss();
        //通知fragment发生了改变
        for (int i = 0; i < mFragments.size(); i++) {
            // The tag is the one FragmentPagerAdapter gives the page at index i, so this finds the
            // instance the pager actually holds. The boolean tells that page whether the search
            // box has text.
            BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + i);
            fragment.setData(!TextUtils.isEmpty(mBinding.svSearch.getSearchView().getText().toString()));
            // The chosen popup position goes to the entries of mFragments themselves.
            mFragments.get(i).setData(position);
        }
        //所有选择置空
        setPopupState(0, R.string.public_popup_state_desc, false);
        setPopupState(1, R.string.public_popup_state_asc, false);
        setPopupState(2, R.string.public_popup_state_unread, false);
        setPopupState(3, R.string.public_popup_state_readed, false);
        setPopupState(4, R.string.public_popup_state_all, false);

        // Positions 0 and 1 change the ordering and re-mark the read filter from readStatus: empty
        // means all, "0" means unread, anything else means read. Example: with readStatus "1",
        // choosing 0 sets order to "asc" and checks rows 0 and 3.
        if (position == 0) {
            //最近添加
            mViewModel.order.set("asc");
            setPopupState(0, R.string.public_popup_state_desc, true);
            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, R.string.public_popup_state_all, true);
            } else if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                setPopupState(2, R.string.public_popup_state_unread, true);
            } else {
                setPopupState(3, R.string.public_popup_state_readed, true);
            }
        } else if (position == 1) {
            //最早添加
            mViewModel.order.set("desc");
            setPopupState(1, R.string.public_popup_state_asc, true);
            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, R.string.public_popup_state_all, true);
            } else if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                setPopupState(2, R.string.public_popup_state_unread, true);
            } else {
                setPopupState(3, R.string.public_popup_state_readed, true);
            }
        } else if (position == 2) {
            //未读
            mViewModel.readStatus.set("0");
            // Positions 2 to 4 change readStatus and re-mark the ordering. Row 1 is checked only
            // when order is "desc"; otherwise row 0 is checked, which also covers an unset order.
            setPopupState(2, R.string.public_popup_state_unread, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        } else if (position == 3) {
            //已读
            mViewModel.readStatus.set("1");
            setPopupState(3, R.string.public_popup_state_readed, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        } else if (position == 4) {
            //全部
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
     * Runs on each search-input change. It first tells every existing page whether the box has
     * text. Only if the keyword differs from the last one does it store the keyword and send it to
     * each page. Example: entering the same keyword twice sends the boolean twice but the keyword
     * once.
     */
    private  void onSearchKeywordChanged(String keyword) {
         KLog.e(TAG,"content="+keyword);
        KLog.e( TAG,"mSearchKeyword="+mSearchKeyword );
        for (int i = 0; i < mFragments.size(); i++) {
            BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + i);
            // A page the pager has not created yet has no tagged fragment and is skipped.
            if (fragment != null) {
                fragment.setData(!TextUtils.isEmpty(mBinding.svSearch.getSearchView().getText().toString()));
            }
        }
        if (TextUtils.equals(keyword, mSearchKeyword)) {
            return;
        }
        mSearchKeyword = keyword;
        //搜索时，通知各fragment新的关键字
        for (int i = 0; i < mFragments.size(); i++) {
            //此处根据fragment接口去强制转换此fragment
            ( (BaseFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":" + i)).setData(keyword);
        }
    }
    private void onSortMenuClick(View view) {
        initPopupWindow();
    }

    /**
     * The five rows are built only on first use, with "all" checked. Later openings therefore show
     * the marks left by onPopupItemSelected. A new popup anchored to the sort icon is built and
     * shown on every click.
     */
    private void initPopupWindow() {
        if (mPopupList.size() == 0) {
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), false));
            mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
            mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
            mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        }

        mCommonListPopup = new CommonListPopup(getContext(), mBinding.ivSortMenu, mPopupList, true,
                (adapter, view, position) -> {
                    onPopupItemSelected(adapter, view, position);//弹框的接口
                });
        mCommonListPopup.show();
    }

    private void initSearchView() {

        mBinding.svSearch.setInputListener(keyword -> onSearchKeywordChanged(keyword));

    }

    /**
     * Both lists are cleared first, so running this again does not append duplicate pages or
     * titles.
     */
    private void initTabLayout() {
        mListFragments.clear();
        mFragments.clear();
        mListFragments.add( getResources().getString(R.string.group_refer_info_list_title));
        mListFragments.add( getResources().getString(R.string.group_lead_reading_title) );
        mListFragments.add( getResources().getString(R.string.group_speaking_title));

        // The three pages share one route and one set of group arguments and differ only in type.
        // onEvent relies on the page at index i having type i+1.
        BaseFragment fragment1 = (BaseFragment) ARouter.getInstance().build("/msg/DigestListFragment")
                .withString("groupId", mGroupId)
                .withString("groupName", groupName)
                .withString("type", "1")
                .withBoolean("isLook", isLook)
                .navigation();
        BaseFragment fragment2 = (BaseFragment) ARouter.getInstance().build("/msg/DigestListFragment")
                .withString("groupId", mGroupId)
                .withString("groupName", groupName)
                .withString("type", "2")
                .withBoolean("isLook", isLook)
                .navigation();
        BaseFragment fragment3 = (BaseFragment) ARouter.getInstance().build("/msg/DigestListFragment")
                .withString("groupId", mGroupId)
                .withString("groupName", groupName)
                .withString("type", "3")
                .withBoolean("isLook", isLook)
                .navigation();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        // Only the visible page is resumed; the adapter serves pages straight from mFragments, so
        // its count and order follow that list.
        mBinding.vpDigest.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        String[] strings = new String[mListFragments.size()];
        for (int i = 0; i < mListFragments.size(); i++) {
            strings[i] = mListFragments.get(i);
        }
        mBinding.stTab.setViewPager(mBinding.vpDigest, strings);
        // With an offscreen limit equal to the page count (3), the pager keeps every page
        // attached, so tag lookups by index keep finding them.
        mBinding.vpDigest.setOffscreenPageLimit(mFragments.size());
    }


    /**
     * The row is replaced rather than changed in place, so ObservableArrayList reports a change at
     * that index.
     */
    private void setPopupState(int pos, int names, boolean state) {
        mPopupList.set(pos, new CommonSelectPopupBean(getResources().getString(names), state));
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public int onBindLayout() {
        return R.layout.fragment_digest_total;
    }

    @Override
    public void initView(View view) {
        initTabLayout();
        initSearchView();
        mBinding.ivSortMenu.setOnClickListener(view1 -> onSortMenuClick(view1));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<DigestTotalVM> onBindViewModel() {
        return DigestTotalVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * Handles search-result events sent from child pages. Each event carries a page type and
     * whether that page found data.
     */
    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        super.onEvent(event);
        KLog.e(TAG,"收到搜索的事件"+event.getData());
        if(event.getCode()==EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH){
            DigestEventEntity entity=(DigestEventEntity)event.getData();
            // current starts at the visible page and is advanced by the scan below.
            int current=mBinding.vpDigest.getCurrentItem();
            mEntityList.add(entity);
            List<Integer> listHasData=new ArrayList<>();
            List<Integer> listNoData=new ArrayList<>();
            // Pages with isLoad set are expected to report in this round; the rest go to
            // listNoData.
            for(int i=0;i<mFragments.size();i++){
                if(mFragments.get(i).isLoad){
                    listHasData.add(i);
                }else{
                    listNoData.add(i);
                }
            }
            //如果都请求完成，则进行页面处理，前提是必须都请求完
            if(mEntityList.size()==listHasData.size()){
                for(int i=0;i<mEntityList.size();i++){
                    //如果当前页面无数据则找到下一个有数据的进行显示
                    for(int j=listHasData.size()-1;j>=0;j--){
                        DigestEventEntity mEntity=mEntityList.get(j);
                        if(mEntity.getType().equals(String.valueOf(current+1))){
                            if(mEntity.isHasData()){
                                //有数据，停止向后查询，并且不改变当前页面
                                mBinding.vpDigest.setCurrentItem(current);
                                mEntityList.clear();
                                return;
                            }else{
                                //无数据
                                break;
                            }
                        }
                    }
                    //找到下一个当前有数据的页面
                    int next=listHasData.indexOf(current);
                    if(next==listHasData.size()-1){
                        current=listHasData.get(0);
                    }else{
                        current=listHasData.get(next+1);
                    }
                    // After the last loaded page is tried, if some pages have not reported, the
                    // pager jumps to the first unloaded page. listNoData cannot be empty here,
                    // because the event count equals the loaded count but not the page count.
                    if(i==listHasData.size()-1&&mEntityList.size()!=mFragments.size()){
                        //停止向后，且全部请求未完毕
                        mBinding.vpDigest.setCurrentItem(listNoData.get(0));
                        return;
                    }
                }
                // Reached when all pages reported and none had data. The events are dropped for
                // the next round without moving the pager.
                mEntityList.clear();
            }
        }
    }
}
