/*
 * Abstract loader that yields InstallReferrerInfo, obtained through a Builder holding a Context.
 * build rejects a null context with IllegalArgumentException and otherwise returns an AdLoaderImpl
 * for it. Callers attach a LoadListener and then call load, which may throw RemoteException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public abstract class AdLoader {

    /**
     * 获取新的构建器
     *
     * @param context 可为空
     * @return 构建器
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * 设置事件监听器
     *
     * @param listener 监听器
     */
    public abstract void setListener(LoadListener listener);

    /**
     * 加载
     *
     * @return 信息
     * @throws RemoteException
     */
    public abstract InstallReferrerInfo load() throws RemoteException;

    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AdLoader build() {
            // builder(null) is accepted, so a missing context only fails here, when build is
            // called.
            if (context == null)
                throw new IllegalArgumentException("Please provide a valid Context.");
            return new AdLoaderImpl(context);
        }
    }
}
