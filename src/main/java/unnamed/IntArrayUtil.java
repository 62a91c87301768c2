/*
 * Linear search of an int array for a value; a null array never contains it.
 */
package unnamed;

public class IntArrayUtil {
    public static boolean contains(int[] values, int value) {
        if (values != null) {
            for (int v : values) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
