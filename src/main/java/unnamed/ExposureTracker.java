/*
 * Decides when tracked pages and views count as shown on screen and reports them, along with click
 * paths and stay durations. onExposureEvent keeps resumed activity and fragment records in pages,
 * counts events, and debounces a ShownTask onto its own handler thread; that task measures each
 * shown page and its indexed views, batches "shown" records to the uploader and periodically
 * prunes dead pages. Timing events longer than minDuration wait in pendingEvents until TimeTask
 * flushes them on the same thread. Both sets are synchronized, while eventCount is written from
 * the caller's thread and the task thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qq.reader.statistics.analyze.entity.ViewPathInfo;
import com.qq.reader.statistics.analyze.event.ExposureEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ExposureTracker implements ExposureListener {
    public static  final  String TAG = "cc1";

    /**
     * Page records resumed but not yet reported; an entry leaves on destroy, once exposePage
     * succeeds, or when cleanupDeadPages finds its target gone.
     */
    public final Set<EventRecord2> pages;


    public ShownTask shownTask;
    public TimeTask timeTask;

    public PageHost pageHost;
    public ExposureConfig config;
    public Handler handler;

    /**
     * Events since the last ShownTask run; the task zeroes it, and a check is scheduled only while
     * it is above zero.
     */
    public int eventCount = 0;
    public final Set<ExposureItem> pendingEvents;
    /**
     * A timing event's getDuration(false) must exceed this value, so a duration of exactly 50 is
     * dropped.
     */
    public int minDuration = 50;
    /**
     * Counts calls to cleanupDeadPages so pruning runs only every eleventh time.
     */
    public AtomicInteger cleanupCounter;

    public Tracer tracer;

    public ExposureTracker(PageHost pageHost) {
        shownTask = new ShownTask();
        timeTask = new TimeTask();

        tracer = new Tracer(TAG, "");

        cleanupCounter = new AtomicInteger();
        this.pageHost = pageHost;
        pages = Collections.synchronizedSet(new LinkedHashSet<EventRecord2>());
        pendingEvents = Collections.synchronizedSet(new LinkedHashSet<ExposureItem>());
        config = StatisticsCore.getInstance().config;
        // Both tasks run on this one looper thread, so a ShownTask and a TimeTask never overlap
        // each other.
        HandlerThread thread = new HandlerThread("statistics-core-uploader");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void onExposureEvent(ExposureEventType type, ExposureItem fd) {
        try {
            switch (type) {
                // fd must be an EventRecord2 here; any other type throws, and the outer catch only
                // logs it.
                case ACT_RESUME:
                    if (config.activityEnabled) {
                        pages.add((EventRecord2) fd);
                        eventCount++;
                    }
                    break;
                case ACT_DESTROY:
                    pages.remove((EventRecord2) fd);
                    break;
                case FRAG_RESUME:
                    if (config.fragmentEnabled) {
                        pages.add((EventRecord2) fd);
                        eventCount++;
                    }
                    break;
                case FRAG_DESTROY:
                    pages.remove((EventRecord2) fd);
                    break;

                // Views are not stored here; the count only makes a check run, and ShownTask finds
                // views through ViewIndex.
                case VIEW_SHOW:
                case VIEW_ATTACH:
                    eventCount += 1;
                    break;
                case VIEW_CLICK:
                    ViewPathListener qd = fd.getViewPathListener();
                    if (null != qd) {
                        try {
                            DataEvent hd = (DataEvent) fd;
                            ViewPath sc = hd.getViewPath();
                            // With no page record passed, the page path comes from the event
                            // itself.
                            String[] ss = calculateViewPath(null, hd);
                            String s = ss[0];
                            String s1 = ss[1];
                            ViewPathInfo info;
                            // When DebugFlags.enabled is set the info also carries the plain
                            // paths; otherwise only their digests and the extra info go out.
                            if (DebugFlags.enabled) {
                                info = new ViewPathInfo(TextEncoder.digest(s), TextEncoder.digest(s1), s, s1, sc.getExtraInfo());
                                if (hd.isFakePage()) {
                                    info.digestLocationPath = TextEncoder.digest(hd.getLocationPath());
                                    info.locationPath = hd.getLocationPath();
                                }
                            } else {
                                info = new ViewPathInfo(TextEncoder.digest(s), TextEncoder.digest(s1), sc.getExtraInfo());
                                if (hd.isFakePage()) {
                                    info.digestLocationPath = TextEncoder.digest(hd.getLocationPath());
                                }
                            }
                            if (config.collectOwnerName) {
                                ExposureItem itm = ((DataEvent)fd).getOwner();
                                if (itm != null) {
                                    Object mOwnerWindow = itm.getTarget();
                                    if (mOwnerWindow != null) {
                                        info.setOwnerName(mOwnerWindow.getClass().getSimpleName());
                                    }
                                }
                            }
                            qd.onViewClick(info);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    // Runs even when there is no listener or it threw, so every click event goes
                    // back to EventDataPool; fd must not be touched afterwards.
                    fd.setViewPathListener(null);
                    EventDataPool.recycleDataEvent((DataEvent) fd);
                    break;
                case UPLOAD_TIME:
                    onUploadTime(fd);
                    break;
                default:
                    break;
            }
            // Each scheduling call cancels the pending check, so a burst of events delays it: with
            // checkDelay 100, events at 0 and 30 run one ShownTask near 130.
            if ((config.viewEnabled || config.fragmentEnabled || config.activityEnabled) && eventCount > 0) {
                scheduleShowCheck();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onEventData(ExposureEventType type, Object obj) {
    }

    public class ShownTask implements Runnable {
        @Override
        public void run() {
            int i;
            // Zeroed before the work so events arriving during this run schedule a fresh check.
            eventCount = 0;
            tracer.reset();
            // A busy host skips the whole pass without rescheduling; a later event schedules it
            // again.
            if (pageHost.isBusy()) {
                return;
            }
            Rect rect = new Rect();
            List<ExposureRecord> updateRecords = new ArrayList<>();
            LinkedList<EventRecord2> records = pageHost.getShownPages();
            tracer.addSplit("拷贝显示界面");
            for (EventRecord2 record : records) {
                // the flag stays set once the page has been reported
                if (pages.contains(record) && !record.exposed.getAndSet(true)) {
                    boolean pageShow = exposePage(record, rect, updateRecords);
                    record.exposed.set(pageShow);
                }
                // Views are checked for every shown page, even one already reported or no longer
                // in pages.
                if (config.viewEnabled) {
                    Set<DataEvent> bytrace = ViewIndex.getInstance().getViews(record);
                    if (null != bytrace) {
                        // Iterating a synchronized set by hand needs its lock, or a concurrent add
                        // may throw ConcurrentModificationException.
                        synchronized (bytrace) {
                            for (DataEvent fEvt : bytrace) {
                                // Same claim-then-retry pattern as pages: a view that is not yet
                                // visible enough gets its flag cleared.
                                if (!fEvt.exposed.getAndSet(true)) {
                                    boolean viewShow = exposeView(record, fEvt, rect, updateRecords);
                                    fEvt.exposed.set(viewShow);
                                }
                                if (pageHost.isBusy()) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (pageHost.isBusy()) {
                    break;
                }
            }
            tracer.addSplit("遍历显示界面结束");
            RecordUploader uploader = StatisticsCore.getInstance().config.uploader;
            // All records from this pass go out in one batch, and only if an uploader is
            // configured; without one they are discarded.
            if (((i = updateRecords.size()) > 0) && (uploader != null))
            {
                uploader.upload(updateRecords.toArray(new ExposureRecord[i]));
            }

            cleanupDeadPages();
            tracer.addSplit("上报task执行完毕");
            tracer.dumpToLog();
        }
    }

    public class TimeTask implements Runnable {
        @Override
        public void run() {
            // Holding the set's own lock through the drain and the upload keeps onUploadTime's add
            // waiting until the drained batch is sent.
            synchronized (pendingEvents) {
                Iterator<ExposureItem> iterator = pendingEvents.iterator();
                List<ExposureRecord> records = new ArrayList<>();
                while (iterator.hasNext()) {
                    ExposureItem item = iterator.next();
                    ExposureRecord record = item.getRecord();
                    record.put("time", true);
                    long dur = item.getDuration(true);
                    record.setDuration(String.valueOf(dur));
                    records.add(record);
                    iterator.remove();
                }
                int count = records.size();
                RecordUploader uploader = StatisticsCore.getInstance().config.uploader;
                if ((count > 0) && (uploader != null)) {
                    uploader.upload(records.toArray(new ExposureRecord[count]));
                }
            }
        }
    }

    public void onUploadTime(ExposureItem itm) {
        long dur = itm.getDuration(false);
        ExposureRecord record = itm.getRecord();
        // Example: with minDuration 50, a duration of 40 or 50 is dropped and 51 is queued.
        // Removing before posting keeps one TimeTask in the queue, so several items queued before
        // it runs upload together.
        if (dur > minDuration && null != record) {
            pendingEvents.add(itm);
            handler.removeCallbacks(timeTask);
            handler.post(timeTask);
        }
    }

    /**
     * Returns {viewPath, pagePath}. For a fake page the view path is empty when its View has text,
     * else just the ViewPath path, and the page comes from the event. Otherwise the page comes
     * from gd when given, else from the event, with a placeholder when empty, and the view path is
     * page plus path: page "A" and path "/b" give "A/b".
     */
    public final String[] calculateViewPath(EventRecord2 gd, DataEvent hd) {
        ViewPath sc = hd.getViewPath();
        String vPath;
        String page;
        if (hd.isFakePage()) {
            // 假页面
            if (ViewResourceIds.hasViewText((View) hd.getTarget())) {
                vPath = "";
                DebugLog.debug("SPIDER", "calculateViewPath find fake page vp=null");
            } else {
                vPath = sc.getPath();
            }
            page = hd.getPagePath();
        } else {
            if (gd != null) {
                page = gd.getPagePath();
            } else {
                page = hd.getPagePath();
            }
            if (TextUtils.isEmpty(page)) {
                page = "unknown page path ";
            }
            vPath = page + sc.getPath();
        }
        return new String[]{vPath, page};
    }

    /**
     * Only width, height and horizontal position are checked against the host's visible rect; a
     * rect with left -10 fails when the host starts at 0, while vertical position is not checked.
     */
    public final boolean isInPageBounds(Rect rect) {
        Rect rect1 = pageHost.getVisibleRect();
        return ((rect.width() > 0)
                && (rect.height() > 0) && rect.left >= rect1.left &&
                rect.right <= rect1.right);
    }


    public final void cleanupDeadPages() {
        int val = cleanupCounter.incrementAndGet();
        // incrementAndGet first returns 11 on the eleventh call, which runs the prune and resets
        // to 0, so pruning happens on every eleventh pass.
        if (val > 10) {
            cleanupCounter.set(0);
            synchronized (pages) {
                Iterator<EventRecord2> iterator = pages.iterator();
                while (iterator.hasNext()) {
                    EventRecord2 page = iterator.next();
                    if (page.getTarget() == null) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public final boolean exposePage(EventRecord2 gd, Rect rect, List<ExposureRecord> updateRecords) {
        try {
            Object object = gd.getTarget();
            View contentView = null;
            // An Activity is measured through its content view and anything else is cast to
            // Fragment; a target of another type, or null, throws and ends in false.
            if (object instanceof Activity) {
                try {
                    contentView = ((Activity) object).findViewById(android.R.id.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                contentView = ((Fragment) object).getView();
            }

            if (contentView != null) {
                // rect is shared across the whole pass, so it is cleared before each measurement.
                rect.setEmpty();
                if ((contentView.getGlobalVisibleRect(rect)) && isInPageBounds(rect)) {
                    ExposureRecord record2 = RecordFactory.createPageRecord(contentView);
                    if (DebugFlags.enabled) {
                        record2.setPagePath(gd.getPagePath());
                        record2.setView(contentView);
                    }
                    record2.setPageDigest(TextEncoder.digest(gd.getPagePath()));
                    record2.setVersion("1.1.1");
                    record2.setEventType("shown");
                    updateRecords.add(record2);

                    if (config.collectOwnerName) {
                        Object mOwnerWindow = gd.getTarget();
                        if (mOwnerWindow != null) {
                            record2.setOwnerName(mOwnerWindow.getClass().getSimpleName());
                        }
                    }

                    // Together with the exposed flag staying set, removal from pages keeps later
                    // passes from reporting this page again.
                    pages.remove(gd);

                    if (StatisticsCore.getInstance().uploadListener != null) {
                        // In debug mode the listener sees the record already attached; otherwise
                        // it is attached right after the call.
                        if (DebugFlags.enabled) {
                            gd.setRecord(record2);
                        }
                        StatisticsCore.getInstance().uploadListener.onPageUploadEvent(gd);
                    }
                    gd.setRecord(record2);

                    record2.finish();
                    gd.onExposed();
                    return true;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // false covers both an invisible page and any exception, and makes ShownTask clear the
        // exposed flag for a retry.
        return false;
    }


    public final boolean exposeView(EventRecord2 gd, DataEvent hd, Rect rect, List<ExposureRecord> updateRecords) {
        try {
            // 拿到View
            View view = (View) hd.getTarget();
            rect.setEmpty();
            // Three gates must pass before any record is built: some part on screen, enough area
            // inside the host, and ViewTextExtractor.canExpose; failing one returns false so the
            // view is retried next pass.
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }

            if (!isViewVisibleEnough(rect, (View) hd.getTarget())) {
                return false;
            }

            if (!ViewTextExtractor.canExpose(view)) {
                return false;
            }
            // Without a path a view counts only on a fake page; otherwise it returns false and is
            // retried.
            if (!TextUtils.isEmpty(hd.getViewPath().getPath()) || hd.isFakePage()) {
                try {
                    ExposureRecord record = RecordFactory.createViewRecord(view);
                    String[] ss = calculateViewPath(gd, hd);
                    String vPath = ss[0];
                    String page = ss[1];
                    if (DebugFlags.enabled) {
                        record.setViewPath(vPath);
                        record.setPagePath(page);
                        if (hd.isFakePage()) {
                            record.setLocationPath(hd.getLocationPath());
                        }
                        record.setView((View) hd.getTarget());
                    }
                    record.setViewPathDigest(TextEncoder.digest(vPath));
                    record.setPageDigest(TextEncoder.digest(page));
                    record.setExtraInfo(hd.getViewPath().getExtraInfo());
                    if (!ViewTextExtractor.canExpose(view)) {
                        return false;
                    }
                    record.setVersion("1.1.1");
                    record.setEventType("shown");
                    // Fake-page views get the record attached and finished here; other views keep
                    // no record unless DebugFlags.enabled is set.
                    if (hd.isFakePage()) {
                        record.setLocationPathDigest(TextEncoder.digest(hd.getLocationPath()));
                        hd.setRecord(record);
                    }
                    if (DebugFlags.enabled) {
                        hd.setRecord(record);
                    }
                    // A skipped view still gets a record and counts as shown, but the record is
                    // left out of the upload batch.
                    if (!ViewTextExtractor.isSkipped(view)) {
                        updateRecords.add(record);
                    }
                    if (config.collectOwnerName) {
                        ExposureItem itm = hd.getOwner();
                        if (itm != null) {
                            Object mOwnerWindow = itm.getTarget();
                            if (mOwnerWindow != null) {
                                record.setOwnerName(mOwnerWindow.getClass().getSimpleName());
                            }
                        }
                    }
                    if (StatisticsCore.getInstance().uploadListener != null) {
                        StatisticsCore.getInstance().uploadListener.onViewUploadEvent(hd);
                    }
                    if (hd.isFakePage()) {
                        record.finish();
                        hd.onExposed();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                return false;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return true;
    }

    public final boolean isViewVisibleEnough(Rect globRect, View view) {
        Rect ownerRect = pageHost.getVisibleRect();
        // Besides the same horizontal bounds check as isInPageBounds, the visible area must exceed
        // the view's full area times visibleRatio: a 100 by 200 view with ratio 0.5 needs more
        // than 10000 visible, so a 100 by 100 slice fails.
        boolean ok = ((globRect.width() > 0)
                && (globRect.height() > 0) && globRect.left >= ownerRect.left &&
                globRect.right <= ownerRect.right);

        if (ok) {
            int h = view.getHeight();
            int w = view.getWidth();
            ok &= ((globRect.width() * globRect.height()) > (h * w * config.visibleRatio));
        }

        return ok;
    }

    public final void scheduleShowCheck() {
        // Any pending check is cancelled even when the host is busy, so a busy host drops it until
        // a later event.
        handler.removeCallbacks(shownTask);
        if (!pageHost.isBusy()) {
            handler.postDelayed(shownTask, config.checkDelay);
        }
    }

}
