/*
 * Reads the saved reading intent, clears it and posts the reopening to the handler, so a second
 * call finds nothing. On the handler's thread the URI is parsed, its target forced to the reader
 * page class, and the activity started.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * Opens again the book whose reading page ReadingStateRecorder remembered.
 */
public class ReaderRestorer {
    public static void restore(Handler handler, final Activity activity) {
        final String saved = ReadingStateRecorder.get(activity);
        if (saved == null) {
            return;
        }
        ReadingStateRecorder.clear(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A URI that no longer parses is logged and dropped.
                    Intent intent = Intent.parseUri(saved, Intent.URI_INTENT_SCHEME);
                    intent.setClassName(activity, ReaderNavigator.READER_PAGE);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
