/*
 * Runnable that saves a list of tags as a set, dropping duplicates, through the store's tag
 * storage; a null or empty list saves nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaveTagsTask implements Runnable {
    public final List tags;
    public final PushCacheStore store;

    public SaveTagsTask(PushCacheStore store, List list) {
        this.store = store;
        this.tags = list;
    }

    @Override
    public final void run() {
        if (this.tags != null && this.tags.size() > 0) {
            Set<String> hashSet = new HashSet<>();
            // The raw list is read as strings, so a non-String element throws ClassCastException
            // here.
            for (String str : (List<String>) this.tags) {
                hashSet.add(str);
            }
            PushCacheStore.getTagStorage(this.store).saveTags(hashSet);
        }
    }
}
