/*
 * A LogWriter whose two write methods both discard their input, so nothing gets logged.
 */
package unnamed;

public class XiaomiLogger implements LogWriter {

    public String tag = "xiaomi";

    public XiaomiLogger() {
    }

    @Override
    public void write(String log) {
    }

    @Override
    public void write(String s, Throwable throwable) {
    }
}
