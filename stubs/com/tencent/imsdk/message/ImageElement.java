// Stand-in for the Tencent IM SDK (not served): image body element with its origin, thumb and
// large renditions. The private field names are the ones the app writes by reflection.
package com.tencent.imsdk.message;

public class ImageElement extends MessageBaseElement {
    private String originalFilePath;
    private int imageFormat;
    private String originImageUUID;
    private String originImageUrl;
    private int originImageFileSize;
    private int originImageWidth;
    private int originImageHeight;
    private String thumbImageUUID;
    private String thumbImageUrl;
    private int thumbImageFileSize;
    private int thumbImageWidth;
    private int thumbImageHeight;
    private String largeImageUUID;
    private String largeImageUrl;
    private int largeImageFileSize;
    private int largeImageWidth;
    private int largeImageHeight;

    public String getOriginalFilePath() { return originalFilePath; }
    public void setOriginalFilePath(String path) { this.originalFilePath = path; }
    public int getImageFormat() { return imageFormat; }

    public String getOriginImageUUID() { return originImageUUID; }
    public String getOriginImageUrl() { return originImageUrl; }
    public int getOriginImageFileSize() { return originImageFileSize; }
    public int getOriginImageWidth() { return originImageWidth; }
    public int getOriginImageHeight() { return originImageHeight; }
    public String getThumbImageUUID() { return thumbImageUUID; }
    public String getThumbImageUrl() { return thumbImageUrl; }
    public int getThumbImageFileSize() { return thumbImageFileSize; }
    public int getThumbImageWidth() { return thumbImageWidth; }
    public int getThumbImageHeight() { return thumbImageHeight; }
    public String getLargeImageUUID() { return largeImageUUID; }
    public String getLargeImageUrl() { return largeImageUrl; }
    public int getLargeImageFileSize() { return largeImageFileSize; }
    public int getLargeImageWidth() { return largeImageWidth; }
    public int getLargeImageHeight() { return largeImageHeight; }

    /** Fills all three renditions with the one uploaded file (the stand-in makes no smaller copies). */
    public void setUploaded(String uuid, String url, int size, int width, int height) {
        originImageUUID = thumbImageUUID = largeImageUUID = uuid;
        originImageUrl = thumbImageUrl = largeImageUrl = url;
        originImageFileSize = thumbImageFileSize = largeImageFileSize = size;
        originImageWidth = thumbImageWidth = largeImageWidth = width;
        originImageHeight = thumbImageHeight = largeImageHeight = height;
    }

    @Override
    public int getElementType() { return 3; }
}
