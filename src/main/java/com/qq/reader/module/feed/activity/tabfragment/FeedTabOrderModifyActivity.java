/*
 * Shows the tabs stored for one location, taken from the LOCATION extra, in a three-column grid.
 * Tapping a tab records its id and closes the screen. A long press, or the right header button,
 * switches to editing mode, where tabs can be dragged to reorder them. Order strings from
 * FeedTabInfoHandler are compared with the order captured at start, and finish() turns that
 * comparison, the Done-pressed flag and the tapped id into the activity result. DragStartRunnable,
 * posted on the activity's handler, begins the drag once the long-pressed item has been rebound
 * and reattached.
 */
package com.qq.reader.module.feed.activity.tabfragment;
import unnamed.ReaderApplication;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.feed.loader.FeedTabInfoHandler;
import com.qq.reader.view.recyclerview.BorderViewGroup;

import java.util.HashMap;
import java.util.List;

import unnamed.DraggableTabAdapter;
import unnamed.FeedTabLocalStore;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ItemBinder;
import unnamed.ItemTouchCallback3;
import unnamed.TabIcons;
import unnamed.ViewHolderHelper;

/**
 * TAB排序修改界面
 */
public class FeedTabOrderModifyActivity extends ReaderBaseActivity implements View.OnClickListener {
    /**
     * Result extra keys (NEW_ORDER, OLD_ORDER, CHECK_ID) written by finish(); LOCATION is read
     * from the launching intent and selects both the tab list and the save behaviour.
     */
    public static final String NEW_ORDER = "new_order";
    public static final String OLD_ORDER = "old_order";
    public static final String LOCATION = "location";
    public static final String CHECK_ID = "check_id";

    public RecyclerView recyclerView;
    public DraggableTabAdapter<FeedTabInfo> adapter;
    public List<FeedTabInfo> tabs;
    public ItemTouchHelper itemTouchHelper;
    public TextView titleView;
    public TextView rightButton;

    /**
     * Order string taken in initData and never updated afterwards, so every later comparison is
     * against the order the screen opened with, even after a save.
     */
    public String initialOrder;
    /**
     * Set to true each time Done is pressed, whether or not anything moved; finish() pairs it with
     * a real order comparison.
     */
    public boolean orderChanged;
    // 编辑状态默认false
    public boolean editing = false;
    /**
     * Id of the tapped tab; non-empty makes finish() report RESULT_OK even when the order is
     * unchanged.
     */
    public String checkedId;
    public TextView editingStateView;
    public FeedTabInfoHandler tabInfoHandler;
    /**
     * Same order string as initialOrder, but built in onCreate before the null check on tabs.
     */
    public String oldOrder;
    public String location;

    // 长按后需要开始拖动的位置
    public int pendingPosition = -1;
    /**
     * Tied to the looper of the thread that creates the activity; it runs DragStartRunnable
     * retries and is cleared in onDestroy.
     */
    public final Handler handler = new Handler();

    /**
     * Returns whether the current order string differs from initialOrder. Saving happens only when
     * commit is true, the order differs and the launching intent carries a non-empty LOCATION;
     * commit=false is a pure check.
     */
    public final boolean commitOrderIfChanged(boolean commit) {
        boolean changed = false;
        String currentOrder = tabInfoHandler.buildOrderString(tabs);
        if (!currentOrder.equals(initialOrder)) {
            changed = true;
            if (commit) {
                Intent intent = getIntent();
                if (!TextUtils.isEmpty(intent.getStringExtra(LOCATION))) {
                    // 这里执行保存操作
                    tabInfoHandler.saveNewOrder(tabs);
                }
            }
        }
        return changed;
    }

    /**
     * Shows "完成" while editing and "调整排序" otherwise.
     */
    public final void setRightButtonText(boolean isEditing) {
        if (isEditing) {
            rightButton.setText("完成");
        } else {
            rightButton.setText("调整排序");
        }
    }

