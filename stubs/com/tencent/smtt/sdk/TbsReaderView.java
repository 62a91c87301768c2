// Stand-in for the X5 (TBS) file reader (not served): shows a file plainly. Text files show their
// text; any other file shows its name and size.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TEXT_TYPES = Arrays.asList("txt", "log", "csv", "json", "xml", "md");
    private static final int MAX_TEXT_BYTES = 1 << 20;

    private final TextView textView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        ScrollView scrollView = new ScrollView(context);
        textView = new TextView(context);
        scrollView.addView(textView);
        addView(scrollView);
    }

    /** Whether files of this type can be shown: all can, text as text, others by name and size. */
    public boolean preOpen(String fileExt, boolean unused) {
        return fileExt != null;
    }

    /** Shows the file named by "filePath". */
    public void openFile(Bundle params) {
        File file = new File(params.getString("filePath", ""));
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (!file.isFile()) {
            textView.setText(name);
            return;
        }
        if (TEXT_TYPES.contains(ext)) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) Math.min(file.length(), MAX_TEXT_BYTES)];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                textView.setText(new String(data, 0, read, StandardCharsets.UTF_8));
                return;
            } catch (Exception e) {
                // falls back to the name and size
            }
        }
        textView.setText(name + "\n" + file.length() + " B");
    }

    public void onStop() {
        textView.setText(null);
    }
}
