package unnamed;

import android.widget.AbsListView;

import org.json.JSONObject;

/**
 * What a fans club tab (NativeFragmentOfFansClubBase) asks of the activity that hosts it: to show
 * the header data its first load brought (the book's json), that the load failed, and how its list
 * scrolls.
 */
public interface HeaderRefreshCallback {
    void onRefreshHeaderSuccess(JSONObject json, boolean isFirst);

    void onRefreshHeaderFailed();

    void onListScrollStateChanged(AbsListView view, int scrollState);
}
