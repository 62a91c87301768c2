package unnamed;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.usercenter.model.UserEditorInfo;

/**
 * The user centre's screen as its presenter (UserCenterPresenter) drives it: it shows the card
 * page the presenter makes (refreshContent) and each page the presenter loads for it (updatePage),
 * and opens screens from its activity (CardEventListener).
 */
public interface UserCenterView extends CardEventListener {
    /** Builds the card list again from a new page (createPage). */
    void refreshContent();

    /** The page loaded from the server (null: the load failed, the list stays). */
    void updatePage(NativeBasePage page);

    /** A card's data changed: the list binds its rows again. */
    void notifyData();

    /** The page finished loading (from the server or the cache). */
    void onEvent(CardDataSource page);

    /** The user's profile changed (its signature). */
    void updateSignature(UserEditorInfo info);

    /** Shows the settings button's tip dot. */
    void setSettingTipVisible(boolean visible);

    /** Applies the day or night theme to the screen's own views (the skin changed). */
    void applyTheme();
}
