/*
 * Turns exposure events from pages and views into records passed to an ExposureListener, with most
 * of the work moved onto one background HandlerThread. dispatchEvent routes by type. Activity and
 * fragment lifecycle events post their own record work and push back a debounced flush, and clicks
 * are handled at once on the calling thread. View and page events are queued into two
 * insertion-ordered sets. A drain, started through scheduleDrain after 100 ms, empties the page
 * set and then the view set through handleEvent, stopping when the PageHost reports paused; the
 * idle flag stops a second drain from being posted while one is pending.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.qq.reader.statistics.analyze.event.ExposureEventType;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 曝光事件异步分发器：对事件分类、去重后在后台线程处理。
 */
public class ExposureDispatcher implements PageHost.Callback {
    // 日志标记
    public static final String TAG = "qc1";

    public PageHost manager;
    public ExposureListener listener;
    // 视图事件去重 Set
    public final LinkedHashSet<ExposureEvent> viewEvents = new LinkedHashSet<>();
    // 页面事件去重 Set
    public final LinkedHashSet<ExposureEvent> pageEvents = new LinkedHashSet<>();
    public Handler handler;

    /**
     * Each activity or fragment create or resume removes and reposts this task, so a burst of them
     * fires dispatchFlush once, 100 ms after the last.
     */
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            manager.dispatchFlush(ExposureDispatcher.this);
        }
    };

    /**
     * True while no drain is posted or running: the getAndSet in scheduleDrain lets only the first
     * caller post, and drainTask sets it back when done, so ten quick view events share one drain.
     */
    public AtomicBoolean idle = new AtomicBoolean(true);
    public Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            // When paused at the start, nothing is handled, yet idle is still reset at the end, so
            // queued events wait for the next scheduleDrain.
            if (!manager.isPaused()) {
                // 先处理 Page 事件
                synchronized (pageEvents) {
                    if (!pageEvents.isEmpty()) {
                        Iterator<ExposureEvent> iterator = pageEvents.iterator();
                        boolean continueExecute = true;
                        // isPaused is checked again after each event; once paused, the rest stay
                        // queued for a later drain. Each event leaves the set before it is
                        // returned to the pool.
                        while (iterator.hasNext() && continueExecute) {
                            ExposureEvent event = iterator.next();
                            ExposureEventType eventType = event.type;
                            Object target = event.target;
                            handleEvent(target, eventType);

                            // 移除事件
                            iterator.remove();
                            // 回收事件
                            EventDataPool.recycleExposureEvent(event);

                            // 可能暂停住
                            continueExecute = !manager.isPaused();
                        }
                    }
                }

                // 再处理 View 相关事件
                synchronized (viewEvents) {
                    if (!viewEvents.isEmpty()) {
                        Iterator<ExposureEvent> iterator = viewEvents.iterator();
                        boolean continueExecute = true;
                        while (iterator.hasNext() && continueExecute) {
                            ExposureEvent event = iterator.next();
                            ExposureEventType eventType = event.type;
                            Object target = event.target;
                            handleEvent(target, eventType);

                            // 移除事件
                            iterator.remove();
                            // 回收事件
                            EventDataPool.recycleExposureEvent(event);

                            // 可能暂停住
                            continueExecute = !manager.isPaused();
                        }
                    }
                }
            }

            // 最终处理完毕
            idle.set(true);
        }
    };

    public ExposureDispatcher(PageHost manager, ExposureListener listener) {
        this.manager = manager;
        this.listener = listener;
        // Each dispatcher starts its own thread; the queueing runnables, lifecycle record work and
        // drains all run on its Looper, one after another.
        HandlerThread handleThread = new HandlerThread("statistics-core-action-handler");
        handleThread.start();
        handler = new Handler(handleThread.getLooper());
    }

    @Override
    public void onReady() {
    }

    @Override
    public void scheduleDrain() {
        if (idle.getAndSet(false)) {
            // 延迟 100ms 后批量处理队列中的事件
            handler.postDelayed(drainTask, 100);
        }
    }

    /**
     * 分发指定事件
     *
     * @param target    目标View, 部分事件类型时为页面实例
     * @param eventType 事件类型，参见 {@link ExposureEventType}
     */
    public void dispatchEvent(Object target, ExposureEventType eventType) {
        // The posted runnable builds the record on the handler thread, stores it in the PageHost
        // and, unless paused, schedules a drain; the flush is reposted behind it.
        if (eventType == ExposureEventType.ACT_CREATE || eventType == ExposureEventType.ACT_RESUME) {
            handler.removeCallbacks(flushTask);
            manager.cancelPending();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEventStart(eventType, target);
                    ExposureItem item = EventFactory.create(target, eventType, manager);
                    manager.addRecord((EventRecord2) item);
                    listener.onEventRecorded(eventType, item);

                    if (!manager.isPaused()) {
                        scheduleDrain();
                        return;
                    }

                }
            });

            handler.postDelayed(flushTask, 100);
        } else if (eventType == ExposureEventType.FRAG_CREATE || eventType == ExposureEventType.FRAG_RESUME) {
            handler.removeCallbacks(flushTask);
            manager.cancelPending();

            // FRAG_RESUME only pushes back the flush; FRAG_CREATE also builds a record but, unlike
            // activity events, does not add it to the PageHost.
            if (eventType == ExposureEventType.FRAG_CREATE) {
                // 子线程 Action
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEventStart(eventType, target);
                        ExposureItem item = EventFactory.create(target, eventType, manager);
                        listener.onEventRecorded(eventType, item);
                    }
                });
            }
            handler.postDelayed(flushTask, 100);
        } else if (eventType == ExposureEventType.VIEW_CLICK) {
            // 点击事件在主线程直接处理
            StatisticsLog.log(TAG, "主线程处理点击事件开始");
            listener.onEventStart(eventType, target);
            ExposureItem item = EventFactory.create(target, eventType, manager);
            listener.onEventRecorded(eventType, item);
            StatisticsLog.log(TAG, "主线程处理点击事件结束");
        }

        // 子视图 Action
        if (eventType.ordinal() >= ExposureEventType.VIEW_ATTACH.ordinal() && eventType.ordinal() <= ExposureEventType.VIEW_HIDE.ordinal()) {
            // The view range is chosen by enum ordinal from VIEW_ATTACH to VIEW_HIDE inclusive, so
            // reordering ExposureEventType changes which queue an event lands in. This queueing
            // runs apart from the branches above, so an ACT_CREATE event is both handled there and
            // queued as a page event.
            queueViewEvent(target, eventType);

            // 可能暂停住
            if (!manager.isPaused()) {
                scheduleDrain();
            }
        } else if (eventType == ExposureEventType.PAGE_LAYOUT || (eventType.ordinal() >= ExposureEventType.ACT_CREATE.ordinal() && eventType.ordinal() <= ExposureEventType.FRAG_DESTROY.ordinal())) {
            queuePageEvent(target, eventType);
            if (!manager.isPaused()) {
                scheduleDrain();
            }
        }
    }

    /**
     * 将视图相关事件加入队列并去重（合并相同目标与类型）。
     */
    public final void queueViewEvent(final Object target, final ExposureEventType eventType) {
        // A repeated event is removed and re-added so it moves to the end of the drain order,
        // because adding an element already in a LinkedHashSet leaves its place unchanged. The add
        // happens on the handler thread, after any runnables already posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ExposureEvent event = EventDataPool.obtainExposureEvent(target, eventType);
                if (!viewEvents.add(event)) {
                    if (viewEvents.remove(event)) {
                        viewEvents.add(event);
                    } else {
                        EventDataPool.recycleExposureEvent(event);
                    }
                }
            }
        });
    }

    /**
     * 将页面相关事件加入队列并去重（合并相同目标与类型）。
     */
    public final void queuePageEvent(final Object target, final ExposureEventType eventType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ExposureEvent event = EventDataPool.obtainExposureEvent(target, eventType);
                if (!pageEvents.add(event)) {
                    if (pageEvents.remove(event)) {
                        pageEvents.add(event);
                    } else {
                        EventDataPool.recycleExposureEvent(event);
                    }
                }
            }
        });
    }

    /**
     * 立即处理事件（内部方法）。
     */
    public final void handleEvent(Object target, ExposureEventType eventType) {
        // Pause events first report UPLOAD_TIME from the item kept in PageIndex for the page, and
        // hide or detach events do the same from ViewIndex for text views; the event's own record
        // follows, skipped when EventFactory returns null.
        listener.onEventStart(eventType, target);

        // 暂停事件与视图隐藏/移除事件额外上报 UPLOAD_TIME
        if (eventType == ExposureEventType.ACT_PAUSE || eventType == ExposureEventType.FRAG_PAUSE) {
            ExposureItem page = PageIndex.getInstance().get(target);
            if (page != null && page.isValid()) {
                listener.onEventRecorded(ExposureEventType.UPLOAD_TIME, page.getValue());
            }
        } else if (eventType == ExposureEventType.VIEW_HIDE || eventType == ExposureEventType.VIEW_DETACH) {
            // VIEW_HIDE and VIEW_DETACH targets must be Views, or this cast throws
            // ClassCastException.
            View v = (View) target;
            if (ViewTextExtractor.isTextView(v)) {
                ExposureItem retainedItem = ViewIndex.getInstance().get(v);
                if (retainedItem != null && retainedItem.isValid()) {
                    listener.onEventRecorded(ExposureEventType.UPLOAD_TIME, retainedItem.getValue());
                }
            }
        }

        ExposureItem item = EventFactory.create(target, eventType, manager);
        if (item != null) {
            listener.onEventRecorded(eventType, item);
        }
    }
}
