/*
 * Gives access to history, pending and snapshot lists of strings, and adds or removes sets of
 * strings in bulk.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface ShelfSource {
    ArrayList<String> getHistory();

    void addAll(Set<String> temp);

    List<String> getSnapshot();

    void removeAll(Set<String> historyTemp);

    ArrayList<String> getPending();
}
