/*
 * Fetches end-of-book page data for one book and reports it to an EndPageCallback, posting each
 * response callback through the given Handler so the listener runs on that handler's thread. The
 * book's net id is read once at construction and reused by each load. A response counts as success
 * only when the body is non-empty JSON whose code is 0; then the raw body and the translated book
 * info go to bindData, followed by onLoadFinished. Any other outcome, including a connection
 * error, turns loading off and shows the error state.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.module.readpage.business.endpage.task.EndPageNetTask;
import com.qq.reader.readengine.model.QRBook;

import org.json.JSONException;
import org.json.JSONObject;

public class EndPageLoader {
    public QRBook book;
    public int sourceType;
    public long bookNetId;
    public Handler handler;
    public EndPageCallback listener;

    public EndPageLoader(QRBook book, int sourceType, Handler handler, EndPageCallback listener) {
        this.book = book;
        this.sourceType = sourceType;
        this.bookNetId = book.getBookNetId();
        this.handler = handler;
        this.listener = listener;
    }

    public void load() {
        // Each call starts a new request; nothing cancels or merges earlier ones.
        ReaderTaskExecutor.getInstance().execute(new EndPageNetTask(this.bookNetId, this.sourceType, new ProtocolTaskListener() {

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask qrProtocolTask, final String data, long time) {
                // With no listener, the response is dropped without posting anything.
                if (EndPageLoader.this.listener != null) {
                    EndPageLoader.this.handler.post(new Runnable() {

                        public void run() {
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    // optInt without a default returns 0 when code is absent, so a
                                    // body such as {} is treated as success.
                                    if (json.optInt("code") == 0) {
                                        // bindData receives the whole raw string, not the parsed
                                        // object.
                                        EndPageLoader.this.listener.bindData(data, EndPageBookInfo.translate(EndPageLoader.this.book));
                                        EndPageLoader.this.listener.onLoadFinished();
                                        return;
                                    }
                                    EndPageLoader.this.listener.showLoading(false);
                                    EndPageLoader.this.listener.showError(true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    EndPageLoader.this.listener.showLoading(false);
                                    EndPageLoader.this.listener.showError(true);
                                }
                            } else {
                                EndPageLoader.this.listener.showLoading(false);
                                EndPageLoader.this.listener.showError(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask qrProtocolTask, Exception exc) {
                EndPageLoader.this.handler.post(new Runnable() {

                    public void run() {
                        EndPageLoader.this.listener.showLoading(false);
                        EndPageLoader.this.listener.showError(true);
                    }
                });
            }
        }));
    }
}
