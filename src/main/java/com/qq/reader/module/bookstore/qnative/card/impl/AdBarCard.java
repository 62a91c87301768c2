/*
 * Rotates advertisement text links, each with an icon, on a bookstore card. parseData takes the ad
 * list from AdManager and indexes it by each ad's formatted title. attachView installs view
 * factories on the icon and title switchers and starts a shared static Timer, whose task posts a
 * message to a main-looper handler every 5000 ms. handleMessage shows the ad at advIndex modulo
 * the list size, loads its image with Glide and shows or hides the red dot. Clicking a title finds
 * the ad by its displayed text, opens its URL and clears its red tip.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.R;
import com.qq.reader.activity.WebBrowserForContents;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.statistics.data.DataSet;
import com.tencent.util.WeakReferenceHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdManager;
import unnamed.BookViewBinder;
import unnamed.CardEventListener;
import unnamed.CardStatInfo;
import unnamed.DataCollector;
import com.qq.reader.component.logger.Logger;
import unnamed.ReaderApplication;
import unnamed.TextFormatter;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class AdBarCard extends BaseCard implements Handler.Callback {

    /**
     * advList is refreshed from AdManager in parseData. mAdv is the ad currently shown, and both
     * the exposure stat and the DataCollector read it.
     */
    private List<AdItem> advList;
    private AdItem mAdv;

    /**
     * Counts ticks, and the shown ad is advIndex modulo the list size: with 3 ads, ticks at index
     * 0, 1, 2, 3 show items 0, 1, 2, 0.
     */
    private int advIndex = 0;
    /**
     * Timer-thread ticks arrive here and handleMessage runs on the main looper, so the switchers
     * are only touched on the UI thread.
     */
    private WeakReferenceHandler mHandler;

    private ImageSwitcher adIcon;
    private TextSwitcher adbtn;
    private ImageView redDot;
    private Context mContext;
    private boolean isShowRedDot = false;

    private final static String TAG = AdBarCard.class.getSimpleName();
    /**
     * Static, so one timer is shared by every AdBarCard instance: startTimer on one card cancels
     * another card's timer, and stopTimer stops whichever timer is running.
     */
    private static Timer mTimer;
    private static TimerTask mTimerTask;

    // 页面重建时不展示动画
    private int mNoAnimationCount = 0;
    /**
     * Maps the formatted title string, as the TextSwitcher shows it, to its ad so a click on the
     * text can find the ad. When two ads format to the same title, only the later one is kept.
     */
    private HashMap<String, AdItem> advHashMap = new HashMap<String, AdItem>();

    public AdBarCard(NativeBasePage page, String id) {
        super(page, id);
        mHandler = new WeakReferenceHandler(Looper.getMainLooper(), this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_ad_bar;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        advList = AdManager.getAdList();
        if (advList != null && advList.size() > 0) {
            mAdv = advList.get(0);
            // The stat info takes its origin from the first ad only.
            mCardStatInfo = new CardStatInfo(mAdv.getOrigin());
            // Cleared so that titles from an earlier list no longer resolve clicks.
            advHashMap.clear();
            for (AdItem item : advList) {
                // Keys must come from the same TextFormatter call with text_size_class_3 that
                // handleMessage uses for the displayed title, or the click lookup misses.
                String adKey = TextFormatter.format(
                        ReaderApplication.getContext(), item.getTitle(),
                        ReaderApplication.getContext().getResources()
                                .getDimension(R.dimen.text_size_class_3))
                        .toString();
                advHashMap.put(adKey, item);
            }
            return true;
        } else {
            // Returns false when AdManager has no ads, leaving mAdv and the map as they were.
            return false;
        }
    }

    @Override
    public void attachView() {
        adIcon = (ImageSwitcher) ViewFinder.findView(getCardRootView(), R.id.ad_bar_icon);
        adbtn = (TextSwitcher) ViewFinder.findView(getCardRootView(), R.id.ad_bar_btn);
        redDot = (ImageView) ViewFinder.findView(getCardRootView(), R.id.red_dot);

        mContext = getEvnetListener().getFromActivity();
        // A ViewSwitcher holds only two children, so each factory is installed once; calling
        // setFactory again on a rebuilt card would try to add more.
        if (adbtn.getNextView() == null) {
            adbtn.setFactory(new ViewFactory() {
                @Override
                @SuppressLint("ResourceAsColor")
                public View makeView() {
                    final TextView textView = new TextView(mContext);
                    textView.setLayoutParams(new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            mContext.getResources().getDimension(
                                    R.dimen.text_size_class_3));
                    textView.setTextColor(mContext.getResources().getColor(
                            R.color.text_color_c301));
                    textView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The clicked text is the formatted title, which is the key parseData
                            // stored. Empty text, or a title not in the map, does nothing.
                            String key = textView.getText().toString();
                            if (TextUtils.isEmpty(key))
                                return;
                            else {
                                final AdItem adItem = advHashMap.get(key);
                                if (adItem == null) {
                                    return;
                                }
                                // qurl links are run in-app by URLCenter; if that throws, the
                                // trace is printed and the red tip and click stat below still
                                // follow.
                                if (URLCenter.isMatchQURL(adItem.getUrl())) {
                                    try {
                                        URLCenter.excuteURL(
                                                getEvnetListener().getFromActivity(),
                                                adItem.getUrl());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String url = adItem.getUrl() != null ? adItem
                                            .getUrl() : "";
                                    boolean hasUrl = url.length() > 0;
                                    // The origin is appended as a query pair, so "x?a=1" with
                                    // origin 5 becomes "x?a=1&origin=5". hasUrl is taken before
                                    // this, so an empty URL still opens nothing.
                                    url += "&origin=" + adItem.getOrigin();
                                    if (hasUrl) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                getEvnetListener().getFromActivity(),
                                                WebBrowserForContents.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra(
                                                "com.qq.reader.WebContent", url);
                                        getEvnetListener().getFromActivity().startActivity(
                                                intent);
                                    }
                                }
                                // Runs for both link kinds, including a qurl whose execution
                                // threw.
                                closeTextRedTip(adItem);
                                statItemClick(
                                        "jump",
                                        "aid",
                                        String.valueOf(adItem.getAdvId()),
                                        -1);
                            }
                        }
                    });
                    return textView;
                }
            });
        }
        if (adIcon.getNextView() == null) {
            adIcon.setFactory(new ViewFactory() {
                @Override
                public View makeView() {
                    ImageView iv = new ImageView(mContext);
                    iv.setLayoutParams(new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT));
                    // After readyForRecreateView, the default_user_icon placeholder is skipped, so
                    // the rebuilt view starts without it.
                    if (mNoAnimationCount <= 0)
                        iv.setImageResource(R.drawable.default_user_icon);
                    return iv;
                }
            });
        }
        adbtn.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {

            }
        });

        startTimer();
        // Reports mAdv as it is at attach time: the first ad after parseData, or the last shown ad
        // when the view is rebuilt.
        statItemExposure("jump",
                "aid", String.valueOf(mAdv.getAdvId()),
                -1);

        // The collector reads mAdv when it runs, so it reports the ad current at collection time
        // rather than at bind time.
        BookViewBinder.bind(getCardRootView(), new DataCollector() {
            @Override
            public void collect(DataSet data) {
                data.put2("dt",
                        "aid");
                if (mAdv != null) {
                    data.put2("did", "" + mAdv.getAdvId());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With one ad, the first tick shows it and moves advIndex to 1. Every later tick returns
        // here, so the single ad is not reloaded every 5 s.
        if (advList.size() == 1 && advIndex == 1)
            return true;
        // An empty list leaves mAdv at its previous value, which is then shown again.
        if (advList.size() != 0) {
            mAdv = advList.get(advIndex % advList.size());
        }
        if (mAdv != null) {
            CardEventListener listener = getEvnetListener();
            if (listener != null) {
                final Activity fromActivity = listener.getFromActivity();
                if (fromActivity != null) {
                    // Each switcher consumes one count. Starting from 2, the icon skips showNext
                    // (2 to 1), and the title is set without animation by setCurrentText (1 to 0),
                    // so the next tick animates normally.
                    if (mNoAnimationCount > 0)
                        mNoAnimationCount--;
                    else
                        adIcon.showNext();
                    // Glide delivers the bitmap later, so the current ImageView is captured now; a
                    // bitmap that arrives after a further switch still lands on the view it was
                    // requested for.
                    final ImageView fAdIcon = (ImageView) adIcon.getCurrentView();
                    Glide.with(fromActivity).asBitmap().load(mAdv.getImageUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(
                                        Bitmap bitmap,
                                        Transition<? super Bitmap> transition) {
                                    fAdIcon.setImageDrawable(new BitmapDrawable(
                                            bitmap));
                                }
                            });
                    String title = TextFormatter
                            .format(
                                    fromActivity,
                                    mAdv.getTitle(),
                                    fromActivity.getResources().getDimension(
                                            R.dimen.text_size_class_3)).toString();
                    if (mNoAnimationCount > 0) {
                        adbtn.setCurrentText(title);
                        mNoAnimationCount--;
                    } else
                        adbtn.setText(title);
                }
            }
            Logger.i(TAG, "mAdvId=" + mAdv.getAdvId() + "---mAdvTitle="
                    + mAdv.getTitle() + "---isShowRedDot="
                    + AdManager.hasRedTip(mAdv));
            // The red dot follows mAdv and is updated even when the activity was gone and the
            // switchers were left untouched.
            isShowRedDot = AdManager.hasRedTip(mAdv) ? true : false;
            if (isShowRedDot) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
        // Increments on every tick that gets past the single-ad check, including ticks without an
        // activity.
        advIndex++;
        return true;
    }

    public static void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        // Any running timer, whether from this card or another, is cancelled first, so only one
        // task posts ticks.
        stopTimer();
        if (mTimer == null)
            mTimer = new Timer();
        if (mTimerTask == null)
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            };
        // Delay 0 and period 5000 ms, so the first ad appears right after attach. The Timer thread
        // only posts message 0, and the handler does the work.
        mTimer.schedule(mTimerTask, 0, 5000);
    }

    @Override
    public void onCardShouldDestroy() {
        super.onCardShouldDestroy();
        // Stops the shared static timer, whichever card started it.
        stopTimer();
    }

    /**
     * Steps the index back one so the next tick shows the ad that was last displayed again. For
     * example, after showing the ad at index 2, advIndex is 3; it becomes 2, and the rebuilt view
     * gets the same ad. The index resets to 0 if it goes below 0, and otherwise wraps into the
     * list size.
     */
    public void readyForRecreateView() {
        // 2 is one skip for the icon switcher plus one for the title switcher in the next
        // handleMessage.
        mNoAnimationCount = 2;
        if (--advIndex < 0) {
            advIndex = 0;
        } else if (advList != null && advList.size() > 0) {
            advIndex %= advList.size();
        }
    }

    /**
     * 关闭文字链红点显示
     */
    private void closeTextRedTip(AdItem adItem) {
        // Clears the count on the item, then stores the dismissal through both AdvertisementHandle
        // and AdManager. Last, it hides the card's single red dot.
        if (adItem != null) {
            adItem.setRedTipCount(0);
            AdvertisementHandle.getInstance(ReaderApplication.getApp()).updateRedTip(adItem,false);  
            AdManager.setRedTipDismissed(adItem,false);
            Logger.i(TAG, "mAdv=" + adItem.getTitle() + "dissredtip=" + true);
            redDot.setVisibility(View.GONE);
        }
    }
}
