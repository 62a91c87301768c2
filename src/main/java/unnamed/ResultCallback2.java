package unnamed;

/**
 * Reports a Postcard on success or a Throwable on error.
 */
public abstract interface ResultCallback2 {
    public abstract void onSuccess(Postcard postcard);

    public abstract void onError(Throwable th);
}
