/*
 * Shows a rotating banner of push items inside a two-view ViewSwitcher, moving to the next item
 * every three seconds when the list holds more than one. setPushData stores the list and schedules
 * the first switch. Each timer message runs handleMessage, which bumps itemIndex and calls
 * switchItem; switchItem binds the item into a tag view, flips the switcher and schedules the next
 * message. A local broadcast receiver, registered only for the boy and girl page types, pauses and
 * resumes that timer as visibility changes. Detaching from the window unregisters the receiver and
 * cancels pending switches, and AdCardData is a nested statistics record parsed from JSON.
 */
package com.qq.reader.module.feed.card.view;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.feed.card.FeedPushBarCard;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.statistics.hook.view.HookLinearLayout;
import com.tencent.util.WeakReferenceHandler;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.CardItem3;
import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.StatisticsItem;

public class FeedPushBarView extends HookLinearLayout implements Handler.Callback{

    private static final int MSG_WHAT_SWITCH_ITEM = 1;
    /**
     * Time in milliseconds each item stays on screen before the next switch is posted.
     */
    private static final long DEFAULT_DISPLAY_INTERVAL = 3000;

    public ViewSwitcher tagSwitcher;           //标签切换器
    public ViewSwitcher.ViewFactory viewFactory;

    public List<CardItem3> items;               // push数据集
    public FeedPushBarCard.PushBarItem currentItem;             // 当前显示的item
    public String pageType;

    /**
     * Never negative once getCurrentItem has run, because that method also wraps it into the
     * list's range in place.
     */
    public int itemIndex = 0;      //当前横幅index
    public int itemWidth;          // tag图标宽度


    /**
     * -1 marks the size as not yet read; initTextSize loads it from resources on first use.
     */
    public float primaryTextSize = -1;          // 类别图标文字大小
    public float secondaryTextSize = -1;        // 类别图标文字大小

    public WeakReferenceHandler handler;
    /**
     * True until the first switchItem binds an item without animation; it also decides whether
     * handleMessage advances the index and whether setPushData starts the timer.
     */
    public boolean firstShow = true;
    public FrameLayout wholeLayout;        // 点击事件作用范围
    public LinearLayout containerLayout;

    public PushBarReceiver receiver;
    /**
     * Guards against registering the same receiver twice; unregisterPushBarReceiver clears it.
     */
    public boolean receiverRegistered = false;

    /**
     * Last visibility reported by the push bar broadcast; the receiver acts only when a broadcast
     * changes it.
     */
    public boolean visible = true;

    public FeedPushBarView(Context context) {
        super(context);
        init(context);
    }

