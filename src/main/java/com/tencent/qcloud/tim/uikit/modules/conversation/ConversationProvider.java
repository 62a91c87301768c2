package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The rows the conversation list shows, and the groups marked with the V tag.
 */
public class ConversationProvider {

    private static final String TAG = "ConversationProvider";

    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private final Set<String> mVGroups = new HashSet<>();
    private OnDataChangedListener mListener;

    /**
     * Told when the rows change (the list's adapter).
     */
    public interface OnDataChangedListener {
        void onDataSourceChanged(List<ConversationInfo> dataSource);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onDataSourceChanged(getDataSource());
        }
    }

    public List<ConversationInfo> getDataSource() {
        return new ArrayList<>(mDataSource);
    }

    void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource.clear();
        mDataSource.addAll(dataSource);
        applyVGroups();
    }

    private void applyVGroups() {
        for (ConversationInfo info : mDataSource) {
            info.setVGroup(info.isGroup() && mVGroups.contains(serverGroupId(info.getId())));
        }
        if (mListener != null) {
            mListener.onDataSourceChanged(getDataSource());
        }
    }

    /**
     * The server knows appointment groups by their id without the "_mainAppointment" or
     * "_subAppointment" part.
     */
    private static String serverGroupId(String id) {
        if (id != null && (id.endsWith("_mainAppointment") || id.endsWith("_subAppointment"))) {
            return id.substring(0, id.lastIndexOf("_"));
        }
        return id;
    }

    /**
     * Loads which groups carry the V tag and marks their rows.
     */
    public void getVGroupInfo() {
        RetrofitManager.getMessageService()
                .getVGroupInfo("")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<List<MyVGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MyVGroupBean> beans) {
                        mVGroups.clear();
                        for (MyVGroupBean bean : beans) {
                            if (bean.getVGroup() == 1 && !TextUtils.isEmpty(bean.getGroupId())) {
                                mVGroups.add(bean.getGroupId());
                            }
                        }
                        applyVGroups();
                    }

                    @Override
                    public void onError(Throwable e) {
                        TUIKitLog.w(TAG, "getVGroupInfo: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the group as a common one, without the V tag.
     */
    public void setGroupComm(String groupId) {
        if (mVGroups.remove(serverGroupId(groupId))) {
            applyVGroups();
        }
    }
}
