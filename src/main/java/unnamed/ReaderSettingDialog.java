package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.appconfig.Config;
import com.qq.reader.view.BaseDialog;

/**
 * More reading settings of a chapter book: back to the chapter before (told to the
 * OnValueChangeListener with -1) and the page turn mode kept in Config (view mode 0 none, 1 scroll,
 * 2 slide); the page may not scroll in EPUB and books at their last chapter.
 */
public class ReaderSettingDialog extends BaseDialog {

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    public final ChapterInfoHolder chapterInfo;
    public final BookIntroManager bookInfo;
    public final TextView scrollLabel;
    public final TextView scrollMode;
    public OnValueChangeListener valueChangeListener;
    public boolean scrollDisabled;
    /** The book's download mode when the panel was last shown. */
    public int initDownloadMode;

    public ReaderSettingDialog(Activity activity, ChapterInfoHolder chapterInfo, BookIntroManager bookInfo) {
        this.chapterInfo = chapterInfo;
        this.bookInfo = bookInfo;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView prev = new TextView(activity);
        prev.setText("上一章");
        prev.setPadding(24, 24, 24, 24);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(-1);
                }
            }
        });
        root.addView(prev);
        LinearLayout turnModes = new LinearLayout(activity);
        turnMode(activity, turnModes, "无动画", 0);
        scrollMode = turnMode(activity, turnModes, "滚动", 1);
        turnMode(activity, turnModes, "平移", 2);
        root.addView(turnModes);
        scrollLabel = new TextView(activity);
        root.addView(scrollLabel);
        initDialog(activity, root, 0, POSITION_BOTTOM, true);
    }

    private TextView turnMode(final Activity activity, LinearLayout row, String label, final int viewMode) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.UserConfig.setViewMode(activity, viewMode);
            }
        });
        row.addView(view);
        return view;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setScrollDisabled(boolean disabled) {
        this.scrollDisabled = disabled;
        refresh();
    }

    /** Shows the panel with the current values (refreshed first when asked). */
    public void showDialog(boolean refresh) {
        if (refresh) {
            refresh();
        }
        if (chapterInfo != null && chapterInfo.getOnlineTag() != null) {
            initDownloadMode = chapterInfo.getOnlineTag().getDownloadMode();
        }
        show();
    }

    public int getInitDownloadMode() {
        return initDownloadMode;
    }

    public void refresh() {
        scrollLabel.setText(scrollDisabled ? "本书不支持滚动翻页" : "");
        scrollMode.setEnabled(!scrollDisabled);
    }
}
