package unnamed;

import android.app.Activity;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

/** Reports a chapter of a book to the reader's server (CHAPTER_REPORT_URL bid=&amp;type=&amp;uuid=). */
public class CommentSender {
    public final Activity activity;
    public final String bookId;

    public CommentSender(Activity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    public void report(int type, long chapterUuid) {
        ReaderProtocolJSONTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long size) {
                ReaderToast.makeText(activity, "已举报", 0).show();
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                ReaderToast.makeText(activity, "网络链接失败！", 0).show();
            }
        });
        task.mUrl = UrlConfig.CHAPTER_REPORT_URL + "bid=" + bookId + "&type=" + type + "&uuid=" + chapterUuid;
        ReaderTaskExecutor.getInstance().execute(task);
    }
}
