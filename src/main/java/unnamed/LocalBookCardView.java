/*
 * Shows a card on page type 111 for the local-book check result held by LocalBookChecker. The
 * result's status chooses the content: statuses 1 and 2 show recommended books, while 3, 4 and 5
 * show a matched free book, a discounted book or a coupon. A refresh runs in a fixed order.
 * rebuildLayout inflates the layout for the current orientation. bindLayoutViews looks up child
 * views into fields. bindData fills them and sets click handlers, and applyNightMode colours them.
 * onPageMatched and refreshView drive this sequence, while handleMessage, setTextColor and
 * onVisibilityChanged feed in refreshes and colour changes. Claim clicks post message 1249 to the
 * handler, and events are reported per status.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.readpage.business.importlocalbook.view.RecBookView;
import com.qq.reader.module.readpage.business.vote.RoundBorderDrawable;
import com.qq.reader.view.QRImageView;
import com.qq.reader.widget.ImageViewForRoundBorderDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalBookCardView extends VisibilityController {
    /**
     * Log tag used when logging the landscape margin in bindLayoutViews.
     */
    public static final String TAG = "i01";
    /**
     * The inflated layout for the current status and orientation. rebuildLayout replaces it and
     * makes it the only child of view.
     */
    public ViewGroup contentLayout;
    /**
     * Set by the first bindData. It keeps the show count from being increased again, lets
     * refreshView run, and makes onPageMatched skip rebuildLayout.
     */
    public boolean dataLoaded = false;
    public Context context;
    public BookInfo5 bookInfo = null;
    public ImageView imageLayout;
    public TextView jumpButton;
    public ImageView typeIcon;
    public TextView authorName;
    public TextView noticeView;
    public QRImageView coverImage;
    public ImageViewForRoundBorderDrawable authorAvatar;
    public TextView nameView;
    public TextView countView;
    public TextView priceView;
    /**
     * Three views created fresh by each bindLayoutViews call for statuses 1 and 2; bindData
     * indexes them in step with the recommendation list.
     */
    public List<RecBookView> recBookViews = null;
    /**
     * Last value from getScreenOrientation: 1 for landscape, -1 otherwise. It starts at 0, which
     * matches neither, so the first rebuildLayout always inflates.
     */
    public int orientation;
    public Drawable defaultAvatar;
    /**
     * 0 means no custom colour; applyNightMode applies it only when it is non-zero.
     */
    public int textColor = 0;
    public NightModeUtil nightModeHelper;
    /**
     * When true, bindData greys out the jump button and sets the recommendation buttons' disabled
     * state.
     */
    public boolean jumpDisabled = false;
    /**
     * Initial mode comes from the user config; onVisibilityChanged overwrites it.
     */
    public boolean nightMode = Config.UserConfig.nightMode;

    public LocalBookCardView(Context context) {
        this.context = context;
        // view comes from the superclass. The RelativeLayout root is made only when view is still
        // null, with contentLayout as a match_parent child (-1, -1).
        if (this.view == null) {
            this.view = new RelativeLayout(this.context);
            this.contentLayout = new LinearLayout(this.context);
            ((ViewGroup) this.view).addView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * Greys out the text and clears the listener so the button no longer reacts.
     */
    public final void disableView(TextView textView) {
        textView.setEnabled(false);
        textView.setTextColor(this.context.getResources().getColor(R.color.text_color_c104));
        textView.setOnClickListener(null);
    }

    /**
     * Fills the views looked up by bindLayoutViews, so it must run after bindLayoutViews for the
     * same status. Otherwise the fields are null or belong to the other layout. Does nothing when
     * bookInfo is null, the status is 0 or below, or the notice or button was not found.
     */
    public final void bindData() {
        if (bookInfo != null && bookInfo.getStatus() > 0 && noticeView != null && jumpButton != null) {
            this.noticeView.setText(bookInfo.getNotice());
            this.jumpButton.setText(bookInfo.getButtonText());
            this.jumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A button with a QURL opens that link and reports B400 for status 2 or B404
                    // otherwise. Any other button changes its label to the claiming text, posts a
                    // refresh and reports the click by status.
                    if (URLCenter.isMatchQURL(bookInfo.getQurl())) {
                        try {
                            URLCenter.excuteURL((Activity) context, bookInfo.getQurl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        HashMap<String, String> statParams = new HashMap<>();
                        statParams.put("cl", bookInfo.getCl());
                        RDM.stat(bookInfo.getStatus() == 2 ? "event_B400" : "event_B404", statParams, ReaderApplication.getApp());
                    } else {
                        jumpButton.setText("正在领取...");
                        postRefreshMessage();
                        reportBookClick(bookInfo.getBookId(), bookInfo.getCount());
                        return;
                    }
                }
            });
            int status = bookInfo.getStatus();
            // Statuses 1 and 2 take the recommendation branch below. A status above 5 binds only
            // the notice and the button, when they were found.
            if (status != 1 && status != 2) {
                if (status == 3 || status == 4 || status == 5) {
                    if (jumpDisabled) {
                        disableView(jumpButton);
                    }
                    // The book's own avatar overrides the default. A RoundBorderDrawable goes
                    // through setRoundImageDrawable and any other drawable through
                    // setImageDrawable.
                    Drawable avatar = defaultAvatar;
                    if (bookInfo.getAuthorAvatar() != null) {
                        avatar = bookInfo.getAuthorAvatar();
                    }
                    if (avatar instanceof RoundBorderDrawable) {
                        authorAvatar.setRoundImageDrawable((RoundBorderDrawable) avatar);
                    } else {
                        authorAvatar.setImageDrawable(avatar);
                    }
                    authorName.setText(bookInfo.getAuthorName());
                    // Status 5 is a coupon: nameView shows the count, and the title is used as the
                    // date inside the limit label, so a title X gives "限 X 使用".
                    if (bookInfo.getStatus() == 5) {
                        nameView.setText(String.valueOf(bookInfo.getCount()));
                        String expireTime = bookInfo.getTitle();
                        countView.setText("限 " + expireTime + " 使用");
                        typeIcon.setImageResource(R.drawable.local_book_coupon);
                        typeIcon.setVisibility(View.VISIBLE);
                    } else {
                        nameView.setText(bookInfo.getTitle());
                        countView.setText(bookInfo.getChapterInfo());
                        coverImage.setImageDrawable(bookInfo.getCover());
                        coverImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReaderNavigator.openBookDetail((Activity) context, bookInfo.getBookId(), null, null, null);
                            }
                        });
                        coverImage.setVisibility(View.VISIBLE);
                        // Status 3 shows the free icon. Status 4 hides the icon and builds the
                        // price text instead.
                        if (bookInfo.getStatus() == 3) {
                            typeIcon.setImageResource(R.drawable.local_book_free);
                            typeIcon.setVisibility(View.VISIBLE);
                        } else {
                            typeIcon.setVisibility(View.GONE);
                            String oPrice = bookInfo.getOriginalPrice();
                            String nDiscount = bookInfo.getDiscountPrice();

                            // Only the original price is struck through and coloured; e.g. oPrice
                            // "10" and nDiscount "1" give "101（1折特惠）" with its first 2 characters
                            // styled.
                            SpannableString spanStr = new SpannableString(
                                    oPrice + nDiscount + "（1折特惠）");
                            spanStr.setSpan(new StrikethroughSpan(), 0, oPrice.length(),
                                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_c103)), 0, oPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceView.setText(spanStr);
                        }
                    }
                    // The book id is saved only when it is non-empty.
                    if (!TextUtils.isEmpty(bookInfo.getBookId())) {
                        Config.LocalBookConfig.saveBookId(bookInfo.getBookId());
                    }
                }
            } else {
                List<RecommendBook> recBookList = bookInfo.getRecBooks();
                if (recBookList != null && recBookList.size() > 0) {
                    // Binds min(views, books) entries; e.g. 3 views and 5 books bind 3. A null
                    // entry is skipped but still uses up its slot index.
                    for (int i = 0; i < recBookViews.size() && i < recBookList.size(); i++) {
                        final RecommendBook recommendBook = recBookList.get(i);
                        if (recommendBook != null) {
                            recBookViews.get(i).bindBook(recommendBook, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A TextView click is handled as a claim with a posted
                                    // refresh. An ImageView click opens the book detail and
                                    // reports B399 for status 2 or B403 otherwise.
                                    if (v instanceof TextView) {
                                        final TextView tv = (TextView) v;
                                        tv.setText("正在领取...");
                                        postRefreshMessage();

                                        reportBookClick(recommendBook.getBookId(), 0);
                                        return;
                                    } else if (v instanceof ImageView) {
                                        ReaderNavigator.openBookDetail((Activity) context, recommendBook.getBookId(), null, null, null);

                                        HashMap<String, String> statParams = new HashMap<>();
                                        statParams.put("bid", recommendBook.getBookId());
                                        statParams.put("cl", bookInfo.getCl());
                                        RDM.stat(bookInfo.getStatus() == 2 ? "event_B399" : "event_B403", statParams, ReaderApplication.getApp());
                                    }
                                }
                            });
                            if (jumpDisabled) {
                                recBookViews.get(i).setJumpButtonDisabled(recommendBook.getButtonState());
                            }

                            // Each bound recommendation reports an exposure event, B397 for status
                            // 2 or B401 otherwise, on every bindData call.
                            HashMap<String, String> statParams = new HashMap<>();
                            statParams.put("bid", recommendBook.getBookId());
                            statParams.put("cl", bookInfo.getCl());
                            RDM.stat(bookInfo.getStatus() == 2 ? "event_B397" : "event_B401", statParams, ReaderApplication.getApp());
                        }
                    }
                }
            }

            // The stored show count for the show key rises once per instance, not on each rebind.
            if (!dataLoaded) {
                Config.LocalBookConfig.setShowCount(bookInfo.getShowKey(), Config.LocalBookConfig.getShowCount(bookInfo.getShowKey()) + 1);
                dataLoaded = true;
            }

            // Unlike the show count, the origin event is sent on every bindData.
            reportOriginStat();
        }
    }

    public void onRefreshRequested() { }

    public final int getScreenOrientation() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // 1 for landscape, -1 otherwise
        int orientation = height < width ? 1 : -1;
        return orientation;
    }

    /**
     * The event sent depends on bookInfo's current status, not on the second argument.
     */
    public final void reportBookClick(String bookId, int statusCodeOrSource) {
        reportBookStat(bookId);
    }

    /**
     * Does nothing unless the orientation changed since the last call, so a same-orientation
     * refresh keeps the current views. For a status above 5, nothing new is inflated, but the
     * existing contentLayout is re-added and its views are looked up again.
     */
    public final void rebuildLayout() {
        int oldOrientation = orientation;
        int newOrientation = getScreenOrientation();
        if (oldOrientation != newOrientation) {
            orientation = newOrientation;
            if (bookInfo != null && bookInfo.getStatus() > 0) {
                int status = bookInfo.getStatus();

                if (status == 1 || status == 2) {
                    if (newOrientation == 1) {
                        contentLayout = (ViewGroup) View.inflate(context, R.layout.local_book_not_match_layout_land, null);
                    } else {
                        contentLayout = (ViewGroup) View.inflate(context, R.layout.local_book_not_match_layout, null);
                    }
                } else if (status == 3 || status == 4 || status == 5) {
                    if (newOrientation == 1) {
                        contentLayout = (ViewGroup) View.inflate(context, R.layout.local_book_match_layout_land, null);
                    } else {
                        contentLayout = (ViewGroup) View.inflate(context, R.layout.local_book_match_layout, null);
                    }
                }

                ((ViewGroup) this.view).removeAllViews();
                ((ViewGroup) this.view).addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
                bindLayoutViews(bookInfo.getStatus());
            }
        }
    }

    /**
     * Reads child views of the current layout into fields for the given status, then applies day
     * or night mode. Fields for the other status group keep their old values.
     */
    public final void bindLayoutViews(int status) {
        imageLayout = (ImageView) this.view.findViewById(R.id.image_layout);

        if (status == 1 || status == 2) {
            if (recBookViews == null) {
                recBookViews = new ArrayList<>();
            } else {
                recBookViews.clear();
            }
            for (int i = 0; i < 3; i++) {
                RecBookView recRookView = new RecBookView(this.context);
                recBookViews.add(recRookView);
            }
            if (orientation == 1) {
                LinearLayout list1 = (LinearLayout) this.view.findViewById(R.id.book_list_1);
                list1.removeAllViews();
                // Uses the longer screen side because this branch runs only in landscape.
                int screenWidth = DbConstants.screenWidth > DbConstants.screenHeight ? DbConstants.screenWidth : DbConstants.screenHeight;
                // Spreads the width left after two 16dp paddings and six 73dp slots over five
                // gaps; e.g. if dipToPx gives 32 and 146, a 1920 px side yields (1920 - 64 - 876)
                // / 5 = 196 px.
                int margin = (screenWidth - Utility.dipToPx(16.0f)
                        *2 - Utility.dipToPx(73.0f) * 6) / 5;
                Logger.i(TAG, "screenWidth=" + screenWidth + "---margin=" + margin);
                for (int i = 0; i < recBookViews.size(); i++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    // The first view gets no left margin, so the margins only separate views.
                    if (i != 0) {
                        lp.setMargins(margin, 0, 0, 0);
                    }
                    recBookViews.get(i).setLayoutParams(lp);
                    list1.addView(recBookViews.get(i));
                }
            } else {
                RelativeLayout list1 = (RelativeLayout) this.view.findViewById(R.id.book_list_1);
                RelativeLayout list2 = (RelativeLayout) this.view.findViewById(R.id.book_list_2);
                list1.removeAllViews();
                list2.removeAllViews();
                for (int i = 0; i < recBookViews.size(); i++) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
                    // i % 3 places views left, centre and right. Indices below 3 go to the first
                    // row and the rest to the second, so with three views list2 stays empty.
                    switch (i % 3) {
                        case 0:
                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            break;
                        case 1:
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            break;
                        case 2:
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            break;
                        default:
                            break;
                    }
                    recBookViews.get(i).setLayoutParams(lp);
                    if (i < 3) {
                        list1.addView(recBookViews.get(i));
                    } else {
                        list2.addView(recBookViews.get(i));
                    }
                }
            }
            noticeView = (TextView) this.view.findViewById(R.id.notice);

            jumpButton = (TextView) this.view.findViewById(R.id.adv);

            // Status 1 uses one button colour and status 2 another.
            if (status == 1) {
                jumpButton.setTextColor(context.getResources().getColor(R.color.text_color_c301));
            } else {
                jumpButton.setTextColor(context.getResources().getColor(R.color.text_color_c701));
            }

        } else if (status == 3 || status == 4 || status == 5) {
            View matchLayout = this.view.findViewById(R.id.match_layout);
            jumpButton = (TextView) this.view.findViewById(R.id.jump_btn);
            authorAvatar = (ImageViewForRoundBorderDrawable) this.view.findViewById(R.id.author_avatar);
            coverImage = (QRImageView) this.view.findViewById(R.id.cover_img);
            authorName = (TextView) this.view.findViewById(R.id.author_name);
            noticeView = (TextView) this.view.findViewById(R.id.notice);
            typeIcon = (ImageView) this.view.findViewById(R.id.type_icon);
            defaultAvatar = context.getResources().getDrawable(R.drawable.author_head_default);
            // A coupon reuses nameView and countView for the coupon count and limit, and hides the
            // book area and the background image.
            if (status == 5) {
                nameView = (TextView) this.view.findViewById(R.id.coupon_count);
                countView = (TextView) this.view.findViewById(R.id.coupon_limit);
                ((TextView) this.view.findViewById(R.id.coupon_text)).setVisibility(View.VISIBLE);
                matchLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
            } else {
                nameView = (TextView) this.view.findViewById(R.id.book_name);
                countView = (TextView) this.view.findViewById(R.id.chapter_count);
                matchLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
            }
            nameView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            // priceView is looked up only for status 4, which is the only status whose bindData
            // branch uses it.
            if (status == 4) {
                priceView = (TextView) this.view.findViewById(R.id.price);
                priceView.setVisibility(View.VISIBLE);
            }
        }
        // The helper is created once and reused across layout rebuilds.
        if (nightModeHelper == null) {
            nightModeHelper = new NightModeUtil((Activity) context, false);
        }

        nightModeHelper.setRootLayoutId(R.id.base_layout);

        if (!nightMode) {
            nightModeHelper.showDayMode();
        } else {
            nightModeHelper.showNightMode();
        }
    }

    /**
     * Runs only once data is loaded. It rebuilds the layout if the orientation changed, measures
     * within the screen size, lays out the content at the origin, then rebinds and recolours.
     */
    public void refreshView() {
        if (this.view != null && dataLoaded && bookInfo != null && bookInfo.getStatus() > 0) {
            rebuildLayout();
            view.measure(View.MeasureSpec.makeMeasureSpec(DbConstants.screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(DbConstants.screenHeight, View.MeasureSpec.AT_MOST));
            contentLayout.layout(0, 0, contentLayout.getMeasuredWidth(), contentLayout.getMeasuredHeight());
            bindData();
            applyNightMode();
            view.requestLayout();
        }
    }

    public void releaseBookData() {
        LocalBookChecker.getInstance().clearResult();
    }

    public final void postRefreshMessage() {
        Handler handler = this.getHandler();
        if (handler != null) {
            // Removing a pending 1249 first means rapid repeated clicks leave a single message
            // queued.
            handler.removeMessages(1249);
            handler.sendEmptyMessageDelayed(1249, 0L);
        }
    }

    /**
     * Maps statuses 1 to 5 to a click event. Any other status leaves the key empty, so nothing is
     * sent.
     */
    public final void reportBookStat(String bookId) {
        HashMap<String, String> statParams = new HashMap<>();
        String eventKey = "";
        switch (bookInfo.getStatus()) {
            case 1:
                eventKey = "event_B402";
                break;
            case 2:
                eventKey = "event_B398";
                break;
            case 3:
                eventKey = "event_B394";
                break;
            case 4:
                eventKey = "event_B393";
                break;
            case 5:
                eventKey = "event_B395";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventKey)) {
            statParams.put("bid", bookId);
            statParams.put("cl", bookInfo.getCl());
            RDM.stat(eventKey, statParams, ReaderApplication.getApp());
        }
    }

    /**
     * origin tells apart statuses that share an event; e.g. status 4 sends B392 with the book id
     * and origin "1".
     */
    public final void reportOriginStat() {
        HashMap<String, String> statParams = new HashMap<>();
        String eventKey = "";
        switch (bookInfo.getStatus()) {
            case 1:
                eventKey = "event_B396";
                statParams.put("origin", "2");
                break;
            case 2:
                eventKey = "event_B396";
                statParams.put("origin", "1");
                break;
            case 3:
                eventKey = "event_B392";
                statParams.put("bid", bookInfo.getBookId());
                statParams.put("origin", "2");
                break;
            case 4:
                eventKey = "event_B392";
                statParams.put("bid", bookInfo.getBookId());
                statParams.put("origin", "1");
                break;
            case 5:
                eventKey = "event_B392";
                statParams.put("bid", bookInfo.getBookId());
                statParams.put("origin", "3");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventKey)) {
            RDM.stat(eventKey, statParams, ReaderApplication.getApp());
        }
    }

    /**
     * Does nothing until bindLayoutViews has created nightModeHelper.
     */
    public final void applyNightMode() {
        if (bookInfo == null || nightModeHelper == null) {
            return;
        }
        if (!nightMode) {
            nightModeHelper.showDayMode();
        } else {
            nightModeHelper.showNightMode();
        }

        int status = bookInfo.getStatus();
        // The custom colour is used only for the recommendation layout, only in night mode, and
        // only after setTextColor gave a non-zero value.
        if ((status == 1 || status == 2) && nightMode && textColor != 0) {
            noticeView.setTextColor(textColor);
            for (int i = 0; i < recBookViews.size(); i++) {
                recBookViews.get(i).setBookNameColor(textColor);
            }
        }

        // The background switches with the mode whenever the layout had an image_layout view.
        if (bookInfo.getStatus() != 0 && imageLayout != null) {
            if (!nightMode) {
                imageLayout.setImageResource(R.drawable.local_book_bg);
            } else {
                imageLayout.setImageResource(R.drawable.local_book_bg_night);
            }
        }
    }

    @Override
    public boolean matchesPage(int pageType) {
        return pageType == 111;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1000513 refreshes the card, 10000508 calls onRefreshRequested (empty here), and 10000509
        // clears the checker's stored result. All other messages go to the superclass.
        switch (msg.what) {
            case 1000513:
                refreshView();
                return true;
            case 10000508:
                onRefreshRequested();
                return true;
            case 10000509:
                releaseBookData();
                return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void setTextColor(int textColor) {
        // Stored first so that later applyNightMode calls keep using it.
        this.textColor = textColor;
        applyNightMode();
    }

    @Override
    public void onPageMatched(BaseTextPage renderContext, EventArgs renderParams) {
        // The checker's result is taken only while bookInfo is null; after that the same object is
        // reused.
        if (bookInfo == null) {
            bookInfo = LocalBookChecker.getInstance().getResult();
        }
        if (bookInfo != null && bookInfo.getStatus() > 0) {
            // The first call inflates and looks up views through rebuildLayout. Later calls only
            // rebind and recolour.
            if (!dataLoaded) {
                rebuildLayout();
            }
            bindData();
            applyNightMode();
            view.requestLayout();
        }
    }

    @Override
    public void onVisibilityChanged(boolean nightMode) {
        // The argument carries the night-mode flag, replacing the config value read at
        // construction.
        this.nightMode = nightMode;
        applyNightMode();
    }
}
