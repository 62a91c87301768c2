/*
 * Holds the open chat's messages and the adapter that draws them. Every change locates entries by
 * message id and then asks the adapter, when one is set, to redraw. ChatManagerKit feeds it
 * history pages and new, sent, revoked and deleted messages through these methods.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, oldest first, and the list that shows them.
 */
public class ChatProvider {

    /**
     * getDataSource returns this same list, so edits made through it skip the redraw.
     */
    private final List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageListAdapter mAdapter;
    private boolean isGroupLook;

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Group look: the messages are a group's server history, read only.
     */
    public void setGroupLook(boolean groupLook) {
        isGroupLook = groupLook;
    }

    public boolean isGroupLook() {
        return isGroupLook;
    }

    /**
     * Adds a page: older ones in front, newer ones behind; messages already there are skipped.
     */
    public void addMessageList(List<MessageInfo> msgs, boolean front) {
        // Each message is checked only against the list already held, not against the others in
        // the same page.
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo msg : msgs) {
            if (msg != null && indexOf(msg.getId()) < 0) {
                fresh.add(msg);
            }
        }
        // Nothing new means no change and no redraw.
        if (fresh.isEmpty()) {
            return;
        }
        if (front) {
            mDataSource.addAll(0, fresh);
        } else {
            mDataSource.addAll(fresh);
        }
        notifyChanged();
    }

    public void addMessageInfo(MessageInfo msg) {
        if (msg == null) {
            return;
        }
        // An id that is already present is replaced in place, keeping its position; otherwise the
        // message is appended at the end.
        int index = indexOf(msg.getId());
        if (index >= 0) {
            mDataSource.set(index, msg);
        } else {
            mDataSource.add(msg);
        }
        notifyChanged();
    }

    public void updateMessageInfo(MessageInfo msg) {
        // An id that is not present is ignored, with no redraw.
        int index = indexOf(msg.getId());
        if (index >= 0) {
            mDataSource.set(index, msg);
            notifyChanged();
        }
    }

    public void remove(MessageInfo msg) {
        int index = indexOf(msg.getId());
        if (index >= 0) {
            mDataSource.remove(index);
            notifyChanged();
        }
    }

    public MessageInfo findById(String id) {
        int index = indexOf(id);
        return index < 0 ? null : mDataSource.get(index);
    }

    public void clear() {
        mDataSource.clear();
        notifyChanged();
    }

    /**
     * A linear scan by id; an empty or null id is never found.
     */
    private int indexOf(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < mDataSource.size(); i++) {
            if (TextUtils.equals(mDataSource.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    private void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSourceChanged();
        }
    }
}
