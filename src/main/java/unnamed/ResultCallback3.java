/*
 * Reports a request's outcome as failure, exception or success, tagged with its request code.
 */
package unnamed;

public interface ResultCallback3<T> {

    void onFail(int requestCode, String msg);

    void onExcption(int requestCode, String errorStr);

    void onSuccess(int requestCode, T data);
}
