/*
 * Shows a dialog with a book cover, title, book name, description and one action button, all
 * filled from a BookActionInfo. The constructor loads the layout through initDialog, stores the
 * info and then wires every view in initViews. show loads the cover image and opens the dialog
 * only while the activity is alive. The button executes the info's url when its code is 0 and does
 * nothing for any other code.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.QRImageView;

public class BookCoverDialog extends BaseDialog {

    public BookActionInfo bookInfo;
    public QRImageView coverView;

    public BookCoverDialog(Activity activity, BookActionInfo bookInfo, final Handler radio) {
        initDialog(activity, null, R.layout.search_password_dialog,
                0, false);
        // Tapping outside never closes the dialog, so the close button is the way out.
        setCanceledOnTouchOutside(false);
        this.bookInfo = bookInfo;
        // bookInfo must be assigned before this call, because initViews reads its fields at once;
        // a null bookInfo throws NullPointerException here.
        initViews(radio);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void initViews(final Handler radio) {
        coverView = (QRImageView) dialog.findViewById(R.id.iv_book_cover);
        ImageView close = (ImageView) dialog.findViewById(R.id.close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is skipped when the activity is gone or already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismiss();
                }
            }
        });
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(bookInfo.title);

        TextView tipsTv = (TextView) dialog.findViewById(R.id.book_name);
        tipsTv.setText(bookInfo.bookName);

        TextView descTv = (TextView) dialog.findViewById(R.id.desc);
        descTv.setText(bookInfo.description);

        TextView bnt = (TextView) dialog.findViewById(R.id.btn);
        bnt.setText(bookInfo.buttonText);
        bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The info is read again at click time through getBookInfo, so a later change to
                // the public field is seen. Exceptions thrown while executing the url are printed
                // and swallowed.
                if(getBookInfo(BookCoverDialog.this).code == 0) {
                    try {

                        URLCenter.excuteURL(getActivity(), getBookInfo(BookCoverDialog.this).url);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{

                    // This switch has only a default branch, so a nonzero code does nothing.
                    switch (getBookInfo(BookCoverDialog.this).code){

                        default: break;

                    }

                }

            }
        });
        // Binds the button to a DeviceStatData built from the key "text" and the button label.
        DeviceStatData deviceStatData = new DeviceStatData("text", bookInfo.buttonText);
        BookViewBinder.bind(bnt,deviceStatData);
    }

    @Override
    public void show() {
        // Without an activity, while it is finishing, or with null bookInfo, show does nothing at
        // all. The cover URL is derived from the book's bid.
        if (getActivity() != null && !getActivity().isFinishing() && bookInfo != null) {
            ImageLoader3.with(getActivity()).load(Utility.getCoverUrl(bookInfo.bid), coverView, ImageOptions.getInstance().getDefaultOptions());
            super.show();
        }
    }

    public static BookActionInfo getBookInfo(BookCoverDialog dialog) {
        return dialog.bookInfo;
    }

}
