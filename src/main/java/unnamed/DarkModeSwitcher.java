/*
 * Stores the dark-mode setting string, then saves five fixed numeric values through
 * ThemeColorUtil.saveColor, each with its own slot number (1, 7, 3, 5, 6). Finally it marks the
 * user theme as updated.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;

import java.io.IOException;

public class DarkModeSwitcher {

    public static void applyDarkMode(Context context, String darkMode) throws IOException {
        Utility.writeSetting(context, "darkmode", darkMode);
        ThemeColorUtil.saveColor(darkMode, ReaderApplication.getApp(), 3765964, 1);
        ThemeColorUtil.saveColor(darkMode, ReaderApplication.getApp(), 3765964, 7);
        ThemeColorUtil.saveColor(darkMode, ReaderApplication.getApp(), 10000544, 3);
        ThemeColorUtil.saveColor(darkMode, ReaderApplication.getApp(), 2040100, 5);
        ThemeColorUtil.saveColor(darkMode, ReaderApplication.getApp(), 1513498, 6);
        // Runs only after every save returns. If any earlier step throws, the flag stays unset.
        Config.UserConfig.setThemeUpdated(context, true);
    }
}
