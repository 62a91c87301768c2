/*
 * Shows a file message's name and its size in KB or MB.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Locale;

/**
 * A file message: name and size.
 */
public class MessageFileHolder extends MessageContentHolder {

    private final TextView fileName;
    private final TextView fileSize;

    public MessageFileHolder(View itemView) {
        super(itemView);
        // Inflated once; each bind only rewrites the two texts.
        View content = setVariableLayout(R.layout.message_adapter_content_file);
        fileName = content.findViewById(R.id.file_name_tv);
        fileSize = content.findViewById(R.id.file_size_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        if (msg.getTimMessage() == null || msg.getTimMessage().getFileElem() == null) {
            return;
        }
        V2TIMFileElem elem = msg.getTimMessage().getFileElem();
        fileName.setText(elem.getFileName());
        long size = elem.getFileSize();
        // Below 1 MiB the size is shown in KB with one decimal, otherwise in MB: 1536 bytes gives
        // 1.5KB and 3145728 gives 3.0MB. Locale.CHINA keeps the decimal point whatever the device
        // locale.
        fileSize.setText(size < 1024 * 1024 ? String.format(Locale.CHINA, "%.1fKB", size / 1024f)
                : String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f));
    }
}
