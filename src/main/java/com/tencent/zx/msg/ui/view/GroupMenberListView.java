/*
 * Shows a group's members in a list with a side index bar and pinned section labels, owner first,
 * then admins, then ordinary members. A caller sets the group with setGroupInfo and then calls
 * loadDataSource. That call clears the list and starts a paged fetch from the IM SDK through
 * loadGroupMembers. When the last page arrives, setDataSource regroups the members by role and
 * gives mData to the adapter, the index bar and the decoration. mData is created once and refilled
 * in place; mPendingList marks which fetch chain is current.
 */
package com.tencent.zx.msg.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupMenberListView extends LinearLayout {

    /**
     * The tag is taken from ContactListView, so this view's log lines appear under that class's
     * simple name.
     */
    private static final String TAG = ContactListView.class.getSimpleName();
    private RecyclerView mRv;
    private GroupMemberAdapter mAdapter;
    private ProgressBar mContactLoadingBar;
    /**
     * The one list passed to the adapter and decoration constructors in init; it is cleared and
     * refilled in place, never replaced, and getGroupData returns it directly.
     */
    private List<ContactItemBean> mData = new ArrayList<>();
    /**
     * Per-role buckets that setDataSource clears and refills on every call; they only hold members
     * between sorting and merging into mData.
     */
    private List<ContactItemBean> groupManagerData = new ArrayList<>();
    private List<ContactItemBean> groupOwerData = new ArrayList<>();
    private List<ContactItemBean> groupCommomData = new ArrayList<>();
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    private TextView mTvSideBarHint;
    private static final String INDEX_STRING_TOP = "↑";
    private CustomLinearLayoutManager mManager;
    private GroupInfo mGroupInfo;
    /**
     * Accumulator of the latest loadDataSource call; SDK callbacks compare their own list to it by
     * identity and drop their results when a newer load has started.
     */
    private List<ContactItemBean> mPendingList;

    public GroupMenberListView(Context context) {
        super(context);
        init();
    }

    public GroupMenberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMenberListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the contact_list layout, gives the RecyclerView and the index bar the same layout
     * manager, and gives the adapter and decoration mData so all of them start from the same list.
     */
    private void init() {
        inflate(getContext(), R.layout.contact_list, this);

        mRv = findViewById(R.id.contact_member_list);
        mManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        mAdapter = new GroupMemberAdapter(mData);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mData));

        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);//HintTextView
        mIndexBar = findViewById(R.id.contact_indexBar);//IndexBar
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不使用实际索引
                .setLayoutManager(mManager);//设置RecyclerView的LayoutManager

        mContactLoadingBar = findViewById(R.id.contact_loading_bar);
    }


    /**
     * Only stores the group; nothing loads until loadDataSource, and loadGroupMembers reads the id
     * from this field, so it must be called first.
     */
    public void setGroupInfo(GroupInfo mGroupInfo) {
        this.mGroupInfo = mGroupInfo;

    }

    /**
     * Fetches one page starting at nextSeq (0 for the first page) and appends the converted
     * members to contactItemBeanList. It then recurses with the returned sequence until that is 0,
     * and only then merges the accumulated list into mData and displays it. With no group id it
     * returns at once and the loading bar stays visible; on error the pages gathered so far are
     * shown. Results of a chain superseded by a newer loadDataSource call are ignored.
     */
    private synchronized void loadGroupMembers(long nextSeq, final List<ContactItemBean> contactItemBeanList) {

        // GroupInfo is read through its ChatInfo type to get the id used for the SDK request.
        ChatInfo mFicgroupinfo = this.mGroupInfo;
        if (mFicgroupinfo == null || TextUtils.isEmpty(mFicgroupinfo.getId())) {
            KLog.e("loadGroupMembers", "groupInfo is empty!" );
            return;
        }
        // FILTER_ALL asks for members of every role, so the role switch in setDataSource decides
        // which ones are shown.
        V2TIMManager.getGroupManager().getGroupMemberList(this.mGroupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);
                // Both callbacks cast the context to Activity, so this view must be hosted in an
                // Activity; the identity check stops a superseded chain from writing into mData.
                if (contactItemBeanList == mPendingList && getContext() != null && !((Activity) getContext()).isDestroyed()) {
                    mData.addAll(contactItemBeanList);
                    contactItemBeanList.clear();
                    setDataSource(mData);
                }
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                if (contactItemBeanList == mPendingList && getContext() != null && !((Activity) getContext()).isDestroyed()) {
                    KLog.i("loadGroupMembers", "onSuccess" );
                    // The SDK's member list is copied into a local list before conversion.
                    List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos = new ArrayList<>();

                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {

                        v2TIMGroupMemberFullInfos.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));

                    }
                    for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberFullInfos) {
                        KLog.i("loadGroupMembers", "V2TIMGroupMemberFullInfo" + "\t" + v2TIMGroupMemberFullInfo.toString());
                        ContactItemBean contactItemBean = new ContactItemBean();
                        contactItemBeanList.add(contactItemBean.covertTIMGroupMemberFullInfo(v2TIMGroupMemberFullInfo));
                        KLog.i("loadGroupMembers", "ContactItemBean" + "\t" + contactItemBean.covertTIMGroupMemberFullInfo(v2TIMGroupMemberFullInfo).toString());
                    }

                    long nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                    // nextSeq 为 0 表示已拉取完全部成员
                    if (nextSeq == 0) {
                        mData.addAll(contactItemBeanList);
                        contactItemBeanList.clear();
                        setDataSource(mData);
                    } else {
                        // Recurses with the same accumulator, so each page is appended; for
                        // example pages of 50, 50 and 12 leave 112 entries before the final merge.
                        loadGroupMembers(nextSeq, contactItemBeanList);
                    }
                }
            }
        });
    }

    /**
     * Marks each contact whose id matches an account in the group's member details as selected and
     * disabled. The nested loops compare every detail with every contact. The adapter is refreshed
     * only when at least one match was found.
     */
    private void updateStatus(List<ContactItemBean> contactItemBeans) {
        if (mGroupInfo == null) {
            return;
        }
        List<GroupMemberInfo> memberDetails = mGroupInfo.getMemberDetails();

        boolean needRefresh = false;
        if (memberDetails.size() > 0) {
            for (GroupMemberInfo member : memberDetails) {
                for (ContactItemBean contact : contactItemBeans) {
                    if (member.getAccount().equals(contact.getId())) {
                        contact.setSelected(true);
                        contact.setEnable(false);
                        needRefresh = true;
                    }
                }
            }
        }
        if (needRefresh) {
            // The refresh is posted to the UI thread through BackgroundTasks rather than run
            // directly.
            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Empties mData and gives it to the adapter; the index bar and decoration are not updated
     * here.
     */
    public void clearDataSource() {
        mData.clear();
        mAdapter.setDataSource(mData);
    }

    public GroupMemberAdapter getAdapter() {
        return mAdapter;
    }

    public List<ContactItemBean> getGroupData() {
        return mData;
    }


    /**
     * Shows the loading bar and clears the shown data. A fresh pending list makes callbacks from
     * any earlier, still-running chain fail their identity check.
     */
    public void loadDataSource() {
        mContactLoadingBar.setVisibility(VISIBLE);
        mData.clear();
        mAdapter.clearData();
        mPendingList = new ArrayList<ContactItemBean>();
        loadGroupMembers(0, mPendingList);
    }

    /**
     * The input is copied into beans first because loadGroupMembers passes mData itself, and mData
     * is cleared below; without the copy, clearing would erase the members being sorted.
     */
    public void setDataSource(List<ContactItemBean> data) {
        KLog.e("setDataSource", "数据源"+"\t"+(data == null ? 0 : data.size()) );
        List<ContactItemBean> beans = new ArrayList<>();

        if (data != null && data.size() > 0) {
            beans.addAll(data);
        }

        // The loading bar is hidden even when the input is null or empty, which then shows an
        // empty list.
        mContactLoadingBar.setVisibility(GONE);

        groupCommomData.clear();
        groupManagerData.clear();
        groupOwerData.clear();


        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                ContactItemBean bean = beans.get(i);

                // Role 200 goes to the ordinary section. Roles 400 (owner) and 300 (admin) get fixed index labels
                // and are pinned with setTop. Any other role is logged and left out of the list.
                if (bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                    groupCommomData.add(bean);
                } else if (bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    bean.setBaseIndexPinyin("管理员");
                    bean.setTop(true);
                    groupManagerData.add(bean);
                } else if (bean.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                    bean.setBaseIndexPinyin("群主");
                    bean.setTop(true);
                    groupOwerData.add(bean);
                } else {
                    KLog.e("setDataSource", "啥也不是" );
                }
            }

            // Final order is owner, managers, ordinary, each keeping its fetch order. Example:
            // roles [200, 300, 400, 200] become [400, 300, 200, 200].
            mData.clear();
            mData.addAll(groupOwerData);
            mData.addAll(groupManagerData);
            mData.addAll(groupCommomData);


        } else {
            mData.clear();
        }
        KLog.e("setDataSource", "排序后数据"+"\t"+mData.size() );
        // The sorted mData goes to the adapter, then the index bar (invalidated so it redraws its
        // letters), then the decoration, so all three use the same order.
        mAdapter.setDataSource(mData);

        mIndexBar.setSourceDatas(mData)//设置数据
                .invalidate();

        mDecoration.setDatas(mData);
    }

    /**
     * Both listener setters and the select-mode setter only forward to the adapter; this view
     * keeps no listener state of its own.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mAdapter.setOnSelectChangedListener(listener);
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        mAdapter.setSingleSelectMode(singleSelectMode);
    }


    /**
     * Listener contracts declared here but registered on and called by GroupMemberAdapter.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, ContactItemBean celljectBean);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean data, boolean select);
    }
}
