/*
 * Keeps a LitePal table of hidden conversations, keyed by conversation ID and holding each one's
 * last message time. After each add, update or removal it asks the conversation manager to refresh
 * its hidden groups. Callers reach it through a lazily created shared instance.
 */
package com.tencent.zx.base.manager;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.zx.api.dto.message.HideGroupBean;

import org.litepal.LitePal;

public class HideGroupManager {
    private static HideGroupManager instance;
    private void HideGroupManager(){
        
    }

    public static synchronized HideGroupManager getInstance() {
        if (instance == null) {
            synchronized (HideGroupManager.class) {
                if (instance == null) {
                    instance = new HideGroupManager();
                }
            }
        }
        return instance;
    }

    public void addHiddeGroup(String conversationId, long lastMsgTime){
        // An existing row for the ID only gets its time updated; otherwise a new row is saved.
        // Either branch ends with a refresh.
        HideGroupBean hideGroupBean = LitePal.where("ConversationId=?", conversationId).findFirst(HideGroupBean.class);
        if (hideGroupBean == null){
            hideGroupBean = new HideGroupBean();
            hideGroupBean.setConversationId(conversationId);
            hideGroupBean.setLastMsgTime(lastMsgTime);
            hideGroupBean.save();
            updateHiddeGroup();
        }else{
            hideGroupBean.setLastMsgTime(lastMsgTime);
            // saveOrUpdate uses the same ConversationId condition, so the new time is written onto
            // the matching row.
            hideGroupBean.saveOrUpdate("ConversationId=?", conversationId);
            updateHiddeGroup();
        }
    }

    public void removeHiddeGroup(String conversationId){
        HideGroupBean hideGroupBean = LitePal.where("ConversationId=?", conversationId).findFirst(HideGroupBean.class);
        // An unknown ID does nothing, and no refresh is triggered.
        if (hideGroupBean != null){
            hideGroupBean.delete();
            updateHiddeGroup();
        }
    }

    public void updateHiddeGroup() {
        ConversationManagerKit.getInstance().refreshHiddeGroup();
    }
}
