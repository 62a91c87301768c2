/*
 * Builds a bookmark for the position being read aloud in an EPUB book, taking the position and
 * chapter name from the TTSSourceManager singleton. createMark picks the mark class by type, then
 * fills in offset, chapter text, percent, author, EPUB encoding and book id. computeProgress turns
 * the position into a fraction no greater than 1 using the layout host's data.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.module.tts.provider.TTSMarkBuilder;

public class EpubTtsMarkBuilder extends TTSMarkBuilder {

    /**
     * Returns null for a null provider, for mark type 3, and when any step throws; the exception
     * is only logged. The provider is cast to TextLayoutHost, so a provider of another type also
     * ends in null.
     */
    @Override
    public Mark createMark(int markType, ChapterProvider chapterProvider) {
        Mark mark = null;
        if (!(chapterProvider == null || 3 == markType)) {
            try {
                QRBook bookBase = chapterProvider.getBook();
                long offset = getReadPosition().getOffset();
                double doubleValue = computeProgress((TextLayoutHost) chapterProvider).doubleValue();
                String chapterTitleSnippet = getChapterTitleSnippet();
                // An empty or null chapter name is replaced by a fixed placeholder text, so the
                // description is never empty.
                if (TextUtils.isEmpty(chapterTitleSnippet)) {
                    chapterTitleSnippet = "[图片]";
                }
                if (doubleValue > 1.0d) {
                    doubleValue = 1.0d;
                }
                String percentStr = Utility.formatPercent(doubleValue);
                // Types 0 and 7 get a UserMark with net id, path, name, offset and the current
                // time. Any other type except 3 gets a LocalMark built from name, path and book
                // length.
                if (markType == 0 || markType == 7) {
                    mark = new UserMark(bookBase.getBookNetId(), bookBase.getBookPath(), bookBase.getBookName(), 0, 0L, offset, markType, System.currentTimeMillis(), percentStr, chapterTitleSnippet);
                } else {
                    mark = new LocalMark(bookBase.getBookName(), bookBase.getBookPath(), bookBase.getLength(), markType, true);
                }
                // Applied to both kinds, so a LocalMark also gets the offset, chapter text,
                // percent and book id that its constructor does not take.
                mark.setStartPoint(offset).setDescriptionStr(chapterTitleSnippet).setPercentStr(percentStr).setAuthor(bookBase.getAuthor()).setEncoding(QRBook.ENCODING_EPUB).setBookId(bookBase.getBookNetId());
            } catch (Exception e) {
                Logger.e("YT", "bulidBookmark Exception : " + e.toString());
                mark = null;
            }
        }

        return mark;
    }

    /**
     * Progress is (pageStart + item at chapterIndex-1) divided by the item at the last line: the
     * text before the position's paragraph (chapterIndex) plus its offset there, over the whole
     * content file's text. For example, (200 + 3000) / 10000 gives 0.32.
     */
    public final Double computeProgress(TextLayoutHost textLayoutHost) {
        ReadPosition readPosition = getReadPosition();
        int chapterIndex = ChapterUtils.getParagraph(readPosition.getOffset());
        int pageStart = ChapterUtils.getCharOffset(readPosition.getOffset());
        double d = 0.0d;
        try {
            // Skipped when the last line's value is 0, so there is never a division by zero and
            // the progress stays 0.
            if (textLayoutHost.getHighlight().getItemType(textLayoutHost.getLineCount() - 1) != 0) {
                d = ((double) (pageStart + textLayoutHost.getHighlight().getItemType(chapterIndex - 1))) / ((double) textLayoutHost.getHighlight().getItemType(textLayoutHost.getLineCount() - 1));
            }
        } catch (Exception e) {
            // progress stays 0 when the layout data is unavailable
        }
        // Clamped to at most 1.0, so for example 1.2 becomes 1.0.
        return d > 1.0d ? Double.valueOf(1.0d) : Double.valueOf(d);
    }

    public final ReadPosition getReadPosition() {
        return TTSSourceManager.getInstance().getCurrentPosition();
    }

    /**
     * Keeps at most min(length - 1, 5) characters. An 11-character name keeps its first 5
     * characters, and a 4-character name keeps 3. A null or empty name is returned as it is.
     */
    public final String getChapterTitleSnippet() {
        String chapterTitle = TTSSourceManager.getInstance().getCurrentChapterName();
        return !TextUtils.isEmpty(chapterTitle) ? chapterTitle.substring(0, Math.min(chapterTitle.length() - 1, 5)) : chapterTitle;
    }
}
