/*
 * Holds one process-wide boolean flag, false until some code sets it.
 */
package unnamed;

public class GlobalFlags {
    public static boolean enabled;
}
