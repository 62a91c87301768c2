package unnamed;

import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;

/** What EndPageLoader reports to the end page, on the end page's thread. */
public interface EndPageCallback {
    void bindData(String json, EndPageBookInfo bookInfo);

    void onLoadFinished();

    void showLoading(boolean loading);

    void showError(boolean error);
}
