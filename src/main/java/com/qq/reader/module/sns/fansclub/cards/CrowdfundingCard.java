/*
 * Shows one fan-club crowdfunding campaign as a card with a live countdown to its end. parseData
 * reads the campaign from JSON and rejects it if its time window is invalid or already over.
 * attachView then binds the image, HTML description and progress, wires clicks, and starts a
 * one-second CountDownTimer that writes into crowdTimeView. The timer is the card's only
 * long-lived state: startCountDown replaces any earlier one, and destroying the card cancels it.
 * RDM stat events are recorded on display and on click only when the bound page is a
 * FansClubFansPage.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FansClubFansPage;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class CrowdfundingCard extends BaseCard {
    private long startTime;
    private long endTime;
    private long crowdfundId;
    private String img;
    private float fanscur;
    private float fansdemand;
    private String link;
    private String desc;
    private TextView crowdTimeView;

    private CountDownTimer mCountDownTimer;

    private boolean showDivider;

    public CrowdfundingCard(NativeBasePage bindPage, String en) {
        super(bindPage, en);
    }

    @Override
    public boolean parseData(JSONObject jSONOBject) throws Exception {
        startTime = jSONOBject.optLong("starttime");
        endTime = jSONOBject.optLong("endtime");
        // Times are Unix seconds, compared against the current time divided by 1000. If both keys
        // are missing, optLong gives 0 for each, so 0 >= 0 rejects the card.
        if (startTime >= endTime || endTime <= System.currentTimeMillis() / 1000) {
            return false;
        }

        crowdfundId = jSONOBject.optLong("id");
        img = jSONOBject.optString("img");
        // Integer counts are stored as floats so the percentage division below is not truncated to
        // zero.
        fanscur = jSONOBject.optInt("fanscur");
        fansdemand = jSONOBject.optInt("fansdemand");
        link = jSONOBject.optString("link");
        desc = jSONOBject.optString("desc");
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fansclub_crowdfund_card_layout;
    }

    @Override
    public void attachView() {
        View view = getCardRootView();
        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.crowdfund_img);
        crowdTimeView = (TextView) ViewFinder.find(view, R.id.crowdfund_time);
        TextView valuesTextView = (TextView) ViewFinder.find(view, R.id.crowdfund_values);
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, R.id.crowdfund_pg);
        TextView joinTextView = (TextView) ViewFinder.find(view, R.id.crowdfund_join);
        // The divider depends on showDivider, so setDividerVisible must run before attachView to
        // have an effect.
        final View dividerView = ViewFinder.find(view, R.id.localstore_adv_divider);
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(img, imageView, ImageOptions.getInstance().getDefaultOptions());

        if (!TextUtils.isEmpty(desc))
            valuesTextView.setText(Html.fromHtml(desc));

        if (fansdemand > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // The positive-demand guard above prevents division by zero. For example, 30 of 40
            // gives 75, while 150 of 100 gives 150, which is clamped to 100.
            progressBar.setProgress(Math.min((int) (fanscur / fansdemand * 100), 100));
        } else
            progressBar.setVisibility(View.GONE);

        view.setOnClickListener(mOnClickListener);
        joinTextView.setOnClickListener(mOnClickListener);

        // This runs after crowdTimeView is assigned, because every tick and the finish callback
        // write to it.
        startCountDown();
        NativeBasePage bindPage = getBindPage();
        if (bindPage != null) {
            Map<String, String> root = new HashMap<>();
            root.put("origin", String.valueOf(crowdfundId));
            if (bindPage instanceof FansClubFansPage) {
                RDM.stat("event_Z266", root, ReaderApplication.getContext());
            }
        }
    }

    /**
     * One listener is shared by the whole card and the join button, so both open the same link.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens without an event listener or a link. The click stat is recorded only
            // if excuteURL returns without throwing.
            if (getEvnetListener() != null && !TextUtils.isEmpty(link))
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), link);
                    NativeBasePage page = getBindPage();
                    if (page != null && page instanceof FansClubFansPage)
                        RDM.stat("event_Z267", null, ReaderApplication.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };

    // Formats a duration in seconds as hh:mm:ss, showing "999+" for more than 999 hours.
    private String formatLongToTimeStr(long s) {
        long hour = 0;
        long minute = 0;
        long second = s;
        if (s >= 60) {
            minute = s / 60;
            second = s % 60;
        }
        // For example, 3725 seconds becomes 62 minutes and 5 seconds, then 1 hour and 2 minutes,
        // giving "01:02:05".
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String timeStr = "";
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        if (hour < 10) {
            hourStr = "0" + hour;
        } else if (hour <= 999) {
            hourStr += hour;
        } else {
            hourStr = "999+";
        }

        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr += minute;
        }

        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr += second;
        }

        timeStr = hourStr + ":" + minuteStr + ":" + secondStr;
        return timeStr;
    }

    private void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        long curTime = System.currentTimeMillis();
        // endTime is in seconds, so it is scaled to milliseconds before subtracting now. parseData
        // has already ensured it was in the future, though time may pass before attach.
        long lastTime = endTime * 1000 - curTime;

        mCountDownTimer = new CountDownTimer(lastTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, so the display shows whole remaining
                // seconds.
                long second = millisUntilFinished / 1000;
                String timeStr = formatLongToTimeStr(second);
                crowdTimeView.setText(timeStr);
            }

            @Override
            public void onFinish() {
                crowdTimeView.setText("00:00:00");
            }
        };
        mCountDownTimer.start();
    }

    public void setDividerVisible(boolean isVisible) {
        // This only sets the flag; the view is updated on the next attachView.
        showDivider = isVisible;
    }

    public void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulling the field makes repeated cancels harmless and lets startCountDown create a
            // fresh timer.
            mCountDownTimer = null;
        }
    }

    @Override
    public void onCardShouldDestroy() {
        super.onCardShouldDestroy();
        // This stops ticks from writing into the card's view after the card is torn down.
        cancelCountDownTimer();
    }
}
