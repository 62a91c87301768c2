/*
 * Tracks one photo for an upload, pairing an Android Uri with remote address strings, a type, an
 * id and two boolean flags. Every member is a direct field accessor with no logic.
 */
package com.tencent.zx.api.dto.common;

import android.net.Uri;

public class UploadPhotoBean {

    private String id;

    private String url;

    /**
     * The boolean fields default to false, so a new instance is neither default nor uploaded until
     * a setter says so.
     */
    private boolean isDefault;

    private String originalUrl;

    private String coverUrl;

    private boolean isUpload;

    /**
     * The Uri and the three address strings are separate fields, and setting one does not update
     * the others.
     */
    private Uri uri;

    private String type;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named isDefault and setDefault, following the JavaBeans boolean convention, so
     * bean-introspection tools see properties named default and upload.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
