package unnamed;

import java.io.File;
import java.util.List;

/** Files of the reader's own tasks. */
public class FileUtil {

    /** Deletes each file of paths that exists. */
    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
