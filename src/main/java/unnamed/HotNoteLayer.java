/*
 * Renders a note bubble, either a hot note or an author's idea, beneath a line of book text as
 * part of a page overlay. When a page matches, onPageMatched takes the IdeaBookElement from the
 * event. updateLayout then sizes and positions the inflated view from that element's paint and
 * top, and updateText builds a spanned string that starts with an inline icon or avatar image.
 * Drawing runs through the VisibilityController hooks: drawView paints the view and drawOverlay
 * adds a small triangle pointing at the text. An async avatar load and a color change both reach
 * updateText again, and the shared handler carries the click and update messages.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;
import java.util.Map;

public class HotNoteLayer extends VisibilityController {
    public TextPaint textPaint;
    public Context context;
    /**
     * Element currently shown; set in onPageMatched and read by layout, text building, arrow
     * drawing and the click listener, so those need it to be non-null.
     */
    public IdeaBookElement noteItem;
    /**
     * Padding-top offset of the bubble inside the view, computed in updateLayout; the arrow base
     * is drawn on this y.
     */
    public float layerY;
    public float arrowY;
    /**
     * Overwritten in the constructor with a dimension resource, so the 8.0f initial value is never
     * used for drawing.
     */
    public Float edgeMargin = 8.0f;
    /**
     * True when the matched event args are the page's first args; while it is set, the arrow is
     * not drawn.
     */
    public boolean isSelectedNode = false;
    /**
     * -1 means no color has been set; drawArrowBorder then falls back to the configured default
     * text color.
     */
    public int textColor = -1;
    // 记录上一次的top，根据上一次的top是否有变化来判断是否需要重新draw
    public int lastTextTop;
    public float layerHeight;
    public static final Float FADE_RATIO = 0.2F;
    // 缓存这个字体大小
    public static int sCachedFontSize = -1;
    public TextView hotNoteTextView;
    public int textSizePx;
    /**
     * Read from ReaderApplication at class load, so the application context must already be set
     * before this class is first touched.
     */
    public static final int sVerticalPadding = (int) ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_12);
    /**
     * Filled by the async avatar load; while it is null, each updateText call for an author idea
     * starts another load.
     */
    public Drawable avatarDrawable = null;
    public UserCircleImageView authorAvatarView;

    public HotNoteLayer(Context context) {
        this.context = context;
        view = (View) LayoutInflater.from(this.context).inflate(R.layout.readerpage_hotnote_layer, null);
        this.hotNoteTextView = view.findViewById(R.id.hot_note_text);
        this.authorAvatarView = view.findViewById(R.id.iv_author_avatar);
        // Replaces the field default, so edgeMargin is in pixels for this screen.
        this.edgeMargin = this.context.getResources().getDimension(R.dimen.common_dp_4);
    }

    /**
     * Caps textSize at the default screen font size, then shrinks it by FADE_RATIO. For example,
     * with a 48 px cap, 60 becomes 48 and then round(38.4) = 38, while 30 becomes 24.
     */
    public static float scaleFontSize(float textSize) {
        if (textSize > getMaxFontSize()) {
            textSize = getMaxFontSize();
        }
        return Math.round(textSize * (1.0F - FADE_RATIO));
    }

    /**
     * Lazily reads and caches the pixel size, using -1 as the not-yet-loaded marker; after the
     * first call, the resource is not read again.
     */
    public static int getMaxFontSize() {
        if (sCachedFontSize == -1) {
            sCachedFontSize = ReaderApplication.getContext().getResources().getDimensionPixelSize(R.dimen.screen_default_font_size);
        }
        return sCachedFontSize;
    }

    public final void drawArrowBorder(Canvas canvas) {
        Paint paint = new Paint();
        // The arrow is filled with the text color at 4% alpha, matching the bubble background tint
        // that updateText applies.
        int color = this.textColor == -1 ? Config.ReadConfig.defaultTextColor : this.textColor;
        paint.setColor(ColorUtil.withAlpha(color, 0.04F));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float width = this.context.getResources().getDimension(R.dimen.hotnote_arrow_width);
        float height = this.context.getResources().getDimension(R.dimen.hotnote_arrow_height);
        // The arrow starts at the element's second-to-last x position shifted by the page left
        // margin, so getXPositions must hold at least two entries.
        float ArBorderPosX = this.noteItem.getXPositions()[this.noteItem.getXPositions().length - 2] + Config.ReadConfig.getLeftMargin(this.context);
        View drawingArea = this.view;
        if (drawingArea != null) {
            // Clamps x so the arrow's right edge stays edgeMargin inside the right padding. For
            // example, with width 1080, right padding 40, arrow width 30 and margin 12, x is
            // capped at 998.
            if (ArBorderPosX > drawingArea.getWidth() - PageRenderer.getRightPadding() - width - this.edgeMargin) {
                ArBorderPosX = this.view.getWidth() - PageRenderer.getRightPadding() - width - this.edgeMargin;
            }

            this.noteItem.getLineY();

            if (!this.isSelectedNode) {
                Path path = new Path();
                // Triangle with its base on layerY and its apex height above it, inset by 1 px on
                // each side of the base.
                path.moveTo(ArBorderPosX + 1.0F, this.layerY);//箭头的底部
                path.lineTo(ArBorderPosX + width / 2.0F, this.layerY - height);//箭头的顶点
                path.lineTo(ArBorderPosX + width - 1.0F, this.layerY);//箭头的底部
                path.close();
                canvas.drawPath(path, paint);
            }
        }

    }

    /**
     * Removing any pending 1249 message before sending a new one collapses repeated calls into a
     * single queued update; nothing is sent when there is no handler.
     */
    public final void scheduleUpdate() {
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.removeMessages(1249);
            handler.sendEmptyMessageDelayed(1249, 0L);
        }

    }

    /**
     * Recomputes size and position from the current noteItem, so onPageMatched must have set
     * noteItem first.
     */
    public final void updateLayout() {
        this.textPaint = this.noteItem.getTextPaint();
        float layerY = this.noteItem.getTop() + PageRenderer.getTopPadding();
        // setTextSize with unit 0 takes the value in raw pixels, so the scaled pixel size from
        // scaleFontSize is applied directly.
        this.textSizePx = (int)scaleFontSize(this.noteItem.getTextPaint().getTextSize());
        this.hotNoteTextView.setTextSize(0, (float)this.textSizePx);
        // The listener reads noteItem at click time, so it reports whichever element is current,
        // not the one present when the listener was set.
        this.hotNoteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = HotNoteLayer.this.getHandler();
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1241;
                    // The receiver gets the chapter and section ids in arg1 and arg2; a stats
                    // event with the same ids and the idea type follows.
                    msg.arg1 = HotNoteLayer.this.noteItem.getIdea().getChapterId();
                    msg.arg2 = HotNoteLayer.this.noteItem.getIdea().getSectionId();
                    handler.sendMessage(msg);
                    Map<String, String> fontParams = new HashMap<>();
                    fontParams.put("type", HotNoteLayer.this.noteItem.getIdea().isAuthorIdea() ? "author_idea" : "top_idea");
                    fontParams.put("bid", String.valueOf(HotNoteLayer.this.noteItem.getIdea().getBookId()));
                    fontParams.put("chapterid", String.valueOf(HotNoteLayer.this.noteItem.getIdea().getChapterId()));
                    fontParams.put("sectionid", String.valueOf(HotNoteLayer.this.noteItem.getIdea().getSectionId()));
                    RDM.stat("event_Z576", fontParams, HotNoteLayer.this.context);
                }
            }
        });
        // Runs before measuring because the text view's paint size and padding are set in
        // updateText.
        this.updateText();
        // Extra line height of the bubble text beyond its ascent-to-descent span, plus the fixed
        // vertical padding.
        float layerViewHeight = TextMetrics.measureLineHeight(this.hotNoteTextView.getPaint()) - (this.hotNoteTextView.getPaint().descent() - this.hotNoteTextView.getPaint().ascent());
        layerViewHeight += sVerticalPadding;

        float textLineOffset = TextMetrics.measureTextHeight(this.textPaint) - (textPaint.descent() - textPaint.ascent());
        this.layerHeight = layerViewHeight + textLineOffset;
        // For example, with a top of 240 after the page top padding, a textLineOffset of 4 and a
        // layerHeight of 40, layerY is 240 - 4 + 10 = 246.
        this.layerY = layerY - textLineOffset + this.layerHeight / 4.0F;
        this.arrowY = layerY + this.noteItem.getHeight() - this.layerHeight / 4.0F;
        // The whole page-sized view is kept and the bubble is pushed down by padding-top, so
        // changing layerY only needs a relayout.
        this.view.setPadding(PageRenderer.getLeftPadding(), (int)this.layerY, PageRenderer.getRightPadding(), 0);
        Logger.d("HotNode", "layerView paddingTop update:" + this.view.getPaddingTop());
        this.noteItem.getHeight();
        // Stored so drawIfMatched can tell whether the text view's top has caught up with this
        // position after layout.
        this.lastTextTop = (int)this.layerY;
        this.view.requestLayout();
        if (!SdkVersionUtil.isMarshmallowOrLater()) {
            this.view.layout(0, 0, 0, 0);
        }
    }

    public final void updateText() {
        if (this.noteItem != null && this.noteItem.getIdea() != null) {
            SpannableString spanStr = null;
            // Ratio of the current text size to the default bubble font size; icons and padding
            // are scaled by it, so a 24 px text against a 30 px default gives 0.8.
            float textExtendRatio = (float)this.hotNoteTextView.getTextSize() / this.context.getResources().getDimension(R.dimen.hotnote_default_font_size);
            if (this.noteItem.getIdea().isAuthorIdea()) {
                if (this.avatarDrawable == null){
                    // The loaded drawable is kept and scheduleUpdate is posted; the avatar view
                    // only receives it on a later updateText call through the else branch.
                    ImageLoader3.with(ReaderApplication.getContext()).load(this.noteItem.getIdea().getAvatarUrl(),new SimpleTarget(){

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            if (resource instanceof BitmapDrawable) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                avatarDrawable = bitmapDrawable;
                                HotNoteLayer.this.scheduleUpdate();
                            }
                        }
                    }, ImageOptions.defaults().build());
                }else {
                    authorAvatarView.setImageDrawable(avatarDrawable);
                }
                String authorName = this.noteItem.getIdea().getAuthorName();
                StringBuilder stringBuilder = new StringBuilder();
                // Builds "1 name 2 ：content", where "1" and "2" are placeholders replaced by image
                // spans. For a 3-character name, "2" falls at index 6, which is name length + 3.
                stringBuilder.append("1");
                stringBuilder.append(" ");
                stringBuilder.append(authorName);
                stringBuilder.append(" ");
                stringBuilder.append("2");
                stringBuilder.append(" ：");
                stringBuilder.append(this.noteItem.getIdea().getContent());
                spanStr = new SpannableString(stringBuilder.toString());
                // Measuring with unspecified specs (mode 0) and laying out at that size gives the
                // avatar view real bounds, so its drawing cache can produce a bitmap for the span.
                authorAvatarView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0));
                //然后调用layout指定大小和位置
                authorAvatarView.layout(0, 0, authorAvatarView.getMeasuredWidth(), authorAvatarView.getMeasuredHeight());
                authorAvatarView.buildDrawingCache();
                Bitmap bitmap = authorAvatarView.getDrawingCache();
                CenteredImageSpan acgImageSpan = new HotNoteLayer.CenteredImageSpan(this.context, bitmap);
                Bitmap acgIcon;
                // In night mode, both images drop to alpha 153 of 255; the mark is faded on the
                // bitmap itself, and the avatar through its span drawable.
                if (Config.UserConfig.nightMode) {
                    acgIcon = Utility.setBitmapAlpha(Utility.getBitmapFromDrawable(this.context, R.drawable.author_note_icon), 153);
                    acgImageSpan.getDrawable().setAlpha(153);
                } else {
                    acgImageSpan.getDrawable().setAlpha(255);
                    acgIcon = Utility.getBitmapFromDrawable(this.context, R.drawable.author_note_icon);
                }
                Bitmap acgBitmap = Utility.BitmapScaler.scaleToHeight(acgIcon, (int)((float)acgIcon.getHeight() * textExtendRatio));
                CenteredImageSpan acgImgMark = new HotNoteLayer.CenteredImageSpan(this.context, acgBitmap);
                // Fixes the avatar span to set dimensions regardless of the cached bitmap's size.
                acgImageSpan.getDrawable().setBounds(0, 0, (int)ReaderApplication.getContext().getResources().getDimension(R.dimen.author_hot_note_avatar_width), (int)ReaderApplication.getContext().getResources().getDimension(R.dimen.author_hot_note_icon_height));
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers exactly its one
                // placeholder character.
                spanStr.setSpan(acgImageSpan, 0, 1, 33);
                spanStr.setSpan(acgImgMark, authorName.length() + 3, authorName.length() + 4, 33);
            } else {
                // Hot-note form: the "1" placeholder, two spaces, then the content, with the
                // scaled hot-note icon on index 0.
                spanStr = new SpannableString("1" + "  " + this.noteItem.getIdea().getContent());
                Bitmap hotNoteBitmap = BitmapFactory.decodeResource(ReaderApplication.getContext().getResources(), R.drawable.hot_note_icon);
                Bitmap noteMarkBitmap = Utility.BitmapScaler.scaleToHeight(hotNoteBitmap, (int)((float)hotNoteBitmap.getHeight() * textExtendRatio));
                CenteredImageSpan noteImgSpan = new HotNoteLayer.CenteredImageSpan(this.context, noteMarkBitmap);
                if (Config.UserConfig.nightMode) {
                    noteImgSpan.getDrawable().setAlpha(153);
                } else {
                    noteImgSpan.getDrawable().setAlpha(255);
                }

                spanStr.setSpan(noteImgSpan, 0, 1, 33);
            }
            this.hotNoteTextView.setText(spanStr);
            // Text is shown at 70% of the text color, and the background is tinted with the same
            // color at 4%.
            this.hotNoteTextView.setTextColor(ColorUtil.withAlpha(this.textColor, 0.7F));
            this.hotNoteTextView.setBackground(Utility.tintDrawable(this.hotNoteTextView.getBackground(), ColorStateList.valueOf(ColorUtil.withAlpha(this.textColor, 0.04F))));
            // Top and bottom padding of 10 dp and left padding of 12 dp, each scaled by
            // textExtendRatio; right padding is 0.
            float paddingTop = Utility.dip2px(10.0F) * textExtendRatio;
            float paddingLeft = (float) ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_dp_12) * textExtendRatio;
            this.hotNoteTextView.setPadding((int)paddingLeft, (int)paddingTop, 0, (int)paddingTop);
            this.hotNoteTextView.invalidate();
        }
    }

    @Override
    public boolean drawIfMatched(final Canvas canvas, final AnimationState item) {
        if (this.hotNoteTextView != null) {
            if (this.lastTextTop != this.hotNoteTextView.getTop()) {
                Logger.d("HotNode", "draw in canvas, redraw after layout");
                super.drawIfMatched(canvas, item);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (HotNoteLayer.this.view != null) {
                                HotNoteLayer.this.view.invalidate();
                            }

                        }
                    });
                }
            } else {
                Logger.d("HotNode", "draw in canvas");
                super.drawIfMatched(canvas, item);
            }
        }

        return true;
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // The arrow is drawn after the base overlay, so it sits on top; it is skipped until an
        // element has been matched.
        super.drawOverlay(canvas);
        if (this.noteItem != null) {
            Logger.d("HotNode", "drawBorder posY:" + this.layerY);
            this.drawArrowBorder(canvas);
        }
    }

    @Override
    public void drawView(Canvas canvas) {
        // The view is visible and opaque only while super.drawView paints it; alpha is then set
        // back to 0, so the live view itself stays transparent.
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
            this.view.setAlpha(1.0F);
        }
        super.drawView(canvas);
        if (this.view != null) {
            this.view.setAlpha(0);
        }
    }

    @Override
    public boolean matchesPage(int state) {
        // This layer responds only to page state 110.
        return state == 110;
    }

    @Override
    public void onPageMatched(BaseTextPage page, EventArgs args) {
        if (this.view != null) {
            // isSelectedNode changes only for LayoutVisitor pages and compares args by identity;
            // any other page keeps the previous value.
            if (page != null && page instanceof LayoutVisitor) {
                LayoutVisitor layoutVisitor = (LayoutVisitor)page;
                if (layoutVisitor.getArgs(0) == args) {
                    this.isSelectedNode = true;
                } else {
                    this.isSelectedNode = false;
                }
            }
            AnimationState item = args.getItem();
            // Layout is refreshed only when the event item is an IdeaBookElement; otherwise the
            // previous element stays in place.
            if (item instanceof IdeaBookElement) {
                this.noteItem = (IdeaBookElement)item;
                this.updateLayout();
            }

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1000513 is consumed here, and the refresh hook does nothing; every other message
        // goes to the superclass.
        if (msg.what == 1000513) {
            this.handleRefreshMessage();
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        // Stored before updateText, which uses it for the text and background tint; the call does
        // nothing until noteItem is set.
        this.textColor = textColor;
        this.updateText();
    }

    public void handleRefreshMessage() {
        // nothing to do
    }

    /**
     * Inner class bound to the layer instance, used for the icon and avatar spans in updateText.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            try {
                Drawable b = this.getDrawable();
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // Centers the drawable on the text line. With baseline y of 100, ascent -20,
                // descent 5 and a bounds bottom of 24, the result is 185/2 = 92, and 92 - 12 = 80.
                int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
                canvas.save();
                canvas.translate(x, (float)transY);
                b.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
