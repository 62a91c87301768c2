package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One book of the feed's guess-like card (FeedRecommendGuessLikeCard.parseGuessLikeBookModel): the
 * book as its views show it, with the server's raw item (originJson), its statistics parameters
 * and algorithm, link, origin, column, and its bottom line (getCornerInfo) filled by corner type.
 */
public class GuessLikeBookModel extends FeedBookData {
    public JSONObject originJson;
    public String statParams;
    public String alg;
    public String qurl;
    public String origin;
    public final CornerInfo cornerInfo = new CornerInfo();

    public GuessLikeBookModel(JSONObject originJson) {
        this.originJson = originJson;
        bottomInfo = cornerInfo;
    }

    public JSONObject getOriginJson() {
        return originJson;
    }

    public void setOriginJson(JSONObject originJson) {
        this.originJson = originJson;
    }

    public void setBookId(String itemId) {
        this.itemId = itemId;
        try {
            bookId = Long.parseLong(itemId);
        } catch (NumberFormatException e) {
            bookId = 0;
        }
    }

    /** The statistics parameters as the server sent them (a JSON object's text). */
    public String getStatParams() {
        return statParams;
    }

    public void setStatParams(String statParams) {
        this.statParams = statParams;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setCover(String cover) {
        coverUrl = cover;
    }

    public void setAuthor(String author) {
        bottomData = new BookAuthorData(author, null, 1);
    }

    public void setTitle(String title) {
        this.title = title;
        bookName = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        description = intro;
    }

    public void setQurl(String qurl) {
        this.qurl = qurl;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** The column the book came from: its origin. */
    public String getColumnId() {
        return origin;
    }

    public void setCornerMark(String cornerMark) {
        tag = cornerMark;
        coverTag = TextUtils.equals(cornerMark, "finish") ? 13 : TextUtils.equals(cornerMark, "free") ? 10
                : TextUtils.equals(cornerMark, "vip") ? 14 : TextUtils.equals(cornerMark, "discount") ? 11 : 0;
        tagType = coverTag;
    }

    public String getBookTag() {
        return tag;
    }

    public void setRankInfo(JSONObject rankInfo) {
        rankTag = rankInfo;
    }

    public void setDislikeReasons(ArrayList<FileInfo> dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    public CornerInfo getCornerInfo() {
        return cornerInfo;
    }

    /**
     * The book row's bottom line: a left text and a right one, or (split) a sequence and two
     * right labels; its value is the style that picks the row's bottom component.
     */
    public static class CornerInfo extends TextItem2 {
        public CornerInfo() {
            super(1, null, null, null);
        }

        /** Left and right text in the right text's plain colour (style 4). */
        public void setPlainContent(String left, String right) {
            set(4, left, right);
        }

        /** Left and right text, the right one highlighted (style 2). */
        public void setHighlightContent(String left, String right) {
            set(2, left, right);
        }

        /** A sequence and two right labels, e.g. readers and updates (style 3). */
        public void setSplitContent(String left, CharSequence sequence, String primary, String secondary) {
            leftText = left;
            this.sequence = sequence;
            primaryLabel = primary;
            secondaryLabel = secondary;
            value = 3;
        }

        /** Left and right text in the default colours (style 1). */
        public void setDefaultContent(String left, String right) {
            set(1, left, right);
        }

        public void set(int style, String left, String right) {
            leftText = left;
            rightText = right;
            sequence = right;
            value = style;
        }
    }
}
