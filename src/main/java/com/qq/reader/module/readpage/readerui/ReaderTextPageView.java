package com.qq.reader.module.readpage.readerui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.qq.reader.appconfig.Config;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.MarkView;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.readengine.textselect.ZLRectNoteArrayList;
import com.qq.reader.readengine.turnpage.animation.AnimationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import format.epub.view.ZLTextElementAreaArrayList;
import unnamed.BaseReaderEngine;
import unnamed.BaseTextPage;
import unnamed.EpubBookReader;
import unnamed.BookPosition;
import unnamed.ChapterRange;
import unnamed.HighlightArea;
import unnamed.IndexRange;
import unnamed.PageCache;
import unnamed.PageDrawStyle;
import unnamed.PageLayout;
import unnamed.PageParagraph;
import unnamed.PageRenderer;
import unnamed.TextPageContext;
import unnamed.TextSelectionMark;
import unnamed.TouchEventReceiver;
import unnamed.ReaderManager;
import unnamed.ReaderPagePaddingSetter;
import unnamed.TtsInputHolder;
import unnamed.TxtChapterSplitter;

/**
 * Draws the page the book core is on: its lines, top to bottom, inside the padding, in the colours
 * of the reading style (or night mode), sliding in while a page turn animates. Its paint measures
 * the text for the layout (PageLayout.Measurer), so what is laid out is what fits. It also marks
 * on the page the sentence read aloud and a search hit, and holds the page's selection controller
 * and renderer (the pay page is drawn by the renderer's pay view).
 */
public class ReaderTextPageView extends View implements PageLayout.Measurer {

    /** 0 no selection; 1 a selection with its menu over it; 2 a selection whose menu was closed (its note being written). */
    public static int selectionState;
    public static int selectMode;
    /** The sentence read aloud, as a char index into the page text (-1: none). */
    public static int ttsHighlightIndex = -1;

    /** Background and text colours of the reading styles (Config.UserConfig page style). */
    public static final int[][] STYLE_COLORS = {
            {0xfff6f1e7, 0xff333333}, {0xffffffff, 0xff222222}, {0xffe3edcd, 0xff2b3a1f},
            {0xfff3e3c3, 0xff4a3b26}, {0xffdbe4ee, 0xff1f2d3d}};

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint();
    public final AnimationProvider animationProvider = new AnimationProvider(this);
    public final SelectionController selectionController = new SelectionController(this);
    public PageCache pageCache = new PageCache();
    public PageRenderer renderer;
    public float lineSpacing = 1.2f;
    public float textSizeSp;
    public int pageStyle;
    public boolean nightMode;
    public BaseReaderEngine bookCore;
    public TouchEventReceiver touchEventReceiver;
    public Runnable refreshRunnable;
    public boolean runInBackground;
    public boolean needRefresh;
    public QRBook book;
    public int readType;
    public int bookType;
    public Object host;
    public String sentence;
    public String searchHit;
    public String noteText;
    public List<?> paragraphs = Collections.emptyList();
    /** The book's notes (highlights and notes with words). */
    public List<ChapterRange> notes = Collections.emptyList();
    public int chapterId;
    public int chapterProgress;
    public int pageWidth;
    public int pageHeight;

    public ReaderTextPageView(Context context) {
        this(context, null);
    }

