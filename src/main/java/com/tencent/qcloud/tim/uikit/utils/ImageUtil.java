/*
 * Locates and copies the chat's image and video files. Download paths are built from an image's
 * uuid and type under the kit's image download folder, and getOriginImagePath checks the element's
 * own file before such a downloaded original. copyFile and the two gallery savers stream bytes in
 * 8 KB chunks, log any failure and report it as false instead of throwing; the gallery savers
 * first register a MediaStore entry and then write the file into it.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image and video files of the chat: where downloads go, and copies into the gallery.
 */
public class ImageUtil {

    /**
     * Where an image of the given IM type (origin, thumb, large) downloads to.
     */
    public static String generateImagePath(String uuid, int imageType) {
        // Example: uuid "abc" with type 2 gives the download folder followed by "abc_2"; the same
        // uuid and type always give the same path, which is how a later lookup finds the download.
        return TUIKitConstants.IMAGE_DOWNLOAD_DIR + uuid + "_" + imageType;
    }

    /**
     * The local original of an image message: the sender's file, or the downloaded original; null
     * when there is none.
     */
    public static String getOriginImagePath(MessageInfo msg) {
        // Anything that is not an image message, or has no underlying SDK message, has no
        // original.
        if (msg == null || msg.getTimMessage() == null || msg.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return null;
        }
        V2TIMImageElem elem = msg.getTimMessage().getImageElem();
        // The element's own path wins when it names a file that still exists on disk.
        if (!TextUtils.isEmpty(elem.getPath()) && new File(elem.getPath()).exists()) {
            return elem.getPath();
        }
        // Otherwise only origin-type entries are checked, and only at the path generateImagePath
        // gives them, so an original stored anywhere else is not found.
        for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                String path = generateImagePath(image.getUUID(), image.getType());
                if (new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    public static boolean copyFile(String from, String to) {
        File out = new File(to);
        // Parent folders are created first so a copy into a new folder works; an existing target
        // file is overwritten.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            TUIKitLog.e("ImageUtil", "copy " + from + " failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean saveImageToGallery(String path) {
        return saveToGallery(path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/jpeg");
    }

    public static boolean saveVideoToGallery(File file) {
        return saveToGallery(file.getAbsolutePath(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    private static boolean saveToGallery(String path, Uri collection, String dir, String mime) {
        Context context = TUIKit.getAppContext();
        // Without an app context, a path, or an existing file, nothing is inserted and false is
        // returned.
        if (context == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The gallery entry takes the source file's name, the given MIME type and the standard
        // Pictures or Movies folder.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        Uri uri = context.getContentResolver().insert(collection, values);
        // A null uri means the entry could not be created.
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path); OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            // Having no stream for the new entry is reported as false.
            if (os == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            TUIKitLog.e("ImageUtil", "save " + path + " failed: " + e.getMessage());
            return false;
        }
    }
}
