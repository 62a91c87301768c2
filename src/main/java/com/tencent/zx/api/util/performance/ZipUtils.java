/*
 * Writes the given files and folders into one zip. It walks folders recursively, so each regular
 * file becomes an entry named by its path below the listed item.
 */
package com.tencent.zx.api.util.performance;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files (and folders, recursively) into one zip.
 */
public class ZipUtils {

    /**
     * Each listed item starts at the zip root. The stream is closed before the callback runs, so
     * the reported path is a finished archive. An IOException skips the callback and propagates to
     * the caller.
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile, ZipCallBack callBack) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : resFileList) {
                zipFile(file, out, "");
            }
        }
        if (callBack != null) {
            callBack.callBack(PerformanceConfig.SUCCESS_CODE, zipFile.getAbsolutePath());
        }
    }

    /**
     * Example: a folder "logs" holding "a.txt" gives the entry "logs/a.txt". Missing files are
     * skipped, and empty folders add no entry.
     */
    private static void zipFile(File file, ZipOutputStream out, String parent) throws IOException {
        if (!file.exists()) {
            return;
        }
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFile(child, out, name + "/");
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
