/*
 * Builds a one-entry list with the book id and the wanted property, runs a BookSetPrivateTask on
 * ReaderTaskExecutor, and relays the task's answers to the caller's listener. A connection error
 * is only passed on. Received data is passed on first, and only then is afterLogin queued on the
 * activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.BookSetPrivateTask;
import com.qq.reader.module.bookstore.qnative.model.BookSercetModel;

import java.util.ArrayList;

/**
 * Switches private reading of a book on the server (BookSetPrivateTask): login sets the book's
 * private property to 0, loginPublic to 1, as the reader's listeners then record. After the server
 * answers, afterLogin runs on the screen's thread.
 */
public class PrivateReadLogin {
    public static void login(Activity activity, long bookId, ProtocolTaskListener listener, Runnable afterLogin) {
        setPrivate(activity, bookId, 0, listener, afterLogin);
    }

    public static void loginPublic(Activity activity, long bookId, ProtocolTaskListener listener, Runnable afterLogin) {
        setPrivate(activity, bookId, 1, listener, afterLogin);
    }

    public static void setPrivate(final Activity activity, long bookId, int property,
            final ProtocolTaskListener listener, final Runnable afterLogin) {
        // The id travels as text in secretText and the property (0 or 1 from the two entry points)
        // in secretCount, and the list holds just this one book.
        BookSercetModel model = new BookSercetModel();
        model.secretText = String.valueOf(bookId);
        model.secretCount = property;
        ArrayList<BookSercetModel> books = new ArrayList<BookSercetModel>();
        books.add(model);
        ReaderTaskExecutor.getInstance().execute(new BookSetPrivateTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                listener.onConnectionError(task, e);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                listener.onConnectionRecieveData(task, data, time);
                // afterLogin is optional. runOnUiThread runs it at once when already on the UI
                // thread, and otherwise posts it there, so it never runs before the listener has
                // seen the data.
                if (afterLogin != null) {
                    activity.runOnUiThread(afterLogin);
                }
            }
        }, books));
    }
}
