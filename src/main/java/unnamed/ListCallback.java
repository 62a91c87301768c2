/*
 * Delivers a loaded batch of items with a flag saying whether more remain.
 */
package unnamed;

import java.util.List;

/**
 * 列表数据回调接口
 */
public interface ListCallback<T> {
    void onLoaded(List<T> loadedData, boolean hasMore);
}
