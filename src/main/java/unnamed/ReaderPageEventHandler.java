package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.readengine.model.QRBook;

/**
 * The page after the book's last page (the flip container's right view): the book's name and
 * author and whether the book is finished. It is laid out once (init), filled from the book read
 * and shown again each time the reader flips past the last page (loadEndPage). An online book's
 * end page also has the clock-in of the chapter read (打卡).
 */
public class ReaderPageEventHandler {
    public final Activity activity;
    public LinearLayout view;
    public TextView titleView;
    public TextView infoView;
    public TextView clockInView;
    public QRBook book;

    public ReaderPageEventHandler(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (view != null) {
            return;
        }
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        titleView = new TextView(activity);
        infoView = new TextView(activity);
        view.addView(titleView);
        view.addView(infoView);
        clockInView = new TextView(activity);
        clockInView.setText("打卡");
        clockInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ReaderPageActivity) {
                    ((ReaderPageActivity) activity).openChapterClockIn();
                }
            }
        });
        view.addView(clockInView);
    }

    public View getView() {
        init();
        return view;
    }

    public void setBookInfo(QRBook book) {
        this.book = book;
        loadEndPage();
    }

    /** Shows the end page of the book read. */
    public void loadEndPage() {
        init();
        if (book != null) {
            titleView.setText(book.getBookName());
            infoView.setText(book.getAuthor() != null ? book.getAuthor() + " · 全书完" : "全书完");
            clockInView.setVisibility(QRBook.isOnlineChapterRead(book.getReadType()) ? View.VISIBLE : View.GONE);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
