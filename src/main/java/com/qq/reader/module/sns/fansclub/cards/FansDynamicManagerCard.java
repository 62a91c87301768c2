/*
 * Turns a JSON payload into a list of member items, a title, three links and a manager flag, then
 * binds them into a card. The card shows either the member list or a tappable empty prompt, a
 * title bar whose intro opens the help link, and a management button shown only for managers.
 * parseData fills the fields and attachView reads them, so parseData must run first. Each click
 * handler opens its link through URLCenter when tapped, and prints any exception instead of
 * letting it escape.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.CardMoreView;
import com.qq.reader.module.sns.fansclub.views.FansCardTitleView;
import com.qq.reader.module.sns.fansclub.views.manager.FansDynamicItemContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.DeviceStatData;
import unnamed.FansDynamicItem;
import unnamed.ViewFinder;

public class FansDynamicManagerCard extends BaseCard {

    private String title;
    /**
     * Replaced with a fresh list on every parseData call; attachView treats a null or empty list
     * the same and shows the empty prompt.
     */
    private List<FansDynamicItem> datas;
    private boolean isManager;
    /**
     * Filled from the "opusUrl" key and opened by the management button.
     */
    private String manageurl;
    private String helpqurl;
    /**
     * Filled from the "applyQUrl" key and opened by tapping the empty prompt.
     */
    private String applyQurl;

    public FansDynamicManagerCard(NativeBasePage bindPage, String evnetCode) {
        super(bindPage, evnetCode);

    }

    @Override public void attachView() {

        View emptytv = ViewFinder.findView(getCardRootView(), R.id.emptytv);
        View content_area = ViewFinder.findView(getCardRootView(), R.id.content_area);

        // Exactly one of the empty prompt and the content area is visible after this branch, so a
        // rebind from a non-empty to an empty list hides the old content.
        if (datas == null || datas.size() == 0) {
            emptytv.setVisibility(View.VISIBLE);
            content_area.setVisibility(View.GONE);
            BookViewBinder.bind(emptytv,new DeviceStatData("text","no_manager"));
            emptytv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        // The activity is fetched when the tap happens, not when the view is
                        // bound.
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), applyQurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            emptytv.setVisibility(View.GONE);
            content_area.setVisibility(View.VISIBLE);
            FansDynamicItemContainer fansDynamicItemContainer = (FansDynamicItemContainer) ViewFinder.findView(getCardRootView(), R.id.fans_container);
            // The whole parsed list goes to the container in one call, user rows and blank hint
            // rows alike.
            fansDynamicItemContainer.bindData(datas);
        }

        FansCardTitleView.TitleConfig titleConfig = new FansCardTitleView.TitleConfig();
        // The intro text "详情" ("details") opens helpqurl through the listener set below.
        titleConfig.introText = "详情";
        titleConfig.showMoreView = true;
        titleConfig.introClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), helpqurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        titleConfig.title = title;
        titleConfig.showTitleHelp = false;
        FansCardTitleView mTitleView = (FansCardTitleView) ViewFinder.findView(getCardRootView(), R.id.fans_title);
        mTitleView.applyTitleConfig(titleConfig);

        CardMoreView manage = (CardMoreView) ViewFinder.findView(getCardRootView(), R.id.show_option);
        // Button and divider are shown or hidden together, keyed only on isManager.
        manage.setCenter();
        View divider = ViewFinder.findView(getCardRootView(), R.id.divider);
        if (isManager) {
            manage.setVisibility(View.VISIBLE);
            manage.setText("作品管理");
            divider.setVisibility(View.VISIBLE);
            manage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), manageurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            divider.setVisibility(View.GONE);
            manage.setVisibility(View.GONE);
            // Clearing the listener means a hidden button keeps no handler from an earlier manager
            // bind.
            manage.setOnClickListener(null);
        }
    }

    @Override public int getResLayoutId() {
        return R.layout.fans_dynamic_item_card_layout;
    }

    @Override public boolean parseData(JSONObject jsonObject) throws Exception {

        datas = new ArrayList<FansDynamicItem>();
        // The opt getters return "" or false for missing keys, so absent links become empty
        // strings rather than null.
        helpqurl = jsonObject.optString("helpqurl");
        isManager = jsonObject.optBoolean("isManager");
        manageurl = jsonObject.optString("opusUrl");
        applyQurl = jsonObject.optString("applyQUrl");
        title = jsonObject.optString("title");

        // A missing "list" leaves datas empty, and attachView then shows the empty prompt.
        JSONArray itemsArray = jsonObject.optJSONArray("list");
        if (itemsArray != null) {

            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject ojson = itemsArray.optJSONObject(i);
                // Type 1 is a regular user row with uid, nickname, icon and role name. Type 2 is a
                // blank hint row with a nickname, qurl and code. Any other type still adds an
                // item, and the UserNode created for it is not attached.
                int type = ojson.optInt("type");
                FansDynamicItem fansDynamicItem = new FansDynamicItem();
                UserNode user = new UserNode();
                if (type == 1) {//普通用户
                    // The uid is read as a long and stored as text, so a missing uid becomes "0".
                    user.uid = String.valueOf(ojson.optLong("uid"));
                    user.nick = ojson.optString("nickname");
                    user.iconUrl = ojson.optString("icon");
                    fansDynamicItem.roleName = ojson.optString("roleName");
                    fansDynamicItem.itemType = 1;
                    fansDynamicItem.userNode = user;
                    ojson.optInt("roleType");
                } else if (type == 2) {//空白提示
                    fansDynamicItem.userNode = user;
                    user.nick = ojson.optString("nickname");
                    fansDynamicItem.itemType = 2;
                    fansDynamicItem.qurl = ojson.optString("qurl");
                    fansDynamicItem.code = ojson.optInt("code");
                }
                datas.add(fansDynamicItem);
            }
        }

        // Always reports success, even when there is no list.
        return true;
    }

}
