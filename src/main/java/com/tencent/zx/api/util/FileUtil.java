/*
 * Builds app-owned directory paths, creating each directory when it is first requested, and
 * classifies paths by file extension. Most path getters sit under getAppRootPath, which picks
 * external app storage when it is mounted and the cache directory otherwise, so their location can
 * change with storage state between calls. getAppFilesDir and getContentDownLoadPath sit under
 * internal files storage instead. The other helpers read a whole file into memory, write bytes to
 * a file, test a string against a URL pattern, and open a file in another app through a
 * FileProvider content URI.
 */
package com.tencent.zx.api.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.constant.Constants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

    /**
     * mkdirs also creates missing parents; its result is ignored, so if path names an existing
     * regular file nothing is created and no error is reported.
     */
    public static void createDirFile(String path) {
        // 判断目录是否存在,没有则创建该目录
        File destDir = new File(path);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
    }

    /**
     * 获取 application files 下的目录
     */
    public static String getAppFilesDir() {
        // The result is the internal files directory plus "zxxm/", with a trailing slash that
        // callers append to; mkdir creates only that last level.
        String tempPath = ApiBaseApplication.getInstance().getFilesDir() + "/zxxm/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdir();
        }
        return tempPath;
    }

    /**
     * 获取 application 根目录
     */
    public static String getAppRootPath() {
        String tempPath = null;
        // When external storage is not mounted, paths fall back to the app cache directory, which
        // the system may clear.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempPath = ApiBaseApplication.getInstance().getExternalFilesDir(null) + "/zxxm/";
        } else {
            tempPath = ApiBaseApplication.getInstance().getCacheDir() + "/zxxm/";
        }
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdirs();//创建不存在的父目录
        }
        // The empty .nomedia marker tells the Android media scanner to skip this tree, so stored
        // images and audio stay out of galleries; if it cannot be created, the failure is only
        // logged.
        File nomedia = new File(tempPath + "/.nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempPath;
    }

    /**
     * 获取application缓存目录
     */
    public static String getCacheDir() {
        String basePath = getAppRootPath();
        // Example: with external storage mounted, this is the external files directory followed by
        // "/zxxm/cache/".
        String tempPath = basePath + "cache/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        return tempPath;
    }

    /**
     * 获取 application 下载到 files 目录
     */
    public static String getContentDownLoadPath() {
        // This folder lives under internal storage, while getDownLoadPath uses the same subfolder
        // name under getAppRootPath.
        String basePath = getAppFilesDir();
        String tempPath = basePath + "dowanload/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        return tempPath;
    }

    /**
     * 获取 application 下载目录
     */
    public static String getDownLoadPath() {
        String basePath = getAppRootPath();
        String tempPath = basePath + "dowanload/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        return tempPath;
    }

    public static byte[] getFileByte(String path) {
        File f = new File(path);
        // Returns null for a missing file and also when reading fails, so a null result does not
        // tell the two cases apart.
        if (!f.exists()) {
            return null;
        }
        // The buffer is presized to the file length cast to int, and bytes are copied in 1024-byte
        // chunks until read returns -1.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(f))) {
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            in.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取 application im 目录
     */
    public static String getIMDir() {
        String basePath = getAppRootPath();
        String tempPath = basePath + "im/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        // Returns the path without a trailing slash, unlike the directory just created, and calls
        // getAppRootPath again, so callers must add "/" before a file name.
        return getAppRootPath() + "im";
    }

    /**
     * 获取 application 图片目录
     */
    public static String getImagePath() {
        String basePath = getAppRootPath();
        String tempPath = basePath + "image/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        return tempPath;
    }

    /**
     * 获取 application TbsReader 目录
     */
    public static String getTbsReaderDir() {
        String basePath = getAppRootPath();
        String tempPath = basePath + "TbsReader/";
        File destDir = new File(tempPath);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }
        // getAppRootPath runs a second time here; both calls build the same path as long as the
        // storage state has not changed.
        return getAppRootPath() + "TbsReader/";
    }

    /**
     * 判断是否是音频文件
     */
    public static boolean isAutioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // With ".+" before the extension, ".*" after it and find, the extension matches anywhere
        // after the first character, not only at the end. For example, "/a/Song.MP3" is lowercased
        // and matches, "x.mp3.txt" also matches, and a bare ".mp3" fails because nothing comes
        // before the dot.
        Pattern pattern = Pattern.compile(".+(\\.mp3|\\.wav|\\.m4a|\\.aac|\\.flac|\\.mid|\\.xmf|\\.mxmf).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是excel文件
     */
    public static boolean isExcelFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Every path accepted here is also accepted by isOfficeFile, whose list includes both
        // extensions.
        Pattern pattern = Pattern.compile(".+(\\.xls|\\.xlsx).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是图片文件
     */
    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".+(\\.jpeg|\\.jpg|\\.gif|\\.bmp|\\.png).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是音频文件
     */
    public static boolean isMyAutioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A narrower list than isAutioFile: only mp3, wav and aac count.
        Pattern pattern = Pattern.compile(".+(\\.mp3|\\.wav|\\.aac).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是视频文件
     */
    public static boolean isMyVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".+(\\.avi|\\.wmv|\\.mp4|\\.rmvb|\\.mov).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是office文件
     */
    public static boolean isOfficeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Alternatives also match as prefixes, so ".doc" alone already covers ".docx" and ".ppt"
        // covers ".pptx".
        Pattern pattern = Pattern.compile(".+(\\.doc|\\.docx|\\.ppt|\\.pptx|\\.xls|\\.xlsx|\\.pdf|\\.txt|\\.epub).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是pdf文件
     */
    public static boolean isPdfFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".+(\\.pdf).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是ppt文件
     */
    public static boolean isPptFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".+(\\.ppt|\\.pptx).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strRegex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        return url.matches(strRegex);
    }

    /**
     * 判断是否是视频文件
     */
    public static boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Short entries also catch longer extensions because anything may follow the match: ".ts"
        // matches "a.tsv" and ".dat" matches "x.data".
        Pattern pattern = Pattern.compile(".+(\\.avi|\\.wmv|\\.mpeg|\\.mp4|\\.mov|\\.mkv|\\.flv|\\.f4v|\\.m4v|\\.rm|\\.rmvb|\\.3gp|\\.dat|\\.ts|\\.mts|\\.vob).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 判断是否是word文件
     */
    public static boolean isWordFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".+(\\.doc|\\.docx).*");
        Matcher matcher = pattern.matcher(path.toLowerCase());
        return matcher.find();
    }

    /**
     * 打开文件
     *
     * @param context 上下文
     * @param path    文件路径
     */
    public static void openFileByPath(Context context, String path) {
        // A null context or path does nothing.
        if (context == null || path == null) {
            return;
        }

        Intent intent = new Intent();
        // The read grant lets the receiving app open the content URI, and NEW_TASK is required
        // when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "";

        // 取第一个匹配的 MIME 类型，无匹配时为空
        for (int i = 0; i < Constants.MATCH_ARRAY.length; i++) {
            // The first row whose key occurs anywhere in the path wins, so row order in
            // Constants.MATCH_ARRAY decides overlapping cases.
            if (path.contains(Constants.MATCH_ARRAY[i][0])) {
                type = Constants.MATCH_ARRAY[i][1];
                break;
            }
        }

        try {
            File file = new File(path);
            // The authority is the package name plus ".fileProvider" and must match a provider
            // declared for the app; getUriForFile throws IllegalArgumentException for files
            // outside that provider's configured paths.
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
            intent.setDataAndType(apkUri, type);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no installed app being able to handle the type, ends in this
            // toast instead of a crash.
            Toast.makeText(context, "无法打开该格式文件!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * 保存文件到本地
     */
    public static boolean saveFile(File file, byte[] content) {
        // Opening the stream truncates an existing file. A missing parent directory gives
        // FileNotFoundException and a false result, while a null content array throws instead of
        // returning false.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(content);
            stream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
