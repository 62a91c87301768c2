/*
 * Builds the reader menu dialog: a grid of entries backed by MenuAdapter, a listen panel with
 * cover, play/pause, close and start-read controls, and a floating ad image. The constructor
 * inflates the layout, binds the views and the grid adapter, then applies night mode, so gridView
 * must exist before applyNightMode runs. Grid taps go to the MenuItemSelectListener and close the
 * dialog. Listen-panel taps, visibility changes, show and dismiss are forwarded to an optional
 * ToListenCallback. showAd logs a show event and posts an AdShowRunnable, which reads floatAdView
 * and context through the static accessors.
 */
package unnamed;
import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.view.BaseDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.config.API;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderMenuDialog extends BaseDialog implements HighLightAreaProvider {
    public GridView gridView;
    public MenuAdapter menuAdapter;
    public Context context;
    public LinearLayout ttsPanel;

    public RTextView toListenView;

    public ViewGroup ttsContainer;

    public ImageView bookCover;
    public ImageView playPauseView;
    public ImageView closeView;

    public TextView startReadView;

    /**
     * Looked up on the inflated layout before initDialog runs; showAd and hideFloatAd do nothing
     * while it is null.
     */
    public ImageView floatAdView;

    @Override
    public void dismiss(int i) {}

    /**
     * Read by MenuAdapter through getMenuListener; while it is null, tapping a grid entry neither
     * selects anything nor closes the dialog.
     */
    public MenuItemSelectListener menuListener;
    public HighLightAreaSource highLightAreaSource;
    /**
     * Cached result of highLightAreaSource, filled on the first getHighLightArea call that yields
     * non-null.
     */
    public HighLightArea highLightArea;

    /**
     * Optional; every notification below is skipped while it is null.
     */
    public ToListenCallback toListenCallback;

    public ReaderMenuDialog(Activity context, int numColumns) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.readermenu, null);
        floatAdView = menuLayout.findViewById(R.id.iv_float_adv);
        bindViews(menuLayout);
        ((GridView)menuLayout.findViewById(R.id.gridview)).setNumColumns(numColumns);
        ttsContainer = menuLayout.findViewById(R.id.tts_float_container);
        initDialog(context, menuLayout, R.layout.readermenu, true, false, true);
        // dialog is set up by initDialog, so this call and the gridView lookup must come after it.
        ScreenModeUtils.setStatusBar(dialog.getContext(), dialog.getWindow(), true);
        gridView = (GridView)dialog.findViewById(R.id.gridview);
        menuAdapter = new MenuAdapter(this.context);
        gridView.setAdapter(menuAdapter);
        // Must run after gridView is assigned, since it sets the grid's background.
        applyNightMode(Config.UserConfig.nightMode);
    }

    public final void bindViews(View view) {
        toListenView = view.findViewById(R.id.rtv_to_listen);
        ttsPanel = view.findViewById(R.id.ll_tts);
        bookCover = (RImageView) view.findViewById(R.id.riv_book);
        playPauseView = view.findViewById(R.id.iv_play_pause);
        closeView = view.findViewById(R.id.iv_close);
        startReadView = (RTextView) view.findViewById(R.id.rtv_start_read);
        // The book cover and the to-listen button both end in onToListenClicked on the callback.
        toListenView.setOnClickListener(this::onToListenClick);
        bookCover.setOnClickListener(this::onBookClick);
        playPauseView.setOnClickListener(this::onPlayPauseClick);
        closeView.setOnClickListener(this::onCloseClick);
        startReadView.setOnClickListener(this::onStartReadClick);
    }

    private void onToListenClick(View v) {
        if (toListenCallback != null) {
            toListenCallback.onToListenClicked();
        }
    }

    private void onPlayPauseClick(View v) {
        if (toListenCallback != null) {
            toListenCallback.onPlayPauseClicked();
        }
    }

    private void onCloseClick(View v) {
        if (toListenCallback != null) {
            toListenCallback.onClose();
        }
    }

    private void onStartReadClick(View v) {
        if (toListenCallback != null) {
            toListenCallback.onStartReadClicked();
        }
    }

    private void onBookClick(View v) {
        if (toListenCallback != null) {
            toListenCallback.onToListenClicked();
        }
    }

    /**
     * These static accessors let AdShowRunnable and MenuAdapter's click handler read the dialog's
     * fields.
     */
    public static ImageView getFloatAdView(ReaderMenuDialog dialog) {
        return dialog.floatAdView;
    }

    public static Context getMenuContext(ReaderMenuDialog dialog) {
        return dialog.context;
    }

    public static MenuItemSelectListener getMenuListener(ReaderMenuDialog dialog) {
        return dialog.menuListener;
    }

    /**
     * Puts every entry in one row, e.g. 5 added items give 5 columns.
     */
    public void refreshColumns() {
        gridView.setNumColumns(this.menuAdapter.getCount());
    }

    public void setMenuListener(MenuItemSelectListener listener) {
        this.menuListener = listener;
    }

    public void setToListenListener(ToListenCallback callback) {
        toListenCallback = callback;
    }

    /**
     * Replaces the first entry whose id matches, with count 0 so that its label is shown; nothing
     * happens if no entry has that id.
     */
    public void updateItem(int menuItemId, String menuName, int menuItemDrawable, boolean isShowNew) {
        if (this.menuAdapter != null) {
            this.menuAdapter.updateItem(menuItemId, menuName, this.context.getResources().getDrawable(menuItemDrawable), isShowNew, 0);
        }
    }

    /**
     * A value above 0 makes getView show the formatted number instead of the entry's label.
     */
    public void updateItemWithCount(int menuItemId, String menuName, int menuItemDrawable,     boolean isShowNew, int value) {
        if (this.menuAdapter != null) {
            this.menuAdapter.updateItem(menuItemId, menuName, this.context.getResources().getDrawable(menuItemDrawable), isShowNew, value);
        }
    }

    /**
     * Logs the show event before posting, so it is recorded even when AdShowRunnable keeps the ad
     * hidden. isFirstShow picks both the event name and the cl value, and the same map is passed
     * on for the click event.
     */
    public void showAd(final AdData.AdItem adItem, final boolean isFirstShow) {
        if (floatAdView == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (isFirstShow) {
            params.put("cl", "103921");
            params.put("aid", adItem.adId);
            RDM.stat("event_Z700", params, getActivity());
        } else {
            params.put("cl", "103844");
            params.put("aid", adItem.adId);
            RDM.stat("event_Z645", params, getActivity());
        }
        // runOnUiThread lets showAd be called from any thread while the view changes happen on the
        // UI thread.
        getActivity().runOnUiThread(new AdShowRunnable(this, adItem, isFirstShow, params));
    }

    public void setBookCover(String url) {
        if (bookCover != null) {
            // The cover path goes through API.getFileUrl before Glide loads it; the callback
            // receives the unchanged url.
            Glide.with(getContext()).load(API.getFileUrl(url)).into(bookCover);
        }
        if (toListenCallback != null) {
            toListenCallback.onCoverChanged(url);
        }
    }

    public void applyNightMode(boolean isNight) {
        if (isNight) {
            dialog.findViewById(R.id.top_shadow).setVisibility(View.GONE);
            gridView.setBackgroundResource(R.color.commonsetting_bg_color_night);
        } else {
            dialog.findViewById(R.id.top_shadow).setVisibility(View.VISIBLE);
            gridView.setBackgroundResource(R.color.commonsetting_bg_color);
        }
    }

    public void setHighLightAreaSource(HighLightAreaSource source) {
        highLightAreaSource = source;
    }

    public void hideFloatAd() {
        if (floatAdView != null) {
            floatAdView.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the play drawable and false the pause drawable; without playPauseView the
     * callback is not told either.
     */
    public void setPlayIcon(boolean isListening) {
        if (playPauseView == null) {
            return;
        } else if (isListening) {
            playPauseView.setImageResource(R.drawable.book_listen_menu_play);
        } else {
            playPauseView.setImageResource(R.drawable.book_listen_menu_pause);
        }
        if (toListenCallback != null) {
            toListenCallback.onPlayStateChanged(isListening);
        }
    }

    /**
     * Starting to listen swaps the to-listen button for the TTS panel and calls
     * setPlayIcon(false). The callback therefore gets onPlayStateChanged(false) before
     * onListenStateChanged(true). Stopping leaves the icon unchanged.
     */
    public void setListening(boolean isListening) {
        if (isListening) {
            showTtsPanel();
            hideToListen();
            setPlayIcon(false);
        } else {
            hideTtsPanel();
            showToListen();
        }
        if (toListenCallback != null) {
            toListenCallback.onListenStateChanged(isListening);
        }
    }

    public void showToListen() {
        if (toListenView != null) {
            toListenView.setVisibility(View.VISIBLE);
        }
    }

    public void hideToListen() {
        if (toListenView != null) {
            toListenView.setVisibility(View.GONE);
        }
    }

    /**
     * The callback is told even when startReadView is missing.
     */
    public void showStartRead() {
        if (startReadView != null) {
            startReadView.setVisibility(View.VISIBLE);
        }
        if (toListenCallback != null) {
            toListenCallback.onStartReadShown();
        }
    }

    public void hideStartRead() {
        if (startReadView != null) {
            startReadView.setVisibility(View.GONE);
        }
        if (toListenCallback != null) {
            toListenCallback.onStartReadHidden();
        }
    }

    /**
     * Returns false whenever startReadView is missing.
     */
    public boolean isStartReadVisible() {
        if (startReadView != null) {
            return startReadView.getVisibility() == View.VISIBLE;
        } else if (toListenCallback != null) {
            // The callback is notified, but its result is not used
            toListenCallback.checkStartReadReady();
        }
        return false;
    }

    public void showTtsPanel() {
        if (ttsPanel != null) {
            ttsPanel.setVisibility(View.VISIBLE);
        }
    }

    public void hideTtsPanel() {
        if (ttsPanel != null) {
            ttsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * param only matters for the first lookup that returns non-null; later calls return the cached
     * area whatever param is given, and a null result is retried on the next call.
     */
    @Override
    public HighLightArea getHighLightArea(int param) {
        if (highLightArea == null && highLightAreaSource != null) {
            highLightArea = highLightAreaSource.getHighLightArea(param);
        }
        return highLightArea;
    }

    /**
     * All three overloads go to MenuAdapter.addItem; missing flags default to not-new and count 0,
     * and false is returned when there is no adapter.
     */
    public boolean addItem(int menuItemId, String menuName, int menuItemDrawable) {
        if (this.menuAdapter != null) {
            return this.menuAdapter.addItem(menuItemId, menuName, this.context.getResources().getDrawable(menuItemDrawable), false, 0);
        }
        return false;
    }

    public boolean addItem(int menuItemId, String menuName, int menuItemDrawable, boolean isShowNew) {
        if (this.menuAdapter != null) {
            return this.menuAdapter.addItem(menuItemId, menuName, this.context.getResources().getDrawable(menuItemDrawable), isShowNew, 0);
        }
        return false;
    }

    public boolean addItem(int menuItemId, String menuName, int menuItemDrawable,     boolean isShowNew, int value) {
        if (this.menuAdapter != null) {
            return this.menuAdapter.addItem(menuItemId, menuName, this.context.getResources().getDrawable(menuItemDrawable), isShowNew, value);
        }
        return false;
    }

    /**
     * The base dismissal runs before the callback is told.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (toListenCallback != null) {
            toListenCallback.onDismiss();
        }
    }

    /**
     * Call after addItem or updateItem so the grid redraws the changed entries.
     */
    public void refreshMenu() {
        menuAdapter.notifyDataSetChanged();
    }

    public ViewGroup getTtsContainer() {
        return ttsContainer;
    }

    public interface HighLightAreaSource {
        HighLightArea getHighLightArea(int param);
    }

    public interface MenuItemSelectListener {
        boolean onMenuItemSelected(int id);
    }

    public interface ToListenCallback {
        void onShow();
        void onDismiss();
        void onListenStateChanged(boolean isListening);
        void onStartReadShown();
        void onStartReadHidden();
        void onPlayStateChanged(boolean isPlaying);
        void onCoverChanged(String url);
        boolean checkStartReadReady();
        void onToListenClicked();
        void onStartReadClicked();
        void onPlayPauseClicked();
        void onClose();
    }

    /**
     * The callback's onShow follows the dialog.show call.
     */
    @Override
    public void show() {
        dialog.show();
        if (toListenCallback != null) {
            toListenCallback.onShow();
        }
    }

    /**
     * Keeps each menu entry at one index across five parallel lists: label, icon, id, new flag and
     * count. addItem appends to all five and updateItem writes all four non-id lists at the same
     * index, so they stay the same length.
     */
    public class MenuAdapter extends BaseAdapter {
        public Context context;
        public List<String> labels;
        public List<Drawable> icons;
        public List<Integer> ids;
        public List<Boolean> newFlags;
        public List<Integer> counts;

        public MenuAdapter(Context context) {
            this.context = context;
            labels = new ArrayList();
            icons = new ArrayList();
            ids = new ArrayList();
            newFlags = new ArrayList();
            counts = new ArrayList();
        }

        /**
         * ArrayList.add always returns true, so the && chain appends to all five lists and the
         * method returns true.
         */
        public boolean addItem(int id, String label, Drawable icon, boolean isNew, int count) {
            return labels.add(label)
                && icons.add(icon)
                && ids.add(Integer.valueOf(id))
                && newFlags.add(isNew)
                && counts.add(Integer.valueOf(count));
        }

        @Override
        public String getItem(int i) {
            return labels.get(i);
        }

        /**
         * Matches on the stored id, not the position, and stops at the first match, so with
         * duplicate ids only the earliest entry changes.
         */
        public void updateItem(int id, String label, Drawable icon, boolean isNew, int count) {
            for (int i = 0; i < ids.size(); i++) {
                if (getItemId(i) == id) {
                    labels.set(i, label);
                    icons.set(i, icon);
                    newFlags.set(i, isNew);
                    counts.set(i, count);
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are stored as Integer and widened to long here; the click handler casts them
            // back to int.
            return ids.get(position).intValue();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            MenuItemHolder holder;
            // Recycled views keep their holder in the tag, and every field is set again below
            // because a recycled view still shows its previous entry.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.menuitem, null);
                holder = new MenuItemHolder(view);
                view.setTag(holder);
            }
            holder = (MenuItemHolder) view.getTag();
            holder.setIcon(icons.get(position));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
            // The entry whose label equals this literal shows the new mark until both config
            // checks pass, even when its own new flag is false.
            boolean isPermissionRequired = "设置".equals(labels.get(position)) &&
                (!Config.ReadConfig.hasOpenedSettings(getContext()) || !Config.AppConfig.hasSeenSettingsUpdate(getContext()));
            if (newFlags.get(position) || isPermissionRequired) {
                holder.setNewVisible(true);
            } else {
                holder.setNewVisible(false);
            }
            // A positive count replaces the label, e.g. count 3 shows the formatted 3; a count of
            // 0 or less shows the label.
            if (counts.get(position) > 0) {
                holder.setName("" + NumberFormatter.format(counts.get(position)));
            } else {
                holder.setName(labels.get(position));
            }
            // A fresh listener per bind captures the current position, so a recycled view reports
            // the id of the entry it now shows.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getMenuListener(ReaderMenuDialog.this) != null) {
                        getMenuListener(ReaderMenuDialog.this).onMenuItemSelected((int)MenuAdapter.this.getItemId(position));
                        // The dialog is cancelled only after the listener has received the id.
                        ReaderMenuDialog.this.cancel();
                    }
                }
            });
            return view;
        }

        /**
         * Holds the name and new-mark views of one grid cell; the icon is drawn above the name
         * text rather than in its own view.
         */
        public class MenuItemHolder {
            public TextView nameView;
            public TextView newView;

            public MenuItemHolder(View view) {
                nameView = view.findViewById(R.id.menu_name);
                newView = view.findViewById(R.id.menu_new);
            }

            public void setIcon(Drawable icon) {
                // Passing null for left, right and bottom also clears any other drawable a
                // recycled cell still carries.
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }

            public void setNewVisible(boolean isVisible) {
                newView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            public void setName(String name) {
                nameView.setText(name);
            }
        }
    }
}
