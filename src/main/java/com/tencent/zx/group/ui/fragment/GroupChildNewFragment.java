/*
 * Shows one tab of group listings, which can switch between a vertical list and a grid, and
 * between in-progress (status 1) and ended (status 2) groups. The view model owns the data list
 * and both adapters are bound to that same list, so switching layouts only changes which adapter
 * and layout manager the RecyclerView uses. The status and layout choices are saved in preferences
 * and reapplied when the view is built; status is saved once for type 1 and once for all other
 * types. Tapping a group opens a detail screen chosen by the group's type. Each row's menu icon
 * opens a one-entry popup that pins or unpins the group through the view model.
 */
package com.tencent.zx.group.ui.fragment;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.DeviceUtils;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ReadingGroupGridAdapter;
import com.tencent.zx.group.adapter.ReadingGroupVerticalAdapter;
import com.tencent.zx.group.databinding.FragmentGroupNewChildBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class GroupChildNewFragment extends BaseMvvmRefreshFragment<GroupListBean.GroupBean,
        FragmentGroupNewChildBinding, ReadingGroupNewVM> {
    /**
     * Notices longer than this many characters are cut to this length and suffixed with "...".
     */
    private static final int MAX_LENGTH = 100;
    /**
     * Value of getTopped() that marks a group as already pinned.
     */
    private static final int CURRENT_IS_TOP = 1;
    /**
     * Popup for the most recently tapped menu icon; it is rebuilt on every tap and dismissed again
     * by toggleGroupTop.
     */
    private CommonListPopup commonListPopup;
    /**
     * Original notice text colors, captured the first time the placeholder is shown so that a
     * later real notice can restore them.
     */
    private ColorStateList mNoticeTextColors;
    /**
     * 1 for in progress, 2 for ended; flipped by toggleStatus and copied into mViewModel.status
     * before each load.
     */
    private int mStatus = 1; //业务状态
    private ReadingGroupVerticalAdapter mVerticalAdapter;
    private ReadingGroupGridAdapter mGridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Set from the fragment's arguments by the ARouter autowiring injector, under the keys "tag"
     * and "type".
     */
    public String tag;
    /**
     * 1 selects the first pair of saved-status key and default; any other value uses the second
     * pair.
     */
    public int type;
    private ReadingGroupSearchFragment searchFragment;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_group_new_child;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingGroupNewVM> onBindViewModel() {
        return ReadingGroupNewVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }



    /**
     * Returns whichever adapter matches the current isVerticalList flag, so after toggleListType
     * it gives the adapter now attached to the RecyclerView.
     */
    @Override
    public BaseBindAdapter getAdapter() {
        if (mViewModel.isVerticalList.get()) {
            return mVerticalAdapter;
        }
        return mGridAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    /**
     * Pushes type and whatever mStatus currently holds into the view model, then requests the
     * list.
     */
    @Override
    public void initData() {

        mViewModel.newType.set(type);
        mViewModel.status.set(mStatus);

        mViewModel.getGroupList();
    }

    @Override
    public void initView(View view) {
        initRecyclerView();
        mBinding.rtvStatus.setOnClickListener(this::toggleStatus);
        mBinding.ivListType.setOnClickListener(this::toggleListType);


    }

    @Override
    public void initViewObservable() {
        //书团公告
        mViewModel.mGroupNotice.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String notice) {
                // Example: a 150-character notice becomes its first 100 characters plus "...",
                // shown in the saved original color if one was saved.
                if (mBinding.tvBookNotice != null && !TextUtils.isEmpty(notice)) {
                    if (notice.length() > MAX_LENGTH) {
                        notice = notice.substring(0, MAX_LENGTH) + "...";
                    }
                    if (mNoticeTextColors != null) {
                        mBinding.tvBookNotice.setTextColor(mNoticeTextColors);
                    }
                    mBinding.tvBookNotice.setText(notice);
                } else {
                    // Null or empty notice: the original colors are saved once, then the
                    // placeholder text is shown in the public_color_000000_alpha_30 color.
                    if (mNoticeTextColors == null) {
                        mNoticeTextColors = mBinding.tvBookNotice.getTextColors();
                    }
                    mBinding.tvBookNotice.setText(R.string.group_no_book_group_notices);
                    mBinding.tvBookNotice.setTextColor(getResources().getColor(R.color.public_color_000000_alpha_30));
                }
            }
        });

        //是否拥有阅读组权限
        mViewModel.mUserPermissions.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // The group-look section is visible only when the permission list contains the
                // string "1056"; otherwise it is removed from the layout with GONE.
                if (list.contains("1056")) {
                    mBinding.llGroupLook.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llGroupLook.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 状态切换（进行中和已结束）
     */
    private void toggleStatus(View v) {
        // Flips between 1 and 2; any value other than 1 becomes 1.
        mStatus = (mStatus == 1) ? 2 : 1;
        mBinding.rtvStatus.setText(mStatus == 1 ? getString(R.string.group_doing) :
                getString(R.string.group_done));
        mViewModel.status.set(mStatus);

        // Saved per tab: type 1 writes GroupChildNewTypeOne and every other type writes
        // GroupChildNewTypeTwo, matching the keys read in initRecyclerView.
        if (type == 1) {
            SPUtils.put(getContext(), "GroupChildNewTypeOne", mStatus);
        } else {
            SPUtils.put(getContext(), "GroupChildNewTypeTwo", mStatus);
        }

        // Paging restarts at page 1, so the reload for the new status does not continue from the
        // old status's page number.
        mViewModel.mPageNumber = 1;
        mViewModel.getGroupList();
    }

    /**
     * 切换列表类型
     */
    private void toggleListType(View v) {
        // Flip, persist and update the icon before setData, so the swapped-in adapter and
        // getAdapter agree on the new flag.
        mViewModel.isVerticalList.set(!mViewModel.isVerticalList.get());
        SPUtils.put(getContext(), "group_list_type_vertical", mViewModel.isVerticalList.get());
        mBinding.ivListType.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.public_list_to_vertical : R.mipmap.public_list_to_grid);
        // Autoboxed to Boolean, the case that setData handles by swapping the layout manager, the
        // adapter and the decoration.
        setData(mViewModel.isVerticalList.get());
    }

    /**
     * 获取置顶弹窗
     */
    private void initPopupWindow(View v, boolean isTop, String uuId, int position, boolean isGrid) {
        ObservableArrayList<CommonPopupBean> menuList = new ObservableArrayList<>();
        menuList.add(new CommonPopupBean(getString(isTop ? R.string.group_cancel_top : R.string.group_set_top), -1));

        int popupW = 0;
        // Counts as a pad only when the device is a pad and not in portrait.
        boolean isPad = DeviceUtils.isPad(getContext()) && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        //是不是平板
        if (isGrid) {
            // Decides whether the popup is shifted. Phone grid: even positions shift (position 4
            // shifts, 3 does not). Pad grid: every position shifts except nonzero multiples of 7
            // (0 and 6 shift, 7 and 14 do not). Vertical lists never shift.
            if ((!isPad && position % 2 == 0) || (isPad && !(position % 7 == 0 && position != 0))) {
                popupW = 1;
            }
        }
        int px = 0;
        // Shift size, converted to pixels: 75dp on a pad when the item is pinned, 35dp on a pad
        // otherwise, and 110dp on a phone.
        if (isPad) {
            px = DisplayUtil.dip2px(isTop ? 75 : 35);
        } else {
            px = DisplayUtil.dip2px(110);
        }
        // The shift is passed as a negative offset after PopupPosition.Bottom. Picking the single
        // entry calls toggleGroupTop with the id and pinned state captured here.
        commonListPopup = new CommonListPopup(getActivity(), v, menuList,
                PopupPosition.Bottom,
                popupW != 0 ? -px : 0,
                0,
                (adapter, view, position1) -> toggleGroupTop(uuId, isTop, adapter, view, position1));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Restores this tab's saved status, defaulting to 1 for type 1 and to 2 for other types.
        if (type == 1) {
            mStatus = (int) SPUtils.get(getContext(), "GroupChildNewTypeOne", 1);
        } else {
            mStatus = (int) SPUtils.get(getContext(), "GroupChildNewTypeTwo", 2);
        }
        mBinding.rtvStatus.setText(mStatus == 1 ? "进行中" : "已结束");
        // The saved layout defaults to grid (false) when no preference exists.
        mViewModel.isVerticalList.set((Boolean) SPUtils.get(getContext(), "group_list_type_vertical", false));
        mBinding.ivListType.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.public_list_to_vertical : R.mipmap.public_list_to_grid);
        linearLayoutManager = new ZLinearLayoutManager(getContext());
        // Both adapters wrap the same view-model list and each registers its own change callback,
        // so the adapter not on screen stays current and can be swapped in without reloading.
        mVerticalAdapter = new ReadingGroupVerticalAdapter(getContext(), mViewModel.getList(), false);
        mVerticalAdapter.setInitShowLoadingEmptyView(true);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mVerticalAdapter));

        // Grid columns: 2 normally, 8 on a pad in landscape.
        int spanCount = 2;
        if (DeviceUtils.isPad(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 8;
        }
        gridLayoutManager = new ZGridLayoutManager(getContext(), spanCount);
        mGridAdapter = new ReadingGroupGridAdapter(getContext(), mViewModel.getList());
        mGridAdapter.setInitShowLoadingEmptyView(true);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mGridAdapter));
        // The initial layout manager and adapter follow the restored flag; setData handles later
        // switches.
        mBinding.rvList.setLayoutManager(mViewModel.isVerticalList.get() ? linearLayoutManager : gridLayoutManager);
        mBinding.rvList.setAdapter(mViewModel.isVerticalList.get() ? mVerticalAdapter : mGridAdapter);

        // Exactly one item decoration is added here, and setData relies on it sitting at index 0
        // when it replaces it.
        if (mViewModel.isVerticalList.get()) {
            mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                    .color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1))
                    .padding(DisplayUtil.dip2px(76), 0)
                    .showLastDivider(true)
                    .build());
        } else {
            mBinding.rvList.addItemDecoration(new GridItemDecoration.Builder(getContext())
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(20))
                    .horSize(DisplayUtil.dip2px(20))
                    .margin(DisplayUtil.dip2px(16),DisplayUtil.dip2px(16))
                    .showLastDivider(true)
                    .build());
        }

        // Grid row taps also pass the first head image to the detail screen; taps on the menu icon
        // go to the item-menu methods instead.
        mVerticalAdapter.setOnItemClickListener((adapter, view, position) -> openGroupDetail(adapter, view, position));
        mGridAdapter.setOnItemClickListener((adapter, view, position) -> openGroupDetailWithImage(adapter, view, position));

        mVerticalAdapter.addChildClickViewIds(R.id.iv_menu);
        mVerticalAdapter.setOnItemChildClickListener((adapter, view, position) -> showVerticalItemMenu(adapter, view, position));

        mGridAdapter.addChildClickViewIds(R.id.iv_menu);
        mGridAdapter.setOnItemChildClickListener((adapter, view, position) -> showGridItemMenu(adapter, view, position));
    }

    /**
     * 打开书团
     *
     * @param adapter adapter
     * @param view    view
     * @param position position
     */
    private void openGroupDetail(BaseQuickAdapter adapter, View view, int position) {
        // Types 5 and 6 open the appointment detail with bizId, type and groupEndFlag; every other
        // type opens the read-group detail with only bizId.
        GroupListBean.GroupBean bean = (GroupListBean.GroupBean) adapter.getItem(position);
        /**
         * status=1示开启中
         * status=2表示已结束
         * */

        if (bean.getType() == 5 || bean.getType() == 6) {
            Postcard postcard = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
            postcard.withString("bizId", bean.getBizId());
            postcard.withInt("type", bean.getType());
            // groupEndFlag is sent as the string "false" while in-progress groups are shown
            // (mStatus 1) and as "true" otherwise.
            postcard.withString("groupEndFlag", String.valueOf(mStatus == 1 ? false : true ));
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/group/ReadGroupDetailActivity");
            postcard.withString("bizId", bean.getBizId());
            postcard.navigation();
        }
    }

    /**
     * 打开书团
     *
     * @param adapter adapter
     * @param view    view
     * @param position position
     */
    private void openGroupDetailWithImage(BaseQuickAdapter adapter, View view, int position) {
        // Same routing as openGroupDetail, used for grid taps, but it also adds headImg for types
        // 5 and 6.
        GroupListBean.GroupBean bean = (GroupListBean.GroupBean) adapter.getItem(position);

        if (bean.getType() == 5 || bean.getType() == 6) {
            Postcard postcard = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
            // The first head image, or an empty string when the list is null or empty.
            postcard.withString("headImg", bean.getHeadImg()!=null&&bean.getHeadImg().size()>0?bean.getHeadImg().get(0):"");
            postcard.withString("bizId", bean.getBizId());
            postcard.withString("groupEndFlag", String.valueOf(mStatus == 1 ? false : true ));
            postcard.withInt("type", bean.getType());
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/group/ReadGroupDetailActivity");
            postcard.withString("bizId", bean.getBizId());
            postcard.navigation();
        }

    }

    /**
     * 列表布局展示弹窗
     *
     * @param adapter adapter
     * @param view    view
     * @param position position
     */
    private void showVerticalItemMenu(BaseQuickAdapter adapter, View view, int position) {
        // Replaces commonListPopup with one built for this row, so its label, group id and
        // position-based shift match the tapped item; the item counts as pinned when getTopped()
        // equals CURRENT_IS_TOP.
        if (view.getId() == R.id.iv_menu) {
            initPopupWindow(view, mVerticalAdapter.getItem(position).getTopped() == CURRENT_IS_TOP ? true : false,
                    mVerticalAdapter.getItem(position).getBizId(), position, false);
            // Toggles the visibility of the newly built popup.
            if (commonListPopup.isShowing()) {
                commonListPopup.dismiss();
            } else {
                commonListPopup.show();
            }
        }
    }

    /**
     * 网格布局展示弹窗
     *
     * @param adapter adapter
     * @param view    view
     * @param position position
     */
    private void showGridItemMenu(BaseQuickAdapter adapter, View view, int position) {
        // Same as the vertical menu, except that isGrid true turns on the column-based shift in
        // initPopupWindow.
        if (view.getId() == R.id.iv_menu) {
            initPopupWindow(view, mGridAdapter.getItem(position).getTopped() == CURRENT_IS_TOP ? true : false,
                    mGridAdapter.getItem(position).getBizId(), position, true);
            if (commonListPopup.isShowing()) {
                commonListPopup.dismiss();
            } else {
                commonListPopup.show();
            }
        }
    }

    /**
     * 置顶
     *
     * @param uuid    uuid
     * @param isTop   isTop
     * @param adapter adapter
     * @param view    view
     * @param position position
     */

    private void toggleGroupTop(String uuid, boolean isTop, BaseQuickAdapter adapter, View view, int position) {
        //弹窗隐藏
        commonListPopup.dismiss();
        // Asks for the opposite of the current pinned state; isTop was captured when the popup was
        // built.
        mViewModel.setGroupTop(uuid, !isTop);
    }


    @Override
    public void setData(Object data) {
        // Non-Boolean data goes only to the base class; a Boolean is read as the vertical-list
        // flag.
        super.setData(data);
        if (data instanceof Boolean) {
            boolean isVertical = (boolean) data;
            if (mBinding != null && mBinding.rvList != null) {
                mBinding.rvList.setLayoutManager(isVertical ? linearLayoutManager : gridLayoutManager);
                mBinding.rvList.setAdapter(isVertical ? mVerticalAdapter : mGridAdapter);
                // Both adapters get the no-data layout as their empty state.
                mVerticalAdapter.setEmptyView(R.layout.public_no_data_view);
                mGridAdapter.setEmptyView(R.layout.public_no_data_view);
                // Removes the decoration added by initRecyclerView or by a previous call, so only
                // one decoration stays attached once the new one is added.
                mBinding.rvList.removeItemDecorationAt(0);
                //如果是竖着
                if (isVertical) {
                    mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                            .color(R.color.public_color_line_EAEAEA)
                            .size(DisplayUtil.dip2px(1))
                            .padding(DisplayUtil.dip2px(76), 0)
                            .showLastDivider(true)
                            .build());
                } else {
                    mBinding.rvList.addItemDecoration(new GridItemDecoration.Builder(getContext())
                            .color(R.color.public_color_white)
                            .verSize(DisplayUtil.dip2px(20))
                            .horSize(DisplayUtil.dip2px(20))
                            .margin(DisplayUtil.dip2px(16),DisplayUtil.dip2px(16))
                            .showLastDivider(true)
                            .build());
                }
            }
        }
    }

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return true;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Permissions are reloaded on every resume, so the mUserPermissions observer can show or
        // hide the group-look section as they change.
        mViewModel.getUserPermission();
    }
}
