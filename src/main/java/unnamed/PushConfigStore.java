/*
 * Keeps string settings in a properties file at a fixed path under external storage. Each getValue
 * and setValue call reloads the whole file, so nothing is cached between calls. setValue writes
 * the file back with the one key changed. prepareConfigFile checks that storage is mounted and
 * creates the directory and an empty file when they are absent. Reads do not require it to have
 * run, because a failed load just yields empty properties.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PushConfigStore implements ConfigStore {

    // 配置文件目录路径
    public static final String CONFIG_DIR =
        Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + ".vivo/pushsdk/config";

    // 配置文件路径
    public static final String CONFIG_FILE_PATH =
        CONFIG_DIR + File.separator + "config.txt";

    /**
     * Set only by prepareConfigFile; getValue and setValue open CONFIG_FILE_PATH directly instead
     * of using this field.
     */
    public File configFile;

    /**
     * Any exception while opening or loading is printed and swallowed, so a missing or unreadable
     * file returns empty Properties and callers get their defaults.
     */
    public static Properties loadProperties() {
        Properties props = new Properties();
        InputStream is = null;
        try {
            is = new BufferedInputStream(
                new FileInputStream(CONFIG_FILE_PATH));
            props.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return props;
    }

    @Override
    public final String getValue(String key, String defaultValue) {
        Properties props = loadProperties();
        return props.getProperty(key, defaultValue);
    }

    @Override
    public final void setValue(String key, String value) {
        // Loading first keeps the other keys, because store below replaces the file's entire
        // contents.
        Properties props = loadProperties();
        FileOutputStream fos = null;
        try {
            String filePath = CONFIG_FILE_PATH;
            props.setProperty(key, value);
            fos = new FileOutputStream(filePath);
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    // no action
                }
            }
        }
    }

    @Override
    public final boolean prepareConfigFile(Context context) {
        boolean bSdCardIsMounted = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));//SD卡挂载状态
        if (!bSdCardIsMounted) {
            return false;
        }
        File configDir = new File(CONFIG_DIR);
        boolean success = false;
        // An existing directory counts as success; if mkdirs fails, the file step is skipped and
        // false is returned.
        if (!configDir.exists()) {
            success = configDir.mkdirs();
        } else {
            success = true;
        }
        if (success) {
            configFile = new File(CONFIG_FILE_PATH);
            // An existing file is left untouched. The boolean from createNewFile is ignored, so
            // only an IOException makes the result false.
            if (!configFile.exists()) {
                try {
                    configFile.createNewFile();
                    success = true;
                } catch (IOException e) {
                    success = false;
                    e.printStackTrace();
                }
            }
        }
        return success;
    }
}
