package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.module.readpage.business.endpage.view.EndPageRecBookLayout;
import com.qq.reader.module.readpage.business.endpage.view.ReadTopLayout;
import com.qq.reader.readengine.model.QRBook;

/**
 * The end page's presenter: the page after the book's last page (the flip container's right view,
 * layout readerendpage). It is laid out once (init), given the book read (setBookInfo), and each
 * time the reader flips past the last page loads the end page's answer for the book
 * (loadEndPage, through EndPageLoader) into its parts: the top (ReadTopLayout: done or still
 * written, the time read, the rating the user gives the book) and the most liked book
 * (EndPageRecBookLayout).
 */
public class ReaderPageEventHandler implements EndPageCallback {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    public ReadTopLayout topLayout;
    public EndPageRecBookLayout recBookLayout;
    public QRBook book;

    public ReaderPageEventHandler(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (view != null) {
            return;
        }
        view = LayoutInflater.from(activity).inflate(R.layout.readerendpage, null);
        topLayout = (ReadTopLayout) view.findViewById(R.id.endpage_top);
        recBookLayout = (EndPageRecBookLayout) view.findViewById(R.id.endpage_rec_book);
        applyTextColor();
    }

    public View getView() {
        init();
        return view;
    }

    public void setBookInfo(QRBook book) {
        this.book = book;
    }

    /** Loads the end page of the book read. */
    public void loadEndPage() {
        init();
        if (book != null) {
            // an online book is complete once its tag says so (status 1: past its last chapter)
            ChapterInfoHolder holder = activity instanceof ReaderPageActivity
                    ? ReaderPageActivity.getChapterInfoHolder((ReaderPageActivity) activity) : null;
            if (holder != null && holder.getOnlineTag() != null) {
                book.setFinish(holder.getOnlineTag().getBookStatus() == 1);
            }
            new EndPageLoader(book, EndPageBookInfo.translate(book).getBookType(), handler, this).load();
        }
    }

    /** The page's text colour, light on the night page. */
    public final void applyTextColor() {
        int color = Config.UserConfig.nightMode ? 0xFFB0B0B0 : 0xFF333333;
        topLayout.setTextColor(color);
        recBookLayout.setTextColor(color);
    }

    @Override
    public void bindData(String json, EndPageBookInfo bookInfo) {
        topLayout.bindData(json, bookInfo);
        recBookLayout.loadData(json, bookInfo);
    }

    @Override
    public void onLoadFinished() {
        applyTextColor();
        topLayout.refreshView();
        recBookLayout.notifyRefresh();
    }

    @Override
    public void showLoading(boolean loading) {
        recBookLayout.setLoadingState(loading);
    }

    @Override
    public void showError(boolean error) {
        recBookLayout.setErrorState(error);
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
