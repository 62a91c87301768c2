/*
 * Builds and drives the header of the end-of-book page. bindData parses a JSON payload into read
 * time, share bubble, comment text and rank icon URLs. refreshView then turns that state into
 * views: the rating flow for finished books, or the circle or big button plus a rank icon row for
 * unfinished ones. updateAchievement manages the read-time line and the share button, and
 * setTextColor restyles all texts, pill backgrounds and stars from one theme color. Most shown
 * states and clicks report an RDM event keyed by book id, finish status and whether enough was
 * read. bindData must run before refreshView, because both refreshView and the analytics
 * collectors dereference bookInfo.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.UploadBookUserScoreTask;
import com.qq.reader.common.widget.RatingBarView;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.statistics.data.DataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.ColorUtil;
import unnamed.DensityUtils;
import unnamed.DeviceIdCollector;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.PageThemeView;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;

/**
 * Of the PageThemeView callbacks, only setTextColor, refreshView and bindData do work here; theme
 * color reaches this header solely through setTextColor.
 */
public class ReadTopLayout extends RelativeLayout implements PageThemeView {
    public Context context;
    public ReaderPageActivity activity;
    public TextView completeAchievementText;
    public TextView readTimeText;
    public RelativeLayout ratingLayout;
    public RatingBarView ratingBar;
    public TextView goCommentText;
    public View starLayout;
    public RatingBarView smallRatingBar;
    public TextView ratingText;
    public TextView bigButton;
    public TextView circleButton;
    public TextView shareButton;
    public LinearLayout buttonLayout;
    /**
     * Filled by init in order top1, top2, top3; refreshView loads icons into these slots by index.
     */
    public List<ImageView> rankImageViews = new ArrayList();
    public EndPageBookInfo bookInfo;
    public long bookId;
    public String commentContent;
    /**
     * Last star count picked on either rating bar, stored as float for the upload task.
     */
    public float userRating;
    /**
     * Decides the unfinished-book button style and whether the share row shows; bindData derives
     * it from readtime reaching 30.
     */
    public boolean readEnough;
    /**
     * Null until bindData parses a payload; updateAchievement unboxes it when readEnough is true.
     */
    public Long readTime;
    /**
     * Text from the "bubble" field appended to the share label; setupShareButton empties it.
     */
    public String readTimeBubble;
    /**
     * Non-empty only when readtime was at least 30, e.g. "累计阅读45分钟" for 45.
     */
    public String readTimeDesc;
    /**
     * Rank icon URLs from the "rank" array, loaded into rankImageViews by index.
     */
    public List<String> rankIconUrls = new ArrayList();
    /**
     * Cleared by setupShareButton and reported by isShareBubbleEnabled.
     */
    public boolean enabled = true;

    /**
     * Night mode, full screen, visibility and header/title color changes are deliberately ignored
     * by this view.
     */
    @Override
    public void onNightModeChanged(boolean z) {
    }

    @Override
    public void onFullScreenChanged(boolean z) {
    }

    @Override
    public void onPageVisibleChanged(boolean z) {
    }

    @Override
    public void setPageHeaderColor(int i, int i2) {
    }

    @Override
    public void setTitleColor(int i) {
    }

