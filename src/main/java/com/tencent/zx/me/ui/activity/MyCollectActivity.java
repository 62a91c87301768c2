/*
 * Shows the user's saved favorites in a list that a row of category labels filters, and lets the
 * user open or delete entries. Tapping a label turns its index into a type code, stores it in the
 * view model's currentType and reloads. initListRcv registers a change callback so the list
 * adapter follows the view model's list, and onDestroy removes it. Tapping an entry opens a
 * detail, rich-text, media or web page chosen by its type code. A long press opens a popup whose
 * delete action asks for confirmation before calling deleteFavorites, and a delete event from the
 * event bus reloads the list.
 */
package com.tencent.zx.me.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.adapter.CollectLabelAdapter;
import com.tencent.zx.me.adapter.MyCollectAdapter;
import com.tencent.zx.me.databinding.ActivityMyCollectBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.MyCollectVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.tencent.zx.api.event.EventCode;

public class MyCollectActivity extends BaseMvvmRefreshActivity<ActivityMyCollectBinding, MyCollectVM> {

    /**
     * The order of these labels matters: the click handler in initLabelRcv maps each label's
     * index, not its text, to a type code.
     */
    public String[] labels = {"全部", "文字", "语音", "图片/视频", "文件", "精华区", "电子书库", "有声书库", "视频书库", "委员荐书"};
    private static final String TYPE_TEXT_1 = "1";
    private static final String TYPE_VIDEO_2 = "2";
    private static final String TYPE_FILE_3 = "3";
    private static final String TYPE_AUDIO_4 = "4";
    private MyCollectAdapter mAdapter;
    private PopupWindow mPopWindow;
    private PopDialogAdapter mPopAdapter;
    private ListView mPopList;
    /**
     * Menu actions shown by showPopupMenu. initPopMenuAction fills it, and onPopMenuItemClick
     * reads its first entry.
     */
    private final List<PopMenuAction> popupActions = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can remove the same callback instance it registered on the view
     * model's list.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return MyCollectVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // An empty type is the same value label index 0 sets, so the first load starts on the
        // first label's category.
        mViewModel.currentType.set("");
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.me_my_collect)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        initLabelRcv();
        initListRcv();
        initPopMenuAction();
    }

    @Override
    public void initViewObservable() {

    }

    private void initLabelRcv() {
        // Lays the labels out three per row.
        ZGridLayoutManager manager = new ZGridLayoutManager(this, 3);
        mBinding.rcvLabels.setLayoutManager(manager);
        ObservableArrayList<String> labelList = new ObservableArrayList<>();
        labelList.addAll(Arrays.asList(labels));
        CollectLabelAdapter labelAdapter = new CollectLabelAdapter(this, labelList);
        mBinding.rcvLabels.setAdapter(labelAdapter);
        mBinding.rcvLabels.addItemDecoration(new GridItemDecoration
                .Builder(getContext())
                .color(R.color.public_color_white)
                .horSize(DisplayUtil.dip2px(24))
                .verColor(R.color.public_color_8590A6)
                .verSize(2)
                .showLastDivider(false)
                .build());
        // Only taps on the tv_label child view reach the listener below.
        labelAdapter.addChildClickViewIds(R.id.tv_label);
        labelAdapter.setOnItemChildClickListener((adapter, v, p) -> {
            labelAdapter.setSelectPos(p);
            // Redraws every label so the old selection loses its highlight and the new one gains
            // it.
            labelAdapter.notifyDataSetChanged();
            // Maps the label index to a type code. For example, p = 0 gives "", p = 6 gives "9"
            // and p = 7 gives "6". Any index past 8 falls through to "8".
            mViewModel.currentType.set(p == 0 ? "" : p == 1 ? TYPE_TEXT_1 : p == 2 ? TYPE_VIDEO_2 :
                    p == 3 ? TYPE_FILE_3 : p == 4 ? TYPE_AUDIO_4 : p == 5 ? "5" : p == 6 ? "9" : p == 7 ? "6" : p == 8 ? "7" : "8");
            mViewModel.refreshData();
            // The loading overlay is requested after the reload starts. The refresh layout's own
            // pull-to-refresh is disabled, so this overlay is the only loading feedback for a
            // label change.
            mViewModel.postShowTransLoadingViewEvent(true);
        });
    }

    private void initListRcv() {
        // Pull-to-refresh is off and load-more is on. Reloads from the top come from label taps,
        // initData and the delete event.
        enableRefresh(false);
        enableLoadMore(true);
        mBinding.rcvList.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter is built on the view model's observable list, so it shows whatever the view
        // model loads into that list.
        mAdapter = new MyCollectAdapter(this, mViewModel.getList());
        // Reads the stored font scale, passing 1.92f as the default value, and applies it to the
        // empty-view text.
        float fontSize = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(fontSize);
        mAdapter.setInitShowLoadingEmptyView(true);
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        // Without this callback, changes to the view model's list would not reach the
        // RecyclerView. It must be removed in onDestroy.
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mBinding.rcvList.setAdapter(mAdapter);
        mBinding.rcvList.addItemDecoration(new DividerItemDecoration
                .Builder(getContext())
                .size(DisplayUtil.dip2px(8))
                .showLastDivider(true)
                .build());
        mAdapter.setOnItemClickListener(this::onCollectItemClick);
        mAdapter.setOnItemLongClickListener(this::onCollectItemLongClick);
    }

    /**
     * 收藏项点击处理
     */
    private void onCollectItemClick(BaseQuickAdapter adapter, View v, int position) {
        // The type comes from the view model's list, while the bean comes from the adapter data at
        // the same position.
        String collectType = mViewModel.getList().get(position).getType();
        CollectListBean.CollectBean bean = mAdapter.getData().get(position);
        // Codes "1" to "4" and "9" all open the generic detail page, which receives the whole bean
        // as a serializable extra.
        if (TextUtils.equals(collectType, TYPE_TEXT_1) || TextUtils.equals(collectType, TYPE_VIDEO_2) || TextUtils.equals(collectType, TYPE_FILE_3)
                || TextUtils.equals(collectType, TYPE_AUDIO_4) || TextUtils.equals(collectType, "9")) {
            Postcard pcd = ARouter.getInstance().build("/me/CollectDetailActivity");
            pcd.withSerializable("bean", bean);
            pcd.navigation();
        } else if (TextUtils.equals(collectType, "5")) {
            // For type "5" the bean's des field picks the page: "1" rich text, "2" video player,
            // "3" generic detail, "4" audio player. Any other des opens nothing.
            if (TextUtils.equals(bean.getDes(), "1")) {
                Postcard pcd = ARouter.getInstance().build("/common/RichViewActivity");
                pcd.withString("richViewTitle", getResources().getString(R.string.public_collect_detail));
                pcd.withString("id", bean.getBizId());
                // Type 14 is passed as richViewType, and the same value is used for the video and
                // audio players below.
                pcd.withInt("richViewType", 14);
                pcd.withString("title", bean.getTitle());
                pcd.withString("content", bean.getContent());
                pcd.withString("time", bean.getContentTime());
                pcd.withString("sourceName", bean.getSourceName());
                pcd.navigation();
            } else if (TextUtils.equals(bean.getDes(), "2")) {
                Postcard pcd = ARouter.getInstance().build("/common/VideoPlayActivity");
                pcd.withInt("videoType", 14);
                pcd.withString("id", bean.getBizId());
                pcd.withString("title", bean.getTitle());
                pcd.withString("content", bean.getContent());
                pcd.withString("time", bean.getContentTime());
                pcd.withString("sourceName", bean.getSourceName());
                pcd.navigation();
            } else if (TextUtils.equals(bean.getDes(), "3")) {
                Postcard pcd = ARouter.getInstance().build("/me/CollectDetailActivity");
                pcd.withSerializable("bean", bean);
                pcd.navigation();
            } else if (TextUtils.equals(bean.getDes(), "4")) {
                Postcard pcd = ARouter.getInstance().build("/common/AudioPlayActivity");
                pcd.withInt("audioType", 14);
                pcd.withString("id", bean.getBizId());
                pcd.withString("title", bean.getTitle());
                pcd.withString("content", bean.getContent());
                pcd.withString("time", bean.getContentTime());
                pcd.withString("sourceName", bean.getSourceName());
                pcd.navigation();
            }
            // 有声书库
        } else if (TextUtils.equals(collectType, "6")) {
            Postcard pcd = ARouter.getInstance().build("/common/GMWebActivity");
            pcd.withString("webViewUrl", bean.getContent());
            pcd.withString("webViewTitle", getString(R.string.public_collect_detail));
            // Opens the web page with the bean's content as its URL. gmType is 1 here and 2 for
            // type "7".
            pcd.withInt("gmType", 1);
            pcd.withString("id", bean.getBizId());
            pcd.withBoolean("isCollect", true);
            pcd.navigation();
            // 视频书库
        } else if (TextUtils.equals(collectType, "7")) {
            Postcard pcd = ARouter.getInstance().build("/common/GMWebActivity");
            pcd.withString("webViewUrl", bean.getContent());
            pcd.withString("webViewTitle", getString(R.string.public_collect_detail));
            pcd.withInt("gmType", 2);
            pcd.withString("id", bean.getBizId());
            pcd.withBoolean("isCollect", true);
            pcd.navigation();
            // 委员荐书
        } else if (TextUtils.equals(collectType, "6") || TextUtils.equals(collectType, "7") || TextUtils.equals(collectType, "8")) {
            Postcard pcd = ARouter.getInstance().build("/common/GMWebActivity");
            pcd.withString("webViewUrl", bean.getContent());
            pcd.withString("webViewTitle", getString(R.string.public_collect_detail));
            pcd.withString("id", bean.getBizId());
            pcd.withBoolean("isCollect", true);
            pcd.navigation();
        }
    }

    /**
     * 收藏项长按处理
     */
    private boolean onCollectItemLongClick(final BaseQuickAdapter adapter, View v, int position) {
        showPopupMenu(v, position);
        // Returning true consumes the long press.
        return true;
    }

    /**
     * 收藏项删除处理
     */
    private void deleteCollect(int position, Object o) {
        // The item is identified by its bizId in the view model's list. The list is reloaded when
        // a ME_COLLECT_DELETE event reaches onEvent.
        mViewModel.deleteFavorites(mViewModel.getList().get(position).getBizId());
    }

    /**
     * 弹出删除收藏对话框
     *
     * @param position 项下标
     * @param o        项数据
     */
    private void showDeleteConfirm(final int position, final Object o) {
        // The delete runs only when the dialog's confirm callback fires. Dismissing the dialog
        // leaves the item untouched.
        CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.me_confirm_delete_collect_info),
                v -> deleteCollect(position, o));
        commonDialog.show();
    }

    /**
     * 收藏项操作菜单项点击处理
     */
    private void onPopMenuItemClick(int position, AdapterView<?> parent, View menuView, int menuRow, long id) {
        // Runs the first action with the long-pressed item's position and its adapter data, then
        // dismisses the popup.
        PopMenuAction action = popupActions.get(0);
        if (action.getActionClickListener() != null) {
            // With the action from initPopMenuAction, this opens the delete confirmation dialog.
            action.getActionClickListener().onActionClick(position, mAdapter.getData().get(position));
        }
        mPopWindow.dismiss();
    }

    /**
     * 初始化收藏项操作菜单的数据项
     */
    private void initPopMenuAction() {
        PopMenuAction action = new PopMenuAction();
        action.setActionClickListener((position, o) -> showDeleteConfirm(position, o));
        action.setActionName(getString(R.string.me_collect_delete_menu));
        popupActions.add(action);
    }

    /**
     * 弹出收藏项操作菜单
     *
     * @param v 菜单锚点
     * @param position  菜单锚点对应的项位置
     */
    private void showPopupMenu(View v, int position) {
        // With no actions there is nothing to show, so no popup is created.
        if (popupActions == null || popupActions.size() == 0) {
            return;
        }
        float x = v.getX();
        // The y offset is the item's y, plus half its height (integer division), plus the label
        // area's height, plus dip2px(32). For example, an item at y = 100 with height 201 under a
        // 300 px label area gives 100 + 100 + 300 + dip2px(32).
        float y = v.getY() + v.getHeight()/2 + mBinding.rllLabels.getHeight() + DisplayUtil.dip2px(32);

        // A new content view and adapter are made on every long press. The mPopList, mPopAdapter
        // and mPopWindow fields always refer to the latest popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        mPopList = contentView.findViewById(R.id.pop_menu_list);
        mPopAdapter = new PopDialogAdapter();
        mPopList.setAdapter(mPopAdapter);
        mPopAdapter.setDataSource(popupActions);
        mPopWindow = PopWindowUtil.popupWindow(contentView, mBinding.rcvList, (int) x, (int) y);
        // The long-pressed item position is captured here and passed as position. The menu row index
        // arrives separately as menuRow.
        mPopList.setOnItemClickListener((parent, menuView, menuRow, id) -> onPopMenuItemClick(position, parent, menuView, menuRow, id));
    }

    /**
     * 事件处理：收到事件码 4005 时刷新收藏列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // EventBus delivers this on the main thread. Only the delete code triggers a reload, and
        // other event codes are ignored.
        if (event.getCode() == EventCode.MeCode.ME_COLLECT_DELETE) {
            mViewModel.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the callback stops the view model's list from notifying this activity's
        // adapter after the activity is destroyed.
        mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        super.onDestroy();
    }
}
