package com.qq.reader.module.readpage.readerui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.qq.reader.appconfig.Config;
import com.qq.reader.readengine.textselect.SelectionController;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseReaderEngine;
import unnamed.BookEngine;
import unnamed.ChapterProvider;
import unnamed.ElementDrawer;
import unnamed.EpubBookReader;
import unnamed.PageLayout;
import unnamed.PageParagraph;
import unnamed.PageViewFactory;
import unnamed.ReadPosition;
import unnamed.TextLayoutHost;
import unnamed.TextSelectionMark;
import unnamed.TouchHelper;

/**
 * The reader's page area (R.id.pagetext): the page view on top of the book core. It lays the book
 * out to its own size (width and lines a page from the page view's paint), turns pages on taps —
 * through the screen's OnAreaClickListener when one is set, else by TouchHelper's areas (left third
 * back, middle menu, the rest forward) — and on swipes across (to the left forward, to the right
 * back), slides the page in with the turn animation of the view mode, turns pages by itself while
 * auto reading, selects the text under a long press (a tap closes the
 * selection), opens a paragraph's comments or a note from their marks, and tells a
 * PageChangeListener each time the page changes. When the book core has no page before or after
 * (the end of a chapter file), it asks the screen's PageSwitchListener to bring the next or
 * previous chapter.
 */
public class ReaderPageSwither extends FrameLayout {

    /** Asked to turn past the text the core holds; source 3: the end of a chapter file. */
    public interface PageSwitchListener {
        int lastPage(int source);

        int nextPage(int source, boolean reloadTask);

        void performLastPage();
    }

    /** Told after the page shown has changed. */
    public interface PageChangeListener {
        void onPageChanged(ReadPosition pageStart);
    }

    /** A tap on the page; true when it was handled. */
    public interface OnAreaClickListener {
        boolean onAreaClick(View view, MotionEvent event);
    }

    /** A tap on the middle of the page (event: TouchHelper.AREA_MENU). */
    public interface OnMiddleTouchListener {
        boolean onMiddleTouch(int event);
    }

    /** Turn source: the core has no more text in this chapter file. */
    public static final int SOURCE_FILE_END = 3;

    /** Auto reading: one page every this many milliseconds. */
    public static final long AUTO_READ_INTERVAL = 15000;

    public final ReaderTextPageView topPage;
    public BaseReaderEngine bookCore;
    public final ElementDrawer pageLayers = new ElementDrawer();
    public final List<Object> pagePlugins = new ArrayList<Object>();
    public Handler handler;
    public OnAreaClickListener areaClickListener;
    public OnMiddleTouchListener middleTouchListener;
    public PageSwitchListener turnPageListener;
    public PageChangeListener pageChangeListener;
    public PageViewFactory factory;
    public boolean pendingOpen;
    public boolean busy;
    public boolean autoReading;
    public boolean lastPage;
    public int viewMode;
    public int pageMode;
    public int screenSize;

    public final Runnable autoReadStep = new Runnable() {
        @Override
        public void run() {
            if (!autoReading) {
                return;
            }
            if (!busy && !showNextPage()) {
                autoReading = false;
                return;
            }
            postDelayed(this, AUTO_READ_INTERVAL);
        }
    };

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

    public void setTurnPageListener(PageSwitchListener listener) {
        this.turnPageListener = listener;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setFactory(PageViewFactory factory) {
        this.factory = factory;
    }

    /** The layers drawn over the page (pay page, ads, signature). */
    public ElementDrawer getPageLayers() {
        return pageLayers;
    }

    public void initPageLayers() {
        pageLayers.getLayers().clear();
    }

    public void addPagePlugin(Object plugin) {
        if (plugin != null && !pagePlugins.contains(plugin)) {
            pagePlugins.add(plugin);
        }
    }

    /** The page turn animation: 0 none, else a slide. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        topPage.getAnimationProvider().setEnabled(viewMode != 0);
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    /** The reading theme (background and text colours). */
    public void setPageStyle(int style) {
        topPage.setPageStyle(style);
    }

    public void setNightMode(boolean night) {
        topPage.applyNightMode(night);
    }

    /** A new screen size setting: the book is laid out again. */
    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
        relayout();
    }

