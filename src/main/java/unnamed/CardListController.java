package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.AdBarCard;
import com.qq.reader.module.bookstore.qnative.card.impl.UserCenterAuthorInfoCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CardListController extends CardListAdapter2 {
    public CardListController(Context context) {
        super(context);
    }

    /** The views made for the shown cards once the page is loaded: by card id, and in list order. */
    public final HashMap<String, View> viewCache = new HashMap<String, View>();
    public final List<View> cardViews = new ArrayList<View>();

    /** Empties the shown cards and their row views (the views made stay in viewCache). */
    public void resetCards() {
        clearData();
        cardViews.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < cardViews.size()) {
            View view = cardViews.get(position);
            cardList.get(position).attachView(view);
            return view;
        }
        return super.getView(position, convertView, parent);
    }


    /**
     * Rebuilds the card list, and the views too once the page is loaded. Returns true if any shown
     * card is an ad bar (AdBarCard); returns false when no page is set.
     */
    public boolean fillCards() {
        NativeBasePage page = this.page;
        if (page == null) {
            return false;
        }
        this.resetCards();
        boolean notifyAd = false;
        List<BaseCard> mList = ((CardDataSource) this.page).getCardList();

        ArrayList<BaseCard> mCards =new ArrayList<>(mList);
        // The first shown card gets a single quote as its last card name.
        String lastCardName = "'";
        int i = 0;
        for (BaseCard card : mCards) {
            if (!shouldShowCard(card)) {
                continue;
            }
            this.cardList.add(card);
            if (card instanceof AdBarCard) {
                notifyAd = true;
            }
            // Indexes count only shown cards, so skipped cards leave no gaps.
            card.setIndexOnPage(i);
            card.setLastCardName(lastCardName);
            lastCardName = card.getClass().getSimpleName();
            i++;
            if(card instanceof AdBarCard){
                card.fillData(new JSONObject());
            }
            if (this.page.isLoaded()) {
                // Views are reused per card id from viewCache; only missing ones are inflated.
                View mView = viewCache.get(card.getCardId());
                if (mView == null) {
                    mView = card.inflateView(context, null);
                    viewCache.put(card.getCardId(), mView);
                }
                this.cardViews.add(mView);
            }
        }
        return notifyAd;
    }

    public final boolean shouldShowCard(BaseCard baseCard) {
        if (baseCard instanceof UserCenterAuthorInfoCard) {
            return false;
        }
        if (baseCard instanceof AdBarCard) {
            // An AdBarCard shows only if AdManager.getAdItem(0) is non-null with ad id "103997",
            // compared case-insensitively.
            AdItem adItem = AdManager.getAdItem(0);
            return adItem != null && adItem.getAdId().equalsIgnoreCase("103997");
        }
        return true;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
