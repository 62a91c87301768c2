/*
 * Loads friend applications through the IM SDK friendship manager into the refresh list and
 * mirrors them into ConversationManagerKit. loadData clears the list, turns load-more off because
 * the SDK call takes no paging arguments, and then calls getFriendApplicationList. Both the
 * success path and the error path stop the refresh indicator and update the empty view.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.manager.FriendApplicationManager;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.mvvm.model.FriendApplicationListModel;

import java.util.List;
import java.util.Locale;

public class FriendApplicationListVM extends BaseRefreshViewModel<Object, FriendApplicationListModel> {
    private static final String TAG = FriendApplicationListVM.class.getSimpleName();

    public FriendApplicationListVM(@NonNull Application application, FriendApplicationListModel model) {
        super(application, model);
    }

    public void getFriendApplicationList() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                if (result == null) {
                    return;
                }
                // The list is cleared again here, so it holds exactly what returnAllList derives
                // from this response rather than appending to earlier data.
                mList.clear();
                List<V2TIMFriendApplication> originList = result.getFriendApplicationList();
                // The list is filled with the output of returnAllList, not with the raw SDK list.
                mList.addAll(FriendApplicationManager.getInstance().returnAllList(originList));
                ConversationManagerKit.getInstance().setTimFriendApplication(FriendApplicationManager.getInstance().getFirstApplication());
                // The unread count is the size of the raw SDK list, so it need not equal the
                // number of items shown after returnAllList.
                ConversationManagerKit.getInstance().setFriendApplicationUnRead(originList.size());
                // The conversation list is refreshed so that the new first application and the
                // unread count are displayed.
                ConversationManagerKit.getInstance().refreshConversation(null);
                postStopRefreshEvent();
                postUpdateEmptyViewEvent();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, String.format(Locale.CHINA, "getFriendApplicationList onError, errorCode = %d, errorDesc = %s", code, desc));
                postStopRefreshEvent();
                postUpdateEmptyViewEvent();
            }
        });
    }

    @Override
    public void loadData() {
        mList.clear();
        postEnableLoadMoreLiveEvent(false);
        getFriendApplicationList();
    }
}
