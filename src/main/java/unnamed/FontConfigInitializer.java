/*
 * Connects the reader engine to the app by installing five implementations on the ReaderManager
 * singleton: font settings, a file loader that picks a decrypting stream for encrypted files, a
 * style provider, a bitmap decoder that can also clear Glide's memory cache, and a log printer
 * forwarding to the app Logger. Each call to init installs new instances. The anonymous classes
 * query Utility and Config each time they are called instead of copying values, so later setting
 * changes are seen; only the context is captured.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontConfigInitializer {
    /**
     * Static and initially empty; getFontName returns it and getFontFile compares it with
     * "SystemFont", but nothing here assigns it.
     */
    public static String fontName = "";

    public void init(final Context context) {

        ReaderManager.getInstance().setFontConfig(new FontConfig() {
            @Override
            public boolean isDefaultFontType() {
                // Font type 0 counts as the default font.
                return (Utility.getFontType() == 0);
            }

            @Override
            public File getFontFile() {
                File defaultFont = Utility.getFontFile();

                // font file missing: reset the font to the system font
                if(!"SystemFont".equals(fontName) && (defaultFont == null || !defaultFont.exists())) {
                    // Since fontName starts empty, a null or missing font file resets the stored
                    // font to the system font on each call until fontName becomes "SystemFont";
                    // the file, possibly null, is still returned.
                    Config.ReadConfig.setFontName(context, "SystemFont");
                    Config.ReadConfig.setFontDisplayName(context, "系统字体");
                }
                return defaultFont;
            }

            @Override
            public String getFontDir() {
                return DbConstants.FONT_DIR;
            }

            @Override
            public int getFontIndex() {
                // Read from a static field rather than through the context.
                return Config.ReadConfig.fontIndex;
            }

            @Override
            public String getFontName() {
                return fontName;
            }

            @Override
            public String getFontPath(String name) {
                return Utility.getFontPath(name);
            }

            @Override
            public float getTextSize() {
                return Config.ReadConfig.getTextSize(ReaderApplication.getApp());
            }

            @Override
            public String getDefaultFontName() {
                // The same literal that getFontFile writes into config and compares fontName with.
                return "SystemFont";
            }
        });

        ReaderManager.getInstance().setFileLoader(new FileLoader2() {
            @Override
            public String getBasePath() {
                // Relative file paths resolve against the DRM decoded directory.
                return DrmDecoder.getDecodedDir();
            }

            @Override
            public boolean exists(String filePath) {
                return BookFileUtils.isFileExist(filePath);
            }

            @Override
            public InputStream openStream(File file) throws IOException {
                final String filePath = file.getAbsolutePath();
                // Unencrypted files open as a plain FileInputStream; encrypted ones go through
                // DecryptingFileInputStream.
                if (!BookFileUtils.isEncrypted(filePath)) {
                    return new FileInputStream(file);
                }
                return new DecryptingFileInputStream(file);
            }
        });
        ReaderManager.getInstance().setStyleProvider(new StyleProvider());

        // 设置图片解码实现
        ReaderManager.getInstance().setBitmapDecoder(new BitmapDecoder() {
            @Override
            public Bitmap decode(InputStream inputStream, BitmapFactory.Options options) {
                // The Rect argument of decodeStream is its out-padding rectangle; sizing and
                // sampling come from the options object.
                return BitmapFactory.decodeStream(
                    inputStream, new Rect(0, 0, options.outWidth, options.outHeight), options
                );
            }

            @Override
            public void clearMemory() {
                // Glide expects clearMemory to be called on the main thread.
                Glide.get(ReaderApplication.getApp())
                    .clearMemory();
            }
        });
        // info, debug and error map to Logger.i, Logger.d and Logger.e, passing the isVip flag
        // through unchanged.
        ReaderManager.getInstance().setLogPrinter(new ReaderManager.LogPrinter() {
            @Override
            public void info(String tag, String message, boolean isVip) {
                Logger.i(tag, message, isVip);
            }

            @Override
            public void debug(String tag, String message, boolean isVip) {
                Logger.d(tag, message, isVip);
            }

            @Override
            public void error(String tag, String message, boolean isVip) {
                Logger.e(tag, message, isVip);
            }
        });
    }
}
