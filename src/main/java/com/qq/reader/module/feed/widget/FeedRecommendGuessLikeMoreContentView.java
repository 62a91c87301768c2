/*
 * Shows the expanded panel under a guess-you-like book: up to six dislike reasons in three rows of
 * two, an add-to-shelf button and a not-interested button. The constructor inflates the layout,
 * and initView wires every button to onClick. bindWithPosition must run next, because it sets
 * bookId, position and the reasons list that onClick indexes into. Each click notifies the
 * DislikeListener, may ask it whether to call supplyBooks, and sends a report through
 * reportDislike. supplyBooks and reportDislike run protocol tasks on ReaderTaskExecutor, and a
 * supplied book reaches the listener on the main thread 300 ms after the response.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.FeedRecommendReportReasonTask;
import com.qq.reader.common.readertask.protocol.FeedRecommendSupplyBookTask;
import com.qq.reader.common.web.js.JSAddToBookShelf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeedBookData;
import unnamed.FileInfo;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

/**
 * 猜你喜欢书籍的更多内容视图：不喜欢原因、加入书架、不感兴趣
 */
public class FeedRecommendGuessLikeMoreContentView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and passed to JSAddToBookShelf when the shelf button is clicked.
     */
    public Context context;
    /**
     * 不喜欢原因最多六种，分三行展示，每行两个
     */
    public RelativeLayout rlDislikeLine1, rlDislikeLine2, rlDislikeLine3;
    /**
     * Item N shows reasons.get(N - 1), and onClick uses the same index mapping when it reads the
     * feedback text and reason id.
     */
    public TextView dislikeItem1, dislikeItem2, dislikeItem3, dislikeItem4, dislikeItem5, dislikeItem6;

    /**
     * 底部加入书架、不感兴趣按钮
     */
    public LinearLayout addShelfLayout, notLikeLayout;
    /**
     * Shows either the already-on-shelf text or the add prompt; bindWithPosition picks one by
     * checking the bookmark store.
     */
    public TextView addShelfText;
    /**
     * Visible only when the bound book has at least one dislike reason.
     */
    public View dividerBottom;

    /**
     * Set only when a non-null book is bound, so a null bind keeps the previous id for the shelf
     * check and for later reports.
     */
    public String bookId;
    /**
     * 当前的位置
     */
    public int position;

    /**
     * Last bound book; supplyBooks does nothing while it is null.
     */
    public FeedBookData bookData;

    /**
     * Starts as an empty list, then each bind replaces it with the book's reasons, or with null
     * when the book is null.
     */
    public ArrayList<FileInfo> reasons;

    public View contentView;

    /**
     * Callbacks from this panel to its host; through shouldSupply the host decides whether a
     * dismissed book gets replaced, and it receives the replacement through onSupplyData.
     */
    public interface DislikeListener {
        /**
         * 不喜欢书籍
         *
         * @param state 不喜欢状态
         * @param bookId 书籍id
         * @param recommendText 推荐文案
         * @param dislikeText 不喜欢文案
         */
        void onDislikeReason(boolean state, String bookId, String recommendText, String dislikeText);

        /**
         * 添加到我的书架
         *
         * @param state 添加书架
         * @param bookId 书籍id
         * @param recommendText 推荐文案
         */
        void onAddToShelf(boolean state, String bookId, String recommendText);

        /**
         * 是否要补书，返回true则进行补书
         */
        boolean shouldSupply();

        /**
         * 补书数据
         */
        void onSupplyData(JSONObject bookInfo);

    }

    /**
     * May be null: clicks then still report to the server but skip every callback and never
     * request a supply book.
     */
    public DislikeListener listener;

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public FeedRecommendGuessLikeMoreContentView(Context context) {
        this(context, null);
    }

    public FeedRecommendGuessLikeMoreContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRecommendGuessLikeMoreContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        reasons = new ArrayList<>();
        // Attaches the inflated children to this view before initView runs, so its findViewById
        // calls can find them.
        LayoutInflater.from(context).inflate(R.layout.feed_recommend_guess_like_more_content_view_layout, this, true);
        initView();
    }

    /**
     * 绑定书籍数据
     */
    public void bind(FeedBookData bookData) {
        // Position -1 makes supplyBooks request position 0.
        bindWithPosition(bookData, -1);
    }

    public void bindWithPosition(FeedBookData bookData, int position) {
        this.bookData = bookData;
        if (bookData != null) {
            bookId = bookData.getBookId();
        }
        this.position = position;

        // The lookup uses bookId as set above, or as left by an earlier bind. A book already on
        // the shelf gets the already-on-shelf text and a non-clickable button, so its clicks stop
        // reaching onClick. Otherwise the add prompt is shown and clicks are enabled again, which
        // matters when the view is bound to another book later.
        if (BookmarkHandle.getInstance().getMarkByBookId(bookId) != null) { //已经存在书架
            addShelfText.setText("已在书架");
            addShelfLayout.setClickable(false);
        } else {
            addShelfText.setText("加入书架待会看");
            addShelfLayout.setClickable(true);
        }

        // A null book or a null list both take the else branch, which hides all three rows and the
        // divider.
        reasons = bookData != null ? bookData.getDislikeReasons() : null;

        if (reasons != null && reasons.size() >= 1) {
            dividerBottom.setVisibility(View.VISIBLE);
            int reasonsCount = reasons.size();

            // Everything is hidden first, so slots left over from an earlier, longer list don't
            // stay visible.
            rlDislikeLine1.setVisibility(View.GONE);
            rlDislikeLine2.setVisibility(View.GONE);
            rlDislikeLine3.setVisibility(View.GONE);

            dislikeItem1.setVisibility(View.GONE);
            dislikeItem2.setVisibility(View.GONE);
            dislikeItem3.setVisibility(View.GONE);
            dislikeItem4.setVisibility(View.GONE);
            dislikeItem5.setVisibility(View.GONE);
            dislikeItem6.setVisibility(View.GONE);

            // Each threshold reveals one item and opens its row on the odd slot. With three
            // reasons, row 1 shows items 1 and 2, row 2 shows item 3 with item 4 hidden, and row 3
            // stays gone. Reasons past the sixth are never shown.
            if (reasonsCount > 0) {
                rlDislikeLine1.setVisibility(VISIBLE);
                dislikeItem1.setVisibility(View.VISIBLE);
                dislikeItem1.setText(reasons.get(0).getReasonText());
            }
            if (reasonsCount > 1) {
                dislikeItem2.setVisibility(View.VISIBLE);
                dislikeItem2.setText(reasons.get(1).getReasonText());
            }
            if (reasonsCount > 2) {
                rlDislikeLine2.setVisibility(VISIBLE);
                dislikeItem3.setVisibility(View.VISIBLE);
                dislikeItem3.setText(reasons.get(2).getReasonText());
            }
            if (reasonsCount > 3) {
                dislikeItem4.setVisibility(View.VISIBLE);
                dislikeItem4.setText(reasons.get(3).getReasonText());
            }
            if (reasonsCount > 4) {
                rlDislikeLine3.setVisibility(VISIBLE);
                dislikeItem5.setVisibility(View.VISIBLE);
                dislikeItem5.setText(reasons.get(4).getReasonText());
            }
            if (reasonsCount > 5) {
                dislikeItem6.setVisibility(View.VISIBLE);
                dislikeItem6.setText(reasons.get(5).getReasonText());
            }
        } else {
            rlDislikeLine1.setVisibility(View.GONE);
            rlDislikeLine2.setVisibility(View.GONE);
            rlDislikeLine3.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 上报原因
     *
     * @param reason 上报的原因编号
     */
    public final void reportDislike(int reason) {
        // The listener ignores both the result and any connection error, so the report is
        // fire-and-forget.
        FeedRecommendReportReasonTask task = new FeedRecommendReportReasonTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long id) {
            }
        }, bookId, reason);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * 请求补充一本书，成功后延迟回调给监听器
     */
    public final void supplyBooks() {

        // Nothing is requested until a book has been bound.
        if (bookData == null) {
            return;
        }

        /*
        当前位置后移一位，以补书籍列表里面的一本书
         */
        int pos = position + 1;

        FeedRecommendSupplyBookTask task = new FeedRecommendSupplyBookTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long id) {
                // Expects a JSON body whose content.data is an array. An empty body, a missing
                // content or data field, or an empty array sends nothing to the listener, and any
                // parse exception is swallowed.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject content = json.optJSONObject("content");
                        if (content == null) return;
                        JSONArray arrayData = content.optJSONArray("data");
                        if (arrayData == null) return;
                        if (arrayData.length() > 0) {
                            // Only the first book is used; optJSONObject returns null if that
                            // element isn't an object, and that null is passed on.
                            final JSONObject firstBook = arrayData.optJSONObject(0);
                            // Posting to the main looper makes onSupplyData run on the UI thread,
                            // 300 ms after the response. listener is read when the runnable runs,
                            // not when the response arrives.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSupplyData(firstBook);
                                    }
                                }
                            }, 300); //延迟 300 ms
                        }
                    } catch (Exception e) {}
                }
            }
        }, bookId, pos);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Must run after the layout is inflated; it looks up every child by id and routes all eight
     * clickable views to onClick.
     */
    public final void initView() {
        rlDislikeLine1 = (RelativeLayout) findViewById(R.id.rl_dislike_reason_line_1);
        rlDislikeLine2 = (RelativeLayout) findViewById(R.id.rl_dislike_reason_line_2);
        rlDislikeLine3 = (RelativeLayout) findViewById(R.id.rl_dislike_reason_line_3);
        dividerBottom = findViewById(R.id.divider_bottom);

        dislikeItem1 = (TextView) findViewById(R.id.tv_dislike_reason_item_1);
        dislikeItem2 = (TextView) findViewById(R.id.tv_dislike_reason_item_2);
        dislikeItem3 = (TextView) findViewById(R.id.tv_dislike_reason_item_3);
        dislikeItem4 = (TextView) findViewById(R.id.tv_dislike_reason_item_4);
        dislikeItem5 = (TextView) findViewById(R.id.tv_dislike_reason_item_5);
        dislikeItem6 = (TextView) findViewById(R.id.tv_dislike_reason_item_6);

        addShelfLayout = (LinearLayout) findViewById(R.id.ll_add_shelf);
        addShelfText = (TextView) findViewById(R.id.tv_add_shelf);
        notLikeLayout = (LinearLayout) findViewById(R.id.ll_not_like);

        dislikeItem1.setOnClickListener(this);
        dislikeItem2.setOnClickListener(this);
        dislikeItem3.setOnClickListener(this);
        dislikeItem4.setOnClickListener(this);
        dislikeItem5.setOnClickListener(this);
        dislikeItem6.setOnClickListener(this);
        addShelfLayout.setOnClickListener(this);
        notLikeLayout.setOnClickListener(this);

        contentView = findViewById(R.id.ll_content_view);
    }

    @Override
    public void onClick(View v) {
        // Reason clicks read reasons.get(k) directly, so bind must have set a list with an entry
        // for the clicked slot. Only visible slots can be clicked.
        int id = v.getId();
        if (id == R.id.tv_dislike_reason_item_1) {
            if (listener != null) {
                // Sends the shown reason text and the reason's feedback text, then lets the
                // listener decide whether a replacement book is requested.
                listener.onDislikeReason(true, bookId, dislikeItem1.getText().toString(), reasons.get(0).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            //上报不喜欢
            reportDislike(reasons.get(0).getReasonId());
        } else if (id == R.id.tv_dislike_reason_item_2) {
            if (listener != null) {
                listener.onDislikeReason(true, bookId, dislikeItem2.getText().toString(), reasons.get(1).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            // The report goes out whether or not a listener is set, and it uses the reason's own
            // id rather than the slot index.
            reportDislike(reasons.get(1).getReasonId());
        } else if (id == R.id.tv_dislike_reason_item_3) {
            if (listener != null) {
                listener.onDislikeReason(true, bookId, dislikeItem3.getText().toString(), reasons.get(2).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            reportDislike(reasons.get(2).getReasonId());
        } else if (id == R.id.tv_dislike_reason_item_4) {
            if (listener != null) {
                listener.onDislikeReason(true, bookId, dislikeItem4.getText().toString(), reasons.get(3).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            reportDislike(reasons.get(3).getReasonId());
        } else if (id == R.id.tv_dislike_reason_item_5) {
            if (listener != null) {
                listener.onDislikeReason(true, bookId, dislikeItem5.getText().toString(), reasons.get(4).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            reportDislike(reasons.get(4).getReasonId());
        } else if (id == R.id.tv_dislike_reason_item_6) {
            if (listener != null) {
                listener.onDislikeReason(true, bookId, dislikeItem6.getText().toString(), reasons.get(5).getFeedbackText());
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }
            reportDislike(reasons.get(5).getReasonId());
        } else if (id == R.id.ll_add_shelf) {
            if (listener != null) {
                // The callback fires before the shelf task runs and gets the fixed add-prompt
                // text.
                listener.onAddToShelf(true, bookId, "加入书架待会看");
            }
            //增加收藏列表
            JSAddToBookShelf task = new JSAddToBookShelf(context);
            task.addById(bookId, "true");

            //上报加入书架
            reportDislike(1);

        } else if (id == R.id.ll_not_like) {
            // The not-interested button uses fixed texts instead of a reason entry, so it works
            // even when the book has no reasons; it reports code 2.
            if (listener != null) {
                listener.onDislikeReason(true, bookId, "不感兴趣，将减少类似内容推荐", "将减少此类推荐");
                if (listener.shouldSupply()) {
                    supplyBooks();
                }
            }

            //上报不感兴趣
            reportDislike(2);
        }
    }
}
