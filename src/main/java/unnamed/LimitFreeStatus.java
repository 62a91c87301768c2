/*
 * Holds an integer status next to the base event type and id. It also offers a static helper that
 * sends bookId and free_id through AdBookGetLimitFreeTask on ReaderTaskExecutor. The listener
 * parses the reply, posts its msg as a toast through the given handler, and on code 0 also sends
 * the handler message 1212 carrying the pay state.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.AdBookGetLimitFreeTask;
import com.tencent.util.WeakReferenceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LimitFreeStatus extends BaseStatus{
    public int status;

    public LimitFreeStatus(int eventType, String aid) {
        super(eventType, aid);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static void requestLimitFreeBook(final WeakReferenceHandler handler,long bookId,long free_id,final PayPageController.PayState state){
        AdBookGetLimitFreeTask limitFreeTask = new AdBookGetLimitFreeTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long receiveSize) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // A missing code counts as 0, the success branch, and a missing msg as an
                    // empty string, so a toast is shown either way.
                    int code = obj.optInt("code",0);
                    final String msg = obj.optString("msg","");
                    if(code == 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderToast.makeText(ReaderApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The message carries what 1212, arg1 101 and the pay state as obj. The
                        // 150 ms delay comes after the toast is posted, so the handler runs the
                        // toast first.
                        Message m = Message.obtain();
                        m.what = 1212;
                        m.obj = state;
                        m.arg1 = 101;
                        handler.sendMessageDelayed(m, 150);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderToast.makeText(ReaderApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    // An unparseable reply is only logged: no toast and no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                // A connection failure shows a fixed toast text and sends no message to the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ReaderToast.makeText(ReaderApplication.getApp(), "网络链接失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },bookId,free_id);

        ReaderTaskExecutor.getInstance().execute(limitFreeTask);
    }

}
