// Stand-in for the Tencent IM SDK (not served): getGroupsInfo's answer for one group (code 0 = found).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private final int resultCode;
    private final String resultMessage;
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(int resultCode, String resultMessage, V2TIMGroupInfo groupInfo) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.groupInfo = groupInfo;
    }

    public int getResultCode() { return resultCode; }
    public String getResultMessage() { return resultMessage; }
    public V2TIMGroupInfo getGroupInfo() { return groupInfo; }
}
