/*
 * Binds one end-page book card. The constructor looks up every child view once. bind fills the
 * text, cover, tag badge and night mask, and shows either a price row or up to three tags from the
 * model. applyTextColor then recolours the card from one base colour. bind must run before
 * onTouch, because bind stores the model and installs the GradientDrawable background that the
 * touch feedback casts and recolours. textColor, written by applyTextColor, is shared with
 * onTouch, so the pressed and normal backgrounds use the same base colour.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;

public class BookCard extends EndPageItemHolder {

    public BaseStatCollector model;
    public View itemView;
    public TextView cardTitle;
    public RelativeLayout cardLayout;
    public View coverWithTag;
    public ImageView bookCover;
    public TextView bookTag;
    public ImageView nightMask;
    public ImageView quotesIcon;
    public TextView desc;
    public TextView title;
    public TextView author;
    public LinearLayout priceLayout;
    public LinearLayout tagLayout;
    public TextView tag1;
    public TextView tag2;
    public TextView tag3;
    public TextView discountPrice;
    public TextView originalPrice;


    public BookCard(Context context, View itemView, EndPageAdapter.ItemClickListener listener) {
        super(context, itemView, listener);
        this.itemView = itemView;
        cardTitle = itemView.findViewById(R.id.cardTitle_tv);
        cardLayout = itemView.findViewById(R.id.card_rl);

        // The cover, tag badge and night mask are searched inside the cover sub-layout rather than
        // in the whole item view.
        coverWithTag = itemView.findViewById(R.id.layout_book_cover_with_tag);
        bookCover = coverWithTag.findViewById(R.id.iv_book_cover);
        bookTag = coverWithTag.findViewById(R.id.tv_book_tag);
        nightMask = coverWithTag.findViewById(R.id.iv_book_night_mask);


        quotesIcon = itemView.findViewById(R.id.quotes_iv);
        desc = itemView.findViewById(R.id.desc_tv);
        title = itemView.findViewById(R.id.title_tv);
        author = itemView.findViewById(R.id.author_tv);

        priceLayout = itemView.findViewById(R.id.price_ll);
        tagLayout = itemView.findViewById(R.id.tag_ll);

        tag1 = itemView.findViewById(R.id.tag1_tv);
        tag2 = itemView.findViewById(R.id.tag2_tv);
        tag3 = itemView.findViewById(R.id.tag3_tv);

        discountPrice = itemView.findViewById(R.id.discount_price_tv);
        originalPrice = itemView.findViewById(R.id.original_price_tv);

    }

    @Override
    public void bind(BaseStat dataModel) {
        super.bind(dataModel);
        // The shared binder runs before the card-specific fields below.
        BookViewBinder.bind(itemView, dataModel);
        // This throws ClassCastException if dataModel is not a BaseStatCollector.
        model = (BaseStatCollector) dataModel;
        cardTitle.setText(model.getCardTitle());

        desc.setText(model.getDesc());

        title.setText(model.getTitle());
        author.setText(model.getAuthor());


        int iconResID = getTagIconRes(model.getTagType());
        // A zero resource id means the tag type has no icon, so the badge is hidden rather than
        // left showing the icon from a previous bind.
        if (iconResID != 0) {
            bookTag.setVisibility(View.VISIBLE);
            Utility.TagIconHelper.setTagIcon(bookTag, iconResID);
        } else {
            bookTag.setVisibility(View.GONE);
        }

        ImageLoader3.with(model.getImageTag()).load(model.getCoverUrl(), bookCover);
        ImageLoadHelper.applyStyle(bookCover);

        // This transparent background is overwritten at the end of bind, when applyTextColor sets
        // the cover background from the text colour.
        bookCover.setBackgroundColor(Color.parseColor("#00000000"));
        if (Config.UserConfig.nightMode) {
            nightMask.setVisibility(View.VISIBLE);
        } else {
            nightMask.setVisibility(View.GONE);
        }

        // The price row and the tag row are exclusive: one is shown and the other is gone.
        if (model.isShowPrice()) {
            priceLayout.setVisibility(View.VISIBLE);

            tagLayout.setVisibility(View.GONE);

            // A discount of 0 is checked before the price text, so it wins even when price text
            // exists.
            if(0 == model.getDiscount()){
                discountPrice.setText("限免");
            }else if (model.hasPriceText()) {
                discountPrice.setText(model.getPriceText());
            } else {
                // Only discount type "1" builds a discount text, and getDiscountType must not be
                // null at this point.
                if(model.getDiscountType().equals("1")){
                    // Values above 1 are truncated. For example, discount 85 gives 8.5 and shows
                    // "限时8折", while discount 8 gives 0.8 and shows "限时0.8折".
                    float discount = model.getDiscount() / 10f;
                    //当discount大于1时，取整，反之不取整
                    if(discount > 1){
                        discountPrice.setText("限时" + Integer.toString((int) discount) + "折");
                    }else {
                        discountPrice.setText("限时" + Float.toString(discount) + "折");
                    }
                } else {
                    // Other types clear the discount text rather than keeping the text from the
                    // previous bind.
                    discountPrice.setText("");
                }
            }
            originalPrice.setText(model.getOriginalPrice());
            // setFlags replaces all paint flags with strike-through, which clears anti-aliasing;
            // that is why it is set again on the next line.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);
        } else {
            priceLayout.setVisibility(View.GONE);

            tagLayout.setVisibility(View.VISIBLE);

            // Each empty tag is hidden. Tags 2 and 3 get a leading middle dot as a separator, so
            // tags "A", "B", "C" read "A", "·B", "·C".
            if (TextUtils.isEmpty(model.getTag1())) {
                tag1.setVisibility(View.GONE);
            } else {
                tag1.setVisibility(View.VISIBLE);
                tag1.setText(model.getTag1());
            }

            if (TextUtils.isEmpty(model.getTag2())) {
                tag2.setVisibility(View.GONE);
            } else {
                tag2.setVisibility(View.VISIBLE);
                tag2.setText("·" + model.getTag2());
            }

            if (TextUtils.isEmpty(model.getTag3())) {
                tag3.setVisibility(View.GONE);
            } else {
                tag3.setVisibility(View.VISIBLE);
                tag3.setText("·" + model.getTag3());
            }

        }

        // Colouring runs after the content is set, and it overrides the transparent cover
        // background set above.
        applyTextColor(dataModel.getTextColor());

        // This is called on every bind, rebinds of the same item included.
        model.reportExposure();
    }

    /**
     * One base colour yields every shade. The 0.5 variant goes to the secondary texts, 0.1 to the
     * cover background and 0.04 to the card background, which onTouch swaps for 0.02 while
     * pressed. The colour is stored in textColor so onTouch can use it.
     */
    public void applyTextColor(int color) {
        textColor = color;
        int secondTextColor = ColorUtil.withAlpha(color, 0.5f);

        cardTitle.setTextColor(color);
        desc.setTextColor(secondTextColor);
        title.setTextColor(color);
        author.setTextColor(secondTextColor);

        tag1.setTextColor(secondTextColor);
        tag2.setTextColor(secondTextColor);
        tag3.setTextColor(secondTextColor);

        originalPrice.setTextColor(secondTextColor);

        model.isShowPrice();

        // The quote icon is tinted with the full colour rather than with a derived shade.
        Drawable drawableQuote = context.getResources().getDrawable(R.drawable.quotes_day);
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        drawableQuote = tintDrawable(drawableQuote, colorStateList);
        quotesIcon.setImageDrawable(drawableQuote);

        bookCover.setBackgroundColor(ColorUtil.withAlpha(color, (float) 0.1));

        // A new GradientDrawable is built on each call, so onTouch always recolours the latest
        // background set here.
        GradientDrawable normalBG = new GradientDrawable();
        normalBG.setColor(ColorUtil.withAlpha(color, (float) 0.04));
        // The 4 dp radius is converted to pixels; onTouch sets the same radius so the pressed and
        // normal shapes match.
        normalBG.setCornerRadius(Utility.dip2px(4));
        cardLayout.setBackground(normalBG);
    }

    /**
     * The drawable is wrapped and then mutated before tinting, so the tint lands on this instance
     * and not on the shared state of the same resource.
     */
    public final Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompatHelper.wrap(drawable).mutate();
        DrawableCompatHelper.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * The cast needs the GradientDrawable set in applyTextColor, so bind must run before any
     * touch. A press drops the background to 2% alpha and release or cancel restores 4%. Returning false lets
     * the touch go on to other handlers.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            GradientDrawable bg = (GradientDrawable) cardLayout.getBackground();
            bg.setColor(ColorUtil.withAlpha(textColor, (float) 0.02));
            bg.setCornerRadius(Utility.dip2px(4));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            GradientDrawable bg = (GradientDrawable) cardLayout.getBackground();
            bg.setColor(ColorUtil.withAlpha(textColor, (float) 0.04));
            bg.setCornerRadius(Utility.dip2px(4));
        }
        return false;
    }

}
