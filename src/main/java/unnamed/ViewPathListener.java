package unnamed;

import com.qq.reader.statistics.analyze.entity.ViewPathInfo;

/**
 * 视图路径监听器。
 */
public interface ViewPathListener {
    /**
     * 路径回调。
     *
     * @param info 视图路径信息
     */
    void onPathChanged(ViewPathInfo info);
}
