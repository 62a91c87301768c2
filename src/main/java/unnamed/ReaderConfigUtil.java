package unnamed;

import com.qq.reader.appconfig.Config;

/**
 * Applies the user's reader theme to the settings the reading page reads.
 */
public class ReaderConfigUtil {
    /**
     * Theme 0 is the plain reader style; any other theme turns the skin on (onStyleChange applies it).
     */
    public static void apply(int themeId) {
        Config.UserConfig.skinEnabled = themeId != 0;
    }
}
