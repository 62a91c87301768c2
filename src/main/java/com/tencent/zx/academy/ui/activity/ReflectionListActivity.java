/*
 * Shows a pull-to-refresh list of reflections for one id, with a toolbar icon that opens a two-row
 * filter popup, "only mine" or "see all". The rows live in the view model's observable list, and
 * the adapter reads that same list. A list-changed callback turns list edits into adapter updates;
 * initRecyclerView attaches it and onDestroy detaches it. initView hands mCbid to the view model
 * before the list is built, so the route extra must already be injected by then. Picking a popup
 * row sets the view model's filter flag and posts a reload. A "Sucess" string event clears the
 * list and refreshes it.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.ReflectionListAdapter;
import com.tencent.zx.academy.databinding.ActivityReflectionListBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class ReflectionListActivity extends BaseMvvmRefreshActivity<ActivityReflectionListBinding, ReflectionListVM> {
    /**
     * Only an event string equal to this exact text, spelling included, triggers the reload in
     * onEvent.
     */
    private static final String SUCCESS_TAG = "Sucess";

    /**
     * Public so the route injector can assign it from the "Cbid" extra; null when the intent lacks
     * it.
     */
    public String mCbid;

    private CommonListPopup mCommonListPopup;
    private ReflectionListAdapter mAdapter;
    /**
     * Kept so onDestroy can detach the same instance; otherwise the view model's list would go on
     * holding a callback that updates this adapter.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * Index 0 is "only mine" and index 1 is "see all". It is filled on the first popup open with
     * "see all" selected, and later opens show the last choice.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();

    @Override
    public void initData() {
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        super.initToolbar(mToolbar);
        mToolbar.setContent(getString(R.string.academy_title_reflection))
                .setIconVisible(true)
                .setIconRes(R.mipmap.public_toolbar_sort_menu)
                .iconListener(view -> {
                    onSortIconClick(view);
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Set before initRecyclerView and before any refresh, so every request carries the id.
        mViewModel.setCbId(mCbid);
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_reflection_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReflectionListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        // Null when initRecyclerView never ran; clearing it afterwards makes a repeated call do
        // nothing.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Clears both rows, then marks only the chosen one. Position 0 sets the flag to "1" (only
     * mine) and position 1 sets it to "0" (all). Any other position leaves both rows unselected
     * but still reloads.
     */
    private void onPopupItemSelected(BaseQuickAdapter mAdapter, View view, int position) {
        mCommonListPopup.dismiss();
        //仅看我的
        setPopupState(0, R.string.public_popup_only_my, false);
        //仅看全部
        setPopupState(1, R.string.public_popup_see_all, false);
        if (position == 0) {
            mViewModel.setIsLookMe("1");
            setPopupState(0, R.string.public_popup_only_my, true);
        } else if (position == 1) {
            mViewModel.setIsLookMe("0");
            setPopupState(1, R.string.public_popup_see_all, true);
        }
        // Reloads for every choice, including picking the row that was already selected.
        mViewModel.postReadBookList();
    }

    private void onSortIconClick(View v) {
        initPopupWindow();
    }

    private void initPopupWindow() {
        // Fills the rows only on the first open; later opens reuse the list with its current
        // selection.
        if (mPopupList.size() == 0) {
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_only_my), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_see_all), true));
        }
        // A new popup is built on every icon tap, anchored to the toolbar icon and sharing
        // mPopupList.
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, false, (adapter, view, position) -> {
            onPopupItemSelected(adapter, view, position);
        });
        mCommonListPopup.show();
    }

    private void setPopupState(int pos, int res, boolean select) {
        // Replaces the element through set, which makes the ObservableArrayList notify its
        // listeners instead of changing the old bean in place.
        mPopupList.set(pos, new CommonSelectPopupBean(getResources().getString(res), select));
    }

    /**
     * Runs on the main thread because it touches the adapter and the bound list; any other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (SUCCESS_TAG.equals(event)) {
            // Shows the loading view and empties the list before refreshing, so old rows are gone
            // while the new data loads.
            mAdapter.showLoadView(true);
            mViewModel.getList().clear();
            mViewModel.refreshData();
        }
    }

    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter wraps the view model's list itself, so rows added by the view model appear
        // without copying.
        mAdapter = new ReflectionListAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_F5F6FA)
                .size(DisplayUtil.dip2px(16.0F))
                .showLastDivider(true)
                .build());
        mBinding.rvList.setAdapter(mAdapter);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_reflection_data_view);
        // The callback forwards add, remove and change events from the list into adapter
        // notifications.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

}
