package unnamed;

import android.widget.BaseAdapter;

/**
 * The user-centre background tab's sectioned list: a CardList under the names that tab calls.
 */
public class DecoDataSet<T> extends CardList<T> {
    public void addCard(CardBuilder<T> card) {
        addSection(card);
    }

    public void attachAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    public int getHeaderId(int position) {
        return getViewType(position);
    }

    public int getHeaderCount() {
        return getViewTypeCount();
    }
}
