package unnamed;

import android.util.Log;

/** Keeps an exception the reader met for the next upload of exception reports (ExceptionReporter). */
public class ErrorReporter {
    public static void report(Exception e) {
        ExceptionRecord record = new ExceptionRecord();
        record.type = e.getClass().getName();
        record.exception = Log.getStackTraceString(e);
        record.time = System.currentTimeMillis();
        ExceptionReporter.getInstance(ReaderApplication.getContext()).addException(record);
    }
}
