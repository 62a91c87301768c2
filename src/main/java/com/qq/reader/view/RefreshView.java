/*
 * Hosts a content view supplied by a HeadProvider and lets the user drag it down to reveal a
 * header placed above it, then animates back and runs a refresh. Drawing and touch dispatch both
 * shift the content by mOffset, and drags change mOffset through moveBy at half the finger
 * distance. On release, finishRelease either settles at the header height, which starts a
 * RefreshTask, or returns to zero. Animations are chains of delayed Handler messages, and each
 * step cancels every pending animation message before posting its next one, so only one chain runs
 * at a time.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.component.logger.Logger;

public class RefreshView extends ViewGroup {
    /**
     * Its measured height is the refresh threshold; finishRelease, moveBy and animateExpand read
     * it without a null check, so it must be set before they run.
     */
    public View mHeadView;
    public View mContentView;
    public HeadProvider mHeadProvider;

    /**
     * Largest allowed mOffset, recomputed from the header height on touch down and on release.
     */
    public int mMaxDistance = 0;
    public int mLastX = 0, mLastY = 0;

    /**
     * Height the header is measured at exactly; set through setHeadHeight before measuring.
     */
    public int mHeadHeight;

    /**
     * Current downward shift of content and header in pixels, kept between 0 and mMaxDistance by
     * moveBy.
     */
    public int mOffset = 0;
    /**
     * Set false by finishRelease and true again only when animateToTop reaches zero; while false,
     * touch coordinates are shifted by -mOffset.
     */
    public boolean mIsResting = true;
    public boolean mIsRefreshing = false;

    /**
     * Pixels per time unit for the animations; init replaces this default with 2 times the screen
     * density.
     */
    public float mSpeed = 2.0f;
    /**
     * Time of the previous animation step in milliseconds; while it is 0, each step uses a fixed
     * dT of 5.
     */
    public float mLastTime = 0;

    public Handler mHandler;

    private static final int MSG_REDRAW = 0x00000064;
    private static final int MSG_TO_TOP = 0x00000065;
    private static final int MSG_TO_HEADER = 0x00000066;
    private static final int MSG_ESPAND = 0x00000067;

    public RefreshListener mRefreshListener;

    /**
     * 下拉刷新监听
     *
     */
    public interface RefreshListener {
        /**
         * 开始下拉刷新
         */
        void onPullStart();

        /**
         * 下拉刷新被重置
         */
        void onPullReset();

        /**
         * 释放后，开始刷新
         */
        void onRefreshStart();

        /**
         * 下拉距离
         *
         * @param process height比例
         */
        void onPullDownProgress(float process);

        /**
         * 上拉距离
         *
         * @param during height比例
         */
        void onPullUpProgress(float during);

        /**
         * 刷新动作
         */
        void onRefreshAction();
    }

    public interface HeadProvider {
        View getView();

        boolean isAtTop();
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    public RefreshView(Context context) {
        super(context);
        init();
    }

    public RefreshView(Context context, AttributeSet as) {
        super(context, as);
        init();
    }

    public RefreshView(Context context, AttributeSet as, int theme) {
        super(context, as, theme);
        init();
    }

    /**
     * A null view leaves the provider set but adds no child. Calling again adds another child,
     * while mContentView tracks only the latest one.
     */
    public void setRefreshView(HeadProvider provider) {
        mHeadProvider = provider;
        mContentView = provider.getView();
        if (mContentView != null) {
            addView(mContentView);
            requestLayout();
        }
    }

    public final void init() {
        float density = getResources().getDisplayMetrics().density;
        // With density 3, mSpeed becomes 6.
        mSpeed = 2.0f * density;
        Context context = getContext();

        // Any error from turning off the drawing cache is only printed, so construction continues.
        try {
            if (isHardwareAccelerated()) {
                setDrawingCacheEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Bound to the looper of the thread that constructs the view, so all animation steps run
        // on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.d("RefreshView", "handleMessage " + msg.what);
                if (msg.what == MSG_TO_TOP) {
                    animateToTop();
                } else if (msg.what == MSG_TO_HEADER) {
                    animateAtHeader();
                } else if (msg.what == MSG_ESPAND) {
                    animateExpand();
                } else if (msg.what == MSG_REDRAW) {
                    postRedraw();
                }
            }
        };
    }

    public void setSpeed(float s) {
        mSpeed = s;
    }

    public void setHeadHeight(int height) {
        mHeadHeight = height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Without a provider the view claims every gesture, though onTouchEvent falls back to the
        // default handling while no header is set.
        if (mHeadProvider == null) {
            mLastX = x;
            mLastY = y;
            return true;
        }

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;

                if (mHeadView != null) {
                    updateMaxDistance();
                }

                // Down is never intercepted, so the child still sees taps; mLastY stays at the
                // down position for the move checks below.
                return false; // NOT GET

            // A move is taken over when the content is at its top and the drag is mostly vertical
            // and downward, or when the view is already pulled down and the finger moves up.
            // Example: after a down at y=100, a move to y=130 with x unchanged is intercepted if
            // isAtTop returns true.
            case MotionEvent.ACTION_MOVE: {
                // 顶部拖动
                if (mHeadProvider.isAtTop()
                        && Math.abs(y - mLastY) > Math.abs(x - mLastX)// 上下移动
                        && y - mLastY > 0) {

                    return true;// HEADER GET
                }

                // 底部拖动
                if (mOffset != 0 && y - mLastY < 0) {
                    return true;// HEADER GET
                }

            }
            break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHeadView == null) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;

                break;

            // Release or cancel always hands off to finishRelease, which needs mHeadView; the null
            // check at the top guarantees it here.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mLastX = mLastY = 0;
                finishRelease();
            }
            break;

            case MotionEvent.ACTION_MOVE: {

                int dY = y - mLastY;
                // Halving adds drag resistance: a 40 px finger move shifts the content by 20 px,
                // and integer division turns a 1 px move into no move.
                dY /= 2;
                moveBy(dY);

                mLastX = x;
                mLastY = y;
            }
            break;
        }

        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    public final void notifyPullDown(float process) {
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownProgress(process);
        }
    }

    public final void notifyPullUp(float during) {
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpProgress(during);
        }
    }

    public final void notifyPullStart() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullStart();
        }
    }

    public final void notifyPullReset() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullReset();
        }
    }

    public final void notifyRefreshAction() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshAction();
        }
    }

    /**
     * Each step moves up by dT * mSpeed, clamped so mOffset lands exactly on zero; the next call
     * then sees zero, marks the view resting and ends the chain without posting. With dT 5 and
     * mSpeed 4, dY is -20, so an offset of 50 goes 30, 10, 0.
     */
    public final void animateToTop() {
        long current = System.currentTimeMillis();

        float dT = 5;
        if (mLastTime != 0) {
            dT = (current - mLastTime) / 1000.0f;
        }

        int dY = -(int) (dT * mSpeed);

        if (mOffset == 0) {
            mLastTime = 0;

            mIsResting = true;

            return;
        }

        if (mOffset + dY < 0) {
            dY = -(mOffset);
        }

        moveBy(dY);

        // Clearing all four ids stops a redraw, header or expand chain from running alongside this
        // one.
        mHandler.removeMessages(MSG_REDRAW);
        mHandler.removeMessages(MSG_TO_TOP);
        mHandler.removeMessages(MSG_TO_HEADER);
        mHandler.removeMessages(MSG_ESPAND);

        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TO_TOP), 5);
    }

    // 回弹到header高度, 到达后开始刷新
    public final void animateAtHeader() {
        // With no header there is no target height, so the view falls back to returning to zero.
        if (mHeadView == null) {
            mIsResting = true;
            animateToTop();
            return;
        }

        float dT = 5;
        long current = System.currentTimeMillis();
        if (mLastTime != 0) {
            dT = (current - mLastTime) / 1000.0f;
        }

        int dY = -(int) (dT * mSpeed);

        // Reaching the header height starts one refresh: the listener is told, mIsRefreshing is
        // set, the redraw loop starts and a RefreshTask runs. If a refresh is already running,
        // only the redraw loop restarts, so a second release during a refresh launches no new
        // task.
        if (mOffset == mHeadView.getMeasuredHeight()) {

            if (mIsRefreshing) {
                mLastTime = 0;
                postRedraw();
                return;
            }

            if (mRefreshListener != null) {
                mRefreshListener.onRefreshStart();
            }

            mIsRefreshing = true;
            postRedraw();

            mLastTime = 0;

            // execute
            RefreshTask task = new RefreshTask();
            task.execute();

            return;
        }

        // Clamps the step to stop exactly at the header height; if mOffset is already below it, dY
        // becomes positive and reaches that height in one step.
        if (mOffset + dY < mHeadView.getMeasuredHeight()) {
            dY = -(mOffset) + mHeadView.getMeasuredHeight();
        }

        moveBy(dY);

        mHandler.removeMessages(MSG_TO_HEADER);
        mHandler.removeMessages(MSG_TO_TOP);
        mHandler.removeMessages(MSG_ESPAND);
        mHandler.removeMessages(MSG_REDRAW);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TO_HEADER), 5);
    }

    /**
     * Keeps invalidating every 5 ms while refreshing, and returns at once otherwise, so the loop
     * ends once onPostExecute clears the flag. Because it cancels the other ids, any pending
     * animation step is dropped while the loop runs.
     */
    public final void postRedraw() {
        if (!mIsRefreshing) {
            return;
        }

        invalidate();

        mHandler.removeMessages(MSG_TO_HEADER);
        mHandler.removeMessages(MSG_TO_TOP);
        mHandler.removeMessages(MSG_ESPAND);
        mHandler.removeMessages(MSG_REDRAW);

        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_REDRAW), 5);
    }

    /**
     * Offsets at or past the header height settle at the header and refresh; smaller ones return
     * to zero. Example: with a 130 px header, a release at 140 goes to animateAtHeader and one at
     * 100 goes to animateToTop.
     */
    public final void finishRelease() {
        mIsResting = false;
        updateMaxDistance();

        if (mOffset >= mHeadView.getMeasuredHeight()) {
            animateAtHeader();
        } else {
            animateToTop();
        }
    }

    public final void moveBy(int dY) {

        // Fires when a downward step leaves the zero position.
        if (mOffset == 0 && dY > 0) {
            notifyPullStart();
        }

        // Example: with max 300, offset 290 and dY 20, dY becomes 10 and the offset ends at 300.
        if (mOffset + dY > mMaxDistance) {
            dY = mMaxDistance - mOffset;
        }

        // Progress is the offset before this step divided by the header height, so an offset of 65
        // with a 130 px header reports 0.5; the sign of dY picks the down or up callback.
        if (dY >= 0) {
            notifyPullDown(((float) mOffset) / mHeadView.getMeasuredHeight());
        } else {
            notifyPullUp(((float) mOffset) / mHeadView.getMeasuredHeight());
        }

        // At either bound, only a step back inside is applied. Between the bounds, dY is added
        // and a result below zero is raised to zero.
        if (mOffset >= mMaxDistance) {
            if (dY < 0) {
                mOffset += dY;
            }
        } else if (mOffset <= 0) {
            if (dY > 0) {
                mOffset += dY;
            }
        } else {
            mOffset += dY;
        }
        if (mOffset < 0) {
            mOffset = 0;
        }

        // Reset fires for any upward step that ends at zero, including repeated steps while
        // already at zero.
        if (mOffset == 0 && dY < 0) {
            notifyPullReset();
        }

        invalidate();
    }

    public final void updateMaxDistance() {
        // Three header heights divided by 1.3: a 130 px header gives 300.
        mMaxDistance = (int) (1.0f * (mHeadView.getMeasuredHeight() * 3) / 1.3f);
    }

    // 展开到header高度
    public final void animateExpand() {
        // Moves down toward the header height in steps clamped to land exactly on it, then calls
        // finishRelease, which settles there and starts the refresh.
        float dT = 5;
        long current = System.currentTimeMillis();
        if (mLastTime != 0) {
            dT = (current - mLastTime) / 1000.0f;
        }
        int dY = (int) (dT * mSpeed);

        if (mOffset == mHeadView.getMeasuredHeight()) {
            mLastTime = 0;

            finishRelease();
            return;
        }

        if (mOffset + dY > mHeadView.getMeasuredHeight()) {
            dY = mHeadView.getMeasuredHeight() - mOffset;
        }

        moveBy(dY);

        mHandler.removeMessages(MSG_REDRAW);
        mHandler.removeMessages(MSG_TO_TOP);
        mHandler.removeMessages(MSG_TO_HEADER);
        mHandler.removeMessages(MSG_ESPAND);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_ESPAND), 5);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        final long drawingTime = getDrawingTime();

        canvas.save();
        // Shifting both children by mOffset makes the header, which is laid out above the top
        // edge, slide into view as the offset grows.
        canvas.translate(0, mOffset);

        if (mContentView != null) {
            drawChild(canvas, mContentView, drawingTime);
        }

        if (mHeadView != null) {
            // The header is drawn after the content, so it sits on top where the two overlap.
            drawChild(canvas, mHeadView, drawingTime);
        }

        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHeadView != null) {
            int height = mHeadView.getMeasuredHeight();
            // Places the header entirely above the view's top, hidden until mOffset shifts it
            // down.
            mHeadView.layout(l, -height, r, 0);
        }

        if (mContentView != null) {
            mContentView.layout(l, 0, r, mContentView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mHeadView != null) {
            // The spec is built by adding the EXACTLY mode bits to the size, so the header is
            // measured at exactly the view width by mHeadHeight.
            int headWidthMeasureSpec = MeasureSpec.EXACTLY + width;
            int headHeightMeasureSpec = MeasureSpec.EXACTLY + mHeadHeight;

            measureChild(mHeadView, headWidthMeasureSpec, headHeightMeasureSpec);
        }

        if (mContentView != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // The content gets the same sizes and modes as this view.
            int headWidthMeasureSpec = widthMode + width;
            int headHeightMeasureSpec = heightMode + height;
            measureChild(mContentView, headWidthMeasureSpec, headHeightMeasureSpec);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 非静止状态时，按当前下拉偏移修正触摸坐标
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mIsResting) {
            // Child coordinates then match where the content is drawn. During a drag that starts
            // from rest, mIsResting is still true, so no shift is applied then.
            ev.offsetLocation(0, -mOffset);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public class RefreshTask extends AsyncTask<Void, Integer, Void> {
        /**
         * notifyRefreshAction runs here on the AsyncTask worker thread, so the listener's
         * onRefreshAction is not called on the UI thread; the one-second sleep then keeps the
         * header in place at least that long before the view returns to zero.
         */
        @Override
        public Void doInBackground(Void... params) {
            // 刷新动作, 之后等待1秒
            notifyRefreshAction();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread; clearing the flag first lets the redraw loop stop, and
            // animateToTop then moves the header back out of view.
            mIsRefreshing = false;
            animateToTop();
        }
    }
}
