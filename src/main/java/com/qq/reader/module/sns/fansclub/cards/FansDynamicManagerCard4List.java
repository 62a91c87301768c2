/*
 * Builds a member-list card with the same layout as the manager card, but with no empty prompt and
 * no management button. parseData reads the title, a required member count and the member entries.
 * Types 1 and 3 become user rows, with type 3 also marked as an author, and type 2 becomes a blank
 * hint row. attachView always shows the content area, puts the count after the title, and hides
 * the button and its divider.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.view.View;

import com.qq.reader.R;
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

import unnamed.FansDynamicItem;
import unnamed.ViewFinder;

public class FansDynamicManagerCard4List extends BaseCard {

    private String title;
    private List<FansDynamicItem> datas;
    private int type;
    /**
     * Read with getInt, so a missing "size" key makes parseData throw rather than default to 0.
     */
    private int size;


    public FansDynamicManagerCard4List(NativeBasePage bindPage, String evnetCode) {
        super(bindPage, evnetCode);

    }

    @Override public void attachView() {
        // No empty-list branch exists here; the content area is forced visible whatever the list
        // holds.
        ViewFinder.findView(getCardRootView(), R.id.content_area).setVisibility(View.VISIBLE);
        FansDynamicItemContainer fansDynamicItemContainer = (FansDynamicItemContainer) ViewFinder.findView(getCardRootView(), R.id.fans_container);
        fansDynamicItemContainer.bindData(datas);

        FansCardTitleView.TitleConfig titleConfig = new FansCardTitleView.TitleConfig();

        titleConfig.title = title;
        titleConfig.showTitleHelp = false;
        titleConfig.showMoreView = false;
        titleConfig.showIntro = false;
        titleConfig.showTitleIntro = true;
        // A size of 12 gives the title suffix "(12)". The value is the server's count, not
        // datas.size().
        titleConfig.titleIntroText = "(" + size + ")";
        FansCardTitleView mTitleView = (FansCardTitleView) ViewFinder.findView(getCardRootView(), R.id.fans_title);
        mTitleView.applyTitleConfig(titleConfig);
        CardMoreView manage = (CardMoreView) ViewFinder.findView(getCardRootView(), R.id.show_option);
        View divider = ViewFinder.findView(getCardRootView(), R.id.divider);
        divider.setVisibility(View.GONE);
        manage.setVisibility(View.GONE);
        // The option button never appears in this card, so its listener is cleared on every bind.
        manage.setOnClickListener(null);
    }

    @Override public int getResLayoutId() {
        return R.layout.fans_dynamic_item_card_layout;
    }

    @Override public boolean parseData(JSONObject jsonObject) throws Exception {

        datas = new ArrayList<FansDynamicItem>();
        title = jsonObject.optString("title");
        type = jsonObject.optInt("type");
        size = jsonObject.getInt("size");
        JSONArray itemsArray = jsonObject.optJSONArray("list");

        for (int i = 0; i < itemsArray.length(); i++) {
            JSONObject ojson = itemsArray.optJSONObject(i);
            // This local shadows the card-level type field, so each entry's own type decides its
            // row kind.
            int type = ojson.optInt("type");
            FansDynamicItem fansDynamicItem = new FansDynamicItem();
            UserNode user = new UserNode();
            if (type == 1 || type == 3) {//普通用户
                user.uid = String.valueOf(ojson.optLong("uid"));
                // For type 3 the uid doubles as the author id, so uid 123 gives authorId "123"
                // with authorType 1.
                if(type == 3){
                    user.authorType = 1;//type =1 表示是作者
                    user.authorId = user.uid;
                }
                user.nick = ojson.optString("nickname");
                user.iconUrl = ojson.optString("icon");
                fansDynamicItem.roleName = ojson.optString("roleName");
                fansDynamicItem.itemType = 1;
                fansDynamicItem.userNode = user;
                ojson.optInt("role");
            } else if (type == 2) {//空白提示
                fansDynamicItem.userNode = user;
                user.nick = ojson.optString("nickname");
                fansDynamicItem.itemType = 2;
                fansDynamicItem.qurl = ojson.optString("qurl");
                fansDynamicItem.code = ojson.optInt("code");
            }
            datas.add(fansDynamicItem);
        }

        // Always reports success once every entry has been read.
        return true;
    }

}
