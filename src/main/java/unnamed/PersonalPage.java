/*
 * Builds the personal book list page from the server's JSON. parseJson lets the base class parse
 * first, then checks the code: when it is missing or not 0, finishOnNotify is set and parsing
 * stops, leaving every text empty. Otherwise the update time becomes a two-digit day and a month
 * text, the tips and description are copied, and each usable book becomes a card that is added
 * both to cards and to cardMap. The getters hand these values to the fragment that
 * getFragmentClass names.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.impl.PersonalityBooksListBookcard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForPersonality;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * The personal book list (NativePageFragmentForPersonality): the day and month it was made for, a
 * line on when it is made again, its description and one card per book. An answer with a code
 * other than 0 has no list to show: the page then asks its screen to close.
 */
public class PersonalPage extends BaseCardPage {
    public String dayText = "";
    public String monthText = "";
    public String updateTimeTips = "";
    public String description = "";
    public boolean finishOnNotify;

    public PersonalPage(Bundle arg) {
        super(arg);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        return new UrlBuilder(bundle).build(UrlConfig.SERVER_URL + "personal/booklist", "");
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        // A missing code reads as -1, so it counts as a failure too.
        finishOnNotify = jsonObject.optInt("code", -1) != 0;
        if (finishOnNotify) {
            return;
        }
        Calendar date = Calendar.getInstance();
        // Without updateTime the current time is used; the Calendar works in the device's default
        // time zone.
        date.setTimeInMillis(jsonObject.optLong("updateTime", System.currentTimeMillis()));
        // For 5 March this gives "05" and "3月", because Calendar.MONTH counts from 0.
        dayText = String.format("%02d", date.get(Calendar.DAY_OF_MONTH));
        monthText = (date.get(Calendar.MONTH) + 1) + "月";
        updateTimeTips = jsonObject.optString("updateTimeTips");
        description = jsonObject.optString("description");
        JSONArray bookList = jsonObject.optJSONArray("bookList");
        if (bookList == null) {
            return;
        }
        for (int i = 0; i < bookList.length(); i++) {
            JSONObject book = bookList.optJSONObject(i);
            // The index makes the card ids unique within this list; a skipped entry still uses up
            // its index.
            PersonalityBooksListBookcard.BookItem card = new PersonalityBooksListBookcard.BookItem(this, "book_" + i);
            // A null entry, or one that fillData rejects, is dropped and is not added to either
            // collection.
            if (book != null && card.fillData(book)) {
                card.setEventListener(getListener());
                cards.add(card);
                cardMap.put(card.getCardId(), card);
            }
        }
    }

    public String getDayText() {
        return dayText;
    }

    public String getMonthText() {
        return monthText;
    }

    public String getUpdateTimeTips() {
        return updateTimeTips;
    }

    public String getDescription() {
        return description;
    }

    public boolean shouldFinishOnNotify() {
        return finishOnNotify;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForPersonality.class;
    }
}
