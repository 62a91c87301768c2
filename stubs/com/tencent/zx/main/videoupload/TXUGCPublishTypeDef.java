// Stand-in for the types of Tencent Cloud VOD's short-video upload library (TXUGCPublish, not served).
package com.tencent.zx.main.videoupload;

public class TXUGCPublishTypeDef {

    /** What to upload: the signature the app's server issued, the video file and its cover image. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** The outcome of one upload: retCode 0 with the video's id and addresses, or an error code and message. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
