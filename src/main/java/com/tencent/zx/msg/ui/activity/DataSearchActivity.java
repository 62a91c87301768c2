/*
 * Shows a month-by-month list for one conversation in one of two modes, chosen by mIsGroupLook.
 * initData passes the conversation ID to DataSearchVM, then calls getData in group-look mode and
 * getStartTime otherwise. The view model's mChatDatas and mGroupInfo LiveData feed loadChatDates
 * and loadGroupInfo. These fill the shared mDatas list with one DataSearchBean per month and
 * refresh the adapter that initView attached. initView creates only one of the two adapters,
 * matching the mode.
 */
package com.tencent.zx.msg.ui.activity;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.DataSearchBean;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.DataSearchAdapter;
import com.tencent.zx.msg.adapter.GroupLookDataSearchAdapter;
import com.tencent.zx.msg.databinding.ActivityDataSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.DataSearchVM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

public class DataSearchActivity extends BaseMvvmActivity<ActivityDataSearchBinding, DataSearchVM> {
    public String conversationID;
    public boolean mIsGroupLook = false;
    public int groupType;
    public String groupName;

    /**
     * Backing list handed to whichever adapter initView creates; the loaders change it in place
     * and then notify that adapter.
     */
    private final ObservableArrayList<DataSearchBean> mDatas = new ObservableArrayList<>();

    private DataSearchAdapter mAdapter;
    private GroupLookDataSearchAdapter mDataAdapter;


    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initData() {
        // The ID is read here as it stands. In non-group-look mode initView may append a suffix,
        // so whether the view model sees that suffix depends on which of the two the base class
        // calls first.
        mViewModel.mConversatonId.set(conversationID);
        if (mIsGroupLook) {
            mViewModel.getData();
        } else {
            mViewModel.getStartTime();
        }
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getString(R.string.msg_history_search_date)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        mBinding.rlvDataLayout.setLayoutManager(new LinearLayoutManager(this));

        if (mIsGroupLook) {
            mDataAdapter = new GroupLookDataSearchAdapter(this, mDatas, conversationID, groupName);
            mBinding.rlvDataLayout.setAdapter(mDataAdapter);
        } else {
            // Outside group-look mode, group type 5 or 6 appends a fixed suffix to the ID given to
            // DataSearchAdapter; any other type leaves it unchanged.
            if (groupType == 5) {
                conversationID += "_mainAppointment";
            } else if (groupType == 6) {
                conversationID += "_subAppointment";
            }
            mAdapter = new DataSearchAdapter(this, mDatas, conversationID);
            mBinding.rlvDataLayout.setAdapter(mAdapter);
        }
    }

    @Override
    public void initViewObservable() {
        mViewModel.mChatDatas.observe(this, dataSearchBeans -> {
            loadChatDates(dataSearchBeans);
        });

        mViewModel.mGroupInfo.observe(this, v2TIMGroupInfo -> loadGroupInfo(v2TIMGroupInfo));
    }

    private void loadChatDates(List<String> chatDates) {
        final List<Date> datas = new ArrayList<>();
        // A null or empty list adds nothing and leaves the adapter untouched.
        if (chatDates != null && chatDates.size() > 0) {
            //倒序遍历日期列表，加入集合中
            for (int i = chatDates.size() - 1; i > -1; i--) {
                datas.add(DateUtil.parseTime(chatDates.get(i), DateUtil.FormatType.yyyyMMdd));
            }
            // The last string in chatDates is the first month listed, and after the reverse loop
            // it is also datas.get(0); for [A, B, C], datas becomes [C, B, A] and the months start
            // at C.
            Date startTime = DateUtil.parseTime(chatDates.get(chatDates.size() - 1), DateUtil.FormatType.yyyyMMdd);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startTime);

            int betweenTimeMoth = DateUtil.getBetweenTimeMoth(System.currentTimeMillis(), startTime.getTime());

            if (betweenTimeMoth == 0) {
                DataSearchBean dataSearchBean = new DataSearchBean();
                dataSearchBean.calendar = startCalendar;
                mDatas.add(dataSearchBean);
            } else {
                // Adds one entry per month from the start month through the current month. If the
                // month difference is 2, entries for start, start+1 and start+2 are added, each on
                // its own Calendar copy so that moving one does not move the others. A negative
                // difference adds nothing.
                for (int i = 0; i < betweenTimeMoth + 1; i++) {
                    DataSearchBean dataSearchBean = new DataSearchBean();
                    Calendar calendarFor = Calendar.getInstance();
                    calendarFor.setTime(startCalendar.getTime());
                    calendarFor.add(Calendar.MONTH, i);
                    dataSearchBean.calendar = calendarFor;
                    mDatas.add(dataSearchBean);
                }
            }

            // The adapter receives the reversed Date list in addition to the month entries already
            // added to mDatas.
            mDataAdapter.setChatData(datas);
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自群创建起，月份排序
     */
    private void loadGroupInfo(V2TIMGroupInfo v2TIMGroupInfo) {
        if (v2TIMGroupInfo == null) {
            return;
        }
        // Cleared first so a repeated group-info update replaces the month list instead of
        // appending to it.
        mDatas.clear();

        // IMSDK 的创建时间只有秒级别，转换为毫秒
        long createTime = v2TIMGroupInfo.getCreateTime() * 1000;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(createTime);
        int betweenTimeMoth = DateUtil.getBetweenTimeMoth(System.currentTimeMillis(), createTime);
        // With a zero month difference the single entry reuses mCalendar itself. Otherwise each
        // month gets a copy advanced by i months, and every entry carries the same group info.
        if (betweenTimeMoth == 0) {
            DataSearchBean dataSearchBean = new DataSearchBean();
            dataSearchBean.calendar = mCalendar;
            dataSearchBean.setGroupInfo(v2TIMGroupInfo);
            mDatas.add(dataSearchBean);
        } else {
            for (int i = 0; i < betweenTimeMoth + 1; i++) {
                DataSearchBean dataSearchBean = new DataSearchBean();
                Calendar calendarFor = Calendar.getInstance();
                calendarFor.setTime(mCalendar.getTime());
                calendarFor.add(Calendar.MONTH, i);
                dataSearchBean.calendar = calendarFor;
                dataSearchBean.setGroupInfo(v2TIMGroupInfo);
                mDatas.add(dataSearchBean);
            }
        }
        // Notifies the adapter that initView created for the current mode.
        if (mIsGroupLook) {
            mDataAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_data_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<DataSearchVM> onBindViewModel() {
        return DataSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public DataSearchVM createViewModel() {
        return super.createViewModel();
    }
}