    public FeedPushBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedPushBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before initView, whose lookups need the layout's children, and initView
     * must come before initClickListener, which attaches to wholeLayout.
     */
    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.skin_color_000));

        LayoutInflater.from(getContext()).inflate(R.layout.qr_card_layout_feed_push_view,this,true);
        // Timer messages are delivered on the main thread and handled by this view's
        // handleMessage.
        handler = new WeakReferenceHandler(Looper.getMainLooper(), this);
        itemWidth = Utility.dip2px(40);
        initView();

        initClickListener();
    }

    /**
     * Handler
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case MSG_WHAT_SWITCH_ITEM:
                // The index advances before the item is picked, except on the very first switch
                // posted with 0 ms.
                if (!firstShow) itemIndex++;
                switchItem();
                break;
        }
        // Returning true marks every message as handled here, including unknown what values.
        return true;
    }

    /**
     * 设置横幅数据
     */
    public void setPushData(List<CardItem3> items, String pageType) {
        this.items = items;
        this.pageType = pageType;

        // A null or empty list stops here, but the field has already been replaced, so
        // getCurrentItem returns null from now on.
        if (this.items == null || this.items.size() == 0) {
            return;
        }

        // A single item never rotates, so only lists of two or more need the visibility broadcast.
        if (this.items.size() > 1) {
            //注册广播
            registerPushBarReceiver();
        }

        // The first data set triggers an immediate switch with no delay; later sets leave any
        // pending timer as is and only rebind statistics for the item on screen.
        if (firstShow) {
            startSwitch(0L);
        } else {
            bindStatistics();
        }

        setContainerBackground();
    }

    /**
     * 动画切换横幅内容
     */
    public final void switchItem() {
        //更换当前item
        currentItem = getCurrentItem();
        // A null item, from an empty list or an entry that is not a PushBarItem, ends here before
        // the next switch is scheduled, so rotation stops.
        if (currentItem == null) {
            return;
        }

        View nextView;
        boolean needShowNext = true;
        // Later switches fill the hidden view first, so showNext animates from the old content to
        // the new.
        if (!firstShow) {
            //先更换一次next view的内容
            nextView = tagSwitcher.getNextView();
        } else {
            //第一次不需要动画切换，直接改变当前view内容即可
            nextView = tagSwitcher.getCurrentView();
            firstShow = false;
            needShowNext = false;
        }

        if (nextView == null || !(nextView instanceof FeedPushBarTagView)) {
            //防御一下
            return;
        }

        initTextSize();

        FeedPushBarTagView nextTagView = (FeedPushBarTagView)nextView;

        // iconType 0 shows title and intro as text at the primary size; iconType 1 shows the icon,
        // scaled by getImageWidth, with the intro at the secondary size.
        if (currentItem.iconType == 0) {
            nextTagView.bindTextTag(currentItem.title, currentItem.intro, primaryTextSize);
        } else if (currentItem.iconType == 1) {
            int imgWidth = getImageWidth(currentItem);
            nextTagView.bindIconAndTag(currentItem.iconUrl, imgWidth, itemWidth, currentItem.intro, secondaryTextSize);
        }

        //切换横幅
        if (needShowNext) {
            tagSwitcher.showNext();
        }

        //如果有多个广告，设置轮询
        if (hasMultipleItems()) {
            //先移除不合法消息
            startSwitch(DEFAULT_DISPLAY_INTERVAL);
        }

        // 绑定统计数据
        bindStatistics();
    }

    /**
     * Cancels any pending switch; the item currently shown stays on screen.
     */
    public final void stopSwitch() {
        handler.removeMessages(MSG_WHAT_SWITCH_ITEM);
    }

    /**
     * 计算banner图片宽度
     */
    public final int getImageWidth(FeedPushBarCard.PushBarItem item) {
        // Keeps the icon's aspect ratio at a fixed height: iconWidth 120 and iconHeight 60 give a
        // ratio of 2.0, so an itemWidth of 80 px yields 160 px. A missing item or a zero dimension
        // falls back to itemWidth, which avoids a zero or infinite ratio.
        if (item == null || item.iconWidth == 0 || item.iconHeight == 0) {
            return itemWidth;
        } else {
            float ratio = 1.0f * item.iconWidth / item.iconHeight;
            return (int)(itemWidth * ratio);
        }
    }

    /**
     * 点击事件
     */
    public final void initClickListener() {
        wholeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads currentItem at click time, so the click follows whichever item is showing;
                // the cast needs an Activity context, and any failure, including a bad cast, is
                // caught and printed.
                try {
                    if (currentItem == null) {
                        return;
                    }
                    URLCenter.excuteURL((Activity) getContext(), currentItem.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void initTextSize() {
        if (primaryTextSize == -1) {
            primaryTextSize = ReaderApplication.getApp().getResources().getDimension(R.dimen.text_size_class_2);
        }

        if (secondaryTextSize == -1) {
            secondaryTextSize = ReaderApplication.getApp().getResources().getDimension(R.dimen.text_size_class_3);
        }
    }

    public final void bindStatistics() {
        if (currentItem != null) {
            // Rebinds the click area's statistics to the item on screen; switchItem calls this
            // after every switch.
            BookViewBinder.bind(wholeLayout, this.currentItem.detail);
        }
    }

    public final boolean hasMultipleItems() {
        return (items != null && items.size() > 1);
    }

    /**
     * 注册广播接收push bar刷新
     */
    public final void registerPushBarReceiver() {
        if (receiverRegistered) return;

        if (TextUtils.isEmpty(pageType)) return;

        IntentFilter filter = new IntentFilter();

        // Only boy and girl pages listen for a push bar action; any other page type, including
        // page_publish, returns without registering.
        if ("page_boy".equalsIgnoreCase(pageType)) {
            //注册boy频道广告广播
            filter.addAction(DbConstants.boyPushBarAction);
        } else if ("page_girl".equalsIgnoreCase(pageType)) {
            //注册girl频道广告广播
            filter.addAction(DbConstants.girlPushBarAction);
        } else {
            return;
        }

        // The receiver object is reused across register and unregister cycles.
        if (receiver == null) {
            receiver = new PushBarReceiver();
        }

        // Uses the application-wide LocalBroadcastManager, so these broadcasts stay within the app
        // process.
        LocalBroadcastManager.getInstance(ReaderApplication.getApp()).registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    /**
     * See(ms)秒方法开启定时器
     */
    public final void startSwitch(long see) {
        // Removing before sending leaves at most one pending switch, so a repeated call restarts
        // the delay instead of stacking timers.
        if (handler.hasMessages(MSG_WHAT_SWITCH_ITEM)) {
            handler.removeMessages(MSG_WHAT_SWITCH_ITEM);
        }

        handler.sendEmptyMessageDelayed(MSG_WHAT_SWITCH_ITEM, see);
    }

    public final void setContainerBackground() {
        if (TextUtils.isEmpty(pageType)) return;

        // The background is applied only once; an existing one, from earlier data or the layout,
        // is kept.
        if (containerLayout.getBackground() != null) {
            //有背景
            return;
        }

        if ("page_boy".equalsIgnoreCase(pageType)) {
            //设置boy频道背景
            containerLayout.setBackgroundResource(R.drawable.feed_push_bar_boy_bg);
        } else if ("page_girl".equalsIgnoreCase(pageType)) {
            //设置girl频道背景
            containerLayout.setBackgroundResource(R.drawable.feed_push_bar_girl_bg);
        } else if ("page_publish".equalsIgnoreCase(pageType)) {
            //设置publish频道背景
            containerLayout.setBackgroundResource(R.drawable.feed_push_bar_publish_bg);
        }
    }

    public final void unregisterPushBarReceiver() {
        if (receiver != null && receiverRegistered) {
            // Failures while unregistering are ignored and the flag is reset either way, so a
            // later registerPushBarReceiver can register again.
            try {
                LocalBroadcastManager.getInstance(ReaderApplication.getApp()).unregisterReceiver(receiver);
            } catch (Exception e) {

            }
            receiverRegistered = false;
        }
    }


    public FeedPushBarCard.PushBarItem getCurrentItem() {
        if (items == null) return null;

        int size = items.size();
        if (size == 0) return null;

        if (itemIndex < 0) {
            itemIndex = 0;
        }

        // The compound assignment writes the wrapped value back: with 3 items, itemIndex 3 becomes
        // 0, so the index cycles and never grows without bound.
        int index = itemIndex %= size; // 取余
        CardItem3 item = items.get(index);
        // Entries of other CardItem3 types yield null.
        if (item != null && item instanceof FeedPushBarCard.PushBarItem) {
            return (FeedPushBarCard.PushBarItem) item;
        } else {
            return null;
        }
    }

    public final void initView() {
        wholeLayout = (FrameLayout)findViewById(R.id.fl_whole_push_bar);
        containerLayout = (LinearLayout)findViewById(R.id.ll_container_push_bar);
        tagSwitcher = (ViewSwitcher)findViewById(R.id.vs_push_bar_tag);

        // Each child is built as a left-aligned, vertically centred FeedPushBarTagView, which
        // switchItem relies on when it casts.
        if (viewFactory == null) {
            viewFactory = new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    FeedPushBarTagView child = new FeedPushBarTagView(getContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    child.setLayoutParams(layoutParams);
                    return child;
                }
            };
        }
        // 创建view
        if (tagSwitcher.getNextView() == null) {
            tagSwitcher.setFactory(viewFactory);
        }
    }

    /**
     * Reacts to the page's push bar action; the visible extra defaults to true when it is absent.
     */
    public class PushBarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Single-item or empty lists never rotate, so the receiver removes itself.
            if (!hasMultipleItems()) {
                //如果当前横幅只有一个，取消注册
                unregisterPushBarReceiver();
                return;
            }

            boolean visible = intent.getBooleanExtra("push_bar_visible", true);
            if (FeedPushBarView.this.visible == visible) return;

            // Becoming visible resumes rotation after a full display interval unless a switch is
            // already pending; becoming hidden cancels the pending switch.
            if (visible) {
                if (!handler.hasMessages(MSG_WHAT_SWITCH_ITEM)) {
                    startSwitch(DEFAULT_DISPLAY_INTERVAL);
                }
            } else {
                stopSwitch();
            }
            FeedPushBarView.this.visible = visible;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching releases the receiver and the timer, and visible is set to false so it matches
        // the stopped timer.
        super.onDetachedFromWindow();
        unregisterPushBarReceiver();
        stopSwitch();
        visible = false;
    }

    /**
     * Statistics record for an ad card, extending StatisticsItem with a position id.
     */
    public static class AdCardData extends StatisticsItem {

        public String positionId;

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        @Override
        public void parse(JSONObject object) {
            // A null object is ignored entirely, without calling the parent parse.
            if (object == null) {
                return;
            }
            super.parse(object);
            // Missing keys give empty strings from optString, not null.
            this.setPositionId(object.optString("positionId"));
            this.setOrigin(object.optString("adId"));
            this.setDt(object.optString("dataType"));

        }

        @Override
        public void collect(DataSet dataSet) {
            super.collect(dataSet);
            // The cl entry is added only when a position id was parsed.
            if (!TextUtils.isEmpty(positionId)) {
                dataSet.put2("cl", positionId);
            }
        }
    }


}
