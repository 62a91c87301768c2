/*
 * Backs a row of tab buttons. Each tab's name, icon, id, selected flag and state live at the same
 * index in parallel lists. getView draws the name, the selected colour and a left, middle or right
 * background by position. A touch release on a tab stores it as selected and reports its id to the
 * menu listener. clear drops every tab and resets the selection to the first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends BaseAdapter {

    public Context context;
    public List<String> names;
    public List<Drawable> icons;
    public List<Integer> tabIds;
    public List<Boolean> selectedFlags;
    public TabMenu.OnTabMenuListener menuListener;
    public int selectedIndex;
    public List<Integer> states;
    public int layoutRes;

    public TabAdapter(Context context, int layoutRes) {
        this.context = context;
        names = new ArrayList<String>();
        icons = new ArrayList<Drawable>();
        tabIds = new ArrayList<Integer>();
        selectedFlags = new ArrayList<Boolean>();
        states = new ArrayList<Integer>();
        selectedIndex = 0;
        this.layoutRes = layoutRes;
    }

    public boolean addTab(int id, String name, Drawable icon,
                          boolean selected) {
        // ArrayList.add always returns true, so all five lists grow together and the method
        // returns true; the short-circuit never skips a list. New tabs start with state -1.
        return names.add(name) && icons.add(icon) && tabIds.add(id)
                && selectedFlags.add(selected) && states.add(-1);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the tab id given to addTab, not the position; the touch handler reports this
        // value.
        return tabIds.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        // Set on each bind, so the listener captures this call's position when the view is
        // recycled.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Only UP selects the tab. Without a listener the touch is still
                // consumed but the selection does not change.
                if (action == MotionEvent.ACTION_UP && menuListener != null) {
                    setSelectedIndex(position);
                    menuListener.onTabMenuItemSelected((int) getItemId(position));
                }

                return true;
            }
        });
        // A fresh holder is created on every call rather than cached on the view.
        TabViewHolder holder = new TabViewHolder(convertView);
        holder.setTabName(names.get(position));
        // Must follow setTabName, which resets the colour to black; a selected tab then turns
        // white.
        holder.setSelectedState(selectedIndex == position);

        bindBackground(holder, position);

        return convertView;
    }

    public final void bindBackground(TabViewHolder holder, int position) {
        // A single tab is position 0 and gets the left background; with two tabs, the second gets
        // the right one.
        if (position == 0) {
            holder.setBackgroundRes(R.drawable.bookshelf_tab_left_btn);
        } else if (position == names.size() - 1) {
            holder.setBackgroundRes(R.drawable.bookshelf_tab_right_btn);
        } else {
            holder.setBackgroundRes(R.drawable.bookshelf_tab_mid_btn);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setMenuListener(TabMenu.OnTabMenuListener listener) {
        menuListener = listener;
    }
    
    public void clear() {
        // New lists replace the old ones rather than being emptied, so references taken earlier
        // keep the old tabs.
        names = new ArrayList<String>();
        icons = new ArrayList<Drawable>();
        tabIds = new ArrayList<Integer>();
        selectedFlags = new ArrayList<Boolean>();
        states = new ArrayList<Integer>();
        selectedIndex = 0;
    }


    /**
     * Inner rather than static because it reads the adapter's context for colours.
     */
    public class TabViewHolder {

        public TextView nameView;

        public TabViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.menu_name);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.menu_new);
        }

        public void setTabName(String name) {
            nameView.setText(name);
            nameView.setTextColor(context.getResources().getColor(R.color.textcolor_black));
        }

        public void setSelectedState(boolean selected) {
            nameView.setSelected(selected);
            if (selected) {
                nameView.setTextColor(context.getResources().getColor(R.color.textcolor_white));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.textcolor_black));
            }
        }

        public void setBackgroundRes(int resid) {
        }
    }

}
