package unnamed;

import org.json.JSONObject;

/** The data of a store card's item: the book it shows (bookData) and the card's title (titleInfo), read from the card's JSON. */
public abstract class BaseCardItem {
    public BookViewData bookData;
    public TitleInfo titleInfo;

    public abstract void parseJson(JSONObject jsonObject);

    public BookViewData getViewData() {
        return bookData;
    }

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }
}
