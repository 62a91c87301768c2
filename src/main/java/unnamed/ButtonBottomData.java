package unnamed;

import android.text.SpannableString;
import android.view.View;

/** A book row's bottom line with a buy button (SingleBookBottomWithButton); value is its style. */
public class ButtonBottomData extends IntHolder {
    public String buttonText;
    public boolean buttonEnabled = true;
    public SpannableString discountDesc;
    public String originPrice;
    public int progress = -1;
    public String buttonLeftDesc;
    public String progressDesc;
    public View.OnClickListener onButtonClickListener;
    /** The button's look (buy, remind, reminded). */
    public int style;

    /** The button's state: whether it can be pressed, its text and its look. */
    public void setState(boolean enabled, String text, int style) {
        this.buttonEnabled = enabled;
        this.buttonText = text;
        this.style = style;
    }
}
