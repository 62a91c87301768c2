/*
 * A section heading card showing a title name in a typeface from Utility.getTypeface and a count
 * in parentheses. Both values come in through setters, and parseData ignores its JSON.
 */
package com.qq.reader.module.topiccomment.card;

import android.graphics.Typeface;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class TopicCommentDetailsTitleCard extends BaseCommentCard {
    private int titleNum;
    private String titleName;
    private Typeface hanSerifCn;

    public TopicCommentDetailsTitleCard(NativeBasePage nativePage, String str, int ctype) {
        super(nativePage, str, ctype);
    }

    public void setTitleName(String title){
        titleName = title;
    }

    public void setTitleNum(int titleNum){
        this.titleNum = titleNum;
    }


    @Override
    public void attachView() {
        TextView titleName = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_details_title_name);
        TextView titleNum = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_details_title_num);
        // The typeface is loaded on the first attach and cached on the card for later rebinds.
        if(hanSerifCn == null){
            hanSerifCn = Utility.getTypeface("99", true);
        }
        titleName.setTypeface(hanSerifCn);
        titleName.setText(this.titleName);
        // A titleNum of 12 shows "(12)"; if setTitleNum was never called it shows "(0)".
        titleNum.setText("(" + this.titleNum + ")");
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_details_title_item_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        return true;
    }
}
