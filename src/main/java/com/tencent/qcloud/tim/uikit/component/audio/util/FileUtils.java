package com.tencent.qcloud.tim.uikit.component.audio.util;

import java.io.File;
import java.util.List;

/**
 * Files of the voice recorder.
 */
public class FileUtils {

    /**
     * Deletes the files (the PCM pieces once they are joined into a WAV).
     */
    public static void clearFiles(List<String> filePaths) {
        for (String path : filePaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
