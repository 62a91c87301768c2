/*
 * Migrates EPUB bookmarks and notes to layout-based positions, gated by two flag files.
 * createUpgradeFlagIfNeeded marks the install for upgrade. markUserUpgradeIfNeeded creates the
 * user flag once and resets legacy EPUB bookmarks to start point 0 and notes to empty references.
 * The per-book methods look for exactly those reset values and, while the user flag exists,
 * rebuild positions from a laid-out TextLayoutHost, so the reset must run first.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.readpage.business.note.NoteManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class EpubUpgradeHelper {

    /**
     * 已注册版本不高于102时创建升级标记
     */
    public static void createUpgradeFlagIfNeeded() {
        int registeredVersion = Config.SysConfig.getRegisteredVersion(ReaderApplication.getApp());
        // Only registered versions 1 to 102 get the flag; 0 or below skips it, and createNewFile
        // does nothing if the file already exists.
        if(registeredVersion <=102 && registeredVersion > 0) {
            File epubUpgradeFlag = new File(DbConstants.rootDataDir + "/epubUpgradeFlag");
            try {
                epubUpgradeFlag.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标注用户开始升级epub
     */
    public static void markUserUpgradeIfNeeded() {
        File epubUpgradeFlag = new File(DbConstants.rootDataDir + "/epubUpgradeFlag");
        if(!epubUpgradeFlag.exists()) return;
        File epubUserUpgradeFlag = new File(DbConstants.dataDir + "/epubUserUpgradeFlag");
        if(epubUserUpgradeFlag.exists()) return;
        // The user flag is created before the legacy reset, so later calls return early even if
        // upgradeLegacyBookmarks threw; the exception is only printed.
        try {
            epubUserUpgradeFlag.createNewFile();
            upgradeLegacyBookmarks();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void adjustMarkStartPoint(TextLayoutHost  textbook, Mark mark) {
        File epubUpgradeFlag = new File(DbConstants.dataDir + "/epubUserUpgradeFlag");
        if(!epubUpgradeFlag.exists()) return;;
        long startPoint = mark.getStartPoint();
        // A mark whose ChapterUtils paragraph is already positive is left unchanged.
        if(ChapterUtils.getParagraph(startPoint) > 0) return;
        // The high 32 bits hold a flat offset across elements, and the loop subtracts each
        // element's count until the remainder would go negative. Example: counts 10, 20, 30 and
        // offset 25 give element 1, offset 15. If the elements run out first, i ends as the
        // element count.
        int elementOffset = (int) (startPoint >> 32);
        int i = 0;
        int offset = elementOffset;
        while(true) {
            ItemSource itemSource = textbook.getElement(i);
            if (itemSource == null) {
                break;
            } else {
                //铺平减法
               int r = offset - itemSource.getCount();;
               if(r < 0) break;
               else {
                   offset = r;
                   i++;
               }
            }
        }
        mark.setStartPoint(ChapterUtils.makePoint(i, offset, 0, 0));
    }

    /**
     * 完成升级书签，升级后清除旧的书签，旧的书签为章节内部书签。
     */
    public static void upgradeBookmarks( TextLayoutHost textbook) {
        File epubUserUpgradeFlag = new File(DbConstants.dataDir + "/epubUserUpgradeFlag");
        if(!epubUserUpgradeFlag.exists()) return;;
        List<Mark> bookmarks = BookmarkHandle.getInstance().getUserMarks(textbook.getCursor().getBookNetId(), textbook.getCursor().getBookPath());
        if(bookmarks == null) return;
        Mark[] chapters = BookmarkHandle.getInstance().getChapterMarks(textbook.getCursor().getBookPath());
        if(chapters == null) return;
        Iterator<Mark> iter = bookmarks.iterator();
        while(iter.hasNext()) {
            UserMark mark = (UserMark)iter.next();
            // Marks with a nonzero start point are dropped from the list only, not deleted, so the
            // final loop re-adds just the converted ones.
            if(mark.getStartPoint() != 0) {
                iter.remove();
                continue;
            }
            // The stored mark is deleted before its start point changes, then re-added by the loop
            // below.
            BookmarkHandle.getInstance().delete(mark);
            // Chapter IDs are 1-based, so chapterId 3 reads chapters[2]. An index past the last
            // chapter leaves chapterOffset at 0, which passes page index 0 to computeOffsetPoint.
            int index = mark.getChapterId() - 1;
            int chapterOffset = 0;

            if(index <= chapters.length - 1) {
                long chapterStart = chapters[index].getStartPoint(); //章节中的起点
                 chapterOffset = ChapterUtils.getParagraph(chapterStart); //页ID
            }

            int offset = (int)mark.getChapterOffset(); //相对字偏移
            mark.setStartPoint(computeOffsetPoint(textbook, chapterOffset, offset));
        }
        //批量更新
        for(Mark mark : bookmarks) {
            BookmarkHandle.getInstance().addMark((UserMark)mark);
        }
    }

    /**
     * 迭代所有笔记，笔记为章节内部笔记
     * @param textbook
     */
    public static void upgradeNotes(TextLayoutHost textbook) {
        File epubUserUpgradeFlag = new File(DbConstants.dataDir + "/epubUserUpgradeFlag");
        if(!epubUserUpgradeFlag.exists()) return;
        QRBook bookBase = textbook.getCursor();
        int pathHash =Math.abs( bookBase.getBookPath().hashCode());
        Mark[] chapters = BookmarkHandle.getInstance().getChapterMarks(bookBase.getBookPath());
        if(chapters == null) return;
        int type = 2;
        List<ChapterRange> notes =
                NoteManager.getInstance().
                        getNotes(textbook.getCursor().getBookPath(), textbook.getCursor().getBookNetId(), 0,type);
        for (ChapterRange note : notes) {
            // Only notes whose start and end references are both "0" or empty are converted; notes
            // already holding references are skipped.
            if( (note.getStartRef().equals("0") || note.getStartRef().length() <= 0)
                    && (note.getEndRef().equals("0") || note.getEndRef().length() <= 0)) {
                int chapterOffset = 0;
                int index = note.getChapterIndex()-1;
                if( index <= chapters.length - 1 && index >= 0) {
                    long chapterStart = chapters[index].getStartPoint();
                    chapterOffset = ChapterUtils.getParagraph(chapterStart);
                }
                // A negative paragraph from the chapter mark skips the note entirely. The end
                // position repeats the same lookup using the end chapter index.
                if(chapterOffset < 0) continue;
                long startPoint = computeOffsetPoint( textbook, chapterOffset, (int)note.getStartOffset());
                chapterOffset = 0;
                index = note.getEndChapterIndex() -1;
                if( index <= chapters.length - 1 && index >= 0) {
                    long chapterStart = chapters[index].getStartPoint();
                    chapterOffset = ChapterUtils.getParagraph(chapterStart);
                }
                if(chapterOffset < 0) continue;
                long endPoint = computeOffsetPoint( textbook, chapterOffset, (int)note.getEndOffset());
                long netId;
                // Notes of a book without a net ID are keyed by the absolute hash of its path,
                // both in memory and in NoteDatabase.
                if(bookBase.getBookNetId() != 0) netId = bookBase.getBookNetId();
                else netId = pathHash;
                {
                    note.setStartRef("" + startPoint);
                    note.setEndRef("" + endPoint);
                    note.setBookId(netId);
                    NoteDatabase.getDatabase().updatePosition(netId, note.getChapterIndex(), note.getStartOffset(), note.getEndChapterIndex(), note.getEndOffset(), "" + startPoint, "" + endPoint, note.getRowId());
                }
            }
        }
    }


    public static void deleteBookmark(String id) {
        BookmarkHandle.getInstance().deleteMark(id);
    }

    public static long computeOffsetPoint(TextLayoutHost textbook, int pageIndex, int offset) {
        // The offset is divided by 3 with integer division before the lookup: 30 and 31 both
        // become 10.
        return textbook.getOffset(pageIndex, offset/3);
    }

    /**
     * 加载到旧的书签，需要重新定位到第一页
     */
    public static void upgradeLegacyBookmarks() {
        for(Mark mark : BookmarkHandle.getInstance().getAllMarks()) {
                if(mark.getEncoding() == QRBook.ENCODING_EPUB) {
                     deleteBookmark(mark.getId());
                     // Every user mark found for this EPUB mark is deleted and re-added with start
                     // point 0, the value upgradeBookmarks later converts.
                     List<Mark> chapterMarks = BookmarkHandle.getInstance().getUserMarks(mark.getBookId(), mark.getId());
                    if(chapterMarks != null) {
                        for (Mark chapterMark : chapterMarks) {
                            BookmarkHandle.getInstance().delete((UserMark) chapterMark);
                            chapterMark.setStartPoint(0L);
                            BookmarkHandle.getInstance().addMark((UserMark) chapterMark);
                        }
                    }
                    List<ChapterRange> notes;
                    int id = Math.abs(mark.getId().hashCode());
                    long bookNetId = mark.getBookId();
                    // Books with no net ID use the absolute hash of the mark ID instead, both for
                    // the query and as the book ID written back.
                    if(bookNetId != 0L) notes = NoteDatabase.getDatabase().queryNotesWithFlag(bookNetId, 2);
                    else notes = NoteDatabase.getDatabase().queryNotesWithFlag(id, 2);
                    if(bookNetId == 0L) bookNetId = id;
                    for (ChapterRange note : notes) {
                        // Clearing both references to empty makes upgradeNotes treat these notes
                        // as unconverted.
                        note.setStartRef("");
                        note.setEndRef("");
                        note.setBookId(bookNetId);
                        NoteDatabase.getDatabase().updatePosition(bookNetId, note.getChapterIndex(), note.getStartOffset(), note.getEndChapterIndex(), note.getEndOffset(), "", "", note.getRowId());
                    }
                }
        }

    }
}
