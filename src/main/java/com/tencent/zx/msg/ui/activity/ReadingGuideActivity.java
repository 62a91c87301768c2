/*
 * Shows a refreshable list of reading-guide items held by ReadingGuideVM and opens a matching
 * viewer when an item is tapped. initView builds the RecyclerView and registers a callback so
 * changes to the ViewModel's observable list reach the adapter, and onDestroy removes that
 * callback before the superclass tears down. initData asks the ViewModel for data. The toolbar
 * icon opens a five-row popup: rows 0 and 1 set the sort order and rows 2 to 4 set the read-status
 * filter. A pick writes order or readStatus on the ViewModel, redraws the popup marks and posts a
 * refresh event.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.ReadingGuideAdapter;
import com.tencent.zx.msg.databinding.ActivityReadingGuideBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;
import com.tencent.zx.msg.ui.fragment.ReadingGuideFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 阅读指引
 */
public class ReadingGuideActivity extends BaseMvvmRefreshActivity<ActivityReadingGuideBinding, ReadingGuideVM> {

    private boolean fragmentIsVisible;

    private ReadingGuideFragment searchFragment;

    private ReadingGuideAdapter mAdapter;

    private ObservableList.OnListChangedCallback mListChangedCallback;

    /**
     * Popup rows shared by the popup and setPopupState. They are filled once on first open and
     * kept across openings so the marks survive. Row indexes are fixed: 0 and 1 are the order
     * rows, and 2, 3 and 4 are the read-status rows.
     */
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();
    /**
     * Rebuilt on every toolbar tap; onPopupItemSelected dismisses the latest instance.
     */
    private CommonListPopup mCommonListPopup;


    @Override
    public BaseBindAdapter getAdapter() {
        // Handed to the refresh base class. It stays null until initRecyclerView has run.
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }


    @Override
    public void initData() {
        // Results land in mViewModel.getList(), and the callback registered in initRecyclerView
        // forwards them to the adapter.
        mViewModel.refreshData();
    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 操作
     */
    private void onPopupItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Clears all five marks first. It then marks the picked row and, in the other group, the
        // row matching the ViewModel's current value, so one row per group ends up selected.
        // Example: with order "desc" and row 3 picked, readStatus becomes "1" and row 3 is marked;
        // because order equals "desc", row 1 is marked too.
        mCommonListPopup.dismiss();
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

        // Order rows keep the current filter mark: an empty readStatus marks row 4, "0" marks row
        // 2 and any other value marks row 3.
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
            // Filter rows keep the current order mark: any order other than "desc", including
            // null, marks row 0, and "desc" marks row 1.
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

        // Runs after every pick, even when the same row is chosen again, so the list reloads with
        // the current order and readStatus.
        mViewModel.postAutoRefreshEvent();
    }

    /**
     * 设置已选择
     */
    private void setPopupState(int position, int state, boolean isSelected) {
        // Setting a new bean makes the ObservableArrayList notify a change at that index to the
        // popup. The label is read again from resources each time. The position must be 0 to 4;
        // initPopupWindow fills all five rows before the popup can call this.
        mPopupList.set(position, new CommonSelectPopupBean(getResources().getString(state), isSelected));
    }

    /**
     * 列表item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An unread item ("0") is first recorded as read through the ViewModel by its adapter
        // position. It is then routed on classify: "1" opens the rich-text page, "2" the video
        // player and "3" the office-document viewer, each given the item's bizId as requestId. Any
        // other classify opens nothing.
        ReadingGroupListBean.ReadingGroupBean item = (ReadingGroupListBean.ReadingGroupBean) adapter.getItem(position);
        if ("0".equals(item.getReadStatus())) {
            mViewModel.addReadingGuideRecord(position);
        }

        String type = item.getClassify();
        if ("1".equals(type)) {
            Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
            postcard.withString("richViewTitle", getString(R.string.read_guide));
            postcard.withInt("richViewType", 1);
            postcard.withString("requestId", item.getBizId());
            postcard.navigation();
        } else if ("2".equals(type)) {
            Postcard postcard = ARouter.getInstance().build("/common/VideoPlayActivity");
            postcard.withInt("videoType", 1);
            postcard.withString("requestId", item.getBizId());
            postcard.navigation();
        } else if ("3".equals(type)) {
            Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
            postcard.withInt("officeType", 1);
            postcard.withString("requestId", item.getBizId());
            postcard.navigation();
        }
    }

    /**
     * 导航菜单点击事件
     */
    private void onToolbarIconClick(View view) {
        initPopupWindow();
    }

    private void initRecyclerView() {
        mBinding.rvReadingGuide.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter is built over the ViewModel's own list, so both refer to the same items.
        mAdapter = new ReadingGuideAdapter(this, mViewModel.getList(), false);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvReadingGuide.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1.0F))
                .showLastDivider(true)
                .build());
        mBinding.rvReadingGuide.setAdapter(mAdapter);
        // The callback forwards each change of the ViewModel list to the adapter. It is kept in a
        // field so onDestroy can detach it, which stops the list from calling into this activity's
        // adapter afterwards.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void initPopupWindow() {
        // Defaults on first open: rows 1 and 4 are marked.
        if (mPopupList.size() == 0) {
            mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
            mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), true));
            mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
            mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
            mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));
        }

        // Anchored to the toolbar icon. A new popup is built on each open over the same
        // mPopupList.
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true, (adapter, view, position) -> onPopupItemSelected(adapter, view, position));
        mCommonListPopup.show();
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
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if initRecyclerView never did. Clearing the field
        // makes the removal happen only once.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_reading_guide;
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
}
