package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.metro.MetroItem;

import java.util.ArrayList;

/**
 * A dialog that lists categories (MetroItems) under a title; the one tapped is handed to the
 * OnMetroChangeListener. A subclass binds the list to its adapter in initAdapter, which the
 * constructor calls with the dialog's width in pixels and the id of the category shown selected.
 */
public abstract class MetroSelectDialog extends Dialog {
    public ArrayList<MetroItem> items;
    public ListView recyclerView;
    public OnMetroChangeListener metroChangeListener;
    public OnCategoryClickListener categoryClickListener = new OnCategoryClickListener() {
        @Override
        public void onCategoryClick(MetroItem item) {
            if (metroChangeListener != null) {
                metroChangeListener.onMetroChange(item);
            }
        }
    };

    public MetroSelectDialog(Activity act, int width, String title, String selectedId, ArrayList<MetroItem> items) {
        super(act);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.metro_select_dialog);
        ((TextView) findViewById(R.id.metro_select_title)).setText(title);
        recyclerView = (ListView) findViewById(R.id.metro_select_list);
        this.items = items != null ? items : new ArrayList<MetroItem>();
        initAdapter(act, width, selectedId);
    }

    public abstract void initAdapter(Activity act, int width, String selectedId);

    public void setOnMetroChangeListener(OnMetroChangeListener listener) {
        this.metroChangeListener = listener;
    }

    public interface OnMetroChangeListener {
        void onMetroChange(MetroItem item);
    }
}
