package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ReportBaseTask;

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
                ReaderToast.makeText(activity, "已举报", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                ReaderToast.makeText(activity, "网络链接失败！", Toast.LENGTH_SHORT).show();
            }
        });
        task.mUrl = UrlConfig.CHAPTER_REPORT_URL + "bid=" + bookId + "&type=" + type + "&uuid=" + chapterUuid;
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Reports the comment (or reply) whose id this sender was made with, of book bid and of report
     * type (the comment screens' kinds), to the server's report list (ReportBaseTask).
     */
    public void send(String bid, int type) {
        Bundle report = new Bundle();
        report.putInt("rtype", type);
        report.putString("comment_id", bookId);
        try {
            report.putLong("bid", Long.parseLong(bid));
        } catch (NumberFormatException e) {
            // a report without its book
        }
        ReaderTaskExecutor.getInstance().execute(new ReportBaseTask(report, new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long size) {
                ReaderToast.makeText(activity, "已举报", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                ReaderToast.makeText(activity, "网络链接失败！", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
