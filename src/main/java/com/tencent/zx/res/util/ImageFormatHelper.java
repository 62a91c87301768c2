/*
 * Identifies an image format from its leading bytes and returns a FORMAT, or null when nothing
 * matches or reading fails. The stream is wrapped in a marked BufferedInputStream so each
 * signature check can reset and reread from the start. The checks run in order: JPG on 2 bytes,
 * PNG on 8, WEBP on two 4-byte groups with 4 bytes skipped between them, and GIF on 6. The File
 * overload opens the file and delegates to the stream overload.
 */
package com.tencent.zx.res.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片格式的类型的工具类
 * <p>
 * 方法使用：
 * ImageFormatHelper.getFormat(File AND InputStream) 返回ImageFormatHelper.FORMAT
 * 当返回空时表示不支持显示的图片类型
 */

public class ImageFormatHelper {

    private ImageFormatHelper() {

    }

    public static FORMAT getFormat(File file) {
        // try-with-resources closes the file on every path; an IOException, including a missing
        // file, is logged and yields null.
        try (FileInputStream fileInput = new FileInputStream(file)) {
            return getFormat(fileInput);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FORMAT getFormat(InputStream inputStream) {
        try {
            BufferedInputStream bufferedInput =
                    new BufferedInputStream(inputStream);

            // The mark limit keeps every byte read so far buffered, so each reset below rewinds to
            // the first byte.
            bufferedInput.mark(Integer.MAX_VALUE);

            byte[] jpegHeadBuf = new byte[2];
            // A short read leaves the unfilled slots at 0, so a truncated or empty stream fails
            // these comparisons instead of throwing.
            bufferedInput.read(jpegHeadBuf);
            if ((jpegHeadBuf[0] == (byte) 0xff) &&
                    (jpegHeadBuf[1] == (byte) 0xd8)) {
                return FORMAT.JPG;
            }

            bufferedInput.reset();
            byte[] pngHeadBuf = new byte[8];
            bufferedInput.read(pngHeadBuf);
            if ((pngHeadBuf[0] == (byte) 0x89) && (pngHeadBuf[1] == (byte) 0x50) && (pngHeadBuf[2] == (byte) 0x4E) && (pngHeadBuf[3] == (byte) 0x47)
                    && (pngHeadBuf[4] == (byte) 0x0D) && (pngHeadBuf[5] == (byte) 0x0A) && (pngHeadBuf[6] == (byte) 0x1A) && (pngHeadBuf[7] == (byte) 0x0A)) {
                return FORMAT.PNG;
            }

            bufferedInput.reset();
            byte[] webpHeadBuf1 = new byte[4];
            byte[] webpHeadBuf2 = new byte[4];
            bufferedInput.read(webpHeadBuf1);
            // Bytes 4 to 7 are skipped; only bytes 0–3 and 8–11 are compared.
            bufferedInput.skip(4);
            bufferedInput.read(webpHeadBuf2);
            if ((webpHeadBuf1[0] == (byte) 0x52) && (webpHeadBuf1[1] == (byte) 0x49) && (webpHeadBuf1[2] == (byte) 0x46) && (webpHeadBuf1[3] == (byte) 0x46)
                    && (webpHeadBuf2[0] == (byte) 0x57) && (webpHeadBuf2[1] == (byte) 0x45) && (webpHeadBuf2[2] == (byte) 0x42) && (webpHeadBuf2[3] == (byte) 0x50)) {
                return FORMAT.WEBP;
            }

            bufferedInput.reset();
            byte[] gifHeadBuf = new byte[6];
            bufferedInput.read(gifHeadBuf);
            // All six bytes must match for GIF.
            if ((gifHeadBuf[0] == (byte) 0x47) && (gifHeadBuf[1] == (byte) 0x49) && (gifHeadBuf[2] == (byte) 0x46) && (gifHeadBuf[3] == (byte) 0x38)
                    && (gifHeadBuf[4] == (byte) 0x39) && (gifHeadBuf[5] == (byte) 0x61)) {
                return FORMAT.GIF;
            }

            // Reached only when no format matched; this closes both the wrapper and the caller's
            // stream, while a match returns with the caller's stream still open.
            bufferedInput.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //enum 支持的图片格式
    public enum FORMAT {
        JPG("jpg"), PNG("png"), WEBP("webp"), GIF("gif");
        /**
         * Lowercase file extension for the format.
         */
        public String extension;

        FORMAT(String extension) {
            this.extension = extension;
        }
    }

}
