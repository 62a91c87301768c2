/*
 * Converts between decoded bitmaps, encoded bytes and files: resources become in-memory PNG
 * streams, image files are decoded and shrunk to a pixel budget, and bitmaps are written as JPEG
 * into FileUtil's image directory. getVideoFrame builds on saveBitmap, naming the frame file after
 * the given id and returning its path and size in a map.
 */
package com.tencent.zx.res.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.tencent.zx.api.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片的压缩、保存与转换
 */
public class BitmapUtil {

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the whole encoding is held in
        // memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * 图片资源转为PNG数据流
     */
    public static InputStream DrawableRes2InputStream(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return new ByteArrayInputStream(bmpToByteArray(bitmap));
    }

    /**
     * 读取图片，像素数超过 maxImageSize 时等比缩小到 maxImageSize 以内
     */
    public static Bitmap scaleDown(URI uri, float maxImageSize, boolean filter) {
        // new File(URI) accepts only file: URIs, and the full image is decoded before any scaling.
        Bitmap realImage = BitmapFactory.decodeFile(new File(uri).getPath());
        if (realImage == null) {
            return null;
        }
        float pixels = (float) realImage.getWidth() * realImage.getHeight();
        if (pixels <= maxImageSize) {
            return realImage;
        }
        // Scaling both sides by the square root keeps the aspect ratio and brings the area to
        // about maxImageSize; e.g. 4000x3000 with a budget of 3,000,000 gives ratio 0.5 and
        // 2000x1500. Math.max keeps each side at least one pixel.
        float ratio = (float) Math.sqrt(maxImageSize / pixels);
        int width = Math.max(1, Math.round(ratio * realImage.getWidth()));
        int height = Math.max(1, Math.round(ratio * realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * 以JPEG保存到应用图片目录，返回文件路径；失败返回null
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileUtil.getImagePath(), name);
        // An existing file of the same name is overwritten; any exception is printed and turned
        // into null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取视频第一帧保存为图片：path（图片路径）、width、height；取不到时不含 path
     */
    public static Map<String, Object> getVideoFrame(String videoPath, String id) {
        Map<String, Object> result = new HashMap<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The same id maps to the same file, so a later call replaces the earlier frame;
                // the map stays empty if the data source, frame or save fails.
                String path = saveBitmap(id + ".jpg", frame);
                if (path != null) {
                    result.put("path", path);
                    result.put("width", frame.getWidth());
                    result.put("height", frame.getHeight());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
