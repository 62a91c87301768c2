package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;

/**
 * The menu a long click on a shelf book shows: a header with the book (cover, title, author, how
 * far it was read, when), which, for a book with a page, opens it when tapped, above the book's
 * actions.
 * The same dialog serves one book after another; its actions are cleared each time it closes.
 */
public class BookActionDialog extends ActionMenuDialog {
    public final View header;
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView percentView;
    public final TextView progressView;
    public final TextView readTimeView;
    public final TextView deleteHintView;
    public final TextView detailView;
    /** The mark's type: 4 an online book, whose progress is by chapter; others show a percent. */
    public int markType;

    public BookActionDialog(Activity activity) {
        super(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.book_action_dialog, null);
        header = root.findViewById(R.id.book_action_header);
        coverView = (ImageView) root.findViewById(R.id.book_action_cover);
        titleView = (TextView) root.findViewById(R.id.book_action_title);
        authorView = (TextView) root.findViewById(R.id.book_action_author);
        percentView = (TextView) root.findViewById(R.id.book_action_percent);
        progressView = (TextView) root.findViewById(R.id.book_action_progress);
        readTimeView = (TextView) root.findViewById(R.id.book_action_read_time);
        deleteHintView = (TextView) root.findViewById(R.id.book_action_delete_hint);
        detailView = (TextView) root.findViewById(R.id.book_action_detail);
        ((ViewGroup) listView.getParent()).removeView(listView);
        ((ViewGroup) root.findViewById(R.id.book_action_menu)).addView(listView);
        setContentView(root);
    }

    public void setMarkType(int type) {
        markType = type;
        percentView.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
    }

    public void setCover(String imageUri, String bookName) {
        coverView.setContentDescription(bookName);
        coverView.setImageResource(R.drawable.book_default);
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader3.with(getContext()).loadImage(imageUri, coverView, ImageOptions.getInstance().getCoverOptions());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setAuthor(String author) {
        authorView.setText(author);
    }

    public void setReadTime(String readTime) {
        showText(readTimeView, TextUtils.isEmpty(readTime) ? null
                : getContext().getString(R.string.book_action_read_time, readTime));
    }

    /** The chapter progress of an online book; null hides it. */
    public void setProgress(String progress) {
        showText(progressView, progress);
    }

    public void setPercent(String percent) {
        percentView.setText(TextUtils.isEmpty(percent) ? "" : getContext().getString(R.string.book_action_percent, percent));
    }

    /** Whether the book's file may be deleted with it (said under the book). */
    public void setDeletable(boolean deletable, String bookName) {
        showText(deleteHintView, deletable ? getContext().getString(R.string.book_action_delete_file, bookName) : null);
    }

    /** Whether the header leads to the book's page (a local-only book has none). */
    public void setHeaderVisible(boolean visible) {
        detailView.setVisibility(visible ? View.VISIBLE : View.GONE);
        header.setClickable(visible);
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        header.setOnClickListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearMenuItems();
    }

    public static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
