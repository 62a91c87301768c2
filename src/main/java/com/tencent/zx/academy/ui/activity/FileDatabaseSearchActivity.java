/*
 * Search screen for the file library: it opens with the search box focused and the keyboard
 * raised, and runs a search for each text the box reports. A search stores the keyword in the view
 * model, calls postSearch and tells the adapter the current query. Results live in the view
 * model's observable list. The adapter is built over that list, and a list-changed callback
 * registered in initRecyclerView keeps the adapter in step until onDestroy removes it. Tapping a
 * result opens it by type and records a view event with its bizId.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.FileKindsAdapter;
import com.tencent.zx.academy.databinding.ActivityFileDatabaseSearchBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.mvvm.BuriedPointUtils;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.ObservableList;

/**
 * 文件库搜索界面
 */
public class FileDatabaseSearchActivity extends BaseMvvmRefreshActivity<ActivityFileDatabaseSearchBinding, FileKindsVM> {

    /**
     * Created in initRecyclerView; searchKeyword and the click handler depend on it, so a search
     * must not arrive before initView.
     */
    private FileKindsAdapter mAdapter;

    /**
     * Held so the exact same callback instance can be removed from the list in onDestroy.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public int onBindLayout() {
        return R.layout.activity_file_database_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FileKindsVM> onBindViewModel() {
        return FileKindsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getString(R.string.academy_file_database))
            .setCommonImageStyle();
        // Replaces the toolbar's back action so the keyboard is hidden before the screen closes.
        toolbar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                // getCurrentFocus can be null, and the window token for hiding the keyboard comes
                // from the focused view.
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                finish();
            }
        });
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initView() {
        // Pull-to-refresh and load-more are both turned off; results come only from typed
        // searches.
        enableRefresh(false);
        enableLoadMore(false);
        initRecyclerView();
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The keyboard is shown 500 ms later through a posted call rather than right after the
        // focus request.
        mBinding.svSearch.postDelayed(this::showKeyboard, 500);
    }

    @Override
    public void initData() {
        mBinding.svSearch.setInputListener((text) -> searchKeyword(text));
    }

    @Override
    public void initViewObservable() {
    }

    private void searchKeyword(String
        text) {
        // The keyword is set on the view model before postSearch, and the adapter receives the
        // same text afterwards.
        mViewModel.keywords.set(text);
        postSearch(text);
        mAdapter.setIsSearch(true, text);
    }

    private void onItemClick(BaseQuickAdapter adapter, View
        view, int position) {
        FileKindsListBean.FileKindsBean item = (FileKindsListBean.FileKindsBean) adapter.getItem(position);
        // Type 1 opens the office reader; every other type opens the rich view. Both pass 8 as
        // their type extra and the item's bizId as requestId.
        if (item.getType() == 1) {
            //文件
            Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
            postcard.withInt("officeType", 8);
            postcard.withString("requestId", item.getBizId());
            postcard.withString("titleName", item.getTitle());
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
            postcard.withInt("richViewType", 8);
            postcard.withString("richViewTitle", item.getTitle());
            postcard.withString("requestId", item.getBizId());
            postcard.navigation();
        }
        //埋点： 点击文件进行查看 传id
        BuriedPointUtils.getInstance().getFileView(mViewModel.getList().get(position).getBizId());
    }

    /**
     * 弹出软键盘
     */
    private void showKeyboard() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter takes the view model's list itself, so results added there become the rows
        // shown.
        mAdapter = new FileKindsAdapter(this, mViewModel.getList());
        mBinding.rvList.setAdapter(mAdapter);
        // The callback passes list changes to the adapter so the RecyclerView refreshes when
        // results change.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        // Sets the layout the adapter uses as its empty view after a load.
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        // 设置adapter item 的点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onDestroy() {
        // Removes the callback before super.onDestroy so the view model's list stops referring to
        // this screen's adapter; the null checks cover an activity destroyed before
        // initRecyclerView ran.
        if (mListChangedCallback != null && mViewModel != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        }
        super.onDestroy();
    }
}
