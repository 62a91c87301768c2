/*
 * Drains cached alias and tag operations from a PushCacheStore and forwards them to ErrorReporter2
 * under one fixed key. run first polls a single alias item, then a list of tags to set, then a
 * list of tags to delete, always in that order. The invoke flag lets only the first non-empty step
 * sleep 10 seconds, so one run waits at most once.
 */
package unnamed;

import java.util.ArrayList;

public final class PushCacheTask implements Runnable {
    public final PushCacheStore manager;

    public PushCacheTask(PushCacheStore manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Only the first pending operation waits before it is sent.
        boolean invoke;
        AliasItem aliasItem = PushCacheStore.getAliasStore(this.manager).pollAlias();
        if (aliasItem != null) {
            try {
                // An interruption only cuts the wait short; the alias is still sent.
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Type 1 sets the alias and type 2 deletes it; an item of any other type is removed
            // from the store but nothing is sent.
            if (aliasItem.getType() == 1) {
                ErrorReporter2.getInstance().setAlias
                        ("push_cache_sp", aliasItem.getValue());
            } else {
                if (aliasItem.getType() == 2) {
                    ErrorReporter2.getInstance().deleteAlias
                            ("push_cache_sp", aliasItem.getValue());
                }
            }
            invoke = true;
        } else {
            invoke = false;
        }

        ArrayList<String> pollTags = PushCacheStore.getTagStore(this.manager)
                                            .pollTags();
        // A null or empty list skips this step without sleeping or changing invoke.
        if ((pollTags != null) && (pollTags.size() > 0)) {
            if (!invoke) {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            ErrorReporter2.getInstance().setTags
                    ("push_cache_sp", pollTags);
            invoke = true;
        }

        ArrayList<String> pendingTags = PushCacheStore.getTagStore(this.manager)
                                        .pollPendingTags();
        // Example: no alias, tags [a] and pending [b]. The run sleeps once before setTags([a]),
        // then calls deleteTags([b]) at once.
        if ((pendingTags != null) && (pendingTags.size() > 0)) {
            if (!invoke) {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            ErrorReporter2.getInstance().deleteTags
                    ("push_cache_sp", pendingTags);
        }

    }
}
