/*
 * Abstract page renderer for the reader: holds page size, the page paint, the text paint and
 * bitmaps for the background. renderToBitmap draws the background and then drawPage, which either
 * shows the pay page or takes the current page from the host's page manager, draws highlights, and
 * then text lines via subclass hooks. prepareLayout, setViewSize and setBitmap manage bitmap
 * lifetime, and the typeface follows the font config's file with sans serif as fallback.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Process;
import android.text.TextPaint;

import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.readengine.textselect.ZLRectNoteArrayList;

import format.epub.view.ZLTextElementAreaArrayList;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.widget.Toast;

public abstract class PageRenderer implements ReaderSettings
{
    public PageCache listener;
    public PayPageView pageHelper;
    public BaseReaderEngine pageHost;
    public TextPaint textPaint;
    public TextLineRenderer pageStyle;
    /**
     * Unscaled background image, stored by setBitmap as an RGB_565 copy.
     */
    public Bitmap pageBitmap;
    /**
     * pageBitmap scaled to width by height, built lazily by drawBackground and dropped when the
     * size or the background changes.
     */
    public Bitmap cachedBitmap;
    public ElementDrawer bookPage;
    public int width;
    public int height;
    public Context context;

    public SelectionController selectionController;


    public Paint paint;
    /**
     * Index that renderToBitmap and drawToBitmap pass to drawBackground; only 0 draws anything.
     */
    public int pageIndexValue;
    public List<TextRegion> regions;
    public TextPageListener flowClickListener;

    public PageRenderer(Context context, BaseReaderEngine pageHost)
    {
        this.context = context;
        // The size comes from the page view when one exists, otherwise from the screen size in
        // DbConstants.
        if (ReaderManager.getInstance().getPageView() != null)
        {
            this.width = ReaderManager.getInstance().getPageView().getWidth();
            this.height = ReaderManager.getInstance().getPageView().getHeight();
        }
        else
        {
            this.width = DbConstants.screenWidth;
            this.height = DbConstants.screenHeight;
        }

        // 页面Paint
        this.paint = new Paint(1);
        android.graphics.drawable.Drawable background = ReaderManager.getInstance().getPageView() != null
                ? ReaderManager.getInstance().getPageView().getBackground() : null;
        // Only a ColorDrawable background supplies a color; any other drawable, or none, gives
        // white.
        this.paint.setColor(background instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) background).getColor() : Color.WHITE);

        // 默认的TextPaint
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(false);
        File typefaceFile = ReaderManager.getInstance().getFontConfig().getFontFile();
        // A missing font file, or one that fails to load, falls back to sans serif.
        if (typefaceFile != null && typefaceFile.exists())
        {
            try
            {
                Typeface font = Typeface.createFromFile(typefaceFile);
                textPaint.setTypeface(font);
            }
            catch (Exception e)
            {
                textPaint.setTypeface(Typeface.SANS_SERIF);
            }
        }
        else
        {
            textPaint.setTypeface(Typeface.SANS_SERIF);
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        this.pageHost = pageHost;
        // pageHost must be non-null; the host gets a back reference to this renderer.
        this.pageHost.setRenderer(this);
        pageStyle = new TextLineRenderer(this.context);
        pageHelper = new PayPageView(this.context, this.pageHost);
    }
	public abstract int getLayoutMode();
	
	public void onViewChanged(int paramInt)
	{
	}
	
	/**
	 * These padding getters need a non-null page view, which the constructor checks but these do
	 * not.
	 */
	public static int getBottomPadding()
	{
		return ReaderManager.getInstance().getPageView().getPaddingBottom();
	}
	
	public static int getLeftPadding()
	{
		return ReaderManager.getInstance().getPageView().getPaddingLeft();
	}
	
	public static int getRightPadding()
	{
		return ReaderManager.getInstance().getPageView().getPaddingRight();
	}
	
	public static int getTopPadding()
	{
		return ReaderManager.getInstance().getPageView().getPaddingTop();
	}
	
	@Override
	public int getContentWidth()
	{
		// Example: width 1080 with left and right padding of 48 each gives 984; a width of 0
		// returns 0 without reading padding.
		if (this.width == 0)
		{
			return 0;
		}
		return this.width - PageRenderer.getLeftPadding() - PageRenderer.getRightPadding();
	}

	@Override
	public int getContentHeight()
	{
		// Height minus top and bottom padding, with no zero check: 1920 with paddings 60 and 40
		// gives 1820.
		return this.height - PageRenderer.getTopPadding() - PageRenderer.getBottomPadding();
	}
	
	@Override
	public TextPaint getTextPaint()
	{
		return this.textPaint;
	}

	@Override
	public int getPageWidth()
	{
		return this.width;
	}

	@Override
	public int getPageHeight()
	{
		return this.height;
	}

	@Override
	public float getTextHeight()
	{
		return TextMetrics.getTextHeight(this.textPaint);
	}
	
	public ElementDrawer getBookPage() {
        return this.bookPage;
    }

    public void dispatchRegions(TextPageContext signView, int pos, ZLTextElementAreaArrayList signData, BaseReaderEngine reader, float density) {
        // Reads regions directly, so they must already exist, for example via getRegions; each
        // region hit at pos is added to signView.
        Iterator<TextRegion> iterator = this.regions.iterator();
        while (iterator.hasNext()) {
            TextRegion region = iterator.next();
            if (region.isHit(pos, signData, reader.getLayoutHost(), density)) {
                signView.addRegion(region);
            }
        }
    }


    public abstract void refresh();


    public void drawPage(Canvas canvas, PageIndex index, ZLTextElementAreaArrayList elementAreas, ZLRectNoteArrayList rectNotes, TextPageContext signView, PageDrawStyle style, ArrayList<HighlightArea> argbValue, int layoutMode) {
        boolean flag = true;
        BaseTextPage extension = null;

        // Layout mode 2 skips the pay check; drawPageOnCanvas uses that mode.
        if (layoutMode != 2) {
            boolean isPaying = pageHost.getPayPageController().isStatusValid();
            // On a pay page the element areas are cleared and the pay view draws instead; flag
            // stays false, highlights are skipped and drawTextLines later gets a null page.
            if (isPaying) {
                flag = false;
                bookPage.setPaying(Boolean.TRUE);
                elementAreas.clear();
                pageHelper.setSelectionController(this.selectionController);
                pageHelper.onDraw(canvas);
            } else {
                bookPage.setPaying(Boolean.FALSE);
            }
        }
        if (flag) {
            // Every branch ends with the page manager's current page.
            switch (index) {
                case current:
                    if (layoutMode != 1) {
                        extension = this.pageHost.getPageManager().getCurrentPage();
                        break;
                    }
                    extension = this.pageHost.getPageManager().getCurrentPage();
                    if (extension != null && extension.isValid()) {
                        break;
                    }
                    extension = this.pageHost.getPageManager().getCurrentPage();
                    break;
                default:
                    extension = this.pageHost.getPageManager().getCurrentPage();
                    break;
            }
            // An absent or invalid page stops here, so neither highlights nor text lines are
            // drawn.
            if (extension == null || !extension.isValid()) {
                return;
            }
            drawHighlights(canvas, extension, elementAreas, rectNotes, signView, style, argbValue);
        }

        // Text lines are drawn only when a layout host exists, and its cursor supplies the book.
        if (getPageHost().getLayoutHost() != null) {
            drawTextLines(canvas, getPageHost().getLayoutHost().getCursor(), extension, flag);
        }
    }

    public void prepareLayout() {
        // Recycles both bitmaps and requests a GC only if at least one was released; afterwards
        // both are null, so drawBackground fills with paint.
        boolean flag = false;
        if (this.pageBitmap != null) {
            this.pageBitmap.recycle();
            this.pageBitmap = null;
            flag = true;
        }
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
            flag = true;
        }
        if (flag) {
            System.gc();
        }
    }


	/** 画笔颜色 */
    public void setPaintColor(final int color)
	{
        // Clearing the bitmaps first makes drawBackground show the new color instead of an old
        // image.
        this.prepareLayout();
        paint.setColor(color);
    }

    /**
     * Applies the given color to both the line renderer and the pay view.
     */
    public void setPageScale(int color)
	{
        this.pageStyle.setColor(color);
        this.pageHelper.setThemeColor(color);
    }

    /** 设置视图大小 */
    public void setViewSize(int width, int height)
	{
        // Only a size change drops the scaled copy, and it is not recycled when it is the same
        // object as pageBitmap; width and height are stored either way.
        if (this.width != width || this.height != height)
		{
            if (this.cachedBitmap != null)
			{
                if (this.cachedBitmap != this.pageBitmap)
				{
                    this.cachedBitmap.recycle();
                }
                this.cachedBitmap = null;
                System.gc();
            }
        }
        this.width = width;
        this.height = height;
    }

    public boolean isBackgroundEnabled() {
        return false;
    }

    public boolean isOverlayEnabled() {
        return false;
    }

    public void setPageIndex(final int index)
	{
        this.pageIndexValue = index;
    }

    public void setBitmap(final Bitmap bitmap)
	{
        // prepareLayout frees the old images first, and the copy is RGB_565 and immutable; on any
        // Throwable, such as running out of memory, a toast is shown and the process kills itself.
        try
		{
            this.prepareLayout();
            this.pageBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        }
		catch (Throwable th)
		{
            ReaderToast.makeText(this.context, "好像出问题了，请再试试", Toast.LENGTH_SHORT).show();
            Process.killProcess(Process.myPid());
        }
    }

    public void drawBackground(Canvas canvas, int i) {
        // Example: a 720 by 1280 image on a 1080 by 1920 view is scaled once to 1080 by 1920 and
        // reused until reset or a size change; without an image the whole page is filled with
        // paint.
        if (i == 0) {
            try {
                if (this.pageBitmap != null) {
                    if (this.cachedBitmap == null) {
                        this.cachedBitmap = Bitmap.createScaledBitmap(this.pageBitmap, this.width, this.height, false);
                    }
                    // Matching the canvas density stops drawBitmap from rescaling the already
                    // scaled copy.
                    this.cachedBitmap.setDensity(canvas.getDensity());
                    canvas.drawBitmap(this.cachedBitmap, 0.0f, 0.0f, this.paint);
                } else if (this.paint != null) {
                    canvas.drawRect(0.0f, 0.0f, (float) getPageWidth(), (float) getPageHeight(), this.paint);
                }
            } catch (Exception e) {
				e.printStackTrace();
            }
        }
    }

    public abstract void drawHighlights(Canvas canvas, BaseTextPage baseTextPage, ZLTextElementAreaArrayList elementAreaNote, ZLRectNoteArrayList rcNoteAreaList, TextPageContext signView, PageDrawStyle argbValue, ArrayList<HighlightArea> rectList);

    public abstract void drawTextLines(Canvas canvas, QRBook bookBase, BaseTextPage baseTextPage, boolean z);

    public void drawOverlay(TextPageContext signView, Canvas canvas) {
        signView.drawRegions(canvas);
    }

    public void drawToBitmap(Bitmap bitmap, PageIndex nextPageIndex) {
        // Draws only the background into the bitmap.
        drawBackground(new Canvas(bitmap), getPageIndex());
    }

    public void renderToBitmap(Bitmap bitmap, PageIndex index, ZLTextElementAreaArrayList elementAreas, ZLRectNoteArrayList rectNote, TextPageContext signView, PageDrawStyle style, ArrayList<HighlightArea> argbValue, int layoutMode) {
        Canvas canvas = new Canvas(bitmap);
        // Background first, then page content, so text lands on top.
        drawBackground(canvas, getPageIndex());
        drawPage(canvas, index, elementAreas, rectNote, signView, style, argbValue, layoutMode);
    }

    public void drawPageOnCanvas(Canvas canvas, PageIndex index, ZLTextElementAreaArrayList elementAreas, ZLRectNoteArrayList rectNote, ArrayList<HighlightArea> argbValue) {
        // Mode 2 skips the pay page, and no sign view or draw style is passed.
        drawPage(canvas, index, elementAreas, rectNote, null, null, argbValue, 2);
    }

    public void setTextColor(final int color)
	{
        this.textPaint.setColor(color);
    }



    public void setTextSize(float f) {
        this.textPaint.setTextSize(f);
    }

    public abstract boolean hitTestPoint(int x, int y);

    public void setSelectionController(SelectionController selectionController) {
        this.selectionController = selectionController;
    }

    public void setBookPage(ElementDrawer pageText) {
        this.bookPage = pageText;
    }

    public void reloadTypeface() {
        // Only a missing file resets both typefaces to sans serif; a file that fails to load
        // leaves them as they were, unlike in the constructor.
        File typefaceFile = ReaderManager.getInstance().getFontConfig().getFontFile();
        if (typefaceFile == null || !typefaceFile.exists()) {
            this.pageHelper.setTypeface(Typeface.SANS_SERIF);
            getTextPaint().setTypeface(Typeface.SANS_SERIF);
            return;
        }
        Typeface font = null;
        try {
            font = Typeface.createFromFile(typefaceFile);
        } catch (Exception e) {
        }
        if (font != null) {
            this.pageHelper.setTypeface(font);
            getTextPaint().setTypeface(font);
        }
    }

    public void setTextScale(float size) {
        this.textPaint.setTextSize(size);
    }

    public List<TextRegion> getRegions() {
        if (this.regions == null) {
            this.regions = new ArrayList();
        }
        return this.regions;
    }

    public int getPaintColor() {
        // Returns -1 when there is no paint.
        return this.paint == null ? -1 : this.paint.getColor();
    }

    public Bitmap getPageBitmap() {
        return this.pageBitmap;
    }

    public int getPageIndex() {
        return this.pageIndexValue;
    }

    public void setFlowLayerOnClickerListener(TextPageListener listener) {
        this.flowClickListener = listener;
    }
    public BaseReaderEngine getPageHost() {
        return this.pageHost;
    }

    public Context getContext() {
        return this.context;
    }

    public PageCache getLayoutListener() {
        return this.listener;
    }

    public void setLayoutListener(PageCache listener) {
        this.listener = listener;
    }

    /** Whether the chapter's notice (the author's words) is drawn at the page's end. */
    public boolean noticeVisible;
    /** Whether the renderer draws (false while the screen is left). */
    public boolean active = true;

    public void setNoticeVisible(boolean visible) {
        this.noticeVisible = visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Forgets the page drawn last, so that the next draw starts afresh. */
    public void reset() {
        // The reference is dropped without recycling, and the next drawBackground rebuilds it from
        // pageBitmap.
        cachedBitmap = null;
    }

    /** Reports what the reader did at a pay page: the book, whether it paid, how long it read, auto buy. */
    public void reportCharge(long bookId, boolean paid, long readTime, boolean autoBuy) {
        // All values go as strings, with booleans as "1" or "0", under the event "event_paypage"
        // through RDM.stat.
        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
        params.put("bid", String.valueOf(bookId));
        params.put("paid", paid ? "1" : "0");
        params.put("readTime", String.valueOf(readTime));
        params.put("autoBuy", autoBuy ? "1" : "0");
        com.qq.reader.common.monitor.RDM.stat("event_paypage", params, context);
    }
}
