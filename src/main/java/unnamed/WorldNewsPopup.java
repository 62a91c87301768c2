/*
 * Shows a world-news bubble that slides down from above, holds for four seconds with a countdown
 * and a Lottie animation, then slides back up and dismisses itself. bindData copies a
 * WorldNewsModel into the public fields, shortens the book and nick names, and styles the inflated
 * rootView by styleType, night mode and whether supporterName is set, which selects the
 * joint-recommend look. onShow then builds the animation sequence and a GestureDetector. A single
 * tap goes to clickListener, while a fling during the hold or the close icon in style 1 cuts the
 * sequence short. The flags isShowing, isStaying and autoCloseEnabled are shared by these
 * listeners so that dismiss runs once per show, and bindData must run before onShow because onShow
 * reads styleType, origin and messageId.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 世界动态的气泡
 */
public class WorldNewsPopup extends BasePopup {

    /**
     * 书名
     */
    public String bookName;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 书币数
     */
    public long coinAmount;
    /**
     * 气泡样式（0、1、2）
     */
    public int styleType;
    /**
     * 是否已读
     */
    public boolean hasTreasure;
    /**
     * 消息Id
     */
    public String messageId;
    /**
     * 来源，为 -1 时不上报
     */
    public int origin;

    /**
     * Filled from the model's getBillno(); handed to WorldNewsManager.onPopupShown once the
     * slide-in animation ends.
     */
    public String popupId;
    /**
     * 书ID
     */
    public long worldNewsId;
    /**
     * 章节ID
     */
    public String recommendId;
    /**
     * 支持者昵称，不为空时为联合推荐样式
     */
    public String supporterName;
    /**
     * 推荐数
     */
    public long recommendCount;
    /**
     * 推荐支持者头像列表（JSON 数组）
     */
    public String headIconsJson;

    /**
     * Set to true by clickListener just before it schedules the delayed cancel of animatorSet.
     */
    public boolean dismissPending;

    /**
     * Empty placeholder instances keep these fields non-null until onShow replaces them with
     * animators that target rootView.
     */
    public ObjectAnimator slideInAnimator = new ObjectAnimator();

    public ObjectAnimator stayAnimator = new ObjectAnimator();

    public ObjectAnimator slideOutAnimator = new ObjectAnimator();

    public ValueAnimator countdownAnimator = new ValueAnimator();

    public AnimatorSet animatorSet = new AnimatorSet();

    /**
     * True only between the start of stayAnimator and its end or cancel; onFling checks it, so a
     * fling closes the bubble only during the four-second hold.
     */
    public boolean isStaying = false;

    /**
     * Set to true when onShow starts a sequence and back to false right after dismiss; a second
     * onShow returns early while it is true, and the two end listeners use it so only one of them
     * calls dismiss.
     */
    public boolean isShowing = false;

    /**
     * A manual close sets this to false before cancelling animatorSet. The set's end callback then
     * skips its own dismiss once and resets the flag to true, which leaves the dismiss to the
     * restarted slideOutAnimator.
     */
    public boolean autoCloseEnabled = true;

