package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What a user-centre function grid (UserCenterGridCard) shows and does: its title, its items
 * parsed from the page's data (null data gives the defaults), and what a tap on an item opens.
 */
public interface FunctionProvider {
    String getTitle();

    ArrayList<FunctionItem> parseItems(JSONObject json);

    void handleClick(FunctionItem item);

    /** Whether the grid must be built again when the user is not signed in. */
    boolean isNoLoginNeedRefresh();
}
