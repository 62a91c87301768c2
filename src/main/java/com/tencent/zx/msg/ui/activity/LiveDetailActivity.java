/*
 * Shows the details of a group live session: its title, view count, total duration and, when a
 * recording exists, an entry that opens the replay. LiveDetailActivity$$ARouter$$Autowired reads
 * mBizId, mGroupId, mTitle and mDelay from the launch intent. initData then asks LiveDetailVM to
 * load the detail for mBizId, optionally after a short delay. The loaded LiveDetailBean arrives
 * through the mDetailBean observer registered in initViewObservable. updateDetail copies it into
 * the view model's observable fields and the binding. Clicks route through ARouter paths to the
 * member list or the history detail screen, carrying the same bizId.
 */
package com.tencent.zx.msg.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.qcloud.tim.uikit.utils.StatusBarUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.message.LiveDetailBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityLiveDetailBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class LiveDetailActivity extends BaseMvvmActivity<ActivityLiveDetailBinding, LiveDetailVM> {

    private static final String TAG = LiveDetailActivity.class.getName();
    /**
     * Created lazily in initData on the main looper; onDestroy clears its pending callbacks so a
     * delayed load request does not run after the screen is destroyed.
     */
    private Handler mMainHandler;

    public String mBizId;
    public String mGroupId;
    public String mTitle;
    public boolean mDelay;

    @Override
    public int onBindLayout() {
        return R.layout.activity_live_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<LiveDetailVM> onBindViewModel() {
        return LiveDetailVM.class;
    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        // With mDelay true the load is posted 500 ms later; otherwise it is posted with zero
        // delay, which still runs on a later main-loop pass rather than inside initData.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewModel.groupLiveDetail(mBizId);
            }
        }, mDelay ? 500 : 0);

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarMode(this, false);
        mBinding.llViewCount.setOnClickListener(this::openViewMembers);
        mBinding.btnAnchorFinish.setOnClickListener(v -> {
            finishActivity(v);
        });
        // A null or empty title from the intent falls back to the msg_relive_ended string
        // resource.
        if (TextUtils.isEmpty(mTitle)) {
            mBinding.tvTitle.setText(R.string.msg_relive_ended);
        } else {
            mBinding.tvTitle.setText(mTitle);
        }
        mBinding.llLiveReview.setOnClickListener(v -> {
            openLiveHistoryDetail(v);
        });

    }

    @Override
    public void initViewObservable() {
        // Every LiveDetailBean the view model posts goes to updateDetail, so the screen refreshes
        // whenever a load completes.
        mViewModel.mDetailBean.observe(this, this::updateDetail);
    }

    private void openViewMembers(View v) {
        Postcard postcard = ARouter.getInstance().build("/msg/ViewGroupLiveMembersActivity");
        postcard.withString("group_id", mGroupId);
        postcard.withString("bizId", mBizId);
        postcard.navigation();
    }

    private void finishActivity(View view) {
        finish();
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void openLiveHistoryDetail(View v) {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupLiveHistoryDetailActivity");
        postcard.withString("bizId", mBizId);
        // The video title comes from the view model's title field, which updateDetail sets from
        // the loaded bean.
        postcard.withString("videoTitle", mViewModel.title.get());
        postcard.navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void updateDetail(LiveDetailBean bean) {
        mViewModel.title.set(bean.getTitle());
        mViewModel.viewsNumber.set(bean.getViewsNumber());
        // Both times must match yyyy-MM-dd HH:mm:ss; on a ParseException the trace is only printed
        // and tvTime keeps its old text, while the replay visibility below is still updated.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            TUIKitLog.d(TAG, "startTime:" + bean.getStartTime() + ",endTime:" + bean.getEndTime());
            Date startTime = format.parse(bean.getStartTime());
            long liveStartTime = startTime.getTime();
            Date endTime = format.parse(bean.getEndTime());
            long liveEndTime = endTime.getTime();
            // Milliseconds become whole seconds; for example 10:00:00 to 11:30:15 is 5415000 ms,
            // so 5415 is passed to UIUtil.formattedTimeNew.
            long time = (liveEndTime - liveStartTime) / 1000;
            String formattedTimeNew = UIUtil.formattedTimeNew(time);
            mBinding.tvTime.setText(getString(R.string.msg_total_period) + formattedTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The replay entry is shown only when the bean carries a non-empty recording file id.
        if (TextUtils.isEmpty(bean.getRecordFileId())) {
            mBinding.llLiveReview.setVisibility(View.GONE);
        } else {
            mBinding.llLiveReview.setVisibility(View.VISIBLE);
        }
    }
}
