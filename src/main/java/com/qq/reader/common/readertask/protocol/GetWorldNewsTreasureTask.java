/*
 * Builds its own listener that parses the JSON reply into a WorldNewsTreasureData and passes it to
 * a DataCallback2, so callers never see raw text. The cl and author arguments become the bid and
 * gid query parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.worldnews.treasure.WorldNewsTreasureData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataCallback2;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * 小助手文章藏宝获取任务
 */
public class GetWorldNewsTreasureTask extends ReaderProtocolJSONTask {

    public GetWorldNewsTreasureTask(String cl,String author ,final  DataCallback2<WorldNewsTreasureData> callback) {
        super();
        mUrl = UrlConfig.worldNewsTreasureUrl + "bid=" + cl + "&gid=" + author;
        // The listener is assigned after the no-argument super(), and every path checks callback
        // for null before calling it.
        mListener = new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                if(callback != null)callback.onError("",-99999);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long execTime) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt returns 0 when code is missing or not numeric, so such a reply counts
                    // as success; any other code, say 3, goes to onError unchanged.
                    int RecCode = json.optInt("code");
                    if (RecCode == 0) {
                        // getJSONObject throws when gift is absent, so the catch reports -99999,
                        // the same code used for connection errors.
                        JSONObject dataJson = json.getJSONObject("gift");
                        WorldNewsTreasureData treasureData = new WorldNewsTreasureData();
                        treasureData.setAuthor(dataJson.optString("fromNick"));
                        treasureData.setStatus(dataJson.optInt("critNum"));
                        treasureData.setPriority(dataJson.optInt("giftCnt"));
                        treasureData.setTitle(dataJson.optString("limitDes"));
                        treasureData.setJumpUrl(dataJson.optString("fromIcon"));
                        treasureData.setSummary(dataJson.optString("authorIcon"));
                        treasureData.setType(dataJson.optInt("type"));
                        treasureData.setTimestamp(dataJson.optLong("bid"));
                        if(callback!=null)callback.onSuccess(treasureData,0);//返回数据
                    }else{
                        if(callback != null)callback.onError("",RecCode);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if(callback != null)callback.onError("",-99999);
                }
            }
        };
    }
}
