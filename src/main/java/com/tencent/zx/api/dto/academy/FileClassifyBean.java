/*
 * Holds just an id and a name, both Strings, in a Serializable class, so instances can be written
 * with Java serialization.
 */
package com.tencent.zx.api.dto.academy;

import java.io.Serializable;

/*
 *素材分类条目
 * */
public class FileClassifyBean implements Serializable {
    private String BizId;
    private String Name;

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
