package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** An adapter whose rows fall into sections, each with a title view (the read-page background tab). */
public interface SectionAdapter {
    View getSectionView(int position, View convertView, ViewGroup parent);

    int getSectionViewType(int position);

    int getSectionViewTypeCount();
}
