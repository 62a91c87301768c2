// Stand-in for the Tencent IM SDK (not served): forwarded-together (merged) messages body element.
package com.tencent.imsdk.message;

import java.util.List;

public class MergerElement extends MessageBaseElement {
    private String title;
    private List<String> abstractList;
    private String compatibleText;
    private List<Message> messageList;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<String> getAbstractList() { return abstractList; }
    public void setAbstractList(List<String> abstractList) { this.abstractList = abstractList; }
    public String getCompatibleText() { return compatibleText; }
    public void setCompatibleText(String compatibleText) { this.compatibleText = compatibleText; }
    public List<Message> getMessageList() { return messageList; }
    public void setMessageList(List<Message> messageList) { this.messageList = messageList; }

    @Override
    public int getElementType() { return 10; }
}
