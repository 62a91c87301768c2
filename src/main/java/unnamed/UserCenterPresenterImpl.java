package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.AdBarCard;
import com.qq.reader.module.bookstore.qnative.card.impl.HostUserCenterInfoCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.usercenter.cards.UserCenterGridCard;
import com.qq.reader.module.usercenter.model.UserEditorInfo;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Makes and loads the user centre's card page for its view: the user's header
 * (HostUserCenterInfoCard), the function centre's grid, the text-link ad bar (AdBarCard, while
 * AdManager holds adverts) and the more-functions grid, all filled from one server answer
 * (user/center: "userInfo", "monthUser", "functionCenter", "functionExt"). Until it comes the page
 * holds the grids' default items.
 */
public class UserCenterPresenterImpl implements UserCenterPresenter, Handler.Callback {
    public final UserCenterView view;
    public final UserCenterMenu menu = new UserCenterMenu();
    public final WeakReferenceHandler handler = new WeakReferenceHandler(Looper.getMainLooper(), this);
    public UserCenterPage page;

    public UserCenterPresenterImpl(UserCenterView view) {
        this.view = view;
    }

    /** The user centre's page: its cards, kept in order, of which those that take the data show. */
    public static class UserCenterPage extends BaseCardPage implements CardDataSource {
        public final List<BaseCard> allCards = new ArrayList<BaseCard>();

        public UserCenterPage(Bundle arguments, UserCenterMenu menu, UserCenterView view) {
            super(arguments);
            setEventListener(view);
            allCards.add(new HostUserCenterInfoCard(this, "HostUserCenterInfoCard"));
            UserCenterGridCard functions = new UserCenterGridCard(this, "functionCenter");
            functions.setGridItemBuilder(new FunctionCenterPresenter(menu, view));
            allCards.add(functions);
            allCards.add(new AdBarCard(this, "AdBarCard"));
            UserCenterGridCard more = new UserCenterGridCard(this, "functionExt");
            more.setGridItemBuilder(new MoreFunctionsPresenter(menu, view));
            allCards.add(more);
            for (BaseCard card : allCards) {
                card.setEventListener(view);
            }
            fillCards(null);
        }

        @Override
        public String buildUrl(Bundle arguments) {
            return UrlConfig.url("user/center?");
        }

        @Override
        public void parseJson(JSONObject jsonObject) {
            super.parseJson(jsonObject);
            fillCards(jsonObject);
        }

        /** The cards that take json (null: before the answer, the header has nothing to show). */
        public final void fillCards(JSONObject json) {
            cards.clear();
            for (BaseCard card : allCards) {
                if (json == null && card instanceof HostUserCenterInfoCard) {
                    continue;
                }
                if (card.fillData(json)) {
                    cards.add(card);
                }
            }
        }

        @Override
        public List<BaseCard> getCardList() {
            return cards;
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (page != null) {
            page.destroyCards();
        }
    }

    @Override
    public NativeBasePage createPage(Bundle arguments) {
        page = new UserCenterPage(arguments != null ? arguments : new Bundle(), menu, view);
        return page;
    }

    @Override
    public void onPageReady() {
        refresh();
    }

    @Override
    public void refresh() {
        if (page == null) {
            return;
        }
        Activity activity = view.getFromActivity();
        // The settings screen's one switch is the notifications': its button shows a dot while
        // they are off.
        if (activity != null) {
            view.setSettingTipVisible(!Config.UserConfig.isNotificationOn(activity));
        }
        CacheManager.getInstance().loadPage(activity, page, handler, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 500000 && msg.obj == page) {
            view.onEvent(page);
            view.updatePage(page);
            return true;
        }
        if (msg.what == 500001) {
            // The load failed: the page shown stays (the view only stops its spinner).
            view.updatePage(page);
            return true;
        }
        return false;
    }

    @Override
    public List<BaseCard> getCards() {
        return page != null ? page.getCards() : new ArrayList<BaseCard>();
    }

    @Override
    public void onThemeChanged() {
        for (BaseCard card : getCards()) {
            card.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The profile editor (UserInfoEditorActivity) hands back the user's profile under "_key".
        UserEditorInfo info = data.getParcelableExtra("_key");
        if (info == null) {
            return;
        }
        view.updateSignature(info);
        for (BaseCard card : getCards()) {
            if (card instanceof HostUserCenterInfoCard) {
                ((HostUserCenterInfoCard) card).onReceiveNewUserInfo(info);
            }
        }
    }
}