    public boolean isAnimating() {
        return topPage.getAnimationProvider().isAnimationRunning();
    }

    public void abortAnimation() {
        topPage.getAnimationProvider().abort();
    }

    /** 0 while no page turn is running. */
    public int getTurnState() {
        return isAnimating() ? 1 : 0;
    }

    /** Message to the screen's handler: the count bubble of a commented paragraph was tapped (obj: its PageParagraph). */
    public static final int MESSAGE_PARAGRAPH_COMMENTS = 1262;

    /** Message to the screen's handler: a note's mark was tapped (obj: the note's ChapterRange). */
    public static final int MESSAGE_NOTE_DETAIL = 1263;

    /**
     * Taps that do not turn the page: one while text is selected closes the selection; one on a
     * paragraph's comment count (MESSAGE_PARAGRAPH_COMMENTS) or on a note's mark (MESSAGE_NOTE_DETAIL)
     * goes to the screen.
     */
    public boolean interceptClick(int x, int y) {
        SelectionController selection = topPage.getSelectionController();
        if (selection.isSelecting()) {
            selection.cancelSelection();
            return true;
        }
        PageParagraph paragraph = topPage.getParagraphAt(x, y);
        TextSelectionMark mark = paragraph == null ? topPage.getNoteMarkAt(x, y) : null;
        if (paragraph == null && mark == null) {
            return false;
        }
        postMessage(paragraph != null ? Message.obtain(handler, MESSAGE_PARAGRAPH_COMMENTS, paragraph)
                : Message.obtain(handler, MESSAGE_NOTE_DETAIL, mark.getRange()));
        return true;
    }

    /** Closes the page's popups (selection menu); true when one was open. */
    public boolean dismissPopups(boolean animate) {
        return topPage.getSelectionController().hidePopup();
    }

