/*
 * Runs a local-book check through ReaderTaskExecutor and keeps the parsed response in a shared
 * singleton, where callers read it with getResult and reset it with clearResult.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.readpage.business.importlocalbook.task.LocalBookCheckTask;
import com.tencent.util.WeakReferenceHandler;

public class LocalBookChecker {
    public static LocalBookChecker instance = null;

    public BookInfo5 result = null;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized LocalBookChecker getInstance() {
        if (instance == null) {
            instance = new LocalBookChecker();
        }
        return instance;
    }

    public void checkLocalBook(final String bookId, final WeakReferenceHandler handler) {
        LocalBookCheckTask task = new LocalBookCheckTask(bookId, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception error) {

            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long businessId) {
                // Each response replaces result with a fresh BookInfo5, which parses the data and
                // is given the handler; a connection error leaves result as it was.
                result = new BookInfo5();
                result.parseCheckResult(data, bookId, handler);
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public BookInfo5 getResult() {
        return result;
    }

    public void clearResult() {
        result = null;
    }
}
