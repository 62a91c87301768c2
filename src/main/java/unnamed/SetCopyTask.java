/*
 * Runnable that copies a list of strings into a HashSet, dropping duplicates, and saves it with
 * saveSet on PushCacheStore.getCache(owner). A null or empty list saves nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SetCopyTask implements Runnable {
    public final PushCacheStore owner;
    public final List items;

    public SetCopyTask(PushCacheStore owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        if (this.items != null && this.items.size() > 0) {
            Set itemCopies = new HashSet();
            for (String item : (List<String>) this.items) {
                itemCopies.add(item);
            }
            PushCacheStore.getCache(this.owner).saveSet(itemCopies);
        }
    }
}
