/*
 * Holds a rewarded-video ad entry parsed from JSON and maps its reward type to an icon size and
 * styling. The static size helpers return pixel dimensions per type. setIcon picks a fixed
 * drawable or a network image and matching backgrounds. Types 0, 2 and 5 have their own styling,
 * and only types 2 and 5 get non-default sizes.
 */
package com.qq.reader.module.bookshelf.signup;

import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;

/**
 * Serializable so it can travel inside SignInfo, which is also Serializable.
 */
public class QueryVideoAdInfo implements Serializable {
    public String bid;
    public String bookicon;
    public String btnText;
    public String gdtid;
    /**
     * Selects the icon size and style; read from the JSON "type" field.
     */
    public int rewardType;
    public String typeName;
    public String unCheckBtnTxt;

    /**
     * Missing keys become empty strings, and 0 for the reward type, because optString and optInt
     * are used.
     */
    public QueryVideoAdInfo(JSONObject data) {
        this.rewardType = data.optInt("type");
        this.typeName = data.optString("typeName");
        this.bookicon = data.optString("icon");
        this.btnText = data.optString("adTxt");
        this.unCheckBtnTxt = data.optString("unCheckBtnTxt");
        this.gdtid = data.optString("videoTencentAdId");
        this.bid = data.optString("bid");
        data.optString("loadAdOrder");
    }

    /**
     * Leaves every field null or 0, so getRewardType returns 0 and setIcon applies the type 0
     * style.
     */
    public QueryVideoAdInfo() {
    }

    /**
     * Resolves the icon height in pixels from dimension resources and truncates the float. Type 2
     * maps to 54dp and type 5 to 51dp; types 0, 1 and any other value fall back to 30dp.
     */
    public static int getIconHeight(int type) {
        float iconDemon;
        switch (type) {
            case 0:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
            case 1:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
            case 2:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_54);
                break;
            case 5:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_51);
                break;
            default:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
        }
        return (int) iconDemon;
    }

    /**
     * Width counterpart of getIconHeight. Type 2 maps to 40dp and type 5 to 43dp, giving boxes of
     * 40×54 and 43×51; all other types use 30dp.
     */
    public static int getIconWidth(int type) {
        float iconDemon;
        switch (type) {
            case 0:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
            case 1:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
            case 2:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_40);
                break;
            case 5:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_43);
                break;
            default:
                iconDemon = ReaderApplication.getContext().getResources().getDimension(R.dimen.common_dp_30);
                break;
        }
        return (int) iconDemon;
    }

    public String getBid() {
        return this.bid;
    }

    public String getBookicon() {
        return this.bookicon;
    }

    public String getBtnText() {
        return this.btnText;
    }

    public String getGdtid() {
        return this.gdtid;
    }

    public int getRewardType() {
        return this.rewardType;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUnCheckBtnTxt() {
        return this.unCheckBtnTxt;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Styles the icon and its parent by reward type. Type 1 and any unlisted type return without
     * changing either view.
     */
    public static void setIcon(QueryVideoAdInfo videoAdInfo, ImageView icon, View parent) {
        int type = videoAdInfo.getRewardType();
        switch (type) {
            case 0:
                icon.setImageResource(R.drawable.rewardvideo_ticket_cion);
                // Clears any icon background, such as the one type 2 sets, so a reused view does
                // not keep a previous style.
                icon.setBackground(null);
                parent.setBackgroundResource(R.drawable.reward_limit_free);
                return;
            case 2:
                // Only type 2 loads its image from the network, using the parsed icon URL and
                // cover image options.
                ImageLoader3.with(ReaderApplication.getContext()).loadImage(videoAdInfo.getBookicon(), icon, ImageOptions.getInstance().getCoverOptions());
                icon.setBackgroundResource(R.drawable.checkin_btn_bg_vip);
                parent.setBackgroundResource(R.drawable.reward_limit_free);
                return;
            case 5:
                icon.setImageResource(R.drawable.checkin_btn_bg_yexiu);
                icon.setBackground(null);
                parent.setBackgroundResource(R.drawable.rewardvideo_vip_bg_yexiu);
                return;
            default:
                return;
        }
    }
}
