/*
 * Binds one sign-in reward row, choosing icon, title and description by the reward's item id. Ids
 * 5 and 102 use fixed icons and a prize+count title. Id 105 is a deduction ticket whose icon, use
 * button and description depend on the optional DeductionExtInfo. Any other id leaves the views as
 * they were.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookshelf.signup.SignReward;
import com.qq.reader.module.bookshelf.signup.SignupManager;
import com.qq.reader.view.RoundImageView;
import android.view.View;

public class SignRewardViewHolder {
   public ImageView giftImage;
   public TextView giftName;
   public TextView giftDescription;
   public TextView useButton;

   public SignRewardViewHolder(ViewGroup root) {
      this.giftImage = (ImageView)root.findViewById(R.id.iv_doube_gift_first);
      this.giftName = (TextView)root.findViewById(R.id.tv_doube_gift_first_name);
      this.giftDescription = (TextView)root.findViewById(R.id.tv_doube_gift_first_description);
      this.useButton = (TextView)root.findViewById(R.id.tv_useit);
   }

   /**
    * Checks (bookType, deductionType) pairs in order and returns the first match; any other pair,
    * nulls included, gets the default text. For (1,1) and (2,1), a non-empty intro is wrapped in
    * the two bracket characters in place of a string resource. (1,2), (1,3) and (2,4) put intro
    * into a format string, and (2,3) and (3,3) ignore it. For example, bookType "1", deductionType
    * "2" and intro "abc" give sign_deduction_book_author with "abc" filled in.
    */
   public String getDeductionText(Context context, String bookType, String deductionType, String intro) {
      return "1".equals(bookType) && "1".equals(deductionType)?(TextUtils.isEmpty(intro)?context.getString(R.string.sign_deduction_classes_book):"" + "\u300a" + intro + "\u300b"):("1".equals(bookType) && "2".equals(deductionType)?String.format(context.getString(R.string.sign_deduction_book_author), new Object[]{intro}):("1".equals(bookType) && "3".equals(deductionType)?String.format(context.getString(R.string.sign_deduction_book_classes), new Object[]{intro}):("2".equals(bookType) && "1".equals(deductionType)?(TextUtils.isEmpty(intro)?context.getString(R.string.sign_deduction_classes_comic):"" + "\u300a" + intro + "\u300b"):("2".equals(bookType) && "3".equals(deductionType)?context.getString(R.string.sign_deduction_comic_allzone):("2".equals(bookType) && "4".equals(deductionType)?String.format(context.getString(R.string.sign_deduction_comic_classes), new Object[]{intro}):("3".equals(bookType) && "3".equals(deductionType)?context.getString(R.string.sign_deduction_listen_allzone):context.getString(R.string.sign_deduction_default_intro)))))));
   }

   public void bindDescription(SignReward.SignItem item, SignupManager.DeductionExtInfo info) {
      // Items 5 and 102 hide the description; item 105 shows it only when info exists.
      switch(item.mItemId) {
      case 5:
      case 102:
         this.giftDescription.setVisibility(View.GONE);
         break;
      case 105:
         if(info != null) {
            String text = this.getDeductionText(ReaderApplication.getContext(), info.bookType, info.deductionType, info.intro);
            this.giftDescription.setText(text);
            this.giftDescription.setVisibility(View.VISIBLE);
         } else {
            this.giftDescription.setVisibility(View.GONE);
         }
      }

   }

   public void bindIcon(SignReward.SignItem item, SignupManager.DeductionExtInfo info) {
      switch(item.mItemId) {
      case 5:
         this.giftImage.setImageResource(R.drawable.rewardvideo_item_icon_grown);
         break;
      case 102:
         this.giftImage.setImageResource(R.drawable.rewardvideo_item_icon_ticket);
         break;
      case 105:
         this.bindTicketIcon(info);
      }

   }

   public final void bindTicketIcon(SignupManager.DeductionExtInfo info) {
      if(info != null) {
         // A remote image gets a fixed 34 by 46 dp box, a 10 dp right margin and 2 dp corners
         // before loading; without a URL, a local ticket icon is used.
         if(!TextUtils.isEmpty(info.imageUrl)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.giftImage.getLayoutParams();
            layoutParams.width = (int)ReaderApplication.getApp().getResources().getDimension(R.dimen.common_dp_34);
            layoutParams.height = (int)ReaderApplication.getApp().getResources().getDimension(R.dimen.common_dp_46);
            layoutParams.rightMargin = Utility.dip2px(10.0F);
            this.giftImage.setLayoutParams(layoutParams);
            ImageView image = this.giftImage;
            if(image instanceof RoundImageView) {
               ((RoundImageView)image).setRadius(Utility.dip2px(2.0F));
            }

            ImageLoader3.with(this.giftImage.getContext()).displayImage(info.imageUrl, this.giftImage, ImageOptions.getInstance().getDefaultOptions());
         } else {
            this.giftImage.setImageResource(R.drawable.rewardvideo_item_icon_deductionticket);
         }

         // The use button is shown whenever info exists, with or without an image, and is never
         // hidden here.
         if(this.useButton != null) {
            this.useButton.setVisibility(View.VISIBLE);
         }
      } else {
         this.giftImage.setImageResource(R.drawable.rewardvideo_item_icon_deductionticket);
      }

   }

   public void bindTitle(SignReward.SignItem item) {
      switch(item.mItemId) {
      case 5:
      case 102:
         // For example, prize "coins" with count 20 gives "coins+20".
         this.giftName.setText(item.mPrize + "+" + item.mCount);
         break;
      case 105:
         // The count is added after the default text only when positive; a count of 0 shows the
         // text alone.
         if(item.mCount > 0) {
            this.giftName.setText(ReaderApplication.getContext().getString(R.string.sign_deduction_default_intro) + item.mCount);
         } else {
            this.giftName.setText(ReaderApplication.getContext().getString(R.string.sign_deduction_default_intro));
         }
      }

   }
}
