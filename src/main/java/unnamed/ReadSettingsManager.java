package unnamed;

import android.content.Context;

import com.qq.reader.appconfig.Config;

/**
 * Which of the reader's menus is showing (0 the reading menu, -1 none) and the reading settings
 * it works on, read once when the screen starts. The menu key opens the reading menu or closes the
 * one showing; the OnReaderListener is told before a menu shows and after it has gone.
 */
public class ReadSettingsManager {

    public interface OnReaderListener {
        void onPreShow(int menuId);

        void onPostDismiss(int type);
    }

    public OnReaderListener listener;
    public int showingMenu = -1;
    public boolean initialized;

    public void setListener(OnReaderListener listener) {
        this.listener = listener;
    }

    public boolean init(Context context) {
        Config.ReadConfig.init(context);
        initialized = true;
        return true;
    }

    public boolean isShowing() {
        return showingMenu >= 0;
    }

    public boolean isActive() {
        return isShowing();
    }

    public void show(int menuId) {
        if (listener != null) {
            listener.onPreShow(menuId);
        }
        showingMenu = menuId;
    }

    public void dismiss() {
        if (showingMenu >= 0) {
            int menu = showingMenu;
            showingMenu = -1;
            if (listener != null) {
                listener.onPostDismiss(menu);
            }
        }
    }

    public boolean handleMenuKey() {
        if (isShowing()) {
            dismiss();
        } else {
            show(0);
        }
        return true;
    }
}
