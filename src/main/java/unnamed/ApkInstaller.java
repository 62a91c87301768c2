/*
 * install sends one ACTION_VIEW intent for the APK's content URI. It starts in a new task, so any
 * Context works, not only an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer through the app's FileProvider.
 */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    public static void install(Context context, String authority, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read grant the installer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider throws IllegalArgumentException when the file lies outside the provider's
        // configured paths for this authority.
        Uri uri = FileProvider.getUriForFile(context, authority, apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
