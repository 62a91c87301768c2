package unnamed;

import android.text.TextPaint;

/** The measures a page is drawn with: its size, the part text may take, the text paint. */
public interface ReaderSettings {
    int getPageWidth();

    int getPageHeight();

    int getContentWidth();

    int getContentHeight();

    TextPaint getTextPaint();

    float getTextHeight();
}
