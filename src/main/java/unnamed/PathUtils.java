/*
 * Appends a trailing separator unless one is present: appendSeparator accepts a backslash, a slash
 * or the platform separator, and appendSlash only '/'. A null path is returned unchanged.
 */
package unnamed;

public class PathUtils {
    public static String appendSeparator(String path) {
        if (path != null) {
            char c = path.charAt(path.length() - 1);
            char sep = System.getProperty("file.separator").charAt(0);
            if (c != '\\' && c != '/' && c != sep) {
                return path + sep;
            }
        }
        return path;
    }
    
    public static String appendSlash(String path) {
        if (path != null) {
            char c = path.charAt(path.length() - 1);
            if (c != '/') {
                return path + "/";
            }
        }
        return path;
    }
}
