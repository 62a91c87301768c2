/*
 * Paints chapter-end text in a dimmed tone over a faint tinted block. applyPaint derives both
 * colors from the style's text color, and drawBackground fills the block from the segment's
 * animation state before handing off to the base painter with a 16dp indent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.readengine.model.QRBook;

import format.epub.view.ZLTextElementAreaArrayList;

public class ChapterEndPainter extends BaseTextPainter
{
	/**
	 * Fill color for the block; it starts from a color resource and is replaced by a 4% alpha form
	 * of the text color on each applyPaint.
	 */
	public int chapterEndColor;

	public ChapterEndPainter(Context context, ReaderSettings iReaderSettings)
	{
		super(context, iReaderSettings);

		this.chapterEndColor = context.getResources().getColor(R.color.chapter_end_view_background);
	}

	@Override
	public void applyPaint(Context context, TextPaint textPaint, TextDrawStyle textStyle)
	{
		textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_class_3));
		textPaint.setColor(ColorHelper.withAlpha(textStyle.textColor, 0.6f));

		// Set before drawBackground runs, so the block follows the current theme's text color.
		this.chapterEndColor = ColorHelper.withAlpha(textStyle.textColor, 0.04f);
		super.applyPaint(context, textPaint, textStyle);
	}

	@Override
	public void drawBackground(QRBook book, ChapterSegment chapterSegment, ElementDrawer drawer,
								  TextPaint textPaint, float x, float y, float lineY, int width, int height, ZLTextElementAreaArrayList listLines,
								  TextPageContext backgroundRectContext, Canvas canvas, boolean drawToPage)
	{
		if (drawToPage)
		{
			int prevColor = textPaint.getColor();
			textPaint.setColor(this.chapterEndColor);
			AnimationState rectHead = chapterSegment.getState();

			float pageTop = rectHead.getTop();
			float pageBottom = rectHead.getHeight();
			float rectTop = pageTop + y;
			// When y equals lineY the top moves up by 12dp and the height grows by the same
			// amount, so the bottom edge stays put: top 100, y 20, height 200 gives 120 to 320, or
			// 120 minus 12dp to 320.
			if(y == lineY)
			{
				rectTop -= Utility.dip2px(12.0F);
				pageBottom += Utility.dip2px(12.0F);
			}
			RectF rectF = new RectF(x, rectTop, x + width, rectTop + pageBottom);
			canvas.drawRect(rectF, textPaint);
			// Restoring the color keeps the base painter and later draws on the text color.
			textPaint.setColor(prevColor);
		}

		// This runs whether or not drawToPage is set, and content starts 16dp right of x.
		super.drawBackground(book, chapterSegment, drawer, textPaint, x + Utility.dip2px(16.0F), y, lineY, width, height, listLines, backgroundRectContext, canvas, drawToPage);
	}
}
