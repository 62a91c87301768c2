package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a CardList: its type, the title layout and the binder that fills it, its items
 * and its column count. Built with CardBuilder.Builder and added with CardList.addSection.
 */
public class CardBuilder<T> {
    public int type;
    public int layoutId;
    public CardBinder binder;
    public List<T> data = new ArrayList<>();
    public int spanCount = 1;

    /** Inflates the title layout (or reuses convertView) and lets the binder fill it. */
    public View getView(ViewGroup parent, View convertView) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(parent != null ? parent.getContext() : ReaderApplication.getApp(), layoutId, null);
        }
        if (binder != null) {
            binder.bind(view, type);
        }
        return view;
    }

    public static class Builder<T> {
        public final CardList<T> list;
        public final CardBuilder<T> card = new CardBuilder<>();

        public Builder(CardList<T> list) {
            this.list = list;
        }

        public Builder<T> bindLayout(int type, int layoutId, CardBinder binder) {
            card.type = type;
            card.layoutId = layoutId;
            card.binder = binder;
            return this;
        }

        /** The same as bindLayout, under the name the user-centre tab calls. */
        public Builder<T> addType(int type, int layoutId, CardBinder binder) {
            return bindLayout(type, layoutId, binder);
        }

        public Builder<T> setData(List<T> data) {
            card.data = data == null ? new ArrayList<T>() : data;
            return this;
        }

        public Builder<T> setSpanCount(int spanCount) {
            card.spanCount = spanCount;
            return this;
        }

        public CardBuilder<T> build() {
            return card;
        }
    }
}
