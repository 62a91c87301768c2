/*
 * Standalone leader record with intro text, user name, image and two local display flags, all
 * plain fields with accessors. Unlike the nested GroupDetailBean.GroupLeader it has no BizId or
 * UserType and is not Serializable. Code inside GroupDetailBean never sees this type under its
 * simple name.
 */
package com.tencent.zx.api.dto.group;

public class GroupLeader {
    private String GroupLeaderIntro;
    private String UserName;
    private String HeadImg;
    private int maxLines=1;
    private boolean isExpand=false;

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getGroupLeaderIntro() {
        return GroupLeaderIntro;
    }

    public void setGroupLeaderIntro(String groupLeaderIntro) {
        GroupLeaderIntro = groupLeaderIntro;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

}
