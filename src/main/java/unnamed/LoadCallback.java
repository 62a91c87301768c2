/*
 * Reports the outcome of a load, passing an untyped object on success or failure.
 */
package unnamed;

public interface LoadCallback {
    void onLoadSucess(Object obj);
    void onLoadFailed(Object obj);
}
