package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 加载器管理接口
 *
 */
public abstract class LoaderManager {
    /**
     * Callbacks supplied by a client: create the loader for an id, receive its finished data, and
     * react when it is reset.
     */
    public interface LoaderCallbacks<D> {
        /**
         * 创建指定ID的Loader实例
         *
         * @param id     要创建的loader的ID号
         * @param args   附加参数
         * @return 一个新建的Loader
         */
        Loader<D> onCreateLoader(int id, Bundle args);

        /**
         * 加载完毕回调
         *
         * @param loader    监听完毕的Loader
         * @param data      Loader的结果
         */
        void onLoadFinished(Loader<D> loader, D data);

        /**
         * 重置Loader时回调
         *
         * @param loader    要重置的Loader
         */
        void onLoaderReset(Loader<D> loader);

    }

    /**
     * 注册一个用于监听数据源的Loader
     *
     * @param id       用于标识Loader的ID
     * @param args     传递给Loader的参数
     * @param callback 接受Loader事件的回调
     * @return Loader实例
     */
    public abstract <D> Loader<D> initLoader(int id, Bundle args,
                                             LoaderCallbacks<D> callback);

    /**
     * 使用相同的ID重启一个Loader
     *
     * @param id       用于识别Loader的ID
     * @param args     用于传递给Loader的参数
     * @param callback 用于接受Loader事件的回调
     * @return Loader实例
     */
    public abstract <D> Loader<D> restartLoader(int id, Bundle args,
                                                LoaderCallbacks<D> callback);

    /**
     * 停止给定ID的Loader并且删除
     *
     * @param id 要停止删除ID
     */
    public abstract void destroyLoader(int id);

    /**
     * 打印内部状态到给定的writer
     *
     * @param prefix  要添加的每行前缀
     * @param fd      文件描述符
     * @param writer  打印内部状态的writer
     * @param args    转储命令的选项
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args);

    /**
     * 标记为已停止
     */
    public abstract void markStopped();

    /**
     * 返回一个在给定生命周期拥有者下运行的LoaderManager.
     * @param owner 运行LoaderManager的生命周期所属者
     * @return 给定拥有者的LoaderManager实例
     *
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(
            T owner) {
        // Every call creates a new LoaderManagerImpl. The owner must be both a LifecycleOwner and
        // a ViewModelStoreOwner, because the same object provides the lifecycle and the
        // ViewModelStore passed in.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }
}