    /** Reads the book provider gives (a text engine; an EPUB: the EPUB core), from the place it is at. */
    public void setInput(ChapterProvider provider) {
        if (provider instanceof TextLayoutHost && !(bookCore instanceof EpubBookReader)) {
            EpubBookReader core = new EpubBookReader();
            core.setLayout(bookCore.getLayout());
            core.setHandler(bookCore.handler);
            bookCore = core;
            topPage.setBookCore(core);
        }
        bookCore.setInput(provider instanceof BookEngine ? (BookEngine) provider : null);
        if (provider != null && !(provider instanceof BookEngine)) {
            bookCore.provider = provider;
        }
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
            relayout();
        }
    }

    /** Lays the book out again from the page being read (new size, text size or spacing). */
    public void relayout() {
        if (bookCore.isBookReady() && getWidth() > 0) {
            sizeLayout(getWidth(), getHeight());
            bookCore.relayout();
        }
        pageChanged();
    }

    /** A new text size (sp): the book is laid out again from the page being read. */
    public void setTextSize(float sp) {
        topPage.setTextSize(sp);
        relayout();
    }

    /** Scales the text size by zoom; the new size is kept for the next opening. */
    public void setFontZoom(float zoom) {
        topPage.setTextSize(topPage.getTextSizeSp() * zoom);
        Config.putFloat(getContext(), Config.KEY_TEXT_SIZE, topPage.getTextSizeSp());
        relayout();
    }

    public boolean showNextPage() {
        ReadPosition from = bookCore.getCurrentPosition();
        boolean turned = bookCore.nextPage();
        if (turned) {
            topPage.getAnimationProvider().startTurn(true);
            pageChanged();
        } else if (bookCore.isBookReady() && turnPageListener != null) {
            turned = turnPageListener.nextPage(SOURCE_FILE_END, true) == 2;
        }
        return turned && !from.equals(bookCore.getCurrentPosition());
    }

    public boolean showPrevPage() {
        // a pay page stands after the page the core holds: a turn back from it shows that page, readable (999)
        boolean fromPayPage = bookCore.getPayPageController().isStatusValid() && bookCore.isBookReady();
        if (fromPayPage) {
            bookCore.getPayPageController().setStatus(999);
            bookCore.clearState();
        }
        boolean turned = fromPayPage || bookCore.prevPage();
        if (turned) {
            topPage.getAnimationProvider().startTurn(false);
            pageChanged();
        } else if (bookCore.isBookReady() && turnPageListener != null) {
            turned = turnPageListener.lastPage(SOURCE_FILE_END) == 2;
        }
        return turned;
    }

    public boolean turnToNextPage() {
        return showNextPage();
    }

    public boolean flipPage(boolean next) {
        return next ? showNextPage() : showPrevPage();
    }

    /** Turns a page; the slide takes duration ms when the view mode slides. */
    public boolean flipPage(boolean next, int duration) {
        topPage.getAnimationProvider().setDuration(duration);
        return flipPage(next);
    }

    /** A volume key turns to the next page (down) or the one before (up). */
    public void onVolumeKeyDown() {
        showNextPage();
    }

    public void onVolumeKeyUp() {
        showPrevPage();
    }

    public void jumpToPercent(float percent) {
        if (bookCore.jumpToPercent(percent)) {
            pageChanged();
        }
    }

    /** Draws the page again after the core moved (jump, new chapter, changed text). */
    public void refreshPages() {
        pageChanged();
    }

    /** Marks the book's last page as reached (online books with no next chapter). */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /** While busy (a dialog over the page), auto reading waits. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Goes on reading after a pause: clears busy and draws the page. */
    public void resumeReading() {
        busy = false;
        pageChanged();
    }

    public boolean isAutoReading() {
        return autoReading;
    }

    public void setAutoReading(boolean autoReading) {
        if (autoReading) {
            startAutoRead(false);
        } else {
            stopAutoRead(false);
        }
    }

    /** Starts turning a page every AUTO_READ_INTERVAL ms (now when immediately). */
    public void startAutoRead(boolean immediately) {
        autoReading = true;
        removeCallbacks(autoReadStep);
        postDelayed(autoReadStep, immediately ? 0 : AUTO_READ_INTERVAL);
    }

    public void stopAutoRead(boolean byUser) {
        autoReading = false;
        removeCallbacks(autoReadStep);
    }

    /** Sends msg to the screen's handler. */
    public void postMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private void pageChanged() {
        topPage.invalidate();
        if (pageChangeListener != null && bookCore.isBookReady()) {
            pageChangeListener.onPageChanged(bookCore.getCurrentPosition());
        }
    }

    /** A finger held still on the page: the text under it is selected (the tap is not taken). */
    public boolean longPressed;
    public float downX;
    public float downY;

    /**
     * Message to the screen's handler: the page was pulled down (a drag down, more down than
     * across) by an eighth of its height or more and let go; the page's bookmark goes on, or off.
     */
    public static final int MESSAGE_PULL_BOOKMARK = 1136;
    public boolean pulling;

    public final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = topPage.getSelectionController().selectAt(downX, downY);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                pulling = false;
                downX = event.getX();
                downY = event.getY();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                float down = event.getY() - downY;
                if (!longPressed && !pulling && down > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && down > Math.abs(event.getX() - downX)) {
                    pulling = true;
                    removeCallbacks(longPress);
                }
                if (!longPressed && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (longPressed) {
                    return true;
                }
                if (pulling) {
                    pulling = false;
                    if (event.getY() - downY >= getHeight() / 8f) {
                        postMessage(Message.obtain(handler, MESSAGE_PULL_BOOKMARK));
                    }
                    return true;
                }
                // a swipe across (more across than down): to the left turns forward, to the right back
                float across = event.getX() - downX;
                if (Math.abs(across) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(across) > Math.abs(event.getY() - downY)) {
                    flipPage(across < 0);
                    return true;
                }
                if (areaClickListener != null) {
                    areaClickListener.onAreaClick(this, event);
                } else if (!interceptClick((int) event.getX(), (int) event.getY())) {
                    onTap(TouchHelper.getTouchArea(this, event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                return super.onTouchEvent(event);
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

    /** Stops what runs on the page (auto reading, the turn) when the screen leaves. */
    public void release() {
        stopAutoRead(false);
        abortAnimation();
    }

    /** Closes the book read. */
    public void releaseBook() {
        release();
        bookCore.release();
    }
}
