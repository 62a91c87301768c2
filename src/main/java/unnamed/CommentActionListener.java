package unnamed;

import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;

/** Told when the user deletes or edits a paragraph comment from its menu (ParagraphCommentMenu). */
public interface CommentActionListener {
    void onDeleteComment(ParagraphComment comment);

    /** range: the comment's first stored text range, or null. */
    void onEditComment(ParagraphComment comment, ChapterRange range);
}
