/*
 * A callback told of a timeout, receiving its length in milliseconds.
 */
package unnamed;

public interface TimeoutListener {
   void onTimeout(long milliseconds);
}
