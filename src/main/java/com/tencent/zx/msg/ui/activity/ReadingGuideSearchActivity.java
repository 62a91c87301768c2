/*
 * Search page for the reading guide list. initView turns off pull-to-refresh and load-more, marks
 * the view model as searching, binds the adapter to the view model's observable list and focuses
 * the search box. Each text change stores the keyword in the view model, passes it to the adapter
 * and calls postSearch. The results reach the screen through the list change callback rather than
 * being set here. Item taps record a read for unread items and open a page chosen by the item's
 * classify value.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.ReadingGuideAdapter;
import com.tencent.zx.msg.databinding.ActivityReadingGuideSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class ReadingGuideSearchActivity extends BaseMvvmRefreshActivity<ActivityReadingGuideSearchBinding, ReadingGuideVM> {

    private CommonListPopup mCommonListPopup;
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();

    private ReadingGuideAdapter mAdapter;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initToolbar(final CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_reading_guide_title))
                .setIconVisible(true)
                .setCommonImageStyle();
        // This replaces any listener the base class set on the back view, so a back tap hides the
        // keyboard first and then finishes the activity.
        toolbar.getBack().setOnClickListener(new ReadingGuideSearchActivity$1(this));
    }

    @Override
    public void initView() {
        super.initView();
        enableRefresh(false);
        enableLoadMore(false);
        // Set before initRecyclerView and initSearchView, so the flag is already true when the
        // adapter and search box are wired up.
        mViewModel.isSearch.set(true);
        initRecyclerView();
        initSearchView();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_reading_guide_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGuideVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isSetFontSize() {
        return true;
    }

    /**
     * Builds five fixed options and shows the popup anchored on the toolbar icon, with the second
     * and fifth entries starting selected.
     */
    private void initPopupWindow() {
        mPopupList = new ObservableArrayList<>();
        mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
        mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), true));
        mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
        mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
        mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true,
                (adapter, view, position) -> {
                    mCommonListPopup.dismiss();
                    // Positions 0–1 change only order and positions 2–3 change only readStatus,
                    // each keeping the other value. Position 4 clears readStatus and resets order
                    // to desc. For example, tapping position 3 sets readStatus to "1" and leaves
                    // order as it was.
                    if (position == 0) {
                        mViewModel.order.set("asc");
                    } else if (position == 1) {
                        mViewModel.order.set("desc");
                    } else if (position == 2) {
                        mViewModel.readStatus.set("0");
                    } else if (position == 3) {
                        mViewModel.readStatus.set("1");
                    } else if (position == 4) {
                        mViewModel.readStatus.set("");
                        mViewModel.order.set("desc");
                    }
                    // This runs after whichever branch matched, so every tap triggers a refresh
                    // with the current order and readStatus.
                    mViewModel.postAutoRefreshEvent();
                });
        mCommonListPopup.show();
    }

    private void initRecyclerView() {
        mBinding.rvReadingGuide.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter is built over the view model's own list; the callback registered below keeps
        // it notified when that list changes.
        mAdapter = new ReadingGuideAdapter(this, mViewModel.getList(), true);
        mBinding.rvReadingGuide.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .showLastDivider(true)
                .build());
        mBinding.rvReadingGuide.setAdapter(mAdapter);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        // The font scale is read from shared preferences, falls back to 1.92 when unset, and is
        // applied to the empty-view text.
        float fontSizeProportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(fontSizeProportion);
        // Registers a listener on the observable list through ObservableListUtil, so edits the
        // view model makes to the list reach mAdapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

        mAdapter.setOnItemClickListener((adapter, view, position) -> onReadingGuideItemClick(adapter, view, position));
    }

    /**
     * 导读列表Item点击事件
     */
    private void onReadingGuideItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the tapped position is cast without a check, so the adapter must hold only
        // ReadingGroupBean entries.
        ReadingGroupListBean.ReadingGroupBean readingGroupBean = (ReadingGroupListBean.ReadingGroupBean) adapter.getItem(position);
        // Only unread items (readStatus "0") get a read record, and that record is identified by
        // list position.
        if ("0".equals(readingGroupBean.getReadStatus())) {
            mViewModel.addReadingGuideRecord(position);
        }
        String classify = readingGroupBean.getClassify();
        // classify picks the destination. "1" opens the rich text viewer, "2" the video player and
        // "3" the office document viewer, each with the item's bizId as requestId. Any other value
        // opens nothing.
        if ("1".equals(classify)) {
            Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
            postcard.withString("richViewTitle", getString(R.string.read_guide));
            postcard.withInt("richViewType", 1);
            postcard.withString("requestId", readingGroupBean.getBizId());
            postcard.navigation();
        } else if ("2".equals(classify)) {
            // For videos the detail is also requested from the view model before the navigation
            // starts.
            mViewModel.getReadingGuideDetail(readingGroupBean.getBizId());
            Postcard postcard = ARouter.getInstance().build("/common/VideoPlayActivity");
            postcard.withInt("videoType", 1);
            postcard.withString("requestId", readingGroupBean.getBizId());
            postcard.navigation();
        } else if ("3".equals(classify)) {
            Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
            postcard.withInt("officeType", 1);
            postcard.withString("requestId", readingGroupBean.getBizId());
            postcard.navigation();
        }
    }

    private void initSearchView() {
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The keyboard request is posted to the search box's queue 500 ms after focus is
        // requested, not shown at once.
        mBinding.svSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSearchKeyboard();
            }
        }, 500);

        mBinding.svSearch.setInputListener(value -> onSearchTextChanged(value));
    }

    private void showSearchKeyboard() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    /**
     * Runs on each text change. The view model keeps the keyword, the adapter receives it, and
     * postSearch starts the query. An empty string is passed along like any other value.
     */
    private void onSearchTextChanged(String keyword) {
        mViewModel.keywords.set(keyword);
        mAdapter.setSearchWords(keyword);
        postSearch(keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard from the search view after the base class has finished its own
        // teardown.
        SoftInputUtil.hideSoftInput(this, mBinding.svSearch.getSearchView());
    }

}
