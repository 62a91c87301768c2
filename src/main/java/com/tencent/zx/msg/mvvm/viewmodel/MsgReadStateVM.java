/*
 * Pages through the group members who have read one IM message and keeps them in the inherited
 * list. Paging uses the SDK's sequence cursor, not page numbers. The caller sets the message and
 * filter. refreshData rewinds the cursor to 0 before the base refresh, and loadData requests the
 * page at the current cursor. A cursor of 0 marks a first page, so both callbacks use it to choose
 * between refresh and load-more events and to decide whether to clear the list.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.mvvm.model.MsgReadStateModel;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MsgReadStateVM extends BaseRefreshViewModel<V2TIMGroupMemberInfo, MsgReadStateModel> {
    private static final String TAG = MsgReadStateVM.class.getSimpleName();
    private V2TIMMessage timMessage;
    private int filter;
    private static final int READ_SIZE = 100;
    /**
     * Cursor for the next page: 0 means start from the beginning, and after each success it holds
     * the value the SDK returned.
     */
    private long nextSeq;
    /**
     * True until the first refreshData call, which then skips posting the change events;
     * setFirstRefresh can set it again.
     */
    private boolean isFirstRefresh = true;

    public MsgReadStateVM(Application application, MsgReadStateModel model) {
        super(application, model);
        mPageSize = READ_SIZE;
        mPageNumber = 0;
    }

    @Override
    public void loadData() {
        if (timMessage == null) {
            return;
        }
        V2TIMManager.getMessageManager().getGroupMessageReadMemberList(timMessage, filter, nextSeq, mPageSize, new V2TIMValueCallback<V2TIMGroupMessageReadMemberList>() {
            @Override
            public void onError(int i, String s) {
                TUIKitLog.e(TAG, String.format(Locale.CHINA, "getGroupMessageReadMembers onError, errorCode = %d, errorDesc = %s", i, s));
                // A failing first page (cursor 0) stops the refresh indicator and turns load-more
                // off. A failing later page reports a load failure and stops only the load-more
                // indicator.
                if (nextSeq == 0) {
                    postEnableLoadMoreLiveEvent(false);
                    postStopRefreshEvent();
                } else {
                    postLoadFailedLiveEvent();
                    postStopLoadMoreEvent();
                }
                postUpdateEmptyViewEvent();
            }

            @Override
            public void onSuccess(V2TIMGroupMessageReadMemberList v2TIMGroupMessageReadMemberList) {
                TUIKitLog.w(TAG, "getGroupMessageReadMembers onSuccess");
                // onCleared clears timMessage, so a result that arrives after destruction is
                // dropped.
                if (timMessage == null)
                    return;
                // Checked before nextSeq is overwritten below, so the branch reflects the page
                // that was requested: with nextSeq 0 the old rows are cleared before the first
                // page is added.
                if (nextSeq == 0) {
                    mList.clear();
                    postStopRefreshEvent();
                } else {
                    postStopLoadMoreEvent();
                }
                nextSeq = v2TIMGroupMessageReadMemberList.getNextSeq();
                List<V2TIMGroupMemberInfo> resultList = v2TIMGroupMessageReadMemberList.getMemberInfoList();
                mList.addAll(resultList);
                // Load-more stays enabled only while the SDK reports that more members remain
                // after the returned cursor.
                if (v2TIMGroupMessageReadMemberList.isFinished()) {
                    postEnableLoadMoreLiveEvent(false);
                } else {
                    postEnableLoadMoreLiveEvent(true);
                }
                postUpdateEmptyViewEvent();
            }
        });
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        timMessage = null;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    @Override
    public void refreshData() {
        // Rewinding the cursor first makes the next response count as a first page, so it clears
        // the list instead of appending.
        nextSeq = 0;
        if (isFirstRefresh) {
            isFirstRefresh = false;
        } else {
            // Each refresh after the first posts event code 5008 carrying the current filter
            // twice, once as a fragment event and once as an activity event.
            BaseEvent<Integer> event = new BaseFragmentEvent<>(5008);
            event.setData(filter);
            EventBus.getDefault().post(event);
            BaseEvent<Integer> activityEvent = new BaseActivityEvent<>(5008);
            activityEvent.setData(filter);
            EventBus.getDefault().post(activityEvent);
        }
        super.refreshData();
    }

    public void setFirstRefresh(boolean firstRefresh) {
        isFirstRefresh = firstRefresh;
    }
}
