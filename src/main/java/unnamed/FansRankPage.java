/*
 * Builds a fans ranking page. buildUrl reads the rank tag, the book id and the page number from
 * the bundle. parseJson turns the response into one top-three card followed by item cards, and
 * keeps the third record so that addThirdRecordCard can later insert it right after that card.
 * After a like or unlike, refreshCards refreshes the top card; once the third card is inserted, it
 * drops the user's own item card and updates the index of cards ranked ahead. buildUrl must run
 * before parseJson, because parseJson reads the fields it sets.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.cards.FansRankItemCard;
import com.qq.reader.module.sns.fansclub.cards.FansRankTop3Card;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansRank;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansRankPage extends BaseCardPage {
    public String actionTag;
    public long actionBid;
    public JSONObject thirdRecord;
    public FansRankInfo myUserInfo;
    public long pageIndex;
    public int cType = 0;
    /**
     * Set when the third-place card is inserted; refreshCards clears it first and changes item
     * cards only while it is true.
     */
    public boolean topCardAdded = false;
    public FansRankPage(Bundle bundle) {
        super(bundle);
        // A missing CTYPE gives 0, and the value is only passed on to the top-three card.
        cType = bundle.getInt("CTYPE", 0);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        UrlBuilder urlBuilder = new UrlBuilder(bundle);
        actionTag = bundle.getString("action_tag", "0");
        actionBid = bundle.getLong("action_bid", 0L);
        pageIndex = bundle.getLong("KEY_PAGEINDEX", 1L);
        return urlBuilder.build(UrlConfig.UrlParams.rankUrl, "?rt=" + actionTag + "&bid=" + actionBid);
    }

    /**
     * 增加第三名作为用户排行榜的前置
     */
    public final void addThirdRecordCard(){
        try{
            if(thirdRecord!=null){
                BaseCard card = new FansRankItemCard(FansRankPage.this, "FansRankItemCard", actionTag);
                card.fillData(thirdRecord);
                card.setEventListener(getListener());
                // The card goes to index 1, after the top card at index 0; on an empty list
                // nothing is inserted and the flag stays unchanged. Any failure is swallowed.
                if(cards.size()>0){
                    cards.add(1,card);
                    topCardAdded = true;
                }
            }
        }catch (Exception e) {
            // ignored
        }
    }

    public FansRankInfo getMyUserInfo(){
        return myUserInfo;
    }

    public Bundle getBundle(){
        return this.arguments;
    }

    /**
     * 排行榜筛选
     */
    public final void markSelectedTag() {
        try {
            // The filter is parsed from the config once and then reused; a parse failure is logged
            // and leaves filter null, so no tag gets marked.
            if(this.filter == null){
                JSONObject actionTagList = new JSONObject(ConfigManager.getInstance().getConfig(24));
                this.filter = new ActionTagList();
                this.filter.parse(actionTagList);
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
        if (arguments != null && filter != null) {
            // Only tags equal to this value are marked selected; if the bundle has no action_tag,
            // every tag ends up unselected.
            String selectedTag = arguments.getString("action_tag");
            for (int i = 0,listSize = filter.getTags().size(); i < listSize; i++) {
                ActionTagList.ActionTag tag =  filter.getTags().get(i);
                if(tag!=null){
                    if (tag.tag.equals(selectedTag)) {
                        tag.selected = true;
                    } else {
                        tag.selected = false;
                    }
                }
            }
        }
    }

    /**
     * 点赞或取消点赞后刷新页面
     */
    public void refreshCards(int addLike) {
        // Item cards are edited only if onTrimmed has inserted the third card by the time the loop
        // reaches them.
        topCardAdded = false;
        List<BaseCard> cards = getCards();
        if(cards!=null && cards.size()>0){
            for (int cardIndex = 0; cardIndex<cards.size(); cardIndex++){
                BaseCard card = cards.get(cardIndex);
                if (card instanceof FansRankTop3Card) {
                    if (((FansRankTop3Card) card).getCardDataSize() > 0) {
                        ((FansRankTop3Card) card).refreshData(addLike, new FansRankTop3Card.RankDataCallback() {
                            @Override
                            public void onTrimmed() {
                                FansRankPage.insertThirdRecord(FansRankPage.this);
                            }

                            @Override
                            public void onRefreshFailed() {

                            }
                        });
                    }
                }else if(card instanceof FansRankItemCard){
                    FansRankItemCard itemCard = (FansRankItemCard) card;
                    FansRankInfo itemUserInfo = itemCard.getItemUserInfo();
                    if(itemUserInfo!=null && topCardAdded){
                        // myUserInfo must already be set by parseJson here, because it is
                        // dereferenced.
                        if(itemUserInfo.getUserId() == myUserInfo.getUserId()){
                            this.cards.remove(cardIndex);//移除自己的数据
                        }else{
                            if(itemUserInfo.getRank()<myUserInfo.getRank()){
                                itemCard.updateIndex();//改变index
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFansRank.class;
    }

    @Override
    public void copyFrom(NativeBasePage page) {
        super.copyFrom(page);
        // The cast requires a FansRankPage; carrying these fields over lets the copy still insert
        // the third card and compare entries against the user's record.
        myUserInfo = ((FansRankPage) page).myUserInfo;
        thirdRecord = ((FansRankPage) page).thirdRecord;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            if (json == null) {
                return;
            }

            JSONObject pageJson = json.optJSONObject("page");
            if (pageJson == null) {
                return;
            }

            // This sets the parent's field, while the page-one checks below use this class's
            // pageIndex, read in buildUrl.
            super.pageIndex = json.optLong("pagestamp");
            JSONObject userInfo = pageJson.optJSONObject("myRecord");
            if (null != userInfo) {
                myUserInfo = new FansRankInfo();
                myUserInfo.parseData(userInfo);
                myUserInfo.setActionTag(actionTag);
            }

            // Page one restarts the list with a single top-three card filled from the whole
            // response.
            if(pageIndex==1){
                this.cards.clear();
                BaseCard card = new FansRankTop3Card(this, "FansRankUserTopCard", actionBid, actionTag, myUserInfo,cType);
                card.fillData(json);
                card.setEventListener(getListener());
                this.cards.add(card);
            }

            JSONArray ar = pageJson.optJSONArray("record");
            if (ar != null) {
                int recordSize = ar.length();
                if(pageIndex==1){
                    int start;
                    // Items start at index 3 and record 2 is kept for addThirdRecordCard; with 5
                    // records, items cover indices 3 and 4, and with 3 or fewer records no items
                    // are added.
                    if (recordSize >= 3) {
                        start = 3;
                        thirdRecord  = ar.optJSONObject(2);
                    }else{
                        start = 0;
                    }
                    if(recordSize>3){
                        for (int m = start; m < recordSize; m++) {
                            BaseCard card = new FansRankItemCard(FansRankPage.this, "FansRankItemCard", actionTag);
                            card.fillData(ar.optJSONObject(m));
                            card.setEventListener(getListener());
                            this.cards.add(card);
                        }
                    }
                }else{
                    for (int i = 0; i < recordSize; i++) {
                        BaseCard card = new FansRankItemCard(FansRankPage.this, "FansRankItemCard", actionTag);
                        card.fillData(ar.optJSONObject(i));
                        card.setEventListener(getListener());
                        this.cards.add(card);
                    }
                }
            }
        }
        // This runs even when json is null, so the tags are marked on every parse.
        markSelectedTag();
    }

    public static void insertThirdRecord(FansRankPage fansRankPage) {
        fansRankPage.addThirdRecordCard();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }
}
