package unnamed;

/** Times of the reader's requests. */
public class TimeUtil {
    /** Now, in milliseconds. */
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
