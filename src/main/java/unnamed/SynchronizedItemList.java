/*
 * Keeps an ordered list of DownloadTask4 items. Every method locks this object, and the list
 * itself is also a synchronizedList.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SynchronizedItemList  {
    public final List<DownloadTask4> items = Collections.synchronizedList(new LinkedList<>());

    public synchronized void  add(DownloadTask4 task) {
        this.items.add(task);
    }

    public synchronized void addFirst(DownloadTask4 task) {
        this.items.add(0, task);
    }

    public synchronized void  clear() {
        this.items.clear();
    }

    public synchronized boolean  contains(DownloadTask4 task) {
        return this.items.contains(task);
    }

    public synchronized DownloadTask4  get(int index) {
        // Returns null instead of throwing for an index outside 0..size-1.
        return (index < 0 || index >= this.items.size()) ? null : this.items.get(index);
    }

    /**
     * Returns the live list, not a copy, so callers see and can change its later contents.
     */
    public synchronized List<DownloadTask4>  getItems() {
        return this.items;
    }

    public synchronized int  size() {
        return this.items.size();
    }

    public synchronized boolean  remove(DownloadTask4 task) {
        return this.items.remove(task);
    }

    /**
     * Puts task in place of the first element equal to it, at the same position: with b' equal to
     * b, [a, b, c] becomes [a, b', c]. Nothing happens if no element matches.
     */
    public synchronized void  refresh(DownloadTask4 task) {
        int index = this.items.indexOf(task);
        if (index >= 0) {
            this.items.remove(index);
            this.items.add(index, task);
        }
    }
}
