/*
 * Renders the opening header page of a book onto an Android Canvas: a framed cover bitmap with
 * rounded corners, the wrapped and centered title, an author line and a rights line. When the book
 * carries a wish text and a sign time, it also draws a tilted signature block. draw is the entry
 * point. It shrinks the area by the static paddings and binds the book. It then picks the
 * title-only layout, the signed header (portrait or landscape) or the plain layout (centered or
 * left), based on the book's read type, net id, signature fields and aspect ratio. Every routine
 * shares one TextPaint, which is also handed to HeaderPageIndicator, and changes its size, color
 * and typeface as it goes. So each layout saves the color and restores it, and the measure methods
 * must use the same sizes as the drawers. Sizes come from dimension resources read in the
 * constructor and in LayoutMetrics.initialize, whose static results are shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.readengine.model.QRBook;

import java.util.List;

public class BookHeaderPainter {
	/**
	 * Paddings are static, so one setter call affects every instance. draw subtracts them from the
	 * page size, and the layouts add paddingLeft or paddingTop back to positions so content sits
	 * inside the padded box.
	 */
	public static int paddingRight;
	public static int paddingTop;
	public static int paddingLeft;
	public static int paddingBottom;

	/**
	 * Used only for the title in drawTitleOnly; the other layouts draw the title in the paint's
	 * current color.
	 */
	public int titleColor;
	/**
	 * Color of the rights line in every layout that shows it.
	 */
	public int copyrightColor;
	/**
	 * Base color of the portrait signature block; the landscape signature uses a fixed color
	 * resource instead.
	 */
	public int signColor;
	/**
	 * Set by bindBook, which replaces a null short name with an empty string.
	 */
	public String bookName;
	/**
	 * Set by bindBook, which replaces a null or whitespace-only author with a default label.
	 */
	public String author;
	/**
	 * The book last passed to bindBook. The layouts read this field for the read-type check and
	 * the cover bitmap, even when they also receive a book parameter.
	 */
	public QRBook book;
	public Context context;
	/**
	 * The single paint shared with textLayout; every draw and measure method mutates its text
	 * size, color and typeface.
	 */
	public TextPaint paint;
	public float titleTextSize;
	public float copyrightGap;
	public float lineSpacing;  // 基础间隙
	/**
	 * Used as a bottom offset by drawPortraitHeader and drawCenteredLayout, and as a right-side
	 * inset of the text column in drawLeftLayout and measureTextBlockHeight.
	 */
	public float marginBottom;
	public float leftMargin;
	/**
	 * Subtracted from the column width when wrapping the author line in drawLeftLayout and
	 * measureTextBlockHeight.
	 */
	public float textRightMargin;
	public float blockGap;
	public float authorGap;  // 名字和作品间隔
	public float titleMarginX;  // 离左右两边的距离
	public float coverGap;
	public float authorTextSize;
	public float authorLineGap;  // 书名和作者间隙
	public float horizontalPadding;  // 宽度的边距
	/**
	 * Used as the top of the title in landscape drawTitleOnly.
	 */
	public float padBottomLandscape;
	/**
	 * Used as the side offset of the title in landscape drawTitleOnly.
	 */
	public float padTopPortrait;
	public float padTop;
	public float resourceTextSize;
	public float rightTextSize;
	/**
	 * Read from a string resource in the constructor and always drawn as one unwrapped line.
	 */
	public String rightsInfo;
	public float strokeWidth;
	public float cover_bottom_gap;  // cover和书名之间的间隙
	public float cover_gap_after;
	/**
	 * Draws its own indicator with the shared paint; draw stores its return value in
	 * LayoutMetrics.textBlockHeight before laying out the header.
	 */
	public HeaderPageIndicator textLayout;

	//the layout data
	public static class LayoutMetrics {
		/**
		 * Static values shared by every painter and filled by initialize, which the constructor
		 * calls; coverWidth is the unscaled cover width.
		 */
		public static float coverWidth;
		/**
		 * Cover width plus 48dp on each side, so a cover drawn at authorOffset sits centered in
		 * the landscape left column.
		 */
		public static float textColumnWidth;
		/**
		 * Used as the x where the landscape left column begins, not as a vertical margin.
		 */
		public static float topMargin;
		/**
		 * topMargin plus 48dp: the x of the landscape cover frame, 48dp inside the column that
		 * starts at topMargin.
		 */
		public static float authorOffset;
		/**
		 * Not set by initialize. draw assigns it from textLayout.drawCircleIndicator, and
		 * drawLandscapeHeader subtracts it from the width used to center the rights and the lines
		 * above them.
		 */
		public static float textBlockHeight;
		/**
		 * Right-side inset of the signature lines in both signed layouts.
		 */
		public static float coverMarginLeft;
		/**
		 * Top of the portrait cover frame before paddingTop is added.
		 */
		public static float coverMarginTop;

		/**
		 * Reads every value from the given context's resources. Because the fields are static, a
		 * later call with another context overwrites them for all instances.
		 */
		public static void initialize(Context context) {
			coverWidth = context.getResources().getDimension(R.dimen.headerpage_origin_conver_width);
			topMargin = context.getResources().getDimension(R.dimen.common_dp_56);
			textColumnWidth = context.getResources().getDimension(R.dimen.common_dp_48) * 2.0F + coverWidth;
			authorOffset = context.getResources().getDimension(R.dimen.common_dp_48) + topMargin;
			coverMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_82);
			coverMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.headerpage_origin_marginleft);
			context.getResources().getDimensionPixelOffset(R.dimen.headerpage_sign_deviation);
		}
	}

	/**
	 * Takes effect on the next draw call of any instance, as do the other static padding setters.
	 */
	public static void setPaddingRight(final int padding) {
		paddingRight = padding;
	}

	public static void setPaddingLeft(final int padding) {
		paddingLeft = padding;
	}

	public static void setPaddingBottom(final int padding) {
		paddingBottom = padding;
	}

	public static void setPaddingTop(final int padding) {
		paddingTop = padding;
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size in which only pixels inside a rounded
	 * rectangle of radius round_pix survive. The opaque rounded rect is drawn first, and SRC_IN
	 * then keeps the source bitmap only where that rect has alpha; the input bitmap is left as it
	 * is.
	 */
	public final Bitmap roundBitmap(Bitmap bitmap, float round_pix) {
		Paint roundPaint = new Paint();
		roundPaint.setAntiAlias(true);
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasForRound = new Canvas(output);
		RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvasForRound.drawRoundRect(rectF, round_pix, round_pix, roundPaint);
		// The mode must be set after the mask is drawn. Drawing the mask itself with SRC_IN onto
		// the empty bitmap would leave nothing visible.
		roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvasForRound.drawBitmap(bitmap, 0, 0, roundPaint);
		return output;
	}

	/**
	 * @param left   左上角的x点
	 * @param top    左上角的y点
	 * @param width  图附加上线条的 宽
	 * @param height 图 + 线 的高
	 */
	public final void drawFrame(Canvas canvas, int left, int top, int width, int height) {
		// 画框
		paint.setColor(0x1F141414);
		// Leaves the paint in this color with a 1px stroke; callers restore the color afterwards,
		// but the stroke width is not reset here.
		paint.setStrokeWidth(1);
		// Edges are drawn left, top, right, bottom; width and height are the outer frame size,
		// including the gap around the cover.
		canvas.drawLine(left, top, left, top + height, paint);
		canvas.drawLine(left, top, left + width, top, paint);
		canvas.drawLine(left + width, top, left + width, top + height, paint);
		canvas.drawLine(left, top + height, left + width, top + height, paint);
	}

	/**
	 * 横屏：封面和标题在左侧，版权信息和签名在右侧
	 *
	 * @param height
	 * @param width
	 * @param canvas 画布
	 * @param book 该图书的信息
	 */
	public final void drawLandscapeHeader(int height, int width, Canvas canvas, QRBook book) {
		int coverWidth = (int) context.getResources().getDimension(R.dimen.headerpage_origin_conver_width);
		int coverHeight = (int) context.getResources().getDimension(R.dimen.headerpage_origin_conver_height);

		// The frame starts 48dp right of the column start, so it is centered in the column the
		// text is centered in. paddingLeft shifts only the cover, not the centered text.
		int left = (int) LayoutMetrics.authorOffset + paddingLeft;
		// Gap between frame and cover: the frame is dp larger than the cover, and the cover is
		// drawn dp/2 inside it on each side.
		int dp = (int) context.getResources().getDimension(R.dimen.common_dp_6);

		// measureHeaderHeight covers the cover, title and author block without the frame gap, so
		// dp is subtracted as well to center the whole block vertically. For example, height 1000,
		// measured 600 and dp 6 give top (1000-600-6)/2 = 197.
		int top = measureHeaderHeight();
		top = (height - top - dp) / 2;

		int oldcolor = paint.getColor();

		/** 画边框 **/
		drawFrame(canvas, left, top, coverWidth + dp, coverHeight + dp);
		paint.setColor(oldcolor);

		/** 画图 **/
		drawCover(canvas, left + dp / 2, top + dp / 2, coverHeight);

		// The title starts below the framed cover plus blockGap, the same gap measureHeaderHeight
		// adds.
		top = (int) (top + (coverHeight + dp) + blockGap);

		/** 画标题 **/
		paint.setTextSize(titleTextSize);
		// ascent is negative, so drawing at curY - ascent puts the top of the glyphs at curY.
		float ascent = paint.ascent();
		List<char[]> lines1 = Utility.splitTextLines(bookName, paint, LayoutMetrics.textColumnWidth);

		// Lines are 1.4 font heights apart, and the last one advances by the plain height. For
		// example, ascent -30 and descent 8 give 38 per line and 53.2 between lines, so two lines
		// advance 53 + 38 = 91 after int truncation.
		float lineHeight = 1.4f * (paint.descent() - ascent);
		// 右侧版权区域的起始x
		int textLeft = (int) (LayoutMetrics.textColumnWidth + LayoutMetrics.topMargin);
		int curY = top;
		int i = 0;

		for (char[] l : lines1) {
			float drawLineWidth = paint.measureText(l, 0, l.length);
			canvas.drawText(l, 0, l.length, LayoutMetrics.topMargin + (LayoutMetrics.textColumnWidth - drawLineWidth) / 2f, curY - ascent, paint);
			if (i == lines1.size() - 1) {
				curY = (int) (curY + (paint.descent() - ascent));
			} else {
				curY = (int) (curY + lineHeight);
			}
			i++;
		}

		/** 画作者名字 **/
		top = (int) (curY + authorGap);

		// Author text, wrap width and authorGap match measureHeaderHeight, so the vertical
		// centering computed earlier still holds.
		paint.setTextSize(resourceTextSize);
		float ascent1 = paint.ascent();
		List<char[]> lines2 = Utility.splitTextLines(author + " / 作品", paint, LayoutMetrics.textColumnWidth);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);

		for (int j = 0; j < lines2.size(); j++) {
			char[] s = lines2.get(j);
			float drawLineWidth = paint.measureText(s, 0, s.length);
			canvas.drawText(s, 0, s.length, LayoutMetrics.topMargin + (LayoutMetrics.textColumnWidth - drawLineWidth) / 2f, top - ascent1, paint);
			top += lineHeigh1;
		}

		/** 底部版权信息 **/
		int signHeight = measureSignHeight(width, book.getAuthorSign());
		// The rights baseline sits at the signature height plus half of the remaining page. For
		// example, height 1000 and signHeight 300 give 300 + 350 = 650. measureSignHeight also
		// changed the paint size and color, which the next two lines overwrite.
		int rightsY = signHeight + (height - signHeight) / 2;

		paint.setColor(copyrightColor);
		paint.setTextSize(rightTextSize);

		float rightsWidth = paint.measureText(rightsInfo, 0, rightsInfo.length());
		float columnLeft = textLeft;
		float textWidth = width - textLeft;
		// Centered in the right area (textLeft to width) after textBlockHeight is removed from its
		// width.
		float rtx = (int) ((textWidth - rightsWidth - LayoutMetrics.textBlockHeight) / 2.0F + columnLeft);
		float py = rightsY;
		canvas.drawText(rightsInfo, rtx, py, paint);

		ReaderApplication.getApp().getString(R.string.default_publish_copyright_info, ReaderApplication.getApp().getString(R.string.app_name));

		paint.setColor(oldcolor);
		paint.setTextSize(resourceTextSize);
		float upAscent = paint.ascent();
		float upH = paint.descent() - upAscent;
		float px = (int) context.getResources().getDimension(R.dimen.common_dp_5);
		// The first line above the rights sits one font height plus 5dp higher.
		int upY = (int) (py - (upH + px));

		List<char[]> lines22 = Utility.splitTextLines("", paint, textWidth - leftMargin);

		float yHeigh = upH + lineSpacing;

		// Drawn bottom-up, so the block grows upward from the rights line, each line yHeigh above
		// the previous one.
		for (int j = lines22.size() - 1; j >= 0; j--) {
			char[] s = lines22.get(j);
			int lineX = (int) ((textWidth - paint.measureText(s, 0, s.length) - LayoutMetrics.textBlockHeight) / 2.0F + columnLeft);
			float lineY = upY;
			canvas.drawText(s, 0, s.length, lineX, lineY, paint);
			upY = (int) (lineY - yHeigh);
		}

		// The 18dp sign font size is also used by measureSignHeight, so both must change together.
		int signFontHeight = (int) context.getResources().getDimension(R.dimen.common_dp_18);
		// 补偿签名块旋转约7度后产生的偏移
		int spCopyrightHeight = (int) ((int) (upY - context.getResources().getDimension(R.dimen.common_dp_12)) - signFontHeight
				+ textLeft * Math.tan(0.1221730520608666) / 2.0);

		paint.setColor(context.getResources().getColor(R.color.text_color_c103));
		paint.setTextSize(signFontHeight);
		Typeface signTypeFace = Utility.loadTypeface("88");
		// If the typeface cannot be loaded the current one stays; either way it is reset to
		// SANS_SERIF at the end.
		if (signTypeFace != null) {
			paint.setTypeface(signTypeFace);
		}
		String signTimeText = book.getSignTime();
		int space = (int) context.getResources().getDimension(R.dimen.common_dp_4);
		int pady = (int) context.getResources().getDimension(R.dimen.common_dp_12);
		// Rotation pivot. The matching rotate(7) at the end uses the same point, and since no
		// save/restore is used, any return added between them would leave the canvas rotated.
		Point point = new Point(width / 2, signFontHeight * 3 + spCopyrightHeight + space + pady);
		// 向左旋转字体7度
		canvas.rotate(-7.0F, point.x, point.y);
		// 画签名的年月日
		int signX = (int) (width - paint.measureText(signTimeText,
				0, signTimeText.length()) - leftMargin / 2f);
		// The time is right-aligned leftMargin/2 plus pady from the right edge, on baseline
		// spCopyrightHeight; the author and wish lines stack upward from it.
		canvas.drawText(signTimeText, 0, signTimeText.length(),
				signX - pady, spCopyrightHeight, paint);
		// 画作者名
		int py1 = spCopyrightHeight - space - signFontHeight;
		String signAuthor = book.getAuthor();
		signX = (int) (width - paint.measureText(signAuthor, 0,
				signAuthor.length()) - leftMargin / 2f);
		canvas.drawText(signAuthor, 0,
				signAuthor.length(), signX - pady, py1, paint);
		// 赠言
		py1 = py1 - pady - signFontHeight;
		// getAuthorSign is non-empty here when reached through draw, which calls drawHeader only
		// if both signature fields are set. The trimmed text wraps to the right area minus
		// leftMargin.
		List<char[]> lines3 = Utility.splitTextLines(book.getAuthorSign().trim(), paint, textWidth - leftMargin);
		float signAscent = paint.ascent();
		float lineHeigh2 = paint.descent() - signAscent + px;
		paint.setColor(context.getResources().getColor(R.color.text_color_c103));
		for (int i2 = lines3.size() - 1; i2 >= 0; i2--) {
			char[] s = lines3.get(i2);
			// Each wish line is right-aligned coverMarginLeft from the edge, then shifted 4dp to
			// the right.
			float lineX = width - paint.measureText(s, 0, s.length) - LayoutMetrics.coverMarginLeft + space;
			float lineY = py1;
			canvas.drawText(s, 0, s.length, lineX, lineY, paint);
			py1 = (int) (lineY - lineHeigh2);
		}

		// Restores color, size and typeface for the next drawing; any typeface given to
		// setTypeface is replaced by SANS_SERIF.
		paint.setColor(oldcolor);
		paint.setTextSize(resourceTextSize);
		paint.setTypeface(Typeface.SANS_SERIF);
		// 回转回来
		canvas.rotate(7.0F, point.x, point.y);
	}

	/**
	 * 竖屏：封面居中，标题、作者、版权信息和签名依次在下方
	 *
	 * @param height
	 * @param width
	 * @param canvas 画布
	 * @param book 该图书的信息
	 */
	public final void drawPortraitHeader(int height, int width, Canvas canvas, QRBook book) {
		int coverWidth = (int) context.getResources().getDimension(R.dimen.headerpage_origin_conver_width);
		int coverHeight = (int) context.getResources().getDimension(R.dimen.headerpage_origin_conver_height);

		int dp = (int) context.getResources().getDimension(R.dimen.common_dp_6);

		// Centers the framed cover horizontally; the frame is dp wider than the cover.
		int left = (width - coverWidth - dp) / 2;
		// Subtracting dp/2 places the cover itself, drawn dp/2 inside the frame, at coverMarginTop
		// + paddingTop.
		int top = (int) LayoutMetrics.coverMarginTop - dp / 2 + paddingTop;

		int oldcolor = paint.getColor();

		/** 画边框 **/
		drawFrame(canvas, left, top, coverWidth + dp, coverHeight + dp);
		paint.setColor(oldcolor);

		/** 画图 **/
		drawCover(canvas, left + dp / 2, top + dp / 2, coverHeight);

		/** 绘制作者和书名 **/
		float lineHeight;

		float desc = titleMarginX;

		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();
		List<char[]> lines = Utility.splitTextLines(bookName, paint,
				width - desc * 2);
		// The title starts below the framed cover plus cover_gap_after.
		int curY = (int) (top + (coverHeight + dp) + cover_gap_after);
		lineHeight = 1.4f * (paint.descent() - ascent);

		int i = 0;
		paint.setColor(oldcolor);
		for (char[] l : lines) {
			float drawLineWidth = paint.measureText(l, 0, l.length);
			canvas.drawText(l, 0, l.length, (width - drawLineWidth) / 2.0f, curY - ascent, paint);

			if (i == lines.size() - 1) {
				curY = (int) (curY + (paint.descent() - ascent));
			} else {
				curY = (int) (curY + lineHeight);
			}
			i++;
		}
		paint.setColor(oldcolor);

		// The author block starts 10dp below the last title line.
		int y2 = (int) (curY + context.getResources().getDimension(R.dimen.common_dp_10));

		desc = titleMarginX;

		paint.setTextSize(resourceTextSize);
		float ascent1 = paint.ascent();
		String temp = author + " / 作品";
		List<char[]> lines1 = Utility.splitTextLines(temp, paint,
				width - desc * 2);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);
		for (int i1 = 0; i1 < lines1.size(); i1++) {

			char[] s = lines1.get(i1);
			float drawLineWidth = paint.measureText(s, 0, s.length);

			canvas.drawText(lines1.get(i1), 0,
					lines1.get(i1).length, (width - drawLineWidth) / 2.0f, y2
							- ascent1, paint);
			y2 += lineHeigh1;
		}

		// Skips rights and signature for a read-type-0 book without a net id. Through draw this
		// does not apply, because draw sends such books to drawTitleOnly.
		if (this.book.getReadType() == 0 && this.book.getBookNetId() <= 0) {
			return;
		}
		// 发行公司和版权信息

		ascent = paint.ascent();
		// Measured at resourceTextSize, still set from the author block; the rights baseline is
		// that height plus marginBottom above the bottom.
		float baseHeight = paint.descent() - ascent;
		int py = height - (int) marginBottom - (int) baseHeight;

		paint.setColor(copyrightColor);
		paint.setTextSize(rightTextSize);
		float x2 = (width - paint.measureText(rightsInfo, 0, rightsInfo.length())) / 2;
		float y3 = py;
		canvas.drawText(rightsInfo, x2, y3, paint);

		ReaderApplication.getApp().getString(R.string.default_publish_copyright_info, ReaderApplication.getApp().getString(R.string.app_name));

		{
			paint.setColor(oldcolor);
			paint.setTextSize(resourceTextSize);
			float ascent3 = paint.ascent();
			float baseHeight1 = paint.descent() - ascent3;
			// Lines above the rights start 3dp plus one line height higher and go upward.
			int y4 = (int) (y3 - ((int) context.getResources().getDimension(R.dimen.common_dp_3) + baseHeight1));
			List<char[]> lines4 = Utility.splitTextLines("", paint, width - titleMarginX * 2);
			float h4 = baseHeight1 + lineSpacing;
			for (int i4 = lines4.size() - 1; i4 >= 0; i4--) {
				char[] s = lines4.get(i4);
				float w4 = paint.measureText(s, 0, s.length);
				float lineY = y4;
				canvas.drawText(s, 0, s.length, (width - w4) / 2.0F, lineY, paint);
				y4 = (int) (lineY - h4);
			}

			int signFontHeight = (int) context.getResources().getDimension(R.dimen.common_dp_18);
			// The sign time baseline is 5dp plus one sign-font height above the top line over the
			// rights.
			int py1 = (int) (y4 - context.getResources().getDimension(R.dimen.common_dp_5)) - signFontHeight;
			// 画签名的年月日
			paint.setColor(ColorUtil.withAlpha(signColor, 0.7F));
			paint.setTextSize(signFontHeight);
			Typeface signTypeFace = Utility.loadTypeface("88");
			if (signTypeFace != null) {
				paint.setTypeface(signTypeFace);
			}
			String signTimeText = book.getSignTime();
			// The pivot is the time baseline at the page center; the inverse rotate at the end
			// must use the same point.
			Point point = new Point(width / 2, py1);
			// 向左旋转字体7度
			canvas.rotate(-7.0F, point.x, point.y);
			// Right-aligned with a coverMarginLeft inset; the author line below uses the same
			// alignment.
			int rtx = (int) (width - paint.measureText(signTimeText,
					0, signTimeText.length()) - LayoutMetrics.coverMarginLeft);
			canvas.drawText(signTimeText, 0, signTimeText.length(),
					rtx, py1, paint);
			// 画作者名
			py1 = (int) (py1 - context.getResources().getDimension(R.dimen.common_dp_2)) - signFontHeight;
			String signAuthor = book.getAuthor();
			rtx = (int) (width - paint.measureText(signAuthor, 0,
					signAuthor.length()) - LayoutMetrics.coverMarginLeft);
			canvas.drawText(signAuthor, 0,
					signAuthor.length(), rtx, py1, paint);
			// 赠言
			py1 = (int) (py1 - context.getResources().getDimension(R.dimen.common_dp_10)) - signFontHeight;
			// Wrapped to the width minus coverMarginLeft on both sides.
			List<char[]> lines2 = Utility.splitTextLines(book.getAuthorSign().trim(),
					paint, width - LayoutMetrics.coverMarginLeft * 2.0F);
			float signAscent = paint.ascent();
			int space = (int) context.getResources().getDimension(R.dimen.common_dp_4);
			// Wish lines step by font height plus 4dp, and each is shifted 4dp right of its
			// right-aligned position.
			float lineHeigh2 = paint.descent() - signAscent + space;
			paint.setColor(ColorUtil.withAlpha(signColor, 0.7F));
			for (int i2 = lines2.size() - 1; i2 >= 0; i2--) {
				char[] s = lines2.get(i2);
				float offset = width - paint.measureText(s, 0, s.length) - LayoutMetrics.coverMarginLeft + space;
				float lineY = py1;
				canvas.drawText(s, 0, s.length, offset, lineY, paint);
				py1 = (int) (lineY - lineHeigh2);
			}
			paint.setColor(oldcolor);
			paint.setTextSize(resourceTextSize);
			paint.setTypeface(Typeface.SANS_SERIF);

			// 回转回来
			canvas.rotate(7.0F, point.x, point.y);
		}
	}

	/**
	 * 绘制竖屏和横屏的header
	 *
	 * @param height
	 * @param width
	 * @param canvas
	 * @param book
	 */
	public final void drawHeader(int height, int width, Canvas canvas, QRBook book) {
		// Portrait when width <= height, so a square page uses the portrait layout; the paint
		// color is restored after either branch.
		int color = paint.getColor();
		boolean isPortrait = width <= height;
		if (!isPortrait) {
			drawLandscapeHeader(height, width, canvas, book);
		} else {
			drawPortraitHeader(height, width, canvas, book);
		}

		paint.setColor(color);
	}

	/**
	 * Plain landscape layout. The cover sits on the left, vertically centered, and the title,
	 * author, rights and the lines above them are centered in the column to its right. sizeRatio
	 * scales the cover and its left offset, but not text sizes or gaps.
	 */
	public final void drawLeftLayout(int height, int width, Canvas canvas, float sizeRatio) {
		float imgHeight = context.getResources().getDimension(R.dimen.headerpage_conver_height);
		float imgWidth = context.getResources().getDimension(R.dimen.headerpage_conver_width);

		float left = leftMargin + paddingLeft;

		float scaledHeight = imgHeight * sizeRatio;
		float scaledWidth = imgWidth * sizeRatio;
		// Scaling the offset keeps the cover position proportional: left 60 and ratio 0.5 put the
		// cover at 30.
		left = left * sizeRatio;

		drawCoverImage(canvas, (int) left, (int) ((height - scaledHeight) / 2.0F), (int) scaledWidth, (int) scaledHeight);

		left += scaledWidth;

		// Centering uses measureTextBlockHeight with the cover's right edge, and that method
		// repeats this one's steps. If the column has no room it returns -1, and the titleWidth
		// check below then returns before any text is drawn.
		float curY = (height - measureTextBlockHeight(left, width)) / 2.0F;
		float textOffsetLeft = left + coverGap;

		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();

		float x = width - textOffsetLeft;
		// marginBottom is trimmed from the right of the column; every line here is centered in x -
		// marginBottom, starting at textOffsetLeft.
		float titleWidth = x - marginBottom;
		if (titleWidth <= 0.0F) {
			return;
		}
		List<char[]> lines1 = Utility.splitTextLines(bookName, paint, titleWidth);

		float lineHeight = 1.4f * (paint.descent() - ascent);
		int i = 0;
		for (char[] l : lines1) {
			float drawLineWidth = paint.measureText(l, 0, l.length);
			canvas.drawText(l, 0, l.length, textOffsetLeft + (x - marginBottom - drawLineWidth) / 2.0F, curY - ascent, paint);
			if (i == lines1.size() - 1) {
				curY += paint.descent() - ascent;
			} else {
				curY += lineHeight;
			}
			i++;
		}
		curY += blockGap;

		paint.setTextSize(resourceTextSize);
		float ascent1 = paint.ascent();
		// The author wraps at x - textRightMargin but is centered in x - marginBottom, the same
		// widths measureTextBlockHeight uses.
		List<char[]> lines2 = Utility.splitTextLines(author + " / 作品", paint,
				x - textRightMargin);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);

		for (int j = 0; j < lines2.size(); j++) {

			char[] s = lines2.get(j);
			float drawLineWidth = paint.measureText(s, 0, s.length);
			canvas.drawText(s, 0, lines2.get(j).length,
					textOffsetLeft + (x - marginBottom - drawLineWidth) / 2.0F, curY - ascent1, paint);
			curY += lineHeigh1;
		}

		// Through draw this does not apply, since read-type-0 books without a net id go to
		// drawTitleOnly.
		if (this.book.getReadType() == 0 && this.book.getBookNetId() <= 0) {
			return;
		}

		curY += copyrightGap;

		ReaderApplication.getApp().getString(R.string.default_publish_copyright_info, ReaderApplication.getApp().getString(R.string.app_name));

		{
			paint.setTextSize(resourceTextSize);
			float ascent2 = paint.ascent();
			float baseHeight1 = paint.descent() - ascent2;
			List<char[]> lines1c = Utility.splitTextLines("", paint, x - marginBottom);
			float h1c = baseHeight1 + lineSpacing;
			int i1c;
			for (i1c = 0; i1c < lines1c.size(); i1c++) {
				char[] ch1c = lines1c.get(i1c);
				float w1c = paint.measureText(ch1c, 0, ch1c.length);
				canvas.drawText(ch1c, 0, ch1c.length, textOffsetLeft + (x - marginBottom - w1c) / 2.0F, curY + ascent2, paint);
				curY += h1c;
			}
		}

		curY += blockGap;

		paint.setColor(copyrightColor);
		paint.setTextSize(rightTextSize);
		float ascent2 = paint.ascent();
		float w2 = paint.measureText(rightsInfo, 0, rightsInfo.length());

		canvas.drawText(rightsInfo, textOffsetLeft + (x - marginBottom - w2) / 2.0F, curY + ascent2, paint);
	}

	/**
	 * Layout used for a read-type-0 book without a net id. It shows only the title in titleColor
	 * and the author with a '  著' suffix, both centered and wrapped to the width minus twice the
	 * side offset.
	 */
	public final void drawTitleOnly(int height, int width, Canvas canvas, QRBook book) {
		int oldcolor;
		// 绘制标题
		float lineHeight;
		float titleTextOffset;
		float top;
		boolean isPortarit = (width <= height);
		// Portrait uses horizontalPadding and padTop; landscape uses padTopPortrait as the side
		// offset and padBottomLandscape as the top.
		if (isPortarit) {
			titleTextOffset = horizontalPadding;
			top = padTop;

		} else {
			titleTextOffset = padTopPortrait;
			top = padBottomLandscape;
		}

		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();
		float textWidth = width - titleTextOffset * 2;
		List<char[]> lines = Utility.splitTextLines(bookName, paint, textWidth);

		lineHeight = 1.4f * (paint.descent() - ascent);

		oldcolor = paint.getColor();
		paint.setColor(titleColor);
		int i = 0;

		for (char[] l : lines) {
			float drawLineWidth = paint.measureText(l, 0, l.length);
			canvas.drawText(l, 0, l.length, (width - drawLineWidth) / 2f, top - ascent, paint);
			if (i == lines.size() - 1) {
				top += paint.descent() - ascent;
			} else {
				top += lineHeight;
			}
			i++;
		}
		// The color is restored before the author, so the author uses the paint's base color
		// rather than titleColor.
		paint.setColor(oldcolor);
		float curY = top + authorLineGap;

		String temp = "  著";
		paint.setTextSize(authorTextSize);
		float ascent1 = paint.ascent();
		List<char[]> lines1 = Utility.splitTextLines(author + temp, paint, textWidth);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);

		for (int j = 0; j < lines1.size(); j++) {

			char[] s = lines1.get(j);
			float desc = (width - paint.measureText(s, 0, s.length)) / 2.0F;
			canvas.drawText(s, 0, lines1.get(j).length, desc, curY - ascent1, paint);

			curY += lineHeigh1;
		}
	}

	/**
	 * Plain portrait layout: the cover is centered at the top, then the title and author, and at
	 * the bottom the rights with lines stacked above. sizeRatio scales the cover size and its top
	 * offset, including paddingTop.
	 */
	public final void drawCenteredLayout(int height, int width, Canvas canvas, float sizeRatio) {
		float imgHeight = context.getResources().getDimension(R.dimen.headerpage_conver_height);
		float imgWidth = context.getResources().getDimension(R.dimen.headerpage_conver_width);

		int top = (int) context.getResources().getDimension(R.dimen.headerpage_conver_margintop)
				+ paddingTop;

		float scaledHeight = imgHeight * sizeRatio;
		float scaledWidth = imgWidth * sizeRatio;
		// For example, margin 100, paddingTop 20 and ratio 0.5 give top 60.
		top = (int) (top * sizeRatio);

		drawCoverImage(canvas, (int) ((width - scaledWidth) / 2.0F), top, (int) scaledWidth, (int) scaledHeight);

		float titleTextOffset = titleMarginX;

		// 绘制标题
		int curY;
		int oldcolor;
		float lineHeight;

		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();

		List<char[]> lines = Utility.splitTextLines(bookName, paint, width - titleTextOffset * 2);

		// The title starts cover_bottom_gap below the scaled cover.
		curY = (int) ((int) (top + scaledHeight) + cover_bottom_gap);

		lineHeight = 1.4f * (paint.descent() - ascent);
		oldcolor = paint.getColor();

		paint.setColor(oldcolor);
		int i = 0;

		for (char[] l : lines) {
			float drawLineWidth = paint.measureText(l, 0, l.length);

			canvas.drawText(l, 0, l.length, (width - drawLineWidth) / 2f, curY - ascent, paint);
			if (i == lines.size() - 1) {
				curY = (int) (curY + (paint.descent() - ascent));
			} else {
				curY = (int) (curY + lineHeight);
			}
			i++;
		}
		paint.setColor(oldcolor);
		int top1 = (int) (curY + blockGap);
		paint.setTextSize(resourceTextSize);
		float ascent1 = paint.ascent();
		List<char[]> lines1 = Utility.splitTextLines(author + " / 作品", paint, width - titleMarginX * 2);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);

		for (int j = 0; j < lines1.size(); j++) {

			char[] s = lines1.get(j);
			float desc = (width - paint.measureText(s, 0, s.length)) / 2.0F;
			canvas.drawText(s, 0, lines1.get(j).length,
					desc, top1 - ascent1, paint);

			top1 += lineHeigh1;
		}

		if (this.book.getReadType() == 0 && this.book.getBookNetId() <= 0) {
			return;
		}

		// 发行公司和版权信息

		ascent = paint.ascent();
		float baseHeight1 = paint.descent() - ascent;
		// marginBottom is cast to int before scaling by sizeRatio; the rights baseline sits one
		// resourceTextSize line height above that margin.
		int y1 = (int) (height - (int) marginBottom * sizeRatio - (int) baseHeight1);

		paint.setColor(copyrightColor);
		paint.setTextSize(rightTextSize);

		float x2 = (width - paint.measureText(rightsInfo, 0, rightsInfo.length())) / 2.0F;
		float y2 = y1;
		canvas.drawText(rightsInfo, x2, y2, paint);

		ReaderApplication.getApp().getString(R.string.default_publish_copyright_info, ReaderApplication.getApp().getString(R.string.app_name));

		{
			paint.setColor(oldcolor);
			paint.setTextSize(resourceTextSize);
			float ascent3 = paint.ascent();
			float baseHeight = paint.descent() - ascent3;
			// Lines above the rights begin blockGap plus one line height higher and stack upward,
			// lineSpacing apart.
			int y3 = (int) (y2 - (blockGap + baseHeight));
			List<char[]> lines3 = Utility.splitTextLines("", paint, width - titleMarginX * 2);
			baseHeight = baseHeight + lineSpacing;
			for (int i1 = lines3.size() - 1; i1 >= 0; i1--) {
				char[] l = lines3.get(i1);
				float w3 = paint.measureText(l, 0, l.length);
				float lineY = y3;
				canvas.drawText(l, 0, l.length, (width - w3) / 2.0F, lineY, paint);
				y3 = (int) (lineY - baseHeight);
			}
		}
	}

	/**
	 * Must run before any layout. It sets the book field read by drawCover, drawCoverImage and the
	 * read-type checks, and the bookName and author strings used by the text. A null short name
	 * becomes empty, and a null or whitespace-only author becomes the anonymous label.
	 */
	public final void bindBook(QRBook book) {
		this.book = book;
		book.getBookTailInfo();
		bookName = book.getBookShortName();
		if (bookName == null) {
			bookName = "";
		}
		author = book.getAuthor();
		if (author == null || author.trim().length() == 0) {
			author = "匿名";
		}
	}

	/**
	 * Estimates the height of the landscape signature area plus the text above the rights. The sum
	 * is two sign-font lines with 4dp and 12dp gaps, one font height plus 5dp per wrapped wish
	 * line, then rightTextSize, resourceTextSize, 5dp and 12dp. It leaves the paint at the sign
	 * size with a fixed color, so callers must set both afterwards.
	 */
	public final int measureSignHeight(int width, String signText) {
		int signFontHeight = (int) context.getResources().getDimension(R.dimen.common_dp_18);
		paint.setTextSize(signFontHeight);
		// 作者 + 间距 + 赠言
		int signHeight = (int) (signFontHeight + 0 + context.getResources().getDimension(R.dimen.common_dp_4)) + signFontHeight;
		int space = (int) context.getResources().getDimension(R.dimen.common_dp_5);//赠言内部之间的距离
		signHeight = (int) (signHeight + context.getResources().getDimension(R.dimen.common_dp_12));//赠言和版权信息之间的距离

		int w2b = (int) (leftMargin * 2f + context.getResources().getDimension(R.dimen.headerpage_origin_conver_width));
		List<char[]> lines2 = Utility.splitTextLines(signText, paint, width - w2b - leftMargin);
		float ascent1 = paint.ascent();
		float lineHeight = (paint.descent() - ascent1) + space;
		paint.setColor(context.getResources().getColor(R.color.text_color_c101));
		// Only counts lines; walking backward changes nothing.
		for (int i = lines2.size() - 1; i >= 0; i--) {
			signHeight += lineHeight;
		}

		signHeight += rightTextSize;

		signHeight += resourceTextSize;

		signHeight += space;

		signHeight += (int) context.getResources().getDimension(R.dimen.common_dp_12);
		return signHeight;
	}

	/**
	 * Height of the text block drawLeftLayout draws right of a cover ending at left, used to
	 * center it vertically. It must follow the same order, widths and gaps as drawLeftLayout, and
	 * returns -1 when the column has no positive width.
	 */
	public final float measureTextBlockHeight(float left, int width) {
		float lineHeight;
		float offset = left;
		offset += coverGap;
		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();
		float x = width - offset;

		if (x - marginBottom <= 0.0F) {
			return -1;
		}
		List<char[]> lines1 = Utility.splitTextLines(bookName, paint, x - marginBottom);

		lineHeight = 1.4f * (paint.descent() - ascent);
		int h1 = 0;
		int i = 0;
		// Same spacing as drawing: 1.4 line heights between title lines and the plain height for
		// the last one.
		for (int j = 0; j < lines1.size(); j++) {

			if (i == lines1.size() - 1) {
				h1 = (int) (h1 + (paint.descent() - ascent));
			} else {
				h1 = (int) (h1 + lineHeight);
			}
			i++;
		}

		int h3 = (int) (h1 + blockGap);
		paint.setTextSize(resourceTextSize);
		float ascent1 = paint.ascent();
		List<char[]> lines2 = Utility.splitTextLines(author + " / 作品", paint, x - textRightMargin);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent1);

		for (int j = 0; j < lines2.size(); j++) {
			h3 = (int) (h3 + lineHeigh1);
		}

		int h4 = (int) (h3 + copyrightGap);

		ReaderApplication.getApp().getString(R.string.default_publish_copyright_info, ReaderApplication.getApp().getString(R.string.app_name));

		{
			paint.setTextSize(resourceTextSize);
			float ascent2 = paint.ascent();
			float baseHeight1 = paint.descent() - ascent2;
			List<char[]> lines1c = Utility.splitTextLines("", paint, x - marginBottom);
			float h1c = baseHeight1 + lineSpacing;
			int i1c;
			for (i1c = 0; i1c < lines1c.size(); i1c++) {
				h4 = (int) (h4 + h1c);
			}
		}
		int h5 = (int) (h4 + blockGap);

		paint.setTextSize(rightTextSize);
		float ascent3 = paint.ascent();

		// ascent3 is negative, so this subtracts the rights font's ascent from the total.
		return h5 + ascent3;
	}

	/**
	 * Draws the book's head-page bitmap scaled to height size, keeping its aspect ratio, with 2dp
	 * rounded corners at (left, top). Draws nothing when the bitmap is missing or recycled.
	 */
	public final void drawCover(Canvas canvas, int left, int top, int size) {

		Bitmap lowBmp = book.getHeadPageBitmap();

		if (lowBmp == null || lowBmp.isRecycled()) {
			return;
		}

		// Width follows the aspect ratio with integer math and is at least 1. A 300x400 bitmap at
		// size 200 becomes 150x200; a 1x500 one becomes 1x200 instead of 0 wide.
		Bitmap oriBmp = Bitmap.createScaledBitmap(lowBmp, Math.max(1, lowBmp.getWidth() * size / lowBmp.getHeight()), size, true);

		if (oriBmp == null || oriBmp.isRecycled()) {
			return;
		}

		// 书角处理
		float round = Utility.dip2px(2.0F);

		Bitmap rest = roundBitmap(oriBmp, round);
		canvas.drawBitmap(rest, left, top, paint);

		// 给圆角图加暗色遮罩
		if (Config.UserConfig.nightMode) {
			// In night mode, a translucent dark rounded rect with the same radius covers the cover
			// so the corners match.
			Paint p = new Paint();
			p.setColor(Color.parseColor("#77000000"));
			RectF rect = new RectF(left, top, left + rest.getWidth(), top + rest.getHeight());
			canvas.drawRoundRect(rect, round, round, p);
		}
	}

	/**
	 * Like drawCover, but scales to an explicit width and height. It skips scaling only when
	 * height equals the cover-height dimension, and then draws the bitmap at its own size.
	 */
	public final void drawCoverImage(Canvas canvas, int left, int top, int width, int height) {
		Bitmap bmp = book.getHeadPageBitmap();
		// height is an int compared with a float dimension, so a fractional dimension never
		// matches and the bitmap is then always scaled.
		if (bmp != null && !bmp.isRecycled() && height != context.getResources().getDimension(R.dimen.headerpage_conver_height)) {
			bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
		}
		float round = Utility.dip2px(2.0F);
		if (bmp != null && !bmp.isRecycled()) {
			Bitmap rest = roundBitmap(bmp, round);
			canvas.drawBitmap(rest, left, top, paint);

			// 给圆角图加暗色遮罩
			if (Config.UserConfig.nightMode) {
				Paint p = new Paint();
				p.setColor(Color.parseColor("#77000000"));

				RectF rect = new RectF(left, top, left + rest.getWidth(), top + rest.getHeight());
				canvas.drawRoundRect(rect, round, round, p);
			}

		}
	}

	/**
	 * Height of the landscape left column without the frame gap: cover height, blockGap, wrapped
	 * title, authorGap and author lines, wrapped to textColumnWidth as drawLandscapeHeader does.
	 * Changes the paint text size.
	 */
	public final int measureHeaderHeight() {
		int coverHeight = (int) context.getResources().getDimension(R.dimen.headerpage_origin_conver_height);

		/** 绘制标题 **/
		paint.setTextSize(titleTextSize);
		float ascent = paint.ascent();
		int x = (int) LayoutMetrics.textColumnWidth;
		float offset = 0;

		List<char[]> lines1 = Utility.splitTextLines(bookName, paint, x - offset);

		float lineHeight = 1.4f * (paint.descent() - ascent);
		int measuredHeight = (int) (coverHeight + blockGap);
		int i = 0;
		for (int j = 0; j < lines1.size(); j++) {
			if (i == lines1.size() - 1) {
				measuredHeight = (int) (measuredHeight + (paint.descent() - ascent));
			} else {
				measuredHeight = (int) (measuredHeight + lineHeight);
			}
			i++;
		}

		measuredHeight += authorGap;

		/** 绘制作者名字 **/
		paint.setTextSize(resourceTextSize);
		float ascent2 = paint.ascent();
		List<char[]> lines2 = Utility.splitTextLines(author + " / 作品", paint, x - offset);
		float lineHeigh1 = 1.4f * (paint.descent() - ascent2);
		for (int j = 0; j < lines2.size(); j++) {
			measuredHeight = (int) (measuredHeight + lineHeigh1);
		}
		return measuredHeight;
	}

	/**
	 * 书页图书的头部封面页
	 *
	 * @param height   页顶区域高度
	 * @param width    页顶区域宽度
	 */
	public void draw(int height, int width, Canvas canvas, QRBook book) {
		// Reduces the page size by the static paddings before any layout. The layouts add
		// paddingLeft or paddingTop back, so content lands inside the padded box.
		height -= paddingTop + paddingBottom;
		width -= paddingLeft + paddingRight;
		// Must precede every branch, since each one reads the fields it sets.
		bindBook(book);
		// Read type 0 with no positive net id gets only the title and author.
		if (book.getReadType() == 0 && this.book.getBookNetId() <= 0) {
			drawTitleOnly(height, width, canvas, book);
		} else {
			int color = paint.getColor();
			boolean isPortrait = (width <= height);
			// Padding is passed in the order left, top, bottom, right.
			textLayout.setPadding(new float[]{paddingLeft, paddingTop, paddingBottom, paddingRight});
			// The indicator shares this paint, so the color and fill style are reset right after
			// it; its return value becomes the width trimmed from the landscape rights area.
			LayoutMetrics.textBlockHeight = textLayout.drawCircleIndicator(height, width, canvas);

			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			// The signed layout is used only when both the wish text and its time are non-empty;
			// otherwise orientation picks the centered or left layout at full scale.
			if (!TextUtils.isEmpty(book.getAuthorSign()) &&
					!TextUtils.isEmpty(book.getSignTime())) {
				drawHeader(height, width, canvas, book);
			} else {
				if (isPortrait) {
					drawCenteredLayout(height, width, canvas, 1f);
				} else {
					drawLeftLayout(height, width, canvas, 1f);
				}
				paint.setColor(color);
			}
		}
	}

	/**
	 * Replaced by SANS_SERIF after any signed layout draws its signature.
	 */
	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	/**
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		// This color becomes the base color each layout saves and restores, and the color of most
		// text.
		paint.setColor(textColor);
	}

	/**
	 * @param copyrightColor
	 */
	public void setCopyrightColor(int copyrightColor) {
		this.copyrightColor = copyrightColor;
	}

	public void setSignColor(int signColor) {
		this.signColor = signColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}


	/**
	 * Builds the shared left-aligned anti-aliased paint, reads every size from resources, creates
	 * the indicator with the same paint and fills the static LayoutMetrics. A book must still be
	 * bound before drawing, which draw does.
	 */
	public BookHeaderPainter(Context context) {
		this.context = context;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		Typeface defTypeface = Typeface.SANS_SERIF;
		paint.setTypeface(defTypeface);

		paint.setTextSize(this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_17));
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.LEFT);

		titleTextSize = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_bookname_size);
		copyrightGap = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_69);
		lineSpacing = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_2);
		marginBottom = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_marginbottom);
		leftMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_landscape_marginleft);
		// Same dimension as leftMargin.
		textRightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_landscape_marginleft);
		blockGap = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_14);
		authorGap = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_10);
		titleMarginX = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_bookname_marginleft);
		coverGap = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_24);
		authorTextSize = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_15);
		authorLineGap = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_16);
		horizontalPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_40);
		padBottomLandscape = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_55);
		padTopPortrait = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_80);
		padTop = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_110);
		resourceTextSize = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_resouce_size);
		rightTextSize = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_right_size);
		rightsInfo = this.context.getResources().getString(R.string.rights_info);

		strokeWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_1);
		// Truncated to whole pixels, as is cover_gap_after below.
		cover_bottom_gap = (int) this.context.getResources().getDimension(R.dimen.common_dp_18);
		cover_gap_after = (int) this.context.getResources().getDimension(R.dimen.common_dp_14);

		textLayout = new HeaderPageIndicator(this.context, paint, strokeWidth);

		LayoutMetrics.initialize(context);
	}

}
