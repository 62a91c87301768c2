package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.qq.reader.framework.mark.Mark;

/** Opens a book in the reader screen again: from an intent's extras, or the file a mark records. */
public class BookOpener {
    public static final String READER_PAGE = "com.qq.reader.activity.ReaderPageActivity";

    public static void openBook(Intent intent, Activity activity) {
        Intent open = new Intent(intent);
        open.setClassName(activity, READER_PAGE);
        activity.startActivity(open);
    }

    /** Opens the downloaded file of mark (path, name, author, encoding). */
    public static void openDownloadMark(Activity activity, Mark mark) {
        Intent intent = new Intent();
        intent.putExtra("filepath", mark.getId());
        intent.putExtra("filename", mark.getBookName());
        intent.putExtra("fileauthor", mark.getAuthor());
        intent.putExtra("fileencode", mark.getEncoding());
        openBook(intent, activity);
    }
}
