// Stand-in for the share SDK (not served) that sends a share to the chat and social apps: here the
// request goes to the system share sheet (ACTION_SEND), which lets the user pick the app. Its title
// is the subject, its text and link the text, and its image (when the file exists) is attached.
// The sheet tells nothing back, so the listener is not called.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareHelper {

    public interface Listener {
        void onResult(int result);
    }

    public static void share(Activity activity, ShareContent request, Listener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, request.getTitle());
        String text = request.getText();
        if (!TextUtils.isEmpty(request.getUrl())) {
            text = text + " " + request.getUrl();
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        String path = request.getImagePath();
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(path));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
