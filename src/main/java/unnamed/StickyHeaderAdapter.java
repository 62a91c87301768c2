package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** An adapter whose rows carry a header per section (the user-centre background tab). */
public interface StickyHeaderAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    int getHeaderId(int position);

    int getHeaderCount();
}
