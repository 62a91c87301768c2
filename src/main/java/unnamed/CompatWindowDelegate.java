/*
 * Extends the appcompat delegate without adding behaviour, passing context, window and callback
 * straight to its constructor.
 */
package unnamed;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegateImplV9;

public class CompatWindowDelegate extends AppCompatDelegateImplV9 {

    public CompatWindowDelegate(Context context, Window window, AppCompatCallback callback) {
        super(context, window, callback);
    }
}
