/*
 * True for null or zero-length arrays; null elements still count as content.
 */
package unnamed;

public class StringArrayUtils {
    public static boolean isEmpty(String[] strings) {
        return strings == null || strings.length == 0;
    }
}
