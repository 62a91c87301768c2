/*
 * Builds a user-center list entry from the first ad returned for one ad position, using that ad's
 * url as the click target and its title as the label. parseData must succeed before
 * processLoginUser, which opens that url through toBeAuthor and otherwise falls back to the parent
 * handling. attachView also adds a red dot that is shown only when AdManager enables it.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdManager;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class TobeAuthorCard extends UsercenterListItemCard {
    public TobeAuthorCard(NativeBasePage nativeBasePage, int i) {
        super(nativeBasePage, i);
    }

    @Override
    public void attachView() {
        super.attachView();
        ImageView imageView = (ImageView) ViewFinder.findView(getCardRootView(), R.id.red_dot);
        if (AdManager.isTabRedDotEnabled()) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        List<AdItem> n = AdvertisementHandle.getInstance(ReaderApplication.getApp()).getAdvList("104038");
        // A null or empty ad list makes parsing fail and leaves qurl and name as they were.
        if (n == null || n.size() <= 0) {
            return false;
        }
        AdItem adItem = n.get(0);
        this.qurl = adItem.getUrl();
        this.name = adItem.getTitle();
        return true;
    }

    @Override
    public void processLoginUser() {
        if (!TextUtils.isEmpty(this.qurl)) {
            toBeAuthor(this.qurl);
        } else {
            super.processLoginUser();
        }
    }
}
