package unnamed;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;

/**
 * Colours a card title for its style. This build holds one title look, so every style gets the
 * title in c101 and the subtitle in c103.
 */
public class TitleThemeHelper {
    public final UnifyCardTitle title;

    public TitleThemeHelper(UnifyCardTitle title, int style) {
        this.title = title;
        applyStyle(style);
    }

    public void applyStyle(int style) {
        title.titleView.setTextColor(title.getResources().getColor(R.color.text_color_c101));
        title.subTitleView.setTextColor(title.getResources().getColor(R.color.text_color_c103));
    }
}
