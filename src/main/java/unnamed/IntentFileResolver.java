/*
 * Turns a launching intent into a book file path and picks a reader engine by the file type: TXT
 * gets BaseReaderEngine, EPUB gets EpubBookReader, any other type null. Shared or viewed content
 * is located through a URI, while internal launches carry the path as an extra or, for a matching
 * online tag, a suffix.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;

public final class IntentFileResolver {
    public static BaseReaderEngine resolve(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BaseReaderEngine engine = null;
        Uri uri;
        if (extras != null) {
            // A stream extra of the wrong type throws on the cast, which is logged and treated as
            // no URI.
            try {
                if (extras.containsKey("android.intent.extra.STREAM")) {
                    uri = (Uri) extras.get("android.intent.extra.STREAM");
                } else {
                    uri = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }
        } else {
            uri = null;
        }
        boolean isView = "android.intent.action.VIEW".equals(intent.getAction());
        String path = "";
        // Neither VIEW nor SEND and no stream URI means an internal launch with the path in
        // extras.
        if (!isView && uri == null && !"android.intent.action.SEND".equals(intent.getAction())) {
            String onlineSuffix = null;
            if (extras != null && extras.getBoolean("com.qq.reader.fromonline")) {
                String filePath = extras.getString("filepath");
                Parcelable parcelable = extras.getParcelable("com.qq.reader.OnlineTag");
                if (parcelable == null) {
                    // Without a tag in the extras, the stored tag for the file path is looked up.
                    parcelable = OnlineTagHandle.getInstance().getTag(filePath);
                }
                // A type-4 online tag sets the path to just the .epubm suffix in place of the
                // filepath extra.
                if (parcelable != null && (parcelable instanceof OnlineTag) && ((OnlineTag) parcelable).getType() == 4) {
                    onlineSuffix = ".epubm";
                }
            }
            if (TextUtils.isEmpty(onlineSuffix)) {
                // Failures reading the extra, such as absent extras, are swallowed and leave path
                // empty.
                try {
                    path = intent.getExtras().getString("filepath");
                } catch (Exception e) {
                }
            } else {
                path = onlineSuffix;
            }
        } else {
            // The data URI is tried first, then the stream extra read again as a parcelable.
            if (uri == null) {
                uri = intent.getData();
                if (uri == null) {
                    uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                }
            }
            if (uri != null) {
                path = FileSizeUtil.getPathFromUri(context, uri);
            }
        }
        int type = BookFileUtils.getFileType(path);
        if (type == BookFileUtils.TYPE_TXT) {
            engine = new BaseReaderEngine();
        } else if (type == BookFileUtils.TYPE_EPUB) {
            engine = new EpubBookReader();
        }
        return engine;
    }
}
