/*
 * Lists the members of one IM group in a RecyclerView with a side index bar and section headers.
 * loadDataSource clears the list, increments a load counter and starts a paged fetch through the
 * IM SDK. Each page is appended to mData with the logged-in user filtered out. When the last page
 * arrives or a request fails, setDataSource reorders the members into owner, admins, then ordinary
 * members. It then hides the loading bar and gives the same list to the adapter, index bar and
 * decoration. setGroupInfo must be called before loadDataSource.
 */
package com.tencent.zx.msg.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.msg.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class AtGroupMemberListView extends LinearLayout {

    private static final String TAG = AtGroupMemberListView.class.getSimpleName();
    private static final String INDEX_STRING_TOP = "↑";
    private RecyclerView mRv;
    private GroupMemberAdapter mAdapter;
    /**
     * One list instance shared by the adapter and the section decoration from init onward; it is
     * always changed in place, never replaced.
     */
    private List<ContactItemBean> mData = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private CustomLinearLayoutManager mManager;
    private ProgressBar mContactLoadingBar;
    private GroupInfo mGroupInfo;
    /**
     * Load counter, incremented by each loadDataSource; a callback whose captured value differs
     * belongs to an older load and is ignored.
     */
    private int mLoadCount;

    public AtGroupMemberListView(Context context) {
        super(context);
        init();
    }

    public AtGroupMemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AtGroupMemberListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.contact_list, this);
        mRv = findViewById(R.id.contact_member_list);
        mManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        mAdapter = new GroupMemberAdapter(mData);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mData));
        mTvSideBarHint = (TextView) findViewById(R.id.contact_tvSideBarHint);
        mIndexBar = (IndexBar) findViewById(R.id.contact_indexBar);
        mIndexBar.setPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager(mManager);

        mContactLoadingBar = findViewById(R.id.contact_loading_bar);

    }


    /**
     * Loads one page, starting at nextSeq 0, and recurses until the server returns nextSeq 0.
     * Pages accumulate in mData. With no group id, it logs and returns, and the loading bar stays
     * visible. Results of a chain superseded by a newer loadDataSource call are ignored.
     */
    private void loadGroupMembers(long nextSeq) {
        if (mGroupInfo == null || TextUtils.isEmpty(mGroupInfo.getId())) {
            TUIKitLog.e("loadGroupMembers", "groupInfo is empty!");
            return;
        }
        // Captures the counter for this page's callbacks; each recursive page captures it again,
        // and it stays the same unless a new loadDataSource has started.
        final int load = mLoadCount;
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Also stops if the view's context is gone or its Activity is destroyed. The cast
                // assumes the context is an Activity and throws ClassCastException otherwise.
                if (load != mLoadCount || getContext() == null || ((Activity) getContext()).isDestroyed()) {
                    return;
                }
                TUIKitLog.i("loadGroupMembers", "onSuccess");
                List<V2TIMGroupMemberFullInfo> tempInfoList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    // The logged-in user is removed from each page before conversion, so the list
                    // never contains the current account.
                    if (!v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID().equals(V2TIMManager.getInstance().getLoginUser())) { //过滤掉自己
                        tempInfoList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                    }
                }

                for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : tempInfoList) {
                    TUIKitLog.i("loadGroupMembers", "V2TIMGroupMemberFullInfo\t" + v2TIMGroupMemberFullInfo.toString());
                    ContactItemBean contactItemBean = new ContactItemBean();
                    mData.add(contactItemBean.covertTIMGroupMemberFullInfo(v2TIMGroupMemberFullInfo));
                    TUIKitLog.i("loadGroupMembers", "ContactItemBean\t" + contactItemBean.covertTIMGroupMemberFullInfo(v2TIMGroupMemberFullInfo).toString());
                }

                long nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();

                // nextSeq 0 marks the last page. For example, a call with 0 returns seq A, a call
                // with A returns seq B, and a call with B returns 0, so setDataSource runs once
                // with all three pages.
                if (nextSeq == 0) {
                    setDataSource(mData);
                } else {
                    // Each further page is requested from the SDK callback, so pages are fetched
                    // one after another and never in parallel.
                    loadGroupMembers(nextSeq);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Logs, then hides the loading bar and shows the pages already loaded.
                TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + i + "|desc: " + s);
                // An error from a superseded load leaves the list alone, because a newer load owns
                // mData.
                if (load == mLoadCount) {
                    setDataSource(mData);
                }
            }
        });

    }

    /**
     * Marks each bean whose id equals the account of a member in the group's member details as
     * selected and disabled. It checks every pair, so the cost is members × beans. The adapter is
     * notified on the UI thread only when at least one bean changed.
     */
    private void updateStatus(List<ContactItemBean> mDatas) {
        if(mGroupInfo == null) {
            return;
        }
        boolean isChanged = false;
        // 本地控制已选成员列表
        List<GroupMemberInfo> existMember = mGroupInfo.getMemberDetails();
        // getMemberDetails must return a non-null list here.
        if (existMember.size() > 0) {
            for (GroupMemberInfo member : existMember) {
                for (ContactItemBean bean : mDatas) {
                    if (member.getAccount().equals(bean.getId())) {
                        bean.setSelected(true);
                        bean.setEnable(false);
                        isChanged = true;
                    }
                }
            }
        }

        if (isChanged) {
            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 清空数据源
     */
    public void clearDataSource(){
        // Clears the shared list and passes it back to the adapter; the load counter and the
        // loading bar are left unchanged.
        mData.clear();
        mAdapter.setDataSource(mData);
    }


    public GroupMemberAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Returns the live shared list, so a caller that changes it also changes what the adapter,
     * index bar and decoration read.
     */
    public List<ContactItemBean> getGroupData(){
        return mData;
    }
    public void loadDataSource() {
        // Order matters: the old rows are cleared and the counter is incremented before the first
        // request, so callbacks from any earlier load are rejected.
        mContactLoadingBar.setVisibility(VISIBLE);
        mData.clear();
        mAdapter.clearData();
        mLoadCount++;
        loadGroupMembers(0L);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Buckets reused by every setDataSource call and cleared at its start, so nothing from a
     * previous call carries over.
     */
    private ArrayList<ContactItemBean> groupManagerData = new ArrayList<ContactItemBean>();
    private ArrayList<ContactItemBean> groupOwerData = new ArrayList<ContactItemBean>();
    private ArrayList<ContactItemBean> groupCommomData = new ArrayList<ContactItemBean>();

    /**
     * Roles: 400 owner, 300 admin, 200 ordinary member. Any other role is dropped from the result.
     * Owners and admins get a fixed index label and are pinned to the top.
     */
    public void setDataSource(List<ContactItemBean> mDatas) {
        TUIKitLog.i("setDataSource", "数据源\t" + mDatas.size());
        // The copy is used only to decide whether the input is empty; the loop below still reads
        // mDatas.
        List<ContactItemBean> mDatasTemp = new ArrayList<>();
        if(mDatas != null && mDatas.size() > 0) {
            mDatasTemp.addAll(mDatas);
        }

        mContactLoadingBar.setVisibility(GONE);

        groupManagerData.clear();
        groupOwerData.clear();
        groupCommomData.clear();
        if(mDatasTemp.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {

                ContactItemBean bean = mDatas.get(i);
                TUIKitLog.i("setDataSource", "角色\t" + bean.getRole());
                if (bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {//普通成员
                    groupCommomData.add(bean);
                } else if(bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN){//管理员
                    bean.setBaseIndexPinyin("群管理员");
                    bean.setTop(true);
                    groupManagerData.add(bean);
                } else if(bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {//群主
                    bean.setBaseIndexPinyin("群主");
                    bean.setTop(true);
                    groupOwerData.add(bean);
                }else{
                    TUIKitLog.i("setDataSource", "啥也不是");
                }
            }
            // mDatas may be mData itself; clearing it here is harmless because the buckets already
            // hold every kept bean. Example: [member a, owner o, admin x] becomes [o, x, a].
            mData.clear();
            mData.addAll(groupOwerData);
            mData.addAll(groupManagerData);
            mData.addAll(groupCommomData);
        } else {
            mData.clear();
        }
        TUIKitLog.i("setDataSource", "排序后数据\t" + mData.size());
        // The adapter, index bar and decoration all receive the same reordered list, so their
        // positions stay in step.
        mAdapter.setDataSource(mData);
        mIndexBar.setSourceDatas(mData)
                .invalidate();
        mDecoration.setDatas(mData);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(GroupMenberListView.OnItemClickListener onItemClickListener){
        // The listener types come from GroupMenberListView, which the adapter reuses.
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setSingleSelectMode(boolean selectMode) {
        mAdapter.setSingleSelectMode(selectMode);
    }

    public void setOnSelectChangeListener(GroupMenberListView.OnSelectChangedListener changeListener){
        mAdapter.setOnSelectChangedListener(changeListener);
    }

    /**
     * Only stored; nothing is loaded until loadDataSource is called.
     */
    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

}
