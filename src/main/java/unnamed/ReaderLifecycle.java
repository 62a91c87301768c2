package unnamed;

import android.content.DialogInterface;

/** Told when a dialog over the reader page has been dismissed. */
public interface ReaderLifecycle {
    void onDialogDismissed(DialogInterface dialog);
}
