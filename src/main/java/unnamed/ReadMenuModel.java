/*
 * Builds the bar's layout in code: a vertical LinearLayout with the title, a hidden pop icon, an
 * invisible recommendation line and a row of text entries. It hands this to initDialog and pins
 * the window to the top. Each entry forwards its own id and view to the MenuActionListener on a
 * tap, and the two extra entries exist only when readType is 1. show asks the listener to fill a
 * fresh MenuState and applies its night mode before the dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.framework.mark.Mark;
import com.qq.reader.view.BaseDialog;

/**
 * The reader's top bar: the book's title, its pop icon and recommendation line, and the menu
 * entries (1004 font, 1011 settings, 1010 more switches, 1012 share, 1016 sleep timer, 1017 refresh
 * the chapter; online books also 1013 download and 1014 buy chapters). A tap tells the
 * MenuActionListener the entry's id; before it shows, the listener fills in the state (turn mode,
 * night mode) the bar shows.
 */
public class ReadMenuModel extends BaseDialog {

    public interface MenuActionListener {
        void onMenuClick(int menuId, View menuView);

        /**
         * Gets a fresh MenuState and returns the one to apply; of its fields, show reads only
         * nightMode.
         */
        MenuState onPrepareState(MenuState inState);
    }

    /** What the bar shows of the reading state. */
    public static class MenuState {
        public int turnMode;
        public boolean nightMode;

        public void setTurnMode(int turnMode) {
            this.turnMode = turnMode;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }
    }

    /**
     * Fixed at construction; the value 1 decides whether the download and buy entries are built.
     */
    public final int readType;
    public final boolean bookReady;
    public final Mark mark;
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView popIconView;
    public final TextView recommendView;
    public BookInfo2 bookInfo;
    public Mark[] marks;
    public Context context;
    public MenuActionListener actionListener;
    public boolean menuShowing;

    public ReadMenuModel(Activity activity, int readType, boolean bookReady, Mark mark) {
        this.readType = readType;
        this.bookReady = bookReady;
        this.mark = mark;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        root.addView(titleView);
        popIconView = new TextView(activity);
        // GONE takes no room until setPopIconVisibility shows it, while INVISIBLE for the
        // recommendation line keeps its room, so the bar does not shift when that line appears.
        popIconView.setVisibility(View.GONE);
        root.addView(popIconView);
        recommendView = new TextView(activity);
        recommendView.setVisibility(View.INVISIBLE);
        root.addView(recommendView);
        LinearLayout entries = new LinearLayout(activity);
        root.addView(entries);
        entry(activity, entries, "字体", 1004);
        entry(activity, entries, "设置", 1011);
        entry(activity, entries, "更多", 1010);
        entry(activity, entries, "分享", 1012);
        entry(activity, entries, "定时", 1016);
        entry(activity, entries, "刷新", 1017);
        if (readType == 1) {
            entry(activity, entries, "下载", 1013);
            entry(activity, entries, "购买", 1014);
        }
        // The root built above is passed as the dialog's view, with 0 where a layout resource
        // would go.
        initDialog(activity, root, 0, POSITION_CENTER, true, false, true);
        // The window may be null, so gravity is set only when there is one; TOP places the bar at
        // the screen's top edge.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(android.view.Gravity.TOP);
        }
    }

    private void entry(Activity activity, LinearLayout row, String label, final int menuId) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing. menuId is captured per entry, so each
                // view reports its own id.
                if (actionListener != null) {
                    actionListener.onMenuClick(menuId, v);
                }
            }
        });
        row.addView(view);
    }

    public void setActionListener(MenuActionListener listener) {
        this.actionListener = listener;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void setBookInfo(BookInfo2 bookInfo) {
        this.bookInfo = bookInfo;
        refreshBookInfo();
    }

    /** Shows the book's title (or its name when the store gave none). */
    public void refreshBookInfo() {
        // A null bookInfo leaves whatever title was shown before.
        if (bookInfo != null) {
            titleView.setText(bookInfo.getTitle() != null ? bookInfo.getTitle() : bookInfo.getGenre());
        }
    }

    public void setMarks(Mark[] marks) {
        this.marks = marks;
    }

    public void setMenuShowing(boolean showing) {
        this.menuShowing = showing;
    }

    public void setNightMode(boolean night) {
        // Only the background and the title change with night mode; the entries keep their
        // colours.
        root.setBackgroundColor(night ? 0xFF222222 : 0xFFFFFFFF);
        titleView.setTextColor(night ? 0xFFAAAAAA : 0xFF333333);
    }

    public void setPopIconVisibility(int visibility) {
        popIconView.setVisibility(visibility);
    }

    public void setPopIcon(CharSequence icon) {
        popIconView.setText(icon);
    }

    public void setRecommendVisibility(int visibility) {
        recommendView.setVisibility(visibility);
    }

    public void setRecommendText(String text) {
        recommendView.setText(text);
    }

    @Override
    public void show() {
        if (actionListener != null) {
            // The state passed in starts with turnMode 0 and nightMode false, so a listener that
            // returns it unchanged gives day colours; without a listener the colours stay as last
            // set.
            MenuState state = actionListener.onPrepareState(new MenuState());
            setNightMode(state.nightMode);
        }
        super.show();
    }
}
