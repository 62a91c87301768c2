/*
 * Callback that receives a routing Postcard on success or the Throwable on failure.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

public abstract interface ResultCallback2 {
    public abstract void onSuccess(Postcard postcard);

    public abstract void onError(Throwable th);
}
