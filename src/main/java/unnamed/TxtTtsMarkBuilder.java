/*
 * Builds bookmarks for text books from the text-to-speech playback position held by
 * TTSSourceManager. createMark reads the current ReadPosition, works out the reading percentage
 * from that position and the book's file length, and trims the current chapter name. It then makes
 * a UserMark or a LocalMark depending on the type and fills in the shared fields. getChapterOffset
 * and getTextLength both return the current file length, or 0 for a null book.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.module.tts.provider.TTSMarkBuilder;
import com.qq.reader.readengine.model.QRBook;

/**
 * Tts reader book mark builder.
 */
public class TxtTtsMarkBuilder extends TTSMarkBuilder {

    @Override
    public Mark createMark(int markType, ChapterProvider baseBook) {
        // Type 3 and a null book give null. Any exception while building is logged and also gives
        // null.
        if (baseBook != null && 3 != markType) {
            try {
                // A null position makes the later calls on pos throw, and the catch below then
                // returns null.
                ReadPosition pos = getTtsPosition();
                Double percentage = 0.0;
                // The percentage stays 0 when the file length is 0, so getPercent is skipped in
                // that case.
                if (getChapterOffset((BaseBook) baseBook) != 0) {
                    percentage = getPercent((BaseBook) baseBook);
                }
                String chapterName = getSourceName();
                // Values above 1 are capped at 1 before formatting.
                String percentageStr = Utility.formatPercent(percentage > 1 ? 1 : percentage);
                Mark mark = null;
                // Types 0 and 7 make a UserMark carrying the book's net id, the TTS chapter index,
                // both offsets and the current time. Every other type makes a LocalMark built from
                // the path and the file length.
                if (markType == 0 || markType == 7) {
                    mark = new UserMark(
                            baseBook.getBook().getBookNetId(),
                            baseBook.getBook().getBookPath(),
                            getBookName2((BaseBook) baseBook),
                            pos.getChapterIndex(),
                            pos.getChapterOffset(),
                            pos.getAbsoluteOffset(),
                            markType,
                            System.currentTimeMillis(),
                            percentageStr,
                            chapterName);
                } else {
                    mark = new LocalMark(getBookName2((BaseBook) baseBook),
                            baseBook.getBook().getBookPath(), getChapterOffset((BaseBook) baseBook), markType, true);
                }
                mark.setDescriptionStr(chapterName).setPercentStr(percentageStr)
                        .setAuthor(baseBook.getBook().getAuthor())
                        .setEncoding(baseBook.getBook().getEncoding())
                        .setBookId(baseBook.getBook().getBookNetId());
                // Type 4 marks get no star-point string.
                if (4 != markType) {
                    mark.setStarPointStr(pos.getPointStr());
                }
                // Read type 1 starts the mark at the chapter offset. Other read types use the
                // absolute offset.
                int readType = baseBook.getBook().getReadType();
                if (readType == 1) {
                    mark.setStartPoint(pos.getChapterOffset());
                } else {
                    mark.setStartPoint(pos.getAbsoluteOffset());
                }
                return mark;
            } catch (Exception e) {
                Logger.d("YT", "bulidBookmark Exception : " + e.toString());
            }
        }
        return null;
    }

    public final String getSourceName() {
        TTSSourceManager tsmp = TTSSourceManager.getInstance();
        String tempChapterName = tsmp.getCurrentChapterName();
        if (!TextUtils.isEmpty(tempChapterName)) {
            // Keeps at most the first five characters, so an 8-character name gives its first 5.
            // An empty or null name is returned as it is.
            return tempChapterName.substring(0, Math.min((tempChapterName.length() - 1), 5));
        }
        return tempChapterName;
    }

    public String getBookName2(BaseBook baseBook) {
        return baseBook == null ? "" : baseBook.getBook().getBookName();
    }

    public final long getChapterOffset(BaseBook baseBook) {
        if (baseBook == null) {
            return 0;
        }
        return baseBook.getCurrentFileLength();
    }

    public Double getPercent(BaseBook baseBook) {
        ReadPosition readPosition = getTtsPosition();
        if (readPosition == null) {
            return 0.0;
        }
        long length = getTextLength(baseBook);
        // Divides the absolute offset by the file length. It returns 0 when the length is 0 or
        // there is no position. Example: offset 500 in a file of length 2000 gives 0.25.
        return length > 0 ? (double) readPosition.getAbsoluteOffset() / length : 0.0;
    }

    public final ReadPosition getTtsPosition() {
        return TTSSourceManager.getInstance().getCurrentPosition();
    }

    public final long getTextLength(BaseBook baseBook) {
        if (baseBook == null) {
            return 0;
        }
        return baseBook.getCurrentFileLength();
    }

}
