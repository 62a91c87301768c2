/*
 * A dimmed, title-less dialog that shows the prize a user won in a sign-in lottery, plus two
 * prizes they did not win. bindPrize looks up all views and shows the won item's icon and
 * description, with its count in red. It then filters lotteryItems down to candidates whose ids
 * differ from the won item, picks two distinct random ones and fills the left and right slots.
 * giftIcon and giftDescription map an item id to a drawable and to text, and won picks the
 * variant. setFillBtnOnclickListener does nothing until bindPrize has looked up fillInButton.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookshelf.signup.SignReward;
import com.qq.reader.module.bookshelf.signup.SignupManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;
import android.text.Spanned;
import android.view.Window;

public class SignLuckyDrawDialog extends StatisticalDialog {
    /**
     * Reused across calls. filterCandidates clears and refills it, and bindPrize indexes into it
     * with the picked positions.
     */
    public ArrayList<SignupManager.LotteryItem> candidates = new ArrayList<>();
    public Button fillInButton;
    public ImageView closeButton;
    public Context context;
    public ImageView obtainedGiftIcon;
    public TextView obtainedGiftText;
    public LinearLayout leftGiftLayout;
    public LinearLayout rightGiftLayout;
    public ImageView leftGiftIcon;
    public TextView leftGiftText;
    public ImageView rightGiftIcon;
    public TextView rightGiftText;
    public View contentView;

    /**
     * i is passed to the superclass unchanged. requestWindowFeature is called before
     * setContentView, as Android requires. A dim amount of 0.7 together with FLAG_DIM_BEHIND
     * darkens the screen behind the dialog.
     */
    public SignLuckyDrawDialog(Context context, int i) {
        super(context, i);
        this.context = context;
        this.contentView = getLayoutInflater().inflate(R.layout.bookshelf_sign_lucky_draw, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.contentView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0.7f;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Keeps the items whose itemId differs from the won item's mItemId. With a null item or a null
     * or empty list, candidates is not cleared, so the previous call's contents are returned. For
     * example, ids 5, 102 and 105 with won id 102 leave 5 and 105.
     */
    public final ArrayList<SignupManager.LotteryItem> filterCandidates(SignReward.SignItem signItem, ArrayList<SignupManager.LotteryItem> lotteryItems) {
        if (!(signItem == null || lotteryItems == null || lotteryItems.size() <= 0)) {
            this.candidates.clear();
            Iterator it = lotteryItems.iterator();
            while (it.hasNext()) {
                SignupManager.LotteryItem candidate = (SignupManager.LotteryItem) it.next();
                if (candidate.itemId != signItem.mItemId) {
                    this.candidates.add(candidate);
                }
            }
        }
        return this.candidates;
    }

    /**
     * Maps an item id to a drawable. won picks the won (large) variant. Ids other than 5, 102, 105
     * and 1000 give -1.
     */
    public final int giftIcon(int itemId, boolean won) {
        if (itemId != 5) {
            if (itemId == 102) {
                return won ? R.drawable.sign_ticket_large_sel : R.drawable.sign_ticket_large_nor;
            } else {
                if (itemId == 105) {
                    return won ? R.drawable.sign_deduction_large : R.drawable.ic_lottery_draw_voucher_nor;
                } else {
                    if (itemId != 1000) {
                        return -1;
                    }
                    return won ? R.drawable.ic_lottery_draw_q_coin_sel : R.drawable.ic_lottery_draw_q_coin_nor;
                }
            }
        } else if (won) {
            return R.drawable.sign_growth_large;
        } else {
            return R.drawable.ic_lottery_draw_growth_nor;
        }
    }

    /**
     * Returns two different indices in [0, count), rerolling the second until it differs. For example,
     * count = 2 gives {0,1} or {1,0}. Any count below 2 throws.
     */
    public final int[] pickTwoDistinct(int count) {
        if (count >= 2) {
            Random random = new Random();
            int first = random.nextInt(count);
            int second = first;
            // With count 2, each reroll matches first half the time; larger counts match less
            // often.
            while (second == first) {
                second = random.nextInt(count);
            }
            return new int[]{first, second};
        }
        throw new IllegalArgumentException();
    }

    /**
     * Only id 105 is rewritten. When not won it always gets the default intro. When won, bookType
     * "1" gives book, "2" gives comic, and anything else gives listen. Unparsable extInfo falls
     * back to prize.
     */
    public String giftDescription(Context context, String prize, int itemId, String extInfo, boolean won) {
        if (itemId != 105) {
            return prize;
        }
        if (!won) {
            return context.getString(R.string.sign_deduction_default_intro);
        }
        try {
            // A missing bookType matches neither "1" nor "2", so it also gets the listen text.
            String bookType = new JSONObject(extInfo).optString("bookType");
            if ("1".equals(bookType)) {
                return context.getString(R.string.sign_deduction_classes_book);
            }
            if ("2".equals(bookType)) {
                return context.getString(R.string.sign_deduction_classes_comic);
            }
            return context.getString(R.string.sign_deduction_classes_listen);
        } catch (Exception unused) {
        }
        return prize;
    }

    /**
     * When z is false and signItem is non-null, the content view's touch listener is removed and
     * the fill-in button shows only if the item needs an address. When z is true, the button keeps
     * its layout visibility. Outside the early return, the close button always dismisses the
     * dialog.
     */
    public void bindPrize(boolean z, SignReward.SignItem signItem, ArrayList<SignupManager.LotteryItem> lotteryItems) {
        this.obtainedGiftIcon = (ImageView) this.contentView.findViewById(R.id.iv_obtained_gift);
        this.obtainedGiftText = (TextView) this.contentView.findViewById(R.id.tv_obtained_gift);
        this.leftGiftLayout = (LinearLayout) this.contentView.findViewById(R.id.ll_not_obtained_gift_left);
        this.rightGiftLayout = (LinearLayout) this.contentView.findViewById(R.id.ll_not_obtained_gift_right);
        this.leftGiftIcon = (ImageView) this.contentView.findViewById(R.id.iv_not_obtained_gift_left);
        this.leftGiftText = (TextView) this.contentView.findViewById(R.id.tv_not_obtained_gift_left);
        this.rightGiftIcon = (ImageView) this.contentView.findViewById(R.id.iv_not_obtained_gift_right);
        this.rightGiftText = (TextView) this.contentView.findViewById(R.id.tv_not_obtained_gift_right);
        this.fillInButton = (Button) this.contentView.findViewById(R.id.bt_fill_in);
        this.closeButton = (ImageView) this.contentView.findViewById(R.id.close_btn);
        this.obtainedGiftIcon.setImageResource(giftIcon(signItem.mItemId, true));
        String description = giftDescription(this.context, signItem.mPrize, signItem.mItemId, signItem.mExtInfo, true);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description + "+" + signItem.mCount);
        // The red span runs from the shown description's length to the end. For example, prize "abc" with count 5
        // gives "abc+5", red from index 3.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5959")), description.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.obtainedGiftText.setText(spannableStringBuilder);
        try {
            // Fewer than two candidates makes pickTwoDistinct throw. The catch absorbs this, and
            // the not-won slots keep their layout visibility.
            int[] pickTwoDistinct = pickTwoDistinct(filterCandidates(signItem, lotteryItems).size());
            if (pickTwoDistinct.length > 1) {
                this.leftGiftLayout.setVisibility(View.VISIBLE);
                this.rightGiftLayout.setVisibility(View.VISIBLE);
                this.leftGiftIcon.setImageResource(giftIcon(this.candidates.get(pickTwoDistinct[0]).itemId, false));
                // The not-won slots pass won as false, so they use the not-won icons, and id 105
                // always shows the default deduction intro.
                this.leftGiftText.setText(giftDescription(this.context, this.candidates.get(pickTwoDistinct[0]).prize, this.candidates.get(pickTwoDistinct[0]).itemId, this.candidates.get(pickTwoDistinct[0]).extInfo, false));
                this.rightGiftIcon.setImageResource(giftIcon(this.candidates.get(pickTwoDistinct[1]).itemId, false));
                this.rightGiftText.setText(giftDescription(this.context, this.candidates.get(pickTwoDistinct[1]).prize, this.candidates.get(pickTwoDistinct[1]).itemId, this.candidates.get(pickTwoDistinct[1]).extInfo, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!z) {
            if (signItem == null) {
                return;
            }
            this.contentView.setOnTouchListener(null);
            this.fillInButton.setVisibility(signItem.mNeedAddress ? View.VISIBLE : View.GONE);
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignLuckyDrawDialog.this.dismiss();
            }
        });
    }

    /**
     * Has no effect before bindPrize, because fillInButton is only looked up there.
     */
    public void setFillBtnOnclickListener(View.OnClickListener onClickListener) {
        if (this.fillInButton != null) {
            this.fillInButton.setOnClickListener(onClickListener);
        }
    }
}
