package unnamed;

import android.graphics.drawable.Drawable;

/** A view drawn with the page that follows the reading style's colours and the menu showing. */
public interface BottomBar {
    void onVisibilityChanged(boolean visible);

    void setTextColor(int color);

    void setBackgroundColor(int color);

    void setTitleColor(int color);

    void setPageHeaderColor(int pageId, int color);

    void setBackgroundDrawable(Drawable background);
}
