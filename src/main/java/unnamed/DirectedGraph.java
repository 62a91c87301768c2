/*
 * Holds a directed graph as a map from each node to the list of nodes it points to, and orders
 * nodes so that each node comes after every node it points to. Nodes must be added with addNode
 * before addEdge can link them. A node with no outgoing edges maps to null rather than to an empty
 * list. Edge lists come from a small pool and go back to it on clear, and topologicalSort reuses
 * the sortedResult and visited fields, so each call overwrites the list returned by the previous
 * one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import androidx.core.util.Pools;
import androidx.collection.SimpleArrayMap;

public final class DirectedGraph<T> {

    /**
     * Keeps at most ten cleared edge lists for reuse by obtainList.
     */
    public final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();

    public final ArrayList<T> sortedResult = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addEdge(T source, T destination) {
        // Both ends must already be keys, and only addNode creates a key.
        if (!adjacency.containsKey(source) || !adjacency.containsKey(destination)) {
            throw new IllegalArgumentException(
                    "All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<T> edges = adjacency.get(source);
        if (edges == null) {
            edges = obtainList();
            adjacency.put(source, edges);
        }

        edges.add(destination);
    }

    public void addNode(T node) {
        if (!adjacency.containsKey(node)) {
            // Null marks a node with no edges yet; addEdge swaps in a pooled list on the first
            // edge, and re-adding an existing node keeps its edges.
            adjacency.put(node, null);
        }
    }

    public void clear() {
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            final ArrayList<T> edge = adjacency.valueAt(i);
            if (edge != null) {
                recycleList(edge);
            }
        }
        adjacency.clear();
    }

    public boolean containsNode(T node) {
        return adjacency.containsKey(node);
    }

    /**
     * Depth-first-search algorithm.
     */
    public final void visit(final T key, final ArrayList<T> sorted, final HashSet<T> visited) {
        // Nodes already placed are skipped, so a node reached from several others appears once.
        if (sorted.contains(key)) {
            return;
        }

        // visited holds only the current recursion path, so meeting a node on it means a cycle:
        // with edges a->b and b->a, visiting b reaches a while a is still on the path.
        if (visited.contains(key)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visited.add(key);
        final ArrayList<T> edges = adjacency.get(key);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                final T v = edges.get(i);
                visit(v, sorted, visited);
            }
        }
        // Removed on the way back so that a node reached again by another route is not taken for a
        // cycle.
        visited.remove(key);
        sorted.add(key);
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> list = pool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List getEdges(T node) {
        return adjacency.get(node);
    }


    /**
     * Scans every edge list, so the cost grows with the total number of edges; returns null, not
     * an empty list, when no node points to node.
     */
    public List<T> getIncoming(T node) {
        ArrayList<T> result = null;
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(adjacency.keyAt(i));
            }
        }
        return result;
    }

    public ArrayList<T> topologicalSort() {
        // Both fields are shared across calls and must start empty for this sort.
        sortedResult.clear();
        visited.clear();

        for (int i = 0, size = adjacency.size(); i < size; i++) {
            visit(adjacency.keyAt(i), sortedResult, visited);
        }

        return sortedResult;
    }

    public boolean hasDependents(T node) {
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final void recycleList(ArrayList<T> list) {
        list.clear();
        pool.release(list);
    }

}
