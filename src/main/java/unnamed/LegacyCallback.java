/*
 * Deprecated callback contract with two no-argument hooks for implementers.
 */
package unnamed;

@Deprecated
public interface LegacyCallback {
    void onPrepare();
    void onFinish();
}
