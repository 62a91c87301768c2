/*
 * A holder the card title reads through getters. Its public fields are set directly, with no
 * checks. Unset texts stay null; unset ids, style and flag stay 0 or false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** What a card title (UnifyCardTitle.setTitleInfo) shows: texts, icons (drawable, id or url) and style. */
public class TitleInfo {
    public int style;
    public String title;
    public String subTitle;
    public String subTitleBelowTitle;
    public String rightText;
    /**
     * False unless set.
     */
    public boolean rightPartVisible;
    /**
     * The left icon can be given three ways; this class keeps all three and does not choose
     * between them.
     */
    public Drawable titleLeftDrawable;
    public int titleLeftDrawableId;
    public String titleLeftIconUrl;
    public Drawable rightIconDrawable;
    public int rightIconDrawableId;
    /**
     * The right icon, likewise, can be a drawable, a resource id or a url.
     */
    public String rightIconUrl;
    public int titleRightDrawableId;
    public String cardDesc;

    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getSubTitleBelowTitle() { return subTitleBelowTitle; }
    public String getRightText() { return rightText; }
    public boolean isRightPartVisible() { return rightPartVisible; }
    public Drawable getTitleLeftDrawable() { return titleLeftDrawable; }
    public int getTitleLeftDrawableId() { return titleLeftDrawableId; }
    public String getTitleLeftIconUrl() { return titleLeftIconUrl; }
    public Drawable getRightIconDrawable() { return rightIconDrawable; }
    public int getRightIconDrawableId() { return rightIconDrawableId; }
    public String getRightIconUrl() { return rightIconUrl; }
    public int getTitleRightDrawableId() { return titleRightDrawableId; }
    public String getCardDesc() { return cardDesc; }
}
