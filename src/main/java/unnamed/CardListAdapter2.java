package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a card list: one row per card of its page, the card's layout bound by the card. A row
 * is reused for a card of the same layout. When the page brings a layout the list has not seen,
 * needsReset() says the list must take the adapter again (its number of row kinds changed).
 */
public class CardListAdapter2 extends BaseAdapter {
    public final Context context;
    public NativeBasePage page;
    public final List<BaseCard> cardList = new ArrayList<BaseCard>();
    /** The layouts of the rows, in the order they were first seen: a row's kind is its index. */
    public final List<Integer> layouts = new ArrayList<Integer>();
    public boolean layoutsChanged = true;

    public CardListAdapter2(Context context) {
        this.context = context;
    }

    public void setPage(NativeBasePage page) {
        this.page = page;
        cardList.clear();
        if (page != null) {
            cardList.addAll(page.getCards());
        }
        for (BaseCard card : cardList) {
            if (!layouts.contains(card.getResLayoutId())) {
                layouts.add(card.getResLayoutId());
                layoutsChanged = true;
            }
        }
    }

    /** True once until the list takes this adapter again (setAdapter), after new row kinds came. */
    public boolean needsReset() {
        boolean reset = layoutsChanged;
        layoutsChanged = false;
        return reset;
    }

    public void clearData() {
        cardList.clear();
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, layouts.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, layouts.indexOf(cardList.get(position).getResLayoutId()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseCard card = cardList.get(position);
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(card.getResLayoutId(), parent, false);
        card.attachView(row);
        return row;
    }
}
