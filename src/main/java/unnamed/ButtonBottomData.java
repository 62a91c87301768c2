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
}
