// Stand-in for the Tencent IM SDK (not served): image body of a message. getImageList() gives the
// origin, thumb and large renditions in that order (index 0 origin, 1 thumb, as the app reads them).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final ImageElement element;

    V2TIMImageElem(ImageElement element) { this.element = element; }

    /** Local path of the picked picture; set on the sender's side only. */
    public String getPath() { return element.getOriginalFilePath(); }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        ImageElement e = element;
        if (e.getOriginImageUUID() == null && e.getOriginImageUrl() == null) {
            return list;
        }
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_ORIGIN, e.getOriginImageUUID(), e.getOriginImageUrl(),
                e.getOriginImageFileSize(), e.getOriginImageWidth(), e.getOriginImageHeight()));
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_THUMB, e.getThumbImageUUID(), e.getThumbImageUrl(),
                e.getThumbImageFileSize(), e.getThumbImageWidth(), e.getThumbImageHeight()));
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_LARGE, e.getLargeImageUUID(), e.getLargeImageUrl(),
                e.getLargeImageFileSize(), e.getLargeImageWidth(), e.getLargeImageHeight()));
        return list;
    }

    public static class V2TIMImage implements java.io.Serializable {
        private final int type;
        private final String uuid;
        private final String url;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(int type, String uuid, String url, int size, int width, int height) {
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public int getType() { return type; }
        public String getUUID() { return uuid; }
        public String getUrl() { return url; }
        public int getSize() { return size; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            V2TIMCloud.download(url, path, callback);
        }
    }
}