    /**
     * init runs inside the constructor, so every view field is bound as soon as the layout is
     * created.
     */
    public ReadTopLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (context instanceof ReaderPageActivity) {
            this.activity = (ReaderPageActivity) context;
        }
        new Handler(this.activity.getMainLooper());
        init();
    }

    /**
     * Static accessor that lets ReadTopLayoutSaveTask reach the activity for dp conversion and
     * bitmap saving.
     */
    public static ReaderPageActivity getActivity(ReadTopLayout layout) {
        return layout.activity;
    }

    /**
     * Inflates reader_endpage_achievement directly into this layout and caches its children. Each
     * tracked view gets a DeviceIdCollector whose id is read from the button text at collection
     * time, so label changes made later show up in the data. The pdid extra reads bookInfo lazily,
     * so collection must happen after bindData.
     */
    public final void init() {
        LayoutInflater.from(this.context).inflate(R.layout.reader_endpage_achievement, this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_title_endpage);
        this.completeAchievementText = (TextView) findViewById(R.id.tv_complete_achievement);
        this.readTimeText = (TextView) findViewById(R.id.tv_readtime_achievement);
        this.ratingLayout = (RelativeLayout) findViewById(R.id.rl_rating_endpage);
        this.ratingBar = (RatingBarView) findViewById(R.id.ratingbar_rating);
        this.goCommentText = (TextView) findViewById(R.id.tv_gocomment_rating);
        this.starLayout = findViewById(R.id.star_layout);
        this.smallRatingBar = (RatingBarView) findViewById(R.id.star_btn);
        this.ratingText = (TextView) findViewById(R.id.rating_text);
        this.bigButton = (TextView) findViewById(R.id.tv_big_button);
        BookViewBinder.bind(this.bigButton, new DeviceIdCollector("text") {
            @Override
            public String getDeviceId() {
                return ReadTopLayout.this.bigButton.getText().toString();
            }

            @Override
            public void collectExtra(DataSet dataSet) {
                dataSet.put2("pdid", String.valueOf(ReadTopLayout.this.bookInfo.getBookNetId()));
            }
        });
        this.circleButton = (TextView) findViewById(R.id.tv_circle_endpage);
        BookViewBinder.bind(this.circleButton, new DeviceIdCollector("text") {
            @Override
            public String getDeviceId() {
                return ReadTopLayout.this.circleButton.getText().toString();
            }

            @Override
            public void collectExtra(DataSet dataSet) {
                dataSet.put2("pdid", String.valueOf(ReadTopLayout.this.bookInfo.getBookNetId()));
            }
        });
        this.shareButton = (TextView) findViewById(R.id.tv_share_endpage);
        BookViewBinder.bind(this.shareButton, new DeviceIdCollector("text") {
            @Override
            public String getDeviceId() {
                return ReadTopLayout.this.shareButton.getText().toString();
            }

            @Override
            public void collectExtra(DataSet dataSet) {
                dataSet.put2("pdid", String.valueOf(ReadTopLayout.this.bookInfo.getBookNetId()));
            }
        });
        this.buttonLayout = (LinearLayout) findViewById(R.id.ll_button_endpage);
        // Order matters: rank icon i from bindData goes to the i-th view here.
        this.rankImageViews.add((ImageView) findViewById(R.id.top1));
        this.rankImageViews.add((ImageView) findViewById(R.id.top2));
        this.rankImageViews.add((ImageView) findViewById(R.id.top3));
        // The whole active_top area opens the comment page; its collector reports an empty id and
        // only the pdid extra.
        View findViewById = findViewById(R.id.active_top);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadTopLayout.this.openCommentPage();
            }
        });
        BookViewBinder.bind(findViewById, new DeviceIdCollector("text") {
            @Override
            public String getDeviceId() {
                return "";
            }

            @Override
            public void collectExtra(DataSet dataSet) {
                dataSet.put2("pdid", String.valueOf(ReadTopLayout.this.bookInfo.getBookNetId()));
            }
        });
    }

    public final void openCommentPage() {
        ReaderNavigator.openCommentPage(this.activity, "0", this.bookInfo.getBookNetId(), 0, null);
    }

    /**
     * Only code 2 (the book-circle button) emits event_Z600; codes 1, 3 and 6 from the share,
     * rating and bubble-share paths send nothing here. For an unfinished book read 45 minutes, a
     * code-2 click sends origin "1" and origin2 "1".
     */
    public final void recordBookClick(int i) {
        if (i == 2) {
            HashMap hashMap = new HashMap();
            hashMap.put("bid", "" + this.bookId);
            hashMap.put("origin", this.bookInfo.isFinish() ? "2" : "1");
            hashMap.put("origin2", this.readEnough ? "1" : "0");
            RDM.stat("event_Z600", hashMap, ReaderApplication.getApp());
        }
    }

    /**
     * Shows the read-time line when a description exists, then configures the share row when the
     * reader read enough. Finally it reports event_Z601 if the line is really on screen.
     */
    public final void updateAchievement() {
        String str;
        if (!TextUtils.isEmpty(this.readTimeDesc)) {
            this.readTimeText.setText(this.readTimeDesc);
            this.readTimeText.setVisibility(VISIBLE);
        } else {
            this.readTimeText.setVisibility(GONE);
        }
        if (this.readEnough) {
            this.buttonLayout.setVisibility(VISIBLE);
            // The same map feeds the exposure event Z699 and the click event Z602 captured by the
            // listener, so both carry the same origin2.
            final HashMap hashMap = new HashMap();
            hashMap.put("bid", "" + this.bookId);
            hashMap.put("origin", this.bookInfo.isFinish() ? "2" : "1");
            String shareLabel = "分享";
            // The bubble share label needs at least 120 read time plus a non-empty bubble.
            // Readtime 150 with bubble "X" gives label "分享X", origin2 "1" and click code 6.
            // Readtime 60 gives the plain label and origin2 "2".
            if (this.readTime.longValue() < 120 || TextUtils.isEmpty(this.readTimeBubble)) {
                hashMap.put("origin2", "2");
                this.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReadTopLayout.this.recordBookClick(1);
                        RDM.stat("event_Z602", hashMap, ReaderApplication.getApp());
                    }
                });
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(shareLabel);
                sb.append(this.readTimeBubble);
                shareLabel = sb.toString();
                hashMap.put("origin2", "1");
                this.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReadTopLayout.this.recordBookClick(6);
                        RDM.stat("event_Z602", hashMap, ReaderApplication.getApp());
                    }
                });
            }
            this.shareButton.setText(shareLabel);
            RDM.stat("event_Z699", hashMap, ReaderApplication.getApp());
        } else {
            this.buttonLayout.setVisibility(GONE);
            // Cleared so the description stays empty while the share row is hidden.
            this.readTimeDesc = "";
        }
        // isShown also needs every ancestor visible, so Z601 fires only while the header is
        // actually displayed, not merely when readTimeText is VISIBLE.
        if (this.readTimeText.isShown()) {
            HashMap hashMap2 = new HashMap();
            hashMap2.put("bid", "" + this.bookId);
            if (!this.bookInfo.isFinish()) {
                str = "1";
            } else {
                str = "2";
            }
            hashMap2.put("origin", str);
            RDM.stat("event_Z601", hashMap2, ReaderApplication.getApp());
        }
    }

    @Override
    public void refreshView() {
        // Small screens get a smaller top margin for the title
        if (getResources().getDisplayMetrics().heightPixels < 1000) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.completeAchievementText.getLayoutParams();
            // The cast requires the title's parent in the inflated layout to be a LinearLayout. On
            // an 800 px tall screen the title gets a 55 dp top margin.
            layoutParams.topMargin = DensityUtils.dpToPx(this.activity, 55.0f);
            this.completeAchievementText.setLayoutParams(layoutParams);
        }
        // Runs before the finished/unfinished split so the read-time line and share row are set in
        // both cases.
        updateAchievement();
        // Finished books stop here, so rank icons are only shown for unfinished ones.
        if (this.bookInfo.isFinish()) {
            setupRatingViews();
            return;
        }
        setupUnfinishedViews();
        // Bounded by both lists: 5 URLs fill only the 3 views, and 2 URLs leave the third view at
        // its inflated visibility.
        for (int i = 0; i < this.rankIconUrls.size() && i < this.rankImageViews.size(); i++) {
            this.rankImageViews.get(i).setVisibility(VISIBLE);
            ImageLoader3.with(getContext()).loadImage(this.rankIconUrls.get(i), this.rankImageViews.get(i), ImageOptions.getInstance().getCoverOptions(), null);
        }
    }

    /**
     * Unfinished books get the "作者努力码字中" heading. Readers who read enough get the small circle
     * button next to the share row; others get the full-width button, both in mode 2.
     */
    public final void setupUnfinishedViews() {
        this.completeAchievementText.setText("作者努力码字中");
        if (this.readEnough) {
            setSmallButton(2);
        } else {
            setBigButton(2);
        }
    }

    /**
     * Finished books get the "全书完" heading, and one listener is shared by both rating bars, so a
     * rating from either one is uploaded the same way.
     */
    public final void setupRatingViews() {
        this.completeAchievementText.setText("全书完");
        RatingBarView.OnRatingListener listener = new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object obj, int i) {
                // Stored before the task is built so the upload carries the value just chosen.
                ReadTopLayout.this.userRating = (float) i;
                // the user's rating of the book goes to the server
                ReaderTaskExecutor.getInstance().execute(new UploadBookUserScoreTask(ReadTopLayout.this.bookId, ReadTopLayout.this.userRating, null));
                // Code 3 is a no-op in recordBookClick; the rating is reported through event_Z596
                // below.
                ReadTopLayout.this.recordBookClick(3);
                RDM.stat("event_Z596", new HashMap(), ReaderApplication.getApp());
            }
        };
        this.ratingBar.setOnRatingListener(listener);
        this.smallRatingBar.setOnRatingListener(listener);
    }

    /**
     * Mode 2 labels the button for the book circle and reports Z599. Mode 3 labels it for rating
     * and reports Z597, and any other mode keeps the current text. The click forwards the same
     * mode to recordBookClick, and Z591 is sent on every call.
     */
    private void setBigButton(int i) {
        this.bigButton.setVisibility(VISIBLE);
        this.ratingLayout.setVisibility(GONE);
        if (i != 2) {
            if (i == 3) {
                this.bigButton.setText("评价一下本书");
                RDM.stat("event_Z597", new HashMap(), ReaderApplication.getApp());
            }
        } else {
            this.bigButton.setText("去书友圈逛逛");
            HashMap hashMap = new HashMap();
            hashMap.put("bid", "" + this.bookId);
            String str = "1";
            hashMap.put("origin", this.bookInfo.isFinish() ? "2" : str);
            // Always "0" when reached from setupUnfinishedViews, since that calls this only when
            // readEnough is false.
            if (!this.readEnough) {
                str = "0";
            }
            hashMap.put("origin2", str);
            RDM.stat("event_Z599", hashMap, ReaderApplication.getApp());
        }
        this.bigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadTopLayout.this.recordBookClick(i);
            }
        });
        RDM.stat("event_Z591", new HashMap(), ReaderApplication.getApp());
    }

    /**
     * Hides the big button, star strip and rating layout and shows the circle button instead.
     * Unlike setBigButton, mode 3 reports no event and no Z591 is sent.
     */
    private void setSmallButton(int i) {
        this.bigButton.setVisibility(GONE);
        this.circleButton.setVisibility(VISIBLE);
        this.starLayout.setVisibility(GONE);
        this.ratingLayout.setVisibility(GONE);
        if (i != 2) {
            if (i == 3) {
                this.circleButton.setText("评价本书");
            }
        } else {
            this.circleButton.setText("书友圈");
            HashMap hashMap = new HashMap();
            hashMap.put("bid", "" + this.bookId);
            String str = "1";
            hashMap.put("origin", this.bookInfo.isFinish() ? "2" : str);
            if (!this.readEnough) {
                str = "0";
            }
            hashMap.put("origin2", str);
            RDM.stat("event_Z599", hashMap, ReaderApplication.getApp());
        }
        this.circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadTopLayout.this.recordBookClick(i);
            }
        });
    }

    /**
     * bookInfo and bookId are set before parsing, so they stay valid even if the JSON is
     * malformed. When the first parse throws, jSONObject stays null and the second block parses
     * the same string again. A JSONException there is caught below, leaving readTime and the other
     * parsed fields as they were.
     */
    @Override
    public void bindData(String str, EndPageBookInfo endPageBookInfo) {
        this.bookInfo = endPageBookInfo;
        this.bookId = endPageBookInfo.getBookNetId();
        JSONObject jSONObject = null;
        try {
            JSONObject jSONObject2 = new JSONObject(str);
            JSONObject optJSONObject = jSONObject2.optJSONObject("userinfo");
            if (optJSONObject != null) {
                optJSONObject.optString("nick");
                optJSONObject.optString("icon");
                optJSONObject.optString("uin");
            }
            jSONObject = jSONObject2;
        } catch (JSONException ignored) {
        }
        try {
            if (jSONObject == null) {
                jSONObject = new JSONObject(str);
            }
            // optLong yields 0 for a missing or non-numeric "readtime", which stays under every
            // threshold.
            this.readTime = Long.valueOf(jSONObject.optLong("readtime"));
            Long l = this.readTime;
            if (l.longValue() >= 30) {
                this.readTimeDesc = "累计阅读" + this.readTime + "分钟";
            }
            // optString yields "" when "bubble" is absent, which updateAchievement treats as no
            // bubble.
            this.readTimeBubble = jSONObject.optString("bubble");
            if (endPageBookInfo.isFinish()) {
                JSONObject optJSONObject2 = jSONObject.optJSONObject("comment");
                if (optJSONObject2 != null) {
                    this.commentContent = optJSONObject2.optString("content");
                }
                // Equivalent to readtime at least 30, since readTimeDesc is only built past that
                // threshold.
                this.readEnough = !TextUtils.isEmpty(this.readTimeDesc);
                jSONObject.optBoolean("isScore");
                TextUtils.isEmpty(this.commentContent);
            } else {
                this.readEnough = l.longValue() >= 30;
                JSONArray optJSONArray = jSONObject.optJSONArray("rank");
                // The stored URLs are replaced only when a non-empty array arrives; entries that
                // are not objects are skipped, and an entry without "icon" adds "".
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    this.rankIconUrls.clear();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject3 = optJSONArray.optJSONObject(i);
                        if (optJSONObject3 != null) {
                            this.rankIconUrls.add(optJSONObject3.optString("icon"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Primary texts use the full color and the read-time line uses half alpha. The big bar's empty
     * and filled stars are both tinted from the same unselect drawable, at 0.2 alpha and at full
     * color. The small bar keeps its fixed select/unselect drawables untinted.
     */
    @Override
    public void setTextColor(int i) {
        int a = ColorUtil.withAlpha(i, 0.5f);
        this.completeAchievementText.setTextColor(i);
        this.readTimeText.setTextColor(a);
        this.goCommentText.setTextColor(i);
        styleTextButton(this.bigButton, i);
        styleTextButton(this.circleButton, i);
        styleTextButton(this.shareButton, i);
        styleTouchView(this.starLayout, this.ratingText, i);
        int a2 = ColorUtil.withAlpha(i, 0.2f);
        Drawable tintDrawable = tintDrawable(this.context.getResources().getDrawable(R.drawable.ratingbar_big_unselect), ColorStateList.valueOf(a2));
        Drawable tintDrawable2 = tintDrawable(this.context.getResources().getDrawable(R.drawable.ratingbar_big_unselect), ColorStateList.valueOf(i));
        this.ratingBar.setStarEmptyDrawable(tintDrawable);
        this.ratingBar.setStarFillDrawable(tintDrawable2);
        this.ratingBar.setStar(0, true);
        this.smallRatingBar.setStarEmptyDrawable(this.context.getResources().getDrawable(R.drawable.ratingbar_small_unselect));
        this.smallRatingBar.setStarFillDrawable(this.context.getResources().getDrawable(R.drawable.ratingbar_small_select));
        this.smallRatingBar.setStar(0, true);
    }

    /**
     * Builds a pill background with radius 80 at 0.08 alpha and a pressed one at 0.04 alpha. On
     * press the text drops to 0.5 alpha, and both are restored on UP or CANCEL. Returning false
     * lets the click listeners set elsewhere still receive the touch.
     */
    public final void styleTextButton(final TextView textView, final int i) {
        int a = ColorUtil.withAlpha(i, 0.08f);
        int a2 = ColorUtil.withAlpha(i, 0.04f);
        final int a3 = ColorUtil.withAlpha(i, 0.5f);
        ColorUtil.DrawableBuilder builder = new ColorUtil.DrawableBuilder();
        builder.setCornerRadius(80);
        builder.setColor(a);
        final Drawable drawable = builder.build();
        ColorUtil.DrawableBuilder pressedBuilder = new ColorUtil.DrawableBuilder();
        pressedBuilder.setCornerRadius(80);
        pressedBuilder.setColor(a2);
        final Drawable drawable2 = pressedBuilder.build();
        textView.setTextColor(i);
        textView.setBackground(drawable);
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    textView.setBackground(drawable2);
                    textView.setTextColor(a3);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    textView.setTextColor(i);
                    textView.setBackground(drawable);
                }
                return false;
            }
        });
    }

    /**
     * Same pressed-state styling as styleTextButton, but the background goes on a container and
     * the color change on a separate label, as used for starLayout and ratingText.
     */
    public final void styleTouchView(final View view, final TextView textView, final int i) {
        int a = ColorUtil.withAlpha(i, 0.08f);
        int a2 = ColorUtil.withAlpha(i, 0.04f);
        final int a3 = ColorUtil.withAlpha(i, 0.5f);
        ColorUtil.DrawableBuilder builder = new ColorUtil.DrawableBuilder();
        builder.setCornerRadius(80);
        builder.setColor(a);
        final Drawable drawable = builder.build();
        ColorUtil.DrawableBuilder pressedBuilder = new ColorUtil.DrawableBuilder();
        pressedBuilder.setCornerRadius(80);
        pressedBuilder.setColor(a2);
        final Drawable drawable2 = pressedBuilder.build();
        textView.setTextColor(i);
        view.setBackground(drawable);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setBackground(drawable2);
                    textView.setTextColor(a3);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    textView.setTextColor(i);
                    view.setBackground(drawable);
                }
                return false;
            }
        });
    }

    public final Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // mutate gives the wrapped drawable its own state; without it, tinting one copy of
        // ratingbar_big_unselect would also tint the other, since resources share constant state.
        Drawable mutate = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(mutate, colorStateList);
        return mutate;
    }

    public boolean isShareBubbleEnabled() {
        return this.enabled;
    }

    /**
     * Returns the share button to its plain label with origin2 "2". bookInfo is null-checked, so
     * this can run before bindData, though bookId is then 0.
     */
    public void setupShareButton() {
        this.shareButton.setText("分享");
        final HashMap hashMap = new HashMap();
        hashMap.put("bid", "" + this.bookId);
        EndPageBookInfo endPageBookInfo = this.bookInfo;
        if (endPageBookInfo != null) {
            hashMap.put("origin", endPageBookInfo.isFinish() ? "2" : "1");
        }
        hashMap.put("origin2", "2");
        RDM.stat("event_Z699", hashMap, ReaderApplication.getApp());
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadTopLayout.this.recordBookClick(1);
                RDM.stat("event_Z602", hashMap, ReaderApplication.getApp());
            }
        });
        // Clearing the bubble makes a later updateAchievement take the plain-label branch again,
        // so the bubble is not brought back.
        this.readTimeBubble = "";
        this.enabled = false;
    }
}
