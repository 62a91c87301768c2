/*
 * Shows the fixed EMOJI set in a seven-column grid whose adapter serves one more cell than the
 * array holds, and that last cell shows DELETE. Taps reach onItemClick, which either calls the
 * listener's delete or sends an EmoticonItem keyed by the tapped emoji string. getView reads
 * textColor every time, so setNightMode only has to change that field and ask the grid to redraw.
 */
package com.qq.reader.common.emotion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import unnamed.EmoticonItem;
import unnamed.EmoticonPanelListener;

/**
 * The system emoji as a grid; the last cell is the delete key. A tap sends the emoji (or the
 * delete) to the listener.
 */
public class SystemEmoticonPanel extends GridView implements AdapterView.OnItemClickListener {
    public static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D",
            "\uD83D\uDE18", "\uD83D\uDE0E", "\uD83E\uDD14", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83D\uDD25",
            "\uD83C\uDF89", "\uD83D\uDCAA", "\uD83D\uDE34", "\uD83D\uDE05"};
    public static final String DELETE = "\u232B";

    /**
     * Called without a null check on every tap, so it must be set.
     */
    public EmoticonPanelListener listener;
    public int textColor = Color.BLACK;

    public SystemEmoticonPanel(Context context, EmoticonPanelListener listener) {
        super(context);
        this.listener = listener;
        setNumColumns(7);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // With the 20 emoji this gives 21 cells: positions 0 to 19 are emoji and 20 is the
                // delete key.
                return EMOJI.length + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < EMOJI.length ? EMOJI[position] : DELETE;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell may carry an old color or text, so each one is styled again in
                // full.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setTextColor(textColor);
                cell.setText((String) getItem(position));
                return cell;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the extra last position, equal to EMOJI.length, deletes; every other position
        // indexes EMOJI directly.
        if (position == EMOJI.length) {
            listener.delete();
        } else {
            EmoticonItem item = new EmoticonItem();
            item.key = EMOJI[position];
            listener.send(item);
        }
    }

    public void setNightMode() {
        setBackgroundColor(0xFF1E1E1E);
        // The adapter must be notified, since cells already drawn keep the old color until getView
        // runs again.
        textColor = 0xFF888888;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
