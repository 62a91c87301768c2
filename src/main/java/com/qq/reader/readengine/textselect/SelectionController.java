package com.qq.reader.readengine.textselect;

import android.app.Activity;
import android.content.Intent;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.readengine.model.QRBook;

import java.util.List;

import unnamed.ChapterRange;
import unnamed.ReadPosition;

/**
 * The text selection of the page view: whether a selection (or its menu, or a note over it) is
 * showing, closing them, and the chapter whose notes the selection works on. A long press selects
 * the line under it and shows the selection's menu (SelectionMenu) over it; its highlight and note
 * actions make a note of the book (NoteManager); the selected text is told to the SelectionListener
 * (collected as a favourite).
 */
public class SelectionController {

    public interface SelectionListener {
        void onCollect(String content);
    }

    public final ReaderTextPageView pageView;
    public SelectionListener listener;
    public boolean selecting;
    public boolean menuShowing;
    public boolean noteShowing;
    public long chapterUuid;
    public int chapterIndex;
    public int noteType;
    public String selectedText;
    public int selectedStart;
    /** The selected line's index on the page. */
    public int selectedLine;
    public SelectionMenu menu;

    public SelectionController(ReaderTextPageView pageView) {
        this.pageView = pageView;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /** The book of the page view. */
    public QRBook getCurrentBook() {
        return pageView.getBookCore() != null ? pageView.getBookCore().getBook() : null;
    }

    /** The line the pay page shows for a discount type: "8折" for 80. */
    public String getDiscountDescription(int discount) {
        return discount > 0 && discount < 100 ? (discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0)) + "折" : "";
    }

    public boolean isSelecting() {
        return selecting;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public boolean isNoteShowing() {
        return noteShowing;
    }

    /** The notes of chapter chapterIndex (its uuid) are the ones selections work on now. */
    public void loadChapter(long chapterUuid, int chapterIndex, int noteType, boolean refresh) {
        this.chapterUuid = chapterUuid;
        this.chapterIndex = chapterIndex;
        this.noteType = noteType;
        if (refresh) {
            pageView.invalidate();
        }
    }

    /**
     * A long press at (x, y): the page line under it becomes the selection and the selection menu
     * shows (highlight, note, collect). False where no text is under the point.
     */
    public boolean selectAt(float x, float y) {
        List<String> lines = pageView.getPageLines();
        int line = (int) ((y - pageView.getPaddingTop()) / pageView.getLineHeight());
        if (line < 0 || line >= lines.size() || lines.get(line).trim().isEmpty()) {
            return false;
        }
        selectedText = lines.get(line);
        selectedLine = line;
        String pageText = pageView.getPageText();
        int from = 0;
        for (int i = 0; i < line; i++) {
            int at = pageText.indexOf(lines.get(i), from);
            if (at >= 0) {
                from = at + lines.get(i).length();
            }
        }
        selectedStart = pageText.indexOf(selectedText, from);
        selecting = true;
        menuShowing = true;
        ReaderTextPageView.selectionState = 1;
        pageView.invalidate();
        if (menu == null) {
            menu = new SelectionMenu((Activity) pageView.getContext(), this);
        }
        menu.show(pageView, pageView.getPaddingTop() + line * pageView.getLineHeight(), pageView.getLineHeight());
        return true;
    }

    /** The selection's "highlight" action: a note without words. */
    public void highlight(final NoteManager.NoteCallback callback) {
        note(null, callback);
    }

    /**
     * The selection's "note" action: the selected text and the words on it become a note of the
     * book, stored and sent to the server by NoteManager, and drawn on the page.
     */
    public ChapterRange note(String words, final NoteManager.NoteCallback callback) {
        final QRBook book = pageView.book;
        if (!selecting || book == null || pageView.getBookCore() == null) {
            return null;
        }
        ReaderPageActivity host = (ReaderPageActivity) pageView.host;
        ReadPosition position = pageView.getBookCore().getCurrentPosition();
        final ChapterRange note = new ChapterRange();
        // the book's notes are looked up by its net id, or by its path where it has none
        note.setBookId(book.getBookNetId() != 0 ? book.getBookNetId() : Math.abs(book.getBookPath().hashCode()));
        note.setChapterIndex(position.getChapterIndex());
        note.setEndChapterIndex(position.getChapterIndex());
        // a note with words counts on its paragraph: the chapter and paragraph the page counts the line in
        List<int[]> places = pageView.getLinePlaces();
        if (selectedLine < places.size()) {
            note.setChapterIndex(places.get(selectedLine)[0]);
            note.setEndChapterIndex(places.get(selectedLine)[0]);
            note.paragraphOffset = places.get(selectedLine)[1];
        }
        // the page's start offset plus the selected line's place in the page text
        note.setStartOffset(position.getOffset() + selectedStart);
        note.setEndOffset(note.getStartOffset() + selectedText.length());
        note.setStartRef(String.valueOf(note.getStartOffset()));
        note.setEndRef(String.valueOf(note.getEndOffset()));
        note.setChapterTitle(host.getChapterTitle(position.getChapterIndex()));
        note.ccid = host.getChapterUUIDNew(position.getChapterIndex());
        note.selectedContent = selectedText;
        note.commentContent = words;
        note.noteType = ReaderPageActivity.getNoteMode(host);
        note.createTime = System.currentTimeMillis();
        // the row gets its book id when the server has answered (either way): then it is drawn
        NoteManager.getInstance().addNote(note, book, new NoteManager.NoteCallback() {
            @Override
            public void onSuccess() {
                showNotes(book, note.noteType);
                // the server holds the note: its paragraph's count is fetched anew, as after a delete
                pageView.post(host::refreshParagraphPublicNote);
                pageView.post(host::pullParagraphNotes);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showNotes(book, note.noteType);
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
        cancelSelection();
        return note;
    }

    public void showNotes(final QRBook book, final int mode) {
        pageView.post(new Runnable() {
            @Override
            public void run() {
                pageView.updateNoteData(book, pageView.readType, mode);
            }
        });
    }

    /** Collects the selected text. */
    public void collect(String text) {
        if (listener != null && text != null && text.length() > 0) {
            listener.onCollect(text);
        }
        cancelSelection();
    }

    public void hideSelection() {
        selecting = false;
        hidePopup();
        ReaderTextPageView.clearSelection();
        pageView.invalidate();
    }

    public void hideNote() {
        noteShowing = false;
    }

    public void cancelSelection() {
        hideSelection();
        hideNote();
    }

    /** Closes the selection menu (a selection stays without it); true when it was open. */
    public boolean hidePopup() {
        boolean was = menuShowing;
        menuShowing = false;
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        if (was && selecting) {
            ReaderTextPageView.selectionState = 2;
        }
        return was;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideNote();
    }

    public void onConfigurationChanged() {
        cancelSelection();
    }
}
