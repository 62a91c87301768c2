package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

/**
 * What the user centre's screen (UserCenterFragment, a UserCenterView) asks of its presenter: the
 * card page it shows, loading it again from the server, and the screen's life.
 */
public interface UserCenterPresenter {
    void onCreate();

    void onDestroy();

    /** A new page for arguments, holding the default cards until the server's answer comes. */
    NativeBasePage createPage(Bundle arguments);

    /** The screen shows the page: loads it from the server. */
    void onPageReady();

    /** Loads the page again; the view gets it in updatePage. */
    void refresh();

    /** The cards of the page shown now. */
    List<BaseCard> getCards();

    void onThemeChanged();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
