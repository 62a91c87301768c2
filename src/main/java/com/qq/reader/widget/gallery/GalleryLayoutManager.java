/*
 * Lays a RecyclerView's items out along one axis with a chosen item in the middle.
 * onLayoutChildren rebuilds the row around the selected position, and scrollBy shifts the
 * children, recycles those that scroll fully out of view and refills both ends through fillStart
 * and fillEnd. Both paths call transformItems, so every change of position restyles the items.
 * After attach, the snap helper centres an item whenever scrolling stops, and the scroll listener
 * passes that item to select. select records currentSelectedPosition, which later layouts keep
 * centred.
 */
package com.qq.reader.widget.gallery;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a RecyclerView's items out in one row (or column) as a gallery: the selected item in the
 * centre, its neighbours itemSpace apart on both sides (a negative space overlaps them), each
 * scrolled item snapped back to the centre (items overlapping wholly still step one pixel apart). An ItemTransformer restyles each item by its distance
 * from the centre; the OnItemSelectedListener hears which item came to rest in the centre.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public final int orientation;
    /**
     * Gives start, end and size along the scrolling axis, so the same layout code serves both
     * orientations.
     */
    public final OrientationHelper orientationHelper;
    /**
     * Moves the child nearest the middle to the centre after a drag or fling; attach wires it up.
     */
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Gap between neighbours in pixels. It is read at each layout and fill, so a change shows from
     * the next layout or fill on.
     */
    public int itemSpace;
    /**
     * Item centred by the first layout or after scrollToPosition. It is clamped to the last item
     * when laid out.
     */
    public int initialSelectedPosition;
    /**
     * -1 before the first layout, after scrollToPosition and when the adapter is empty. Otherwise
     * later layouts keep this item centred.
     */
    public int currentSelectedPosition = -1;
    public boolean itemSelectEnabled;
    public RecyclerView recyclerView;
    public ItemTransformer itemTransformer;
    public OnItemSelectedListener onItemSelectedListener;

    /** Restyles item; fraction is its centre's distance from the parent's centre in item sizes (0: centred). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
        // Any value other than HORIZONTAL gets the vertical helper.
        orientationHelper = orientation == HORIZONTAL ? OrientationHelper.createHorizontalHelper(this)
                : OrientationHelper.createVerticalHelper(this);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Whether the item that comes to rest in the centre is reported to the listener. */
    public void setItemSelectEnabled(boolean itemSelectEnabled) {
        this.itemSelectEnabled = itemSelectEnabled;
    }

    public int getCurrentSelectedPosition() {
        return currentSelectedPosition;
    }

    /** Lays recyclerView out with this manager, position in the centre, snapping items to it. */
    public void attach(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        // A negative position is treated as the first item.
        initialSelectedPosition = Math.max(0, position);
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Reports only once scrolling stops, so items that merely pass the centre are not
                // announced.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (snap != null) {
                        select(snap, getPosition(snap));
                    }
                }
            }
        });
    }

    public void select(View item, int position) {
        // Re-selecting the same position does nothing, so a relayout or a repeated idle state does
        // not call the listener twice.
        if (position == currentSelectedPosition) {
            return;
        }
        // Recorded even when reporting is off, so relayouts still keep this item centred.
        currentSelectedPosition = position;
        if (itemSelectEnabled && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, item, position);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // Reset so that new data starts again from initialSelectedPosition.
            currentSelectedPosition = -1;
            return;
        }
        // The pre-layout pass for predictive animations is skipped; the real pass lays out
        // everything.
        if (state.isPreLayout()) {
            return;
        }
        // Keeps the current item, or else the initial one, within the adapter: with 5 items and an
        // initial position of 7, item 4 is centred.
        int selected = Math.min(currentSelectedPosition >= 0 ? currentSelectedPosition : initialSelectedPosition,
                getItemCount() - 1);
        // Every view is scrapped and the row is rebuilt around the selected item; views taken back
        // from scrap are reused.
        detachAndScrapAttachedViews(recycler);
        View center = recycler.getViewForPosition(selected);
        addView(center);
        measureChildWithMargins(center, 0, 0);
        int size = orientationHelper.getDecoratedMeasurement(center);
        // Centres the item in the padded area: a 1080 px wide parent and a 600 px item give start
        // 240, so the item spans 240..840. With itemSpace 20, the neighbours end at 220 and start
        // at 860.
        int start = (orientationHelper.getStartAfterPadding() + orientationHelper.getEndAfterPadding() - size) / 2;
        layoutItem(center, start);
        fillStart(recycler, selected - 1, start - itemSpace);
        fillEnd(recycler, selected + 1, start + size + itemSpace);
        transformItems();
        // Called after transformItems so the item is already styled when it is reported.
        select(center, selected);
    }

    /** Lays item out from start along the row, centred across it. */
    public void layoutItem(View item, int start) {
        measureChildWithMargins(item, 0, 0);
        int size = orientationHelper.getDecoratedMeasurement(item);
        int across = orientationHelper.getDecoratedMeasurementInOther(item);
        if (orientation == HORIZONTAL) {
            // Centres the item across the row within the padding.
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - across) / 2;
            layoutDecoratedWithMargins(item, start, top, start + size, top + across);
        } else {
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - across) / 2;
            layoutDecoratedWithMargins(item, left, start, left + across, start + size);
        }
    }

    /** Adds the items from position on towards the end, the first starting at start, while there is room. */
    public void fillEnd(RecyclerView.Recycler recycler, int position, int start) {
        // Stops at the last item or once an item would start at or past the end. Continuing the
        // example, an item at 860 is added, and the next start of 1480 ends the loop.
        while (position < getItemCount() && start < orientationHelper.getEndAfterPadding()) {
            View item = recycler.getViewForPosition(position);
            addView(item);
            layoutItem(item, start);
            // The step of at least 1 keeps start moving, so the loop always ends even when
            // itemSpace is minus the item size.
            start += Math.max(1, orientationHelper.getDecoratedMeasurement(item) + itemSpace);
            position++;
        }
    }

    /** Adds the items from position back towards the start, the first ending at end, while there is room. */
    public void fillStart(RecyclerView.Recycler recycler, int position, int end) {
        while (position >= 0 && end > orientationHelper.getStartAfterPadding()) {
            View item = recycler.getViewForPosition(position);
            // Inserting at index 0 keeps child order equal to adapter order. scrollBy relies on
            // this when it treats child 0 as the first item and the last child as the last.
            addView(item, 0);
            // The size must be known before placing, because the item is laid out backwards from
            // end.
            measureChildWithMargins(item, 0, 0);
            int size = orientationHelper.getDecoratedMeasurement(item);
            layoutItem(item, end - size);
            end -= Math.max(1, size + itemSpace);
            position--;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    /** Moves the items by delta, no further than the first or last item's centre to the parent's centre. */
    public int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // With nothing laid out or nothing to move, no scroll is consumed.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int center = parentCenter();
        View first = getChildAt(0);
        View last = getChildAt(getChildCount() - 1);
        if (delta > 0 && getPosition(last) == getItemCount() - 1) {
            // At the last item, content may move only until that item's centre reaches the
            // parent's centre. For example, a centre at 700 with the parent centre at 540 allows
            // at most 160 of a requested 300, and 0 once it is centred.
            delta = Math.min(delta, Math.max(0, itemCenter(last) - center));
        } else if (delta < 0 && getPosition(first) == 0) {
            delta = Math.max(delta, Math.min(0, itemCenter(first) - center));
        }
        if (orientation == HORIZONTAL) {
            // A positive delta moves content towards the start, so children are offset by minus
            // delta.
            offsetChildrenHorizontal(-delta);
        } else {
            offsetChildrenVertical(-delta);
        }
        // Walks backwards so that removing a child does not shift the indices still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View item = getChildAt(i);
            // Only views wholly past either padded edge are recycled; views still touching the
            // area stay.
            if (orientationHelper.getDecoratedEnd(item) < orientationHelper.getStartAfterPadding()
                    || orientationHelper.getDecoratedStart(item) > orientationHelper.getEndAfterPadding()) {
                removeAndRecycleView(item, recycler);
            }
        }
        // Refills from the new outer edges. If every view was recycled, there is no edge to refill
        // from.
        if (getChildCount() > 0) {
            last = getChildAt(getChildCount() - 1);
            fillEnd(recycler, getPosition(last) + 1, orientationHelper.getDecoratedEnd(last) + itemSpace);
            first = getChildAt(0);
            fillStart(recycler, getPosition(first) - 1, orientationHelper.getDecoratedStart(first) - itemSpace);
        }
        transformItems();
        // The amount actually moved is returned to RecyclerView. A smaller value at an end tells
        // it the list has reached its edge.
        return delta;
    }

    public int parentCenter() {
        return (orientationHelper.getStartAfterPadding() + orientationHelper.getEndAfterPadding()) / 2;
    }

    public int itemCenter(View item) {
        return (orientationHelper.getDecoratedStart(item) + orientationHelper.getDecoratedEnd(item)) / 2;
    }

    /** The index among the laid-out children of the one nearest the centre (-1: none). */
    public int getCenterChildIndex() {
        int index = -1;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            // The strict comparison keeps the lower index when two children are equally near.
            int distance = Math.abs(itemCenter(getChildAt(i)) - parentCenter());
            if (distance < best) {
                best = distance;
                index = i;
            }
        }
        return index;
    }

    public void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int size = orientationHelper.getDecoratedMeasurement(item);
            // Signed distance in item sizes: a 600 px item centred at 1160 with the parent centre
            // at 540 gives about 1.03. A zero size gives 0, so there is no division by zero.
            float fraction = size == 0 ? 0 : (itemCenter(item) - parentCenter()) / (float) size;
            itemTransformer.transformItem(this, item, fraction);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Clearing the current position makes the next layout centre the given position.
        currentSelectedPosition = -1;
        initialSelectedPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Aligns the target's centre with the parent's centre instead of the default edge
                // alignment.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            // With no children there is no reference for a direction, so null is returned.
            return null;
        }
        // Points backwards when the target lies before the first laid-out child, and forwards
        // otherwise.
        int direction = targetPosition < getPosition(getChildAt(0)) ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
}
