/*
 * Pools reusable exposure and data event objects in two static queues, so callers can obtain one,
 * use it, and hand it back for reuse. Obtain methods take an object from the matching queue under
 * that queue's lock, or construct a new one when the queue is empty and bump a creation counter
 * under the class lock. Recycle methods reset the event and keep it only while its queue holds
 * fewer than 1000. Event records are always newly constructed.
 */
package unnamed;

import com.qq.reader.statistics.analyze.event.ExposureEventType;

import java.util.LinkedList;
import java.util.Queue;

public class EventDataPool {
    public static final Queue<DataEvent> dataPool;
    public static final Queue<ExposureEvent> exposurePool;
    public static int pageCount;
    /**
     * These count events built because a pool was empty, not events handed out; viewCount tracks
     * data events and bundleCount exposure events.
     */
    public static int viewCount = 0;
    public static int bundleCount = 0;

    static {
        dataPool = new LinkedList<>();
        exposurePool = new LinkedList<>();
        pageCount = 0;
        viewCount = 0;
        bundleCount = 0;
    }

    public static void logCounts() {
        DebugLog.debug("EventDataFactory", "PAGE = " + pageCount + " VIEW = " + viewCount + " BUNDLE = " + bundleCount);
    }

    public static ExposureEvent obtainExposureEvent(Object obj, ExposureEventType exposureEventType) {
        ExposureEvent event;
        Queue<ExposureEvent> queue = exposurePool;
        synchronized (queue) {
            event = queue.isEmpty() ? null : queue.remove();
        }
        if (event == null) {
            event = new ExposureEvent(obj, exposureEventType);
            synchronized (EventDataPool.class) {
                bundleCount++;
            }
        } else {
            event.target = obj;
            event.eventType = exposureEventType;
        }
        logCounts();
        return event;
    }

    public static EventRecord2 createEventRecord(Object obj) {
        return new EventRecord2(obj);
    }

    public static DataEvent obtainDataEvent(Object obj) {
        DataEvent event;
        Queue<DataEvent> queue = dataPool;
        synchronized (queue) {
            event = queue.isEmpty() ? null : queue.remove();
        }
        if (event == null) {
            event = new DataEvent(obj);
            synchronized (EventDataPool.class) {
                viewCount++;
            }
        } else {
            event.bind(obj);
        }
        logCounts();
        return event;
    }

    public static void recycleExposureEvent(ExposureEvent exposureEvent) {
        Queue<ExposureEvent> queue = exposurePool;
        synchronized (queue) {
            exposureEvent.reset();
            // Beyond 1000 pooled entries the reset event is dropped and left to the garbage
            // collector.
            if (queue.size() < 1000) {
                queue.add(exposureEvent);
            }
        }
    }

    public static void recycleDataEvent(DataEvent dataEvent) {
        Queue<DataEvent> queue = dataPool;
        synchronized (queue) {
            dataEvent.reset();
            if (queue.size() < 1000) {
                queue.add(dataEvent);
            }
        }
    }

    // Event records are not pooled.
    public static void recycleEventRecord(EventRecord2 eventRecord) {
    }
}
