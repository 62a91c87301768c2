/*
 * Shows one promotional entry: a card title with its intro, plus one cover image and a name, all
 * parsed from a JSON object. parseData must run before attachView, because attachView reads the
 * five string fields that parseData fills. Tapping the container opens the entry's qurl and logs a
 * click event. Each attachView call also logs an exposure event, and both events carry type 2 and
 * the user's gender preference.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedTitleView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

/**
 * 精品广告位
 *
 */
public class FeedGoodBookAdvCard extends FeedBaseCard {
    /**
     * jason中的常量
     */
    private final String JSON_CARD_TITLE = "title";
    /**
     * jason中的常量
     */
    private final String JSON_CARD_INTRO = "intro";

    /**
     * jason中的常量
     */
    private final String JSON_TOPIC_DESC = "desc";

    /**
     * jason中的常量
     */
    private final String JSON_TOPIC_COVER = "image";

    /**
     * jason中的常量
     */
    private final String JSON_TOPIC_QURL = "qurl";

    /**
     * 卡片标题
     */
    private String title;

    /**
     * 卡片简介
     */
    private String intro;

    /**
     * 精品书单名称
     */
    private String name;

    /**
     * 精品书单封面
     */
    private String cover;

    /**
     * 书单qurl
     */
    private String qurl;


    /**
     * The page and event id go straight to the base card; no content fields are set until
     * parseData runs.
     */
    public FeedGoodBookAdvCard(NativeBasePage native_, String evtId) {
        super(native_, evtId);
    }

    @Override
    public void attachView() {
        FeedTitleView titleView = (FeedTitleView) ViewFinder.findView(getCardRootView(), R.id.title);
        titleView.setTitleBold();
        titleView.setTitle(title, intro);

        ImageView imageView = (ImageView) ViewFinder.findView(getCardRootView(), R.id.adv_img);
        TextView nameView = (TextView) ViewFinder.findView(getCardRootView(), R.id.adv_name);

        // The cover URL is the raw image value from the JSON, loaded against the hosting activity
        // with the shared cover options.
        ImageLoader3.with(getEvnetListener().getFromActivity())
                .displayImage(cover, imageView, ImageOptions.getInstance().getCoverOptions());
        nameView.setText(name);

        LinearLayout containerLayout = (LinearLayout) ViewFinder.findView(getCardRootView(), R.id.container_layout);
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL opens only when URLCenter accepts it as a qurl; otherwise the tap does
                // nothing and no click event is logged.
                if (URLCenter.isMatchQURL(qurl)) {
                    try {
                        // The click stat follows the URL call inside the same try, so if opening
                        // the URL throws, the stat is skipped and the exception is only printed.
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(),
                                qurl);

                        HashMap<String, String> maps = new HashMap<String, String>();
                        maps.put("pre", "" + Config.UserConfig.getPreferGender(ReaderApplication.getContext()));
                        maps.put("type", "2");
                        RDM.stat(
                                "event_C294",
                                maps,ReaderApplication.getContext());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //埋点统计
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("pre", "" + Config.UserConfig.getPreferGender(ReaderApplication.getContext()));
        maps.put("type", "2");
        // Exposure is logged on every attachView call rather than once per parse, so binding the
        // same data again counts again.
        RDM.stat(
                "event_C293",
                maps,ReaderApplication.getContext());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.concept_good_book_adv;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // Returns false only for a null object or a thrown exception; missing keys leave the
        // fields at optString's default and the parse still reports success.
        if (json == null) {
            return false;
        }
        try {
            title = json.optString(JSON_CARD_TITLE);
            intro = json.optString(JSON_CARD_INTRO);

            // The list name is read from the desc key and the cover from the image key.
            name = json.optString(JSON_TOPIC_DESC);
            cover = json.optString(JSON_TOPIC_COVER);
            qurl = json.optString(JSON_TOPIC_QURL);

        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
