package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The reader's short messages: an android Toast made from a text or a string resource. The
 * duration is Toast's LENGTH_SHORT (0) or LENGTH_LONG (1), or a time in milliseconds (shown short
 * up to two seconds, else long).
 */
public class ReaderToast {
    public final Toast toast;

    public ReaderToast(Toast toast) {
        this.toast = toast;
    }

    public static ReaderToast makeText(Context context, CharSequence text, int duration) {
        return new ReaderToast(Toast.makeText(context.getApplicationContext(), text, toLength(duration)));
    }

    public static ReaderToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    private static int toLength(int duration) {
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            return duration;
        }
        return duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
