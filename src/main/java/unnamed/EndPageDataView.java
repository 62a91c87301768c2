package unnamed;

import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;

/**
 * A part of the book's end page that fills itself from the end page's answer: loadData with the
 * answer and the book, then notifyRefresh to show it; the three states while it loads.
 */
public interface EndPageDataView {
    void loadData(String json, EndPageBookInfo bookInfo);

    void notifyRefresh();

    void setLoadingState(boolean isLoading);

    void setEmptyState(boolean isEmpty);

    void setErrorState(boolean isError);
}
