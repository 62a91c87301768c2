package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

/**
 * Asks for a book the search did not find: its name (filled with bookName) and its author; the
 * positive and negative buttons call the listeners the caller sets.
 */
public class BookNameInputDialog extends BaseDialog {
    public final EditText bookNameView;
    public final EditText authorNameView;

    public BookNameInputDialog(Activity activity, String bookName) {
        initDialog(activity, null, R.layout.search_book_name_input_dialog, POSITION_CENTER, true);
        bookNameView = (EditText) rootView.findViewById(R.id.search_book_name);
        authorNameView = (EditText) rootView.findViewById(R.id.search_author_name);
        bookNameView.setText(bookName);
    }

    public String getBookName() {
        return bookNameView.getText().toString().trim();
    }

    public String getAuthorName() {
        return authorNameView.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.search_book_name_ok).setOnClickListener(listener);
    }

    public void setOnNagetiveListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.search_book_name_cancel).setOnClickListener(listener);
    }
}
