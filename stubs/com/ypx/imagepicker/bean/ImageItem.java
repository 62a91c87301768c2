// Stand-in for YImagePicker (com.ypx.imagepicker, not served): one picked picture or video. path is a
// readable file (a picked document is copied into the app's cache); cropUrl is the cropped copy, if any.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public long id;
    public String mimeType;
    public String path;
    public long duration;
    private String uri;
    private String cropUrl;

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri != null ? Uri.parse(uri) : path != null ? Uri.fromFile(new java.io.File(path)) : null;
    }

    public void setUri(Uri uri) {
        this.uri = uri != null ? uri.toString() : null;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}
