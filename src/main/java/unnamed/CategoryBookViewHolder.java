/*
 * Holds the views of one book row, looked up once by id from the row view, and exposes setters
 * that fill them in. The setters cover the name, the chapter, the checkbox state and visibility, a
 * private tag, and a type label derived from the file name. Callers bind a row by constructing the
 * holder with the inflated view and then calling the setters.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.QRImageView;
import com.qq.reader.view.RoundTagView;

public class CategoryBookViewHolder {

    public QRImageView cover;

    public TextView bookName;

    public TextView chapterName;

    public CheckBox checkBox;

    public ImageView privateTag;

    public TextView bookType;
    
    public RoundTagView typeTag;

    public CategoryBookViewHolder(View convertView) {
        cover = (QRImageView) convertView
                .findViewById(R.id.categrory_detail_bookcover);
        bookName = (TextView) convertView
                .findViewById(R.id.categrory_detail_bookname);
        chapterName = (TextView) convertView
                .findViewById(R.id.categrory_detail_chaptername);
        checkBox = (CheckBox) convertView
                .findViewById(R.id.categrory_detail_checkbox);
        bookType = (TextView) convertView
                .findViewById(R.id.categrory_book_type);
        typeTag = (RoundTagView) convertView
                .findViewById(R.id.categrory_booktype_tag);
        privateTag = (ImageView) convertView
                .findViewById(R.id.categrory_private_tag);
    }

    public void setBookName(String name) {
        bookName.setText(name);
    }

    public void setChapterName(String chapterNameText) {
        chapterName.setText(chapterNameText);
    }

    public void setChecked(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    /**
     * Takes a View visibility code: 0, which equals View.VISIBLE, shows the tag; every other
     * value, INVISIBLE included, hides it as GONE so it frees its space.
     */
    public void setPrivateTagVisible(final int visible) {
        if (visible == 0) {
            privateTag.setVisibility(View.VISIBLE);
        } else {
            privateTag.setVisibility(View.GONE);
        }
    }

    public void checkHash(String name) {
        name.hashCode();
    }

    public void setCheckVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // when the checkbox is turned off.
        checkBox.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBookType(String name) {
        int i;
        // The extension is the text after the last dot; for example "novel.txt" gives "txt", shown
        // as "TXT". A null name or one without a dot yields null.
        String ext = name != null && (i = name.lastIndexOf(".")) != -1 ? name.substring(i + 1, name.length()):null;
        if (ext != null && ext.length() > 0) {
            bookType.setText(ext.toUpperCase());
            bookType.setVisibility(View.VISIBLE);
            bookType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            cover.setImageResource(R.drawable.skin_book_default_cover);
        } else {
            bookType.setVisibility(View.VISIBLE);
            cover.setImageResource(R.drawable.skin_book_default_cover);
            bookType.setText(ReaderApplication.getApp().getString(
                    R.string.app_name));
            bookType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        }
    }

    public void hideTypeTag(int position) {
        typeTag.setVisibility(View.GONE);
    }

    public void hideBookType() {
        bookType.setVisibility(View.GONE);
    }
    
}
