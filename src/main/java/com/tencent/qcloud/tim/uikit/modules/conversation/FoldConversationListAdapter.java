package com.tencent.qcloud.tim.uikit.modules.conversation;

// SKELETON
public class FoldConversationListAdapter {
}
