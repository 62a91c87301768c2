package unnamed;

import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;

/**
 * A part of the book's end page bound to the end page's answer (bindData, then refreshView) that
 * follows the reading page's colours and state.
 */
public interface PageThemeView extends EndPageThemeable {
    void bindData(String json, EndPageBookInfo bookInfo);

    void refreshView();

    void onNightModeChanged(boolean night);

    void onFullScreenChanged(boolean fullScreen);

    void onPageVisibleChanged(boolean visible);
}
