package unnamed;

import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A paragraph comment already read, handed to ParagraphCommentCard.parseData in place of its JSON:
 * flagged "data_from_cache", the card takes the comment as it is.
 */
public class CachedParagraphComment extends JSONObject {
    public final ParagraphComment comment;

    public CachedParagraphComment(ParagraphComment comment) {
        this.comment = comment;
        try {
            put("data_from_cache", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ParagraphComment getComment() {
        return comment;
    }
}
