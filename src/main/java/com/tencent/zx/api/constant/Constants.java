package com.tencent.zx.api.constant;

/**
 * Shared constants.
 */
public class Constants {

    /**
     * File-name suffix → MIME type, for opening a file with another app. Callers take the first
     * entry whose suffix the path contains, so longer suffixes stand before their prefixes.
     */
    public static final String[][] MATCH_ARRAY = {
            {".apk", "application/vnd.android.package-archive"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".doc", "application/msword"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".xls", "application/vnd.ms-excel"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pdf", "application/pdf"},
            {".epub", "application/epub+zip"},
            {".txt", "text/plain"},
            {".html", "text/html"},
            {".htm", "text/html"},
            {".xml", "text/xml"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".bmp", "image/bmp"},
            {".mp3", "audio/mpeg"},
            {".m4a", "audio/mp4"},
            {".wav", "audio/x-wav"},
            {".amr", "audio/amr"},
            {".aac", "audio/aac"},
            {".mp4", "video/mp4"},
            {".3gp", "video/3gpp"},
            {".avi", "video/x-msvideo"},
            {".mov", "video/quicktime"},
            {".rar", "application/x-rar-compressed"},
            {".zip", "application/zip"},
            {"", "*/*"}
    };
}
