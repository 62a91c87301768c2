package unnamed;

import java.util.ArrayList;

/**
 * A book of the feed's cards as its views show it (FeedRecommendGuessLikeBookItemView, the single
 * big-cover row, the dislike menu): its id as the server sends it, name, cover tag, introduction,
 * bottom line (bottomInfo, whose value is the row's style) and the reasons a user may give for not
 * liking it. The author is the bottom data's left text (BookViewData.getAuthor).
 */
public class FeedBookData extends BookViewData {
    public String itemId;
    public String bookName;
    /** The corner mark ("finish", "free", "vip", "discount"), and its tag type for the cover (0: none). */
    public String tag;
    public int coverTag;
    public String intro;
    public IntHolder bottomInfo;
    public ArrayList<FileInfo> dislikeReasons;

    @Override
    public String getBookId() {
        return itemId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTag() {
        return tag;
    }

    public String getIntro() {
        return intro;
    }

    public IntHolder getBottomInfo() {
        return bottomInfo;
    }

    public ArrayList<FileInfo> getDislikeReasons() {
        return dislikeReasons;
    }
}
