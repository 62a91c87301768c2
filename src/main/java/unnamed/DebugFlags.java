package unnamed;

/**
 * Whether the reader logs its network traffic (a debug build sets it).
 */
public class DebugFlags {
    public static boolean enabled;
}
