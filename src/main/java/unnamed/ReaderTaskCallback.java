package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderNetListenerTask;

import java.io.InputStream;

/**
 * The answer of a net task: the received stream with the time taken, or the error.
 */
public interface ReaderTaskCallback {
    void onFinish(ReaderNetListenerTask task, InputStream inputStream, long time);

    void onError(ReaderNetListenerTask task, Exception e);
}
