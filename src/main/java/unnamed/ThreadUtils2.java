/*
 * Checks, only while Logger4 reports debug mode, whether the calling thread's looper is the main
 * looper.
 */
package unnamed;

import android.os.Looper;

public final class ThreadUtils2 {

    public static void assertNotMainThread(String caller) {
        if (Logger4.isDebug()
                && Looper.myLooper() == Looper.getMainLooper()) {
            String message = "Operation: " + caller
                    + " in main thread!";
            new Throwable();
        }
    }

}
