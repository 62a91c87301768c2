/*
 * Applies the per-chat background to a chat layout. It reads the current chat's id, looks up the
 * stored image path in SPUtils, and sets the decoded image, or none, on the message list.
 */
package com.tencent.zx.base.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.util.SPUtils;

/**
 * 聊天界面的自定义：会话背景取自聊天背景设置（SP "chatBg_" + 会话 id，空则为默认背景）
 */
public class ChatLayoutHelper {

    private final Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(ChatLayout layout) {
        ChatInfo chatInfo = layout.getChatManager().getCurrentChatInfo();
        if (chatInfo == null) {
            return;
        }
        String path = (String) SPUtils.get(mContext, "chatBg_" + chatInfo.getId(), "");
        // A null drawable clears the background. createFromPath also gives null when the file
        // cannot be decoded, so a broken path falls back the same way.
        Drawable background = TextUtils.isEmpty(path) ? null : Drawable.createFromPath(path);
        layout.getMessageLayout().setBackground(background);
    }
}
