/*
 * Holds a book's praise state and count and mirrors them into a CollectPraiseView.PraiseData for
 * display. parseData reads the user's praise flag after the base book fields, then bindPraiseInfo
 * copies title, pressed state and count text into the PraiseData, creating it first if needed.
 * Changes made later through the setters reach the PraiseData only on another bindPraiseInfo call.
 */
package unnamed;

import android.app.Activity;

import com.qq.reader.common.web.js.JSLogin;
import com.qq.reader.module.bookstore.secondpage.view.CollectPraiseView;

import org.json.JSONObject;

public class CollectPraiseItem extends BookItem {
    public CollectPraiseView.PraiseData praiseInfo;
    public boolean userPraised;
    public int praiseCount;

    public boolean isPraised() {
        return userPraised;
    }

    public void setPraised(boolean praised) {
        userPraised = praised;
    }

    /** The book's praise count, which the card fetches for all its books after parsing. */
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPraiseCountText() {
        return String.valueOf(praiseCount);
    }

    /**
     * Replaces any existing PraiseData with a new one keyed by the book id as a string, read at
     * this moment, so a later id change is not reflected.
     */
    public final void initPraiseInfo() {
        praiseInfo = new CollectPraiseView.PraiseData(String.valueOf(getBookId()));
    }

    public CollectPraiseView.PraiseData getPraiseInfo() {
        return praiseInfo;
    }

    public void bindPraiseInfo() {
        if (praiseInfo == null) {
            initPraiseInfo();
        }
        praiseInfo.setTitle(getTitle());
        praiseInfo.setPressed(isPraised());
        // A count of 0 or below shows the placeholder label instead of a number; for example 5
        // shows "5", while 0 shows "集赞".
        praiseInfo.setPraiseCount(getPraiseCount() > 0 ? getPraiseCountText() : "集赞");
        praiseInfo.setHot(false);
    }

    /** Sends the user to the app's sign-in screen, to praise the book once signed in. */
    public void startLogin(Activity activity) {
        new JSLogin(activity).toLogin();
    }

    /**
     * Signs in from whatever activity the listener reports.
     */
    public void startLogin(CardEventListener listener) {
        startLogin(listener.getFromActivity());
    }

    @Override
    public void parseData(JSONObject json) {
        super.parseData(json);
        // Only the value 1 counts as praised; a missing key reads as 0 through optInt, so it gives
        // false.
        userPraised = json.optInt("userjzinfo") == 1;
        bindPraiseInfo();
    }

}
