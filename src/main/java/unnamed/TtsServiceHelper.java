package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds the read-aloud service (com.qq.reader.plugin.tts.TtsFakeService) that keeps the process in
 * the foreground while a book is read aloud.
 */
public class TtsServiceHelper {
    public static ServiceConnection bound;

    public static void bind(Context context, ServiceConnection connection) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.qq.reader.plugin.tts.TtsFakeService");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            bound = connection;
        }
    }

    public static void unbind(Context context) {
        if (bound != null) {
            context.unbindService(bound);
            bound = null;
        }
    }
}
