// Stand-in for the Tencent IM SDK (not served): what searchLocalMessages looks for. Times in seconds:
// messages in [position - period, position) (position 0 = now, period 0 = no lower bound).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageSearchParam {
    public static final int V2TIM_KEYWORD_LIST_MATCH_TYPE_OR = 0;
    public static final int V2TIM_KEYWORD_LIST_MATCH_TYPE_AND = 1;

    String conversationID;
    List<String> keywordList;
    int keywordListMatchType = V2TIM_KEYWORD_LIST_MATCH_TYPE_OR;
    List<String> senderUserIDList;
    List<Integer> messageTypeList;
    long searchTimePosition;
    long searchTimePeriod;
    int pageSize = 100;
    int pageIndex;

    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }
    public void setKeywordListMatchType(int type) { this.keywordListMatchType = type; }
    public void setSenderUserIDList(List<String> list) { this.senderUserIDList = list; }
    public void setMessageTypeList(List<Integer> list) { this.messageTypeList = list; }
    public void setSearchTimePosition(long position) { this.searchTimePosition = position; }
    public void setSearchTimePeriod(long period) { this.searchTimePeriod = period; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public String getConversationID() { return conversationID; }
    public List<String> getKeywordList() { return keywordList; }
    public List<Integer> getMessageTypeList() { return messageTypeList; }
    public long getSearchTimePosition() { return searchTimePosition; }
    public long getSearchTimePeriod() { return searchTimePeriod; }
    public int getPageSize() { return pageSize; }
    public int getPageIndex() { return pageIndex; }
}
