/*
 * A fans-club topic card reused for book-club posts. parseData records the "top" flag and a
 * PdidCollector keyed by the post's "bid", then lets the superclass parse the rest. attachView
 * binds that collector to the root, content, reply and agree views, hides the origin-book block
 * and the topic tag, and marks pinned posts with a coloured prefix. Tapping the content or reply
 * area opens the comment detail, or shows a "sending" toast while the comment has no id yet.
 */
package com.qq.reader.module.topiccomment.card;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopicCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.topiccomment.view.TopicCommentTagView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.PdidCollector;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class TopicCommentBookClubCard extends FansClubTopicCard {
    /**
     * 1 marks a pinned post; optInt gives 0 when the key is missing.
     */
    private int top;
    private PdidCollector topicDetailItem;

    public TopicCommentBookClubCard(NativeBasePage nativePage, String str,int ctype) {
        super(nativePage, str, ctype);
    }

    /**
     * Empty or null text gives "". The span covers indices 0 to 5, which is the four-character
     * bracketed prefix plus its trailing space. Any error while getting the colour is swallowed,
     * so the prefixed text is still returned, just uncoloured.
     */
    private CharSequence reSetTitle(String title){
        if(TextUtils.isEmpty(title)){
            return "";
        }
        SpannableString sb = new SpannableString("[置顶] " + title);
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c101));
            sb.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){}
        return sb;
    }



    @Override
    public void attachView() {
        super.attachView();
        View replyClickLayout = ViewFinder.findView(getCardRootView(),R.id.reply_clicklayout);
        if(replyClickLayout != null){
            // The reply area shares the content listener; the listener tells the two apart by view
            // id.
            replyClickLayout.setOnClickListener(mContentListener);
        }
        RelativeLayout contentLayout = (RelativeLayout)ViewFinder.findView(getCardRootView(),R.id.layout_container);
        // Binding uses topicDetailItem, so parseData must run before attachView.
        BookViewBinder.bind(getCardRootView(),topicDetailItem);
        BookViewBinder.bind(contentLayout,topicDetailItem);
        BookViewBinder.bind(replyClickLayout,topicDetailItem);
        BookViewBinder.bind(ViewFinder.findView(getCardRootView(),R.id.agree_clicklayout),topicDetailItem);
        ViewFinder.findView(getCardRootView(),R.id.ll_origin_book_info).setVisibility(View.GONE);
        ((TopicCommentTagView)ViewFinder.findView(getCardRootView(),R.id.topic_tag)).setVisibility(View.GONE);
        TextView tileView = (TextView)ViewFinder.findView(getCardRootView(),R.id.title);
        TextView contentView = (TextView)ViewFinder.findView(getCardRootView(),R.id.content);
        // A pinned post marks its title when it has one, otherwise its content; when both are
        // empty nothing is marked.
        if(top == 1){
            if(!TextUtils.isEmpty(mTitle)){
                tileView.setText(reSetTitle(mTitle));
            }else if(!TextUtils.isEmpty(mContent)){
                contentView.setText(reSetTitle(mContent.toString()));
            }
        }
    }

    @Override
    public View.OnClickListener createContentListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty mId means the comment has no server id yet, so the toast below
                // is shown instead.
                if (mId != null && mId.length() > 0) {
                    int ctype = getCtype();
                    boolean hasMore;
                    // Reply area tapped with mReplycount 4 gives true. Content tapped with 4, or
                    // reply area tapped with 0, gives false.
                    if (v.getId() != R.id.reply_clicklayout || mReplycount <= 0) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    Map<String, String> dataMap = new HashMap<>();
                    // Without mForceTopicBean the map stays empty, but the event is still logged.
                    if (TopicCommentBookClubCard.this.mForceTopicBean != null) {
                        dataMap.put("topic_id", String.valueOf(TopicCommentBookClubCard.this.mForceTopicBean.getId()));
                        dataMap.put("commit_id", TopicCommentBookClubCard.this.mId);
                    }
                    RDM.stat("event_C337", dataMap, ReaderApplication.getContext());
                    Activity activity = getEvnetListener().getFromActivity();
                    ReaderNavigator.openCommentDetail(activity, TopicCommentBookClubCard.this.mBookid, TopicCommentBookClubCard.this.mId, ctype, contentUserNode.uid, 2, 20, hasMore, 0, new JumpActivityParameter().setRequestCode(20100));
                    return;
                }
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.comment_sending), Toast.LENGTH_SHORT).show();
            }
        };
    }


    @Override
    public int getResLayoutId() {
        return R.layout.topic_bookclubitem;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) {
        top = jsonObject.optInt("top");
        // A missing "bid" reads as 0, so the collector is keyed "0".
        topicDetailItem =new PdidCollector(""+jsonObject.optLong("bid"));
        // The card's own fields are set before the superclass parses, and the superclass result
        // decides success.
        return super.parseData(jsonObject);
    }

    public boolean isShowBookInfoPadding() {
        return false;
    }
}
