/*
 * Registers app-wide broadcast receivers with the application context: one for two connectivity
 * actions and one for a chapter-download action. One ReceiverBuilder is reused for both receivers,
 * so each round must go setReceiver, then addAction, then register.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.qq.reader.common.readertask.NetworkStateForConfig;
import com.qq.reader.cservice.download.chapter.ChapterDownloadReceiver;

/**
 * 注册全局的广播接收器
 */
public class ReceiverRegistrar   {

    public void registerReceivers() {
        ReceiverBuilder builder = new ReceiverBuilder();
        builder.setReceiver(new NetworkStateForConfig());
        builder.addAction("android.net.conn.CONNECTIVITY_ACTION");
        builder.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        builder.register();

        // setReceiver must come first, because it replaces the filter left over from the previous
        // registration.
        builder.setReceiver(new ChapterDownloadReceiver());
        builder.addAction("com.qq.reader.chapter.download");
        builder.register();
    }

    public class ReceiverBuilder {

        public IntentFilter filter;
        public BroadcastReceiver receiver;

        public ReceiverBuilder setReceiver(BroadcastReceiver receiver) {

            this.receiver = receiver;
            // A null receiver keeps the old filter.
            if (receiver != null) {
                this.filter = new IntentFilter();
            }
            return this;
        }

        public ReceiverBuilder addAction(String action) {

            // Actions added before any receiver is set are dropped, since no filter exists yet.
            if (this.filter != null) {
                filter.addAction(action);
            }
            return this;
        }

        /**
         * Registration failures are printed rather than thrown. The receiver is then cleared, so
         * another call does nothing until setReceiver is called again.
         */
        public void register() {

            if (receiver != null) {
                try {
                    ReaderApplication.getContext().registerReceiver(receiver, filter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            receiver = null;
        }
    }
}
