/*
 * Callback for a protocol task: one method reports a connection error, the other delivers received
 * text with a long value.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

public interface ProtocolTaskListener {
    void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc);

    void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time);
}
