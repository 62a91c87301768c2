package unnamed;

import org.json.JSONObject;

import com.qq.reader.statistics.data.DataSet;

/**
 * What a book row (SingleBookItemView) shows: cover, cover tag, rank tag, title, introduction,
 * category and its bottom line (bottomData, whose value is the row's style). As the row's
 * statistics collector it adds the book's id.
 */
public class BookViewData implements DataCollector {
    public String coverUrl;
    public int tagType;
    public JSONObject rankTag;
    public CharSequence title;
    public String description;
    public String category;
    public IntHolder bottomData;
    public long bookId;
    /** An item of another kind than a book (a book pack, idType "packid"): its id and the kind. */
    public String id;
    public String idType;

    public BookViewData() {
    }

    public BookViewData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getBookId() {
        return String.valueOf(bookId);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public CharSequence getTitle() {
        return title;
    }

    /** The author, as the row's bottom line of author and right text (BookAuthorData) gives it. */
    public String getAuthor() {
        return bottomData instanceof BookAuthorData ? ((BookAuthorData) bottomData).leftText : null;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public JSONObject getRankTag() {
        return rankTag;
    }

    public IntHolder getExtra() {
        return bottomData;
    }

    @Override
    public void collect(DataSet dataSet) {
        if (id != null) {
            dataSet.put2("did", id);
            if (idType != null) {
                dataSet.put2("dt", idType);
            }
            return;
        }
        dataSet.put2("did", String.valueOf(bookId));
    }
}
