package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * A message row that shows a view drawn by a custom message controller.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
