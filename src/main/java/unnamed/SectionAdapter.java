package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * An adapter whose rows fall into sections, each with a title view (the read-page background
 * tab); the sticky-header grid shows a section's title above its rows.
 */
public interface SectionAdapter extends StickyGridHeadersSimpleAdapter {
    View getSectionView(int position, View convertView, ViewGroup parent);

    int getSectionViewType(int position);

    int getSectionViewTypeCount();

    @Override
    default long getHeaderId(int position) {
        return getSectionViewType(position);
    }

    @Override
    default View getHeaderView(int position, View convertView, ViewGroup parent) {
        return getSectionView(position, convertView, parent);
    }
}
