/*
 * Hosts a searchable catalogue screen in one of two modes, chosen by the toolbar title given at
 * launch: museum lists or art library lists. An empty title leaves the screen without fragments.
 * Four fragments are added once into one container and switched by hiding and showing them, with
 * their lifecycle capped so that only the visible one is resumed. Typing in the search box moves
 * between a list fragment and its search fragment and hands over the keyword. One header button
 * collapses or expands every group of the visible list, and the fragments report single-group
 * clicks back through getExpendView so the header icon and text follow the list. mIsSearch,
 * mExpand and mSearchExpand are the shared state that decides which list and which flag each of
 * these paths reads.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ExpandListAdapter;
import com.tencent.zx.main.adapter.ExpandListArtAdapter;
import com.tencent.zx.main.databinding.ActivityMuseumBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MuseumVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

public class MuseumActivity extends BaseMvvmActivity<ActivityMuseumBinding, MuseumVM> {

    /**
     * These are indices into mFragments. initFragment must add museum, museum search, art and art
     * search in that order as 0 to 3, because commitAllowingStateLoss looks fragments up by these
     * values.
     */
    public static final int MUSEUM = 0; //博物馆分类
    public static final int MUSEUM_SEARCH = 1; //博物馆搜索
    public static final int ART = 2;//艺术库分类
    public static final int ART_SEARCH = 3;//艺术库搜索

    /**
     * Set by the router injector from the "toolbarName" intent extra. initView compares it with
     * the art library string to pick the mode, and an empty value stops setup there.
     */
    public String mToolBarName; //顶部的标题

    private List<Fragment> mFragments;
    private MuseumFragment museumFragment;
    private MuseumSearchFragment searchFragment; //搜索列表
    private ArtlibaryFragment artFragment; //艺术库
    private ArtSearchFragment artSearchFragment; //艺术库搜索
    /**
     * Whether the non-search list counts as fully expanded; updateExpand draws the header from it.
     * Single-group clicks change it only when all groups end up open or all end up closed.
     */
    private boolean mExpand=true; //博物馆展开/折叠，默认展开
    /**
     * The same flag for the search list; resetSearchExpend sets it back to true for each non-empty
     * key.
     */
    private boolean mSearchExpand=true;//博物馆搜索展开/折叠，默认展开
    /**
     * Index of the fragment currently shown. It starts at 0, so addFragment lets the museum list
     * resume first.
     */
    private int mCurrentPosition=0; //当前显示的position;
    private boolean mIsArt; //区分博物馆和艺术库展开折叠
    /**
     * True while the search box holds text; it picks which fragment and which flag the toggle and
     * group handlers use.
     */
    private boolean mIsSearch=false;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(mToolBarName).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Without a title no mode can be chosen, so the fragments, the search listener and the
        // header click are all left unset.
        if(TextUtils.isEmpty(mToolBarName))
            return;
        if(getString(R.string.main_art_library).equals(mToolBarName)){ //艺术库
            mIsArt=true;
        }else{
            mIsArt=false;
        }
        // Draws the header from mExpand, which is still true here, before any list loads.
        updateExpand();
        initFragment();
        // Called with the current box text. Each call with a non-empty key passes the keyword to
        // the search fragment again, even when that fragment is already shown.
        mBinding.svSearch.setInputListener(key -> {
            onSearchTextChanged(key);
        });
    }

    /**
     * Example: typing "a" in museum mode sets mIsSearch, resets the search header to expanded,
     * switches from index 0 to 1 and gives "a" to the search fragment. Clearing the box switches
     * back to 0 and turns off search mode in the list adapter, passing the empty key.
     */
    private void onSearchTextChanged(String key) {
        if(TextUtils.isEmpty(key)){ //搜索框为空
            mIsSearch=false;
            if(mIsArt){ //显示艺术库列表
                commitAllowingStateLoss(ART);
                artFragment.getAdapter().setSearch(mIsSearch,key);
            }else{ //博物馆列表
                commitAllowingStateLoss(MUSEUM);
                museumFragment.getAdapter().setSearch(mIsSearch,key);
            }
        }else{ //有搜索
            mIsSearch=true;
            // Each non-empty key resets the search header to expanded, matching the search
            // fragment, which expands every group of its results.
            resetSearchExpend();
            if(mIsArt){ //艺术库搜素
                commitAllowingStateLoss(ART_SEARCH);
                artSearchFragment.setData(key);
            }else{ //博物馆
                commitAllowingStateLoss(MUSEUM_SEARCH);
                searchFragment.setData(key);
            }
        }
    }


    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_museum;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MuseumVM> onBindViewModel() {
        return MuseumVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    /**
     * Adds all four fragments to frameLayout in one transaction, each tagged with its index as a
     * string, "0" to "3".
     */
    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // A fragment left under the same tag, such as one the manager restored after
            // recreation, is removed first so the container never holds two fragments for one
            // index.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(i + "");
            if (restored != null) {
                ft.remove(restored);
            }
            ft.add(R.id.frameLayout, fragment, i + "");
            // Only the fragment at mCurrentPosition may reach RESUMED; the others are held at
            // CREATED until commitAllowingStateLoss shows them.
            if(i==mCurrentPosition){
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            }else{
                ft.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        // Allowing state loss keeps the commit from throwing if it runs after the activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }


    /**
     * Switches the visible fragment to the given index, and does nothing if that index is already
     * shown. So initFragment's call for MUSEUM changes nothing, while its call for ART hides index
     * 0 and shows index 2.
     */
    private void commitAllowingStateLoss(int position) {
        if(mCurrentPosition==position) return;
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
        //退出前一个fragment
        Fragment fragmentIn = mFragments.get(mCurrentPosition);
        ft.hide(fragmentIn);//隐藏当前的Fragment
        // Capping the old fragment at STARTED pauses it and runs its onPause; the search fragment
        // uses that to redraw the header from mExpand.
        ft.setMaxLifecycle(fragmentIn, Lifecycle.State.STARTED);
        //显示目标fragment
        Fragment fragmentNow = mFragments.get(position);
        ft.show(fragmentNow);//显示fragment
        ft.setMaxLifecycle(fragmentNow, Lifecycle.State.RESUMED);
        ft.commitAllowingStateLoss();
        //把目标fragment赋值给当前的fragment
        mCurrentPosition = position;
    }

    /**
     * Builds the four fragments from router paths. The list order below must match the MUSEUM,
     * MUSEUM_SEARCH, ART and ART_SEARCH indices.
     */
    private void initFragment() {
        museumFragment= (MuseumFragment) ARouter.getInstance().build("/main/musemFragment")
                .navigation();
        searchFragment = (MuseumSearchFragment) ARouter.getInstance().build("/main/musemSearchFragment")
                .navigation();
        artFragment=(ArtlibaryFragment) ARouter.getInstance().build("/main/artSearchFragment")
                .navigation();
        artSearchFragment=(ArtSearchFragment) ARouter.getInstance().build("/main/artFragment")
                .navigation();
        mFragments=new ArrayList<>();
        mFragments.add(museumFragment);
        mFragments.add(searchFragment);
        mFragments.add(artFragment);
        mFragments.add(artSearchFragment);
        // addFragment must run before the switch below, because commitAllowingStateLoss hides and
        // shows fragments it expects to be already added.
        addFragment();
        if(mIsArt){
            commitAllowingStateLoss(ART);
            // The header click is bound only once, so the mode chosen at launch fixes which toggle
            // handler it calls for the life of the activity.
            mBinding.llExpand.setOnClickListener(v -> {
                toggleArtGroups(v);
            });
        }else{
            commitAllowingStateLoss(MUSEUM);
            mBinding.llExpand.setOnClickListener(v -> {
                toggleMuseumGroups(v);
            });
        }
    }


    /**
     *  博物馆 选择展开或者折叠
     * @param view
     */
    private void toggleMuseumGroups(View view) {
        // While searching, this toggles the search fragment's groups and mSearchExpand; otherwise
        // it toggles the list fragment's groups and mExpand. Example: with three groups and the
        // flag true, groups 0, 1 and 2 collapse, each bean is marked collapsed, and the header
        // switches to the expand icon and the open text.
        if(mIsSearch){ //显示搜索展开/折叠
            List<MusemAriticClassifyBean> datas = searchFragment.getAdapter().getAllDatas();
            int size= datas.size();
            if(mSearchExpand){ //需要折叠
                mSearchExpand=false;
                // Groups are addressed by index 0 to size-1, so the adapter's data list must line
                // up with the groups shown in the list view.
                for(int i=0;i<size;i++){
                    searchFragment.getListView().collapseGroup(i);
                }
            }else{ //需要展开
                mSearchExpand=true;
                for(int i=0;i<size;i++){
                    searchFragment.getListView().expandGroup(i);
                }
            }
            // The flag is also written into every bean so the single-group handlers can count it
            // later.
            for(MusemAriticClassifyBean bean:datas){
                bean.setSearchExpend(mSearchExpand);
            }
            updateSearchExpand();
        }else{
            List<MusemAriticClassifyBean> datas = museumFragment.getAdapter().getAllDatas();
            int size= datas.size();
            if(mExpand){ //需要折叠
                mExpand=false;
                for(int i=0;i<size;i++){
                    museumFragment.getListView().collapseGroup(i);
                }
            }else{ //需要展开
                mExpand=true;
                for(int i=0;i<size;i++){
                    museumFragment.getListView().expandGroup(i);
                }
            }
            for(MusemAriticClassifyBean bean:datas){
                bean.setExpend(mExpand);
            }
            updateExpand();
        }
    }

    /**
     * 艺术库
     * @param view
     */
    private void toggleArtGroups(View view) {
        // Same steps as toggleMuseumGroups, but on the art fragments and ArtClassifyBean data.
        // Both handlers share mExpand and mSearchExpand, and the mode is fixed at launch.
        if(mIsSearch){
            List<ArtClassifyBean> datas = artSearchFragment.getAdapter().getAllDatas();
            int size= datas.size();
            if(mSearchExpand){ //需要折叠
                mSearchExpand=false;
                for(int i=0;i<size;i++){
                    artSearchFragment.getListView().collapseGroup(i);
                }
            }else{ //需要展开
                mSearchExpand=true;
                for(int i=0;i<size;i++){
                    artSearchFragment.getListView().expandGroup(i);
                }
            }
            for(ArtClassifyBean bean:datas){
                bean.setSearchExpend(mSearchExpand);
            }
            updateSearchExpand();
        }else{
            List<ArtClassifyBean> datas = artFragment.getAdapter().getAllDatas();
            int size= datas.size();
            if(mExpand){ //需要折叠
                mExpand=false;
                for(int i=0;i<size;i++){
                    artFragment.getListView().collapseGroup(i);
                }
            }else{ //需要展开
                mExpand=true;
                for(int i=0;i<size;i++){
                    artFragment.getListView().expandGroup(i);
                }
            }
            for(ArtClassifyBean bean:datas){
                bean.setExpend(mExpand);
            }
            updateExpand();
        }
    }

    /**
     * 监听左右不同的点击展开或者关闭
     * @param mExpandListAdapter
     */
    public void getExpendView(BaseExpandableListAdapter mExpandListAdapter, ExpandableListView expandableListView) {
        // Each list fragment calls this from its initView to route its adapter's group clicks
        // here. The adapter's runtime type picks the museum or the art handler, and any other
        // adapter gets no listener.
        if(mExpandListAdapter instanceof ExpandListAdapter){
            ((ExpandListAdapter) mExpandListAdapter).setOnGroupClickListener((position, isExpand) -> {
                onMuseumGroupToggled(expandableListView,position, isExpand);
            });
        }else if(mExpandListAdapter instanceof ExpandListArtAdapter){
            ((ExpandListArtAdapter) mExpandListAdapter).setOnGroupClickListener((position, isExpand) -> {
                onArtGroupToggled(expandableListView,position, isExpand);
            });
        }
    }

    /**
     * Opens or closes the one group at index as the adapter asks, then recounts the bean flags to
     * decide whether the header flag changes.
     */
    private void onMuseumGroupToggled(ExpandableListView listView ,int index, boolean expandAll) {
        if (expandAll) {
            listView.expandGroup(index);
        } else {
            listView.collapseGroup(index);
        }
        List<MusemAriticClassifyBean> datas;
        if(mIsSearch){
            datas = searchFragment.getAdapter().getAllDatas();
        }else{
            datas = museumFragment.getAdapter().getAllDatas();
        }
        int size= datas.size();
        // Counts the beans marked expanded, reading the search flag while searching. Example with
        // 3 groups: 3 marked sets the flag true, 0 sets it false, and 2 leaves it as it was. An
        // empty list has size 0 and count 0, so it takes the all-expanded branch.
        int expandSize=0;
        for(MusemAriticClassifyBean bean:datas){
            if(mIsSearch){ //搜索
                if(bean.isSearchExpend()){
                    expandSize++;
                }
            }else{
                if(bean.isExpend()){
                    expandSize++;
                }
            }
        }
        if(size==expandSize){ //全部展开
            if(mIsSearch){
                mSearchExpand=true;
            }else{
                mExpand=true;
            }
        }else if(expandSize==0){//全部折叠
            if(mIsSearch){
                mSearchExpand=false;
            }else{
                mExpand=false;
            }
        }
        if(mIsSearch){
            updateSearchExpand();
        }else{
            updateExpand();
        }
    }

    /**
     * Art counterpart of onMuseumGroupToggled, with the same counting rule over ArtClassifyBean
     * flags from the art fragments' adapters.
     */
    private void onArtGroupToggled(ExpandableListView expandableListView, int index, boolean expandAll) {
        if (expandAll) {
            expandableListView.expandGroup(index);
        } else {
            expandableListView.collapseGroup(index);
        }
        List<ArtClassifyBean> datas;
        if(mIsSearch){
            datas = artSearchFragment.getAdapter().getAllDatas();
        }else{
            datas = artFragment.getAdapter().getAllDatas();
        }
        int size= datas.size();
        int expandSize=0;
        for(ArtClassifyBean bean:datas){
            if(mIsSearch){ //搜索
                if(bean.isSearchExpend()){
                    expandSize++;
                }
            }else{
                if(bean.isExpend()){
                    expandSize++;
                }
            }
        }
        if(size==expandSize){ //全部展开
            if(mIsSearch){
                mSearchExpand=true;
            }else{
                mExpand=true;
            }
        }else if(expandSize==0){//全部折叠
            if(mIsSearch){
                mSearchExpand=false;
            }else{
                mExpand=false;
            }
        }
        if(mIsSearch){
            updateSearchExpand();
        }else{
            updateExpand();
        }
    }

    /**
     * Header icon and text follow mExpand: true shows the classify icon with the type text, false
     * shows the expand icon with the open text.
     */
    private void updateExpand(){
        if(mExpand){ //展开
            mBinding.rivExpand.setImageResource(R.mipmap.ic_museum_classify);
            mBinding.rtvExpand.setText(R.string.main_museum_type);
        }else{
            mBinding.rivExpand.setImageResource(R.mipmap.ic_museum_expand);
            mBinding.rtvExpand.setText(R.string.main_museum_open);
        }
    }

    /**
     * Uses the same header views as updateExpand but reads mSearchExpand, so whichever of the two
     * runs last decides what the header shows.
     */
    private void updateSearchExpand(){
        if(mSearchExpand){ //展开
            mBinding.rivExpand.setImageResource(R.mipmap.ic_museum_classify);
            mBinding.rtvExpand.setText(R.string.main_museum_type);
        }else{
            mBinding.rivExpand.setImageResource(R.mipmap.ic_museum_expand);
            mBinding.rtvExpand.setText(R.string.main_museum_open);
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard for the search view before the base class tears the activity down.
        SoftInputUtil.hideSoftInput(this,mBinding.svSearch);
        super.onDestroy();
    }

    /**
     * 恢复展开/折叠状态
     */
    public void resetExpend() {
        // Called from the search fragment's onPause, so leaving search redraws the header from the
        // list flag mExpand.
        updateExpand();
    }

    /**
     * 开始搜索时重置为展开
     */
    public void resetSearchExpend(){
        // Search results arrive with all groups expanded, so the header flag starts true for each
        // new keyword.
        mSearchExpand=true;
        updateSearchExpand();
    }
}
