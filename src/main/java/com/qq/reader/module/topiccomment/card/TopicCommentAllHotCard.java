/*
 * A heading card for the hot-topic list; tapping anywhere on its root opens a topic. The topic id,
 * name and ctype come from the setters, because parseData accepts any JSON without reading it.
 */
package com.qq.reader.module.topiccomment.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderNavigator;

public class TopicCommentAllHotCard extends BaseCommentCard {
    private long id;
    private String name;
    private int mCtype;

    public TopicCommentAllHotCard(NativeBasePage nativePage, String str, int ctype) {
        super(nativePage, str, ctype);
        // The ctype is kept here as well as passed up, so setmCtype can change which topic type
        // the click opens.
        mCtype = ctype;
    }

    public void setTopicID(long id){
        this.id = id;
    }
    public void setTopicName(String name){
        this.name = name;
    }
    public void setmCtype(int ctype){
        mCtype = ctype;
    }


    @Override
    public void attachView() {
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read when the click happens, so setters called after attachView
                // still take effect.
                ReaderNavigator.openTopicById(getEvnetListener().getFromActivity(),id,name,mCtype,null);
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_hot_title_card;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        return true;
    }
}
