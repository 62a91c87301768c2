/*
 * Holds two lists of Strings, Original and Thumbnail, from a batch upload. The setters keep the
 * caller's list itself, so later changes to that list show through the getters.
 */
package com.tencent.zx.api.dto.common;

import java.io.Serializable;
import java.util.List;

public class BatchUploadFileBean implements Serializable {
    private List<String> Original;
    private List<String> Thumbnail;

    public List<String> getOriginal() {
        return Original;
    }

    public void setOriginal(List<String> Original) {
        this.Original = Original;
    }

    public List<String> getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(List<String> Thumbnail) {
        this.Thumbnail = Thumbnail;
    }
}
