/*
 * Card page for world-news messages that is filled from two sources: parseJson turns the server's
 * messages array into models and cards, and setMessages builds cards from stored models. Server
 * results also advance the stored last create time, which buildUrl appends as the request's start
 * point, and they are queued for saving to the database. addPageCards puts a newer page's cards
 * first, and removeMessage drops cards by message id and deletes their stored rows.
 */
package com.qq.reader.module.worldnews.twoLevelpage;

import android.os.Bundle;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.data.impl.WorldMessageCard;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseCardPage;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;
import unnamed.WorldMessageData;
import unnamed.WorldNewsDao;

public class NativeServerPageOfWorldNews extends BaseCardPage {

    /**
     * Every model parsed by parseJson on this page, in parse order; in this class it is only
     * appended to, and the whole list goes to the save task.
     */
    public ArrayList<WorldNewsModel> messages = new ArrayList<>();

    public NativeServerPageOfWorldNews(Bundle bundle){
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle argv) {
        // The stored last create time is appended to the base URL; with a stored value of 120 the
        // URL ends in 120.
        long startId = Config.WorldNewsConfig.getLastCreateTime();
        return UrlConfig.WORLD_NEWS_URL + startId;
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfWorldNews.class;
    }

    @Override
    public void mergeFrom(BaseCardPage page, boolean isNightMode) {

    }

    /**
     * 将新页的卡片插入到列表头部
     */
    public boolean addPageCards(NativeBasePage page) {
        // Example: current cards [C, D] and new cards [A, B] become [A, B, C, D]. The method
        // returns true only when the new page had at least one card, so an empty page leaves the
        // list unchanged and returns false.
        List<BaseCard> pageCards = page.getCards();
        boolean isUpdated = false;
        if(pageCards.size()>0){
            cards.addAll(0,pageCards);
            isUpdated = true;
        }
        if(cards.size() > 0){
            WorldMessageCard worldMessageCard = (WorldMessageCard) cards.get(0);
        }
        return isUpdated;
    }

    /**
     * 删除一条消息
     * @param messageId 要删除的消息id
     */
    public void removeMessage(final long messageId) {
        // Scans every card, so all duplicates of the id are removed, each with its own database
        // delete task. Removing through the iterator keeps the scan free of
        // ConcurrentModificationException.
        Iterator<BaseCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            try {
                WorldMessageCard item = (WorldMessageCard) iterator.next();
                WorldMessageData data = (WorldMessageData)item.getModel();
                if (messageId == data.getMessageId()) {
                    iterator.remove();
                    ReaderDBTask task = new ReaderDBTask() {
                        @Override
                        public void run() {
                            super.run();
                            WorldNewsDao.getInstance().deleteById(messageId);

                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(task);
                }
            } catch (Exception e) {
                // A card or model of another type fails its cast; the failure is logged and the
                // scan goes on with the next card.
                Logger.w("NativeServerPageOfWorldNews", e.getMessage());
            }
        }
    }

    /**
     * 加载本地
     */
    public void setMessages(List<WorldNewsModel> modelList) {
        // Null or empty input keeps the current cards. Otherwise they are all replaced, one card
        // per model in list order, with the same event listener as server cards but without the
        // from-server flag.
        if(modelList==null || modelList.size()==0){
            return;
        }

        cards.clear();
        for(int i=0;i<modelList.size();i++){
            WorldMessageCard worldMessageCard = new WorldMessageCard(this);
            WorldMessageData worldMessageData = new WorldMessageData();
            worldMessageData.setMessageType(1);
            worldMessageData.setWorldNewsModel(modelList.get(i));
            worldMessageCard.setModel(worldMessageData);
            worldMessageCard.setEventListener(getListener());
            cards.add(worldMessageCard);
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("messages");
        // A missing or empty messages array returns early, so no cards are added, the last create
        // time stays the same and nothing is saved.
        if(jsonArray==null || jsonArray.length()==0){
            return;
        }

        for(int i=0;i<jsonArray.length();i++){
            JSONObject cardObject = jsonArray.optJSONObject(i);
            WorldNewsModel model = new WorldNewsModel();
            model.setBookId(cardObject.optLong("bid"));
            model.setBillno(cardObject.optString("billno"));
            model.setBookName(cardObject.optString("bname"));
            model.setChapterId(cardObject.optString("cid"));
            model.setCreateTime(cardObject.optLong("ctime"));
            model.setMessageId(cardObject.optLong("mid"));
            model.setNickName(cardObject.optString("nick"));
            model.setNumber(cardObject.optLong("num"));

            model.setGroupId(cardObject.optString("gid"));//小组标识
            model.setFolderId(cardObject.optString("fid"));
            model.setCount(cardObject.optLong("count"));
            model.setIcons(cardObject.optString("icons"));

            // Each model is kept in messages for saving and is also wrapped in a card flagged as
            // coming from the server.
            messages.add(model);

            WorldMessageCard worldMessageCard = new WorldMessageCard(this);
            worldMessageCard.setEventListener(getListener());
            WorldMessageData worldMessageData = new WorldMessageData();
            worldMessageData.setFromServer(true);
            worldMessageData.setMessageType(1);
            worldMessageData.setWorldNewsModel(model);
            worldMessageCard.setModel(worldMessageData);
            cards.add(worldMessageCard);
        }

        long startId = Config.WorldNewsConfig.getLastCreateTime();
        // Only the first entry of messages is compared: with a stored value of 100 and a first
        // ctime of 150 the stored value becomes 150, while a first ctime of 90 leaves it at 100.
        long maxId = messages.get(0).getCreateTime();
        if(maxId>startId){
            Config.WorldNewsConfig.setLastCreateTime(maxId);
        }

        //保存到数据库
        ReaderTaskExecutor.getInstance().execute(new SaveWorldNewsDbTask(messages));

    }
}
