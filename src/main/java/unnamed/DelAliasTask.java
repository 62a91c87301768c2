/*
 * Captures the arguments of one alias removal and, when run, passes them with the owner's context
 * to the owner's aliasListener.onDelAlias.
 */
package unnamed;

import java.util.List;

public final class DelAliasTask implements Runnable {
    public final AliasManager owner;
    public final int aliasType;
    public final List addedIds;
    public final List removedIds;
    public final String aliasName;

    public DelAliasTask(AliasManager aliasTaskManager, int aliasType, List addedIds, List removedIds, String aliasName) {
        this.owner = aliasTaskManager;
        this.aliasType = aliasType;
        this.addedIds = addedIds;
        this.removedIds = removedIds;
        this.aliasName = aliasName;
    }

    public final void run() {
        // aliasListener is read from owner when run executes, not when the task is built.
        owner.aliasListener.onDelAlias(AliasManager.getContext(owner), aliasType, addedIds, removedIds, aliasName);
    }
}
