package unnamed;

import java.util.List;

/**
 * 页面切换回调。
 */
public interface PageChangeCallback {
    /**
     * 页面列表变化时调用。
     *
     * @param pageList 页面列表
     */
    void onPageListChanged(List<PageItem> pageList);

    /**
     * 滚动过程中的位置变化回调，类似 ViewPager。
     *
     * @param index       当前位置
     * @param scrollRatio 滚动比例
     * @param scrollY     滚动像素偏移
     */
    void onPageScrolled(int index, float scrollRatio, int scrollY);

    /**
     * 页面选中回调。
     *
     * @param index 选中索引
     */
    void onPageSelected(int index);

    /**
     * 滚动状态回调。
     *
     * @param state 状态值
     */
    void onPageScrollStateChanged(int state);
}
