/*
 * Shows a dialog congratulating the user on a fan rank. The constructor builds it from a layout,
 * looks up its views and makes both the close icon and the confirm button dismiss it. bindRank
 * fills in the avatar, a crown background for ranks 1 to 3, the heading and an optional "+N"
 * value. show plays a 600 ms scale-up of four decorative images after a 200 ms start delay, and
 * the animation listener makes those images visible 200 ms after the animation starts. The handler
 * only serves to post that delayed runnable, since handleMessage handles no messages.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;
import com.tencent.util.WeakReferenceHandler;

public class FansRankPurchaseDialog extends BaseDialog implements Handler.Callback {
    public ImageView closeBtn;
    public ImageView topLeftImg;
    public TextView headTextView;
    public ImageView topRightImg;
    public ImageView iconBgImg;
    public ImageView iconImg;
    public Button knownButton;
    public ImageView innerSmallImg;
    public ImageView innerBigImg;
    public TextView valueTextView;
    public WeakReferenceHandler handler;
    public Activity activity;

    public FansRankPurchaseDialog(Activity act) {
        activity = act;
        // The first argument is the activity; the null, 0 and false arguments are passed as they
        // stand.
        initDialog(act, null, R.layout.fans_rank_purchase_dialog, 0, false);
        setEnableNightMask(false);
        // The dialog itself is the handler's callback. Its handleMessage returns false, so the
        // handler is only used for postDelayed.
        handler = new WeakReferenceHandler(this);
        bindViews();
        // The listeners read closeBtn and knownButton, so this call must come after bindViews.
        setupClickListeners();
    }

    public final void bindViews() {
        // Tapping outside the dialog also closes it.
        this.dialog.setCanceledOnTouchOutside(true);
        //fans crown title text
        headTextView = (TextView) dialog.findViewById(R.id.fans_rank_pur_head_tv);
        topLeftImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_img_l);
        topRightImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_img_r);
        iconImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_icon);
        knownButton = (Button) dialog.findViewById(R.id.fansl_rank_konwn_btn);
        closeBtn = (ImageView) dialog.findViewById(R.id.close_btn);
        innerBigImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_innerimg_b);
        innerSmallImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_innerimg_s);
        valueTextView = (TextView) dialog.findViewById(R.id.fans_rank_value);
        iconImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_icon);
        iconBgImg = (ImageView) dialog.findViewById(R.id.fans_rank_pur_icon_bg);
    }

    public final void setupClickListeners() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void bindRank(FansRankInfo rank, BalanceInfo balance) {
        // With a null rank nothing is bound, not even the value, and the views keep their layout
        // defaults.
        if (rank == null)
            return;
        // A null balance leaves the value view untouched. A positive count shows, for example, 5
        // as "+5". Zero or a negative count hides the value but keeps its space (INVISIBLE).
        if (balance != null) {
            if (balance.getNum() > 0) {
                valueTextView.setVisibility(View.VISIBLE);
                valueTextView.setText("+" + balance.getNum());
            } else {
                valueTextView.setVisibility(View.INVISIBLE);
            }
        }
        // The avatar loads from the rank's URL into the icon view with the shared default options.
        ImageLoader3.with(activity).load(rank.getAvatarUrl(), iconImg, ImageOptions.getInstance().getDefaultOptions());
        int mRank = rank.getRank();
        // Ranks 1, 2 and 3 each get their own crown background and a heading of "NO." plus the
        // rank. Any other rank, including 0, keeps the existing background and gets only the
        // generic congratulation.
        if (mRank == 1) {
            iconBgImg.setImageResource(R.drawable.author_fans_big_crown_1);
            headTextView.setText("恭喜您成为NO." + mRank);
        } else if (mRank == 2) {
            iconBgImg.setImageResource(R.drawable.author_fans_big_crown_2);
            headTextView.setText("恭喜您成为NO." + mRank);

        } else if (mRank == 3) {
            iconBgImg.setImageResource(R.drawable.author_fans_big_crown_3);
            headTextView.setText("恭喜您成为NO." + mRank);
        } else {
            headTextView.setText("恭喜您!");
        }
    }

    @Override
    public void show() {
        // super.show runs first, so the dialog is on screen before the animators start.
        super.show();
        ObjectAnimator imgScaleXLeft;
        imgScaleXLeft = ObjectAnimator.ofFloat(topLeftImg, "scaleX", 0.0f, 1.0f);
        ObjectAnimator imgScaleYLeft = ObjectAnimator.ofFloat(topLeftImg, "scaleY", 0.0f, 1.0f);
        ObjectAnimator imgScaleXRight = ObjectAnimator.ofFloat(topRightImg, "scaleX", 0.0f, 1.0f);
        ObjectAnimator imgScaleYRight = ObjectAnimator.ofFloat(topRightImg, "scaleY", 0.0f, 1.0f);
        // Despite the "Alaph" names, these four animators scale the inner images; they do not
        // change alpha.
        ObjectAnimator imageAlaphSmall = ObjectAnimator.ofFloat(innerSmallImg, "scaleX", 0.0f, 1.0f);
        ObjectAnimator imageAlaphSmallY = ObjectAnimator.ofFloat(innerSmallImg, "scaleY", 0.0f, 1.0f);
        ObjectAnimator imageAlaphBig = ObjectAnimator.ofFloat(innerBigImg, "scaleX", 0.0f, 1.0f);
        ObjectAnimator imageAlaphBigY = ObjectAnimator.ofFloat(innerBigImg, "scaleY", 0.0f, 1.0f);
        // 组合动画
        AnimatorSet animSet = new AnimatorSet();
        // The set's duration applies to every child animator, so all eight scale from 0 to 1
        // together over 600 ms.
        animSet.setDuration(600);
        animSet.setInterpolator(new EaseInterpolator(0.8f));
        animSet.setStartDelay(200);
        animSet.addListener(animListener);
        animSet.playTogether(imgScaleXLeft, imgScaleYLeft, imgScaleXRight, imgScaleYRight, imageAlaphSmall, imageAlaphSmallY, imageAlaphBig, imageAlaphBigY);
        animSet.start();

    }

    public Animator.AnimatorListener animListener = new Animator.AnimatorListener() {


        @Override
        public void onAnimationStart(Animator animation) {
            // 延迟200毫秒显示图片
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topLeftImg.setVisibility(View.VISIBLE);
                    topRightImg.setVisibility(View.VISIBLE);
                    innerSmallImg.setVisibility(View.VISIBLE);
                    innerBigImg.setVisibility(View.VISIBLE);
                }
            }, 200);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled; false lets the handler carry on with its own processing.
        return false;
    }

}
