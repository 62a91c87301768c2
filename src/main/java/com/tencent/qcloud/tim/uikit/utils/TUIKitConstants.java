package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

/**
 * Constants of the chat kit: the version its custom messages carry and its media folders.
 */
public class TUIKitConstants {

    /**
     * Protocol version of the kit's custom and signalling messages.
     */
    public static final int version = 4;

    public static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APP_DIR = SD_CARD_PATH + "/zxxm";
    public static final String MEDIA_DIR = APP_DIR + "/media";
    public static final String IMAGE_DOWNLOAD_DIR = MEDIA_DIR + "/image/download/";
    public static final String VIDEO_DOWNLOAD_DIR = MEDIA_DIR + "/video/download/";
}
