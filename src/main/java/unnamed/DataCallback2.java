package unnamed;

/** The result of a request: the parsed data with its status, or a message with the error code. */
public interface DataCallback2<T> {
    void onSuccess(T data, int statusCode);

    void onError(String msg, int code);
}