    public ReaderTextPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        setPadding(pad + ReaderPagePaddingSetter.extraPaddingLeft, pad + ReaderPagePaddingSetter.extraPaddingTop,
                pad + ReaderPagePaddingSetter.extraPaddingRight, pad + ReaderPagePaddingSetter.extraPaddingBottom);
        ReaderManager.getInstance().setPageView(this);
        setTextSize(Config.UserConfig.getTextSize(context));
        lineSpacing = Math.max(1f, Config.UserConfig.getLineSpacing(context));
        pageStyle = Config.UserConfig.getPageStyle(context);
        applyNightMode(Config.UserConfig.nightMode);
    }

    /** The text size in sp. */
    public void setTextSize(float sp) {
        textSizeSp = sp;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getContext().getResources().getDisplayMetrics()));
    }

    public float getTextSizeSp() {
        return textSizeSp;
    }

    /** One of STYLE_COLORS (out of range: the first). */
    public void setPageStyle(int style) {
        pageStyle = style >= 0 && style < STYLE_COLORS.length ? style : 0;
        applyColors();
    }

    public void applyNightMode(boolean night) {
        nightMode = night;
        applyColors();
    }

    private void applyColors() {
        if (nightMode) {
            paint.setColor(Color.rgb(0x80, 0x80, 0x80));
            setBackgroundColor(Color.rgb(0x1a, 0x1a, 0x1a));
        } else {
            int[] colors = STYLE_COLORS[pageStyle >= 0 && pageStyle < STYLE_COLORS.length ? pageStyle : 0];
            paint.setColor(colors[1]);
            setBackgroundColor(colors[0]);
        }
        invalidate();
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setBookCore(BaseReaderEngine bookCore) {
        this.bookCore = bookCore;
    }

    /**
     * The renderer draws (the pay page) on this view's size; an EPUB is laid out on it (the reader's
     * page view): a new size lays its page out again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            renderer.setViewSize(w, h);
        }
        if (bookCore instanceof EpubBookReader) {
            bookCore.relayout();
        }
    }

    public BaseReaderEngine getBookCore() {
        return bookCore;
    }

    public AnimationProvider getAnimationProvider() {
        return animationProvider;
    }

    public PageCache getPageCache() {
        if (pageCache == null) {
            pageCache = new PageCache();
        }
        return pageCache;
    }

    public SelectionController getSelectionController() {
        return selectionController;
    }

    /** The page's renderer: the pay page view and the page's click regions. */
    public PageRenderer getRenderer() {
        if (renderer == null && bookCore != null) {
            renderer = new PageRenderer(getContext(), bookCore) {
                @Override
                public int getLayoutMode() {
                    return bookCore.getLayoutMode();
                }

                @Override
                public void refresh() {
                    postInvalidate();
                }

                @Override
                public void drawHighlights(Canvas canvas, BaseTextPage page, ZLTextElementAreaArrayList areas,
                        ZLRectNoteArrayList notes, TextPageContext context, PageDrawStyle style,
                        ArrayList<HighlightArea> rects) {
                    drawMarks(canvas);
                }

                @Override
                public void drawTextLines(Canvas canvas, QRBook book, BaseTextPage page, boolean flag) {
                    drawLines(canvas, 0);
                }

                @Override
                public boolean hitTestPoint(int x, int y) {
                    return x >= getPaddingLeft() && x < getWidth() - getPaddingRight() && y >= getPaddingTop()
                            && y < getHeight() - getPaddingBottom();
                }
            };
            renderer.setViewSize(getWidth(), getHeight());
        }
        return renderer;
    }

    @Override
    public float measure(CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    /** The font's height (at least the text size) times the line spacing. */
    public float getLineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, paint.getTextSize()) * lineSpacing;
    }

    /** The width lines may take. */
    public float getTextWidth(int viewWidth) {
        return Math.max(1, viewWidth - getPaddingLeft() - getPaddingRight());
    }

    /** How many lines a page of this height holds. */
    public int getLinesPerPage(int viewHeight) {
        float h = viewHeight - getPaddingTop() - getPaddingBottom();
        return Math.max(1, (int) (h / Math.max(1f, getLineHeight())));
    }

    /** The lines drawn now. */
    public List<String> getPageLines() {
        return bookCore == null ? Collections.<String>emptyList() : bookCore.getCurrentPageLines();
    }

    /** The text of the page drawn now, lines joined with '\n'. */
    public String getPageText() {
        return bookCore == null ? "" : bookCore.getCurrentPage().getText();
    }

    /** The book shown, how it is read (ReaderPageActivity's read type) and its kind. */
    public void bindBook(QRBook book, int readType, int bookType) {
        this.book = book;
        this.readType = readType;
        this.bookType = bookType;
        getPageCache().clear();
        invalidate();
    }

    /** The notes of the book changed: they are read again and the page is drawn again. */
    public void updateNoteData(QRBook book, int readType, int mode) {
        List<ChapterRange> list = book == null ? null
                : NoteManager.getInstance().getNotes(book.getBookPath(), book.getBookNetId(), readType, mode);
        notes = list == null ? Collections.<ChapterRange>emptyList() : list;
        bindBook(book, readType, bookType);
    }

    /** The lines of the page that hold a note's text (they are underlined). */
    public List<String> getNoteLines() {
        List<String> marked = new ArrayList<String>();
        for (String line : getPageLines()) {
            for (ChapterRange note : notes) {
                if (holds(line, note)) {
                    marked.add(line);
                    break;
                }
            }
        }
        return marked;
    }

    private static boolean holds(String line, ChapterRange note) {
        String text = note.getSelectedContent();
        return !line.trim().isEmpty() && text != null && (text.contains(line) || line.contains(text));
    }

    /** The marks of the notes on the page, by the note's id. */
    public final Map<String, MarkView> markViews = new HashMap<String, MarkView>();

    /**
     * The notes on the page that the server holds (they have an id), each with its mark laid out
     * in the right margin of the note's last line on the page.
     */
    public ZLRectNoteArrayList getNoteMarks() {
        ZLRectNoteArrayList marks = new ZLRectNoteArrayList();
        List<String> lines = getPageLines();
        float lineHeight = getLineHeight();
        int size = (int) (paint.getTextSize() * 0.6f);
        int x = getWidth() - getPaddingRight() + (getPaddingRight() - size) / 2;
        for (ChapterRange note : notes) {
            int last = -1;
            for (int l = 0; l < lines.size(); l++) {
                if (holds(lines.get(l), note)) {
                    last = l;
                }
            }
            if (last < 0 || TextUtils.isEmpty(note.getNoteKey())) {
                continue;
            }
            MarkView view = markViews.get(note.getNoteKey());
            if (view == null) {
                view = new MarkView(getContext());
                markViews.put(note.getNoteKey(), view);
            }
            int y = (int) (getPaddingTop() + last * lineHeight + (lineHeight - size) / 2);
            view.layout(x, y, x + size, y + size);
            marks.add(new TextSelectionMark(note, view));
        }
        return marks;
    }

    /** The note whose mark (getNoteMarks) is under x, y of the page; null: none. */
    public TextSelectionMark getNoteMarkAt(float x, float y) {
        float lineHeight = getLineHeight();
        for (TextSelectionMark mark : getNoteMarks()) {
            MarkView v = mark.getMarkView();
            if (x >= v.getLeft() - v.getWidth() && x <= getWidth()
                    && Math.abs(y - (v.getTop() + v.getBottom()) / 2f) <= lineHeight / 2) {
                return mark;
            }
        }
        return null;
    }

    /** Paragraph counts come chapter by chapter: those of the chapters in the list replace the ones held. */
    public void setParagraphs(List<?> paragraphs) {
        List<Object> all = new ArrayList<Object>();
        Set<Long> chapters = new HashSet<Long>();
        if (paragraphs != null) {
            all.addAll(paragraphs);
            for (Object p : paragraphs) {
                chapters.add(((PageParagraph) p).chapterIndex);
            }
        }
        for (Object p : this.paragraphs) {
            if (!chapters.contains(((PageParagraph) p).chapterIndex)) {
                all.add(p);
            }
        }
        this.paragraphs = all;
        invalidate();
    }

    /**
     * The comment counts drawn on the page: the page's line index that ends a paragraph → its count.
     * A paragraph is counted from 0 in its chapter (chapters from 1): an online chapter is its own file,
     * a local file's chapters start at its chapter marks.
     */
    public Map<Integer, Integer> getParagraphCounts() {
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (Map.Entry<Integer, PageParagraph> e : getPageParagraphs().entrySet()) {
            counts.put(e.getKey(), e.getValue().noteCount);
        }
        return counts;
    }

    /** The commented paragraphs ending on the page: the page's line index → the paragraph (as getParagraphCounts). */
    public Map<Integer, PageParagraph> getPageParagraphs() {
        Map<Integer, PageParagraph> counts = new LinkedHashMap<Integer, PageParagraph>();
        if (paragraphs.isEmpty()) {
            return counts;
        }
        List<int[]> places = getLinePlaces();
        for (int l = 0; l < places.size(); l++) {
            int[] at = places.get(l);
            if (at[2] == 0) {
                continue;
            }
            for (Object o : paragraphs) {
                PageParagraph p = (PageParagraph) o;
                if (p.chapterIndex == at[0] && p.paragraphOffset == at[1] && p.noteCount > 0) {
                    counts.put(l, p);
                }
            }
        }
        return counts;
    }

    /**
     * Where each line of the page is as paragraph comments count it (as getParagraphCounts): {its
     * chapter, its paragraph in the chapter, 1 where it ends the paragraph, else 0}.
     */
    public List<int[]> getLinePlaces() {
        List<int[]> places = new ArrayList<int[]>();
        BookPosition window = bookCore == null ? null : bookCore.window;
        IndexRange page = bookCore == null ? null : bookCore.currentRange();
        if (window == null || page == null) {
            return places;
        }
        CharSequence text = window.content;
        int chapter = window.fileIndex;
        int chapterStart = 0;
        Mark[] marks = readType == 0 ? TxtChapterSplitter.getInstance().getMarks() : null;
        if (marks != null) {
            long pageStart = window.getOffsetOf(page.getMin());
            for (int i = 0; i < marks.length && marks[i].getStartPoint() <= pageStart; i++) {
                chapter = i + 1;
                chapterStart = window.getCharIndexOf(marks[i].getStartPoint());
            }
        }
        int paragraph = 0;
        for (int i = chapterStart; i < page.getMin(); i++) {
            if (text.charAt(i) == '\n') {
                paragraph++;
            }
        }
        List<int[]> lines = bookCore.getLayout().breakLines(text, page.getMin(),
                Math.min(text.length(), page.getMax() + 1));
        for (int[] line : lines) {
            boolean ends = line[2] >= text.length() || text.charAt(line[2] - 1) == '\n';
            places.add(new int[] {chapter, paragraph, ends ? 1 : 0});
            if (ends) {
                paragraph++;
            }
        }
        return places;
    }

    /** The commented paragraph whose count bubble (drawParagraphCounts) is under x, y of the page; null: none. */
    public PageParagraph getParagraphAt(float x, float y) {
        List<String> lines = getPageLines();
        float lineHeight = getLineHeight();
        float size = paint.getTextSize() * 0.6f;
        for (Map.Entry<Integer, PageParagraph> e : getPageParagraphs().entrySet()) {
            if (e.getKey() >= lines.size()) {
                continue;
            }
            float cx = getPaddingLeft() + paint.measureText(lines.get(e.getKey())) + size;
            float cy = getPaddingTop() + e.getKey() * lineHeight + lineHeight / 2;
            if (Math.abs(x - cx) <= size && Math.abs(y - cy) <= lineHeight / 2) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The paragraph notes of chapter index: they replace those held for it (none: it shows no counts). */
    public void setParagraphs(int index, List<?> paragraphs) {
        this.chapterId = index;
        List<Object> others = new ArrayList<Object>();
        for (Object p : this.paragraphs) {
            if (((PageParagraph) p).chapterIndex != index) {
                others.add(p);
            }
        }
        this.paragraphs = others;
        setParagraphs(paragraphs);
    }

    /** The note shown over the page (null: none). */
    public void setNoteText(String text) {
        this.noteText = text;
        invalidate();
    }

    public void setHost(Object host) {
        this.host = host;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterProgress(int progress) {
        this.chapterProgress = progress;
        invalidate();
    }

    /** Marks the first place of range's text on the page (a search hit). */
    public void setSearchHighlight(ChapterRange range) {
        searchHit = range == null ? null : String.valueOf(range.getSelectedContent());
        invalidate();
    }

    public void clearHighlight() {
        searchHit = null;
        invalidate();
    }

    /** Marks sentence (read aloud) on the page. */
    public void showSentence(TtsInputHolder sentence) {
        this.sentence = sentence == null ? null : sentence.getText();
        ttsHighlightIndex = this.sentence == null ? -1 : getPageText().indexOf(this.sentence);
        invalidate();
    }

    public void pauseSentence(TtsInputHolder sentence) {
        showSentence(sentence);
    }

    public void locateSentence(TtsInputHolder sentence) {
        showSentence(sentence);
    }

    /** True while a sentence read aloud is marked on this page. */
    public boolean isTtsShowing() {
        return ttsHighlightIndex >= 0;
    }

    public void setTouchEventReceiver(TouchEventReceiver receiver) {
        this.touchEventReceiver = receiver;
    }

    public void setRefreshRunnable(Runnable runnable) {
        this.refreshRunnable = runnable;
    }

    /** In the background the page is not drawn; it is drawn again when brought back. */
    public void setRunInBackground(boolean background) {
        if (runInBackground && !background) {
            needRefresh = true;
            invalidate();
        }
        this.runInBackground = background;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** The size the page is laid out for (the view's, or a half page of a spread). */
    public void setSize(int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
        getPageCache().clear();
        if (renderer != null) {
            renderer.setViewSize(width, height);
        }
        invalidate();
    }

    /** Lets go of what the page holds for drawing (cached pages, the renderer's bitmaps). */
    public void release() {
        getPageCache().clear();
        if (renderer != null) {
            renderer.prepareLayout();
        }
    }

    public static void resetSelectionState() {
        selectionState = 0;
        selectMode = 0;
    }

    public static void clearSelection() {
        resetSelectionState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventReceiver != null && touchEventReceiver.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void drawLines(Canvas canvas, int offsetX) {
        float lineHeight = getLineHeight();
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        StringBuilder text = new StringBuilder();
        for (String line : getPageLines()) {
            canvas.drawText(line, getPaddingLeft() + offsetX, y, paint);
            y += lineHeight;
            text.append(line).append('\n');
        }
        getPageCache().put(PageIndex.current, text.toString());
    }

    /** Underlines the lines holding a note, the sentence read aloud or the search hit. */
    public void drawMarks(Canvas canvas) {
        float lineHeight = getLineHeight();
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        List<String> noteLines = getNoteLines();
        markPaint.setStrokeWidth(2);
        markPaint.setColor(nightMode ? 0xffa8835a : 0xffe0a030);
        for (String line : getPageLines()) {
            if (noteLines.contains(line)) {
                canvas.drawLine(getPaddingLeft(), y + 6, getWidth() - getPaddingRight(), y + 6, markPaint);
            }
            y += lineHeight;
        }
        for (TextSelectionMark mark : getNoteMarks()) {
            MarkView v = mark.getMarkView();
            v.setColor(markPaint.getColor());
            canvas.save();
            canvas.translate(v.getLeft(), v.getTop());
            v.draw(canvas);
            canvas.restore();
        }
        drawParagraphCounts(canvas);
        y = getPaddingTop() - paint.getFontMetrics().ascent;
        String mark = sentence != null ? sentence : searchHit;
        if (mark == null || mark.isEmpty()) {
            return;
        }
        markPaint.setColor(nightMode ? 0xff5a7fa8 : 0xff3b82c4);
        String probe = mark.length() > 8 ? mark.substring(0, 8) : mark;
        List<String> lines = getPageLines();
        String joined = TextUtils.join("", lines);
        int start = joined.indexOf(mark);
        int end = start + mark.length();
        if (start < 0) {
            start = joined.indexOf(probe);
            end = joined.length();
        }
        int pos = 0;
        for (String line : lines) {
            if (start >= 0 && pos < end && pos + line.length() > start) {
                canvas.drawLine(getPaddingLeft(), y + 4, getWidth() - getPaddingRight(), y + 4, markPaint);
            }
            pos += line.length();
            y += lineHeight;
        }
    }

    /** A small bubble with the paragraph's comment count after the last line of each paragraph commented on. */
    public void drawParagraphCounts(Canvas canvas) {
        List<String> lines = getPageLines();
        float lineHeight = getLineHeight();
        float size = paint.getTextSize() * 0.6f;
        for (Map.Entry<Integer, Integer> e : getParagraphCounts().entrySet()) {
            if (e.getKey() >= lines.size()) {
                continue;
            }
            String count = String.valueOf(e.getValue());
            float x = getPaddingLeft() + paint.measureText(lines.get(e.getKey())) + size / 2;
            float y = getPaddingTop() + e.getKey() * lineHeight + lineHeight / 2;
            markPaint.setColor(nightMode ? 0xff7a6a9a : 0xffd0c4ec);
            canvas.drawCircle(x + size / 2, y, size * 0.75f, markPaint);
            markPaint.setColor(nightMode ? 0xffe0e0e0 : 0xff4a3a7a);
            markPaint.setTextSize(size);
            canvas.drawText(count, x + size / 2 - markPaint.measureText(count) / 2, y + size / 3, markPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (runInBackground) {
            return;
        }
        needRefresh = false;
        if (bookCore != null && bookCore.payPageController != null && bookCore.payPageController.isStatusValid()
                && getRenderer() != null) {
            getRenderer().pageHelper.onDraw(canvas);
            return;
        }
        int offsetX = animationProvider.getOffsetX();
        drawLines(canvas, offsetX);
        canvas.save();
        canvas.translate(offsetX, 0);
        drawMarks(canvas);
        canvas.restore();
        if (refreshRunnable != null) {
            Runnable r = refreshRunnable;
            refreshRunnable = null;
            post(r);
        }
        if (animationProvider.isAnimationRunning()) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * What the page shows instead of the text of a chapter that is not readable yet (an online
     * chapter to be bought or fetched): 0 the text, else one of the PAY_* states, drawn by the pay
     * page of the book core's PayPageController.
     */
    public static final int PAY_NONE = 0;
    public static final int PAY_LOADING = 1;
    public static final int PAY_PAGE = 2;
    public static final int PAY_RENT = 3;
    public static final int PAY_VOUCHER = 4;
    public static final int PAY_FAILED = 5;

    public int payPageState = PAY_NONE;
    public boolean payFeedback;
    public boolean payButtonLimitFree;

    public void showPayLoading() {
        setPayPageState(PAY_LOADING);
    }

    public void showPayPage() {
        setPayPageState(PAY_PAGE);
    }

    public void showRentPage() {
        setPayPageState(PAY_RENT);
    }

    public void showVoucherUnlock() {
        setPayPageState(PAY_VOUCHER);
    }

    public void showLoadFailed() {
        setPayPageState(PAY_FAILED);
    }

    /** Whether the pay page offers the reader's feedback entry. */
    public void showFeedback(boolean show) {
        payFeedback = show;
        invalidate();
    }

    /** The pay button says the book is free for a limited time. */
    public void setPayButtonState(boolean limitFree) {
        payButtonLimitFree = limitFree;
        invalidate();
    }

    public void setPayPageState(int state) {
        payPageState = state;
        pageCache.clear();
        invalidate();
    }

    public int getPayPageState() {
        return payPageState;
    }
}
