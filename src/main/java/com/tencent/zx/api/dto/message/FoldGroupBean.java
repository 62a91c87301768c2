/*
 * A LitePal row that records one folded group by its id. The no-argument constructor lets LitePal
 * build rows when it reads them back.
 */
package com.tencent.zx.api.dto.message;

import org.litepal.crud.LitePalSupport;

/**
 * 折叠的群：每行一个 groupId，存于 LitePal
 */
public class FoldGroupBean extends LitePalSupport {
    private String groupId;

    public FoldGroupBean() {
    }

    public FoldGroupBean(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
