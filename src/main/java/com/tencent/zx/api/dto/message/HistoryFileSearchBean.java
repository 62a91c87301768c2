/*
 * Describes one file found when searching chat history, with the sender's avatar and name, the
 * time, file name, size and conversation. The constructor sets only those six; fileUrl, msgSqe and
 * the message object stay unset until their setters run.
 */
package com.tencent.zx.api.dto.message;

import lombok.Getter;
import lombok.Setter;

/**
 * 聊天记录文件搜索的一行：发送者头像、名字、时间（秒）、文件名、大小（字节）及所在会话
 */
@Getter
@Setter
public class HistoryFileSearchBean {

    private String faceUrl;
    private String name;
    private String time;
    private String fileName;
    private String fileSize;
    private String conversationId;
    private String fileUrl;
    private long msgSqe;
    // 本地搜索得到的 V2TIMMessage，用于打开会话并定位到该消息
    private Object v2TIMMessage;

    public HistoryFileSearchBean(String faceUrl, String name, String time, String fileName, String fileSize, String conversationId) {
        this.faceUrl = faceUrl;
        this.name = name;
        this.time = time;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.conversationId = conversationId;
    }
}
