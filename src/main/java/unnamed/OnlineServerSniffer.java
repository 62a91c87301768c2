/*
 * Sends a background server-state request at most once per 30 minutes unless forced, and never
 * while one is still in flight. getInstance hands out one shared instance; the constructor ignores
 * its context. The static sniffing flag is set before the task is submitted and cleared by the
 * listener on either success or error, which lets the next call through.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.GetOnlineServerStateTask;
import com.qq.reader.component.logger.Logger;

public class OnlineServerSniffer {

    public static OnlineServerSniffer instance;
    public long                       lastSniffTime    = 0;

    public synchronized static OnlineServerSniffer getInstance(Context context){
        if(instance==null){
            instance = new OnlineServerSniffer(context);
          
        }
        return instance;
    }

    public static volatile boolean sniffing;
    public OnlineServerSniffer(Context context){

    }

    public void sniff(boolean must){
        // While a request is in flight, every call returns at once, even with must set to true.
        if(sniffing){
            return;
        }
        long now = System.currentTimeMillis();
        
        // 30*60*1000 is 1,800,000 ms, so an unforced call 20 minutes after the last one is
        // skipped. lastSniffTime records when the task was submitted, not when it finished.
        if(must||now-lastSniffTime>=30*60*1000){
            sniffing = true;
            ProtocolTaskListener listener = new ProtocolTaskListener(){
                @Override
                public void onConnectionRecieveData(ReaderProtocolTask task, String data,
                        long loadedLen) {
                    Logger.d("OnlineServerSniffer", "sniffer ok", true);
                    sniffing = false;
                }
                @Override
                public void onConnectionError(ReaderProtocolTask task, Exception exception) {
                    sniffing = false;
                    Logger.d("OnlineServerSniffer", "sniffer fail", true);
                }
            };
            GetOnlineServerStateTask stateTask = new GetOnlineServerStateTask(listener);
            ReaderTaskExecutor.getInstance().execute(stateTask);
            lastSniffTime = now;
        }
    }
    
}
