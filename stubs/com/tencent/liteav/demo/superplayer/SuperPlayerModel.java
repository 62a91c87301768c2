// Stand-in for the LiteAV super-player kit (not served): what to play.
package com.tencent.liteav.demo.superplayer;

import java.util.List;

public class SuperPlayerModel {

    /** Stream URLs of the video, one per quality. */
    public List<String> multiURLs;
}