    @Override
    public void finish() {
        // Dragging and then pressing back without Done leaves orderChanged false, so the screen
        // returns RESULT_CANCELED and the new order is neither reported nor saved. Pressing Done
        // with no real change also fails the order check, unless a tab was tapped.
        if ((orderChanged && commitOrderIfChanged(false)) ||
            !TextUtils.isEmpty(checkedId)) {
            Intent intentBack = new Intent();
            intentBack.putExtra(NEW_ORDER, tabInfoHandler.buildOrderString(this.tabs));
            intentBack.putExtra(OLD_ORDER, oldOrder);
            intentBack.putExtra(CHECK_ID, checkedId);
            setResult(RESULT_OK, intentBack);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * Needs tabs and tabInfoHandler to be set first; onCreate calls it only after checking that
     * tabs is non-null.
     */
    public final void initData() {
        initialOrder = tabInfoHandler.buildOrderString(tabs);
        adapter.setData(tabs);
    }

    /**
     * Runs before tabs and tabInfoHandler exist; the listeners created here read them only later,
     * when the user interacts.
     */
    public final void initView() {
        titleView = (TextView) findViewById(R.id.profile_header_title);
        titleView.setText("全部频道");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        rightButton = (TextView) findViewById(R.id.profile_header_right_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("调整排序");
        final int borderColor = getResources().getColor(R.color.text_color_c107);

        adapter = new DraggableTabAdapter<FeedTabInfo>(this, R.layout.tab_order_modify_item_layout, new ItemBinder<FeedTabInfo>() {
            @Override
            public void onItemView(View itemView, int width) {
                BorderViewGroup bg = itemView.findViewById(R.id.borderViewGroup);
                ViewGroup.LayoutParams lp = bg.getLayoutParams();
                // item高度为宽度的1/3
                lp.height = width / 3;
                bg.requestLayout();
            }

            @SuppressWarnings("ClickableViewAccessibility")
            @Override
            public void onItemBind(final ViewHolderHelper holder, final FeedTabInfo tabInfo, final int position) {
                TextView titleView = (TextView) holder.getView(R.id.title);
                titleView.setText(tabInfo.getTitle());
                BorderViewGroup borderViewGroup = (BorderViewGroup) holder.getView(R.id.borderViewGroup);
                // Borders depend on the item's position in a 3-column grid, so they must be
                // reapplied whenever positions change; the drag callbacks below do this.
                borderViewGroup.applyGridBorders(position, 3, 1);

                View dragBtn = holder.getView(R.id.drag_btn);
                dragBtn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touching the handle starts a drag at once, with no long press. Returning
                        // false lets the touch pass on to other handlers.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper.startDrag(holder);
                        }
                        return false;
                    }
                });
                if (editing) {
                    borderViewGroup.setBorderColor(borderColor);
                    // In editing mode, tabs whose isAtBegin() is true are dimmed to half opacity
                    // and get no drag handle, so they cannot be picked up this way.
                    if (tabInfo.isAtBegin()) {
                        holder.getView(R.id.tab_icon).setAlpha(0.5f);
                        titleView.setAlpha(0.5f);
                        dragBtn.setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tab_icon).setAlpha(1.0f);
                        titleView.setAlpha(1.0f);
                        dragBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    borderViewGroup.setBorderColor(Color.TRANSPARENT);
                    holder.getView(R.id.tab_icon).setAlpha(1.0f);
                    titleView.setAlpha(1.0f);
                    dragBtn.setVisibility(View.GONE);
                }

                // 加载tab icon
                ImageView iconView = (ImageView) holder.getView(R.id.tab_icon);
                String iconUrl = tabInfo.getIconUrl();
                // Icon source in priority order: remote URL, then the per-id resource map, then
                // the default; a mapped value of 0 counts as missing.
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoader3.with(FeedTabOrderModifyActivity.this)
                        .displayImage(iconUrl, iconView, ImageOptions.getDefault().build());
                } else {
                    Integer icon = TabIcons.tabIconMap.get(tabInfo.getId());
                    if (icon != null && icon != 0) {
                        iconView.setImageResource(icon);
                    } else {
                        iconView.setImageResource(TabIcons.defaultIcon);
                    }
                }
                borderViewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while editing so that a drag gesture cannot also select
                        // a tab.
                        if (editing) {
                            return;
                        }
                        checkedId = tabInfo.id;
                        finish();
                    }
                });

                // 长按进入编辑状态后, 对长按的item开始拖动
                if (pendingPosition != -1 && position == pendingPosition) {
                    pendingPosition = -1;
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new DragStartRunnable(5, holder, 250));
                }
            }
        }) {

            @Override
            public boolean onItemLongPress(int position) {
                // While already editing, returns false only for an existing tab whose isAtBegin()
                // is true; a null list or an out-of-range position yields true.
                if (editing) {
                    return tabs == null || tabs.size() <= position || position < 0
                        || !tabs.get(position).isAtBegin();
                } else {
                    // The first long press only enters editing mode and rebinds everything; the
                    // drag itself is deferred through pendingPosition to the next bind of that
                    // item.
                    editing = true;
                    // 自己处理长按操作
                    pendingPosition = position;
                    rightButton.setText("完成");
                    editingStateView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback3(adapter, new ItemTouchCallback3.OnItemGestureListener() {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder holder) {}

            @Override
            public void onDragStarted(RecyclerView.ViewHolder holder) {
                ViewHolderHelper viewHolder = (ViewHolderHelper) holder;
                BorderViewGroup borderViewGroup = (BorderViewGroup) viewHolder.getView(R.id.borderViewGroup);
                borderViewGroup.setOnDrag(true);
                // A drag started from the handle also switches to editing, but unlike a long press
                // it does not show the hint text or rebind the items.
                editing = true;
                // 拖动后需要显示完成按钮
                setRightButtonText(true);
                // item拖拽放大动画
                ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1.0f, 1.1f);
                ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1.0f, 1.1f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleAnimX, scaleAnimY);
                animSet.setDuration(200);
                animSet.setInterpolator(new DecelerateInterpolator());
                animSet.start();
            }

            @Override
            public void onDragReleased(RecyclerView.ViewHolder holder) {
                ViewHolderHelper viewHolder = (ViewHolderHelper) holder;
                BorderViewGroup borderViewGroup = (BorderViewGroup) viewHolder.getView(R.id.borderViewGroup);
                borderViewGroup.setOnDrag(false);
                // 拖动停止之后重绘所有item的边框
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = recyclerView.getChildAt(i);
                    ViewHolderHelper childHolder = (ViewHolderHelper) recyclerView.getChildViewHolder(child);
                    BorderViewGroup bg = (BorderViewGroup) childHolder.getView(R.id.borderViewGroup);
                    bg.applyGridBorders(childHolder.getAdapterPosition(), 3, 1);
                }

                // item拖拽缩小动画
                ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1.1f, 1.0f);
                ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1.1f, 1.0f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleAnimX, scaleAnimY);
                animSet.setDuration(200);
                animSet.setInterpolator(new DecelerateInterpolator());
                animSet.start();
            }

            @Override
            public void onItemMoved(RecyclerView.ViewHolder item1, RecyclerView.ViewHolder item2) {
                // 拖动时重绘所有item的边框
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = recyclerView.getChildAt(i);
                    ViewHolderHelper childHolder = (ViewHolderHelper) recyclerView.getChildViewHolder(child);
                    BorderViewGroup bg = (BorderViewGroup) childHolder.getView(R.id.borderViewGroup);
                    bg.applyGridBorders(childHolder.getAdapterPosition(), 3, 1);
                }
            }
        }));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving editing mode is the Done action: it saves through
                // commitOrderIfChanged(true) and marks orderChanged so finish() will report the
                // order.
                editing = !editing;
                if (!editing) {
                    // 完成按钮时保存排序
                    commitOrderIfChanged(true);
                    orderChanged = true;
                    // 完成排序后隐藏显示编辑提示的文字
                    editingStateView.setVisibility(View.INVISIBLE);
                    // Statistics failures are swallowed so that reporting can never stop the mode
                    // switch; event_Z707 carries the new order string as its param.
                    try {
                        if ("feed".equals(location)) {
                            final HashMap<String, String> map = new HashMap<String, String>();
                            map.put("pn", "pn_featured");
                            map.put("pdid", "pn_featured_list");
                            map.put("uiname", "arrange");
                            map.put("param", tabInfoHandler.buildOrderString(tabs));
                            RDM.stat("event_Z707", map, ReaderApplication.getContext());
                        }
                    } catch (Exception e) {

                    }
                } else {
                    editingStateView.setVisibility(View.VISIBLE);
                    try {
                        if ("feed".equals(location)) {
                            final HashMap<String, String> map = new HashMap<String, String>();
                            map.put("pn", "pn_featured");
                            map.put("pdid", "pn_featured_list");
                            map.put("uiname", "rearrange");
                            RDM.stat("event_Z706", map, ReaderApplication.getContext());
                        }
                    } catch (Exception e) {

                    }
                }
                setRightButtonText(editing);
                // Rebinds every item so that borders, alpha and drag handles match the new mode.
                adapter.notifyDataSetChanged();
            }
        });

        View leftBackButton = findViewById(R.id.profile_header_left_back);
        leftBackButton.setOnClickListener(this);
        editingStateView = (TextView) findViewById(R.id.editing_state);
        // 默认不显示
        editingStateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_header_left_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_order_modify_activity_layout);
        initView();

        Intent intent = getIntent();
        location = intent.getStringExtra(LOCATION);
        this.tabs = FeedTabLocalStore.getInstance().getTabs(location);

        // mHandler is inherited from ReaderBaseActivity.
        tabInfoHandler = new FeedTabInfoHandler(mHandler, location, FeedTabInfoHandler.createDefaultParser());

        oldOrder = tabInfoHandler.buildOrderString(tabs);
        if (tabs != null) {
            initData();
        } else {
            // With no stored tabs the screen closes at once; orderChanged is false and checkedId
            // is null, so the result is RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Statistics are sent only when opened with location "feed"; errors are ignored.
            if ("feed".equals(location)) {
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("pn", "pn_featured");
                map.put("pdid", "pn_featured_list");

                RDM.stat("event_Z705", map, ReaderApplication.getContext());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending DragStartRunnable so that it cannot touch views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 处理长按状态: 等item重新挂到RecyclerView上后再开始拖动
    public class DragStartRunnable implements Runnable {

        /**
         * The initializer is always overwritten by the constructor.
         */
        public int retryCount = 3;
        public RecyclerView.ViewHolder viewHolder;
        public long delayMillis;

        public DragStartRunnable(int retryCount,
            RecyclerView.ViewHolder viewHolder, long delayMillis) {
            this.retryCount = retryCount;
            this.viewHolder = viewHolder;
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            // Each run decrements retryCount. Trace with 5 and 250 ms: checks run at 0, 250, 500,
            // 750 and 1000 ms, each re-posting itself while the item is not yet a child of
            // recyclerView. A sixth run at 1250 ms sees 0 and does nothing. Once the item is
            // attached, the drag starts and nothing is re-posted.
            if (retryCount > 0) {
                if (viewHolder.itemView.getParent() != recyclerView) {
                    handler.postDelayed(this, delayMillis);
                } else {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
            --retryCount;
        }
    }
}
