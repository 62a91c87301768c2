package com.qq.reader.readengine.textselect;

import android.content.Intent;

import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.readengine.model.QRBook;

/**
 * The text selection of the page view: whether a selection (or its menu, or a note over it) is
 * showing, closing them, and the chapter whose notes the selection works on. The notes and their
 * server (issue 10) fill in the note part; the selected text is told to the SelectionListener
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
        return discount > 0 && discount < 100 ? (discount % 10 == 0 ? discount / 10 : discount / 10.0) + "折" : "";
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

    /** Collects the selected text. */
    public void collect(String text) {
        if (listener != null && text != null && text.length() > 0) {
            listener.onCollect(text);
        }
        cancelSelection();
    }

    public void hideSelection() {
        selecting = false;
        menuShowing = false;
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

    /** Closes the selection menu; true when it was open. */
    public boolean hidePopup() {
        boolean was = menuShowing;
        menuShowing = false;
        return was;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideNote();
    }

    public void onConfigurationChanged() {
        cancelSelection();
    }
}
