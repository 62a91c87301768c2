/*
 * Shows a full-screen dialog that loads one chapter's clock-in record and medal data over the
 * network, then shows one of two medal layouts. show() calls loadClockInData, which shows the
 * loading views and runs a ChapterClockInTask. A response with code 0 goes to parseClockInData,
 * which fills currentClockIn and medalList, posts refreshMedalViews to the UI thread and then
 * calls the listener if one is set. Any failure goes to showErrorToast, which dismisses the
 * dialog. The constructor binds every view field through initViews, and only does so when
 * initDialog has produced a dialog.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ChapterClockInTask;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.widget.UserCircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterClockInDialog extends BaseDialog implements Handler.Callback, View.OnClickListener {
    /**
     * Set by the constructor. bookId and chapterId feed the clock-in request and the danmaku
     * retry; pageId, not an id from the response, becomes currentClockIn.chapterUid.
     */
    public long bookId = -1;
    public long chapterId = -1;
    public long pageId = -1;

    public Activity activity;
    /**
     * Optional and set through setListener. parseClockInData calls it directly on its own thread,
     * while the view refresh is posted to the UI thread.
     */
    public ClockInCallback listener;
    /**
     * Created last in the constructor with this dialog as its Callback; onDismiss drops all of its
     * pending messages and callbacks.
     */
    public Handler handler;

    // Views
    public View danmakuLayout;
    public TextView danmakuStatusText;

    // First medal layout views
    public RelativeLayout firstMedalLayout;
    public TextView titleText;
    public UserCircleImageView avatarImage;
    public TextView numText;
    public TextView firstInfoText;
    public TextView firstTimeText;

    // First medal layout, first style
    public RelativeLayout firstFirstStyleLayout;
    public ImageView firstFirstLeftIcon;
    public ImageView firstFirstRightIcon;

    // First medal layout, second style
    public RelativeLayout firstSecondStyleLayout;
    public ImageView firstSecondLeftIcon;
    public TextView firstSecondLeftText;
    public ImageView firstSecondRightIcon;
    public TextView firstSecondRightText;

    // Second medal layout views
    public RelativeLayout secondMedalLayout;
    public TextView secondInfoText;
    public TextView secondTimeText;
    // First medal in second layout
    public RelativeLayout secondFirstStyleLayout;
    public ImageView secondFirstMedalIcon;
    public TextView secondFirstTitleText;
    public TextView secondFirstShareButton;
    // Second medal in second layout
    public RelativeLayout secondSecondStyleLayout;
    public ImageView secondSecondMedalIcon;
    public TextView secondSecondTitleText;
    public TextView secondSecondShareButton;

    // Loading
    public RelativeLayout loadContainer;
    public LinearLayout loadingLayout;

    public FrameLayout closeButton;
    public ImageView closeButtonIcon;

    // Animations
    public LottieAnimationView secondFirstLightAnimation;
    public LottieAnimationView secondLeftFirstAnimation;
    public LottieAnimationView secondRightFirstAnimation;
    public LottieAnimationView secondSecondLightAnimation;
    public LottieAnimationView secondLeftSecondAnimation;
    public LottieAnimationView secondRightSecondAnimation;

    /**
     * Null until a response with code 0 has been parsed; refreshMedalViews and onClick both check
     * for null before reading it.
     */
    public ClockInInfo currentClockIn;
    /**
     * Null when the response has no medalInfo array or an empty one. The views read only index 0
     * (the left or first medal) and index 1 (the right or second medal), so at least two entries
     * are needed.
     */
    public List<MedalInfo> medalList;
    /** Medal icons show medal_loading until they have loaded (or when they fail). */
    public final ImageDisplayOptions medalOptions = new ImageDisplayOptions.DisplayOptionsBuilder()
            .setDefaultImage(R.drawable.medal_loading).build();

    /**
     * Flat copy of the response's currentClockIn object, its nested user object and the top-level
     * total. Missing keys become 0 or "" through the opt* getters.
     */
    public class ClockInInfo {
        public long chapterUid;
        public int clockInIndex;
        public String content;
        public long createTime;
        public String userIcon;
        public String userNickname;
        public long clockInId;
        public int totalCount;
        public long bookId;
        public long userId;
    }

    /**
     * isOwned and isCurrentOwned are true only when isHas or isCurrentHas is exactly 1; any other
     * number or a missing key gives false.
     */
    public class MedalInfo {
        public String icon;
        public String name;
        public String progress;
        public long medalId;
        public boolean isOwned;
        public boolean isCurrentOwned;
    }

    /**
     * The view fields are assigned only inside the dialog != null branch, so every other method
     * depends on initDialog having produced a dialog.
     */
    public ChapterClockInDialog(final Activity activity, long bookId, long chapterId, long pageId) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.pageId = pageId;
        setmStyleId(R.style.fullscreen_dim_dialog);
        setEnableNightMask(false);
        initDialog(activity, null, R.layout.chapter_clock_in_layout, 0, true);
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Copies the activity's system UI visibility flags, so the dialog shows or hides
                // the system bars the same way the page behind it does.
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Turns off window dimming behind the dialog.
                lp.dimAmount = 0.0f;
                // Inside the reader the window is as tall as the book page view; in any other
                // activity it fills the screen.
                if (activity instanceof ReaderPageActivity) {
                    lp.height = ((ReaderPageActivity) activity).mBookpage.getHeight();
                } else {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
            }
            // initViews must run before bindShareTracking, which binds the two share buttons that
            // initViews looks up.
            initViews();
            bindShareTracking(String.valueOf(bookId));
        }
        this.handler = new Handler(this);
    }

    /**
     * Posts dismiss to the UI thread, so a worker thread can call it. It does nothing when the
     * activity is null or finishing.
     */
    public void dismissOnUiThread() {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChapterClockInDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Hides both the container and the inner layout; showLoadingViews shows exactly this pair
     * again.
     */
    public final void hideLoadingViews() {
        loadContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after initDialog, because all lookups go through dialog. The two danmaku views at
     * the end are resolved through this dialog's own findViewById.
     */
    public final void initViews() {
        closeButton = (FrameLayout) dialog.findViewById(R.id.close_btn);
        closeButtonIcon = (ImageView) dialog.findViewById(R.id.close_btn_x);
        // SRC_ATOP keeps the icon's shape and alpha but replaces its colour with the close-button
        // colour.
        closeButtonIcon.setColorFilter(new PorterDuffColorFilter(ReaderApplication.getContext().getResources()
                .getColor(R.color.clock_in_close_btn_color), PorterDuff.Mode.SRC_ATOP));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterClockInDialog.this.dismiss();
            }
        });
        loadContainer = (RelativeLayout) dialog.findViewById(R.id.load_container);
        loadingLayout = (LinearLayout) dialog.findViewById(R.id.loading_layout);
        titleText = (TextView) dialog.findViewById(R.id.tv_title);
        firstMedalLayout = (RelativeLayout) dialog.findViewById(R.id.medal_first);
        avatarImage = (UserCircleImageView) dialog.findViewById(R.id.iv_avatar);
        numText = (TextView) dialog.findViewById(R.id.iv_num);
        firstInfoText = (TextView) dialog.findViewById(R.id.tv_first_info);
        firstTimeText = (TextView) dialog.findViewById(R.id.tv_time_first);
        firstFirstStyleLayout = (RelativeLayout) dialog.findViewById(R.id.medal_first_style_first);
        firstFirstLeftIcon = (ImageView) dialog.findViewById(R.id.medal_first_style_first_icon_l);
        firstFirstRightIcon = (ImageView) dialog.findViewById(R.id.medal_first_style_first_icon_r);
        firstSecondStyleLayout = (RelativeLayout) dialog.findViewById(R.id.medal_first_style_second);
        firstSecondLeftIcon = (ImageView) dialog.findViewById(R.id.medal_first_style_second_icon_l);
        firstSecondLeftText = (TextView) dialog.findViewById(R.id.medal_first_style_second_tv_l);
        firstSecondRightIcon = (ImageView) dialog.findViewById(R.id.medal_first_style_second_icon_r);
        firstSecondRightText = (TextView) dialog.findViewById(R.id.medal_first_style_second_tv_r);
        secondMedalLayout = (RelativeLayout) dialog.findViewById(R.id.medal_second);
        secondInfoText = (TextView) dialog.findViewById(R.id.tv_second_info);
        secondTimeText = (TextView) dialog.findViewById(R.id.tv_time_second);
        secondFirstStyleLayout = (RelativeLayout) dialog.findViewById(R.id.medal_second_style_first);
        secondFirstMedalIcon = (ImageView) dialog.findViewById(R.id.medal_second_style_first_iv_medal);
        secondFirstTitleText = (TextView) dialog.findViewById(R.id.medal_second_style_first_tv_info_title);
        secondFirstShareButton = (TextView) dialog.findViewById(R.id.medal_second_style_first_share);
        secondSecondStyleLayout = (RelativeLayout) dialog.findViewById(R.id.medal_second_style_second);
        secondSecondMedalIcon = (ImageView) dialog.findViewById(R.id.medal_second_style_second_iv_medal);
        secondSecondTitleText = (TextView) dialog.findViewById(R.id.medal_second_style_second_tv_info_title);
        secondSecondShareButton = (TextView) dialog.findViewById(R.id.medal_second_style_second_share);
        secondLeftFirstAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_icon_left_first);
        secondRightFirstAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_icon_right_first);
        secondFirstLightAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_style_first_iv_light);
        secondLeftSecondAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_icon_left_second);
        secondRightSecondAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_icon_right_second);
        secondSecondLightAnimation = (LottieAnimationView) dialog.findViewById(R.id.medal_second_style_second_iv_light);
        // Dim images in night mode
        if (Config.UserConfig.nightMode) {
            avatarImage.setAlpha(0.8f);
            firstFirstLeftIcon.setAlpha(0.8f);
            firstFirstRightIcon.setAlpha(0.8f);
            firstSecondLeftIcon.setAlpha(0.8f);
            firstSecondRightIcon.setAlpha(0.8f);
            secondFirstMedalIcon.setAlpha(0.8f);
            secondSecondMedalIcon.setAlpha(0.8f);
        }
        danmakuLayout = findViewById(R.id.danmaku_layout_container);
        danmakuStatusText = (TextView) findViewById(R.id.danmaku_load_status);
    }

    /**
     * Puts a fixed message in the status text and makes it clickable. A click calls
     * showDanmakuLoading with this dialog's bookId and chapterId, which brings back the loading
     * text; this click listener stays attached afterwards.
     */
    public final void showDanmakuRetry() {
        this.danmakuStatusText.setText("\u5f39\u5e55\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
        this.danmakuStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterClockInDialog.this.showDanmakuLoading(ChapterClockInDialog.this.bookId, ChapterClockInDialog.this.chapterId);
            }
        });
    }

    /**
     * Expects the whole response object: total at the top level, a currentClockIn object with a
     * nested user object, and an optional medalInfo array.
     */
    public final void parseClockInData(JSONObject json) {
        JSONObject clockInJson = json.optJSONObject("currentClockIn");
        this.currentClockIn = new ClockInInfo();
        this.currentClockIn.totalCount = json.optInt("total");
        this.currentClockIn.bookId = clockInJson.optLong("bid");
        this.currentClockIn.clockInId = clockInJson.optLong("uuid");
        // The chapter id comes from the constructor's pageId, so the listener gets back the id the
        // dialog was opened with.
        this.currentClockIn.chapterUid = this.pageId;
        this.currentClockIn.clockInIndex = clockInJson.optInt("index");
        this.currentClockIn.createTime = clockInJson.optLong("createTime");
        this.currentClockIn.content = clockInJson.optString("content");

        JSONObject userJson = clockInJson.optJSONObject("user");
        this.currentClockIn.userIcon = userJson.optString("icon");
        this.currentClockIn.userNickname = userJson.optString("nickname");
        this.currentClockIn.userId = userJson.optLong("uid");

        // A new list is built only when the array has at least one entry; otherwise medalList
        // keeps its current value.
        JSONArray medalArray = json.optJSONArray("medalInfo");
        if (medalArray != null && medalArray.length() > 0) {
            this.medalList = new ArrayList<>();
            // Entries keep the server's order, because index 0 and index 1 are read later as the
            // first and second medal.
            for (int i = 0; i < medalArray.length(); i++) {
                JSONObject medalJson = medalArray.optJSONObject(i);
                MedalInfo medalInfo = new MedalInfo();
                medalInfo.icon = medalJson.optString("icon");
                medalJson.optString("intro");
                medalInfo.name = medalJson.optString("name");
                medalInfo.progress = medalJson.optString("progress");
                medalInfo.medalId = medalJson.optLong("medalId");
                medalInfo.isOwned = medalJson.optInt("isHas") == 1;
                medalInfo.isCurrentOwned = medalJson.optInt("isCurrentHas") == 1;
                this.medalList.add(medalInfo);
            }
        }

        // Views may only be changed on the UI thread, so the refresh is posted there. When the
        // activity is null or finishing the refresh is skipped, but the listener below is still
        // called.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChapterClockInDialog.this.refreshMedalViews();
                }
            });
        }

        // Called right after posting, so the listener may run before refreshMedalViews has updated
        // the views.
        if (this.listener != null) {
            this.listener.onClockInLoaded(this.currentClockIn.chapterUid, this.currentClockIn.totalCount);
        }
    }

    /**
     * Makes the status text visible and sets a fixed loading message.
     */
    public final void showDanmakuLoading(long bookId, long chapterId) {
        this.danmakuStatusText.setVisibility(View.VISIBLE);
        this.danmakuStatusText.setText("\u5f39\u5e55\u52a0\u8f7d\u4e2d\u2026");
    }

    public void setListener(ClockInCallback listener) {
        this.listener = listener;
    }

    /**
     * Pops medalView in by scaling both axes through 0, 1, 0.8 and 1 over 800 ms. With four evenly
     * spaced values and linear timing, each of the three segments takes about 267 ms.
     */
    public final void playMedalAnimations(View medalView, final LottieAnimationView lottieLeft,
                                     final LottieAnimationView lottieRight, final LottieAnimationView lottieLight) {
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(medalView, "scaleY", 0.0f, 1.0f, 0.8f, 1.0f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.setDuration(800L);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(medalView, "scaleX", 0.0f, 1.0f, 0.8f, 1.0f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.setDuration(800L);

        // All three Lottie views use the same image folder, play their whole timeline (progress 0
        // to 1) and run once without looping.
        lottieLeft.setImageAssetsFolder("lottie/medalDetail/images");
        lottieLeft.setAnimation("lottie/medalDetail/left.json");
        lottieLeft.loop(false);
        lottieLeft.setMinAndMaxProgress(0.0f, 1.0f);

        lottieRight.setImageAssetsFolder("lottie/medalDetail/images");
        lottieRight.setAnimation("lottie/medalDetail/right.json");
        lottieRight.loop(false);
        lottieRight.setMinAndMaxProgress(0.0f, 1.0f);

        lottieLight.setImageAssetsFolder("lottie/medalDetail/images");
        lottieLight.setAnimation("lottie/medalDetail/clockinlight.json");
        lottieLight.loop(false);
        lottieLight.setMinAndMaxProgress(0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both scale animators start together, so the medal grows evenly in both directions.
        animatorSet.play(scaleYAnim).with(scaleXAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The light effect starts only when the scale set ends. Android also calls
                // onAnimationEnd after a cancel, so a cancelled set starts the light too.
                lottieLight.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The left and right effects start before the set, so they play alongside the pop-in
        // rather than after it.
        lottieLeft.playAnimation();
        lottieRight.playAnimation();
        animatorSet.start();
    }

    public final void showLoadingViews() {
        loadContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the UI thread. Every call hides the loading views and shows the title and the
     * danmaku area. The medal layouts are filled only when currentClockIn exists and medalList has
     * at least two entries; entries after index 1 are ignored.
     */
    public final void refreshMedalViews() {
        hideLoadingViews();
        titleText.setVisibility(View.VISIBLE);
        if (this.medalList != null && this.medalList.size() > 1 && this.currentClockIn != null) {
            final MedalInfo firstMedal = this.medalList.get(0);
            final MedalInfo secondMedal = this.medalList.get(1);
            // Uses the first layout when neither medal is flagged isCurrentOwned. If either flag
            // is true, the second layout is used instead.
            if (!firstMedal.isCurrentOwned && !secondMedal.isCurrentOwned) {
                ImageLoader3.with(getActivity()).loadImage(
                        this.currentClockIn.userIcon, this.avatarImage,
                        ImageOptions.getInstance().getAuthorIconOptions(), null);
                // The clock-in index goes into the clock_in_index string resource as its format
                // argument.
                this.numText.setText(this.activity.getResources().getString(
                        R.string.clock_in_index, this.currentClockIn.clockInIndex));
                this.firstInfoText.setText(this.currentClockIn.content);
                this.firstTimeText.setText(TimeFormatter.format(this.currentClockIn.createTime));

                // When both medals are owned, the first style shows just the two icons. Any other
                // mix, for example first owned and second not, uses the second style, where each
                // icon also has a text.
                if (firstMedal.isOwned && secondMedal.isOwned) {
                    ImageLoader3.with(
                            getActivity()).loadImage(
                            secondMedal.icon,
                            this.firstFirstRightIcon,
                            medalOptions, null);
                    this.firstFirstRightIcon.setOnClickListener(this);
                    ImageLoader3.with(getActivity()).loadImage(
                            firstMedal.icon,
                            this.firstFirstLeftIcon,
                            medalOptions, null);
                    this.firstFirstLeftIcon.setOnClickListener(this);
                    this.firstFirstStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader3.with(
                            getActivity()).loadImage(
                            secondMedal.icon,
                            this.firstSecondRightIcon,
                            medalOptions, null);
                    this.firstSecondRightIcon.setOnClickListener(this);
                    // A non-empty progress is added on a new line in brackets: a progress of
                    // "3/10" becomes "\n(3/10)". It is shown only when the second medal is not
                    // owned.
                    String progressText = "";
                    if (!TextUtils.isEmpty(secondMedal.progress)) {
                        progressText = "\n(" + secondMedal.progress + ")";
                    }
                    // An owned medal shows its name through clock_in_get_medal2 in the owned
                    // colour. Otherwise a fixed text is shown in the not-owned colour.
                    if (secondMedal.isOwned) {
                        this.firstSecondRightText.setText(
                                this.activity.getResources().getString(
                                        R.string.clock_in_get_medal2,
                                        secondMedal.name));
                        this.firstSecondRightText.setTextColor(
                                ReaderApplication.getContext().getResources().getColor(
                                        R.color.clock_in_medal_text_color));
                    } else {
                        this.firstSecondRightText.setText("\u7d2f\u8ba1\u6253\u5361200\u7ae0" + progressText);
                        this.firstSecondRightText.setTextColor(
                                ReaderApplication.getContext().getResources().getColor(
                                        R.color.clock_in_medal_no_text_color));
                    }
                    // Both the text and the icon are wired to onClick, so a tap on either one is
                    // handled as a tap on that medal.
                    this.firstSecondRightText.setOnClickListener(this);
                    ImageLoader3.with(getActivity()).loadImage(
                            firstMedal.icon,
                            this.firstSecondLeftIcon,
                            medalOptions, null);
                    this.firstSecondLeftIcon.setOnClickListener(this);
                    if (firstMedal.isOwned) {
                        this.firstSecondLeftText.setText(
                                this.activity.getResources().getString(
                                        R.string.clock_in_get_medal2,
                                        firstMedal.name));
                        this.firstSecondLeftText.setTextColor(
                                ReaderApplication.getContext().getResources().getColor(
                                        R.color.clock_in_medal_text_color));
                    } else {
                        this.firstSecondLeftText.setText("\u4efb\u4e00\u7ae0\u8282\u6253\u5361\n\u7b2c\u4e00\u540d");
                        this.firstSecondLeftText.setTextColor(
                                ReaderApplication.getContext().getResources().getColor(
                                        R.color.clock_in_medal_no_text_color));
                    }
                    this.firstSecondLeftText.setOnClickListener(this);
                    this.firstSecondStyleLayout.setVisibility(View.VISIBLE);
                }
                this.firstMedalLayout.setVisibility(View.VISIBLE);
            } else {
                // In the second layout each medal has its own section. If both flags are true,
                // both sections are filled and both animations play.
                this.secondInfoText.setText(this.currentClockIn.content);
                this.secondTimeText.setText(TimeFormatter.format(this.currentClockIn.createTime));
                if (firstMedal.isCurrentOwned) {
                    this.secondFirstTitleText.setText(this.activity.getResources().
                            getString(R.string.clock_in_get_medal, new Object[]{firstMedal.name}));
                    ImageLoader3.with(getActivity()).loadImage(
                            firstMedal.icon,
                            this.secondFirstMedalIcon,
                            medalOptions, null);
                    this.secondFirstMedalIcon.setOnClickListener(this);
                    // The share button passes true for fromShareButton; taps on the icon go
                    // through onClick, which passes false.
                    this.secondFirstShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChapterClockInDialog.this.shareMedal(
                                    String.valueOf(ChapterClockInDialog.this.currentClockIn.userId),
                                    String.valueOf(firstMedal.medalId), true);
                        }
                    });
                    this.secondFirstStyleLayout.setVisibility(View.VISIBLE);
                    // The animation starts right after the section becomes visible, so the scale
                    // animators run on a view that is shown.
                    playMedalAnimations(this.secondFirstMedalIcon,
                            this.secondLeftFirstAnimation,
                            this.secondRightFirstAnimation,
                            this.secondFirstLightAnimation);
                }
                if (secondMedal.isCurrentOwned) {
                    this.secondSecondTitleText.setText(this.activity.getResources().
                            getString(R.string.clock_in_get_medal, new Object[]{secondMedal.name}));
                    ImageLoader3.with(getActivity()).loadImage(
                            secondMedal.icon,
                            this.secondSecondMedalIcon,
                            medalOptions, null);
                    this.secondSecondMedalIcon.setOnClickListener(this);
                    this.secondSecondShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChapterClockInDialog.this.shareMedal(
                                    String.valueOf(ChapterClockInDialog.this.currentClockIn.userId),
                                    String.valueOf(secondMedal.medalId), true);
                        }
                    });
                    this.secondSecondStyleLayout.setVisibility(View.VISIBLE);
                    playMedalAnimations(this.secondSecondMedalIcon,
                            this.secondLeftSecondAnimation,
                            this.secondRightSecondAnimation,
                            this.secondSecondLightAnimation);
                }
                this.secondMedalLayout.setVisibility(View.VISIBLE);
            }
        }
        // The danmaku area and its loading text are shown even when there is no medal data.
        this.danmakuLayout.setVisibility(View.VISIBLE);
        showDanmakuLoading(this.bookId, this.chapterId);
    }

    /**
     * Returns false in every case, including message 123, so Android's Handler also runs its own
     * handleMessage after this one.
     */
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        // Message 123 shows the danmaku retry prompt
        if (msg.what == 123) {
            showDanmakuRetry();
            handled = false;
        }
        return handled;
    }

    /**
     * Left and first-medal views share medalList.get(0); right and second-medal views share
     * medalList.get(1). Both pass false for fromShareButton. Taps are ignored until a response
     * with at least two medals has been parsed.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.medal_second_style_first_iv_medal ||
                viewId == R.id.medal_first_style_first_icon_l ||
                viewId == R.id.medal_first_style_second_icon_l ||
                viewId == R.id.medal_first_style_second_tv_l) {
            if (this.currentClockIn != null && this.medalList != null && this.medalList.size() > 1) {
                shareMedal(String.valueOf(this.currentClockIn.userId),
                        String.valueOf(this.medalList.get(0).medalId), false);
            }
        } else if ((viewId == R.id.medal_second_style_second_iv_medal ||
                viewId == R.id.medal_first_style_first_icon_r ||
                viewId == R.id.medal_first_style_second_icon_r ||
                viewId == R.id.medal_first_style_second_tv_r) &&
                this.currentClockIn != null && this.medalList != null && this.medalList.size() > 1) {
            shareMedal(String.valueOf(this.currentClockIn.userId),
                    String.valueOf(this.medalList.get(1).medalId), false);
        }
    }

    public void onDismiss() {
        super.onDismiss();
        // Passing null removes every pending message and callback, so a queued message 123 cannot
        // reach showDanmakuRetry after the dialog is dismissed.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void show() {
        try {
            // Inside the reader, invalidates the book page and deactivates and resets the top
            // page's renderer before the dialog shows. Any exception here is printed and ignored,
            // so the dialog is still shown.
            if (this.activity instanceof ReaderPageActivity) {
                ((ReaderPageActivity) this.activity).mBookpage.invalidate();
                ((ReaderPageActivity) this.activity).mBookpage.getTopPage().getRenderer().setActive(false);
                ((ReaderPageActivity) this.activity).mBookpage.getTopPage().getRenderer().reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
        // Night mode is refreshed after super.show.
        getNightModeUtil().update();
        // Every call to show starts a new request and shows the loading views again.
        loadClockInData(this.bookId, this.chapterId);
    }

    /**
     * Needs initViews first, because it binds the two share buttons. Each collector reads the
     * button's text inside collect, every time it runs, rather than once here; pdid is the book id
     * passed in by the constructor.
     */
    public final void bindShareTracking(final String pageDid) {
        ((StatisticalDialog) dialog).setStatistical(new StatEvent(pageDid));
        BookViewBinder.bind(this.secondFirstShareButton, new DataCollector() {
            public void collect(DataSet data) {
                data.put2("dt", "text");
                data.put2("did", ChapterClockInDialog.this.secondFirstShareButton.getText().toString());
                data.put2("pdid", pageDid);
            }
        });
        BookViewBinder.bind(this.secondSecondShareButton, new DataCollector() {
            public void collect(DataSet data) {
                data.put2("dt", "text");
                data.put2("did", ChapterClockInDialog.this.secondSecondShareButton.getText().toString());
                data.put2("pdid", pageDid);
            }
        });
    }

    /**
     * The task runs on ReaderTaskExecutor. parseClockInData and showErrorToast post their view
     * work with runOnUiThread, so these callbacks never touch views directly.
     */
    public final void loadClockInData(long bookId, long chapterId) {
        showLoadingViews();
        ChapterClockInTask task = new ChapterClockInTask(bookId, chapterId, new ProtocolTaskListener() {
            public void onConnectionError(ReaderProtocolTask handler, Exception e) {
                showErrorToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            public void onConnectionRecieveData(ReaderProtocolTask handler, String result, long jobId) {
                try {
                    JSONObject response = new JSONObject(result);
                    // Only code 0 counts as success. A non-zero code and a parsing exception show
                    // the same message; a connection error shows a different one.
                    if (response.optInt("code") == 0) {
                        parseClockInData(response);
                    } else {
                        showErrorToast("\u51fa\u9519\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorToast("\u51fa\u9519\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * When the activity is null or finishing, nothing happens: the loading views stay and the
     * dialog is not dismissed. Otherwise it hides the loading views, dismisses the dialog and then
     * shows the toast with the application context rather than the dialog's.
     */
    public final void showErrorToast(final String message) {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingViews();
                    ChapterClockInDialog.this.dismiss();
                    ReaderToast.makeText(ReaderApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void shareMedal(String userId, String medalId, boolean fromShareButton) {
    }
}
