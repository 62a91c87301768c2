package com.qq.reader.module.readpage.readerui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BaseReaderEngine;
import unnamed.BookEngine;
import unnamed.ChapterProvider;
import unnamed.PageLayout;
import unnamed.ReadPosition;
import unnamed.TouchHelper;

/**
 * The reader's page area (R.id.pagetext): the page view on top of the book core. It lays the book
 * out to its own size (width and lines a page from the page view's paint), turns pages on taps —
 * through the screen's OnAreaClickListener when one is set, else by TouchHelper's areas (left third
 * back, middle menu, the rest forward) — and tells a PageSwitchListener each time the page changes.
 */
public class ReaderPageSwither extends FrameLayout {

    /** Told after the page shown has changed. */
    public interface PageSwitchListener {
        void onPageSwitched(ReaderPageSwither view, ReadPosition pageStart);
    }

    /** A tap on the page; true when it was handled. */
    public interface OnAreaClickListener {
        boolean onAreaClick(View view, MotionEvent event);
    }

    /** A tap on the middle of the page (event: TouchHelper.AREA_MENU). */
    public interface OnMiddleTouchListener {
        boolean onMiddleTouch(int event);
    }

    public final ReaderTextPageView topPage;
    public final BaseReaderEngine bookCore;
    public Handler handler;
    public OnAreaClickListener areaClickListener;
    public OnMiddleTouchListener middleTouchListener;
    public PageSwitchListener pageSwitchListener;
    public boolean pendingOpen;

    public ReaderPageSwither(Context context) {
        this(context, null);
    }

    public ReaderPageSwither(Context context, AttributeSet attrs) {
        super(context, attrs);
        topPage = new ReaderTextPageView(context);
        bookCore = new BaseReaderEngine(new PageLayout(topPage, 1, 1));
        topPage.setBookCore(bookCore);
        addView(topPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ReaderTextPageView getTopPage() {
        return topPage;
    }

    public BaseReaderEngine getBookCore() {
        return bookCore;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.areaClickListener = listener;
    }

    public void setOnMiddleTouchListener(OnMiddleTouchListener listener) {
        this.middleTouchListener = listener;
    }

    public void setPageSwitchListener(PageSwitchListener listener) {
        this.pageSwitchListener = listener;
    }

    /** No page animation: turning is immediate. */
    public boolean isAnimating() {
        return false;
    }

    public boolean interceptClick(int x, int y) {
        return false;
    }

    /** Reads the book provider gives (a text engine), from the place it is at. */
    public void setInput(ChapterProvider provider) {
        bookCore.setInput(provider instanceof BookEngine ? (BookEngine) provider : null);
        pendingOpen = true;
        openIfSized();
    }

    public void setText(ChapterProvider provider) {
        setInput(provider);
    }

    /** Opens the book at position (the page that holds it). */
    public boolean openAt(ReadPosition position) {
        sizeLayout(getWidth(), getHeight());
        boolean ok = bookCore.openBook(position);
        pendingOpen = false;
        pageChanged();
        return ok;
    }

    private void openIfSized() {
        if (pendingOpen && getWidth() > 0 && getHeight() > 0 && bookCore.getInput() != null) {
            sizeLayout(getWidth(), getHeight());
            bookCore.openBook(null);
            pendingOpen = false;
            pageChanged();
        }
    }

    private void sizeLayout(int w, int h) {
        bookCore.getLayout().setSize(topPage.getTextWidth(w), topPage.getLinesPerPage(h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        if (pendingOpen) {
            openIfSized();
        } else if (bookCore.isBookReady()) {
            sizeLayout(w, h);
            bookCore.relayout();
            pageChanged();
        }
    }

    /** A new text size (sp): the book is laid out again from the page being read. */
    public void setTextSize(float sp) {
        topPage.setTextSize(sp);
        if (bookCore.isBookReady()) {
            sizeLayout(getWidth(), getHeight());
            bookCore.relayout();
            pageChanged();
        }
    }

    public boolean showNextPage() {
        boolean turned = bookCore.nextPage();
        if (turned) {
            pageChanged();
        }
        return turned;
    }

    public boolean showPrevPage() {
        boolean turned = bookCore.prevPage();
        if (turned) {
            pageChanged();
        }
        return turned;
    }

    public boolean turnToNextPage() {
        return showNextPage();
    }

    public boolean flipPage(boolean next) {
        return next ? showNextPage() : showPrevPage();
    }

    public void jumpToPercent(float percent) {
        if (bookCore.jumpToPercent(percent)) {
            pageChanged();
        }
    }

    public void refreshPages() {
        topPage.invalidate();
    }

    private void pageChanged() {
        topPage.invalidate();
        if (pageSwitchListener != null) {
            pageSwitchListener.onPageSwitched(this, bookCore.getCurrentPosition());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (areaClickListener != null) {
                    areaClickListener.onAreaClick(this, event);
                } else {
                    onTap(TouchHelper.getTouchArea(this, event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** What a tap in area does when the screen does not take taps itself. */
    public void onTap(int area) {
        if (area == TouchHelper.AREA_NEXT) {
            showNextPage();
        } else if (area == TouchHelper.AREA_PREV) {
            showPrevPage();
        } else if (middleTouchListener != null) {
            middleTouchListener.onMiddleTouch(area);
        }
    }

    public void release() {
        bookCore.release();
    }
}
