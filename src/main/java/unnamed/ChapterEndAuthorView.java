/*
 * Paints a chapter-end author block: a faint background strip, the author's avatar with a marker
 * icon at its left, the author name, and a right-aligned label preceded by a small mark. The
 * constructor loads default drawables, colour, size and typeface, updateStyle retints colours and
 * icons from the reader style, and drawAuthorBlock then lays everything out from the given left
 * edge and top. When the book has an author id, the avatar rectangle is also registered as a
 * clickable area on the page context.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.readengine.model.QRBook;

import format.epub.view.ZLTextElementAreaArrayList;

public class ChapterEndAuthorView extends BaseTextElementPainter {
    /**
     * Separate from the caller's paint, so size, typeface and colour changes made here stay local.
     */
    public Paint textPaint = new TextPaint();
    public int textSize;
    public int backgroundColor;
    public Rect clickBounds = new Rect();
    public Typeface authorTypeface;
    public Drawable authorHeadDrawable;
    public Drawable authorMarkDrawable;
    public Drawable leftIconDrawable;


    public ChapterEndAuthorView(Context paramContext, ReaderSettings settings) {
        super(paramContext, settings);
        this.authorHeadDrawable = paramContext.getResources().getDrawable(R.drawable.author_head_default);
        this.authorMarkDrawable = paramContext.getResources().getDrawable(R.drawable.chapter_end_author_word_mark);
        this.leftIconDrawable = paramContext.getResources().getDrawable(R.drawable.chapter_end_author_word_left_icon);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(false);
        this.backgroundColor = paramContext.getResources().getColor(R.color.chapter_end_view_background);
        this.textSize = paramContext.getResources().getDimensionPixelSize(R.dimen.text_size_class_3);
        this.authorTypeface = Utility.loadTypeface("99", true);
    }


    @Override
    public void updateStyle(Context paramContext, TextPaint paramTextPaint, ReaderTextStyle readerStyle) {
        this.textPaint.setColor(readerStyle.textColor);
        // Background is the text colour at 4% alpha.
        this.backgroundColor = ColorUtil.applyAlpha(readerStyle.textColor, 0.04F);
        // Icons follow the text colour; tintDrawable leaves them as they are for colour 0.
        this.leftIconDrawable = tintDrawable(this.leftIconDrawable, readerStyle.textColor);
        this.authorMarkDrawable = tintDrawable(this.authorMarkDrawable, readerStyle.textColor);
        super.updateStyle(paramContext, paramTextPaint, readerStyle);
    }


    @Override
    public void drawAuthorBlock(QRBook book, ChapterSegment paramChapterSegment,
                                ElementDrawer paramElementDrawer, TextPaint paramTextPaint,
                                float paramFloat1, float paramFloat2, float paramFloat3,
                                int paramInt1, int paramInt2,
                                ZLTextElementAreaArrayList paramZLTextElementAreaArrayList,
                                TextPageContext paramTextPageContext,
                                Canvas canvas, boolean paramBoolean) {
        AnimationState animationState = paramChapterSegment.getMetrics();
        // Block top is the given y plus the metrics height; the strip is the given width wide and
        // the metrics radius tall.
        float f1 = paramFloat2 + animationState.getHeight();
        int preColor = paramTextPaint.getColor();
        paramTextPaint.setColor(this.backgroundColor);
        canvas.drawRect(new RectF(paramFloat1, f1, paramFloat1 + paramInt1, f1 + animationState.getRadius()), paramTextPaint);
        // Restoring the caller's colour hands its paint back as it came in.
        paramTextPaint.setColor(preColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        float f2 = Utility.dp2px(12f);
        this.textPaint.setTextSize(Utility.dp2px(14f));
        // Content starts 12dp below the block top and 16dp in from the left edge, where the avatar
        // goes.
        float f3 = f1 + f2;
        float f4 = Utility.dp2px(16f) + paramFloat1;
        //作者头像
        Drawable drawable = this.authorHeadDrawable;
        // The book's own author icon replaces the default avatar when present.
        if ((book != null) && (book.getAuthorIconDrawable() != null)) {
            drawable = book.getAuthorIconDrawable();
        }
        String str;
        if ((book != null) && (!TextUtils.isEmpty(book.getAuthorId()))) {
            str = book.getAuthorId();
        } else {
            str = null;
        }

        int iconWidth = Utility.dp2px(28F);
        int iconHeight = Utility.dp2px(28F);
        drawable.setBounds((int) f4, (int) f3, (int) f4 + iconWidth, (int) f3 + iconHeight);
        drawable.draw(canvas);
        // 6dp-wide marker flush with the block's left edge, as tall as the 28dp avatar.
        this.leftIconDrawable.setBounds((int) paramFloat1, (int) f3, (int) paramFloat1 + Utility.dp2px(6F), (int) f3 + Utility.dp2px(28F));
        this.leftIconDrawable.draw(canvas);
        if (Config.UserConfig.nightMode) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#77000000"));
            canvas.drawCircle(f4 + iconWidth / 2, f3 + iconWidth / 2, iconWidth / 2, paint);
        }

        // Only a non-empty author id makes the avatar clickable; the registered area draws nothing
        // and its handlers return false.
        if (!TextUtils.isEmpty(str)) {
            this.clickBounds.set((int) f4, (int) f3, (int) f4 + iconWidth, (int) f3 + iconHeight);
            paramTextPageContext.addClickableArea(new ClickableArea(this.clickBounds) {
                @Override
                public void draw(Canvas paramAnonymousCanvas) {

                }

                @Override
                public boolean onTouch(MotionEvent paramAnonymousMotionEvent) {
                    return false;
                }

                @Override
                public boolean onClick(int paramAnonymousInt, ZLTextElementAreaArrayList paramAnonymousZLTextElementAreaArrayList, ChapterProvider paramAnonymousProvider, float paramAnonymousFloat) {
                    return false;
                }
            });

        }
        //作者名字
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(this.textSize);
        // Text height is descent minus ascent, and the baseline centres it on the avatar, e.g.
        // avatar 84px, height 40px, ascent -32px: baseline = f3 + (84 - 40) / 2 + 32 = f3 + 54.
        float f5 = this.textPaint.descent() - this.textPaint.ascent();
        // A null book shows a fixed placeholder name.
        String authorName = book != null ? book.getAuthor() : "匿名";
        canvas.drawText(authorName,
                f4 + iconWidth + Utility.dp2px(12),
                f3 + (iconHeight - f5) / 2.0F - this.textPaint.ascent(), this.textPaint);
        this.textPaint.setTypeface(this.authorTypeface);
        // Measured after the typeface switch so the right alignment uses the face the label is
        // drawn in.
        float f6 = this.textPaint.measureText("作家的话");


        // Right-aligns the label 16dp in from the right, mirroring the left inset, e.g. page 1080,
        // left 40, inset 48, label 120 gives startX 872.
        float startX = DisplayConfig.pageWidth - paramFloat1 - Utility.dp2px(16F) - f6;
        int nameColor = this.textPaint.getColor();
        // Label uses the caller paint's original colour at 20% alpha and sits 4dp above the name's
        // baseline.
        this.textPaint.setColor(ColorUtil.applyAlpha(preColor, 0.2F));
        canvas.drawText("作家的话", startX,
                f3 + (iconHeight - f5) / 2.0F - this.textPaint.ascent() - Utility.dp2px(4F), this.textPaint);
        // Typeface and colour are reset so the next draw starts from the plain name style.
        this.textPaint.setTypeface(null);
        this.textPaint.setColor(nameColor);


        int markWidth = Utility.dp2px(12F);
        int markHeight = Utility.dp2px(12F);
        // 12dp square mark placed 6dp left of the label, its top on the top line of the centred
        // text.
        float listImageX = startX - markWidth - Utility.dp2px(6F);
        int markTop = (int) (f3 + (iconHeight - f5) / 2.0F);
        this.authorMarkDrawable.setBounds((int) listImageX, markTop, (int) listImageX + markWidth, markTop + markHeight);
        this.authorMarkDrawable.draw(canvas);
    }

    /**
     * Tints with a single-colour state list; colour 0 skips tinting and any exception is logged,
     * both cases returning the drawable unchanged.
     */
    public final Drawable tintDrawable(Drawable drawable, int color) {
        Drawable d = drawable;
        try {
            if (color != 0) {
                d = Utility.tintDrawable(drawable, ColorStateList.valueOf(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }
}
