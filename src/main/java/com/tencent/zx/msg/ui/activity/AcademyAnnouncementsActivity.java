/*
 * Shows a refreshable list of academy notices held in the view model's observable list, with a
 * toolbar popup for sorting and read-state filtering. initView calls initRecyclerView, which binds
 * a new adapter to mViewModel.getList() and registers a callback that pushes list changes to that
 * adapter; initData then asks the view model for the first page. The toolbar icon opens a
 * five-entry popup, and picking an entry writes order or readStatus into the view model, redraws
 * the ticks, clears the list and refreshes. Tapping a notice reports an unread one to the view
 * model and opens a rich-text, video or document screen chosen by its classify value.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.AcademyNoticeAdapter;
import com.tencent.zx.msg.databinding.ActivityAcademyAnnouncementsBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM;
import com.tencent.zx.msg.ui.fragment.AcademyNoticesSearchFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 学苑通告
 */
public class AcademyAnnouncementsActivity extends BaseMvvmRefreshActivity<ActivityAcademyAnnouncementsBinding, AcademyAnnouncementsVM> {
    /**
     * RecyclerView适配器.
     */
    private AcademyNoticeAdapter mAdapter;
    /**
     * A new popup is created on each icon tap; the field keeps the latest one so
     * onPopupItemSelected can dismiss it.
     */
    private CommonListPopup mCommonListPopup;
    /**
     * Popup entries at fixed indices 0 to 4: two order choices, then unread, read and all.
     * setPopupState replaces entries by index, so the list must already hold all five before a
     * selection arrives.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();
    private AcademyNoticesSearchFragment searchFragment;
    private boolean fragmentIsVisible;
    /**
     * Kept so the callback registered on the view model's list can be removed before a new one is
     * added when the RecyclerView is rebuilt.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public int onBindVariableId() {
        // Id of the layout's viewModel binding variable.
        return BR.viewModel;
    }

    /**
     * 绑定viewModel.
     *
     * @return vm class.
     */
    @Override
    public Class onBindViewModel() {
        return AcademyAnnouncementsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model factory is built from the application instance, not from this activity.
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * 绑定布局id.
     *
     * @return 布局id.
     */
    @Override
    public int onBindLayout() {
        return R.layout.activity_academy_announcements;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager and adapter after a configuration change; initRecyclerView
        // guards the divider and swaps the list callback, so calling it again does not duplicate
        // either.
        initRecyclerView();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_academy_announcements_title))
                .setIconVisible(true)
                .setIconRes(R.mipmap.public_toolbar_sort_menu)
                .iconListener(view -> onSortIconClick(view))
                .setCommonImageStyle();
    }

    /**
     * 监听排序点击事件
     */
    private void onSortIconClick(View view) {
        initPopupWindow();
    }

    private void initPopupWindow() {
        // Entries are created only on the first opening, with "all" (index 4) ticked. Later
        // openings reuse the same list, so the ticks left by the last choice are shown again.
        if (mPopupList.size() == 0) {
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), false));
            mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
            mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
            mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        }

        // The popup is anchored to the toolbar icon, and its item clicks go to
        // onPopupItemSelected.
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true, (adapter, view, position) -> onPopupItemSelected(adapter, view, position));
        mCommonListPopup.show();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 设置RecyclerView布局
        mBinding.rvAcademy.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter shares the view model's list; the search screen passes true for the last
        // argument where this screen passes false.
        mAdapter = new AcademyNoticeAdapter(this, mViewModel.getList(),false);

        // Without this check, each rebuild after a configuration change would stack another
        // divider on the same RecyclerView.
        if (mBinding.rvAcademy.getItemDecorationCount() == 0) {
            mBinding.rvAcademy.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                    .color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1))
                    .showLastDivider(true)
                    .build());
        }
        mBinding.rvAcademy.setAdapter(mAdapter);
        // Font scale read from preferences, 1.92f when unset, and applied to the empty-view text.
        float fontSizeValue = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(fontSizeValue);
        // Detaches the callback bound to the previous adapter so list changes no longer reach an
        // adapter that has been replaced.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        }
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onNoticeItemClick(adapter, view, position));
    }

    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's data at the tapped position, which is the view
        // model's list.
        AcademyNoticesListBean.AcademyNoticeBean itemData = (AcademyNoticesListBean.AcademyNoticeBean) adapter.getData().get(position);
        // Only items whose read status is 0 are reported, passing the adapter position to the view
        // model.
        if (itemData.getReadStatus() == 0) {
            mViewModel.addAcademyNoticeRecord(position);
        }
        String classify = itemData.getClassify();
        // classify "1" opens the rich-text screen, "2" the video screen and "3" the document
        // screen, each with type 3 and the item's bizId; any other value opens nothing.
        if ("1".equals(classify)) {
            Postcard build = ARouter.getInstance().build("/common/RichViewActivity");
            build.withString("richViewTitle", getString(R.string.academy_notice));
            build.withInt("richViewType", 3);
            build.withString("requestId",itemData.getBizId());
            build.navigation();
        } else if ("2".equals(classify)) {
            Postcard build = ARouter.getInstance().build("/common/VideoPlayActivity");
            build.withInt("videoType", 3);
            build.withString("requestId",itemData.getBizId());
            build.navigation();
        } else if ("3".equals(classify)) {
            Postcard build = ARouter.getInstance().build("/common/ReadOfficeActivity");
            build.withInt("officeType", 3);
            build.withString("requestId",itemData.getBizId());
            build.navigation();
        }
    }

    private void onPopupItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Clears all five ticks first, then sets two: one in the order group (0 or 1) and one in
        // the read group (2, 3 or 4).
        mCommonListPopup.dismiss();
        setPopupState(0, R.string.public_popup_state_desc, false);
        setPopupState(1, R.string.public_popup_state_asc, false);
        setPopupState(2, R.string.public_popup_state_unread, false);
        setPopupState(3, R.string.public_popup_state_readed, false);
        setPopupState(4, R.string.public_popup_state_all, false);
        // Example: the user picks entry 2 while order is "desc". readStatus becomes "0", entry 2
        // is ticked, and entry 1 is ticked because order equals "desc". An empty or null order
        // ticks entry 0 instead.
        if (position == 0) {
            mViewModel.order.set("asc");
            setPopupState(0, R.string.public_popup_state_desc, true);
            // An empty readStatus ticks "all", "0" ticks unread, and any other value ticks read.
            if (TextUtils.isEmpty(mViewModel.readStatus.get())) {
                setPopupState(4, R.string.public_popup_state_all, true);
            } else if (TextUtils.equals(mViewModel.readStatus.get(), "0")) {
                setPopupState(2, R.string.public_popup_state_unread, true);
            } else {
                setPopupState(3, R.string.public_popup_state_readed, true);
            }
        } else if (position == 1) {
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
            // An empty string clears the read filter, which the order branches above test with
            // TextUtils.isEmpty.
            mViewModel.readStatus.set("");
            setPopupState(4, R.string.public_popup_state_all, true);
            if (!TextUtils.equals(mViewModel.order.get(), "desc")) {
                setPopupState(0, R.string.public_popup_state_desc, true);
            } else {
                setPopupState(1, R.string.public_popup_state_asc, true);
            }
        }
        // The list is cleared before the refresh so results from the old order or filter are not
        // mixed with the new ones.
        mAdapter.showLoadView(true);
        mViewModel.getList().clear();
        mViewModel.refreshData();
    }

    private void setPopupState(int index, int stringId, boolean isSelect) {
        // The entry is replaced rather than changed in place, so the ObservableArrayList reports a
        // change at that index.
        mPopupList.set(index, new CommonSelectPopupBean(getResources().getString(stringId), isSelect));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Refresh layout handed to the base class for pull-to-refresh and load-more.
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // Null until initView has run initRecyclerView.
        return mAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        // First load; later loads come from the popup or the refresh layout.
        mViewModel.refreshData();
    }

    @Override
    public boolean isSetFontSize() {
        // Returns true so the base class applies the stored font size to this screen.
        return true;
    }

    /**
     * 初始化观察者.
     */
    @Override
    public void initViewObservable() {

    }

}
