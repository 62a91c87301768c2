/*
 * A document reference with only a file name and a location string. Both stay null until their
 * setters run, and neither is checked.
 */
package com.tencent.zx.api.dto.message;

/**
 * 文档内容（详情 Content 字段中的 JSON）：文件名与文件 id/地址
 */
public class OfficeUrlBean {
    private String FileName;
    private String Url;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
