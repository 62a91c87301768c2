package unnamed;

import java.io.File;

/**
 * Checks an installed offline resource before it is served: the file, or the folder with at least
 * one file in it, must be there.
 */
public class OfflineResVerifier {
    /** scheme: the check the caller asks for ("88": the installed copy is whole); only presence is checked. */
    public static boolean verify(String path, String scheme) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            return children != null && children.length > 0;
        }
        return file.length() > 0;
    }
}
