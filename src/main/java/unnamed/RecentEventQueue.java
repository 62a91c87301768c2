/*
 * Process-wide bounded buffer of recent objects: add wraps each in an Entry and keeps at most 100,
 * and drain hands back everything collected while starting an empty list.
 */
package unnamed;

import java.util.LinkedList;

public class RecentEventQueue {
    public static class Entry {
        /**
         * The singleton lives in the nested class and is reached through getInstance on either
         * class.
         */
        public static final RecentEventQueue INSTANCE = new RecentEventQueue();
        public String name;
        public Object data;
        public int type;

        public Entry(int i, Object obj) {
            this.type = i;
            this.data = obj;
        }

        public static RecentEventQueue getInstance() {
            return INSTANCE;
        }
    }

    public LinkedList<Entry> entries = new LinkedList<>();

    public static RecentEventQueue getInstance() {
        return Entry.getInstance();
    }

    public synchronized void add(Object obj) {
        this.entries.add(new Entry(0, obj));
        trim();
    }

    public synchronized int size() {
        return this.entries.size();
    }

    public synchronized LinkedList<Entry> drain() {
        LinkedList<Entry> res;
        res = this.entries;
        // Swapping in a new list gives the caller sole use of the returned one; later adds go to
        // the fresh list.
        this.entries = new LinkedList<>();
        return res;
    }

    public final void trim() {
        // One removal per add suffices because each add grows the list by exactly one.
        if (this.entries.size() > 100) {
            this.entries.removeFirst();
        }
    }
}
