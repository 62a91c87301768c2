/*
 * An attachment shown on a detail page, holding a name and an address only. It is Serializable, so
 * it can travel inside a Bundle or an Intent extra.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

/**
 * 详情页附件：文件名与地址
 */
public class PublicAffixBean implements Serializable {
    private String FileName;
    private String FileUrl;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }
}
