/*
 * Decides whether WeChat TTS should be offered, and migrates from the Baidu TTS plugin to a
 * downloaded WeChat TTS package. replace() acts only while the replace flag is set. It swaps any
 * Baidu voice for "xiaohou" and then, on an IO task, clears the plugin directory except the Baidu
 * zip. It then downloads and unpacks the WeChat zip into libs/, deletes the Baidu zip and clears
 * the flag. If the Baidu zip is absent, only the flag is cleared.
 */
package com.tencent.baiduttsplugin;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;

import java.io.File;
import java.util.List;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.AdItem;
import unnamed.ReaderTaskExecutor;
import unnamed.SpeechStateListener;

/**
 * describe:判断是否需要使用外链并且替换百度tts sdk
 */
public class ReplaceBdTtsUtil {

    private static final String TAG = ReplaceBdTtsUtil.class.getSimpleName();

    /**
     * True only if the first ad item under this id has a non-empty value; an empty list gives
     * false.
     */
    public static boolean needShowWxtts() {
        List<AdItem> list = AdvertisementHandle.getInstance(ReaderApplication.getContext()).getAdvList("204482");
        if (list.size() > 0) {
            AdItem item = list.get(0);
            if (item != null && !TextUtils.isEmpty(item.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static void deleteAllExcept(File dir, File keep) {
        // listFiles returns null when dir is not a readable directory, in which case nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.equals(keep)) {
                continue;
            }
            if (f.isDirectory()) {
                Utility.deleteDirectory(f);
            } else {
                f.delete();
            }
        }
    }

    public static void replace() {
        if (Config.TtsPluginConfig.needReplaceBdTts()) {
            // Captured before the switch so it can be put back once the download succeeds.
            final String voice = Config.TtsPluginConfig.getVoiceType(ReaderApplication.getContext());
            if (voice.contains("baidu")) {
                Config.TtsPluginConfig.setVoiceType(ReaderApplication.getContext(), "xiaohou");
            }
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    String baiduTtsDir = DbConstants.baiduTtsDir;
                    final File pluginZip = new File(baiduTtsDir + "bdttsplugin.zip");
                    if (pluginZip.exists()) {
                        // Everything else in the directory, including any earlier libs folder, is
                        // removed first.
                        deleteAllExcept(pluginZip.getParentFile(), pluginZip);
                        final File wxZip = new File(baiduTtsDir + "wxttsplugin.zip");
                        ReaderDownloadTask task = new ReaderDownloadTask(ReaderApplication.getContext(), wxZip.getPath(),
                                "https://downloads.example/common_file/wxttssdk21.zip");
                        task.setListener(new SpeechStateListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onDone(boolean success) {
                                // On a failed download nothing changes: the flag stays set and the
                                // substitute voice remains, so a later replace() tries again.
                                if (success) {
                                    try {
                                        Utility.unzipFile(wxZip.getPath(), DbConstants.baiduTtsDir + "libs/");
                                        pluginZip.delete();
                                        Config.TtsPluginConfig.clearReplaceBdTtsFlag();
                                    } catch (Exception e) {
                                        Logger.e(TAG, "unzipFile :" + e.getMessage());
                                    }
                                    // Runs after any successful download, even if unzipping
                                    // failed.
                                    Config.TtsPluginConfig.setVoiceType(ReaderApplication.getContext(), voice);
                                }
                            }
                        });
                        ReaderTaskExecutor.getInstance().execute(task);
                    } else {
                        Config.TtsPluginConfig.clearReplaceBdTtsFlag();
                    }
                }
            });
        }
    }
}
