/*
 * Builds a three-slot topic block from one inflated layout, with one top view above two bottom
 * views, and fills it from a list of TopicItem. initViews gathers the slots into topicViews in the
 * order top, left, right, so list positions 0, 1 and 2 map to those slots. setTopicInfo binds each
 * item and attaches a click handler. The handler reports the slot index and item to whichever
 * listener is set when the click happens, so setOnItemClickListener may be called before or after
 * binding.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;

import java.util.List;

import unnamed.DataBindableView;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

/*
 * 
 * 包含三个专题的View. 上面一个, 下面分成两个
 */
public class MonthAreaTopicView extends LinearLayout{
    /**
     * Holds the data for one topic. Its id is passed to StatisticsItem along with the key
     * "topicid".
     */
    public static class TopicItem extends StatisticsItem{
        public String imageUrl;
        public String jumpUrl;
        public String title;
        public String intro;
        
        public TopicItem(String id){
            super(id, "topicid");
        }
        /** The topic's id (kept as the item's origin). */
        public String getId() {
            return origin;
        }
        public String getImageUrl() {
            return imageUrl;
        }
        public String getIntro() {
            return intro;
        }
        public String getJumpUrl() {
            return jumpUrl;
        }
        public String getTitle() {
            return title;
        }
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        public void setIntro(String intro) {
            this.intro = intro;
        }
        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
    public MonthAreaTopicTopView topTopicView;
    public MonthAreaTopicBottomView leftTopicView;
    public MonthAreaTopicBottomView rightTopicView;
    /**
     * The slots in binding order, created as a raw array, which makes the generic assignment
     * unchecked. Its length of 3 caps how many list items setTopicInfo uses.
     */
    public DataBindableView<TopicItem>[] topicViews = new DataBindableView[3];
    /**
     * While this is null, clicks on bound slots do nothing.
     */
    public OnItemClickListener2 onItemClickListener = null;
    public MonthAreaTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_month_area_topic, this, true);
        initViews();
    }
    /**
     * This must run after the layout is inflated, because the ids are searched among this view's
     * children. The casts throw if the layout puts a different view type on one of these ids.
     */
    public final void initViews(){
        topTopicView = (MonthAreaTopicTopView) ViewFinder.findView(this, R.id.rl_top_topic);
        leftTopicView = (MonthAreaTopicBottomView) ViewFinder.findView(this, R.id.rl_left_topic);
        rightTopicView = (MonthAreaTopicBottomView) ViewFinder.findView(this, R.id.rl_right_topic);
        topicViews[0] = topTopicView;
        topicViews[1] = leftTopicView;
        topicViews[2] = rightTopicView;
    }
    public void setOnItemClickListener(OnItemClickListener2 listener){
        onItemClickListener = listener;
    }
    public void setTopicInfo(List<TopicItem> topicItems){
        // A null or empty list leaves every slot as it was last bound, click handlers included.
        if(topicItems == null || topicItems.isEmpty()){return;}
        int topicCount = topicItems.size();
        // This binds the first min(size, 3) items. A list of 5 fills all three slots and ignores
        // the last two. A list of 2 fills top and left and leaves the right slot with its old data
        // and handler.
        for(int i = 0; i < topicCount && i < topicViews.length; i++){
            // Copied into final locals so that each anonymous listener captures its own
            // iteration's index and item.
            final int index = i;
            final TopicItem item = topicItems.get(i);
            topicViews[index].setViewData(item);
            ((View)topicViews[index]).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set or cleared after binding
                    // takes effect.
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(index, item);
                    }
                }
            });
        }
    }
    public static interface OnItemClickListener2{
        public void onItemClick(int index, TopicItem info);
    }
}
