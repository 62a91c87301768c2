/*
 * Single-method callback handing its implementer one integer jumpStatus.
 */
package unnamed;

public interface ResultListener {
    void onResult(int jumpStatus);
}
