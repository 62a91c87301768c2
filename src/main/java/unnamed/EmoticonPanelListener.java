package unnamed;

import android.graphics.drawable.Drawable;

/** What an emoticon panel tells its edit field: an emoticon picked (send), the delete key, long-press previews. */
public interface EmoticonPanelListener {

    void send(EmoticonItem item);

    /** true when the long press was handled. */
    boolean onLongClick(EmoticonItem item);

    void onHidePopup(EmoticonItem item);

    void onShowPopup(EmoticonItem item, EmoticonItem lastItem, Drawable icon);

    void delete();
}
