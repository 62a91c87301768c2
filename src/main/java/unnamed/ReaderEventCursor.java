/*
 * Looks up the server's events for the chapter being read, and keeps one chosen event kind. The
 * events are read again from the engine's pay page state on every call. getEventName looks for the
 * chosen kind among those events.
 */
package unnamed;

import com.qq.reader.common.protocol.ReadOnline;

import java.util.ArrayList;
import java.util.List;

/**
 * The events the server offered with the chapter being read (ReadOnlineResult's result info), and
 * the one of a kind the pay page shows.
 */
public class ReaderEventCursor implements EventCursor {
    public final BaseReaderEngine engine;
    public int eventType;

    public ReaderEventCursor(BaseReaderEngine engine) {
        this.engine = engine;
    }

    public List<EventItem> events() {
        ReadOnline.ReadOnlineResult r = engine.getPayPageController().getState().getReadOnlineResult();
        // With no read result or no result info yet, an empty list is returned, so the count is 0
        // and every lookup gives null.
        if (r == null || r.getResultInfo() == null) {
            return new ArrayList<EventItem>();
        }
        return r.getResultInfo().getEvents();
    }

    @Override
    public void setEventType(int category) {
        this.eventType = category;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public EventItem getEventItem(int type) {
        // The first event whose type matches is returned, so a later event of the same type is
        // never reached.
        for (EventItem e : events()) {
            if (e.getType() == type) {
                return e;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return events().size();
    }

    @Override
    public String getEventName() {
        EventItem e = getEventItem(eventType);
        return e == null ? null : e.getName();
    }

    @Override
    public void reset() {
        eventType = 0;
    }
}
