package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.view.BaseDialog;

/**
 * The progress panel at the bottom of the page: a slider over the whole book (told to the
 * ThemeListener as a fraction 0–1 when let go), the chapter before (onMessage(-1)) and a refresh of
 * the page (onRefresh). It reads the book of the reader screen it is attached to.
 */
public class ReaderTheme extends BaseDialog {

    public interface ThemeListener {
        void onRefresh();

        void onProgress(float percent);

        void onMessage(int value);
    }

    /** How the book is sold: by subscription (chapter by chapter) or not. */
    public static class BookState {
        public final boolean subscription;

        public BookState(boolean subscription) {
            this.subscription = subscription;
        }

        public boolean isSubscription() {
            return subscription;
        }
    }

    public ReaderPageActivity reader;
    public ThemeListener themeListener;
    public final SeekBar progress;

    public ReaderTheme(ReaderPageActivity reader) {
        this.reader = reader;
        LinearLayout root = new LinearLayout(reader);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        progress = new SeekBar(reader);
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (themeListener != null) {
                    themeListener.onProgress(seekBar.getProgress() / 1000f);
                }
            }
        });
        root.addView(progress);
        LinearLayout row = new LinearLayout(reader);
        root.addView(row);
        addButton(reader, row, "上一章", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (themeListener != null) {
                    themeListener.onMessage(-1);
                }
            }
        });
        addButton(reader, row, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (themeListener != null) {
                    themeListener.onRefresh();
                }
            }
        });
        initDialog(reader, root, 0, POSITION_BOTTOM, true);
    }

    private static void addButton(Activity activity, LinearLayout row, String label, View.OnClickListener l) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(l);
        row.addView(view);
    }

    public void setThemeListener(ThemeListener listener) {
        this.themeListener = listener;
    }

    /** Attaches the panel to the reader screen (again) and shows its progress. */
    public void attach(ReaderPageActivity reader) {
        this.reader = reader;
        if (reader.mBookpage != null && reader.mBookpage.getBookCore().isBookReady()) {
            progress.setProgress((int) (reader.mBookpage.getBookCore().getPercent() * 1000));
        }
    }

    public QRBook getBook() {
        return reader.mCurBook;
    }

    /** Sold chapter by chapter: the book intro's pay mode 1. */
    public BookState getBookState() {
        BookIntroManager intro = reader.bookInfoHolder;
        return new BookState(intro != null && intro.getParser() != null && intro.getParser().getPayMode() == 1);
    }
}