    /**
     * The tap path: it reports a stat, marks dismissPending and opens the detail page at once.
     * Cancelling animatorSet 100 ms later fires the set's end listener, which dismisses the bubble
     * while autoCloseEnabled and isShowing are both true.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Without an activity there is nothing to navigate from, so neither the stat nor the
            // dismiss happens.
            if (activity == null) return;

            if (origin != -1) {
                HashMap<String, String> params = new HashMap();
                params.put("origin", "" + origin);
                params.put("message_id", "" + messageId);
                // "support" versus "normal" follows the same empty-supporterName test that
                // bindData uses to pick the joint-recommend styling.
                params.put("type", TextUtils.isEmpty(supporterName) ? "normal" : "support");

                RDM.stat("event_Z636", params, ReaderApplication.getContext());
            }

            dismissPending = true;

            // 延迟一小段时间再检查
            new Handler().postDelayed(new Runnable() {
                // Created without a Looper argument, the Handler posts to the looper of the thread
                // that delivered the touch, so the cancel runs on that same thread.
                @Override
                public void run() {
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.cancel();
                    }
                }
            }, 100); // 延迟100ms后检查

            // Navigation is not delayed; only the cancel of the animation waits for the 100 ms.
            // worldNewsId is boxed to pass as a Long, and the last argument is always null here.
            ReaderNavigator.goWorldNewsDetail(activity, Long.valueOf(worldNewsId), recommendId, messageId, supporterName, null);
        }
    };

    public WorldNewsPopup(Activity activity, View view, ViewGroup.LayoutParams layoutParams) {
        // Fields keep their Java defaults (null, 0, false) until bindData fills them.
        super(activity, view, layoutParams);
    }

    /**
     * play lottie animation for world news popup
     */
    public final void playLottieAnimation() {
        // Called from stayAnimator's start, so the Lottie plays once each time the hold phase
        // begins; it does nothing when rootView or the Lottie view is missing.
        if (null != rootView) {
            LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.lottie_world_news);
            if (null == lottieAnimationView) return;

            // 样式 0 和 2 使用 86dp 高度的动画
            if (styleType == 0 || styleType == 2) {
                lottieAnimationView.setAnimation("lottie/fund/worldpopview86/data.json");
                lottieAnimationView.setImageAssetsFolder("lottie/fund/worldpopview86/images");
            } else {
                lottieAnimationView.setAnimation("lottie/fund/worldpopview/data.json");
                lottieAnimationView.setImageAssetsFolder("lottie/fund/worldpopview/images");
            }
            // Looping is off, so the animation stops after one pass even though the hold lasts
            // four seconds.
            lottieAnimationView.loop(false);
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Inherit parent class to realize bind data.
     *
     * @param data bean
     */
    @Override
    public void bindData(Object data) {
        // The base class handles the data first; everything below only reacts to a WorldNewsModel
        // and ignores any other type or null.
        super.bindData(data);
        if (data != null) {
            if (data instanceof WorldNewsModel) {
                WorldNewsModel model = (WorldNewsModel) data;

                this.bookName = model.getBookName();
                this.nickName = model.getNickName();
                this.coinAmount = model.getNumber();
                this.styleType = model.getType();
                // hasTreasure takes the model's isRead() value, and origin below comes from
                // getStatus().
                this.hasTreasure = model.isRead();
                this.messageId = model.getGroupId();
                this.origin = model.getStatus();
                this.popupId = model.getBillno();

                // These getters map by position into this class's fields: the book id becomes
                // worldNewsId, the chapter id becomes recommendId, the folder id becomes
                // supporterName and the icons string becomes headIconsJson.
                this.worldNewsId = model.getBookId();
                this.recommendId = model.getChapterId();
                this.supporterName = model.getFolderId();
                this.recommendCount = model.getCount();
                this.headIconsJson = model.getIcons();

                // A null or empty supporterName gives the normal reward look; any other value
                // gives the joint-recommend look with an avatar row and a count-based title.
                boolean isSupport = !TextUtils.isEmpty(supporterName);
                // Night mode is read once per bind, so a later mode change restyles the bubble
                // only when bindData runs again.
                boolean isNightMode = Config.UserConfig.readNightMode(ReaderApplication.getContext());

                if (isSupport) {
                    // Book names longer than 6 chars keep chars 0 to 3, then "...", then the char
                    // at index 5. For example, "ABCDEFGH" becomes "ABCD...F".
                    if(bookName != null && bookName.length()> 6){
                        bookName = bookName.substring(0, 4) + "..." + bookName.substring(5, 6);
                    }
                } else {
                    // Book names longer than 7 chars keep chars 0 to 4, then "...", then the char
                    // at index 6. "ABCDEFGHI" becomes "ABCDE...G", and a 7-char name is left as it
                    // is.
                    if(bookName != null && bookName.length()> 7){
                        bookName = bookName.substring(0, 5) + "..." + bookName.substring(6, 7);
                    }
                }

                // Nick names longer than 5 chars become their first 4 chars plus "...", so
                // "ABCDEF" becomes "ABCD...", at most 7 chars.
                if (nickName != null && nickName.length() > 5) {
                    nickName = nickName.substring(0, 4) + "...";
                }


                // Styles 0 and 2 share the 86dp layout ids. Only rootView is null-checked, so the
                // layout must contain every id looked up below.
                if (styleType == 0 || styleType == 2) {
                    if(rootView != null){
                        RelativeLayout background = rootView.findViewById(R.id.rl_world_news_background);
                        RelativeLayout shadow = rootView.findViewById(R.id.rl_world_news_shadow);
                        RelativeLayout treasureLeftLL = rootView.findViewById(R.id.world_news_treasure_left_ll);
                        TextView titleTextView = rootView.findViewById(R.id.tv_world_news_title);
                        ImageView treasureIcon = rootView.findViewById(R.id.world_news_treasure_icon);
                        Button btnWorldNews = rootView.findViewById(R.id.btn_world_news);
                        TextView timeText = rootView.findViewById(R.id.tv_world_news_time_count);
                        LinearLayout countdownLL = rootView.findViewById(R.id.ll_world_news_countdown);
                        TextView timeUnitText = rootView.findViewById(R.id.tv_world_news_time_unit);

                        // In style 0 the background, colours and button depend only on isSupport;
                        // night mode affects only the shadow.
                        if (styleType == 0) {
                            if (isSupport) {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_fund_noreadpage_background_86));
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, titleTextView, btnWorldNews, timeText, timeUnitText);

                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_corner99_ffb553));
                                countdownLL.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_pop_time_day_mid_bg));
                            } else {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_noreadpage_background_86));
                                TextColorUtil.setTextColorForAll(R.color.text_color_c104, titleTextView, timeText, timeUnitText);

                                btnWorldNews.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.color_565a89));
                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_gradien_yellow_normal_shape));
                                countdownLL.setBackground(null);
                            }

                            // The shadow overlay is shown only in night mode and hidden otherwise.
                            if(isNightMode){
                                shadow.setVisibility(View.VISIBLE);
                            }else{
                                shadow.setVisibility(View.GONE);
                            }

                        } else if (styleType == 2) {
                            // Style 2 picks one of four looks from isSupport and night mode. In
                            // both support variants the button keeps the same rounded drawable,
                            // and only the text colours and the countdown background change.
                            if (isSupport) {
                                if (isNightMode) {
                                    background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_fund_readpage_night_background_86));
                                    countdownLL.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_pop_time_night_bg));
                                    TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_color, titleTextView, timeText, timeUnitText);
                                    TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, btnWorldNews);
                                    btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_corner99_ffb553));
                                } else {
                                    background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_fund_readpage_day_background_86));
                                    countdownLL.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_pop_time_day_bg));
                                    TextColorUtil.setTextColorForAll(R.color.text_color_c102, titleTextView);
                                    TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, timeText, timeUnitText, btnWorldNews);
                                    btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_corner99_ffb553));
                                }
                            } else {
                                if (isNightMode) {
                                    background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_background_86));
                                    countdownLL.setBackground(null);
                                    TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_color, titleTextView, timeText, timeUnitText);
                                    TextColorUtil.setTextColorForAll(R.color.color_343434, btnWorldNews);

                                    btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_gradien_yellow_normal_shape));
                                } else {
                                    background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_day_background_86));
                                    countdownLL.setBackground(null);
                                    TextColorUtil.setTextColorForAll(R.color.text_color_c102, titleTextView);
                                    TextColorUtil.setTextColorForAll(R.color.color_66666, timeText, timeUnitText, btnWorldNews);
                                    btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_gradien_yellow_normal_shape));
                                }
                            }
                        }

                        // The joint-recommend look shows the avatar row instead of the treasure
                        // icon and fills up to three avatars from headIconsJson.
                        if (isSupport) {
                            treasureLeftLL.setVisibility(View.VISIBLE);
                            treasureIcon.setVisibility(View.GONE);
                            loadHeadIcons();
                        } else {
                            // The treasure icon appears when hasTreasure is true or when messageId
                            // is non-empty, using the night drawable in night mode.
                            if (hasTreasure || !TextUtils.isEmpty(messageId)) {
                                treasureIcon.setVisibility(View.VISIBLE);
                                if (isNightMode) {
                                    treasureIcon.setImageResource(R.drawable.world_news_notification_treasure_icon_night);
                                } else {
                                    treasureIcon.setImageResource(R.drawable.world_news_notification_treasure_icon);
                                }
                            } else {
                                treasureIcon.setVisibility(View.GONE);
                            }
                        }

                        // The title is built after the name cutting, so it shows the shortened
                        // bookName and nickName.
                        bindTitleText(titleTextView, isSupport);
                    }
                } else if (styleType == 1) {
                    // Style 1 uses the 64dp layout, which also has a close icon. Its views are
                    // looked up with the same ids apart from the background.
                    if(rootView != null){
                        RelativeLayout background = rootView.findViewById(R.id.rl_world_news_readpage_background);
                        RelativeLayout treasureLeftLL = rootView.findViewById(R.id.world_news_treasure_left_ll);
                        ImageView closeImageView = rootView.findViewById(R.id.iv_world_news_close);
                        TextView titleTextView = rootView.findViewById(R.id.tv_world_news_title);
                        ImageView treasureIcon = rootView.findViewById(R.id.world_news_treasure_icon);
                        Button btnWorldNews = rootView.findViewById(R.id.btn_world_news);
                        TextView timeText = rootView.findViewById(R.id.tv_world_news_time_count);
                        LinearLayout countdownLL = rootView.findViewById(R.id.ll_world_news_countdown);
                        TextView timeUnitText = rootView.findViewById(R.id.tv_world_news_time_unit);

                        if (isSupport) {
                            if (isNightMode) {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_fund_readpage_night_background));
                                countdownLL.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_pop_time_night_bg));
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_color, titleTextView);
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_alpha_color, timeText, timeUnitText);
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, btnWorldNews);
                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_corner99_ffb553));
                                // In night mode the button is dimmed to 60% alpha; the day
                                // branches leave its alpha unchanged.
                                btnWorldNews.setAlpha(0.6f);
                                // The close icon is optional in this layout, so it is styled only
                                // when found.
                                if (closeImageView != null) {
                                    closeImageView.setImageDrawable(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_close));
                                }
                            } else {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_fund_readpage_day_background));
                                countdownLL.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_pop_time_day_bg));
                                TextColorUtil.setTextColorForAll(R.color.text_color_c102, titleTextView);
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, timeText, timeUnitText, btnWorldNews);
                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_corner99_ffb553));
                                if (closeImageView != null) {
                                    closeImageView.setImageDrawable(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_close));
                                }
                            }
                        } else {
                            if (isNightMode) {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_background));
                                countdownLL.setBackground(null);
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_color, titleTextView);
                                TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_night_alpha_color, timeText, timeUnitText);
                                TextColorUtil.setTextColorForAll(R.color.color_343434, btnWorldNews);
                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_gradien_yellow_normal_shape));
                                btnWorldNews.setAlpha(0.6f);
                                if (closeImageView != null) {
                                    closeImageView.setImageDrawable(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_close));
                                }
                            } else {
                                background.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_day_background));
                                countdownLL.setBackground(null);
                                TextColorUtil.setTextColorForAll(R.color.text_color_c102, titleTextView);
                                TextColorUtil.setTextColorForAll(R.color.color_66666, timeText, timeUnitText, btnWorldNews);
                                btnWorldNews.setBackground(ReaderApplication.getContext().getResources().getDrawable(R.drawable.round_gradien_yellow_normal_shape));

                                if (closeImageView != null) {
                                    closeImageView.setImageDrawable(ReaderApplication.getContext().getResources().getDrawable(R.drawable.world_news_readpage_night_close));
                                }
                            }


                        }

                        // Style 1 cuts the original book name to a tighter limit, replacing the
                        // shared cut above.
                        if(model.getBookName() != null && model.getBookName().length()> 6){
                            // For a 7-char book name in the normal look, the shared cut keeps it
                            // whole, but here it exceeds 6, so "ABCDEFG" becomes "ABCD...F".
                            bookName = model.getBookName().substring(0, 4) + "..." + model.getBookName().substring(5, 6);
                        }

                        // This cut applies to the already cut nickName. "ABCDEF" first becomes
                        // "ABCD..." and then "ABC...", and "ABCDE", untouched above, becomes
                        // "ABC...".
                        if(nickName != null && nickName.length()> 4){
                            nickName = nickName.substring(0, 3) + "...";
                        }

                        if (isSupport) {
                            treasureLeftLL.setVisibility(View.VISIBLE);
                            treasureIcon.setVisibility(View.GONE);
                            loadHeadIcons();

                            if(isNightMode){
                                // In night mode the avatar row is dimmed to 60% alpha, matching
                                // the button.
                                treasureLeftLL.setAlpha(0.6f);
                            }
                        } else {
                            // Unlike styles 0 and 2, style 1 hides the avatar row explicitly in
                            // the normal look.
                            treasureLeftLL.setVisibility(View.GONE);

                            if (hasTreasure || !TextUtils.isEmpty(messageId)) {
                                treasureIcon.setVisibility(View.VISIBLE);
                                if (isNightMode) {
                                    treasureIcon.setImageResource(R.drawable.world_news_notification_treasure_icon_night);
                                    treasureIcon.setAlpha(0.6f);
                                } else {
                                    treasureIcon.setImageResource(R.drawable.world_news_notification_treasure_icon);
                                }

                            } else {
                                treasureIcon.setVisibility(View.GONE);
                            }
                        }

                        bindTitleText(titleTextView, isSupport);
                        if (closeImageView != null) {
                            closeImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stat carries only the message id; "null" is sent as text
                                    // when messageId is null.
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("message_id", "" + messageId);
                                    RDM.stat("event_B58", map, ReaderApplication.getContext());

                                    // This must be set before the cancel, because cancelling
                                    // animatorSet fires its end listener, which reads the flag to
                                    // skip its own dismiss.
                                    autoCloseEnabled = false;

                                    // The cancel also stops the hold, so stayAnimator's cancel
                                    // callback clears isStaying and the countdown stops updating.
                                    animatorSet.cancel();
                                    if (rootView != null) {
                                        // clearAnimation removes any view Animation attached to
                                        // rootView; the property animators are stopped by the
                                        // cancel above.
                                        rootView.clearAnimation();
                                    }
                                    if (slideOutAnimator != null) {
                                        // The slide-out runs again on its own at half the normal
                                        // 500 ms, from translation 0 up by the bubble height. Its
                                        // end listener dismisses because isShowing is still true.
                                        slideOutAnimator.setDuration(250);
                                        slideOutAnimator.start();
                                    }
                                    //record close count;
                                    recordCloseCount();
                                }
                            }); // end of closeImageView.setOnClickListener
                        }
                    }
                }
            }
        }
    }

    /**
     * trigger when the popup is show
     */
    @Override
    public void onShow() {
        // The base class runs first, and then the guards stop a show for a finishing activity or a
        // second show while one is running.
        super.onShow();
        Logger2.log("show");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isShowing) {
            return;
        }

        // The show stat is sent once per accepted show; origin -1 suppresses it.
        if (origin != -1) {
            HashMap<String, String> params = new HashMap();
            params.put("origin", "" + origin);
            params.put("message_id", "" + messageId);
            params.put("type", TextUtils.isEmpty(supporterName) ? "normal" : "support");

            RDM.stat("event_Z635", params, ReaderApplication.getContext());
        }

        // Set before the animators start, so the end listeners that test isShowing treat this
        // sequence as live.
        isShowing = true;

        // Any earlier sequence is cancelled before the field is replaced, so it stops driving
        // rootView's translationY.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();

        //气泡高度
        if (styleType == 0 || styleType == 2) {
            // The slide distance equals the bubble height, 86dp for styles 0 and 2 and 64dp for
            // style 1. The view starts one height above its final place and returns there on
            // slide-out.
            slideInAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{-Utility.dip2px(86f), 0f});
            slideOutAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{0f, -Utility.dip2px(86f)});

        } else if (styleType == 1) {
            slideInAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{-Utility.dip2px(64f), 0f});
            slideOutAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{0f, -Utility.dip2px(64f)});
        }

        // The whole timeline takes 500 + 4000 + 500 = 5000 ms: slide in, hold, then slide out.
        slideInAnimator.setDuration(500);
        slideOutAnimator.setDuration(500);
        // Animating from 0 to 0 leaves the view still; this animator exists to span the 4000 ms
        // hold and to fire the start and end callbacks that drive isStaying and the Lottie.
        stayAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{0f, 0f});
        stayAnimator.setDuration(4000);
        // Linear ints from 4 to 0 are truncated, so the value is 4 only at the very start, then 3,
        // 2 and 1 for about a second each, and 0 at the end. At 2500 ms the fraction is 0.625, 4 -
        // 2.5 = 1.5, and the text shows 1.
        countdownAnimator = ValueAnimator.ofInt(4, 0);
        countdownAnimator.setDuration(4000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        //AnimatorSet 添加 countdownAnimator 和 stayAnimator
        AnimatorSet stayAnimatorSet = new AnimatorSet();
        // Running both together makes the countdown span exactly the hold phase.
        stayAnimatorSet.playTogether(stayAnimator, countdownAnimator);
        //AnimatorSet 添加 slideInAnimator，stayAnimatorSet，slideOutAnimator
        animatorSet.playSequentially(slideInAnimator, stayAnimatorSet, slideOutAnimator);
        // The update listener below is attached after start() but before the countdown reaches its
        // phase, so every countdown tick is seen.
        animatorSet.start();

        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();

                // The range check leaves out the initial 4, so the text shows 3, 2, 1 and 0 and
                // keeps whatever the layout had until the first tick.
                if (value <= 3 && value >= 0) {
                    if (rootView != null) {
                        TextView timeText;
                        timeText = rootView.findViewById(R.id.tv_world_news_time_count);
                        if (timeText != null) {
                            timeText.setText("" + value);
                        }
                    }
                }
            }
        });


        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.log("objectAnimatorDown");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide-in has ended, the last show time is stored and the manager is
                // told which popup was shown.
                Config.WorldNewsConfig.setLastShowTime(System.currentTimeMillis());
                WorldNewsManager.getInstance().onPopupShown(popupId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        stayAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The hold has begun, so flings may close the bubble from now on and the Lottie
                // plays.
                isStaying = true;
                playLottieAnimation();
                Logger2.log("objectAnimatorStay");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isStaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel from a manual close or a tap also ends the hold, so flings stop acting
                // after it.
                isStaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        slideOutAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.log("objectAnimatorUp");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // In a normal run this listener dismisses first and clears isShowing; the set's
                // own end listener, which runs afterwards, then returns early.
                if (!isShowing) {
                    return;
                }
                dismiss();
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.log("animatorSet");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is a one-shot skip after a manual close: it resets the flag for the next
                // show and leaves dismissal to the restarted slideOutAnimator.
                if (!autoCloseEnabled) {
                    autoCloseEnabled = true;
                    return;
                }

                // This is reached after a tap's delayed cancel, where isShowing is still true, so
                // the set dismisses the bubble here.
                if (!isShowing) {
                    return;
                }
                dismiss();
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 手势监听
        final GestureDetector detector = new GestureDetector(activity, new WorldNewsGestureListener());
        // Every touch is fed to the detector and reported as consumed, so the detector sees whole
        // gestures and the view's own touch handling never receives them.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                detector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }


    public final void recordCloseCount() {
        // While hasTreasure is true, closes are not counted.
        if (hasTreasure) {
            return;
        }

        // Without an activity the count is left unchanged.
        if (activity == null) {
            return;
        }

        int count = Config.WorldNewsConfig.getCloseCount();

        // Stored counts 0 and 1 are only incremented. At 2 the reader page shows its dialog and
        // the count becomes 3, after which further closes change nothing. The sequence is 0→1,
        // 1→2, then dialog and 2→3.
        if (count <= 2) {      //0,1,2
            if (count == 2 && activity instanceof ReaderPageActivity) {
                ReaderPageActivity readerPageActivity = (ReaderPageActivity) activity;
                readerPageActivity.showCloseWorldNewsDialog();
            }
            count++;
            Config.WorldNewsConfig.setCloseCount(count);
        }

    }

    public void bindTitleText(TextView titleText, boolean isSupport) {
        // With recommendCount 12 and bookName "ABCD...F", the support title is
        // "等12人为你联合推荐《ABCD...F》，围观领好礼>>". String concatenation writes a null nickName or bookName
        // as "null".
        titleText.setVisibility(View.VISIBLE);
        String titleStr;
        if (isSupport) {
            titleStr = "等" + recommendCount + "人为你联合推荐《" + bookName + "》，围观领好礼>>";
        } else {
            titleStr = nickName + "打赏《" + bookName + "》" + coinAmount + "书币，围观领好礼>>";
        }
        titleText.setText(titleStr);
        // The title is limited to two lines, with an ellipsis at the end if it overflows.
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void loadHeadIcons() {
        // There are three fixed avatar slots, so at most the first three URLs are used.
        int[] headIconId = {R.id.world_news_treasure_left_img_top1, R.id.world_news_treasure_left_img_top2, R.id.world_news_treasure_left_img_top3};
        // A null or empty JSON string leaves the avatars as the layout has them.
        if (!TextUtils.isEmpty(headIconsJson)) {
            JSONArray headIcons;
            try {
                headIcons = new JSONArray(headIconsJson);
                if (headIcons.length() > 0) {
                    // Five URLs fill all three slots; two URLs fill top1 and top2 and leave the
                    // third slot untouched.
                    for (int i = 0, count = Math.min(3, headIcons.length()); i < count; i++) {
                        ImageView headIcon = rootView.findViewById(headIconId[i]);
                        String headIconUrl = headIcons.getString(i);
                        // Empty URLs and missing slots are skipped without stopping the loop.
                        if (!TextUtils.isEmpty(headIconUrl) && headIcon != null) {
                            ImageDisplayOptions.DisplayOptionsBuilder displayOptionsBuilder = new ImageDisplayOptions.DisplayOptionsBuilder();
                            // The default author avatar appears both while loading and on error,
                            // and Glide's CircleCrop makes each avatar round.
                            displayOptionsBuilder.placeholder(R.drawable.author_headicon_default);
                            displayOptionsBuilder.error(R.drawable.author_headicon_default);
                            displayOptionsBuilder.transform(new CircleCrop());
                            ImageDisplayOptions imageOptions = displayOptionsBuilder.build();
                            ImageLoader3.getInstance(ReaderApplication.getContext()).displayImage(headIconUrl,
                                    headIcon, imageOptions);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON stops the loop; avatars already started keep loading and the rest
                // stay as they were.
                e.printStackTrace();
            }
        }
    }

    /**
     * Only onFling and onSingleTapUp act; every other callback does nothing and reports the event
     * as not handled.
     */
    public class WorldNewsGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings outside the hold, during slide-in or slide-out, are ignored.
            if (isStaying){
                // This acts only when the fling ends with a finger-up event; the close steps then
                // mirror the style 1 close icon, without its stat.
                if (e2.getAction() == MotionEvent.ACTION_UP) {
                    autoCloseEnabled = false;
                    animatorSet.cancel();
                    // rootView is not null-checked here, unlike in the close icon handler.
                    rootView.clearAnimation();
                    if (slideOutAnimator != null) {
                        slideOutAnimator.setDuration(250);
                        slideOutAnimator.start();
                    }
                    //record close count;
                    recordCloseCount();
                }
            }
            // The return value goes back to the detector only; onTouch already consumes the event.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap is handed on as a click on rootView, so a tap and the bubble's click share
            // one path.
            clickListener.onClick(rootView);    // 单击气泡时触发气泡点击
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
