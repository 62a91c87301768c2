/*
 * Shows a pull-to-refresh list of digest items for one group, loaded and held by DigestListVM. The
 * public fields are filled from the fragment arguments before initView and initData run. initView
 * builds the adapter over the view model's observable list, and initData passes the group and list
 * type to the view model and loads. A tapped item is marked read and opened in a viewer chosen by
 * list type and media type. The favorite toggle either requests a detail or cancels, and a cancel
 * result comes back through mCancelFavor. setData lets the host change sort order, read filter,
 * search word and search mode.
 */
package com.tencent.zx.msg.ui.fragment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.DigestListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.DigestListAdapter;
import com.tencent.zx.msg.databinding.FragmentDigestListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.DigestListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * desc : 消息----消息----群组----消息----摘要列表Fragment
 */
public class DigestListFragment extends BaseMvvmRefreshFragment<DigestListBean.DigestBean, FragmentDigestListBinding,
        DigestListVM> {
    public String groupId;
    public String groupName;
    public String type;
    public boolean isLook;
    /**
     * When true, pull-to-refresh and load-more are turned off; set through setData(Boolean) and
     * read by initView and refreshData.
     */
    private Boolean mIsSearch = false;//判断当前是否搜索
    private DigestListAdapter mAdapter;
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * The three list types select the detail extra passed on: "1" sends 5, "2" sends 6 and "3"
     * sends 7.
     */
    private static final String REFER_TYPE = "1";
    private static final String COMMON_TYPE = "2";
    private static final String SPEAKING_TYPE = "3";
    /**
     * Kept because the cancel result arrives later through mCancelFavor; a second cancel before
     * that result overwrites both fields.
     */
    private DigestListBean.DigestBean mCancelDigest;//处理取消收藏摘要项
    private int mCancelPosition;//处理取消收藏摘要项-位置
    /**
     * Media types of an item; any value other than 0, 1 or 3 opens the office reader.
     */
    private static final int PIC_TEXT_TYPE = 0;
    private static final int VIDEO_TYPE = 1;
    private static final int AUDIO_TYPE = 3;

    /**
     * 摘要项item点击
     */
    private void openDetailPage(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the view model's list.
        DigestListBean.DigestBean digestBean = (DigestListBean.DigestBean) adapter.getData().get(position);
        // Only items with read status "0" are sent to the view model to be marked read.
        if ("0".equals(digestBean.getReadStatus())) {
            mViewModel.setMsgReadState(position);
        }
        // Example: type "2" with a video item opens VideoPlayActivity with videoType 6 and the
        // item's bizId. A type other than "1", "2" or "3" opens nothing, though the read state is
        // still updated.
        if (REFER_TYPE.equals(type)) {
            if (digestBean.getType() == PIC_TEXT_TYPE) {
                ARouter.getInstance().build("/common/RichViewActivity")
                        .withString("richViewTitle", getResources().getString(R.string.public_reading_refer_detail))
                        .withInt("richViewType", 5).withString("requestId", digestBean.getBizId()).navigation();
            } else if (digestBean.getType() == VIDEO_TYPE) {
                ARouter.getInstance().build("/common/VideoPlayActivity")
                        .withInt("videoType", 5).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else if (digestBean.getType() == AUDIO_TYPE) {
                ARouter.getInstance().build("/common/AudioPlayActivity")
                        .withInt("audioType", 5).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else {
                ARouter.getInstance().build("/common/ReadOfficeActivity")
                        .withInt("officeType", 5).withString("requestId", digestBean.getBizId())
                        .navigation();
            }
        } else if (COMMON_TYPE.equals(type)) {
            if (digestBean.getType() == PIC_TEXT_TYPE) {
                ARouter.getInstance().build("/common/RichViewActivity")
                        .withString("richViewTitle", getResources().getString(R.string.public_reading_guide_detail))
                        .withInt("richViewType", 6).withString("requestId", digestBean.getBizId()).navigation();
            } else if (digestBean.getType() == VIDEO_TYPE) {
                ARouter.getInstance().build("/common/VideoPlayActivity")
                        .withInt("videoType", 6).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else if (digestBean.getType() == AUDIO_TYPE) {
                ARouter.getInstance().build("/common/AudioPlayActivity")
                        .withInt("audioType", 6).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else {
                ARouter.getInstance().build("/common/ReadOfficeActivity")
                        .withInt("officeType", 6).withString("requestId", digestBean.getBizId())
                        .navigation();
            }
        } else if (SPEAKING_TYPE.equals(type)) {
            if (digestBean.getType() == PIC_TEXT_TYPE) {
                ARouter.getInstance().build("/common/RichViewActivity")
                        .withString("richViewTitle", getResources().getString(R.string.public_reading_speak_detail))
                        .withInt("richViewType", 7).withString("requestId", digestBean.getBizId()).navigation();
            } else if (digestBean.getType() == VIDEO_TYPE) {
                ARouter.getInstance().build("/common/VideoPlayActivity")
                        .withInt("videoType", 7).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else if (digestBean.getType() == AUDIO_TYPE) {
                ARouter.getInstance().build("/common/AudioPlayActivity")
                        .withInt("audioType", 7).withString("requestId", digestBean.getBizId())
                        .navigation();
            } else {
                ARouter.getInstance().build("/common/ReadOfficeActivity")
                        .withInt("officeType", 7).withString("requestId", digestBean.getBizId())
                        .navigation();
            }
        }
    }

    /**
     * 摘要项收藏或取消处理
     */
    private void handleCollectAction(DigestListBean.DigestBean digestBean, int position, int status) {
        // Status 0 stores the row in collectPos and requests the detail for the current list type.
        // Any other status cancels the favorite by bizId.
        if (status == 0) {
            mViewModel.collectPos.set(position);
            if (REFER_TYPE.equals(type)) {
                mViewModel.getReferInfoDetail(digestBean.getBizId(), digestBean.getGroupName());
            } else if (COMMON_TYPE.equals(type)) {
                mViewModel.getGuideDetail(digestBean.getBizId(), digestBean.getGroupName());
            } else if (SPEAKING_TYPE.equals(type)) {
                mViewModel.getSpeakingDetail(digestBean.getBizId(), digestBean.getGroupName());
            }
        } else {
            // Remembered for the mCancelFavor observer, which flips this item and redraws this
            // row.
            mCancelPosition = position;
            mCancelDigest = digestBean;
            mViewModel.cancleFavorites(digestBean.getBizId());
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Runs from initView and again on each configuration change, so every step must be safe to
        // repeat.
        mBinding.rvDigestList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        // The third argument is true only when no groupId was supplied.
        mAdapter = new DigestListAdapter(getContext(), mViewModel.getList(), TextUtils.isEmpty(groupId));
        mAdapter.isLook(isLook);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Without this check each rebuild would add another divider decoration.
        if (mBinding.rvDigestList.getItemDecorationCount() == 0) {
            mBinding.rvDigestList.addItemDecoration(new DividerItemDecoration.Builder(getContext()).color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1.0f)).padding(DisplayUtil.dip2px(16.0f), 0).showLastDivider(true)
                    .build());
        }
        mBinding.rvDigestList.setAdapter(mAdapter);
        // The old callback still points at the previous adapter; removing it stops list changes
        // from reaching two adapters.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        }
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        // Listeners are set on the new adapter each time, since the old one is discarded.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openDetailPage(adapter, view, position));
        mAdapter.setOnCollectListener((digestBean, position, status) -> handleCollectAction(digestBean, position, status));
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Search mode is applied again before each load, so a mode change from setData takes
        // effect here.
        enableRefresh(!mIsSearch);
        mViewModel.refreshData();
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
    public void initData() {
        // groupId and type must be in the view model before refreshData so the first query uses
        // them.
        mViewModel.groupId.set(groupId);
        mViewModel.type.set(type);
        refreshData();
    }

    @Override
    public void initView(View rootView) {
        mViewModel.groupName.set(groupName);
        enableRefresh(!mIsSearch);
        // Load-more is turned off in search mode, just as pull-to-refresh is.
        mViewModel.postEnableLoadMoreLiveEvent(!mIsSearch);
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mCancelFavor.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String request) {
                // An empty response or no pending cancel is ignored. Setting status 0 makes the
                // next toggle on this row take the collect path in handleCollectAction.
                if (!TextUtils.isEmpty(request) && mCancelDigest != null) {
                    mCancelDigest.setFavoritesStatus(0);
                    ToastUtil.showToast(getString(R.string.msg_cancel_digest));
                    mAdapter.notifyItemChanged(mCancelPosition);
                }
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_digest_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is rebuilt over the same view model list, so loaded items stay.
        initRecyclerView();
    }

    @Override
    public Class onBindViewModel() {
        return DigestListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        // Order and read filter are kept apart, e.g. 1 then 2 gives descending order of unread
        // items. An integer outside 0 to 4 changes neither but still reloads.
        if (object instanceof Integer) {
            int type = (Integer) object;
            if (type == 0) {//正序
                mViewModel.order.set("asc");
            } else if (type == 1) {//倒序
                mViewModel.order.set("desc");
            } else if (type == 2) {//未读
                mViewModel.readStatus.set("0");
            } else if (type == 3) {//已读
                mViewModel.readStatus.set("1");
            } else if (type == 4) {//全部
                mViewModel.readStatus.set("");
            }
            // mAdapter exists only after initView, so this branch needs the view built. The list
            // is cleared so the reload starts empty.
            mAdapter.showLoadView(true);
            mViewModel.getList().clear();
            refreshData();
        } else if (object instanceof String) {//搜索
            String searchWord = (String) object;
            // An empty word uses the plain no-data view; any other word uses the search no-data
            // view.
            mAdapter.setAfterLoadEmptyView(TextUtils.isEmpty(searchWord) ? R.layout.public_no_data_view : R.layout.public_no_data_view_search);
            mViewModel.searchWords.set(searchWord);
            // The word is always stored in the view model, but a load runs only when the base
            // class's isLoad is true.
            if (isLoad) {
                // Clearing the word reloads the full list; a non-empty word goes to the base
                // class's postSearch.
                if (TextUtils.isEmpty(searchWord)) {
                    mAdapter.showLoadView(true);
                    mViewModel.getList().clear();
                    refreshData();
                } else {
                    postSearch(searchWord);
                }
            }
        } else if (object instanceof Boolean) {
            // Only the flag is stored; it takes effect at the next refreshData or initView.
            mIsSearch = (Boolean) object;
        }
    }
}
